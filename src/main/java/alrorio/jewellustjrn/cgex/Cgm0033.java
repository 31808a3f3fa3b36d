/*
 * Sets up one sun drawing as a subclass of CgedSun. It declares sprite numbers and two tables, and
 * init hands them to the inherited initSun after the base init has run. CELLS_SECTORS pairs cell
 * numbers with sectors 0 to 7. RAYS_ARRAY lists 24 dark ray sprites followed by 24 light ones. The
 * dark glow, the light glow and the flare numbers go to initSun with the tables. The final flag
 * here is false; every other drawing shown passes true.
 */
package alrorio.jewellustjrn.cgex;

/*
 * 绘图负责类。
 */
public class Cgm0033 extends CgedSun {
    /*
     * UID。
     */
    public static final int UID_SP_CGBG04   = 1002;
    /*
     * SP_GF_ROOT NO.
     */
    public static final int SP_GF_ROOT      = 173;
    /**
     * This class's UIDs are 1002, 4000 and 4001. The sibling drawings reuse these exact values
     * under the same or similar names, so a UID identifies a role within one drawing, not the
     * drawing itself. The SP_ numbers next to them differ from class to class.
     */
    public static final int UID_SP_GF_ROOT  = 4000;
    /*
     * SP_GF_ROOTBIAS NO.
     */
    public static final int SP_GF_ROOTBIAS      = 174;
    /**
     * The bias sprite is one number above the root (173, 174), and its UID is one above the root
     * UID (4000, 4001). The glows follow at 175 and 176, so root, bias and glows form one run
     * directly above the last dark ray, 172.
     */
    public static final int UID_SP_GF_ROOTBIAS  = 4001;
    /*
     * SUN设置。
     */
    /*
     * 深色光晕。
     */
    public static final int SP_SUNC_DARK    = 175;
    /*
     * 浅色光晕。
     */
    public static final int SP_SUNC_LIGHT   = 176;
    /*
     * 深色光线1。
     */
    public static final int SP_SUNRAY_DARK001   = 149;
    /*
     * 深色光线2。
     */
    public static final int SP_SUNRAY_DARK002   = 150;
    /*
     * 深色光线3。
     */
    public static final int SP_SUNRAY_DARK003   = 151;
    /*
     * 深色光线4。
     */
    public static final int SP_SUNRAY_DARK004   = 152;
    /*
     * 深色光线5。
     */
    public static final int SP_SUNRAY_DARK005   = 153;
    /*
     * 深色光线6。
     */
    public static final int SP_SUNRAY_DARK006   = 154;
    /*
     * 深色光线7。
     */
    public static final int SP_SUNRAY_DARK007   = 155;
    /*
     * 深色光线8。
     */
    public static final int SP_SUNRAY_DARK008   = 156;
    /*
     * 深色光线9。
     */
    public static final int SP_SUNRAY_DARK009   = 157;
    /*
     * 深色光线10。
     */
    public static final int SP_SUNRAY_DARK010   = 158;
    /*
     * 深色光线11。
     */
    public static final int SP_SUNRAY_DARK011   = 159;
    /*
     * 深色光线12。
     */
    public static final int SP_SUNRAY_DARK012   = 160;
    /*
     * 深色光线13。
     */
    public static final int SP_SUNRAY_DARK013   = 161;
    /*
     * 深色光线14。
     */
    public static final int SP_SUNRAY_DARK014   = 162;
    /*
     * 深色光线15。
     */
    public static final int SP_SUNRAY_DARK015   = 163;
    /*
     * 深色光线16。
     */
    public static final int SP_SUNRAY_DARK016   = 164;
    /*
     * 深色光线17。
     */
    public static final int SP_SUNRAY_DARK017   = 165;
    /*
     * 深色光线18。
     */
    public static final int SP_SUNRAY_DARK018   = 166;
    /*
     * 深色光线19。
     */
    public static final int SP_SUNRAY_DARK019   = 167;
    /*
     * 深色光线20。
     */
    public static final int SP_SUNRAY_DARK020   = 168;
    /*
     * 深色光线21。
     */
    public static final int SP_SUNRAY_DARK021   = 169;
    /*
     * 深色光线22。
     */
    public static final int SP_SUNRAY_DARK022   = 170;
    /*
     * 深色光线23。
     */
    public static final int SP_SUNRAY_DARK023   = 171;
    /*
     * 深色光线24。
     */
    public static final int SP_SUNRAY_DARK024   = 172;
    /*
     * 浅色光线1。
     */
    public static final int SP_SUNRAY_LIGHT001  = 125;
    /*
     * 浅色光线2。
     */
    public static final int SP_SUNRAY_LIGHT002  = 126;
    /*
     * 浅色光线3。
     */
    public static final int SP_SUNRAY_LIGHT003  = 127;
    /*
     * 浅色光线4。
     */
    public static final int SP_SUNRAY_LIGHT004  = 128;
    /*
     * 浅色光线5。
     */
    public static final int SP_SUNRAY_LIGHT005  = 129;
    /*
     * 浅色光线6。
     */
    public static final int SP_SUNRAY_LIGHT006  = 130;
    /*
     * 浅色光线7。
     */
    public static final int SP_SUNRAY_LIGHT007  = 131;
    /*
     * 浅色光线8。
     */
    public static final int SP_SUNRAY_LIGHT008  = 132;
    /*
     * 浅色光线9。
     */
    public static final int SP_SUNRAY_LIGHT009  = 133;
    /*
     * 浅色光线10。
     */
    public static final int SP_SUNRAY_LIGHT010  = 134;
    /*
     * 浅色光线11。
     */
    public static final int SP_SUNRAY_LIGHT011  = 135;
    /*
     * 浅色光线12。
     */
    public static final int SP_SUNRAY_LIGHT012  = 136;
    /*
     * 浅色光线13。
     */
    public static final int SP_SUNRAY_LIGHT013  = 137;
    /*
     * 浅色光线14。
     */
    public static final int SP_SUNRAY_LIGHT014  = 138;
    /*
     * 浅色光线15。
     */
    public static final int SP_SUNRAY_LIGHT015  = 139;
    /*
     * 浅色光线16。
     */
    public static final int SP_SUNRAY_LIGHT016  = 140;
    /*
     * 浅色光线17。
     */
    public static final int SP_SUNRAY_LIGHT017  = 141;
    /*
     * 浅色光线18。
     */
    public static final int SP_SUNRAY_LIGHT018  = 142;
    /*
     * 浅色光线19。
     */
    public static final int SP_SUNRAY_LIGHT019  = 143;
    /*
     * 浅色光线20。
     */
    public static final int SP_SUNRAY_LIGHT020  = 144;
    /*
     * 浅色光线21。
     */
    public static final int SP_SUNRAY_LIGHT021  = 145;
    /*
     * 浅色光线22。
     */
    public static final int SP_SUNRAY_LIGHT022  = 146;
    /*
     * 浅色光线23。
     */
    public static final int SP_SUNRAY_LIGHT023  = 147;
    /*
     * 浅色光线24。
     */
    public static final int SP_SUNRAY_LIGHT024  = 148;
    /*
     * 太阳G.F.NO.
     */
    public static final int SP_SUN_RAYS_ROOT    = 123;
    /**
     * Of this pair, only the flare number is passed to initSun. CELLS_SECTORS below holds 12
     * pairs: the cell at each even index, its sector at the next odd one. The cell steps are +1,
     * +10, +9, +9, +8 and then -1, -1, -10, -9, -9, -8, so the list goes around a ring. Its sector
     * rises from 0 (cell 31) to 7 (cells 38 and 30). Sectors 1, 3, 5 and 7 hold two cells each,
     * for example 32 and 42 in sector 1.
     */
    public static final int SP_SUN_FLARE        = 124;
    /*
     * 格子编号与对应扇区。
     */
    private static final int[] CELLS_SECTORS = {
        31,  0,
        32,  1,
        42,  1,
        51,  2,
        60,  3,
        68,  3,
        67,  4,
        66,  5,
        56,  5,
        47,  6,
        38,  7,
        30,  7,
    };
    /*
     * 光线贴图号。
     */
    private static final int[] RAYS_ARRAY = {
        149, 150, 151, 152,
        153, 154, 155, 156,
        157, 158, 159, 160,
        161, 162, 163, 164,
        165, 166, 167, 168,
        169, 170, 171, 172,
        125, 126, 127, 128,
        129, 130, 131, 132,
        133, 134, 135, 136,
        137, 138, 139, 140,
        141, 142, 143, 144,
        145, 146, 147, 148,
    };

    /**
     * Replaces CgedSun's init. The annotation makes the compiler reject this method if the
     * superclass has no matching signature.
     */
    @Override
    public void init() {
        // Runs the superclass's init first. Keep initSun below this call so the order of the two
        // steps stays the same.
        super.init();
        // RAYS_ARRAY repeats the SP_SUNRAY_DARK001..024 values (149 to 172) and then LIGHT001..024
        // (125 to 148) as literals, not as names. Entry 0 is 149 and entry 24 is 125. If any of
        // those constants changes, the table has to be edited to match by hand. The glow arguments
        // are 175 and 176, the flare is 124, and the leading 0 and the trailing false are passed
        // as literals.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
    }
}
