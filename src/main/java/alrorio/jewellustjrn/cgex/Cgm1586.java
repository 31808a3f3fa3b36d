/*
 * Gives a CgedSun subclass its id constants and two fixed tables and hands them to the inherited
 * initSun from init, after the base setup. It follows the same layout as the other sun classes in
 * this package, but with 16 light and 16 dark rays, so its ray list holds 32 ids. All data is
 * static and final, so every instance behaves alike.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1586 extends CgedSun {
public static final int UID_SP_GF_ROOT = 0x0FA0;
public static final int UID_SP_CGBG03 = 0x03EA;

/**
 * The SP_ ids run without a gap from 0x76 to 0x9B, 38 values, which matches the 38 SP_ constants
 * declared.
 */
public static final int SP_SUN_BG = 0x76;
public static final int SP_SUN_RAYS_ROOT = 0x77;
public static final int SP_SUN_FLARE = 0x78;
public static final int SP_SUNRAY_LIGHT001 = 0x79;
public static final int SP_SUNRAY_LIGHT002 = 0x7A;
public static final int SP_SUNRAY_LIGHT003 = 0x7B;
public static final int SP_SUNRAY_LIGHT004 = 0x7C;
public static final int SP_SUNRAY_LIGHT005 = 0x7D;
public static final int SP_SUNRAY_LIGHT006 = 0x7E;
public static final int SP_SUNRAY_LIGHT007 = 0x7F;
public static final int SP_SUNRAY_LIGHT008 = 0x80;
public static final int SP_SUNRAY_LIGHT009 = 0x81;
public static final int SP_SUNRAY_LIGHT010 = 0x82;
public static final int SP_SUNRAY_LIGHT011 = 0x83;
public static final int SP_SUNRAY_LIGHT012 = 0x84;
public static final int SP_SUNRAY_LIGHT013 = 0x85;
public static final int SP_SUNRAY_LIGHT014 = 0x86;
public static final int SP_SUNRAY_LIGHT015 = 0x87;
public static final int SP_SUNRAY_LIGHT016 = 0x88;
/**
 * The DARK set starts at 0x89, right after the last LIGHT id 0x88, and ends at 0x98.
 */
public static final int SP_SUNRAY_DARK001 = 0x89;
public static final int SP_SUNRAY_DARK002 = 0x8A;
public static final int SP_SUNRAY_DARK003 = 0x8B;
public static final int SP_SUNRAY_DARK004 = 0x8C;
public static final int SP_SUNRAY_DARK005 = 0x8D;
public static final int SP_SUNRAY_DARK006 = 0x8E;
public static final int SP_SUNRAY_DARK007 = 0x8F;
public static final int SP_SUNRAY_DARK008 = 0x90;
public static final int SP_SUNRAY_DARK009 = 0x91;
public static final int SP_SUNRAY_DARK010 = 0x92;
public static final int SP_SUNRAY_DARK011 = 0x93;
public static final int SP_SUNRAY_DARK012 = 0x94;
public static final int SP_SUNRAY_DARK013 = 0x95;
public static final int SP_SUNRAY_DARK014 = 0x96;
public static final int SP_SUNRAY_DARK015 = 0x97;
public static final int SP_SUNRAY_DARK016 = 0x98;
/**
 * LIGHT (0x9B) is one above DARK (0x9A), and GF_ROOT takes 0x99, directly after the last DARK ray.
 */
public static final int SP_SUNC_LIGHT = 0x9B;
public static final int SP_SUNC_DARK = 0x9A;
public static final int SP_GF_ROOT = 0x99;


    /**
     * Pairs of cell number and group index 0 to 7, using the same group sequence as Cgm1581. Each
     * cell number is exactly 27 below its counterpart there; for example, 31 becomes 4 and 68
     * becomes 41.
     */
    private static final int[] CELLS_SECTORS = {
             4,   0,
             5,   1,
            15,   1,
            24,   2,
            33,   3,
            41,   3,
            40,   4,
            39,   5,
            29,   5,
            20,   6,
            11,   7,
             3,   7
    };

    /**
     * Holds 32 ids: the 16 DARK rays first, then the 16 LIGHT rays, each in suffix order.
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
          SP_SUNRAY_LIGHT016
    };

    @Override
    public void init() {
        // Base setup finishes before initSun receives the tables below.
        super.init();
        // Same argument order as the other sun classes: 0, pairs, rays, DARK, LIGHT, flare, true.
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
