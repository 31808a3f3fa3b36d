/*
 * Configures a CgedSun display from constants. These are sprite indexes for a background, a ray
 * root, 16 dark and 16 light rays, a flare, and dark and light centre sprites. init runs the
 * inherited setup and then calls initSun with a small cell-to-sector table, the ray list and the
 * centre and flare sprites, passing true as the last flag.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Визуальное представление солнца битвы
 */
public class Cgm0452 extends CgedSun
{
    public final static int SP_GF_ROOT			= 184;
    public final static int SP_GF_ROOTBIAS		= 185;
    /**
     * Values are not in declaration order. The background is 149 and the ray root 150, the flare
     * 151 sits between them and the rays, the rays fill 152–183, the root sprites are 184–185 and
     * the centre sprites are 186–187.
     */
    public final static int SP_SUN_BG			= 149;
    public final static int SP_SUN_RAYS_ROOT	= 150;
    public final static int SP_SUNRAY_LIGHT001	= 152;
    public final static int SP_SUNRAY_LIGHT002	= 153;
    public final static int SP_SUNRAY_LIGHT003	= 154;
    public final static int SP_SUNRAY_LIGHT004	= 155;
    public final static int SP_SUNRAY_LIGHT005	= 156;
    public final static int SP_SUNRAY_LIGHT006	= 157;
    public final static int SP_SUNRAY_LIGHT007	= 158;
    public final static int SP_SUNRAY_LIGHT008	= 159;
    public final static int SP_SUNRAY_LIGHT009	= 160;
    public final static int SP_SUNRAY_LIGHT010	= 161;
    public final static int SP_SUNRAY_LIGHT011	= 162;
    public final static int SP_SUNRAY_LIGHT012	= 163;
    public final static int SP_SUNRAY_LIGHT013	= 164;
    public final static int SP_SUNRAY_LIGHT014	= 165;
    public final static int SP_SUNRAY_LIGHT015	= 166;
    public final static int SP_SUNRAY_LIGHT016	= 167;
    public final static int SP_SUNRAY_DARK001	= 168;
    public final static int SP_SUNRAY_DARK002	= 169;
    public final static int SP_SUNRAY_DARK003	= 170;
    public final static int SP_SUNRAY_DARK004	= 171;
    public final static int SP_SUNRAY_DARK005	= 172;
    public final static int SP_SUNRAY_DARK006	= 173;
    public final static int SP_SUNRAY_DARK007	= 174;
    public final static int SP_SUNRAY_DARK008	= 175;
    public final static int SP_SUNRAY_DARK009	= 176;
    public final static int SP_SUNRAY_DARK010	= 177;
    public final static int SP_SUNRAY_DARK011	= 178;
    public final static int SP_SUNRAY_DARK012	= 179;
    public final static int SP_SUNRAY_DARK013	= 180;
    public final static int SP_SUNRAY_DARK014	= 181;
    public final static int SP_SUNRAY_DARK015	= 182;
    public final static int SP_SUNRAY_DARK016	= 183;
    public final static int SP_SUN_FLARE		= 151;
    public final static int SP_SUNC_DARK		= 186;
    public final static int SP_SUNC_LIGHT		= 187;

    public final static int UID_SP_GF_ROOT		= 4000;
    public final static int UID_SP_GF_ROOTBIAS	= 4001;
    public final static int UID_SP_CGBG04		= 1002;

    private static final int CSCELL = 49;

    /**
     * (cell, sector) pairs read two at a time: cells 32 and 42 go to sector 1, and cells 38 and 30
     * go to sector 7. No other sector is given a cell in this table.
     */
    private static final int[] CELLS_SECTORS =
    {
        32, 1,
        42, 1,
        38, 7,
        30, 7
    };
    /**
     * 32 entries: all 16 dark rays first, then all 16 light ones. Index i holds DARK(i+1) and
     * index i + 16 holds LIGHT(i+1); for example, index 3 is DARK004 and index 19 is LIGHT004.
     */
    private static final int[] RAYS_ARRAY =
    {
        SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005,
        SP_SUNRAY_DARK006, SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010,
        SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
        SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016,
        SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005,
        SP_SUNRAY_LIGHT006, SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010,
        SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012, SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015,
        SP_SUNRAY_LIGHT016
    };

    /**
     * Passes 0 as the first argument and true as the last; Cgm0455 makes the same call with false.
     */
    @Override
    public void init()
    {
        super.init();
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
}
