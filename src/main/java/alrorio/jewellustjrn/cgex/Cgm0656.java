/*
 * Configures a single sun on top of CgedSun by handing fixed sprite ids and a cell-to-sector table
 * to initSun once, from init. init first runs the parent's init and then calls initSun for sun 0.
 * That call gets the cell table, a 48-entry ray list, the dark and light centre sprites and the
 * flare sprite. The sprite constants fill ids 145 to 199 without gaps, apart from the UID values
 * 1002, 4000 and 4001. Only the ids listed in RAYS_ARRAY or passed directly to initSun take part
 * in that call.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0656 extends CgedSun {

    public static final int UID_SP_CGBG04 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int SP_GF_ROOT = 196;
    public static final int SP_GF_ROOTBIAS = 197;
    public static final int SP_SUNRAY_LIGHT001 = 148;
    public static final int SP_SUNRAY_LIGHT002 = 149;
    public static final int SP_SUNRAY_LIGHT003 = 150;
    public static final int SP_SUNRAY_LIGHT004 = 151;
    public static final int SP_SUNRAY_LIGHT005 = 152;
    public static final int SP_SUNRAY_LIGHT006 = 153;
    public static final int SP_SUNRAY_LIGHT007 = 154;
    public static final int SP_SUNRAY_LIGHT008 = 155;
    public static final int SP_SUNRAY_LIGHT009 = 156;
    public static final int SP_SUNRAY_LIGHT010 = 157;
    public static final int SP_SUNRAY_LIGHT011 = 158;
    public static final int SP_SUNRAY_LIGHT012 = 159;
    public static final int SP_SUNRAY_LIGHT013 = 160;
    public static final int SP_SUNRAY_LIGHT014 = 161;
    public static final int SP_SUNRAY_LIGHT015 = 162;
    public static final int SP_SUNRAY_LIGHT016 = 163;
    public static final int SP_SUNRAY_LIGHT017 = 164;
    public static final int SP_SUNRAY_LIGHT018 = 165;
    public static final int SP_SUNRAY_LIGHT019 = 166;
    public static final int SP_SUNRAY_LIGHT020 = 167;
    public static final int SP_SUNRAY_LIGHT021 = 168;
    public static final int SP_SUNRAY_LIGHT022 = 169;
    public static final int SP_SUNRAY_LIGHT023 = 170;
    public static final int SP_SUNRAY_LIGHT024 = 171;
    public static final int SP_SUNRAY_DARK001 = 172;
    public static final int SP_SUNRAY_DARK002 = 173;
    public static final int SP_SUNRAY_DARK003 = 174;
    public static final int SP_SUNRAY_DARK004 = 175;
    public static final int SP_SUNRAY_DARK005 = 176;
    public static final int SP_SUNRAY_DARK006 = 177;
    public static final int SP_SUNRAY_DARK007 = 178;
    public static final int SP_SUNRAY_DARK008 = 179;
    public static final int SP_SUNRAY_DARK009 = 180;
    public static final int SP_SUNRAY_DARK010 = 181;
    public static final int SP_SUNRAY_DARK011 = 182;
    public static final int SP_SUNRAY_DARK012 = 183;
    public static final int SP_SUNRAY_DARK013 = 184;
    public static final int SP_SUNRAY_DARK014 = 185;
    public static final int SP_SUNRAY_DARK015 = 186;
    public static final int SP_SUNRAY_DARK016 = 187;
    public static final int SP_SUNRAY_DARK017 = 188;
    public static final int SP_SUNRAY_DARK018 = 189;
    public static final int SP_SUNRAY_DARK019 = 190;
    public static final int SP_SUNRAY_DARK020 = 191;
    public static final int SP_SUNRAY_DARK021 = 192;
    public static final int SP_SUNRAY_DARK022 = 193;
    public static final int SP_SUNRAY_DARK023 = 194;
    public static final int SP_SUNRAY_DARK024 = 195;
    public static final int SP_SUN_FLARE = 147;
    public static final int SP_SUNC_DARK = 198;
    public static final int SP_SUNC_LIGHT = 199;
    public static final int SP_SUN_RAYS_ROOT = 146;
    public static final int SP_SUN_BG = 145;
    /**
     * With CSCELL = 58 the twelve pairs below resolve to cells 40, 41, 51, 60, 69, 77, 76, 75, 65,
     * 56, 47 and 39. Sectors 1, 3, 5 and 7 get two cells each, and sectors 0, 2, 4 and 6 get one
     * each. Changing this value shifts every cell by the same amount. CSCELL - 19 is the smallest
     * entry, so a centre below 19 would put a negative cell index in the table.
     */
    private static final int CSCELL = 58;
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
     * Dark rays come first, at indices 0-23 with ids 172-195, and light rays follow at indices
     * 24-47 with ids 148-171, so array order is not id order. Each of the 48 ray ids appears
     * exactly once.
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
        // The base class's own init runs before the sun is configured, and keeping this call first
        // preserves that order for initSun.
        super.init();
        // Index 0 is the only sun here, while Cgm0670 also uses index 1. The remaining arguments
        // are the cell table, the 48 rays, SP_SUNC_DARK 198, SP_SUNC_LIGHT 199 and SP_SUN_FLARE
        // 147, and the final flag is passed as true.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }

}
