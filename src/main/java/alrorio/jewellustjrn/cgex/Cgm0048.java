/*
 * Sets up a fourth sun drawing on CgedSun with 16 dark and 16 light ray sprites, two glows and a
 * background sprite number. These are passed to initSun after the base init. Its cell table is the
 * sparsest shown, with one cell in each even sector only. The final flag is true.
 */
package alrorio.jewellustjrn.cgex;

/*
 * 绘图负责类。
 */
public class Cgm0048 extends CgedSun {
    /*
     * UID。
     */
    public static final int UID_SP_CGBG03   = 1002;
    /*
     * SP_GF_ROOT NO.
     */
    public static final int SP_GF_ROOT      = 185;
    /**
     * The UIDs repeat the shared values 1002 and 4000. The root is 185, and the glows follow at
     * 186 and 187.
     */
    public static final int UID_SP_GF_ROOT  = 4000;
    /*
     * SUN设置。
     */
    /*
     * 所在背景。
     */
    public static final int SP_SUN_BG   = 150;
    /*
     * 深色光晕。
     */
    public static final int SP_SUNC_DARK    = 186;
    /*
     * 浅色光晕。
     */
    public static final int SP_SUNC_LIGHT   = 187;
    /*
     * 深色光线1。
     */
    public static final int SP_SUNRAY_DARK001   = 169;
    /*
     * 深色光线2。
     */
    public static final int SP_SUNRAY_DARK002   = 170;
    /*
     * 深色光线3。
     */
    public static final int SP_SUNRAY_DARK003   = 171;
    /*
     * 深色光线4。
     */
    public static final int SP_SUNRAY_DARK004   = 172;
    /*
     * 深色光线5。
     */
    public static final int SP_SUNRAY_DARK005   = 173;
    /*
     * 深色光线6。
     */
    public static final int SP_SUNRAY_DARK006   = 174;
    /*
     * 深色光线7。
     */
    public static final int SP_SUNRAY_DARK007   = 175;
    /*
     * 深色光线8。
     */
    public static final int SP_SUNRAY_DARK008   = 176;
    /*
     * 深色光线9。
     */
    public static final int SP_SUNRAY_DARK009   = 177;
    /*
     * 深色光线10。
     */
    public static final int SP_SUNRAY_DARK010   = 178;
    /*
     * 深色光线11。
     */
    public static final int SP_SUNRAY_DARK011   = 179;
    /*
     * 深色光线12。
     */
    public static final int SP_SUNRAY_DARK012   = 180;
    /*
     * 深色光线13。
     */
    public static final int SP_SUNRAY_DARK013   = 181;
    /*
     * 深色光线14。
     */
    public static final int SP_SUNRAY_DARK014   = 182;
    /*
     * 深色光线15。
     */
    public static final int SP_SUNRAY_DARK015   = 183;
    /*
     * 深色光线16。
     */
    public static final int SP_SUNRAY_DARK016   = 184;
    /*
     * 浅色光线1。
     */
    public static final int SP_SUNRAY_LIGHT001  = 153;
    /*
     * 浅色光线2。
     */
    public static final int SP_SUNRAY_LIGHT002  = 154;
    /*
     * 浅色光线3。
     */
    public static final int SP_SUNRAY_LIGHT003  = 155;
    /*
     * 浅色光线4。
     */
    public static final int SP_SUNRAY_LIGHT004  = 156;
    /*
     * 浅色光线5。
     */
    public static final int SP_SUNRAY_LIGHT005  = 157;
    /*
     * 浅色光线6。
     */
    public static final int SP_SUNRAY_LIGHT006  = 158;
    /*
     * 浅色光线7。
     */
    public static final int SP_SUNRAY_LIGHT007  = 159;
    /*
     * 浅色光线8。
     */
    public static final int SP_SUNRAY_LIGHT008  = 160;
    /*
     * 浅色光线9。
     */
    public static final int SP_SUNRAY_LIGHT009  = 161;
    /*
     * 浅色光线10。
     */
    public static final int SP_SUNRAY_LIGHT010  = 162;
    /*
     * 浅色光线11。
     */
    public static final int SP_SUNRAY_LIGHT011  = 163;
    /*
     * 浅色光线12。
     */
    public static final int SP_SUNRAY_LIGHT012  = 164;
    /*
     * 浅色光线13。
     */
    public static final int SP_SUNRAY_LIGHT013  = 165;
    /*
     * 浅色光线14。
     */
    public static final int SP_SUNRAY_LIGHT014  = 166;
    /*
     * 浅色光线15。
     */
    public static final int SP_SUNRAY_LIGHT015  = 167;
    /*
     * 浅色光线16。
     */
    public static final int SP_SUNRAY_LIGHT016  = 168;
    /*
     * 太阳G.F.NO.
     */
    public static final int SP_SUN_RAYS_ROOT    = 151;
    /**
     * The light rays occupy 153 to 168 and the dark rays 169 to 184, directly above this flare at
     * 152. The cell table below holds four pairs: 22 in sector 0, 42 in sector 2, 58 in sector 4
     * and 38 in sector 6. The steps between them are +20, +16, -20 and then -16 back to 22, so
     * sectors 1, 3, 5 and 7 have no cell.
     */
    public static final int SP_SUN_FLARE        = 152;
    /*
     * 格子编号与对应扇区。
     */
    private static final int[] CELLS_SECTORS = {
        22,  0,
        42,  2,
        58,  4,
        38,  6,
    };
    /*
     * 光线贴图号。
     */
    private static final int[] RAYS_ARRAY = {
        169, 170, 171, 172,
        173, 174, 175, 176,
        177, 178, 179, 180,
        181, 182, 183, 184,
        153, 154, 155, 156,
        157, 158, 159, 160,
        161, 162, 163, 164,
        165, 166, 167, 168,
    };

    /**
     * Overrides CgedSun's init; the compiler checks the override.
     */
    @Override
    public void init() {
        // The superclass's init runs before initSun.
        super.init();
        // RAYS_ARRAY repeats dark 169 to 184 and then light 153 to 168 as 32 literals, so entry 16
        // is 153. These values must be kept equal to the constants by hand. The glows are 186 and
        // 187, the flare is 152, and the flag is true.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
}
