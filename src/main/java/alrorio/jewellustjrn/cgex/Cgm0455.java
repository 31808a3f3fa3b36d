/*
 * Configures a CgedSun display with 24 dark and 24 light rays. init runs the inherited setup, then
 * calls initSun with a table mapping twelve cells to sectors, the ray list, the centre and flare
 * sprites, and false as the last flag. Apart from the constants and that flag, it follows the same
 * setup as Cgm0452.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Визуальное представление солнца битвы.
 */
public class Cgm0455 extends CgedSun
{
    /**
     * Values again skip around the names. The background is 136, the ray root 137 and the flare
     * 138; light rays fill 139–162 and dark rays 163–186. The root sprites come after the rays at
     * 187–188, and the centre sprites are 189–190.
     */
    public final static int SP_GF_ROOT			= 187;
    public final static int SP_GF_ROOTBIAS		= 188;
    public final static int SP_SUN_BG			= 136;
    public final static int SP_SUN_RAYS_ROOT	= 137;
    public final static int SP_SUNRAY_LIGHT001	= 139;
    public final static int SP_SUNRAY_LIGHT002	= 140;
    public final static int SP_SUNRAY_LIGHT003	= 141;
    public final static int SP_SUNRAY_LIGHT004	= 142;
    public final static int SP_SUNRAY_LIGHT005	= 143;
    public final static int SP_SUNRAY_LIGHT006	= 144;
    public final static int SP_SUNRAY_LIGHT007	= 145;
    public final static int SP_SUNRAY_LIGHT008	= 146;
    public final static int SP_SUNRAY_LIGHT009	= 147;
    public final static int SP_SUNRAY_LIGHT010	= 148;
    public final static int SP_SUNRAY_LIGHT011	= 149;
    public final static int SP_SUNRAY_LIGHT012	= 150;
    public final static int SP_SUNRAY_LIGHT013	= 151;
    public final static int SP_SUNRAY_LIGHT014	= 152;
    public final static int SP_SUNRAY_LIGHT015	= 153;
    public final static int SP_SUNRAY_LIGHT016	= 154;
    public final static int SP_SUNRAY_LIGHT017	= 155;
    public final static int SP_SUNRAY_LIGHT018	= 156;
    public final static int SP_SUNRAY_LIGHT019	= 157;
    public final static int SP_SUNRAY_LIGHT020	= 158;
    public final static int SP_SUNRAY_LIGHT021	= 159;
    public final static int SP_SUNRAY_LIGHT022	= 160;
    public final static int SP_SUNRAY_LIGHT023	= 161;
    public final static int SP_SUNRAY_LIGHT024	= 162;
    public final static int SP_SUNRAY_DARK001	= 163;
    public final static int SP_SUNRAY_DARK002	= 164;
    public final static int SP_SUNRAY_DARK003	= 165;
    public final static int SP_SUNRAY_DARK004	= 166;
    public final static int SP_SUNRAY_DARK005	= 167;
    public final static int SP_SUNRAY_DARK006	= 168;
    public final static int SP_SUNRAY_DARK007	= 169;
    public final static int SP_SUNRAY_DARK008	= 170;
    public final static int SP_SUNRAY_DARK009	= 171;
    public final static int SP_SUNRAY_DARK010	= 172;
    public final static int SP_SUNRAY_DARK011	= 173;
    public final static int SP_SUNRAY_DARK012	= 174;
    public final static int SP_SUNRAY_DARK013	= 175;
    public final static int SP_SUNRAY_DARK014	= 176;
    public final static int SP_SUNRAY_DARK015	= 177;
    public final static int SP_SUNRAY_DARK016	= 178;
    public final static int SP_SUNRAY_DARK017	= 179;
    public final static int SP_SUNRAY_DARK018	= 180;
    public final static int SP_SUNRAY_DARK019	= 181;
    public final static int SP_SUNRAY_DARK020	= 182;
    public final static int SP_SUNRAY_DARK021	= 183;
    public final static int SP_SUNRAY_DARK022	= 184;
    public final static int SP_SUNRAY_DARK023	= 185;
    public final static int SP_SUNRAY_DARK024	= 186;
    public final static int SP_SUN_FLARE		= 138;
    public final static int SP_SUNC_DARK		= 189;
    public final static int SP_SUNC_LIGHT		= 190;

    public final static int UID_SP_GF_ROOT		= 4000;
    public final static int UID_SP_GF_ROOTBIAS	= 4001;
    public final static int UID_SP_CGBG04		= 1002;
    public final static int UID_GRP_SO_STONEEMT	= 3020;
    /**
     * 3020 + 1 = 3021, derived from the group UID so the two stay in step.
     */
    public final static int UID_SP_SO_STEMT_2LAVA = UID_GRP_SO_STONEEMT + 1;

    private static final int CSCELL = 40;

    /**
     * Twelve (cell, sector) pairs that cover all eight sectors 0–7. Sectors 0, 2, 4 and 6 get one
     * cell each (22, 42, 58, 38). Sectors 1, 3, 5 and 7 get two each (23/33, 51/59, 57/47, 29/21).
     * These are the same cells, with the same sector numbers, that Cgm0430 uses for its chains.
     */
    private static final int[] CELLS_SECTORS =
    {
        22, 0,
        23, 1,
        33, 1,
        42, 2,
        51, 3,
        59, 3,
        58, 4,
        57, 5,
        47, 5,
        38, 6,
        29, 7,
        21, 7
    };
    /**
     * 48 entries: all 24 dark rays, then all 24 light ones. Index i holds DARK(i+1) and index i +
     * 24 holds LIGHT(i+1); for example, index 0 is DARK001 and index 24 is LIGHT001.
     */
    private static final int[] RAYS_ARRAY =
    {
        SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005,
        SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010,
        SP_SUNRAY_DARK011, SP_SUNRAY_DARK012, SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015,
        SP_SUNRAY_DARK016, SP_SUNRAY_DARK017, SP_SUNRAY_DARK018, SP_SUNRAY_DARK019, SP_SUNRAY_DARK020,
        SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,
        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005,
        SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010,
        SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012, SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015,
        SP_SUNRAY_LIGHT016, SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018, SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020,
        SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024
    };

    /**
     * Same call shape as Cgm0452, but the final flag is false here.
     */
    @Override
    public void init()
    {
        super.init();
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
    }
}
