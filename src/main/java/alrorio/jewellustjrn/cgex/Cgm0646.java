/*
 * Supplies the inherited sun setup with twelve alternating value/sector pairs and a larger ray
 * table of 64 ids, 32 dark then 32 light, along with the dark, light and flare ids. It follows the
 * same init sequence and the same false final argument as Cgm0609, differing only in table
 * contents. All data is static and final, so every instance passes identical values.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0646 extends CgedSun
{
    public static final int UID_SP_CGBG03 = 1002,
        UID_SP_GF_ROOT = 4000,
        SP_GF_ROOT = 201;
    /**
     * Flare 136 sits directly below the light block, which starts at 137, and the dark and light
     * ids 202 and 203 follow the root at 201.
     */
    public static final int SP_SUN_FLARE = 136, SP_SUNC_DARK = 202, SP_SUNC_LIGHT = 203;
    /**
     * Thirty-two dark ids run from 169 to 200 with no gaps. RAYS_ARRAY lists each name explicitly,
     * so a new constant is not picked up unless it is also added there.
     */
    public static final int SP_SUNRAY_DARK001 = 169,
        SP_SUNRAY_DARK002 = 170,
        SP_SUNRAY_DARK003 = 171,
        SP_SUNRAY_DARK004 = 172,
        SP_SUNRAY_DARK005 = 173,
        SP_SUNRAY_DARK006 = 174,
        SP_SUNRAY_DARK007 = 175,
        SP_SUNRAY_DARK008 = 176,
        SP_SUNRAY_DARK009 = 177,
        SP_SUNRAY_DARK010 = 178,
        SP_SUNRAY_DARK011 = 179,
        SP_SUNRAY_DARK012 = 180,
        SP_SUNRAY_DARK013 = 181,
        SP_SUNRAY_DARK014 = 182,
        SP_SUNRAY_DARK015 = 183,
        SP_SUNRAY_DARK016 = 184,
        SP_SUNRAY_DARK017 = 185,
        SP_SUNRAY_DARK018 = 186,
        SP_SUNRAY_DARK019 = 187,
        SP_SUNRAY_DARK020 = 188,
        SP_SUNRAY_DARK021 = 189,
        SP_SUNRAY_DARK022 = 190,
        SP_SUNRAY_DARK023 = 191,
        SP_SUNRAY_DARK024 = 192,
        SP_SUNRAY_DARK025 = 193,
        SP_SUNRAY_DARK026 = 194,
        SP_SUNRAY_DARK027 = 195,
        SP_SUNRAY_DARK028 = 196,
        SP_SUNRAY_DARK029 = 197,
        SP_SUNRAY_DARK030 = 198,
        SP_SUNRAY_DARK031 = 199,
        SP_SUNRAY_DARK032 = 200;
                    
    /**
     * Light ids 137 to 168 lie just below the dark block, so the two blocks together cover 137 to
     * 200 without overlap.
     */
    public static final int SP_SUNRAY_LIGHT001 = 137,
        SP_SUNRAY_LIGHT002 = 138,
        SP_SUNRAY_LIGHT003 = 139,
        SP_SUNRAY_LIGHT004 = 140,
        SP_SUNRAY_LIGHT005 = 141,
        SP_SUNRAY_LIGHT006 = 142,
        SP_SUNRAY_LIGHT007 = 143,
        SP_SUNRAY_LIGHT008 = 144,
        SP_SUNRAY_LIGHT009 = 145,
        SP_SUNRAY_LIGHT010 = 146,
        SP_SUNRAY_LIGHT011 = 147,
        SP_SUNRAY_LIGHT012 = 148,
        SP_SUNRAY_LIGHT013 = 149,
        SP_SUNRAY_LIGHT014 = 150,
        SP_SUNRAY_LIGHT015 = 151,
        SP_SUNRAY_LIGHT016 = 152,
        SP_SUNRAY_LIGHT017 = 153,
        SP_SUNRAY_LIGHT018 = 154,
        SP_SUNRAY_LIGHT019 = 155,
        SP_SUNRAY_LIGHT020 = 156,
        SP_SUNRAY_LIGHT021 = 157,
        SP_SUNRAY_LIGHT022 = 158,
        SP_SUNRAY_LIGHT023 = 159,
        SP_SUNRAY_LIGHT024 = 160,
        SP_SUNRAY_LIGHT025 = 161,
        SP_SUNRAY_LIGHT026 = 162,
        SP_SUNRAY_LIGHT027 = 163,
        SP_SUNRAY_LIGHT028 = 164,
        SP_SUNRAY_LIGHT029 = 165,
        SP_SUNRAY_LIGHT030 = 166,
        SP_SUNRAY_LIGHT031 = 167,
        SP_SUNRAY_LIGHT032 = 168;

    private static final int CSCELL = 40;
    /**
     * Twelve value/sector pairs with even-position values between 21 and 59. Sectors climb in
     * order from 0 to 7, and 1, 3, 5 and 7 each get two values; for example, sector 5 gets 57 and
     * 47.
     */
    private static final int[] CELLS_SECTORS=
    {
        22, 0, 23, 1, 33, 1, 42, 2, 51, 3, 59, 3, 58, 4, 57, 5,
        47, 5, 38, 6, 29, 7, 21, 7
    };
    /**
     * Rows of four keep the dark ids at indices 0 to 31 and the light ids at 32 to 63. Index 0 is
     * 169, index 32 is 137 and index 63 is 168.
     */
    private static final int[] RAYS_ARRAY=
    {
        SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004,
        SP_SUNRAY_DARK005, SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008,
        SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
        SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016,
        SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019, SP_SUNRAY_DARK020,
        SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,
        SP_SUNRAY_DARK025, SP_SUNRAY_DARK026, SP_SUNRAY_DARK027, SP_SUNRAY_DARK028,
        SP_SUNRAY_DARK029, SP_SUNRAY_DARK030, SP_SUNRAY_DARK031, SP_SUNRAY_DARK032,
        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004,
        SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008,
        SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012,
        SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016,
        SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020,
        SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024,
        SP_SUNRAY_LIGHT025, SP_SUNRAY_LIGHT026, SP_SUNRAY_LIGHT027, SP_SUNRAY_LIGHT028,
        SP_SUNRAY_LIGHT029, SP_SUNRAY_LIGHT030, SP_SUNRAY_LIGHT031, SP_SUNRAY_LIGHT032
    };

    @Override
    public void init()
    {
        // Base init runs first, as in the other sun classes.
        super.init();
        // Same argument layout as Cgm0609; only the table sizes differ, with 64 ray ids here
        // against 48 there.
        super.initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
    }

}
