/*
 * Provides the CgedSun base with a 48-ray sun scene of 24 dark and 24 light ray sprites and a
 * twelve-pair sector table. init() calls super.init() and then initSun with these tables, the SUNC
 * dark and light sprites, the flare sprite and true. Slot numbers run without gaps from 141 to
 * 195.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1213 extends CgedSun
{
	// CGBGEx
	public static final int SP_SUN_BG = 141;
	/**
	 * The whole slot set is Cgm1200's shifted up by 32, for example 141 against 109 and 195
	 * against 163.
	 */
	public static final int SP_SUN_RAYS_ROOT = 142;
	public static final int SP_SUN_FLARE = 143;
	public static final int SP_SUNRAY_LIGHT001 = 144;
	public static final int SP_SUNRAY_LIGHT002 = 145;
	public static final int SP_SUNRAY_LIGHT003 = 146;
	public static final int SP_SUNRAY_LIGHT004 = 147;
	public static final int SP_SUNRAY_LIGHT005 = 148;
	public static final int SP_SUNRAY_LIGHT006 = 149;
	public static final int SP_SUNRAY_LIGHT007 = 150;
	public static final int SP_SUNRAY_LIGHT008 = 151;
	public static final int SP_SUNRAY_LIGHT009 = 152;
	public static final int SP_SUNRAY_LIGHT010 = 153;
	public static final int SP_SUNRAY_LIGHT011 = 154;
	public static final int SP_SUNRAY_LIGHT012 = 155;
	public static final int SP_SUNRAY_LIGHT013 = 156;
	public static final int SP_SUNRAY_LIGHT014 = 157;
	public static final int SP_SUNRAY_LIGHT015 = 158;
	public static final int SP_SUNRAY_LIGHT016 = 159;
	public static final int SP_SUNRAY_LIGHT017 = 160;
	public static final int SP_SUNRAY_LIGHT018 = 161;
	public static final int SP_SUNRAY_LIGHT019 = 162;
	public static final int SP_SUNRAY_LIGHT020 = 163;
	public static final int SP_SUNRAY_LIGHT021 = 164;
	public static final int SP_SUNRAY_LIGHT022 = 165;
	public static final int SP_SUNRAY_LIGHT023 = 166;
	public static final int SP_SUNRAY_LIGHT024 = 167;
	/**
	 * Dark rays take 168 to 191, each 24 above the light ray with the same number, so 168 pairs
	 * with 144.
	 */
	public static final int SP_SUNRAY_DARK001 = 168;
	public static final int SP_SUNRAY_DARK002 = 169;
	public static final int SP_SUNRAY_DARK003 = 170;
	public static final int SP_SUNRAY_DARK004 = 171;
	public static final int SP_SUNRAY_DARK005 = 172;
	public static final int SP_SUNRAY_DARK006 = 173;
	public static final int SP_SUNRAY_DARK007 = 174;
	public static final int SP_SUNRAY_DARK008 = 175;
	public static final int SP_SUNRAY_DARK009 = 176;
	public static final int SP_SUNRAY_DARK010 = 177;
	public static final int SP_SUNRAY_DARK011 = 178;
	public static final int SP_SUNRAY_DARK012 = 179;
	public static final int SP_SUNRAY_DARK013 = 180;
	public static final int SP_SUNRAY_DARK014 = 181;
	public static final int SP_SUNRAY_DARK015 = 182;
	public static final int SP_SUNRAY_DARK016 = 183;
	public static final int SP_SUNRAY_DARK017 = 184;
	public static final int SP_SUNRAY_DARK018 = 185;
	public static final int SP_SUNRAY_DARK019 = 186;
	public static final int SP_SUNRAY_DARK020 = 187;
	public static final int SP_SUNRAY_DARK021 = 188;
	public static final int SP_SUNRAY_DARK022 = 189;
	public static final int SP_SUNRAY_DARK023 = 190;
	public static final int SP_SUNRAY_DARK024 = 191;
	/**
	 * SP_GF_ROOT and SP_GF_ROOTBIAS take 192 and 193, right after the last dark ray at 191.
	 */
	public static final int SP_GF_ROOT = 192;
	public static final int SP_GF_ROOTBIAS = 193;
	public static final int SP_SUNC_DARK = 194;
	public static final int SP_SUNC_LIGHT = 195;

	// CG
	public static final int UID_SP_CGBG04 = 1002;

	// 立ち絵
	public static final int UID_SP_GF_ROOT = 4000;
	/**
	 * The UID values repeat Cgm1200's: 1002, 4000 and 4001.
	 */
	public static final int UID_SP_GF_ROOTBIAS = 4001;

	/**
	 * The first value of each CELLS_SECTORS pair sits at the shared offsets from 20: 2 = 20 - 18,
	 * 39 = 20 + 19, 1 = 20 - 19.
	 */
	private static final int CSCELL = 20;
	/**
	 * This table has twelve pairs to Cgm1200's nine. Pairs three to eleven here carry the same
	 * offsets and second values as Cgm1200's nine: 13 = 20 - 7 with 1 matches 6 = 13 - 7 with 1,
	 * and 9 = 20 - 11 with 7 matches 2 = 13 - 11 with 7.
	 */
	private static final int[] CELLS_SECTORS = {
			2, 0, 3, 1, 13, 1, 22, 2, 31, 3, 39, 3, 38, 4, 37, 5, 27, 5, 18, 6, 9, 7, 1, 7,
	};
	/**
	 * Holds 48 entries, dark rays first. Index 0 is 168 and index 24 is its light partner 144.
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
	};

	/**
	 * super.init() is called first, so the base setup is complete before the sun tables are handed
	 * to initSun.
	 */
	@Override
	public void init()
	{
		super.init();

		// Passes 194, 195 and 143 as the SUNC dark, SUNC light and flare sprites, with true as the
		// final flag, matching Cgm1200 apart from the 32-higher numbers.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
	}

}
