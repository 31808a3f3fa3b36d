/*
 * Sets up a third sun drawing on CgedSun with 24 dark and 24 light ray sprites, a root and a bias
 * sprite, and two glows. These go to initSun after the base init. Its cell table is the first
 * drawing's ring shifted by 18 with three cells dropped, so not every sector from 0 to 7 has a
 * cell. The final flag passed to initSun is true.
 */
package alrorio.jewellustjrn.cgex;

/*
 * 绘图负责类。
 */
public class Cgm0039 extends CgedSun {
    /*
     * UID。
     */
    public static final int UID_SP_CGBG02   = 1002;
    /*
     * SP_GF_ROOT NO.
     */
    public static final int SP_GF_ROOT      = 167;
    /**
     * UIDs 1002 and 4000 again match the other drawings, even though the background UID here is
     * named CGBG02.
     */
    public static final int UID_SP_GF_ROOT  = 4000;
    /*
     * SP_GF_ROOTBIAS NO.
     */
    public static final int SP_GF_ROOTBIAS      = 168;
    /**
     * The bias sprite is 168, one above the root at 167, and its UID is 4001, one above 4000. The
     * glows follow at 169 and 170, directly above the last dark ray, 166.
     */
    public static final int UID_SP_GF_ROOTBIAS  = 4001;
    /*
     * SUN设置。
     */
    /*
     * 深色光晕。
     */
    public static final int SP_SUNC_DARK    = 169;
    /*
     * 浅色光晕。
     */
    public static final int SP_SUNC_LIGHT   = 170;
    /*
     * 深色光线1。
     */
    public static final int SP_SUNRAY_DARK001   = 143;
    /*
     * 深色光线2。
     */
    public static final int SP_SUNRAY_DARK002   = 144;
    /*
     * 深色光线3。
     */
    public static final int SP_SUNRAY_DARK003   = 145;
    /*
     * 深色光线4。
     */
    public static final int SP_SUNRAY_DARK004   = 146;
    /*
     * 深色光线5。
     */
    public static final int SP_SUNRAY_DARK005   = 147;
    /*
     * 深色光线6。
     */
    public static final int SP_SUNRAY_DARK006   = 148;
    /*
     * 深色光线7。
     */
    public static final int SP_SUNRAY_DARK007   = 149;
    /*
     * 深色光线8。
     */
    public static final int SP_SUNRAY_DARK008   = 150;
    /*
     * 深色光线9。
     */
    public static final int SP_SUNRAY_DARK009   = 151;
    /*
     * 深色光线10。
     */
    public static final int SP_SUNRAY_DARK010   = 152;
    /*
     * 深色光线11。
     */
    public static final int SP_SUNRAY_DARK011   = 153;
    /*
     * 深色光线12。
     */
    public static final int SP_SUNRAY_DARK012   = 154;
    /*
     * 深色光线13。
     */
    public static final int SP_SUNRAY_DARK013   = 155;
    /*
     * 深色光线14。
     */
    public static final int SP_SUNRAY_DARK014   = 156;
    /*
     * 深色光线15。
     */
    public static final int SP_SUNRAY_DARK015   = 157;
    /*
     * 深色光线16。
     */
    public static final int SP_SUNRAY_DARK016   = 158;
    /*
     * 深色光线17。
     */
    public static final int SP_SUNRAY_DARK017   = 159;
    /*
     * 深色光线18。
     */
    public static final int SP_SUNRAY_DARK018   = 160;
    /*
     * 深色光线19。
     */
    public static final int SP_SUNRAY_DARK019   = 161;
    /*
     * 深色光线20。
     */
    public static final int SP_SUNRAY_DARK020   = 162;
    /*
     * 深色光线21。
     */
    public static final int SP_SUNRAY_DARK021   = 163;
    /*
     * 深色光线22。
     */
    public static final int SP_SUNRAY_DARK022   = 164;
    /*
     * 深色光线23。
     */
    public static final int SP_SUNRAY_DARK023   = 165;
    /*
     * 深色光线24。
     */
    public static final int SP_SUNRAY_DARK024   = 166;
    /*
     * 浅色光线1。
     */
    public static final int SP_SUNRAY_LIGHT001  = 119;
    /*
     * 浅色光线2。
     */
    public static final int SP_SUNRAY_LIGHT002  = 120;
    /*
     * 浅色光线3。
     */
    public static final int SP_SUNRAY_LIGHT003  = 121;
    /*
     * 浅色光线4。
     */
    public static final int SP_SUNRAY_LIGHT004  = 122;
    /*
     * 浅色光线5。
     */
    public static final int SP_SUNRAY_LIGHT005  = 123;
    /*
     * 浅色光线6。
     */
    public static final int SP_SUNRAY_LIGHT006  = 124;
    /*
     * 浅色光线7。
     */
    public static final int SP_SUNRAY_LIGHT007  = 125;
    /*
     * 浅色光线8。
     */
    public static final int SP_SUNRAY_LIGHT008  = 126;
    /*
     * 浅色光线9。
     */
    public static final int SP_SUNRAY_LIGHT009  = 127;
    /*
     * 浅色光线10。
     */
    public static final int SP_SUNRAY_LIGHT010  = 128;
    /*
     * 浅色光线11。
     */
    public static final int SP_SUNRAY_LIGHT011  = 129;
    /*
     * 浅色光线12。
     */
    public static final int SP_SUNRAY_LIGHT012  = 130;
    /*
     * 浅色光线13。
     */
    public static final int SP_SUNRAY_LIGHT013  = 131;
    /*
     * 浅色光线14。
     */
    public static final int SP_SUNRAY_LIGHT014  = 132;
    /*
     * 浅色光线15。
     */
    public static final int SP_SUNRAY_LIGHT015  = 133;
    /*
     * 浅色光线16。
     */
    public static final int SP_SUNRAY_LIGHT016  = 134;
    /*
     * 浅色光线17。
     */
    public static final int SP_SUNRAY_LIGHT017  = 135;
    /*
     * 浅色光线18。
     */
    public static final int SP_SUNRAY_LIGHT018  = 136;
    /*
     * 浅色光线19。
     */
    public static final int SP_SUNRAY_LIGHT019  = 137;
    /*
     * 浅色光线20。
     */
    public static final int SP_SUNRAY_LIGHT020  = 138;
    /*
     * 浅色光线21。
     */
    public static final int SP_SUNRAY_LIGHT021  = 139;
    /*
     * 浅色光线22。
     */
    public static final int SP_SUNRAY_LIGHT022  = 140;
    /*
     * 浅色光线23。
     */
    public static final int SP_SUNRAY_LIGHT023  = 141;
    /*
     * 浅色光线24。
     */
    public static final int SP_SUNRAY_LIGHT024  = 142;
    /*
     * 太阳G.F.NO.
     */
    public static final int SP_SUN_RAYS_ROOT    = 117;
    /**
     * The light rays run from 119, just above this flare at 118, to 142; the dark rays run from
     * 143 to 166. The cell table below holds 9 pairs. It equals the first drawing's ring plus 18
     * (31→49, 30→48) with cells 86, 85 and 84 left out. As a result sector 3 has only cell 78,
     * sector 5 has only cell 74, and sector 4 has no entry at all.
     */
    public static final int SP_SUN_FLARE        = 118;
    /*
     * 格子编号与对应扇区。
     */
    private static final int[] CELLS_SECTORS = {
        49,  0,
        50,  1,
        60,  1,
        69,  2,
        78,  3,
        74,  5,
        65,  6,
        56,  7,
        48,  7,
    };
    /*
     * 光线贴图号。
     */
    private static final int[] RAYS_ARRAY = {
        143, 144, 145, 146,
        147, 148, 149, 150,
        151, 152, 153, 154,
        155, 156, 157, 158,
        159, 160, 161, 162,
        163, 164, 165, 166,
        119, 120, 121, 122,
        123, 124, 125, 126,
        127, 128, 129, 130,
        131, 132, 133, 134,
        135, 136, 137, 138,
        139, 140, 141, 142,
    };

    /**
     * Overrides CgedSun's init; the compiler checks that the signature exists.
     */
    @Override
    public void init() {
        // The superclass's init runs first, before the sun is configured.
        super.init();
        // RAYS_ARRAY lists dark 143 to 166 at entries 0 to 23 and light 119 to 142 at entries 24
        // to 47, all as literals. Renumbering an SP_SUNRAY_ constant does not update the table.
        // The glows are 169 and 170, the flare is 118, and the flag is true.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
}
