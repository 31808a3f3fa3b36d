/*
 * Declares the id constants for two suns and, in init, runs the inherited setup and then calls
 * initSun once for sun 0 and once for sun 1. Each sun gets a flat table of six cell and sector
 * pairs, most cells written as offsets from CSCELL1, and a 64-entry ray table holding 32 dark ids
 * followed by 32 light ids. Sun 0 takes DARK001–032 and LIGHT001–032 with the unsuffixed center
 * and flare ids, while sun 1 takes DARK033–064 and LIGHT033–064 with the 001 ids. Every table is
 * static and final, so init only decides which table goes to which sun.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Follows the same pattern as Cgm1622, but with 32 rays of each kind per sun instead of 24, and
 * six sector pairs per sun instead of nine.
 */
public class Cgm1654 extends CgedSun {

	/**
	 * UID_SP_CGBG03 and UID_SP_GF_ROOT keep the 1002 and 4000 values used by the other classes
	 * here, while the SP_ ids fill the unbroken run 128 to 266.
	 */
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	
	/**
	 * The center ids 263 to 266 come after every ray and root id; init passes the unsuffixed pair
	 * to sun 0 and the 001 pair to sun 1.
	 */
	public static final int SP_SUNC_LIGHT = 265;
	public static final int SP_SUNC_LIGHT001= 266;
	public static final int SP_SUNC_DARK = 263;
	public static final int SP_SUNC_DARK001 = 264;
	
	/**
	 * LIGHTn equals 133 + n for n from 1 to 64; for example LIGHT032 = 165 and LIGHT064 = 197.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 134;
	public static final int SP_SUNRAY_LIGHT002 = 135;
	public static final int SP_SUNRAY_LIGHT003 = 136;
	public static final int SP_SUNRAY_LIGHT004 = 137;
	public static final int SP_SUNRAY_LIGHT005 = 138;
	public static final int SP_SUNRAY_LIGHT006 = 139;
	public static final int SP_SUNRAY_LIGHT007 = 140;
	public static final int SP_SUNRAY_LIGHT008 = 141;
	public static final int SP_SUNRAY_LIGHT009 = 142;
	public static final int SP_SUNRAY_LIGHT010 = 143;
	public static final int SP_SUNRAY_LIGHT011 = 144;
	public static final int SP_SUNRAY_LIGHT012 = 145;
	public static final int SP_SUNRAY_LIGHT013 = 146;
	public static final int SP_SUNRAY_LIGHT014 = 147;
	public static final int SP_SUNRAY_LIGHT015 = 148;
	public static final int SP_SUNRAY_LIGHT016 = 149;
	public static final int SP_SUNRAY_LIGHT017 = 150;
	public static final int SP_SUNRAY_LIGHT018 = 151;
	public static final int SP_SUNRAY_LIGHT019 = 152;
	public static final int SP_SUNRAY_LIGHT020 = 153;
	public static final int SP_SUNRAY_LIGHT021 = 154;
	public static final int SP_SUNRAY_LIGHT022 = 155;
	public static final int SP_SUNRAY_LIGHT023 = 156;
	public static final int SP_SUNRAY_LIGHT024 = 157;
	public static final int SP_SUNRAY_LIGHT025 = 158;
	public static final int SP_SUNRAY_LIGHT026 = 159;
	public static final int SP_SUNRAY_LIGHT027 = 160;
	public static final int SP_SUNRAY_LIGHT028 = 161;
	public static final int SP_SUNRAY_LIGHT029 = 162;
	public static final int SP_SUNRAY_LIGHT030 = 163;
	public static final int SP_SUNRAY_LIGHT031 = 164;
	public static final int SP_SUNRAY_LIGHT032 = 165;
	public static final int SP_SUNRAY_LIGHT033 = 166;
	public static final int SP_SUNRAY_LIGHT034 = 167;
	public static final int SP_SUNRAY_LIGHT035 = 168;
	public static final int SP_SUNRAY_LIGHT036 = 169;
	public static final int SP_SUNRAY_LIGHT037 = 170;
	public static final int SP_SUNRAY_LIGHT038 = 171;
	public static final int SP_SUNRAY_LIGHT039 = 172;
	public static final int SP_SUNRAY_LIGHT040 = 173;
	public static final int SP_SUNRAY_LIGHT041 = 174;
	public static final int SP_SUNRAY_LIGHT042 = 175;
	public static final int SP_SUNRAY_LIGHT043 = 176;
	public static final int SP_SUNRAY_LIGHT044 = 177;
	public static final int SP_SUNRAY_LIGHT045 = 178;
	public static final int SP_SUNRAY_LIGHT046 = 179;
	public static final int SP_SUNRAY_LIGHT047 = 180;
	public static final int SP_SUNRAY_LIGHT048 = 181;
	public static final int SP_SUNRAY_LIGHT049 = 182;
	public static final int SP_SUNRAY_LIGHT050 = 183;
	public static final int SP_SUNRAY_LIGHT051 = 184;
	public static final int SP_SUNRAY_LIGHT052 = 185;
	public static final int SP_SUNRAY_LIGHT053 = 186;
	public static final int SP_SUNRAY_LIGHT054 = 187;
	public static final int SP_SUNRAY_LIGHT055 = 188;
	public static final int SP_SUNRAY_LIGHT056 = 189;
	public static final int SP_SUNRAY_LIGHT057 = 190;
	public static final int SP_SUNRAY_LIGHT058 = 191;
	public static final int SP_SUNRAY_LIGHT059 = 192;
	public static final int SP_SUNRAY_LIGHT060 = 193;
	public static final int SP_SUNRAY_LIGHT061 = 194;
	public static final int SP_SUNRAY_LIGHT062 = 195;
	public static final int SP_SUNRAY_LIGHT063 = 196;
	public static final int SP_SUNRAY_LIGHT064 = 197;
	
	/**
	 * DARKn equals 197 + n, so DARK001 = 198 follows LIGHT064 = 197, and each DARKn is 64 above
	 * LIGHTn; for example DARK033 = 230 against LIGHT033 = 166.
	 */
	public static final int SP_SUNRAY_DARK001 = 198;
	public static final int SP_SUNRAY_DARK002 = 199;
	public static final int SP_SUNRAY_DARK003 = 200;
	public static final int SP_SUNRAY_DARK004 = 201;
	public static final int SP_SUNRAY_DARK005 = 202;
	public static final int SP_SUNRAY_DARK006 = 203;
	public static final int SP_SUNRAY_DARK007 = 204;
	public static final int SP_SUNRAY_DARK008 = 205;
	public static final int SP_SUNRAY_DARK009 = 206;
	public static final int SP_SUNRAY_DARK010 = 207;
	public static final int SP_SUNRAY_DARK011 = 208;
	public static final int SP_SUNRAY_DARK012 = 209;
	public static final int SP_SUNRAY_DARK013 = 210;
	public static final int SP_SUNRAY_DARK014 = 211;
	public static final int SP_SUNRAY_DARK015 = 212;
	public static final int SP_SUNRAY_DARK016 = 213;
	public static final int SP_SUNRAY_DARK017 = 214;
	public static final int SP_SUNRAY_DARK018 = 215;
	public static final int SP_SUNRAY_DARK019 = 216;
	public static final int SP_SUNRAY_DARK020 = 217;
	public static final int SP_SUNRAY_DARK021 = 218;
	public static final int SP_SUNRAY_DARK022 = 219;
	public static final int SP_SUNRAY_DARK023 = 220;
	public static final int SP_SUNRAY_DARK024 = 221;
	public static final int SP_SUNRAY_DARK025 = 222;
	public static final int SP_SUNRAY_DARK026 = 223;
	public static final int SP_SUNRAY_DARK027 = 224;
	public static final int SP_SUNRAY_DARK028 = 225;
	public static final int SP_SUNRAY_DARK029 = 226;
	public static final int SP_SUNRAY_DARK030 = 227;
	public static final int SP_SUNRAY_DARK031 = 228;
	public static final int SP_SUNRAY_DARK032 = 229;
	public static final int SP_SUNRAY_DARK033 = 230;
	public static final int SP_SUNRAY_DARK034 = 231;
	public static final int SP_SUNRAY_DARK035 = 232;
	public static final int SP_SUNRAY_DARK036 = 233;
	public static final int SP_SUNRAY_DARK037 = 234;
	public static final int SP_SUNRAY_DARK038 = 235;
	public static final int SP_SUNRAY_DARK039 = 236;
	public static final int SP_SUNRAY_DARK040 = 237;
	public static final int SP_SUNRAY_DARK041 = 238;
	public static final int SP_SUNRAY_DARK042 = 239;
	public static final int SP_SUNRAY_DARK043 = 240;
	public static final int SP_SUNRAY_DARK044 = 241;
	public static final int SP_SUNRAY_DARK045 = 242;
	public static final int SP_SUNRAY_DARK046 = 243;
	public static final int SP_SUNRAY_DARK047 = 244;
	public static final int SP_SUNRAY_DARK048 = 245;
	public static final int SP_SUNRAY_DARK049 = 246;
	public static final int SP_SUNRAY_DARK050 = 247;
	public static final int SP_SUNRAY_DARK051 = 248;
	public static final int SP_SUNRAY_DARK052 = 249;
	public static final int SP_SUNRAY_DARK053 = 250;
	public static final int SP_SUNRAY_DARK054 = 251;
	public static final int SP_SUNRAY_DARK055 = 252;
	public static final int SP_SUNRAY_DARK056 = 253;
	public static final int SP_SUNRAY_DARK057 = 254;
	public static final int SP_SUNRAY_DARK058 = 255;
	public static final int SP_SUNRAY_DARK059 = 256;
	public static final int SP_SUNRAY_DARK060 = 257;
	public static final int SP_SUNRAY_DARK061 = 258;
	public static final int SP_SUNRAY_DARK062 = 259;
	public static final int SP_SUNRAY_DARK063 = 260;
	public static final int SP_SUNRAY_DARK064 = 261;
	
	/**
	 * The root and background pairs come first at 128 to 131 and the flares at 132 and 133; of
	 * these, init passes only the flares to initSun.
	 */
	public static final int SP_SUN_RAYS_ROOT = 130;
	public static final int SP_SUN_RAYS_ROOT001 = 131;
	public static final int SP_SUN_BG = 128;
	public static final int SP_SUN_BG001 = 129;
	public static final int SP_SUN_FLARE = 132;
	public static final int SP_SUN_FLARE001 = 133;
	/**
	 * A single GF root id at 262, right after DARK064 = 261.
	 */
	public static final int SP_GF_ROOT = 262;
	
	/**
	 * This offset is added to most cells in the sector tables. CELLS_SECTORS1 resolves to cells 3,
	 * 12, 21, 29, 28, 27 with sectors 1, 2, 3, 3, 4, 5, and CELLS_SECTORS2 resolves to cells 52,
	 * 53, 77, 68, 59, 51 with sectors 0, 1, 5, 6, 7, 7. The first pair of CELLS_SECTORS1 uses the
	 * literal cell 3 with no offset, so changing CSCELL1 moves every other cell but not that one.
	 */
	private static final int CSCELL1 = 10;
	private static final int CSCELL2 = 70;
	
	// Начинаем с центра и идём по часовой стрелке.
	private static final int [] CELLS_SECTORS1 = { 3, 1,			// R+L				
													CSCELL1+2, 2,
													CSCELL1+11, 3,
													CSCELL1+19, 3,
													CSCELL1+18, 4,
													CSCELL1+17, 5,};					// вначале R+L

	// Начинаем с центра и идём против часовой стрелки.
	private static final int [] CELLS_SECTORS2 = {  CSCELL1+42, 0,				// R+L
													CSCELL1+43, 1,
													CSCELL1+67, 5,
													CSCELL1+58, 6,
													CSCELL1+49, 7,
													CSCELL1+41, 7};
			
	// Т.к. есть двойной луч, тут сделаны дубли.
	private static final int [] RAYS_ARRAY1 = {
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
	 * Ray table for sun 1. Index i from 0 to 31 holds DARK(033+i) and index 32+i holds
	 * LIGHT(033+i); for example index 0 is DARK033 = 230 and index 32 is LIGHT033 = 166. Together
	 * with RAYS_ARRAY1 it uses each of the 128 ray ids exactly once.
	 */
	private static final int [] RAYS_ARRAY2 = {
		SP_SUNRAY_DARK033,
		SP_SUNRAY_DARK034,
		SP_SUNRAY_DARK035,
		SP_SUNRAY_DARK036,
		SP_SUNRAY_DARK037,
		SP_SUNRAY_DARK038,
		SP_SUNRAY_DARK039,
		SP_SUNRAY_DARK040,
		SP_SUNRAY_DARK041,
		SP_SUNRAY_DARK042,
		SP_SUNRAY_DARK043,
		SP_SUNRAY_DARK044,
		SP_SUNRAY_DARK045,
		SP_SUNRAY_DARK046,
		SP_SUNRAY_DARK047,
		SP_SUNRAY_DARK048,
		SP_SUNRAY_DARK049,
		SP_SUNRAY_DARK050,
		SP_SUNRAY_DARK051,
		SP_SUNRAY_DARK052,
		SP_SUNRAY_DARK053,
		SP_SUNRAY_DARK054,
		SP_SUNRAY_DARK055,
		SP_SUNRAY_DARK056,
		SP_SUNRAY_DARK057,
		SP_SUNRAY_DARK058,

		SP_SUNRAY_DARK059,
		SP_SUNRAY_DARK060,
		SP_SUNRAY_DARK061,
		SP_SUNRAY_DARK062,
		SP_SUNRAY_DARK063,
		SP_SUNRAY_DARK064,
		
		SP_SUNRAY_LIGHT033,
		SP_SUNRAY_LIGHT034,
		SP_SUNRAY_LIGHT035,
		SP_SUNRAY_LIGHT036,
		SP_SUNRAY_LIGHT037,
		SP_SUNRAY_LIGHT038,
		SP_SUNRAY_LIGHT039,
		SP_SUNRAY_LIGHT040,
		SP_SUNRAY_LIGHT041,		
		SP_SUNRAY_LIGHT042,
		SP_SUNRAY_LIGHT043,
		SP_SUNRAY_LIGHT044,
		SP_SUNRAY_LIGHT045,
		SP_SUNRAY_LIGHT046,
		SP_SUNRAY_LIGHT047,		
		SP_SUNRAY_LIGHT048,
		SP_SUNRAY_LIGHT049,
		SP_SUNRAY_LIGHT050,
		SP_SUNRAY_LIGHT051,
		SP_SUNRAY_LIGHT052,
		SP_SUNRAY_LIGHT053,		
		SP_SUNRAY_LIGHT054,
		SP_SUNRAY_LIGHT055,
		SP_SUNRAY_LIGHT056,
		SP_SUNRAY_LIGHT057,
		SP_SUNRAY_LIGHT058,
		SP_SUNRAY_LIGHT059,		
		SP_SUNRAY_LIGHT060,
		SP_SUNRAY_LIGHT061,	
		SP_SUNRAY_LIGHT062,	
		SP_SUNRAY_LIGHT063,	
		SP_SUNRAY_LIGHT064,	
	};
	
	/**
	 * Overrides init to add the two suns after the inherited setup.
	 */
	@Override
	public void init()
	{
		// Runs before either initSun call.
		super.init();

		// Sun 0 gets six pairs starting at cell 3 in sector 1, the 64-entry RAYS_ARRAY1, the
		// unsuffixed center ids, SP_SUN_FLARE and the flag true.
		initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE,true);
		// Sun 1 uses the 001 center and flare ids and starts at cell 52 in sector 0; none of its
		// cells appears in the sun 0 table.
		initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001,true);
	}
}
