/*
 * Cgm1483 is a sun scene that lays out 24 light and 24 dark ray sprite ids plus sun-centre, flare
 * and root ids, and on init passes them with a cell-to-sector table to the inherited initSun. The
 * ids start at 117 and are derived by offset. The declaration order differs from the numeric
 * order: the GF root pair takes 167 and 168, right after the last dark ray, and the two sun-centre
 * ids take 169 and 170. RAYS_ARRAY lists dark rays before light ones, the reverse of their numeric
 * order.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1483 extends CgedSun
{
    public static final int UID_SP_CGBG02 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;

    public static final int SP_SUN_RAYS_ROOT = 117;
    /**
     * With SP_SUN_RAYS_ROOT = 117, the flare is 118 and the light rays run from 119 to 142.
     */
    public static final int SP_SUN_FLARE = SP_SUN_RAYS_ROOT + 1;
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
    public static final int SP_SUNRAY_LIGHT017 = SP_SUNRAY_LIGHT001+16;
    public static final int SP_SUNRAY_LIGHT018 = SP_SUNRAY_LIGHT001+17;
    public static final int SP_SUNRAY_LIGHT019 = SP_SUNRAY_LIGHT001+18;
    public static final int SP_SUNRAY_LIGHT020 = SP_SUNRAY_LIGHT001+19;
    public static final int SP_SUNRAY_LIGHT021 = SP_SUNRAY_LIGHT001+20;
    public static final int SP_SUNRAY_LIGHT022 = SP_SUNRAY_LIGHT001+21;
    public static final int SP_SUNRAY_LIGHT023 = SP_SUNRAY_LIGHT001+22;
    public static final int SP_SUNRAY_LIGHT024 = SP_SUNRAY_LIGHT001+23;

    /**
     * Dark rays continue at 143 and end at 166 with SP_SUNRAY_DARK024.
     */
    public static final int SP_SUNRAY_DARK001 = SP_SUNRAY_LIGHT024 + 1;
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
    public static final int SP_SUNRAY_DARK017 = SP_SUNRAY_DARK001+16;
    public static final int SP_SUNRAY_DARK018 = SP_SUNRAY_DARK001+17;
    public static final int SP_SUNRAY_DARK019 = SP_SUNRAY_DARK001+18;
    public static final int SP_SUNRAY_DARK020 = SP_SUNRAY_DARK001+19;
    public static final int SP_SUNRAY_DARK021 = SP_SUNRAY_DARK001+20;
    public static final int SP_SUNRAY_DARK022 = SP_SUNRAY_DARK001+21;
    public static final int SP_SUNRAY_DARK023 = SP_SUNRAY_DARK001+22;
    public static final int SP_SUNRAY_DARK024 = SP_SUNRAY_DARK001+23;

    /**
     * The +3 skips 167 and 168, which SP_GF_ROOT and SP_GF_ROOTBIAS below take. That gives 169 for
     * the dark centre and 170 for the light one.
     */
    public static final int SP_SUNC_DARK = SP_SUNRAY_DARK024+3;
    public static final int SP_SUNC_LIGHT = SP_SUNC_DARK+1;

    /**
     * Declared after the centre ids but numbered between the last dark ray and them. If either
     * offset changes, check that two constants do not end up sharing an id.
     */
    public static final int SP_GF_ROOT = SP_SUNRAY_DARK024+1;
    public static final int SP_GF_ROOTBIAS = SP_GF_ROOT+1;

    /** pairs of cell index and sun sector */
    private static final int[] CELLS_SECTORS =
            {49, 0, 50, 1, 60, 1,         69, 2, 78, 3, 74, 5,         65, 6, 56, 7, 48, 7};
    /**
     * 48 entries: indices 0 to 23 hold dark rays 001 to 024 and indices 24 to 47 hold light rays
     * 001 to 024. Light ray k therefore sits at index 23 + k, e.g. LIGHT001 at 24. The trailing
     * comma before the closing brace adds no element.
     */
    private static final int[] RAYS_ARRAY = {
            SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005,
            SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010,
            SP_SUNRAY_DARK011, SP_SUNRAY_DARK012, SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015,
            SP_SUNRAY_DARK016, SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019, SP_SUNRAY_DARK020,
            SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,
            SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005,
            SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010,
            SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012, SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015,
            SP_SUNRAY_LIGHT016, SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020,
            SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024,
            };

    @Override
    public void init() {
        super.init();
        // The dark centre id is passed before the light one, with SP_SUN_FLARE after both. All are
        // plain ints, so a swapped pair would still compile; the leading 0 and trailing true are
        // fixed values.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
}
