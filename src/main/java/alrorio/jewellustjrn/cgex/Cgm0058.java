/*
 * Configures two suns through the CgedSun base in the same way as Cgm0054. init runs the base
 * setup, then calls initSun for index 0 and index 1. Each call passes a cell and sector table, a
 * 32-entry ray list, a dark and a light SUNC id, a flare id and the flag true. All tables and
 * constants are static and final, so the class holds no mutable state of its own. Each of its cell
 * tables holds nine pairs and leaves out one sector.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0058 extends CgedSun {

    /**
     * The two UID constants use a separate number range from the SP_ ids. This class does not read
     * them itself; they are public so other code can use them.
     */
    public final static int UID_SP_CGBG02 = 1002;
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int SP_GF_ROOT = 192;
    /**
     * The SP_ ids form a gap-free block from 123 to 196. There is no plain SP_SUN_BG here; the
     * block starts at SP_SUN_BG001.
     */
    public final static int SP_SUN_BG001 = 123;
    public final static int SP_SUN_RAYS_ROOT = 124;
    public final static int SP_SUN_RAYS_ROOT001 = 125;
    public final static int SP_SUN_FLARE = 126;
    public final static int SP_SUN_FLARE001 = 127;
    /**
     * Light ray ids follow LIGHTnnn = 127 + nnn, so LIGHT001 is 128 and LIGHT032 is 159.
     */
    public final static int SP_SUNRAY_LIGHT001 = 128;
    public final static int SP_SUNRAY_LIGHT002 = 129;
    public final static int SP_SUNRAY_LIGHT003 = 130;
    public final static int SP_SUNRAY_LIGHT004 = 131;
    public final static int SP_SUNRAY_LIGHT005 = 132;
    public final static int SP_SUNRAY_LIGHT006 = 133;
    public final static int SP_SUNRAY_LIGHT007 = 134;
    public final static int SP_SUNRAY_LIGHT008 = 135;
    public final static int SP_SUNRAY_LIGHT009 = 136;
    public final static int SP_SUNRAY_LIGHT010 = 137;
    public final static int SP_SUNRAY_LIGHT011 = 138;
    public final static int SP_SUNRAY_LIGHT012 = 139;
    public final static int SP_SUNRAY_LIGHT013 = 140;
    public final static int SP_SUNRAY_LIGHT014 = 141;
    public final static int SP_SUNRAY_LIGHT015 = 142;
    public final static int SP_SUNRAY_LIGHT016 = 143;
    public final static int SP_SUNRAY_LIGHT017 = 144;
    public final static int SP_SUNRAY_LIGHT018 = 145;
    public final static int SP_SUNRAY_LIGHT019 = 146;
    public final static int SP_SUNRAY_LIGHT020 = 147;
    public final static int SP_SUNRAY_LIGHT021 = 148;
    public final static int SP_SUNRAY_LIGHT022 = 149;
    public final static int SP_SUNRAY_LIGHT023 = 150;
    public final static int SP_SUNRAY_LIGHT024 = 151;
    public final static int SP_SUNRAY_LIGHT025 = 152;
    public final static int SP_SUNRAY_LIGHT026 = 153;
    public final static int SP_SUNRAY_LIGHT027 = 154;
    public final static int SP_SUNRAY_LIGHT028 = 155;
    public final static int SP_SUNRAY_LIGHT029 = 156;
    public final static int SP_SUNRAY_LIGHT030 = 157;
    public final static int SP_SUNRAY_LIGHT031 = 158;
    public final static int SP_SUNRAY_LIGHT032 = 159;
    /**
     * Dark ray ids follow DARKnnn = 159 + nnn, so DARK001 is 160 and DARK032 is 191.
     */
    public final static int SP_SUNRAY_DARK001 = 160;
    public final static int SP_SUNRAY_DARK002 = 161;
    public final static int SP_SUNRAY_DARK003 = 162;
    public final static int SP_SUNRAY_DARK004 = 163;
    public final static int SP_SUNRAY_DARK005 = 164;
    public final static int SP_SUNRAY_DARK006 = 165;
    public final static int SP_SUNRAY_DARK007 = 166;
    public final static int SP_SUNRAY_DARK008 = 167;
    public final static int SP_SUNRAY_DARK009 = 168;
    public final static int SP_SUNRAY_DARK010 = 169;
    public final static int SP_SUNRAY_DARK011 = 170;
    public final static int SP_SUNRAY_DARK012 = 171;
    public final static int SP_SUNRAY_DARK013 = 172;
    public final static int SP_SUNRAY_DARK014 = 173;
    public final static int SP_SUNRAY_DARK015 = 174;
    public final static int SP_SUNRAY_DARK016 = 175;
    public final static int SP_SUNRAY_DARK017 = 176;
    public final static int SP_SUNRAY_DARK018 = 177;
    public final static int SP_SUNRAY_DARK019 = 178;
    public final static int SP_SUNRAY_DARK020 = 179;
    public final static int SP_SUNRAY_DARK021 = 180;
    public final static int SP_SUNRAY_DARK022 = 181;
    public final static int SP_SUNRAY_DARK023 = 182;
    public final static int SP_SUNRAY_DARK024 = 183;
    public final static int SP_SUNRAY_DARK025 = 184;
    public final static int SP_SUNRAY_DARK026 = 185;
    public final static int SP_SUNRAY_DARK027 = 186;
    public final static int SP_SUNRAY_DARK028 = 187;
    public final static int SP_SUNRAY_DARK029 = 188;
    public final static int SP_SUNRAY_DARK030 = 189;
    public final static int SP_SUNRAY_DARK031 = 190;
    public final static int SP_SUNRAY_DARK032 = 191;
    /**
     * The SUNC ids are declared as 193, 195, 194, 196. Sun 0 takes the unsuffixed pair and sun 1
     * takes the 001 pair.
     */
    public final static int SP_SUNC_DARK = 193;
    public final static int SP_SUNC_LIGHT = 195;
    public final static int SP_SUNC_DARK001 = 194;
    public final static int SP_SUNC_LIGHT001 = 196;
    // pairs of cell number and sector index
    private static final int CELLS_SECTORS1[] = new int[]{6, 1, 15, 2, 24, 3, 32, 3, 31, 4, 30, 5, 20, 5, 11, 6, 2, 7};
    /**
     * Both tables hold 9 pairs, and each lacks one sector. The first has sectors 1, 2, 3, 3, 4, 5,
     * 5, 6, 7, with no 0. This one has sectors 0, 1, 1, 2, 3, 5, 6, 7, 7, with no 4. Its cells are
     * not a shifted copy of the first table, so each table must be edited on its own.
     */
    private static final int CELLS_SECTORS2[] = new int[]{49, 0, 50, 1, 60, 1, 69, 2, 78, 3, 74, 5, 65, 6, 56, 7, 48, 7};
    /**
     * The first ray list puts dark rays 001 to 016 at indexes 0 to 15 and the light rays with the
     * same numbers at 16 to 31. For example, index 0 is DARK001 (160) and index 16 is LIGHT001
     * (128).
     */
    private static final int RAYS_ARRAY1[] = new int[]{
            Cgm0058.SP_SUNRAY_DARK001, Cgm0058.SP_SUNRAY_DARK002, Cgm0058.SP_SUNRAY_DARK003, Cgm0058.SP_SUNRAY_DARK004,
            Cgm0058.SP_SUNRAY_DARK005, Cgm0058.SP_SUNRAY_DARK006, Cgm0058.SP_SUNRAY_DARK007, Cgm0058.SP_SUNRAY_DARK008,
            Cgm0058.SP_SUNRAY_DARK009, Cgm0058.SP_SUNRAY_DARK010, Cgm0058.SP_SUNRAY_DARK011, Cgm0058.SP_SUNRAY_DARK012,
            Cgm0058.SP_SUNRAY_DARK013, Cgm0058.SP_SUNRAY_DARK014, Cgm0058.SP_SUNRAY_DARK015, Cgm0058.SP_SUNRAY_DARK016,
            Cgm0058.SP_SUNRAY_LIGHT001, Cgm0058.SP_SUNRAY_LIGHT002, Cgm0058.SP_SUNRAY_LIGHT003, Cgm0058.SP_SUNRAY_LIGHT004,
            Cgm0058.SP_SUNRAY_LIGHT005, Cgm0058.SP_SUNRAY_LIGHT006, Cgm0058.SP_SUNRAY_LIGHT007, Cgm0058.SP_SUNRAY_LIGHT008,
            Cgm0058.SP_SUNRAY_LIGHT009, Cgm0058.SP_SUNRAY_LIGHT010, Cgm0058.SP_SUNRAY_LIGHT011, Cgm0058.SP_SUNRAY_LIGHT012,
            Cgm0058.SP_SUNRAY_LIGHT013, Cgm0058.SP_SUNRAY_LIGHT014, Cgm0058.SP_SUNRAY_LIGHT015, Cgm0058.SP_SUNRAY_LIGHT016
    };
    /**
     * Ray numbers 017 to 032 use the same layout, for sun 1. Together with the first list, each of
     * the 64 ray ids is used once.
     */
    private static final int RAYS_ARRAY2[] = new int[]{
            Cgm0058.SP_SUNRAY_DARK017, Cgm0058.SP_SUNRAY_DARK018, Cgm0058.SP_SUNRAY_DARK019, Cgm0058.SP_SUNRAY_DARK020,
            Cgm0058.SP_SUNRAY_DARK021, Cgm0058.SP_SUNRAY_DARK022, Cgm0058.SP_SUNRAY_DARK023, Cgm0058.SP_SUNRAY_DARK024,
            Cgm0058.SP_SUNRAY_DARK025, Cgm0058.SP_SUNRAY_DARK026, Cgm0058.SP_SUNRAY_DARK027, Cgm0058.SP_SUNRAY_DARK028,
            Cgm0058.SP_SUNRAY_DARK029, Cgm0058.SP_SUNRAY_DARK030, Cgm0058.SP_SUNRAY_DARK031, Cgm0058.SP_SUNRAY_DARK032,
            Cgm0058.SP_SUNRAY_LIGHT017, Cgm0058.SP_SUNRAY_LIGHT018, Cgm0058.SP_SUNRAY_LIGHT019, Cgm0058.SP_SUNRAY_LIGHT020,
            Cgm0058.SP_SUNRAY_LIGHT021, Cgm0058.SP_SUNRAY_LIGHT022, Cgm0058.SP_SUNRAY_LIGHT023, Cgm0058.SP_SUNRAY_LIGHT024,
            Cgm0058.SP_SUNRAY_LIGHT025, Cgm0058.SP_SUNRAY_LIGHT026, Cgm0058.SP_SUNRAY_LIGHT027, Cgm0058.SP_SUNRAY_LIGHT028,
            Cgm0058.SP_SUNRAY_LIGHT029, Cgm0058.SP_SUNRAY_LIGHT030, Cgm0058.SP_SUNRAY_LIGHT031, Cgm0058.SP_SUNRAY_LIGHT032
    };

    @Override
    public void init() {
        // The base setup runs first, then the two suns are set up.
        super.init();
        // The last argument is true for both suns here, where Cgm0054 passes false. Every other
        // argument keeps the same position.
        initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, Cgm0058.SP_SUNC_DARK, Cgm0058.SP_SUNC_LIGHT, Cgm0058.SP_SUN_FLARE, true);
        // Sun 1 gets the 001 SUNC and flare ids together with the second tables.
        initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, Cgm0058.SP_SUNC_DARK001, Cgm0058.SP_SUNC_LIGHT001, Cgm0058.SP_SUN_FLARE001, true);
    }

}
