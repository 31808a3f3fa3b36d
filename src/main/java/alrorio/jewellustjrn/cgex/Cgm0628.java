/*
 * Supplies fixed tables to the inherited sun setup in the same way as Cgm0609, but with different
 * contents. It has nine alternating value/sector pairs, a ray block occupying ids 112 to 159, and
 * true instead of false as the last initSun argument. All tables are static and final, so every
 * instance sends the parent the same data.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0628 extends CgedSun
{
    public static final int UID_SP_CGBG04 = 1002,
        UID_SP_GF_ROOT = 4000, UID_SP_GF_ROOTBIAS = 4001,
        SP_GF_ROOT = 160, SP_GF_ROOTBIAS = 161;
    /**
     * Flare 111 is passed to initSun; the dark and light ids 162 and 163 follow directly after the
     * last dark ray, 159.
     */
    public static final int SP_SUN_BG = 109,
        SP_SUN_RAYS_ROOT = 110, SP_SUN_FLARE = 111,
        SP_SUNC_DARK = 162, SP_SUNC_LIGHT = 163;
    /**
     * Dark rays take 136 to 159 and light rays 112 to 135, two contiguous blocks of 24 with light
     * numbered below dark.
     */
    public static final int SP_SUNRAY_DARK001 = 136,
        SP_SUNRAY_DARK002 = 137,
        SP_SUNRAY_DARK003 = 138,
        SP_SUNRAY_DARK004 = 139,
        SP_SUNRAY_DARK005 = 140,
        SP_SUNRAY_DARK006 = 141,
        SP_SUNRAY_DARK007 = 142,
        SP_SUNRAY_DARK008 = 143,
        SP_SUNRAY_DARK009 = 144,
        SP_SUNRAY_DARK010 = 145,
        SP_SUNRAY_DARK011 = 146,
        SP_SUNRAY_DARK012 = 147,
        SP_SUNRAY_DARK013 = 148,
        SP_SUNRAY_DARK014 = 149,
        SP_SUNRAY_DARK015 = 150,
        SP_SUNRAY_DARK016 = 151,
        SP_SUNRAY_DARK017 = 152,
        SP_SUNRAY_DARK018 = 153,
        SP_SUNRAY_DARK019 = 154,
        SP_SUNRAY_DARK020 = 155,
        SP_SUNRAY_DARK021 = 156,
        SP_SUNRAY_DARK022 = 157,
        SP_SUNRAY_DARK023 = 158,
        SP_SUNRAY_DARK024 = 159;
    public static final int SP_SUNRAY_LIGHT001 = 112,
        SP_SUNRAY_LIGHT002 = 113,
        SP_SUNRAY_LIGHT003 = 114,
        SP_SUNRAY_LIGHT004 = 115,
        SP_SUNRAY_LIGHT005 = 116,
        SP_SUNRAY_LIGHT006 = 117,
        SP_SUNRAY_LIGHT007 = 118,
        SP_SUNRAY_LIGHT008 = 119,
        SP_SUNRAY_LIGHT009 = 120,
        SP_SUNRAY_LIGHT010 = 121,
        SP_SUNRAY_LIGHT011 = 122,
        SP_SUNRAY_LIGHT012 = 123,
        SP_SUNRAY_LIGHT013 = 124,
        SP_SUNRAY_LIGHT014 = 125,
        SP_SUNRAY_LIGHT015 = 126,
        SP_SUNRAY_LIGHT016 = 127,
        SP_SUNRAY_LIGHT017 = 128,
        SP_SUNRAY_LIGHT018 = 129,
        SP_SUNRAY_LIGHT019 = 130,
        SP_SUNRAY_LIGHT020 = 131,
        SP_SUNRAY_LIGHT021 = 132,
        SP_SUNRAY_LIGHT022 = 133,
        SP_SUNRAY_LIGHT023 = 134,
        SP_SUNRAY_LIGHT024 = 135;

    private static final int CSCELL = 13;
    /**
     * Eighteen values form nine pairs, each value followed by its sector. Sectors run 1 to 7 here,
     * and sector 0 never appears, unlike in Cgm0609. Sectors 3 and 5 appear twice (24 and 32, then
     * 30 and 20).
     */
    private static final int[] CELLS_SECTORS=
    {
        6, 1, 15, 2, 24, 3, 32, 3, 31, 4,
        30, 5, 20, 5, 11, 6, 2, 7
    };
    /**
     * Index 0 holds 136 and index 24 holds 112, so the light ids fill slots 24 to 47 even though
     * their numbers are lower.
     */
    private static final int[] RAYS_ARRAY=
    {
        SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003,
        SP_SUNRAY_DARK004, SP_SUNRAY_DARK005, SP_SUNRAY_DARK006,
        SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009,
        SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
        SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015,
        SP_SUNRAY_DARK016, SP_SUNRAY_DARK017, SP_SUNRAY_DARK018,
        SP_SUNRAY_DARK019, SP_SUNRAY_DARK020, SP_SUNRAY_DARK021,
        SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,
        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003,
        SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006,
        SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009,
        SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012,
        SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015,
        SP_SUNRAY_LIGHT016, SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018,
        SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020, SP_SUNRAY_LIGHT021,
        SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024
    };

    @Override
    public void init()
    {
        // Inherited init runs before the tables are passed, keeping the parent's setup first.
        super.init();
        // The final true is the only argument that differs from Cgm0609 and Cgm0646, which both
        // pass false; the rest follows the same layout.
        super.initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }

}
