/*
 * Configures a screen with two suns, each built through the inherited CgedSun setup from its own
 * sprite IDs, (cell, sector) table and ray list. The unsuffixed center and flare IDs go to index
 * 0, and their 001-suffixed counterparts go to index 1. The 128 ray IDs are split evenly between
 * the two ray lists. init runs the parent setup once, then calls initSun twice, index 0 before
 * index 1, with the same final true both times. Every field is static and final, so the class adds
 * no instance state.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0738 extends CgedSun
{
    static public final int UID_SP_GF_ROOT = 4000;
    static public final int SP_GF_ROOT = 262;
    static public final int UID_SP_CGBG03 = 1002;
    /**
     * Background, ray root and flare IDs come in pairs, each plain name one number below its 001
     * counterpart (128/129, 130/131, 132/133). Of these, only the flare pair is used in this
     * class, one flare for each initSun call.
     */
    static public final int SP_SUN_BG = 128;
    static public final int SP_SUN_BG001 = 129;
    static public final int SP_SUN_RAYS_ROOT = 130;
    static public final int SP_SUN_RAYS_ROOT001 = 131;
    static public final int SP_SUN_FLARE = 132;
    static public final int SP_SUN_FLARE001 = 133;
    /**
     * Center IDs 263 to 266 alternate dark, dark001, light, light001. The plain IDs go to initSun
     * index 0 and the 001 IDs to index 1.
     */
    static public final int SP_SUNC_DARK = 263;
    static public final int SP_SUNC_DARK001 = 264;
    static public final int SP_SUNC_LIGHT = 265;
    static public final int SP_SUNC_LIGHT001 = 266;
    /**
     * The 64 light rays take IDs 134 to 197 and the 64 dark rays 198 to 261, each as an unbroken
     * run. So LIGHTn is 133+n and DARKn is 197+n; for example, LIGHT033 is 166 and DARK033 is 230.
     */
    static public final int SP_SUNRAY_LIGHT001 = 134;
    static public final int SP_SUNRAY_LIGHT002 = 135;
    static public final int SP_SUNRAY_LIGHT003 = 136;
    static public final int SP_SUNRAY_LIGHT004 = 137;
    static public final int SP_SUNRAY_LIGHT005 = 138;
    static public final int SP_SUNRAY_LIGHT006 = 139;
    static public final int SP_SUNRAY_LIGHT007 = 140;
    static public final int SP_SUNRAY_LIGHT008 = 141;
    static public final int SP_SUNRAY_LIGHT009 = 142;
    static public final int SP_SUNRAY_LIGHT010 = 143;
    static public final int SP_SUNRAY_LIGHT011 = 144;
    static public final int SP_SUNRAY_LIGHT012 = 145;
    static public final int SP_SUNRAY_LIGHT013 = 146;
    static public final int SP_SUNRAY_LIGHT014 = 147;
    static public final int SP_SUNRAY_LIGHT015 = 148;
    static public final int SP_SUNRAY_LIGHT016 = 149;
    static public final int SP_SUNRAY_LIGHT017 = 150;
    static public final int SP_SUNRAY_LIGHT018 = 151;
    static public final int SP_SUNRAY_LIGHT019 = 152;
    static public final int SP_SUNRAY_LIGHT020 = 153;
    static public final int SP_SUNRAY_LIGHT021 = 154;
    static public final int SP_SUNRAY_LIGHT022 = 155;
    static public final int SP_SUNRAY_LIGHT023 = 156;
    static public final int SP_SUNRAY_LIGHT024 = 157;
    static public final int SP_SUNRAY_LIGHT025 = 158;
    static public final int SP_SUNRAY_LIGHT026 = 159;
    static public final int SP_SUNRAY_LIGHT027 = 160;
    static public final int SP_SUNRAY_LIGHT028 = 161;
    static public final int SP_SUNRAY_LIGHT029 = 162;
    static public final int SP_SUNRAY_LIGHT030 = 163;
    static public final int SP_SUNRAY_LIGHT031 = 164;
    static public final int SP_SUNRAY_LIGHT032 = 165;
    static public final int SP_SUNRAY_LIGHT033 = 166;
    static public final int SP_SUNRAY_LIGHT034 = 167;
    static public final int SP_SUNRAY_LIGHT035 = 168;
    static public final int SP_SUNRAY_LIGHT036 = 169;
    static public final int SP_SUNRAY_LIGHT037 = 170;
    static public final int SP_SUNRAY_LIGHT038 = 171;
    static public final int SP_SUNRAY_LIGHT039 = 172;
    static public final int SP_SUNRAY_LIGHT040 = 173;
    static public final int SP_SUNRAY_LIGHT041 = 174;
    static public final int SP_SUNRAY_LIGHT042 = 175;
    static public final int SP_SUNRAY_LIGHT043 = 176;
    static public final int SP_SUNRAY_LIGHT044 = 177;
    static public final int SP_SUNRAY_LIGHT045 = 178;
    static public final int SP_SUNRAY_LIGHT046 = 179;
    static public final int SP_SUNRAY_LIGHT047 = 180;
    static public final int SP_SUNRAY_LIGHT048 = 181;
    static public final int SP_SUNRAY_LIGHT049 = 182;
    static public final int SP_SUNRAY_LIGHT050 = 183;
    static public final int SP_SUNRAY_LIGHT051 = 184;
    static public final int SP_SUNRAY_LIGHT052 = 185;
    static public final int SP_SUNRAY_LIGHT053 = 186;
    static public final int SP_SUNRAY_LIGHT054 = 187;
    static public final int SP_SUNRAY_LIGHT055 = 188;
    static public final int SP_SUNRAY_LIGHT056 = 189;
    static public final int SP_SUNRAY_LIGHT057 = 190;
    static public final int SP_SUNRAY_LIGHT058 = 191;
    static public final int SP_SUNRAY_LIGHT059 = 192;
    static public final int SP_SUNRAY_LIGHT060 = 193;
    static public final int SP_SUNRAY_LIGHT061 = 194;
    static public final int SP_SUNRAY_LIGHT062 = 195;
    static public final int SP_SUNRAY_LIGHT063 = 196;
    static public final int SP_SUNRAY_LIGHT064 = 197;
    static public final int SP_SUNRAY_DARK001 = 198;
    static public final int SP_SUNRAY_DARK002 = 199;
    static public final int SP_SUNRAY_DARK003 = 200;
    static public final int SP_SUNRAY_DARK004 = 201;
    static public final int SP_SUNRAY_DARK005 = 202;
    static public final int SP_SUNRAY_DARK006 = 203;
    static public final int SP_SUNRAY_DARK007 = 204;
    static public final int SP_SUNRAY_DARK008 = 205;
    static public final int SP_SUNRAY_DARK009 = 206;
    static public final int SP_SUNRAY_DARK010 = 207;
    static public final int SP_SUNRAY_DARK011 = 208;
    static public final int SP_SUNRAY_DARK012 = 209;
    static public final int SP_SUNRAY_DARK013 = 210;
    static public final int SP_SUNRAY_DARK014 = 211;
    static public final int SP_SUNRAY_DARK015 = 212;
    static public final int SP_SUNRAY_DARK016 = 213;
    static public final int SP_SUNRAY_DARK017 = 214;
    static public final int SP_SUNRAY_DARK018 = 215;
    static public final int SP_SUNRAY_DARK019 = 216;
    static public final int SP_SUNRAY_DARK020 = 217;
    static public final int SP_SUNRAY_DARK021 = 218;
    static public final int SP_SUNRAY_DARK022 = 219;
    static public final int SP_SUNRAY_DARK023 = 220;
    static public final int SP_SUNRAY_DARK024 = 221;
    static public final int SP_SUNRAY_DARK025 = 222;
    static public final int SP_SUNRAY_DARK026 = 223;
    static public final int SP_SUNRAY_DARK027 = 224;
    static public final int SP_SUNRAY_DARK028 = 225;
    static public final int SP_SUNRAY_DARK029 = 226;
    static public final int SP_SUNRAY_DARK030 = 227;
    static public final int SP_SUNRAY_DARK031 = 228;
    static public final int SP_SUNRAY_DARK032 = 229;
    static public final int SP_SUNRAY_DARK033 = 230;
    static public final int SP_SUNRAY_DARK034 = 231;
    static public final int SP_SUNRAY_DARK035 = 232;
    static public final int SP_SUNRAY_DARK036 = 233;
    static public final int SP_SUNRAY_DARK037 = 234;
    static public final int SP_SUNRAY_DARK038 = 235;
    static public final int SP_SUNRAY_DARK039 = 236;
    static public final int SP_SUNRAY_DARK040 = 237;
    static public final int SP_SUNRAY_DARK041 = 238;
    static public final int SP_SUNRAY_DARK042 = 239;
    static public final int SP_SUNRAY_DARK043 = 240;
    static public final int SP_SUNRAY_DARK044 = 241;
    static public final int SP_SUNRAY_DARK045 = 242;
    static public final int SP_SUNRAY_DARK046 = 243;
    static public final int SP_SUNRAY_DARK047 = 244;
    static public final int SP_SUNRAY_DARK048 = 245;
    static public final int SP_SUNRAY_DARK049 = 246;
    static public final int SP_SUNRAY_DARK050 = 247;
    static public final int SP_SUNRAY_DARK051 = 248;
    static public final int SP_SUNRAY_DARK052 = 249;
    static public final int SP_SUNRAY_DARK053 = 250;
    static public final int SP_SUNRAY_DARK054 = 251;
    static public final int SP_SUNRAY_DARK055 = 252;
    static public final int SP_SUNRAY_DARK056 = 253;
    static public final int SP_SUNRAY_DARK057 = 254;
    static public final int SP_SUNRAY_DARK058 = 255;
    static public final int SP_SUNRAY_DARK059 = 256;
    static public final int SP_SUNRAY_DARK060 = 257;
    static public final int SP_SUNRAY_DARK061 = 258;
    static public final int SP_SUNRAY_DARK062 = 259;
    static public final int SP_SUNRAY_DARK063 = 260;
    static public final int SP_SUNRAY_DARK064 = 261;

    private static final int CSCELL1 = 10;
    private static final int CSCELL2 = 70;
    // pairs of (cell, sector)
    static private final int [] CELLS_SECTORS1 = {
        3, 1, 12, 2, 21, 3, 29, 3, 28, 4, 27, 5
    };
    /**
     * CELLS_SECTORS1, above, and this table each hold 6 pairs, or 12 ints. Sun 0's sectors are 1,
     * 2, 3, 3, 4, 5 and sun 1's are 0, 1, 5, 6, 7, 7. Neither table alone lists every sector from
     * 0 to 7, together they cover all eight, and sectors 1 and 5 appear in both.
     */
    static private final int [] CELLS_SECTORS2 = {
        52, 0, 53, 1, 77, 5, 68, 6, 59, 7, 51, 7
    };

    /**
     * Sun 0's 64 rays are dark 001 to 032 at indices 0 to 31, then light 001 to 032 at 32 to 63,
     * so indices k and k+32 hold the same ray number. As IDs, that is 198 to 229 followed by 134
     * to 165.
     */
    static private final int [] RAYS_ARRAY1 = {
        SP_SUNRAY_DARK001,SP_SUNRAY_DARK002,SP_SUNRAY_DARK003,SP_SUNRAY_DARK004,SP_SUNRAY_DARK005,SP_SUNRAY_DARK006,SP_SUNRAY_DARK007,SP_SUNRAY_DARK008,SP_SUNRAY_DARK009,
        SP_SUNRAY_DARK010,SP_SUNRAY_DARK011,SP_SUNRAY_DARK012,SP_SUNRAY_DARK013,SP_SUNRAY_DARK014,SP_SUNRAY_DARK015,SP_SUNRAY_DARK016,SP_SUNRAY_DARK017,SP_SUNRAY_DARK018,
        SP_SUNRAY_DARK019,SP_SUNRAY_DARK020,SP_SUNRAY_DARK021,SP_SUNRAY_DARK022,SP_SUNRAY_DARK023,SP_SUNRAY_DARK024,SP_SUNRAY_DARK025,SP_SUNRAY_DARK026,SP_SUNRAY_DARK027,
        SP_SUNRAY_DARK028,SP_SUNRAY_DARK029,SP_SUNRAY_DARK030,SP_SUNRAY_DARK031,SP_SUNRAY_DARK032,SP_SUNRAY_LIGHT001,SP_SUNRAY_LIGHT002,SP_SUNRAY_LIGHT003,SP_SUNRAY_LIGHT004,
        SP_SUNRAY_LIGHT005,SP_SUNRAY_LIGHT006,SP_SUNRAY_LIGHT007,SP_SUNRAY_LIGHT008,SP_SUNRAY_LIGHT009,SP_SUNRAY_LIGHT010,SP_SUNRAY_LIGHT011,SP_SUNRAY_LIGHT012,SP_SUNRAY_LIGHT013,
        SP_SUNRAY_LIGHT014,SP_SUNRAY_LIGHT015,SP_SUNRAY_LIGHT016,SP_SUNRAY_LIGHT017,SP_SUNRAY_LIGHT018,SP_SUNRAY_LIGHT019,SP_SUNRAY_LIGHT020,SP_SUNRAY_LIGHT021,SP_SUNRAY_LIGHT022,
        SP_SUNRAY_LIGHT023,SP_SUNRAY_LIGHT024,SP_SUNRAY_LIGHT025,SP_SUNRAY_LIGHT026,SP_SUNRAY_LIGHT027,SP_SUNRAY_LIGHT028,SP_SUNRAY_LIGHT029,SP_SUNRAY_LIGHT030,SP_SUNRAY_LIGHT031,
        SP_SUNRAY_LIGHT032
    };

    /**
     * Sun 1 takes the second half of each run, with the same layout: dark 033 to 064 (IDs 230 to
     * 261) at indices 0 to 31, and light 033 to 064 (IDs 166 to 197) at 32 to 63. Every one of the
     * 128 ray IDs appears in exactly one of the two lists.
     */
    static private final int [] RAYS_ARRAY2 = {
        SP_SUNRAY_DARK033,SP_SUNRAY_DARK034,SP_SUNRAY_DARK035,SP_SUNRAY_DARK036,SP_SUNRAY_DARK037,SP_SUNRAY_DARK038,SP_SUNRAY_DARK039,SP_SUNRAY_DARK040,SP_SUNRAY_DARK041,
        SP_SUNRAY_DARK042,SP_SUNRAY_DARK043,SP_SUNRAY_DARK044,SP_SUNRAY_DARK045,SP_SUNRAY_DARK046,SP_SUNRAY_DARK047,SP_SUNRAY_DARK048,SP_SUNRAY_DARK049,SP_SUNRAY_DARK050,
        SP_SUNRAY_DARK051,SP_SUNRAY_DARK052,SP_SUNRAY_DARK053,SP_SUNRAY_DARK054,SP_SUNRAY_DARK055,SP_SUNRAY_DARK056,SP_SUNRAY_DARK057,SP_SUNRAY_DARK058,SP_SUNRAY_DARK059,
        SP_SUNRAY_DARK060,SP_SUNRAY_DARK061,SP_SUNRAY_DARK062,SP_SUNRAY_DARK063,SP_SUNRAY_DARK064,SP_SUNRAY_LIGHT033,SP_SUNRAY_LIGHT034,SP_SUNRAY_LIGHT035,SP_SUNRAY_LIGHT036,
        SP_SUNRAY_LIGHT037,SP_SUNRAY_LIGHT038,SP_SUNRAY_LIGHT039,SP_SUNRAY_LIGHT040,SP_SUNRAY_LIGHT041,SP_SUNRAY_LIGHT042,SP_SUNRAY_LIGHT043,SP_SUNRAY_LIGHT044,SP_SUNRAY_LIGHT045,
        SP_SUNRAY_LIGHT046,SP_SUNRAY_LIGHT047,SP_SUNRAY_LIGHT048,SP_SUNRAY_LIGHT049,SP_SUNRAY_LIGHT050,SP_SUNRAY_LIGHT051,SP_SUNRAY_LIGHT052,SP_SUNRAY_LIGHT053,SP_SUNRAY_LIGHT054,
        SP_SUNRAY_LIGHT055,SP_SUNRAY_LIGHT056,SP_SUNRAY_LIGHT057,SP_SUNRAY_LIGHT058,SP_SUNRAY_LIGHT059,SP_SUNRAY_LIGHT060,SP_SUNRAY_LIGHT061,SP_SUNRAY_LIGHT062,SP_SUNRAY_LIGHT063,
        SP_SUNRAY_LIGHT064
    };

    @Override
    public void init()
    {
        // The parent setup runs once, before either sun is configured.
        super.init();

        // The first sun, index 0, is built from the unsuffixed center and flare IDs (263, 265,
        // 132) together with CELLS_SECTORS1 and RAYS_ARRAY1.
        initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
        // The second sun, index 1, uses the 001 IDs (264, 266, 133) with the second pair of
        // tables. When editing, keep the index, the 001 IDs and the *2 tables together, because
        // this call is the only place they are linked.
        initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001, true);
    }
};
