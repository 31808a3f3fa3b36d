/*
 * Sets up a fifth sun drawing on CgedSun with 16 dark and 16 light ray sprites, two glows and a
 * background sprite number. These go to initSun after the base init. Its cell table covers sectors
 * 2 through 6 only. The final flag is true.
 */
package alrorio.jewellustjrn.cgex;

/*
 * 绘图负责类。
 */
public class Cgm0051 extends CgedSun {
    /*
     * UID。
     */
    public static final int UID_SP_CGBG03   = 1002;
    /*
     * SP_GF_ROOT NO.
     */
    public static final int SP_GF_ROOT      = 143;
    /**
     * The UIDs are the shared 1002 and 4000. The root is 143, and the glows follow at 144 and 145.
     */
    public static final int UID_SP_GF_ROOT  = 4000;
    /*
     * SUN设置。
     */
    /*
     * 所在背景。
     */
    public static final int SP_SUN_BG   = 108;
    /*
     * 深色光晕。
     */
    public static final int SP_SUNC_DARK    = 144;
    /*
     * 浅色光晕。
     */
    public static final int SP_SUNC_LIGHT   = 145;
    /*
     * 深色光线1。
     */
    public static final int SP_SUNRAY_DARK001   = 127;
    /*
     * 深色光线2。
     */
    public static final int SP_SUNRAY_DARK002   = 128;
    /*
     * 深色光线3。
     */
    public static final int SP_SUNRAY_DARK003   = 129;
    /*
     * 深色光线4。
     */
    public static final int SP_SUNRAY_DARK004   = 130;
    /*
     * 深色光线5。
     */
    public static final int SP_SUNRAY_DARK005   = 131;
    /*
     * 深色光线6。
     */
    public static final int SP_SUNRAY_DARK006   = 132;
    /*
     * 深色光线7。
     */
    public static final int SP_SUNRAY_DARK007   = 133;
    /*
     * 深色光线8。
     */
    public static final int SP_SUNRAY_DARK008   = 134;
    /*
     * 深色光线9。
     */
    public static final int SP_SUNRAY_DARK009   = 135;
    /*
     * 深色光线10。
     */
    public static final int SP_SUNRAY_DARK010   = 136;
    /*
     * 深色光线11。
     */
    public static final int SP_SUNRAY_DARK011   = 137;
    /*
     * 深色光线12。
     */
    public static final int SP_SUNRAY_DARK012   = 138;
    /*
     * 深色光线13。
     */
    public static final int SP_SUNRAY_DARK013   = 139;
    /*
     * 深色光线14。
     */
    public static final int SP_SUNRAY_DARK014   = 140;
    /*
     * 深色光线15。
     */
    public static final int SP_SUNRAY_DARK015   = 141;
    /*
     * 深色光线16。
     */
    public static final int SP_SUNRAY_DARK016   = 142;
    /*
     * 浅色光线1。
     */
    public static final int SP_SUNRAY_LIGHT001  = 111;
    /*
     * 浅色光线2。
     */
    public static final int SP_SUNRAY_LIGHT002  = 112;
    /*
     * 浅色光线3。
     */
    public static final int SP_SUNRAY_LIGHT003  = 113;
    /*
     * 浅色光线4。
     */
    public static final int SP_SUNRAY_LIGHT004  = 114;
    /*
     * 浅色光线5。
     */
    public static final int SP_SUNRAY_LIGHT005  = 115;
    /*
     * 浅色光线6。
     */
    public static final int SP_SUNRAY_LIGHT006  = 116;
    /*
     * 浅色光线7。
     */
    public static final int SP_SUNRAY_LIGHT007  = 117;
    /*
     * 浅色光线8。
     */
    public static final int SP_SUNRAY_LIGHT008  = 118;
    /*
     * 浅色光线9。
     */
    public static final int SP_SUNRAY_LIGHT009  = 119;
    /*
     * 浅色光线10。
     */
    public static final int SP_SUNRAY_LIGHT010  = 120;
    /*
     * 浅色光线11。
     */
    public static final int SP_SUNRAY_LIGHT011  = 121;
    /*
     * 浅色光线12。
     */
    public static final int SP_SUNRAY_LIGHT012  = 122;
    /*
     * 浅色光线13。
     */
    public static final int SP_SUNRAY_LIGHT013  = 123;
    /*
     * 浅色光线14。
     */
    public static final int SP_SUNRAY_LIGHT014  = 124;
    /*
     * 浅色光线15。
     */
    public static final int SP_SUNRAY_LIGHT015  = 125;
    /*
     * 浅色光线16。
     */
    public static final int SP_SUNRAY_LIGHT016  = 126;
    /*
     * 太阳G.F.NO.
     */
    public static final int SP_SUN_RAYS_ROOT    = 109;
    /**
     * The light rays run from 111 to 126, directly above this flare at 110, and the dark rays from
     * 127 to 142. The cell table below holds seven pairs: 15 in sector 2, 24 and 32 in sector 3,
     * 31 in sector 4, 30 and 20 in sector 5, and 11 in sector 6. The steps are +9, +8, -1, -1, -10
     * and -9, and sectors 0, 1 and 7 have no cell.
     */
    public static final int SP_SUN_FLARE        = 110;
    /*
     * 格子编号与对应扇区。
     */
    private static final int[] CELLS_SECTORS = {
        15,  2,
        24,  3,
        32,  3,
        31,  4,
        30,  5,
        20,  5,
        11,  6,
    };
    /*
     * 光线贴图号。
     */
    private static final int[] RAYS_ARRAY = {
        127, 128, 129, 130,
        131, 132, 133, 134,
        135, 136, 137, 138,
        139, 140, 141, 142,
        111, 112, 113, 114,
        115, 116, 117, 118,
        119, 120, 121, 122,
        123, 124, 125, 126,
    };

    /**
     * Overrides CgedSun's init; the compiler verifies the signature.
     */
    @Override
    public void init() {
        // The superclass's init runs ahead of the sun setup.
        super.init();
        // RAYS_ARRAY holds dark 127 to 142 followed by light 111 to 126 as literals, so entry 0 is
        // 127 and entry 16 is 111. The glows are 144 and 145, the flare is 110, and the flag is
        // true.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
}
