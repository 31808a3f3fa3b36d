/*
 * Configures one sun on top of CgedSun in the same way as Cgm0656, but around a much lower central
 * cell. init runs the parent's init and then passes initSun the cell-to-sector table, 48 ray
 * sprites and the dark centre, light centre and flare ids for sun 0. The sprite ids run from 141
 * to 195 without gaps, separate from the UID values 1002, 4000 and 4001.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0693 extends CgedSun {

    public static final int UID_SP_CGBG04 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int SP_GF_ROOT = 192;
    public static final int SP_GF_ROOTBIAS = 193;
    public static final int SP_SUNRAY_LIGHT001 = 144;
    public static final int SP_SUNRAY_LIGHT002 = 145;
    public static final int SP_SUNRAY_LIGHT003 = 146;
    public static final int SP_SUNRAY_LIGHT004 = 147;
    public static final int SP_SUNRAY_LIGHT005 = 148;
    public static final int SP_SUNRAY_LIGHT006 = 149;
    public static final int SP_SUNRAY_LIGHT007 = 150;
    public static final int SP_SUNRAY_LIGHT008 = 151;
    public static final int SP_SUNRAY_LIGHT009 = 152;
    public static final int SP_SUNRAY_LIGHT010 = 153;
    public static final int SP_SUNRAY_LIGHT011 = 154;
    public static final int SP_SUNRAY_LIGHT012 = 155;
    public static final int SP_SUNRAY_LIGHT013 = 156;
    public static final int SP_SUNRAY_LIGHT014 = 157;
    public static final int SP_SUNRAY_LIGHT015 = 158;
    public static final int SP_SUNRAY_LIGHT016 = 159;
    public static final int SP_SUNRAY_LIGHT017 = 160;
    public static final int SP_SUNRAY_LIGHT018 = 161;
    public static final int SP_SUNRAY_LIGHT019 = 162;
    public static final int SP_SUNRAY_LIGHT020 = 163;
    public static final int SP_SUNRAY_LIGHT021 = 164;
    public static final int SP_SUNRAY_LIGHT022 = 165;
    public static final int SP_SUNRAY_LIGHT023 = 166;
    public static final int SP_SUNRAY_LIGHT024 = 167;
    public static final int SP_SUNRAY_DARK001 = 168;
    public static final int SP_SUNRAY_DARK002 = 169;
    public static final int SP_SUNRAY_DARK003 = 170;
    public static final int SP_SUNRAY_DARK004 = 171;
    public static final int SP_SUNRAY_DARK005 = 172;
    public static final int SP_SUNRAY_DARK006 = 173;
    public static final int SP_SUNRAY_DARK007 = 174;
    public static final int SP_SUNRAY_DARK008 = 175;
    public static final int SP_SUNRAY_DARK009 = 176;
    public static final int SP_SUNRAY_DARK010 = 177;
    public static final int SP_SUNRAY_DARK011 = 178;
    public static final int SP_SUNRAY_DARK012 = 179;
    public static final int SP_SUNRAY_DARK013 = 180;
    public static final int SP_SUNRAY_DARK014 = 181;
    public static final int SP_SUNRAY_DARK015 = 182;
    public static final int SP_SUNRAY_DARK016 = 183;
    public static final int SP_SUNRAY_DARK017 = 184;
    public static final int SP_SUNRAY_DARK018 = 185;
    public static final int SP_SUNRAY_DARK019 = 186;
    public static final int SP_SUNRAY_DARK020 = 187;
    public static final int SP_SUNRAY_DARK021 = 188;
    public static final int SP_SUNRAY_DARK022 = 189;
    public static final int SP_SUNRAY_DARK023 = 190;
    public static final int SP_SUNRAY_DARK024 = 191;
    public static final int SP_SUN_FLARE = 143;
    public static final int SP_SUNC_DARK = 194;
    public static final int SP_SUNC_LIGHT = 195;
    public static final int SP_SUN_RAYS_ROOT = 142;
    public static final int SP_SUN_BG = 141;
    /**
     * (16 + 24) / 2 = 20, so the pairs below resolve to cells 2, 3, 13, 22, 31, 39, 38, 37, 27,
     * 18, 9 and 1. CSCELL - 19 = 1 is the smallest entry, and a centre below 19 would put a
     * negative cell index in the table.
     */
    private static final int CSCELL = (16 + 24) / 2;
    // Pairs of cell index and sector index around the sun's central cell
    private static final int[] CELLS_SECTORS = {
        CSCELL - 18, 0,
        CSCELL - 17, 1,
        CSCELL - 7, 1,
        CSCELL + 2, 2,
        CSCELL + 11, 3,
        CSCELL + 19, 3,
        CSCELL + 18, 4,
        CSCELL + 17, 5,
        CSCELL + 7, 5,
        CSCELL - 2, 6,
        CSCELL - 11, 7,
        CSCELL - 19, 7
    };
    /**
     * Dark rays come first at indices 0-23 (ids 168-191), then light rays at indices 24-47 (ids
     * 144-167). This is the same dark-then-light order as the other sun classes, even though the
     * light ids are numerically lower.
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
        SP_SUNRAY_LIGHT024,};

    @Override
    public void init() {
        // Base init runs first, then the sun is set up.
        super.init();
        // Sun index 0, with SP_SUNC_DARK 194, SP_SUNC_LIGHT 195 and SP_SUN_FLARE 143. The last
        // argument is true, as in every initSun call in these classes.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }

}
