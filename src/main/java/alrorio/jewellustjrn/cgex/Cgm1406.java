/*
 * Configures a board variant with two suns by calling initSun twice from init: once for sun index
 * 0 and once for sun index 1. Each call gets its own cell/sector table, its own 48-entry ray
 * table, and its own dark center, light center and flare sprites. The second cell table is the
 * first with every cell index raised by 20 and the sectors unchanged, so both suns use the same
 * ring shape at two places. Sprite ids run without gaps from 133 to 240: sun parts 133 to 138,
 * light rays 139 to 186, dark rays 187 to 234, root sprites 235 and 236, and the four center
 * sprites 237 to 240. Both calls pass true as the last argument.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1406 extends CgedSun
{
    /**
     * CSCELL1 and CSCELL2 are 20 apart, the same offset that separates the cells of CELLS_SECTORS2
     * from those of CELLS_SECTORS1.
     */
    private static final int CSCELL1 = 30;
    private static final int CSCELL2 = 50;

    public static final int UID_SP_CGBG04 = 1002;

    /**
     * Each sun part comes as a pair of consecutive ids: the unsuffixed one belongs with the first
     * sun and the 001 one with the second. Of these, init passes the flare pair, 137 to sun 0 and
     * 138 to sun 1.
     */
    public static final int SP_SUN_BG = 133;
    public static final int SP_SUN_BG001 = 134;

    public static final int SP_SUN_RAYS_ROOT = 135;
    public static final int SP_SUN_RAYS_ROOT001 = 136;

    public static final int SP_SUN_FLARE = 137;
    public static final int SP_SUN_FLARE001 = 138;

    /**
     * Sun 0 uses the dark and light centers 237 and 239, and sun 1 uses 238 and 240. The dark and
     * light ids of one sun are therefore two apart rather than adjacent.
     */
    public static final int SP_SUNC_DARK = 237;
    public static final int SP_SUNC_DARK001 = 238;
    public static final int SP_SUNC_LIGHT = 239;
    public static final int SP_SUNC_LIGHT001 = 240;

    /**
     * Dark rays 001 to 024 take ids 187 to 210, so DARKnnn equals 186 + nnn. They make up the
     * first half of RAYS_ARRAY1.
     */
    public static final int SP_SUNRAY_DARK001 = 187;
    public static final int SP_SUNRAY_DARK002 = 188;
    public static final int SP_SUNRAY_DARK003 = 189;
    public static final int SP_SUNRAY_DARK004 = 190;
    public static final int SP_SUNRAY_DARK005 = 191;
    public static final int SP_SUNRAY_DARK006 = 192;
    public static final int SP_SUNRAY_DARK007 = 193;
    public static final int SP_SUNRAY_DARK008 = 194;
    public static final int SP_SUNRAY_DARK009 = 195;
    public static final int SP_SUNRAY_DARK010 = 196;
    public static final int SP_SUNRAY_DARK011 = 197;
    public static final int SP_SUNRAY_DARK012 = 198;
    public static final int SP_SUNRAY_DARK013 = 199;
    public static final int SP_SUNRAY_DARK014 = 200;
    public static final int SP_SUNRAY_DARK015 = 201;
    public static final int SP_SUNRAY_DARK016 = 202;
    public static final int SP_SUNRAY_DARK017 = 203;
    public static final int SP_SUNRAY_DARK018 = 204;
    public static final int SP_SUNRAY_DARK019 = 205;
    public static final int SP_SUNRAY_DARK020 = 206;
    public static final int SP_SUNRAY_DARK021 = 207;
    public static final int SP_SUNRAY_DARK022 = 208;
    public static final int SP_SUNRAY_DARK023 = 209;
    public static final int SP_SUNRAY_DARK024 = 210;

    /**
     * Light rays 001 to 024 take ids 139 to 162, so LIGHTnnn equals 138 + nnn. They make up the
     * second half of RAYS_ARRAY1, so its entry 0 is 187 and its entry 24 is 139.
     */
    public static final int SP_SUNRAY_LIGHT001 = 139;
    public static final int SP_SUNRAY_LIGHT002 = 140;
    public static final int SP_SUNRAY_LIGHT003 = 141;
    public static final int SP_SUNRAY_LIGHT004 = 142;
    public static final int SP_SUNRAY_LIGHT005 = 143;
    public static final int SP_SUNRAY_LIGHT006 = 144;
    public static final int SP_SUNRAY_LIGHT007 = 145;
    public static final int SP_SUNRAY_LIGHT008 = 146;
    public static final int SP_SUNRAY_LIGHT009 = 147;
    public static final int SP_SUNRAY_LIGHT010 = 148;
    public static final int SP_SUNRAY_LIGHT011 = 149;
    public static final int SP_SUNRAY_LIGHT012 = 150;
    public static final int SP_SUNRAY_LIGHT013 = 151;
    public static final int SP_SUNRAY_LIGHT014 = 152;
    public static final int SP_SUNRAY_LIGHT015 = 153;
    public static final int SP_SUNRAY_LIGHT016 = 154;
    public static final int SP_SUNRAY_LIGHT017 = 155;
    public static final int SP_SUNRAY_LIGHT018 = 156;
    public static final int SP_SUNRAY_LIGHT019 = 157;
    public static final int SP_SUNRAY_LIGHT020 = 158;
    public static final int SP_SUNRAY_LIGHT021 = 159;
    public static final int SP_SUNRAY_LIGHT022 = 160;
    public static final int SP_SUNRAY_LIGHT023 = 161;
    public static final int SP_SUNRAY_LIGHT024 = 162;

    /**
     * Dark rays 025 to 048 continue the dark run at ids 211 to 234. They reach the second sun only
     * through RAYS_ARRAY2.
     */
    public static final int SP_SUNRAY_DARK025 = 211;
    public static final int SP_SUNRAY_DARK026 = 212;
    public static final int SP_SUNRAY_DARK027 = 213;
    public static final int SP_SUNRAY_DARK028 = 214;
    public static final int SP_SUNRAY_DARK029 = 215;
    public static final int SP_SUNRAY_DARK030 = 216;
    public static final int SP_SUNRAY_DARK031 = 217;
    public static final int SP_SUNRAY_DARK032 = 218;
    public static final int SP_SUNRAY_DARK033 = 219;
    public static final int SP_SUNRAY_DARK034 = 220;
    public static final int SP_SUNRAY_DARK035 = 221;
    public static final int SP_SUNRAY_DARK036 = 222;
    public static final int SP_SUNRAY_DARK037 = 223;
    public static final int SP_SUNRAY_DARK038 = 224;
    public static final int SP_SUNRAY_DARK039 = 225;
    public static final int SP_SUNRAY_DARK040 = 226;
    public static final int SP_SUNRAY_DARK041 = 227;
    public static final int SP_SUNRAY_DARK042 = 228;
    public static final int SP_SUNRAY_DARK043 = 229;
    public static final int SP_SUNRAY_DARK044 = 230;
    public static final int SP_SUNRAY_DARK045 = 231;
    public static final int SP_SUNRAY_DARK046 = 232;
    public static final int SP_SUNRAY_DARK047 = 233;
    public static final int SP_SUNRAY_DARK048 = 234;


    /**
     * Light rays 025 to 048 take ids 163 to 186, right after light 024. They fill the second half
     * of RAYS_ARRAY2.
     */
    public static final int SP_SUNRAY_LIGHT025 = 163;
    public static final int SP_SUNRAY_LIGHT026 = 164;
    public static final int SP_SUNRAY_LIGHT027 = 165;
    public static final int SP_SUNRAY_LIGHT028 = 166;
    public static final int SP_SUNRAY_LIGHT029 = 167;
    public static final int SP_SUNRAY_LIGHT030 = 168;
    public static final int SP_SUNRAY_LIGHT031 = 169;
    public static final int SP_SUNRAY_LIGHT032 = 170;
    public static final int SP_SUNRAY_LIGHT033 = 171;
    public static final int SP_SUNRAY_LIGHT034 = 172;
    public static final int SP_SUNRAY_LIGHT035 = 173;
    public static final int SP_SUNRAY_LIGHT036 = 174;
    public static final int SP_SUNRAY_LIGHT037 = 175;
    public static final int SP_SUNRAY_LIGHT038 = 176;
    public static final int SP_SUNRAY_LIGHT039 = 177;
    public static final int SP_SUNRAY_LIGHT040 = 178;
    public static final int SP_SUNRAY_LIGHT041 = 179;
    public static final int SP_SUNRAY_LIGHT042 = 180;
    public static final int SP_SUNRAY_LIGHT043 = 181;
    public static final int SP_SUNRAY_LIGHT044 = 182;
    public static final int SP_SUNRAY_LIGHT045 = 183;
    public static final int SP_SUNRAY_LIGHT046 = 184;
    public static final int SP_SUNRAY_LIGHT047 = 185;
    public static final int SP_SUNRAY_LIGHT048 = 186;

    /**
     * The root sprites sit between the dark rays and the center sprites. Their UIDs, 4000 and
     * 4001, are the same values used in the other sun classes.
     */
    public static final int SP_GF_ROOT = 235;
    public static final int SP_GF_ROOTBIAS = 236;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;

    //pairs of cell index and sector, first sun
    private final static int[] CELLS_SECTORS1 = new int[]
            {
                    12, 0, 13, 1,
                    23, 1,
                    32, 2,
                    41, 3,
                    49, 3,
                    48, 4,
                    47, 5,
                    37, 5,
                    28, 6,
                    19, 7,
                    11, 7
            };

    //pairs of cell index and sector, second sun
    private final static int[] CELLS_SECTORS2 = new int[]
            {
                    32, 0, 33, 1,
                    43, 1,
                    52, 2,
                    61, 3,
                    69, 3,
                    68, 4,
                    67, 5,
                    57, 5,
                    48, 6,
                    39, 7,
                    31, 7
            };


    //dark rays first, then light rays
    private final static int[] RAYS_ARRAY1 = new int[]
            {
                    SP_SUNRAY_DARK001,SP_SUNRAY_DARK002,SP_SUNRAY_DARK003,SP_SUNRAY_DARK004,
                    SP_SUNRAY_DARK005,SP_SUNRAY_DARK006,SP_SUNRAY_DARK007,SP_SUNRAY_DARK008,
                    SP_SUNRAY_DARK009,SP_SUNRAY_DARK010,SP_SUNRAY_DARK011,SP_SUNRAY_DARK012,
                    SP_SUNRAY_DARK013,SP_SUNRAY_DARK014,SP_SUNRAY_DARK015,SP_SUNRAY_DARK016,
                    SP_SUNRAY_DARK017,SP_SUNRAY_DARK018,SP_SUNRAY_DARK019,SP_SUNRAY_DARK020,
                    SP_SUNRAY_DARK021,SP_SUNRAY_DARK022,SP_SUNRAY_DARK023,SP_SUNRAY_DARK024,

                    SP_SUNRAY_LIGHT001,SP_SUNRAY_LIGHT002,SP_SUNRAY_LIGHT003,SP_SUNRAY_LIGHT004,
                    SP_SUNRAY_LIGHT005,SP_SUNRAY_LIGHT006,SP_SUNRAY_LIGHT007,SP_SUNRAY_LIGHT008,
                    SP_SUNRAY_LIGHT009,SP_SUNRAY_LIGHT010,SP_SUNRAY_LIGHT011,SP_SUNRAY_LIGHT012,
                    SP_SUNRAY_LIGHT013,SP_SUNRAY_LIGHT014,SP_SUNRAY_LIGHT015,SP_SUNRAY_LIGHT016,
                    SP_SUNRAY_LIGHT017,SP_SUNRAY_LIGHT018,SP_SUNRAY_LIGHT019,SP_SUNRAY_LIGHT020,
                    SP_SUNRAY_LIGHT021,SP_SUNRAY_LIGHT022,SP_SUNRAY_LIGHT023,SP_SUNRAY_LIGHT024
            };

    /**
     * RAYS_ARRAY2 has the same layout as RAYS_ARRAY1, 24 dark rays then 24 light rays, but draws
     * on rays 025 to 048: entry 0 is 211 and entry 24 is 163. Both tables hold 48 entries in this
     * dark-then-light order.
     */
    private final static int[] RAYS_ARRAY2 = new int[]
            {
                    SP_SUNRAY_DARK025,SP_SUNRAY_DARK026,SP_SUNRAY_DARK027,SP_SUNRAY_DARK028,
                    SP_SUNRAY_DARK029,SP_SUNRAY_DARK030,SP_SUNRAY_DARK031,SP_SUNRAY_DARK032,
                    SP_SUNRAY_DARK033,SP_SUNRAY_DARK034,SP_SUNRAY_DARK035,SP_SUNRAY_DARK036,
                    SP_SUNRAY_DARK037,SP_SUNRAY_DARK038,SP_SUNRAY_DARK039,SP_SUNRAY_DARK040,
                    SP_SUNRAY_DARK041,SP_SUNRAY_DARK042,SP_SUNRAY_DARK043,SP_SUNRAY_DARK044,
                    SP_SUNRAY_DARK045,SP_SUNRAY_DARK046,SP_SUNRAY_DARK047,SP_SUNRAY_DARK048,

                    SP_SUNRAY_LIGHT025,SP_SUNRAY_LIGHT026,SP_SUNRAY_LIGHT027,SP_SUNRAY_LIGHT028,
                    SP_SUNRAY_LIGHT029,SP_SUNRAY_LIGHT030,SP_SUNRAY_LIGHT031,SP_SUNRAY_LIGHT032,
                    SP_SUNRAY_LIGHT033,SP_SUNRAY_LIGHT034,SP_SUNRAY_LIGHT035,SP_SUNRAY_LIGHT036,
                    SP_SUNRAY_LIGHT037,SP_SUNRAY_LIGHT038,SP_SUNRAY_LIGHT039,SP_SUNRAY_LIGHT040,
                    SP_SUNRAY_LIGHT041,SP_SUNRAY_LIGHT042,SP_SUNRAY_LIGHT043,SP_SUNRAY_LIGHT044,
                    SP_SUNRAY_LIGHT045,SP_SUNRAY_LIGHT046,SP_SUNRAY_LIGHT047,SP_SUNRAY_LIGHT048
            };

    @Override
    public void init()
    {
        // The inherited setup runs before either initSun call.
        super.init();

        // Sun 0 gets CELLS_SECTORS1 (12 pairs, starting 12/0 and 13/1), the first set of rays, and
        // the unsuffixed center and flare sprites. The two cell tables share cells: cell 32 is
        // sector 2 for sun 0 and sector 0 for sun 1, and cell 48 is sector 4 for sun 0 and sector
        // 6 for sun 1. Editing either table can therefore move a cell the other sun also uses.
        initSun(0, CELLS_SECTORS1, RAYS_ARRAY1,  SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
        // Sun 1 gets the table shifted by 20 (12 becomes 32, 49 becomes 69), rays 025 to 048, and
        // the 001 centers and flare. Swapping an argument between the two calls would hand one sun
        // the other's sprites.
        initSun(1, CELLS_SECTORS2, RAYS_ARRAY2,  SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001, true);
    }
}
