/*
 * Configures one sun puzzle screen by giving fixed sprite IDs and layout tables to the inherited
 * CgedSun setup. The class declares integer IDs for its sprites and builds a (cell, sector) table
 * and an ordered ray list. Its init runs the parent setup first, then passes both tables and the
 * dark, light and flare sprite IDs to initSun under index 0. Every field is static and final, so
 * the class adds no instance state.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0714 extends CgedSun
{
    static public final int UID_SP_GF_ROOT = 4000;
    static public final int SP_GF_ROOT = 201;
    static public final int UID_SP_GF_ROOTBIAS = 4001;
    static public final int SP_GF_ROOTBIAS = 202;
    static public final int UID_SP_CGBG04 = 1002;
    static public final int SP_CGBG04 = 0;
    static public final int SP_SUN_BG = 150;
    static public final int SP_SUN_RAYS_ROOT = 151;
    static public final int SP_SUN_FLARE = 152;
    static public final int UID_GRP_SO_LKSHOOTER = 3060;
    static public final int UID_GRP_SO_LKSHOOTER1_ = 3060;
    static public final int UID_GRP_SO_LKSHOOTER2_ = 3060;
    static public final int UID_GRP_SO_LKSHOOTER3_ = 3060;
    static public final int SP_SUNC_DARK = 203;
    static public final int SP_SUNC_LIGHT = 204;
    /**
     * The 24 light ray IDs run from 153 to 176 and the 24 dark ones from 177 to 200, with no gaps,
     * so the ray sprites fill one block of 48 consecutive IDs.
     */
    static public final int SP_SUNRAY_LIGHT001 = 153;
    static public final int SP_SUNRAY_LIGHT002 = 154;
    static public final int SP_SUNRAY_LIGHT003 = 155;
    static public final int SP_SUNRAY_LIGHT004 = 156;
    static public final int SP_SUNRAY_LIGHT005 = 157;
    static public final int SP_SUNRAY_LIGHT006 = 158;
    static public final int SP_SUNRAY_LIGHT007 = 159;
    static public final int SP_SUNRAY_LIGHT008 = 160;
    static public final int SP_SUNRAY_LIGHT009 = 161;
    static public final int SP_SUNRAY_LIGHT010 = 162;
    static public final int SP_SUNRAY_LIGHT011 = 163;
    static public final int SP_SUNRAY_LIGHT012 = 164;
    static public final int SP_SUNRAY_LIGHT013 = 165;
    static public final int SP_SUNRAY_LIGHT014 = 166;
    static public final int SP_SUNRAY_LIGHT015 = 167;
    static public final int SP_SUNRAY_LIGHT016 = 168;
    static public final int SP_SUNRAY_LIGHT017 = 169;
    static public final int SP_SUNRAY_LIGHT018 = 170;
    static public final int SP_SUNRAY_LIGHT019 = 171;
    static public final int SP_SUNRAY_LIGHT020 = 172;
    static public final int SP_SUNRAY_LIGHT021 = 173;
    static public final int SP_SUNRAY_LIGHT022 = 174;
    static public final int SP_SUNRAY_LIGHT023 = 175;
    static public final int SP_SUNRAY_LIGHT024 = 176;
    static public final int SP_SUNRAY_DARK001 = 177;
    static public final int SP_SUNRAY_DARK002 = 178;
    static public final int SP_SUNRAY_DARK003 = 179;
    static public final int SP_SUNRAY_DARK004 = 180;
    static public final int SP_SUNRAY_DARK005 = 181;
    static public final int SP_SUNRAY_DARK006 = 182;
    static public final int SP_SUNRAY_DARK007 = 183;
    static public final int SP_SUNRAY_DARK008 = 184;
    static public final int SP_SUNRAY_DARK009 = 185;
    static public final int SP_SUNRAY_DARK010 = 186;
    static public final int SP_SUNRAY_DARK011 = 187;
    static public final int SP_SUNRAY_DARK012 = 188;
    static public final int SP_SUNRAY_DARK013 = 189;
    static public final int SP_SUNRAY_DARK014 = 190;
    static public final int SP_SUNRAY_DARK015 = 191;
    static public final int SP_SUNRAY_DARK016 = 192;
    static public final int SP_SUNRAY_DARK017 = 193;
    static public final int SP_SUNRAY_DARK018 = 194;
    static public final int SP_SUNRAY_DARK019 = 195;
    static public final int SP_SUNRAY_DARK020 = 196;
    static public final int SP_SUNRAY_DARK021 = 197;
    static public final int SP_SUNRAY_DARK022 = 198;
    static public final int SP_SUNRAY_DARK023 = 199;
    static public final int SP_SUNRAY_DARK024 = 200;

    private static final int CSCELL = 67;
    // pairs of (cell, sector)
    static private final int [] CELLS_SECTORS = {
        49, 0, 50, 1, 60, 1, 69, 2, 78, 3, 86, 3, 85, 4, 84, 5, 74, 5, 65, 6, 56, 7, 48, 7
    };
    /**
     * Holds 48 IDs: the 24 dark rays first at indices 0 to 23, then the 24 light rays at 24 to 47.
     * Index k+24 therefore holds the light ray with the same number as the dark ray at k. initSun
     * receives this order, not the numeric ID order.
     */
    static private final int [] RAYS_ARRAY = {
        SP_SUNRAY_DARK001,SP_SUNRAY_DARK002,SP_SUNRAY_DARK003,SP_SUNRAY_DARK004,SP_SUNRAY_DARK005,SP_SUNRAY_DARK006,SP_SUNRAY_DARK007,SP_SUNRAY_DARK008,SP_SUNRAY_DARK009,
        SP_SUNRAY_DARK010,SP_SUNRAY_DARK011,SP_SUNRAY_DARK012,SP_SUNRAY_DARK013,SP_SUNRAY_DARK014,SP_SUNRAY_DARK015,SP_SUNRAY_DARK016,SP_SUNRAY_DARK017,SP_SUNRAY_DARK018,
        SP_SUNRAY_DARK019,SP_SUNRAY_DARK020,SP_SUNRAY_DARK021,SP_SUNRAY_DARK022,SP_SUNRAY_DARK023,SP_SUNRAY_DARK024,SP_SUNRAY_LIGHT001,SP_SUNRAY_LIGHT002,SP_SUNRAY_LIGHT003,
        SP_SUNRAY_LIGHT004,SP_SUNRAY_LIGHT005,SP_SUNRAY_LIGHT006,SP_SUNRAY_LIGHT007,SP_SUNRAY_LIGHT008,SP_SUNRAY_LIGHT009,SP_SUNRAY_LIGHT010,SP_SUNRAY_LIGHT011,SP_SUNRAY_LIGHT012,
        SP_SUNRAY_LIGHT013,SP_SUNRAY_LIGHT014,SP_SUNRAY_LIGHT015,SP_SUNRAY_LIGHT016,SP_SUNRAY_LIGHT017,SP_SUNRAY_LIGHT018,SP_SUNRAY_LIGHT019,SP_SUNRAY_LIGHT020,SP_SUNRAY_LIGHT021,
        SP_SUNRAY_LIGHT022,SP_SUNRAY_LIGHT023,SP_SUNRAY_LIGHT024
    };

    @Override
    public void init()
    {
        // The base initialization runs first, so it has finished before initSun is called.
        super.init();

        // initSun is called only once here, with index 0, and the final true is passed as is.
        // CELLS_SECTORS supplies 12 (cell, sector) pairs, or 24 ints. Its sectors cover 0 to 7,
        // and sectors 1, 3, 5 and 7 each appear twice; for example, cells 50 and 60 both map to
        // sector 1.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
};
