/*
 * Supplies sprite-identifier tables to the inherited CgedSun setup. Sixty-four ray sprites are
 * declared as constants and ordered dark-first in one array. That array, a sector table and three
 * single sprites are passed to initSun after super.init runs, and the class has no other logic.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0758 extends CgedSun {
	/**
	 * SP_GF_ROOT takes 189, just after the last dark ray. The other sun sprites start at 122, and
	 * together these constants fill 122 to 191 without gaps.
	 */
	public static final int SP_GF_ROOT = 189;
	public static final int SP_SUN_BG = 122;
	public static final int SP_SUN_RAYS_ROOT = 123;
	/**
	 * Thirty-two light rays run from 125 to 156 with no gaps. They make up the second half of
	 * RAYS_ARRAY, indices 32 to 63.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 125;
	public static final int SP_SUNRAY_LIGHT002 = 126;
	public static final int SP_SUNRAY_LIGHT003 = 127;
	public static final int SP_SUNRAY_LIGHT004 = 128;
	public static final int SP_SUNRAY_LIGHT005 = 129;
	public static final int SP_SUNRAY_LIGHT006 = 130;
	public static final int SP_SUNRAY_LIGHT007 = 131;
	public static final int SP_SUNRAY_LIGHT008 = 132;
	public static final int SP_SUNRAY_LIGHT009 = 133;
	public static final int SP_SUNRAY_LIGHT010 = 134;
	public static final int SP_SUNRAY_LIGHT011 = 135;
	public static final int SP_SUNRAY_LIGHT012 = 136;
	public static final int SP_SUNRAY_LIGHT013 = 137;
	public static final int SP_SUNRAY_LIGHT014 = 138;
	public static final int SP_SUNRAY_LIGHT015 = 139;
	public static final int SP_SUNRAY_LIGHT016 = 140;
	public static final int SP_SUNRAY_LIGHT017 = 141;
	public static final int SP_SUNRAY_LIGHT018 = 142;
	public static final int SP_SUNRAY_LIGHT019 = 143;
	public static final int SP_SUNRAY_LIGHT020 = 144;
	public static final int SP_SUNRAY_LIGHT021 = 145;
	public static final int SP_SUNRAY_LIGHT022 = 146;
	public static final int SP_SUNRAY_LIGHT023 = 147;
	public static final int SP_SUNRAY_LIGHT024 = 148;
	public static final int SP_SUNRAY_LIGHT025 = 149;
	public static final int SP_SUNRAY_LIGHT026 = 150;
	public static final int SP_SUNRAY_LIGHT027 = 151;
	public static final int SP_SUNRAY_LIGHT028 = 152;
	public static final int SP_SUNRAY_LIGHT029 = 153;
	public static final int SP_SUNRAY_LIGHT030 = 154;
	public static final int SP_SUNRAY_LIGHT031 = 155;
	public static final int SP_SUNRAY_LIGHT032 = 156;
	/**
	 * Thirty-two dark rays run from 157 to 188. They come first in RAYS_ARRAY, so index 0 is
	 * SP_SUNRAY_DARK001 and index 32 is SP_SUNRAY_LIGHT001.
	 */
	public static final int SP_SUNRAY_DARK001 = 157;
	public static final int SP_SUNRAY_DARK002 = 158;
	public static final int SP_SUNRAY_DARK003 = 159;
	public static final int SP_SUNRAY_DARK004 = 160;
	public static final int SP_SUNRAY_DARK005 = 161;
	public static final int SP_SUNRAY_DARK006 = 162;
	public static final int SP_SUNRAY_DARK007 = 163;
	public static final int SP_SUNRAY_DARK008 = 164;
	public static final int SP_SUNRAY_DARK009 = 165;
	public static final int SP_SUNRAY_DARK010 = 166;
	public static final int SP_SUNRAY_DARK011 = 167;
	public static final int SP_SUNRAY_DARK012 = 168;
	public static final int SP_SUNRAY_DARK013 = 169;
	public static final int SP_SUNRAY_DARK014 = 170;
	public static final int SP_SUNRAY_DARK015 = 171;
	public static final int SP_SUNRAY_DARK016 = 172;
	public static final int SP_SUNRAY_DARK017 = 173;
	public static final int SP_SUNRAY_DARK018 = 174;
	public static final int SP_SUNRAY_DARK019 = 175;
	public static final int SP_SUNRAY_DARK020 = 176;
	public static final int SP_SUNRAY_DARK021 = 177;
	public static final int SP_SUNRAY_DARK022 = 178;
	public static final int SP_SUNRAY_DARK023 = 179;
	public static final int SP_SUNRAY_DARK024 = 180;
	public static final int SP_SUNRAY_DARK025 = 181;
	public static final int SP_SUNRAY_DARK026 = 182;
	public static final int SP_SUNRAY_DARK027 = 183;
	public static final int SP_SUNRAY_DARK028 = 184;
	public static final int SP_SUNRAY_DARK029 = 185;
	public static final int SP_SUNRAY_DARK030 = 186;
	public static final int SP_SUNRAY_DARK031 = 187;
	public static final int SP_SUNRAY_DARK032 = 188;
	/**
	 * Declared out of numeric order: 124 lies between SP_SUN_RAYS_ROOT (123) and the first light
	 * ray (125).
	 */
	public static final int SP_SUN_FLARE = 124;
	public static final int SP_SUNC_DARK = 190;
	public static final int SP_SUNC_LIGHT = 191;
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	private static final int CSCELL = 40;
	/**
	 * Twenty-four values that alternate with indices from 0 to 7. The index series is
	 * 0,1,1,2,3,3,4,5,5,6,7,7, so indices 1, 3, 5 and 7 appear twice and the rest appear once.
	 */
	private static final int[] CELLS_SECTORS = {22, 0, 23, 1, 33, 1, 42, 2, 51, 3, 59, 3, 58, 4, 57, 5, 47, 5, 38, 6, 29, 7, 21, 7};
	/**
	 * These entries are literal copies of the ray constants, not references to them, so changing a
	 * SP_SUNRAY value above leaves this array unchanged. The array holds 64 entries: the dark rays
	 * first, then the light rays.
	 */
	private static final int[] RAYS_ARRAY = {157, 158, 159, 160, 161, 162, 163, 164,
			165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178, 179,
			180, 181, 182, 183, 184, 185, 186, 187, 188, 125, 126, 127, 128, 129, 130,
			131, 132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145,
			146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156};

	@Override
	public void init() {
		super.init();
		// The first argument 0 and the final false are literals with no named constant here. The
		// two SUNC sprites and the flare are passed by name.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}

}
