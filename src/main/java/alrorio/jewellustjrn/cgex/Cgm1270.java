/*
 * Sets up a sun scene on CgedSun with 24 light and 24 dark rays instead of 16 each, so its index
 * constants, its ray list and its initSun call all shift to match. Its SP_ indexes run 122 through
 * 176 without gaps. It adds a ROOTBIAS pair (UID 4001, index 174) between the root and the
 * SP_SUNC_ slots.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1270 extends CgedSun
{
	public static final int UID_SP_CGBG04 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	/**
	 * 4001 sits next to UID_SP_GF_ROOT's 4000 in the UID range, separate from the sprite indexes.
	 */
	public static final int UID_SP_GF_ROOTBIAS = 4001;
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
	public static final int SP_SUNRAY_DARK001 = 149;
	public static final int SP_SUNRAY_DARK002 = 150;
	public static final int SP_SUNRAY_DARK003 = 151;
	public static final int SP_SUNRAY_DARK004 = 152;
	public static final int SP_SUNRAY_DARK005 = 153;
	public static final int SP_SUNRAY_DARK006 = 154;
	public static final int SP_SUNRAY_DARK007 = 155;
	public static final int SP_SUNRAY_DARK008 = 156;
	public static final int SP_SUNRAY_DARK009 = 157;
	public static final int SP_SUNRAY_DARK010 = 158;
	public static final int SP_SUNRAY_DARK011 = 159;
	public static final int SP_SUNRAY_DARK012 = 160;
	public static final int SP_SUNRAY_DARK013 = 161;
	public static final int SP_SUNRAY_DARK014 = 162;
	public static final int SP_SUNRAY_DARK015 = 163;
	public static final int SP_SUNRAY_DARK016 = 164;
	public static final int SP_SUNRAY_DARK017 = 165;
	public static final int SP_SUNRAY_DARK018 = 166;
	public static final int SP_SUNRAY_DARK019 = 167;
	public static final int SP_SUNRAY_DARK020 = 168;
	public static final int SP_SUNRAY_DARK021 = 169;
	public static final int SP_SUNRAY_DARK022 = 170;
	public static final int SP_SUNRAY_DARK023 = 171;
	public static final int SP_SUNRAY_DARK024 = 172;
	/**
	 * SP_GF_ROOTBIAS takes 174, which pushes SP_SUNC_DARK and SP_SUNC_LIGHT to 175 and 176.
	 */
	public static final int SP_GF_ROOT = 173;
	public static final int SP_GF_ROOTBIAS = 174;
	public static final int SP_SUNC_DARK = 175;
	public static final int SP_SUNC_LIGHT = 176;
	public static final int SP_SUN_BG = 122;
	public static final int SP_SUN_RAYS_ROOT = 123;
	public static final int SP_SUN_FLARE = 124;
	/**
	 * The same 12 pairs as in Cgm1276: sectors 0 to 7 in order, with 1, 3, 5 and 7 each appearing
	 * twice.
	 */
	private static final int CELLS_SECTORS[] = {
		0x16, 0, 0x17, 1, 0x21, 1, 0x2a, 2, 0x33, 3, 0x3b, 3, 0x3a, 4, 0x39, 5, 0x2f, 5, 0x26, 6, 
		0x1d, 7, 21, 7
	};
	/**
	 * 48 entries: the 24 dark indexes 149–172 first, then the 24 light indexes 125–148. The light
	 * ray matching dark entry i therefore sits at i + 24, not i + 16 as in the 32-entry scenes.
	 */
	private static final int RAYS_ARRAY[] = {
		149, 150, 151, 152, 153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 
		165, 166, 167, 168, 169, 170, 171, 172, 125, 126, 127, 128, 129, 130, 131, 132, 
		133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148
	};

	public Cgm1270()
	{
	}

	@Override
	public void init()
	{
		super.init();
		// 175, 176 and 124 are SP_SUNC_DARK, SP_SUNC_LIGHT and SP_SUN_FLARE. Because they are
		// literals, moving a constant means editing this call too.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, 175, 176, 124, false);
	}
}
