/*
 * Configures two suns on top of CgedSun from a single init. Each sun gets its own central cell and
 * its own cell-to-sector table built from the same twelve offsets. Each also gets its own 48 ray
 * sprites and its own dark centre, light centre and flare sprites. init runs the parent's init and
 * then calls initSun for sun 0 and sun 1, in that order. The two suns use disjoint sprite ids, and
 * the constants fill ids 125 to 232 without gaps, apart from the separate UID values.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0670 extends CgedSun {

    public static final int UID_SP_CGBG04 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int SP_GF_ROOT = 227;
    public static final int SP_GF_ROOTBIAS = 228;
    public static final int SP_SUNRAY_DARK001 = 179;
    public static final int SP_SUNRAY_DARK002 = 180;
    public static final int SP_SUNRAY_DARK003 = 181;
    public static final int SP_SUNRAY_DARK004 = 182;
    public static final int SP_SUNRAY_DARK005 = 183;
    public static final int SP_SUNRAY_DARK006 = 184;
    public static final int SP_SUNRAY_DARK007 = 185;
    public static final int SP_SUNRAY_DARK008 = 186;
    public static final int SP_SUNRAY_DARK009 = 187;
    public static final int SP_SUNRAY_DARK010 = 188;
    public static final int SP_SUNRAY_DARK011 = 189;
    public static final int SP_SUNRAY_DARK012 = 190;
    public static final int SP_SUNRAY_DARK013 = 191;
    public static final int SP_SUNRAY_DARK014 = 192;
    public static final int SP_SUNRAY_DARK015 = 193;
    public static final int SP_SUNRAY_DARK016 = 194;
    public static final int SP_SUNRAY_DARK017 = 195;
    public static final int SP_SUNRAY_DARK018 = 196;
    public static final int SP_SUNRAY_DARK019 = 197;
    public static final int SP_SUNRAY_DARK020 = 198;
    public static final int SP_SUNRAY_DARK021 = 199;
    public static final int SP_SUNRAY_DARK022 = 200;
    public static final int SP_SUNRAY_DARK023 = 201;
    public static final int SP_SUNRAY_DARK024 = 202;
    public static final int SP_SUNRAY_DARK025 = 203;
    public static final int SP_SUNRAY_DARK026 = 204;
    public static final int SP_SUNRAY_DARK027 = 205;
    public static final int SP_SUNRAY_DARK028 = 206;
    public static final int SP_SUNRAY_DARK029 = 207;
    public static final int SP_SUNRAY_DARK030 = 208;
    public static final int SP_SUNRAY_DARK031 = 209;
    public static final int SP_SUNRAY_DARK032 = 210;
    public static final int SP_SUNRAY_DARK033 = 211;
    public static final int SP_SUNRAY_DARK034 = 212;
    public static final int SP_SUNRAY_DARK035 = 213;
    public static final int SP_SUNRAY_DARK036 = 214;
    public static final int SP_SUNRAY_DARK037 = 215;
    public static final int SP_SUNRAY_DARK038 = 216;
    public static final int SP_SUNRAY_DARK039 = 217;
    public static final int SP_SUNRAY_DARK040 = 218;
    public static final int SP_SUNRAY_DARK041 = 219;
    public static final int SP_SUNRAY_DARK042 = 220;
    public static final int SP_SUNRAY_DARK043 = 221;
    public static final int SP_SUNRAY_DARK044 = 222;
    public static final int SP_SUNRAY_DARK045 = 223;
    public static final int SP_SUNRAY_DARK046 = 224;
    public static final int SP_SUNRAY_DARK047 = 225;
    public static final int SP_SUNRAY_DARK048 = 226;
    public static final int SP_SUNRAY_LIGHT001 = 131;
    public static final int SP_SUNRAY_LIGHT002 = 132;
    public static final int SP_SUNRAY_LIGHT003 = 133;
    public static final int SP_SUNRAY_LIGHT004 = 134;
    public static final int SP_SUNRAY_LIGHT005 = 135;
    public static final int SP_SUNRAY_LIGHT006 = 136;
    public static final int SP_SUNRAY_LIGHT007 = 137;
    public static final int SP_SUNRAY_LIGHT008 = 138;
    public static final int SP_SUNRAY_LIGHT009 = 139;
    public static final int SP_SUNRAY_LIGHT010 = 140;
    public static final int SP_SUNRAY_LIGHT011 = 141;
    public static final int SP_SUNRAY_LIGHT012 = 142;
    public static final int SP_SUNRAY_LIGHT013 = 143;
    public static final int SP_SUNRAY_LIGHT014 = 144;
    public static final int SP_SUNRAY_LIGHT015 = 145;
    public static final int SP_SUNRAY_LIGHT016 = 146;
    public static final int SP_SUNRAY_LIGHT017 = 147;
    public static final int SP_SUNRAY_LIGHT018 = 148;
    public static final int SP_SUNRAY_LIGHT019 = 149;
    public static final int SP_SUNRAY_LIGHT020 = 150;
    public static final int SP_SUNRAY_LIGHT021 = 151;
    public static final int SP_SUNRAY_LIGHT022 = 152;
    public static final int SP_SUNRAY_LIGHT023 = 153;
    public static final int SP_SUNRAY_LIGHT024 = 154;
    public static final int SP_SUNRAY_LIGHT025 = 155;
    public static final int SP_SUNRAY_LIGHT026 = 156;
    public static final int SP_SUNRAY_LIGHT027 = 157;
    public static final int SP_SUNRAY_LIGHT028 = 158;
    public static final int SP_SUNRAY_LIGHT029 = 159;
    public static final int SP_SUNRAY_LIGHT030 = 160;
    public static final int SP_SUNRAY_LIGHT031 = 161;
    public static final int SP_SUNRAY_LIGHT032 = 162;
    public static final int SP_SUNRAY_LIGHT033 = 163;
    public static final int SP_SUNRAY_LIGHT034 = 164;
    public static final int SP_SUNRAY_LIGHT035 = 165;
    public static final int SP_SUNRAY_LIGHT036 = 166;
    public static final int SP_SUNRAY_LIGHT037 = 167;
    public static final int SP_SUNRAY_LIGHT038 = 168;
    public static final int SP_SUNRAY_LIGHT039 = 169;
    public static final int SP_SUNRAY_LIGHT040 = 170;
    public static final int SP_SUNRAY_LIGHT041 = 171;
    public static final int SP_SUNRAY_LIGHT042 = 172;
    public static final int SP_SUNRAY_LIGHT043 = 173;
    public static final int SP_SUNRAY_LIGHT044 = 174;
    public static final int SP_SUNRAY_LIGHT045 = 175;
    public static final int SP_SUNRAY_LIGHT046 = 176;
    public static final int SP_SUNRAY_LIGHT047 = 177;
    public static final int SP_SUNRAY_LIGHT048 = 178;
    /**
     * Centre and flare ids come in pairs: the unsuffixed id goes to sun 0 and the 001 id to sun 1,
     * as with SP_SUN_FLARE 129 and SP_SUN_FLARE001 130.
     */
    public static final int SP_SUN_FLARE = 129;
    public static final int SP_SUN_FLARE001 = 130;
    public static final int SP_SUNC_DARK = 229;
    public static final int SP_SUNC_DARK001 = 230;
    public static final int SP_SUNC_LIGHT = 231;
    public static final int SP_SUNC_LIGHT001 = 232;
    public static final int SP_SUN_RAYS_ROOT = 127;
    public static final int SP_SUN_BG = 125;
    public static final int SP_SUN_BG001 = 126;
    public static final int SP_SUN_RAYS_ROOT001 = 128;
    /**
     * This is a compile-time constant: (16 + 40) / 2 = 28 with no remainder. Sun 0's table
     * therefore resolves to cells 10, 11, 21, 30, 39, 47, 46, 45, 35, 26, 17 and 9.
     */
    private static final int CSCELL1 = (16 + 40) / 2;
    /**
     * (22 + 46) / 2 = 34, six cells past CSCELL1, giving cells 16, 17, 27, 36, 45, 53, 52, 51, 41,
     * 32, 23 and 15 for sun 1. Because the two centres are only six apart, cells 17 and 45 appear
     * in both tables under different sectors. Cell 17 is sector 7 of sun 0 and sector 1 of sun 1,
     * and cell 45 is sector 5 of sun 0 and sector 3 of sun 1.
     */
    private static final int CSCELL2 = (22 + 46) / 2;
    // Pairs of cell index and sector index around each sun's central cell
    private static final int[] CELLS_SECTORS1 = {
        CSCELL1 - 18, 0,
        CSCELL1 - 17, 1,
        CSCELL1 - 7, 1,
        CSCELL1 + 2, 2,
        CSCELL1 + 11, 3,
        CSCELL1 + 19, 3,
        CSCELL1 + 18, 4,
        CSCELL1 + 17, 5,
        CSCELL1 + 7, 5,
        CSCELL1 - 2, 6,
        CSCELL1 - 11, 7,
        CSCELL1 - 19, 7
    };
    /**
     * Uses the same offsets and sector numbers as CELLS_SECTORS1, only measured from CSCELL2.
     * Editing one table without the other makes the two suns' layouts differ.
     */
    private static final int[] CELLS_SECTORS2 = {
        CSCELL2 - 18, 0,
        CSCELL2 - 17, 1,
        CSCELL2 - 7, 1,
        CSCELL2 + 2, 2,
        CSCELL2 + 11, 3,
        CSCELL2 + 19, 3,
        CSCELL2 + 18, 4,
        CSCELL2 + 17, 5,
        CSCELL2 + 7, 5,
        CSCELL2 - 2, 6,
        CSCELL2 - 11, 7,
        CSCELL2 - 19, 7
    };
    /**
     * Rays for sun 0: dark 001-024 (ids 179-202) at indices 0-23, then light 001-024 (ids 131-154)
     * at indices 24-47.
     */
    private static final int[] RAYS_ARRAY1 = {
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
        SP_SUNRAY_LIGHT024,};
    /**
     * Rays for sun 1 use the 025-048 halves of both sets: dark ids 203-226 first, then light ids
     * 155-178. This keeps the dark-then-light order of RAYS_ARRAY1, so index k is a dark ray in
     * both arrays when k < 24 and a light ray when k >= 24. No ray id is shared between the two
     * arrays.
     */
    private static final int[] RAYS_ARRAY2 = {
        SP_SUNRAY_DARK025,
        SP_SUNRAY_DARK026,
        SP_SUNRAY_DARK027,
        SP_SUNRAY_DARK028,
        SP_SUNRAY_DARK029,
        SP_SUNRAY_DARK030,
        SP_SUNRAY_DARK031,
        SP_SUNRAY_DARK032,
        SP_SUNRAY_DARK033,
        SP_SUNRAY_DARK034,
        SP_SUNRAY_DARK035,
        SP_SUNRAY_DARK036,
        SP_SUNRAY_DARK037,
        SP_SUNRAY_DARK038,
        SP_SUNRAY_DARK039,
        SP_SUNRAY_DARK040,
        SP_SUNRAY_DARK041,
        SP_SUNRAY_DARK042,
        SP_SUNRAY_DARK043,
        SP_SUNRAY_DARK044,
        SP_SUNRAY_DARK045,
        SP_SUNRAY_DARK046,
        SP_SUNRAY_DARK047,
        SP_SUNRAY_DARK048,
        SP_SUNRAY_LIGHT025,
        SP_SUNRAY_LIGHT026,
        SP_SUNRAY_LIGHT027,
        SP_SUNRAY_LIGHT028,
        SP_SUNRAY_LIGHT029,
        SP_SUNRAY_LIGHT030,
        SP_SUNRAY_LIGHT031,
        SP_SUNRAY_LIGHT032,
        SP_SUNRAY_LIGHT033,
        SP_SUNRAY_LIGHT034,
        SP_SUNRAY_LIGHT035,
        SP_SUNRAY_LIGHT036,
        SP_SUNRAY_LIGHT037,
        SP_SUNRAY_LIGHT038,
        SP_SUNRAY_LIGHT039,
        SP_SUNRAY_LIGHT040,
        SP_SUNRAY_LIGHT041,
        SP_SUNRAY_LIGHT042,
        SP_SUNRAY_LIGHT043,
        SP_SUNRAY_LIGHT044,
        SP_SUNRAY_LIGHT045,
        SP_SUNRAY_LIGHT046,
        SP_SUNRAY_LIGHT047,
        SP_SUNRAY_LIGHT048,};

    @Override
    public void init() {
        // Base init runs before either sun is set up.
        super.init();
        // Sun 0 gets CELLS_SECTORS1, RAYS_ARRAY1 and the unsuffixed ids SP_SUNC_DARK 229,
        // SP_SUNC_LIGHT 231 and SP_SUN_FLARE 129.
        initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
        // Sun 1 follows with index 1, CELLS_SECTORS2, RAYS_ARRAY2 and the 001 ids 230, 232 and
        // 130. Both calls pass true as the last argument. The shared cells 17 and 45 reach initSun
        // once for each sun.
        initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001, true);
    }

}
