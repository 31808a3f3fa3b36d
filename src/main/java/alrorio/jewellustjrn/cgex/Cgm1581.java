/*
 * Gives a CgedSun subclass a block of integer id constants and two fixed tables, and passes them
 * to the inherited initSun when init runs. Control goes only through init: the base setup runs
 * first, then initSun receives the pair table, the 48-entry ray id list, three single ids and two
 * literal arguments. No state is held beyond the static final constants, so every instance passes
 * identical data.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1581 extends CgedSun {
    /**
     * The SP_ ids declared here run without a gap from 0x7A to 0xB0, which is 55 values, and 55
     * SP_ constants are declared, so a new or changed id must avoid that whole block.
     */
    public static final int SP_SUN_BG          = 0x7A;
    public static final int SP_SUN_RAYS_ROOT   = 0x7B;
    public static final int SP_SUN_FLARE       = 0x7C;

    /**
     * Twenty-four consecutive ids, 0x7D through 0x94, rising by one with each step of the numeric
     * suffix.
     */
    public static final int SP_SUNRAY_LIGHT001 = 0x7D;
    public static final int SP_SUNRAY_LIGHT002 = 0x7E;
    public static final int SP_SUNRAY_LIGHT003 = 0x7F;
    public static final int SP_SUNRAY_LIGHT004 = 0x80;
    public static final int SP_SUNRAY_LIGHT005 = 0x81;
    public static final int SP_SUNRAY_LIGHT006 = 0x82;
    public static final int SP_SUNRAY_LIGHT007 = 0x83;
    public static final int SP_SUNRAY_LIGHT008 = 0x84;
    public static final int SP_SUNRAY_LIGHT009 = 0x85;
    public static final int SP_SUNRAY_LIGHT010 = 0x86;
    public static final int SP_SUNRAY_LIGHT011 = 0x87;
    public static final int SP_SUNRAY_LIGHT012 = 0x88;
    public static final int SP_SUNRAY_LIGHT013 = 0x89;
    public static final int SP_SUNRAY_LIGHT014 = 0x8A;
    public static final int SP_SUNRAY_LIGHT015 = 0x8B;
    public static final int SP_SUNRAY_LIGHT016 = 0x8C;
    public static final int SP_SUNRAY_LIGHT017 = 0x8D;
    public static final int SP_SUNRAY_LIGHT018 = 0x8E;
    public static final int SP_SUNRAY_LIGHT019 = 0x8F;
    public static final int SP_SUNRAY_LIGHT020 = 0x90;
    public static final int SP_SUNRAY_LIGHT021 = 0x91;
    public static final int SP_SUNRAY_LIGHT022 = 0x92;
    public static final int SP_SUNRAY_LIGHT023 = 0x93;
    public static final int SP_SUNRAY_LIGHT024 = 0x94;

    /**
     * Starts at 0x95, one past the last LIGHT id, and ends at 0xAC.
     */
    public static final int SP_SUNRAY_DARK001 = 0x95;
    public static final int SP_SUNRAY_DARK002 = 0x96;
    public static final int SP_SUNRAY_DARK003 = 0x97;
    public static final int SP_SUNRAY_DARK004 = 0x98;
    public static final int SP_SUNRAY_DARK005 = 0x99;
    public static final int SP_SUNRAY_DARK006 = 0x9A;
    public static final int SP_SUNRAY_DARK007 = 0x9B;
    public static final int SP_SUNRAY_DARK008 = 0x9C;
    public static final int SP_SUNRAY_DARK009 = 0x9D;
    public static final int SP_SUNRAY_DARK010 = 0x9E;
    public static final int SP_SUNRAY_DARK011 = 0x9F;
    public static final int SP_SUNRAY_DARK012 = 0xA0;
    public static final int SP_SUNRAY_DARK013 = 0xA1;
    public static final int SP_SUNRAY_DARK014 = 0xA2;
    public static final int SP_SUNRAY_DARK015 = 0xA3;
    public static final int SP_SUNRAY_DARK016 = 0xA4;
    public static final int SP_SUNRAY_DARK017 = 0xA5;
    public static final int SP_SUNRAY_DARK018 = 0xA6;
    public static final int SP_SUNRAY_DARK019 = 0xA7;
    public static final int SP_SUNRAY_DARK020 = 0xA8;
    public static final int SP_SUNRAY_DARK021 = 0xA9;
    public static final int SP_SUNRAY_DARK022 = 0xAA;
    public static final int SP_SUNRAY_DARK023 = 0xAB;
    public static final int SP_SUNRAY_DARK024 = 0xAC;

    /**
     * LIGHT is one above DARK (0xB0 against 0xAF) although it is declared first; the two GF ids
     * below take 0xAD and 0xAE, the gap between the last DARK ray and these two.
     */
    public static final int SP_SUNC_LIGHT      = 0xB0;
    public static final int SP_SUNC_DARK       = 0xAF;

    public static final int SP_GF_ROOT         = 0xAD;
    public static final int SP_GF_ROOTBIAS     = 0xAE;

    /**
     * The UID_ values lie in a separate range from the SP_ ids and are not among the arguments
     * given to initSun.
     */
    public static final int UID_SP_GF_ROOT     = 0x0FA0;
    public static final int UID_SP_GF_ROOTBIAS = 0x0FA1;

    public static final int UID_SP_CGBG04      = 0x03EA;

    /**
     * A flat list read as pairs, a cell number followed by a group index from 0 to 7. The twelve
     * pairs give the group sequence 0,1,1,2,3,3,4,5,5,6,7,7, so groups 1, 3, 5 and 7 hold two
     * cells each and the rest hold one.
     */
    private static final int[] CELLS_SECTORS = {
          31,   0,
          32,   1,
          42,   1,
          51,   2,
          60,   3,
          68,   3,
          67,   4,
          66,   5,
          56,   5,
          47,   6,
          38,   7,
          30,   7
    };

    /**
     * Holds 48 ids, all 24 DARK rays first and then all 24 LIGHT rays, each half in ascending
     * suffix order. initSun gets them in exactly this order, so moving an entry changes which
     * position carries which id.
     */
    private static final int[] RAYS_ARRAY = {
          SP_SUNRAY_DARK001,
          SP_SUNRAY_DARK002,
          SP_SUNRAY_DARK003,
          SP_SUNRAY_DARK004,
          SP_SUNRAY_DARK005,
          SP_SUNRAY_DARK006,
          SP_SUNRAY_DARK007,
          SP_SUNRAY_DARK008,

          SP_SUNRAY_DARK009,
          SP_SUNRAY_DARK010,
          SP_SUNRAY_DARK011,
          SP_SUNRAY_DARK012,
          SP_SUNRAY_DARK013,
          SP_SUNRAY_DARK014,
          SP_SUNRAY_DARK015,
          SP_SUNRAY_DARK016,

          SP_SUNRAY_DARK017,
          SP_SUNRAY_DARK018,
          SP_SUNRAY_DARK019,
          SP_SUNRAY_DARK020,
          SP_SUNRAY_DARK021,
          SP_SUNRAY_DARK022,
          SP_SUNRAY_DARK023,
          SP_SUNRAY_DARK024,

          SP_SUNRAY_LIGHT001,
          SP_SUNRAY_LIGHT002,
          SP_SUNRAY_LIGHT003,
          SP_SUNRAY_LIGHT004,
          SP_SUNRAY_LIGHT005,
          SP_SUNRAY_LIGHT006,
          SP_SUNRAY_LIGHT007,
          SP_SUNRAY_LIGHT008,

          SP_SUNRAY_LIGHT009,
          SP_SUNRAY_LIGHT010,
          SP_SUNRAY_LIGHT011,
          SP_SUNRAY_LIGHT012,
          SP_SUNRAY_LIGHT013,
          SP_SUNRAY_LIGHT014,
          SP_SUNRAY_LIGHT015,
          SP_SUNRAY_LIGHT016,

          SP_SUNRAY_LIGHT017,
          SP_SUNRAY_LIGHT018,
          SP_SUNRAY_LIGHT019,
          SP_SUNRAY_LIGHT020,
          SP_SUNRAY_LIGHT021,
          SP_SUNRAY_LIGHT022,
          SP_SUNRAY_LIGHT023,
          SP_SUNRAY_LIGHT024
    };

    @Override
    public void init() {
        // The base setup runs to completion before initSun is called with this class's tables.
        super.init();
        // Arguments in order: the literal 0, the pair table, the ray list, the DARK id, the LIGHT
        // id, the flare id and true; DARK comes before LIGHT here even though its value is one
        // lower.
        initSun(
              0,
              CELLS_SECTORS,
              RAYS_ARRAY,
              SP_SUNC_DARK,
              SP_SUNC_LIGHT,
              SP_SUN_FLARE,
              true);
    }
}
