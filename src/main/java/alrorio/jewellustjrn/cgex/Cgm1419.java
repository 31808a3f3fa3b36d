/*
 * Configures a board variant with one sun whose cell table names only the odd sectors. init runs
 * the inherited setup and then makes one initSun call for sun index 0. That call passes an
 * eight-pair cell/sector table, a 48-entry ray table, the dark and light center sprites, the flare
 * and true. The cell table lists sectors 1, 3, 5 and 7 twice each and never names sectors 0, 2, 4
 * or 6. Sprite ids run without gaps from 130 to 183.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1419 extends CgedSun
{
    public static final int UID_SP_CGBG03 = 1002;

    /**
     * The rays root and the flare take the lowest ids, 130 and 131, ahead of every ray.
     */
    public static final int SP_SUN_RAYS_ROOT = 130;

    /**
     * Light rays 001 to 024 take ids 132 to 155, so LIGHTnnn equals 131 + nnn. Their ids come
     * before the dark rays, yet RAYS_ARRAY still places them in its second half, so entry 24 is
     * 132.
     */
    public static final int SP_SUNRAY_LIGHT001 = 132;
    public static final int SP_SUNRAY_LIGHT002 = 133;
    public static final int SP_SUNRAY_LIGHT003 = 134;
    public static final int SP_SUNRAY_LIGHT004 = 135;

    public static final int SP_SUNRAY_LIGHT005 = 136;
    public static final int SP_SUNRAY_LIGHT006 = 137;
    public static final int SP_SUNRAY_LIGHT007 = 138;
    public static final int SP_SUNRAY_LIGHT008 = 139;
    public static final int SP_SUNRAY_LIGHT009 = 140;
    public static final int SP_SUNRAY_LIGHT010 = 141;
    public static final int SP_SUNRAY_LIGHT011 = 142;
    public static final int SP_SUNRAY_LIGHT012 = 143;
    public static final int SP_SUNRAY_LIGHT013 = 144;
    public static final int SP_SUNRAY_LIGHT014 = 145;
    public static final int SP_SUNRAY_LIGHT015 = 146;
    public static final int SP_SUNRAY_LIGHT016 = 147;
    public static final int SP_SUNRAY_LIGHT017 = 148;
    public static final int SP_SUNRAY_LIGHT018 = 149;
    public static final int SP_SUNRAY_LIGHT019 = 150;
    public static final int SP_SUNRAY_LIGHT020 = 151;
    public static final int SP_SUNRAY_LIGHT021 = 152;
    public static final int SP_SUNRAY_LIGHT022 = 153;
    public static final int SP_SUNRAY_LIGHT023 = 154;
    public static final int SP_SUNRAY_LIGHT024 = 155;

    /**
     * Dark rays take ids 156 to 179, so DARKnnn equals 155 + nnn. They fill RAYS_ARRAY entries 0
     * to 23, so entry 0 is 156; position in the array, not id order, separates dark from light.
     */
    public static final int SP_SUNRAY_DARK001 = 156;
    public static final int SP_SUNRAY_DARK002 = 157;
    public static final int SP_SUNRAY_DARK003 = 158;
    public static final int SP_SUNRAY_DARK004 = 159;
    public static final int SP_SUNRAY_DARK005 = 160;
    public static final int SP_SUNRAY_DARK006 = 161;
    public static final int SP_SUNRAY_DARK007 = 162;
    public static final int SP_SUNRAY_DARK008 = 163;
    public static final int SP_SUNRAY_DARK009 = 164;
    public static final int SP_SUNRAY_DARK010 = 165;
    public static final int SP_SUNRAY_DARK011 = 166;
    public static final int SP_SUNRAY_DARK012 = 167;
    public static final int SP_SUNRAY_DARK013 = 168;
    public static final int SP_SUNRAY_DARK014 = 169;
    public static final int SP_SUNRAY_DARK015 = 170;
    public static final int SP_SUNRAY_DARK016 = 171;
    public static final int SP_SUNRAY_DARK017 = 172;
    public static final int SP_SUNRAY_DARK018 = 173;
    public static final int SP_SUNRAY_DARK019 = 174;
    public static final int SP_SUNRAY_DARK020 = 175;
    public static final int SP_SUNRAY_DARK021 = 176;
    public static final int SP_SUNRAY_DARK022 = 177;
    public static final int SP_SUNRAY_DARK023 = 178;
    public static final int SP_SUNRAY_DARK024 = 179;

    /**
     * The center sprites come last, at 182 and 183, after the root sprites 180 and 181.
     */
    public static final int SP_SUNC_DARK = 182;
    public static final int SP_SUNC_LIGHT = 183;

    public static final int SP_SUN_FLARE = 131;

    public static final int SP_GF_ROOT = 180;
    public static final int SP_GF_ROOTBIAS = 181;
    /**
     * The root UIDs 4000 and 4001 match those of the other sun classes.
     */
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;

    @Override
    public void init()
    {
        // The inherited setup runs before initSun.
        super.init();
        // CELLS_SECTORS is a static field set at class load, so it is ready here even though it is
        // declared below. Its eight pairs are exactly the odd-sector entries of the Cgm1400 table,
        // from 23/1 and 33/1 through 29/7 and 21/7, with the even-sector cells left out. As in
        // Cgm1406, the last argument is true.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY,  SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }

    //pairs of cell index and sector
    private final static int[] CELLS_SECTORS = new int[]
            {
                23, 1,
                33, 1,
                51, 3,
                59, 3,
                57, 5,
                47, 5,
                29, 7,
                21, 7
            };

    //dark rays first, then light rays
    private final static int[] RAYS_ARRAY = new int[]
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
}
