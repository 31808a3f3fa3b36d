/*
 * Cgm1496 is a smaller sun scene with 16 light and 16 dark ray ids, and on init passes them with a
 * cell-to-sector table to the inherited initSun. Ids start at 108 with the sun background. Light
 * rays take 111 to 126, dark rays 127 to 142, SP_GF_ROOT takes 143, and the sun-centre pair takes
 * 144 and 145. RAYS_ARRAY again lists dark rays first.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1496 extends CgedSun
{
    public static final int UID_SP_CGBG03 = 1002;  // bg
    public static final int UID_SP_GF_ROOT = 4000;

    public static final int SP_SUN_BG = 108;
    public static final int SP_SUN_RAYS_ROOT = SP_SUN_BG + 1;
    public static final int SP_SUN_FLARE = SP_SUN_RAYS_ROOT + 1;
    /**
     * SP_SUN_FLARE is 110, so light rays run from 111 to 126.
     */
    public static final int SP_SUNRAY_LIGHT001 = SP_SUN_FLARE+1;
    public static final int SP_SUNRAY_LIGHT002 = SP_SUNRAY_LIGHT001+1;
    public static final int SP_SUNRAY_LIGHT003 = SP_SUNRAY_LIGHT001+2;
    public static final int SP_SUNRAY_LIGHT004 = SP_SUNRAY_LIGHT001+3;
    public static final int SP_SUNRAY_LIGHT005 = SP_SUNRAY_LIGHT001+4;
    public static final int SP_SUNRAY_LIGHT006 = SP_SUNRAY_LIGHT001+5;
    public static final int SP_SUNRAY_LIGHT007 = SP_SUNRAY_LIGHT001+6;
    public static final int SP_SUNRAY_LIGHT008 = SP_SUNRAY_LIGHT001+7;
    public static final int SP_SUNRAY_LIGHT009 = SP_SUNRAY_LIGHT001+8;
    public static final int SP_SUNRAY_LIGHT010 = SP_SUNRAY_LIGHT001+9;
    public static final int SP_SUNRAY_LIGHT011 = SP_SUNRAY_LIGHT001+10;
    public static final int SP_SUNRAY_LIGHT012 = SP_SUNRAY_LIGHT001+11;
    public static final int SP_SUNRAY_LIGHT013 = SP_SUNRAY_LIGHT001+12;
    public static final int SP_SUNRAY_LIGHT014 = SP_SUNRAY_LIGHT001+13;
    public static final int SP_SUNRAY_LIGHT015 = SP_SUNRAY_LIGHT001+14;
    public static final int SP_SUNRAY_LIGHT016 = SP_SUNRAY_LIGHT001+15;

    /**
     * Dark rays run from 127 to 142.
     */
    public static final int SP_SUNRAY_DARK001 = SP_SUNRAY_LIGHT016 + 1;
    public static final int SP_SUNRAY_DARK002 = SP_SUNRAY_DARK001+1;
    public static final int SP_SUNRAY_DARK003 = SP_SUNRAY_DARK001+2;
    public static final int SP_SUNRAY_DARK004 = SP_SUNRAY_DARK001+3;
    public static final int SP_SUNRAY_DARK005 = SP_SUNRAY_DARK001+4;
    public static final int SP_SUNRAY_DARK006 = SP_SUNRAY_DARK001+5;
    public static final int SP_SUNRAY_DARK007 = SP_SUNRAY_DARK001+6;
    public static final int SP_SUNRAY_DARK008 = SP_SUNRAY_DARK001+7;
    public static final int SP_SUNRAY_DARK009 = SP_SUNRAY_DARK001+8;
    public static final int SP_SUNRAY_DARK010 = SP_SUNRAY_DARK001+9;
    public static final int SP_SUNRAY_DARK011 = SP_SUNRAY_DARK001+10;
    public static final int SP_SUNRAY_DARK012 = SP_SUNRAY_DARK001+11;
    public static final int SP_SUNRAY_DARK013 = SP_SUNRAY_DARK001+12;
    public static final int SP_SUNRAY_DARK014 = SP_SUNRAY_DARK001+13;
    public static final int SP_SUNRAY_DARK015 = SP_SUNRAY_DARK001+14;
    public static final int SP_SUNRAY_DARK016 = SP_SUNRAY_DARK001+15;

    /**
     * The +2 leaves 143 free for SP_GF_ROOT below, so the dark centre is 144 and the light one
     * 145. With no root-bias id here, one skipped value is enough.
     */
    public static final int SP_SUNC_DARK = SP_SUNRAY_DARK016+2;
    public static final int SP_SUNC_LIGHT = SP_SUNC_DARK+1;

    public static final int SP_GF_ROOT = SP_SUNRAY_DARK016+1;

    /** pairs of cell index and sun sector */
    private static final int[] CELLS_SECTORS =
            {15, 2, 24, 3, 32, 3,         31, 4, 30, 5,         20, 5, 11, 6};
    /**
     * 32 entries: dark rays fill indices 0 to 15 and light rays 16 to 31, so light ray k sits at
     * index 15 + k.
     */
    private static final int[] RAYS_ARRAY = {
            SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005,
            SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010,
            SP_SUNRAY_DARK011, SP_SUNRAY_DARK012, SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015,
            SP_SUNRAY_DARK016,
            SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005,
            SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010,
            SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012, SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015,
            SP_SUNRAY_LIGHT016
            };

    @Override
    public void init() {
        super.init();
        // The arguments are in the same order and use the same fixed 0 and true as the other sun
        // scenes; only the tables and ids differ.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
}
