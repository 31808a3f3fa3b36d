/*
 * Feeds the CgedSun base a larger sun layout of 32 dark and 32 light ray sprites plus a
 * twelve-pair sector table. init() runs the base setup and then hands initSun the tables, the two
 * SUNC sprites and the flare sprite. Of the four scenes here, it is the only one that passes false
 * as the final flag. Its slot numbers start at the flare, 136, with no SP_SUN_BG or
 * SP_SUN_RAYS_ROOT entries, and run without gaps to 203.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1203 extends CgedSun
{
	// CGBGEx
	public static final int SP_SUN_FLARE = 136;
	/**
	 * Light rays take the 32 slots from 137 to 168. Each dark ray below is its light partner plus
	 * 32, so light 001 at 137 pairs with dark 001 at 169.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 137;
	public static final int SP_SUNRAY_LIGHT002 = 138;
	public static final int SP_SUNRAY_LIGHT003 = 139;
	public static final int SP_SUNRAY_LIGHT004 = 140;
	public static final int SP_SUNRAY_LIGHT005 = 141;
	public static final int SP_SUNRAY_LIGHT006 = 142;
	public static final int SP_SUNRAY_LIGHT007 = 143;
	public static final int SP_SUNRAY_LIGHT008 = 144;
	public static final int SP_SUNRAY_LIGHT009 = 145;
	public static final int SP_SUNRAY_LIGHT010 = 146;
	public static final int SP_SUNRAY_LIGHT011 = 147;
	public static final int SP_SUNRAY_LIGHT012 = 148;
	public static final int SP_SUNRAY_LIGHT013 = 149;
	public static final int SP_SUNRAY_LIGHT014 = 150;
	public static final int SP_SUNRAY_LIGHT015 = 151;
	public static final int SP_SUNRAY_LIGHT016 = 152;
	public static final int SP_SUNRAY_LIGHT017 = 153;
	public static final int SP_SUNRAY_LIGHT018 = 154;
	public static final int SP_SUNRAY_LIGHT019 = 155;
	public static final int SP_SUNRAY_LIGHT020 = 156;
	public static final int SP_SUNRAY_LIGHT021 = 157;
	public static final int SP_SUNRAY_LIGHT022 = 158;
	public static final int SP_SUNRAY_LIGHT023 = 159;
	public static final int SP_SUNRAY_LIGHT024 = 160;
	public static final int SP_SUNRAY_LIGHT025 = 161;
	public static final int SP_SUNRAY_LIGHT026 = 162;
	public static final int SP_SUNRAY_LIGHT027 = 163;
	public static final int SP_SUNRAY_LIGHT028 = 164;
	public static final int SP_SUNRAY_LIGHT029 = 165;
	public static final int SP_SUNRAY_LIGHT030 = 166;
	public static final int SP_SUNRAY_LIGHT031 = 167;
	public static final int SP_SUNRAY_LIGHT032 = 168;
	/**
	 * Dark ray 001 at 169 is one past light ray 032 at 168, which keeps the two runs contiguous up
	 * to 200.
	 */
	public static final int SP_SUNRAY_DARK001 = 169;
	public static final int SP_SUNRAY_DARK002 = 170;
	public static final int SP_SUNRAY_DARK003 = 171;
	public static final int SP_SUNRAY_DARK004 = 172;
	public static final int SP_SUNRAY_DARK005 = 173;
	public static final int SP_SUNRAY_DARK006 = 174;
	public static final int SP_SUNRAY_DARK007 = 175;
	public static final int SP_SUNRAY_DARK008 = 176;
	public static final int SP_SUNRAY_DARK009 = 177;
	public static final int SP_SUNRAY_DARK010 = 178;
	public static final int SP_SUNRAY_DARK011 = 179;
	public static final int SP_SUNRAY_DARK012 = 180;
	public static final int SP_SUNRAY_DARK013 = 181;
	public static final int SP_SUNRAY_DARK014 = 182;
	public static final int SP_SUNRAY_DARK015 = 183;
	public static final int SP_SUNRAY_DARK016 = 184;
	public static final int SP_SUNRAY_DARK017 = 185;
	public static final int SP_SUNRAY_DARK018 = 186;
	public static final int SP_SUNRAY_DARK019 = 187;
	public static final int SP_SUNRAY_DARK020 = 188;
	public static final int SP_SUNRAY_DARK021 = 189;
	public static final int SP_SUNRAY_DARK022 = 190;
	public static final int SP_SUNRAY_DARK023 = 191;
	public static final int SP_SUNRAY_DARK024 = 192;
	public static final int SP_SUNRAY_DARK025 = 193;
	public static final int SP_SUNRAY_DARK026 = 194;
	public static final int SP_SUNRAY_DARK027 = 195;
	public static final int SP_SUNRAY_DARK028 = 196;
	public static final int SP_SUNRAY_DARK029 = 197;
	public static final int SP_SUNRAY_DARK030 = 198;
	public static final int SP_SUNRAY_DARK031 = 199;
	public static final int SP_SUNRAY_DARK032 = 200;
	/**
	 * The last three slots, 201 to 203, close the run. This scene has no ROOTBIAS slot, unlike
	 * Cgm1200 and Cgm1213.
	 */
	public static final int SP_GF_ROOT = 201;
	public static final int SP_SUNC_DARK = 202;
	public static final int SP_SUNC_LIGHT = 203;

	// CG
	public static final int UID_SP_CGBG03 = 1002;

	// 立ち絵
	public static final int UID_SP_GF_ROOT = 4000;

	/**
	 * The first value of each CELLS_SECTORS pair is this number plus a fixed offset: 22 = 40 - 18,
	 * 23 = 40 - 17, 59 = 40 + 19, 21 = 40 - 19.
	 */
	private static final int CSCELL = 40;
	/**
	 * Twelve pairs, read two at a time. The second value runs from 0 to 7 without falling, with
	 * each even value appearing once and each odd value twice. The same offsets from CSCELL recur
	 * in Cgm1207 and Cgm1213.
	 */
	private static final int[] CELLS_SECTORS = {
			22, 0, 23, 1, 33, 1, 42, 2, 51, 3, 59, 3, 58, 4, 57, 5, 47, 5, 38, 6, 29, 7, 21, 7,
	};
	/**
	 * Holds 64 entries, dark rays then light rays. Index k and index k + 32 name the dark and
	 * light rays of the same number, so index 0 is 169 and index 32 is 137.
	 */
	private static final int[] RAYS_ARRAY = {
			SP_SUNRAY_DARK001,
			SP_SUNRAY_DARK002,
			SP_SUNRAY_DARK003,
			SP_SUNRAY_DARK004,
			SP_SUNRAY_DARK005,
			SP_SUNRAY_DARK006,
			SP_SUNRAY_DARK007,
			SP_SUNRAY_DARK008,
			SP_SUNRAY_DARK009,
			SP_SUNRAY_DARK010,
			SP_SUNRAY_DARK011,
			SP_SUNRAY_DARK012,
			SP_SUNRAY_DARK013,
			SP_SUNRAY_DARK014,
			SP_SUNRAY_DARK015,
			SP_SUNRAY_DARK016,
			SP_SUNRAY_DARK017,
			SP_SUNRAY_DARK018,
			SP_SUNRAY_DARK019,
			SP_SUNRAY_DARK020,
			SP_SUNRAY_DARK021,
			SP_SUNRAY_DARK022,
			SP_SUNRAY_DARK023,
			SP_SUNRAY_DARK024,
			SP_SUNRAY_DARK025,
			SP_SUNRAY_DARK026,
			SP_SUNRAY_DARK027,
			SP_SUNRAY_DARK028,
			SP_SUNRAY_DARK029,
			SP_SUNRAY_DARK030,
			SP_SUNRAY_DARK031,
			SP_SUNRAY_DARK032,
			SP_SUNRAY_LIGHT001,
			SP_SUNRAY_LIGHT002,
			SP_SUNRAY_LIGHT003,
			SP_SUNRAY_LIGHT004,
			SP_SUNRAY_LIGHT005,
			SP_SUNRAY_LIGHT006,
			SP_SUNRAY_LIGHT007,
			SP_SUNRAY_LIGHT008,
			SP_SUNRAY_LIGHT009,
			SP_SUNRAY_LIGHT010,
			SP_SUNRAY_LIGHT011,
			SP_SUNRAY_LIGHT012,
			SP_SUNRAY_LIGHT013,
			SP_SUNRAY_LIGHT014,
			SP_SUNRAY_LIGHT015,
			SP_SUNRAY_LIGHT016,
			SP_SUNRAY_LIGHT017,
			SP_SUNRAY_LIGHT018,
			SP_SUNRAY_LIGHT019,
			SP_SUNRAY_LIGHT020,
			SP_SUNRAY_LIGHT021,
			SP_SUNRAY_LIGHT022,
			SP_SUNRAY_LIGHT023,
			SP_SUNRAY_LIGHT024,
			SP_SUNRAY_LIGHT025,
			SP_SUNRAY_LIGHT026,
			SP_SUNRAY_LIGHT027,
			SP_SUNRAY_LIGHT028,
			SP_SUNRAY_LIGHT029,
			SP_SUNRAY_LIGHT030,
			SP_SUNRAY_LIGHT031,
			SP_SUNRAY_LIGHT032,
	};

	/**
	 * Runs the base setup first, then registers the sun data, so initSun only runs after
	 * super.init() has returned.
	 */
	@Override
	public void init()
	{
		super.init();

		// Passes 202, 203 and 136 as the SUNC dark, SUNC light and flare sprite numbers, with
		// false as the final flag, where the other three scenes pass true.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}

}
