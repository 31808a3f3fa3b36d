/*
 * Sets up a second sun drawing on CgedSun the same way: sprite constants plus two tables, passed
 * to initSun once the base init has run. This drawing uses 16 dark and 16 light ray sprites
 * instead of 24 of each. It also declares a background sprite number, SP_SUN_BG. Its cell table
 * follows the same ring as the first drawing, shifted to other cell numbers. The final flag passed
 * to initSun is true.
 */
package alrorio.jewellustjrn.cgex;

/*
 * 绘图负责类。
 */
public class Cgm0036 extends CgedSun {
    /*
     * UID。
     */
    public static final int UID_SP_CGBG03   = 1002;
    /*
     * SP_GF_ROOT NO.
     */
    public static final int SP_GF_ROOT      = 153;
    /**
     * UID values 1002 and 4000 match those of the sibling drawings. The SP_ numbers differ: the
     * root is 153, and the dark and light glows follow at 154 and 155.
     */
    public static final int UID_SP_GF_ROOT  = 4000;
    /*
     * SUN设置。
     */
    /*
     * 所在背景。
     */
    public static final int SP_SUN_BG   = 118;
    /*
     * 深色光晕。
     */
    public static final int SP_SUNC_DARK    = 154;
    /*
     * 浅色光晕。
     */
    public static final int SP_SUNC_LIGHT   = 155;
    /*
     * 深色光线1。
     */
    public static final int SP_SUNRAY_DARK001   = 137;
    /*
     * 深色光线2。
     */
    public static final int SP_SUNRAY_DARK002   = 138;
    /*
     * 深色光线3。
     */
    public static final int SP_SUNRAY_DARK003   = 139;
    /*
     * 深色光线4。
     */
    public static final int SP_SUNRAY_DARK004   = 140;
    /*
     * 深色光线5。
     */
    public static final int SP_SUNRAY_DARK005   = 141;
    /*
     * 深色光线6。
     */
    public static final int SP_SUNRAY_DARK006   = 142;
    /*
     * 深色光线7。
     */
    public static final int SP_SUNRAY_DARK007   = 143;
    /*
     * 深色光线8。
     */
    public static final int SP_SUNRAY_DARK008   = 144;
    /*
     * 深色光线9。
     */
    public static final int SP_SUNRAY_DARK009   = 145;
    /*
     * 深色光线10。
     */
    public static final int SP_SUNRAY_DARK010   = 146;
    /*
     * 深色光线11。
     */
    public static final int SP_SUNRAY_DARK011   = 147;
    /*
     * 深色光线12。
     */
    public static final int SP_SUNRAY_DARK012   = 148;
    /*
     * 深色光线13。
     */
    public static final int SP_SUNRAY_DARK013   = 149;
    /*
     * 深色光线14。
     */
    public static final int SP_SUNRAY_DARK014   = 150;
    /*
     * 深色光线15。
     */
    public static final int SP_SUNRAY_DARK015   = 151;
    /*
     * 深色光线16。
     */
    public static final int SP_SUNRAY_DARK016   = 152;
    /*
     * 浅色光线1。
     */
    public static final int SP_SUNRAY_LIGHT001  = 121;
    /*
     * 浅色光线2。
     */
    public static final int SP_SUNRAY_LIGHT002  = 122;
    /*
     * 浅色光线3。
     */
    public static final int SP_SUNRAY_LIGHT003  = 123;
    /*
     * 浅色光线4。
     */
    public static final int SP_SUNRAY_LIGHT004  = 124;
    /*
     * 浅色光线5。
     */
    public static final int SP_SUNRAY_LIGHT005  = 125;
    /*
     * 浅色光线6。
     */
    public static final int SP_SUNRAY_LIGHT006  = 126;
    /*
     * 浅色光线7。
     */
    public static final int SP_SUNRAY_LIGHT007  = 127;
    /*
     * 浅色光线8。
     */
    public static final int SP_SUNRAY_LIGHT008  = 128;
    /*
     * 浅色光线9。
     */
    public static final int SP_SUNRAY_LIGHT009  = 129;
    /*
     * 浅色光线10。
     */
    public static final int SP_SUNRAY_LIGHT010  = 130;
    /*
     * 浅色光线11。
     */
    public static final int SP_SUNRAY_LIGHT011  = 131;
    /*
     * 浅色光线12。
     */
    public static final int SP_SUNRAY_LIGHT012  = 132;
    /*
     * 浅色光线13。
     */
    public static final int SP_SUNRAY_LIGHT013  = 133;
    /*
     * 浅色光线14。
     */
    public static final int SP_SUNRAY_LIGHT014  = 134;
    /*
     * 浅色光线15。
     */
    public static final int SP_SUNRAY_LIGHT015  = 135;
    /*
     * 浅色光线16。
     */
    public static final int SP_SUNRAY_LIGHT016  = 136;
    /*
     * 太阳G.F.NO.
     */
    public static final int SP_SUN_RAYS_ROOT    = 119;
    /**
     * The ray sprites sit just above the flare: light 121 to 136, then dark 137 to 152. The cell
     * table below is the first drawing's ring with 27 subtracted from every cell, for example
     * 31→4, 68→41 and 30→3. The sector of each cell is unchanged, from 0 at cell 4 to 7 at cells
     * 11 and 3.
     */
    public static final int SP_SUN_FLARE        = 120;
    /*
     * 格子编号与对应扇区。
     */
    private static final int[] CELLS_SECTORS = {
        4,  0,
        5,  1,
        15,  1,
        24,  2,
        33,  3,
        41,  3,
        40,  4,
        39,  5,
        29,  5,
        20,  6,
        11,  7,
        3,  7,
    };
    /*
     * 光线贴图号。
     */
    private static final int[] RAYS_ARRAY = {
        137, 138, 139, 140,
        141, 142, 143, 144,
        145, 146, 147, 148,
        149, 150, 151, 152,
        121, 122, 123, 124,
        125, 126, 127, 128,
        129, 130, 131, 132,
        133, 134, 135, 136,
    };

    /**
     * Overrides CgedSun's init; the compiler checks that the superclass declares it.
     */
    @Override
    public void init() {
        // The superclass's init runs before the sun setup below.
        super.init();
        // RAYS_ARRAY holds 32 literals: dark 137 to 152 first, then light 121 to 136. Entry 16 is
        // therefore 121. The literals must stay equal to the SP_SUNRAY_ constants. The glows
        // passed are 154 and 155, the flare is 120, and the last flag is true.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
}
