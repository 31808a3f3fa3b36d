/*
 * Supplies sprite-identifier tables to the inherited CgedSun setup. Forty-eight ray sprites are
 * listed dark-first in one array. That array, a sector table and three single sprites are passed
 * to initSun after super.init runs, and nothing else is defined.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0780 extends CgedSun {
	/**
	 * The two root sprites take 174 and 175, after the last dark ray. Together with the constants
	 * below they fill 123 to 177 without gaps.
	 */
	public static final int SP_GF_ROOT = 174;
	public static final int SP_GF_ROOTBIAS = 175;
	public static final int SP_SUN_BG = 123;
	public static final int SP_SUN_RAYS_ROOT = 124;
	/**
	 * Twenty-four light rays run from 126 to 149. They fill indices 24 to 47 of RAYS_ARRAY.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 126;
	public static final int SP_SUNRAY_LIGHT002 = 127;
	public static final int SP_SUNRAY_LIGHT003 = 128;
	public static final int SP_SUNRAY_LIGHT004 = 129;
	public static final int SP_SUNRAY_LIGHT005 = 130;
	public static final int SP_SUNRAY_LIGHT006 = 131;
	public static final int SP_SUNRAY_LIGHT007 = 132;
	public static final int SP_SUNRAY_LIGHT008 = 133;
	public static final int SP_SUNRAY_LIGHT009 = 134;
	public static final int SP_SUNRAY_LIGHT010 = 135;
	public static final int SP_SUNRAY_LIGHT011 = 136;
	public static final int SP_SUNRAY_LIGHT012 = 137;
	public static final int SP_SUNRAY_LIGHT013 = 138;
	public static final int SP_SUNRAY_LIGHT014 = 139;
	public static final int SP_SUNRAY_LIGHT015 = 140;
	public static final int SP_SUNRAY_LIGHT016 = 141;
	public static final int SP_SUNRAY_LIGHT017 = 142;
	public static final int SP_SUNRAY_LIGHT018 = 143;
	public static final int SP_SUNRAY_LIGHT019 = 144;
	public static final int SP_SUNRAY_LIGHT020 = 145;
	public static final int SP_SUNRAY_LIGHT021 = 146;
	public static final int SP_SUNRAY_LIGHT022 = 147;
	public static final int SP_SUNRAY_LIGHT023 = 148;
	public static final int SP_SUNRAY_LIGHT024 = 149;
	/**
	 * Twenty-four dark rays run from 150 to 173. They open RAYS_ARRAY at indices 0 to 23.
	 */
	public static final int SP_SUNRAY_DARK001 = 150;
	public static final int SP_SUNRAY_DARK002 = 151;
	public static final int SP_SUNRAY_DARK003 = 152;
	public static final int SP_SUNRAY_DARK004 = 153;
	public static final int SP_SUNRAY_DARK005 = 154;
	public static final int SP_SUNRAY_DARK006 = 155;
	public static final int SP_SUNRAY_DARK007 = 156;
	public static final int SP_SUNRAY_DARK008 = 157;
	public static final int SP_SUNRAY_DARK009 = 158;
	public static final int SP_SUNRAY_DARK010 = 159;
	public static final int SP_SUNRAY_DARK011 = 160;
	public static final int SP_SUNRAY_DARK012 = 161;
	public static final int SP_SUNRAY_DARK013 = 162;
	public static final int SP_SUNRAY_DARK014 = 163;
	public static final int SP_SUNRAY_DARK015 = 164;
	public static final int SP_SUNRAY_DARK016 = 165;
	public static final int SP_SUNRAY_DARK017 = 166;
	public static final int SP_SUNRAY_DARK018 = 167;
	public static final int SP_SUNRAY_DARK019 = 168;
	public static final int SP_SUNRAY_DARK020 = 169;
	public static final int SP_SUNRAY_DARK021 = 170;
	public static final int SP_SUNRAY_DARK022 = 171;
	public static final int SP_SUNRAY_DARK023 = 172;
	public static final int SP_SUNRAY_DARK024 = 173;
	public static final int SP_SUN_FLARE = 125;
	public static final int SP_SUNC_DARK = 176;
	public static final int SP_SUNC_LIGHT = 177;
	/**
	 * The UID values form a numbering separate from the sprite identifiers, and none of them is
	 * passed to initSun here.
	 */
	public static final int UID_SP_CGBG04 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	public static final int UID_SP_SPIDER_SRC1 = 3080;
	private static final int CSCELL = 49;
	/**
	 * The index series matches Cgm0758's table: 0,1,1,2,3,3,4,5,5,6,7,7. Each larger value is 9
	 * above its counterpart there (31 against 22), the same gap as CSCELL 49 against 40.
	 */
	private static final int[] CELLS_SECTORS = {31, 0, 32, 1, 42, 1, 51, 2, 60, 3, 68, 3, 67, 4, 66, 5, 56, 5, 47, 6, 38, 7, 30, 7};
	private static final int[] RAYS_ARRAY = {150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164,
			165, 166, 167, 168, 169, 170, 171, 172, 173, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136,
			137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149};

	@Override
	public void init() {
		super.init();
		// The literal 0 and false match the call in Cgm0758. RAYS_ARRAY holds literal copies, so
		// any change to the ray constants above must be repeated in that array.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}

}
