/*
 * Declares the id constants for two suns and, in init, runs the inherited setup and then calls
 * initSun once per sun. Sun 0 gets CELLS_SECTORS1, RAYS_ARRAY1 and the unsuffixed dark, light and
 * flare ids. Sun 1 gets CELLS_SECTORS2, RAYS_ARRAY2 and the ids ending in 001. The sector tables
 * are flat lists of cell and sector pairs, nine pairs each, with sector values from 0 to 7. Each
 * ray array holds 24 dark ids followed by 24 light ids, so sun 0 draws on DARK001–024 and
 * LIGHT001–024 and sun 1 on DARK025–048 and LIGHT025–048.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Declares only static final tables and the init override, with no instance fields, so the class's
 * whole effect is the choice of arguments for each initSun call.
 */
public class Cgm1622 extends CgedSun {

	/**
	 * The UID_ constants sit in the 1000 and 4000 ranges, apart from the SP_ ids, which here run
	 * from 126 to 233 without gaps or repeats.
	 */
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	
	public static final int UID_SP_CGBG04 = 1002;
	
	/**
	 * The dark and light center ids come in pairs; init hands the unsuffixed pair to sun 0 and the
	 * 001 pair to sun 1.
	 */
	public static final int SP_SUNC_LIGHT = 232;
	public static final int SP_SUNC_LIGHT001= 233;
	public static final int SP_SUNC_DARK = 230;
	public static final int SP_SUNC_DARK001 = 231;
	
	/**
	 * LIGHT001 to LIGHT048 take the consecutive values 132 to 179, so LIGHTn equals 131 + n; for
	 * example LIGHT024 = 155.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 132;
	public static final int SP_SUNRAY_LIGHT002 = 133;
	public static final int SP_SUNRAY_LIGHT003 = 134;
	public static final int SP_SUNRAY_LIGHT004 = 135;
	public static final int SP_SUNRAY_LIGHT005 = 136;
	public static final int SP_SUNRAY_LIGHT006 = 137;
	public static final int SP_SUNRAY_LIGHT007 = 138;
	public static final int SP_SUNRAY_LIGHT008 = 139;
	public static final int SP_SUNRAY_LIGHT009 = 140;
	public static final int SP_SUNRAY_LIGHT010 = 141;
	public static final int SP_SUNRAY_LIGHT011 = 142;
	public static final int SP_SUNRAY_LIGHT012 = 143;
	public static final int SP_SUNRAY_LIGHT013 = 144;
	public static final int SP_SUNRAY_LIGHT014 = 145;
	public static final int SP_SUNRAY_LIGHT015 = 146;
	public static final int SP_SUNRAY_LIGHT016 = 147;
	public static final int SP_SUNRAY_LIGHT017 = 148;
	public static final int SP_SUNRAY_LIGHT018 = 149;
	public static final int SP_SUNRAY_LIGHT019 = 150;
	public static final int SP_SUNRAY_LIGHT020 = 151;
	public static final int SP_SUNRAY_LIGHT021 = 152;
	public static final int SP_SUNRAY_LIGHT022 = 153;
	public static final int SP_SUNRAY_LIGHT023 = 154;
	public static final int SP_SUNRAY_LIGHT024 = 155;
	public static final int SP_SUNRAY_LIGHT025 = 156;
	public static final int SP_SUNRAY_LIGHT026 = 157;
	public static final int SP_SUNRAY_LIGHT027 = 158;
	public static final int SP_SUNRAY_LIGHT028 = 159;
	public static final int SP_SUNRAY_LIGHT029 = 160;
	public static final int SP_SUNRAY_LIGHT030 = 161;
	public static final int SP_SUNRAY_LIGHT031 = 162;
	public static final int SP_SUNRAY_LIGHT032 = 163;
	public static final int SP_SUNRAY_LIGHT033 = 164;
	public static final int SP_SUNRAY_LIGHT034 = 165;
	public static final int SP_SUNRAY_LIGHT035 = 166;
	public static final int SP_SUNRAY_LIGHT036 = 167;
	public static final int SP_SUNRAY_LIGHT037 = 168;
	public static final int SP_SUNRAY_LIGHT038 = 169;
	public static final int SP_SUNRAY_LIGHT039 = 170;
	public static final int SP_SUNRAY_LIGHT040 = 171;
	public static final int SP_SUNRAY_LIGHT041 = 172;
	public static final int SP_SUNRAY_LIGHT042 = 173;
	public static final int SP_SUNRAY_LIGHT043 = 174;
	public static final int SP_SUNRAY_LIGHT044 = 175;
	public static final int SP_SUNRAY_LIGHT045 = 176;
	public static final int SP_SUNRAY_LIGHT046 = 177;
	public static final int SP_SUNRAY_LIGHT047 = 178;
	public static final int SP_SUNRAY_LIGHT048 = 179;
	
	/**
	 * DARK001 to DARK048 follow straight on at 180 to 227, so DARKn equals 179 + n and sits
	 * exactly 48 above LIGHTn; for example LIGHT010 = 141 and DARK010 = 189.
	 */
	public static final int SP_SUNRAY_DARK001 = 180;
	public static final int SP_SUNRAY_DARK002 = 181;
	public static final int SP_SUNRAY_DARK003 = 182;
	public static final int SP_SUNRAY_DARK004 = 183;
	public static final int SP_SUNRAY_DARK005 = 184;
	public static final int SP_SUNRAY_DARK006 = 185;
	public static final int SP_SUNRAY_DARK007 = 186;
	public static final int SP_SUNRAY_DARK008 = 187;
	public static final int SP_SUNRAY_DARK009 = 188;
	public static final int SP_SUNRAY_DARK010 = 189;
	public static final int SP_SUNRAY_DARK011 = 190;
	public static final int SP_SUNRAY_DARK012 = 191;
	public static final int SP_SUNRAY_DARK013 = 192;
	public static final int SP_SUNRAY_DARK014 = 193;
	public static final int SP_SUNRAY_DARK015 = 194;
	public static final int SP_SUNRAY_DARK016 = 195;
	public static final int SP_SUNRAY_DARK017 = 196;
	public static final int SP_SUNRAY_DARK018 = 197;
	public static final int SP_SUNRAY_DARK019 = 198;
	public static final int SP_SUNRAY_DARK020 = 199;
	public static final int SP_SUNRAY_DARK021 = 200;
	public static final int SP_SUNRAY_DARK022 = 201;
	public static final int SP_SUNRAY_DARK023 = 202;
	public static final int SP_SUNRAY_DARK024 = 203;
	public static final int SP_SUNRAY_DARK025 = 204;
	public static final int SP_SUNRAY_DARK026 = 205;
	public static final int SP_SUNRAY_DARK027 = 206;
	public static final int SP_SUNRAY_DARK028 = 207;
	public static final int SP_SUNRAY_DARK029 = 208;
	public static final int SP_SUNRAY_DARK030 = 209;
	public static final int SP_SUNRAY_DARK031 = 210;
	public static final int SP_SUNRAY_DARK032 = 211;
	public static final int SP_SUNRAY_DARK033 = 212;
	public static final int SP_SUNRAY_DARK034 = 213;
	public static final int SP_SUNRAY_DARK035 = 214;
	public static final int SP_SUNRAY_DARK036 = 215;
	public static final int SP_SUNRAY_DARK037 = 216;
	public static final int SP_SUNRAY_DARK038 = 217;
	public static final int SP_SUNRAY_DARK039 = 218;
	public static final int SP_SUNRAY_DARK040 = 219;
	public static final int SP_SUNRAY_DARK041 = 220;
	public static final int SP_SUNRAY_DARK042 = 221;
	public static final int SP_SUNRAY_DARK043 = 222;
	public static final int SP_SUNRAY_DARK044 = 223;
	public static final int SP_SUNRAY_DARK045 = 224;
	public static final int SP_SUNRAY_DARK046 = 225;
	public static final int SP_SUNRAY_DARK047 = 226;
	public static final int SP_SUNRAY_DARK048 = 227;

	/**
	 * These root, background and flare ids come in unsuffixed and 001 pairs, like the center ids;
	 * of them, init passes only the two flare ids to initSun.
	 */
	public static final int SP_SUN_RAYS_ROOT = 128;
	public static final int SP_SUN_RAYS_ROOT001 = 129;
	public static final int SP_SUN_BG = 126;
	public static final int SP_SUN_BG001 = 127;
	public static final int SP_SUN_FLARE = 130;
	public static final int SP_SUN_FLARE001 = 131;
	/**
	 * The GF root ids here are 228 and 229, right after DARK048 = 227; the UID_ constants of the
	 * same name above carry 4000 and 4001.
	 */
	public static final int SP_GF_ROOT = 228;
	public static final int SP_GF_ROOTBIAS = 229;
	
	// Начинаем с центра и идём по часовой стрелке.
	private static final int [] CELLS_SECTORS1 = {19, 0,				// R+L				
													20, 1,
													30, 1,
													39, 2,
													48, 3,
													56, 3,
													55, 4,
													54, 5,				// вначале R+L
													18, 7};

	// Начинаем с центра и идём против часовой стрелки.
	private static final int [] CELLS_SECTORS2 = {25, 0,				// R+L
			  										26, 1,
													62, 3,
													61, 4,
													60, 5,
													50, 5,
													41, 6,
													32, 7,
													24, 7};
			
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
	 * Ray table for sun 1. Index i in 0..23 holds DARK(025+i) and index 24+i holds LIGHT(025+i),
	 * so both halves cover the same ordinals; for example index 0 is DARK025 = 204 and index 24 is
	 * LIGHT025 = 156. Like RAYS_ARRAY1 it has 48 entries, and the two arrays share no id.
	 */
	private static final int [] RAYS_ARRAY2 = {
		SP_SUNRAY_DARK025,
		SP_SUNRAY_DARK026,
		SP_SUNRAY_DARK027,
		SP_SUNRAY_DARK028,
		SP_SUNRAY_DARK029,
		SP_SUNRAY_DARK030,
		SP_SUNRAY_DARK031,
		SP_SUNRAY_DARK032,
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
		
		SP_SUNRAY_LIGHT025,
		SP_SUNRAY_LIGHT026,
		SP_SUNRAY_LIGHT027,
		SP_SUNRAY_LIGHT028,
		SP_SUNRAY_LIGHT029,
		SP_SUNRAY_LIGHT030,
		SP_SUNRAY_LIGHT031,		
		SP_SUNRAY_LIGHT032,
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
	};
	
	/**
	 * Overrides the inherited init so that both suns are set up after the base setup.
	 */
	@Override
	public void init()
	{
		// The inherited setup runs first, and both initSun calls come after it.
		super.init();

		// Sun 0 gets CELLS_SECTORS1, whose nine pairs start at cell 19 in sector 0 and end at cell
		// 18 in sector 7. It also gets the 48-entry RAYS_ARRAY1, the unsuffixed dark, light and
		// flare ids, and the flag true.
		initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE,true);
		// Sun 1 takes the same flag with the 001 ids. Its table, CELLS_SECTORS2, runs from cell 25
		// in sector 0 to cell 24 in sector 7, and no cell appears in both sector tables.
		initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001,true);
	}
}
