/*
 * Supplies fixed sprite-id tables to the inherited sun setup when init runs. These are twelve
 * alternating value/sector pairs and 48 ray ids, passed along with the dark, light and flare ids.
 * All of this data is static and final, so every instance hands the parent identical tables. The
 * only per-instance work is the order of the two calls in init.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0609 extends CgedSun
{
    /**
     * The UIDs 1002 and 4000 recur unchanged in the sibling classes, while plain sprite ids such
     * as 173 and 174 differ from class to class.
     */
    public static final int UID_SP_CGBG04 = 1002,
        UID_SP_GF_ROOT = 4000, UID_SP_GF_ROOTBIAS = 4001,
        SP_GF_ROOT = 173, SP_GF_ROOTBIAS = 174;
    public static final int SP_SUN_RAYS_ROOT = 123,
        SP_SUN_FLARE = 124, SP_SUNC_DARK = 175, SP_SUNC_LIGHT = 176;
    /**
     * Dark ray ids run consecutively from 149 to 172, directly above the light block 125 to 148,
     * so each group of 24 is contiguous.
     */
    public static final int SP_SUNRAY_DARK001 = 149,
        SP_SUNRAY_DARK002 = 150,
        SP_SUNRAY_DARK003 = 151,
        SP_SUNRAY_DARK004 = 152,
        SP_SUNRAY_DARK005 = 153,
        SP_SUNRAY_DARK006 = 154,
        SP_SUNRAY_DARK007 = 155,
        SP_SUNRAY_DARK008 = 156,
        SP_SUNRAY_DARK009 = 157,
        SP_SUNRAY_DARK010 = 158,
        SP_SUNRAY_DARK011 = 159,
        SP_SUNRAY_DARK012 = 160,
        SP_SUNRAY_DARK013 = 161,
        SP_SUNRAY_DARK014 = 162,
        SP_SUNRAY_DARK015 = 163,
        SP_SUNRAY_DARK016 = 164,
        SP_SUNRAY_DARK017 = 165,
        SP_SUNRAY_DARK018 = 166,
        SP_SUNRAY_DARK019 = 167,
        SP_SUNRAY_DARK020 = 168,
        SP_SUNRAY_DARK021 = 169,
        SP_SUNRAY_DARK022 = 170,
        SP_SUNRAY_DARK023 = 171,
        SP_SUNRAY_DARK024 = 172;
    public static final int SP_SUNRAY_LIGHT001 = 125,
        SP_SUNRAY_LIGHT002 = 126,
        SP_SUNRAY_LIGHT003 = 127,
        SP_SUNRAY_LIGHT004 = 128,
        SP_SUNRAY_LIGHT005 = 129,
        SP_SUNRAY_LIGHT006 = 130,
        SP_SUNRAY_LIGHT007 = 131,
        SP_SUNRAY_LIGHT008 = 132,
        SP_SUNRAY_LIGHT009 = 133,
        SP_SUNRAY_LIGHT010 = 134,
        SP_SUNRAY_LIGHT011 = 135,
        SP_SUNRAY_LIGHT012 = 136,
        SP_SUNRAY_LIGHT013 = 137,
        SP_SUNRAY_LIGHT014 = 138,
        SP_SUNRAY_LIGHT015 = 139,
        SP_SUNRAY_LIGHT016 = 140,
        SP_SUNRAY_LIGHT017 = 141,
        SP_SUNRAY_LIGHT018 = 142,
        SP_SUNRAY_LIGHT019 = 143,
        SP_SUNRAY_LIGHT020 = 144,
        SP_SUNRAY_LIGHT021 = 145,
        SP_SUNRAY_LIGHT022 = 146,
        SP_SUNRAY_LIGHT023 = 147,
        SP_SUNRAY_LIGHT024 = 148;

    private static final int CSCELL = 31;
    /**
     * Read as alternating pairs: pair k sits at positions 2k and 2k+1, so pair 2 is 24 with sector
     * 1. Even positions hold values from 12 to 50, and odd positions hold a sector that climbs
     * from 0 to 7 and never falls. Sectors 1, 3, 5 and 7 appear twice, the others once.
     */
    private static final int[] CELLS_SECTORS=
    {
        13, 0, 14, 1, 24, 1, 33, 2, 42, 3,
        50, 3, 49, 4, 48, 5, 38, 5, 29, 6,
        20, 7, 12, 7
    };
    /**
     * Position here, not numeric value, fixes each ray's slot: index 0 is 149 and index 24 is 125,
     * so all 24 dark ids come before the 24 light ids.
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
        // Runs the inherited init before handing over the tables, so the parent's own setup comes
        // first.
        super.init();
        // Passes 0 first and false last; Cgm0628 uses the same argument layout but passes true as
        // the final value.
        super.initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
    }

}
