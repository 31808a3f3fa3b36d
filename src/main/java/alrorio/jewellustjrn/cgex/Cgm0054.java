/*
 * Configures a scene with two suns on top of the CgedSun base class. init runs the base setup,
 * then calls initSun once for each sun, with index 0 and then index 1. Each call gets its own
 * table of cell and sector pairs, its own 32-entry list of ray ids, a dark and a light SUNC id, a
 * flare id and the flag false. All state is in static final tables and public int constants, and
 * the class has no mutable fields. Its own code uses only the ids placed in the tables or passed
 * in init.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0054 extends CgedSun {

    /**
     * The two UID constants use a separate number range from the SP_ ids. This class does not read
     * them itself; they are public so other code can use them.
     */
    public final static int UID_SP_CGBG02 = 1002;
    public final static int UID_SP_GF_ROOT = 4000;
    /**
     * The SP_ ids form one gap-free block from 136 to 210. It holds six sun background, ray-root
     * and flare ids, 32 light rays, 32 dark rays, this root at 206 and four SUNC ids at 207 to
     * 210.
     */
    public final static int SP_GF_ROOT = 206;
    public final static int SP_SUN_BG = 136;
    public final static int SP_SUN_BG001 = 137;
    public final static int SP_SUN_RAYS_ROOT = 138;
    public final static int SP_SUN_RAYS_ROOT001 = 139;
    public final static int SP_SUN_FLARE = 140;
    public final static int SP_SUN_FLARE001 = 141;
    /**
     * Light ray ids follow LIGHTnnn = 141 + nnn, so LIGHT001 is 142 and LIGHT032 is 173.
     */
    public final static int SP_SUNRAY_LIGHT001 = 142;
    public final static int SP_SUNRAY_LIGHT002 = 143;
    public final static int SP_SUNRAY_LIGHT003 = 144;
    public final static int SP_SUNRAY_LIGHT004 = 145;
    public final static int SP_SUNRAY_LIGHT005 = 146;
    public final static int SP_SUNRAY_LIGHT006 = 147;
    public final static int SP_SUNRAY_LIGHT007 = 148;
    public final static int SP_SUNRAY_LIGHT008 = 149;
    public final static int SP_SUNRAY_LIGHT009 = 150;
    public final static int SP_SUNRAY_LIGHT010 = 151;
    public final static int SP_SUNRAY_LIGHT011 = 152;
    public final static int SP_SUNRAY_LIGHT012 = 153;
    public final static int SP_SUNRAY_LIGHT013 = 154;
    public final static int SP_SUNRAY_LIGHT014 = 155;
    public final static int SP_SUNRAY_LIGHT015 = 156;
    public final static int SP_SUNRAY_LIGHT016 = 157;
    public final static int SP_SUNRAY_LIGHT017 = 158;
    public final static int SP_SUNRAY_LIGHT018 = 159;
    public final static int SP_SUNRAY_LIGHT019 = 160;
    public final static int SP_SUNRAY_LIGHT020 = 161;
    public final static int SP_SUNRAY_LIGHT021 = 162;
    public final static int SP_SUNRAY_LIGHT022 = 163;
    public final static int SP_SUNRAY_LIGHT023 = 164;
    public final static int SP_SUNRAY_LIGHT024 = 165;
    public final static int SP_SUNRAY_LIGHT025 = 166;
    public final static int SP_SUNRAY_LIGHT026 = 167;
    public final static int SP_SUNRAY_LIGHT027 = 168;
    public final static int SP_SUNRAY_LIGHT028 = 169;
    public final static int SP_SUNRAY_LIGHT029 = 170;
    public final static int SP_SUNRAY_LIGHT030 = 171;
    public final static int SP_SUNRAY_LIGHT031 = 172;
    public final static int SP_SUNRAY_LIGHT032 = 173;
    /**
     * Dark ray ids follow DARKnnn = 173 + nnn and start right after the last light ray: DARK001 is
     * 174 and DARK032 is 205.
     */
    public final static int SP_SUNRAY_DARK001 = 174;
    public final static int SP_SUNRAY_DARK002 = 175;
    public final static int SP_SUNRAY_DARK003 = 176;
    public final static int SP_SUNRAY_DARK004 = 177;
    public final static int SP_SUNRAY_DARK005 = 178;
    public final static int SP_SUNRAY_DARK006 = 179;
    public final static int SP_SUNRAY_DARK007 = 180;
    public final static int SP_SUNRAY_DARK008 = 181;
    public final static int SP_SUNRAY_DARK009 = 182;
    public final static int SP_SUNRAY_DARK010 = 183;
    public final static int SP_SUNRAY_DARK011 = 184;
    public final static int SP_SUNRAY_DARK012 = 185;
    public final static int SP_SUNRAY_DARK013 = 186;
    public final static int SP_SUNRAY_DARK014 = 187;
    public final static int SP_SUNRAY_DARK015 = 188;
    public final static int SP_SUNRAY_DARK016 = 189;
    public final static int SP_SUNRAY_DARK017 = 190;
    public final static int SP_SUNRAY_DARK018 = 191;
    public final static int SP_SUNRAY_DARK019 = 192;
    public final static int SP_SUNRAY_DARK020 = 193;
    public final static int SP_SUNRAY_DARK021 = 194;
    public final static int SP_SUNRAY_DARK022 = 195;
    public final static int SP_SUNRAY_DARK023 = 196;
    public final static int SP_SUNRAY_DARK024 = 197;
    public final static int SP_SUNRAY_DARK025 = 198;
    public final static int SP_SUNRAY_DARK026 = 199;
    public final static int SP_SUNRAY_DARK027 = 200;
    public final static int SP_SUNRAY_DARK028 = 201;
    public final static int SP_SUNRAY_DARK029 = 202;
    public final static int SP_SUNRAY_DARK030 = 203;
    public final static int SP_SUNRAY_DARK031 = 204;
    public final static int SP_SUNRAY_DARK032 = 205;
    /**
     * The SUNC ids are declared out of numeric order (207, 209, 208, 210). In init, the unsuffixed
     * pair goes to sun 0 and the 001 pair goes to sun 1.
     */
    public final static int SP_SUNC_DARK = 207;
    public final static int SP_SUNC_LIGHT = 209;
    public final static int SP_SUNC_DARK001 = 208;
    public final static int SP_SUNC_LIGHT001 = 210;
    // pairs of cell number and sector index
    private static final int CELLS_SECTORS1[] = new int[]{20, 0, 21, 1, 31, 1, 40, 2, 49, 3, 57, 3, 56, 4, 55, 5, 45, 5, 36, 6, 27, 7, 19, 7};
    /**
     * This table has the same 12 pairs as the first, with each cell number raised by 4 (20 becomes
     * 24, 19 becomes 23) and the sector column unchanged. In both tables, sectors 0, 2, 4 and 6
     * appear once and sectors 1, 3, 5 and 7 appear twice. The length must stay even, because one
     * missing value shifts every later pair.
     */
    private static final int CELLS_SECTORS2[] = new int[]{24, 0, 25, 1, 35, 1, 44, 2, 53, 3, 61, 3, 60, 4, 59, 5, 49, 5, 40, 6, 31, 7, 23, 7};
    /**
     * The first ray list puts dark rays 001 to 016 at indexes 0 to 15 and light rays 001 to 016 at
     * indexes 16 to 31. Index i and index i + 16 therefore share a ray number: index 3 is DARK004
     * (177) and index 19 is LIGHT004 (145).
     */
    private static final int RAYS_ARRAY1[] = new int[]{
            Cgm0054.SP_SUNRAY_DARK001, Cgm0054.SP_SUNRAY_DARK002, Cgm0054.SP_SUNRAY_DARK003, Cgm0054.SP_SUNRAY_DARK004,
            Cgm0054.SP_SUNRAY_DARK005, Cgm0054.SP_SUNRAY_DARK006, Cgm0054.SP_SUNRAY_DARK007, Cgm0054.SP_SUNRAY_DARK008,
            Cgm0054.SP_SUNRAY_DARK009, Cgm0054.SP_SUNRAY_DARK010, Cgm0054.SP_SUNRAY_DARK011, Cgm0054.SP_SUNRAY_DARK012,
            Cgm0054.SP_SUNRAY_DARK013, Cgm0054.SP_SUNRAY_DARK014, Cgm0054.SP_SUNRAY_DARK015, Cgm0054.SP_SUNRAY_DARK016,
            Cgm0054.SP_SUNRAY_LIGHT001, Cgm0054.SP_SUNRAY_LIGHT002, Cgm0054.SP_SUNRAY_LIGHT003, Cgm0054.SP_SUNRAY_LIGHT004,
            Cgm0054.SP_SUNRAY_LIGHT005, Cgm0054.SP_SUNRAY_LIGHT006, Cgm0054.SP_SUNRAY_LIGHT007, Cgm0054.SP_SUNRAY_LIGHT008,
            Cgm0054.SP_SUNRAY_LIGHT009, Cgm0054.SP_SUNRAY_LIGHT010, Cgm0054.SP_SUNRAY_LIGHT011, Cgm0054.SP_SUNRAY_LIGHT012,
            Cgm0054.SP_SUNRAY_LIGHT013, Cgm0054.SP_SUNRAY_LIGHT014, Cgm0054.SP_SUNRAY_LIGHT015, Cgm0054.SP_SUNRAY_LIGHT016
    };
    /**
     * Ray numbers 017 to 032 use the same dark-then-light layout, for sun 1. Together with the
     * first list, each of the 64 ray ids is used once.
     */
    private static final int RAYS_ARRAY2[] = new int[]{
            Cgm0054.SP_SUNRAY_DARK017, Cgm0054.SP_SUNRAY_DARK018, Cgm0054.SP_SUNRAY_DARK019, Cgm0054.SP_SUNRAY_DARK020,
            Cgm0054.SP_SUNRAY_DARK021, Cgm0054.SP_SUNRAY_DARK022, Cgm0054.SP_SUNRAY_DARK023, Cgm0054.SP_SUNRAY_DARK024,
            Cgm0054.SP_SUNRAY_DARK025, Cgm0054.SP_SUNRAY_DARK026, Cgm0054.SP_SUNRAY_DARK027, Cgm0054.SP_SUNRAY_DARK028,
            Cgm0054.SP_SUNRAY_DARK029, Cgm0054.SP_SUNRAY_DARK030, Cgm0054.SP_SUNRAY_DARK031, Cgm0054.SP_SUNRAY_DARK032,
            Cgm0054.SP_SUNRAY_LIGHT017, Cgm0054.SP_SUNRAY_LIGHT018, Cgm0054.SP_SUNRAY_LIGHT019, Cgm0054.SP_SUNRAY_LIGHT020,
            Cgm0054.SP_SUNRAY_LIGHT021, Cgm0054.SP_SUNRAY_LIGHT022, Cgm0054.SP_SUNRAY_LIGHT023, Cgm0054.SP_SUNRAY_LIGHT024,
            Cgm0054.SP_SUNRAY_LIGHT025, Cgm0054.SP_SUNRAY_LIGHT026, Cgm0054.SP_SUNRAY_LIGHT027, Cgm0054.SP_SUNRAY_LIGHT028,
            Cgm0054.SP_SUNRAY_LIGHT029, Cgm0054.SP_SUNRAY_LIGHT030, Cgm0054.SP_SUNRAY_LIGHT031, Cgm0054.SP_SUNRAY_LIGHT032
    };

    @Override
    public void init() {
        // The base setup runs before either sun is set up.
        super.init();
        // Sun 0 gets the first cell table, the first ray list, the unsuffixed SUNC pair and
        // SP_SUN_FLARE.
        initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, Cgm0054.SP_SUNC_DARK, Cgm0054.SP_SUNC_LIGHT, Cgm0054.SP_SUN_FLARE, false);
        // Sun 1 takes the 001 variants and the second tables. Swapping only one of these arguments
        // would pair one sun's cells with the other sun's rays.
        initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, Cgm0054.SP_SUNC_DARK001, Cgm0054.SP_SUNC_LIGHT001, Cgm0054.SP_SUN_FLARE001, false);
    }
}
