/*
 * Gives the CgedSun base a 64-ray sun scene laid out like Cgm1203 but with higher numbers. Every
 * ray, flare and SUNC slot sits 26 higher, and every sector table first value sits 27 higher.
 * init() runs super.init() and then initSun with the sector table, the 64-entry ray list, the SUNC
 * dark and light sprites, the flare sprite and true. Slot numbers run without gaps from 160 to
 * 229.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1207 extends CgedSun
{
	// CGBGEx
	public static final int SP_SUN_BG = 160;
	/**
	 * The two slots 160 and 161 come before the flare at 162, so the run starts two earlier than
	 * the flare.
	 */
	public static final int SP_SUN_RAYS_ROOT = 161;
	public static final int SP_SUN_FLARE = 162;
	/**
	 * Light rays fill 163 to 194 and dark rays fill 195 to 226. Each dark number is its light
	 * partner plus 32, for example 163 and 195.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 163;
	public static final int SP_SUNRAY_LIGHT002 = 164;
	public static final int SP_SUNRAY_LIGHT003 = 165;
	public static final int SP_SUNRAY_LIGHT004 = 166;
	public static final int SP_SUNRAY_LIGHT005 = 167;
	public static final int SP_SUNRAY_LIGHT006 = 168;
	public static final int SP_SUNRAY_LIGHT007 = 169;
	public static final int SP_SUNRAY_LIGHT008 = 170;
	public static final int SP_SUNRAY_LIGHT009 = 171;
	public static final int SP_SUNRAY_LIGHT010 = 172;
	public static final int SP_SUNRAY_LIGHT011 = 173;
	public static final int SP_SUNRAY_LIGHT012 = 174;
	public static final int SP_SUNRAY_LIGHT013 = 175;
	public static final int SP_SUNRAY_LIGHT014 = 176;
	public static final int SP_SUNRAY_LIGHT015 = 177;
	public static final int SP_SUNRAY_LIGHT016 = 178;
	public static final int SP_SUNRAY_LIGHT017 = 179;
	public static final int SP_SUNRAY_LIGHT018 = 180;
	public static final int SP_SUNRAY_LIGHT019 = 181;
	public static final int SP_SUNRAY_LIGHT020 = 182;
	public static final int SP_SUNRAY_LIGHT021 = 183;
	public static final int SP_SUNRAY_LIGHT022 = 184;
	public static final int SP_SUNRAY_LIGHT023 = 185;
	public static final int SP_SUNRAY_LIGHT024 = 186;
	public static final int SP_SUNRAY_LIGHT025 = 187;
	public static final int SP_SUNRAY_LIGHT026 = 188;
	public static final int SP_SUNRAY_LIGHT027 = 189;
	public static final int SP_SUNRAY_LIGHT028 = 190;
	public static final int SP_SUNRAY_LIGHT029 = 191;
	public static final int SP_SUNRAY_LIGHT030 = 192;
	public static final int SP_SUNRAY_LIGHT031 = 193;
	public static final int SP_SUNRAY_LIGHT032 = 194;
	/**
	 * Dark 001 at 195 equals Cgm1203's 169 plus 26, the same shift that applies to every ray slot.
	 */
	public static final int SP_SUNRAY_DARK001 = 195;
	public static final int SP_SUNRAY_DARK002 = 196;
	public static final int SP_SUNRAY_DARK003 = 197;
	public static final int SP_SUNRAY_DARK004 = 198;
	public static final int SP_SUNRAY_DARK005 = 199;
	public static final int SP_SUNRAY_DARK006 = 200;
	public static final int SP_SUNRAY_DARK007 = 201;
	public static final int SP_SUNRAY_DARK008 = 202;
	public static final int SP_SUNRAY_DARK009 = 203;
	public static final int SP_SUNRAY_DARK010 = 204;
	public static final int SP_SUNRAY_DARK011 = 205;
	public static final int SP_SUNRAY_DARK012 = 206;
	public static final int SP_SUNRAY_DARK013 = 207;
	public static final int SP_SUNRAY_DARK014 = 208;
	public static final int SP_SUNRAY_DARK015 = 209;
	public static final int SP_SUNRAY_DARK016 = 210;
	public static final int SP_SUNRAY_DARK017 = 211;
	public static final int SP_SUNRAY_DARK018 = 212;
	public static final int SP_SUNRAY_DARK019 = 213;
	public static final int SP_SUNRAY_DARK020 = 214;
	public static final int SP_SUNRAY_DARK021 = 215;
	public static final int SP_SUNRAY_DARK022 = 216;
	public static final int SP_SUNRAY_DARK023 = 217;
	public static final int SP_SUNRAY_DARK024 = 218;
	public static final int SP_SUNRAY_DARK025 = 219;
	public static final int SP_SUNRAY_DARK026 = 220;
	public static final int SP_SUNRAY_DARK027 = 221;
	public static final int SP_SUNRAY_DARK028 = 222;
	public static final int SP_SUNRAY_DARK029 = 223;
	public static final int SP_SUNRAY_DARK030 = 224;
	public static final int SP_SUNRAY_DARK031 = 225;
	public static final int SP_SUNRAY_DARK032 = 226;
	/**
	 * The closing slots run from 227 to 229. The two SUNC numbers, 228 and 229, are the ones
	 * init() passes to initSun.
	 */
	public static final int SP_GF_ROOT = 227;
	public static final int SP_SUNC_DARK = 228;
	public static final int SP_SUNC_LIGHT = 229;

	// CG
	public static final int UID_SP_CGBG03 = 1002;

	// 立ち絵
	public static final int UID_SP_GF_ROOT = 4000;

	/**
	 * The offsets match Cgm1203: 49 = 67 - 18 and 86 = 67 + 19. Only this base differs, being 27
	 * above Cgm1203's 40.
	 */
	private static final int CSCELL = 67;
	/**
	 * Twelve pairs whose second values follow the same 0 to 7 pattern as Cgm1203 and Cgm1213. Each
	 * first value is 27 above its Cgm1203 counterpart, for example 49 against 22 and 48 against
	 * 21.
	 */
	private static final int[] CELLS_SECTORS = {
			49, 0, 50, 1, 60, 1, 69, 2, 78, 3, 86, 3, 85, 4, 84, 5, 74, 5, 65, 6, 56, 7, 48, 7,
	};
	/**
	 * Same order as Cgm1203, 32 dark rays then 32 light rays. Index k + 32 is the light partner of
	 * index k, so here index 0 is 195 and index 32 is 163.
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
	 * Keeps the same call order as the other scenes: super.init() returns before initSun receives
	 * the tables.
	 */
	@Override
	public void init()
	{
		super.init();

		// Passes 228, 229 and 162 with true as the final flag. Cgm1203 makes the same call with
		// its own numbers and false.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
	}

}
