/*
 * Sets up a CgedSun subclass built like Cgm1281, with IDs from 181 to 236 and an extra CELLARROW
 * root constant. Its twelve (cell, value) pairs are Cgm1281's cells shifted down by 27. The
 * 48-entry ray list keeps dark rays before light ones. init() runs the superclass setup, then
 * calls initSun with the tables, the SUNC dark and light IDs, the flare ID and false.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1304 extends CgedSun {
	/**
	 * Declared first, but its value 232 falls between SP_SUNRAY_DARK024 (231) and SP_GF_ROOT
	 * (233). Together they complete an unbroken run from 181 to 236.
	 */
	public static final int SP_CELLARROW_ROOT = 232;
	
	public static final int SP_SUN_BG = 181;
	public static final int SP_SUN_RAYS_ROOT = 182;
	public static final int SP_SUN_FLARE = 183;
	
	public static final int SP_SUNRAY_LIGHT001 = 184;
	public static final int SP_SUNRAY_LIGHT002 = 185;
	public static final int SP_SUNRAY_LIGHT003 = 186;
	public static final int SP_SUNRAY_LIGHT004 = 187;
	public static final int SP_SUNRAY_LIGHT005 = 188;
	public static final int SP_SUNRAY_LIGHT006 = 189;
	public static final int SP_SUNRAY_LIGHT007 = 190;
	public static final int SP_SUNRAY_LIGHT008 = 191;
	public static final int SP_SUNRAY_LIGHT009 = 192;
	public static final int SP_SUNRAY_LIGHT010 = 193;
	public static final int SP_SUNRAY_LIGHT011 = 194;
	public static final int SP_SUNRAY_LIGHT012 = 195;
	public static final int SP_SUNRAY_LIGHT013 = 196;
	public static final int SP_SUNRAY_LIGHT014 = 197;
	public static final int SP_SUNRAY_LIGHT015 = 198;
	public static final int SP_SUNRAY_LIGHT016 = 199;
	public static final int SP_SUNRAY_LIGHT017 = 200;
	public static final int SP_SUNRAY_LIGHT018 = 201;
	public static final int SP_SUNRAY_LIGHT019 = 202;
	public static final int SP_SUNRAY_LIGHT020 = 203;
	public static final int SP_SUNRAY_LIGHT021 = 204;
	public static final int SP_SUNRAY_LIGHT022 = 205;
	public static final int SP_SUNRAY_LIGHT023 = 206;
	public static final int SP_SUNRAY_LIGHT024 = 207;

	public static final int SP_SUNRAY_DARK001 = 208;
	public static final int SP_SUNRAY_DARK002 = 209;
	public static final int SP_SUNRAY_DARK003 = 210;
	public static final int SP_SUNRAY_DARK004 = 211;
	public static final int SP_SUNRAY_DARK005 = 212;
	public static final int SP_SUNRAY_DARK006 = 213;
	public static final int SP_SUNRAY_DARK007 = 214;
	public static final int SP_SUNRAY_DARK008 = 215;
	public static final int SP_SUNRAY_DARK009 = 216;
	public static final int SP_SUNRAY_DARK010 = 217;
	public static final int SP_SUNRAY_DARK011 = 218;
	public static final int SP_SUNRAY_DARK012 = 219;
	public static final int SP_SUNRAY_DARK013 = 220;
	public static final int SP_SUNRAY_DARK014 = 221;
	public static final int SP_SUNRAY_DARK015 = 222;
	public static final int SP_SUNRAY_DARK016 = 223;
	public static final int SP_SUNRAY_DARK017 = 224;
	public static final int SP_SUNRAY_DARK018 = 225;
	public static final int SP_SUNRAY_DARK019 = 226;
	public static final int SP_SUNRAY_DARK020 = 227;
	public static final int SP_SUNRAY_DARK021 = 228;
	public static final int SP_SUNRAY_DARK022 = 229;
	public static final int SP_SUNRAY_DARK023 = 230;
	public static final int SP_SUNRAY_DARK024 = 231;
	
	public static final int SP_GF_ROOT = 233;
	public static final int SP_GF_ROOTBIAS = 234;

	public static final int SP_SUNC_DARK = 235;
	public static final int SP_SUNC_LIGHT = 236;

	/**
	 * UID_SP_CELLARROW_ROOT is 3050. The GF UIDs reuse 4000 and 4001 and UID_SP_CGBG04 reuses
	 * 1002, the same values the other files use.
	 */
	public final static int UID_SP_CELLARROW_ROOT = 3050;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	public static final int UID_SP_CGBG04 = 1002;



	private static final int CSCELL = 22;
	/**
	 * Each cell is the matching Cgm1281 cell minus 27: 31 becomes 4 and 30 becomes 3, so the
	 * smallest is 3 and none goes negative. The second values keep the 0,1,1,2,3,3,4,5,5,6,7,7
	 * pattern.
	 */
	private static final int[] CELLS_SECTORS = new int[] {
		4,0,
		5,1,
		15,1,
		24,2,
		33,3,
		41,3,
		40,4,
		39,5,
		29,5,
		20,6,
		11,7,
		3,7
	};
	/**
	 * Dark rays 208 to 231 fill indices 0 to 23, and light rays 184 to 207 fill indices 24 to 47.
	 */
	private static final int[] RAYS_ARRAY = new int[] {
		// DARK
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
		// LIGHT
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
		SP_SUNRAY_LIGHT024
	};
	@Override
	public void init() {
		// The superclass setup runs first, then the sun tables are registered.
		super.init();
		// Same call shape as in Cgm1281, with 0 as the first argument and false as the last.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false);
	}
}
