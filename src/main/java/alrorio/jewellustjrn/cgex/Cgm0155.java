/*
 * Sets up two suns on one board by extending CgedSun: init first runs the inherited set-up, then
 * calls initSun once for sun 0 and once for sun 1. Each call gets its own index, its own
 * twelve-number cell table, its own 48-entry ray table and its own dark, light and flare ids, and
 * both pass true as the last argument. The class declares no instance fields, and its static
 * tables are only read, so everything that differs between the two suns is carried by those call
 * arguments.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0155 extends CgedSun {

	/**
	 * 1002 here and the 4000 and 4001 pair below lie well outside the 127 to 233 range that the
	 * SP_ constants fill.
	 */
	public static final int UID_SP_CGBG04 = 1002;

	/**
	 * One flare id per sun: init passes 130 for sun 0 and 131 for sun 1.
	 */
	public static final int SP_SUN_FLARE  = 130;
	public static final int SP_SUN_FLARE001  = 131;

	/**
	 * 128 and 129 sit between the background id 127 and the flare ids, so the SP_ values from 127
	 * to 233 form one unbroken run of 107 ids with no value used twice.
	 */
	public static final int     SP_SUN_RAYS_ROOT  = 128;
	public static final int     SP_SUN_RAYS_ROOT001  = 129;


	/**
	 * Twelve numbers laid out as six pairs; the second member never falls, going 1, 2, 3, 3, 4, 5.
	 * Passed to initSun for sun 0.
	 */
	private static final int[]  CELLS_SECTORS1 = {3,1, 12,2, 21,3, 29,3, 28, 4, 27, 5};
	/**
	 * Same layout for sun 1: first members 35, 34, 33, 23, 14, 5 and second members 3, 4, 5, 5, 6,
	 * 7, so the second members of the two tables overlap at 3 to 5.
	 */
	private static final int[]	CELLS_SECTORS2 = {35,3, 34, 4, 33, 5, 23, 5, 14, 6, 5, 7};

	/**
	 * Dark and light ids come one per sun: 230 and 232 go to sun 0, 231 and 233 to sun 1.
	 */
	public static final int SP_SUNC_DARK	    = 230;
	public static final int SP_SUNC_DARK001	    = 231;

	public static final int SP_SUNC_LIGHT	    = 232;
	public static final int SP_SUNC_LIGHT001	= 233;

	/**
	 * LIGHT001 to LIGHT048 run from 132 to 179 in steps of one, so LIGHTnnn equals 131 plus nnn;
	 * for example, LIGHT024 is 155.
	 */
	public static final int SP_SUNRAY_LIGHT001	= 132;
	public static final int SP_SUNRAY_LIGHT002	= 133;
	public static final int SP_SUNRAY_LIGHT003	= 134;
	public static final int SP_SUNRAY_LIGHT004	= 135;
	public static final int SP_SUNRAY_LIGHT005	= 136;
	public static final int SP_SUNRAY_LIGHT006	= 137;
	public static final int SP_SUNRAY_LIGHT007	= 138;
	public static final int SP_SUNRAY_LIGHT008	= 139;
	public static final int SP_SUNRAY_LIGHT009	= 140;
	public static final int SP_SUNRAY_LIGHT010	= 141;
	public static final int SP_SUNRAY_LIGHT011	= 142;
	public static final int SP_SUNRAY_LIGHT012	= 143;
	public static final int SP_SUNRAY_LIGHT013	= 144;
	public static final int SP_SUNRAY_LIGHT014	= 145;
	public static final int SP_SUNRAY_LIGHT015	= 146;
	public static final int SP_SUNRAY_LIGHT016	= 147;
	public static final int SP_SUNRAY_LIGHT017	= 148;
	public static final int SP_SUNRAY_LIGHT018	= 149;
	public static final int SP_SUNRAY_LIGHT019	= 150;
	public static final int SP_SUNRAY_LIGHT020	= 151;
	public static final int SP_SUNRAY_LIGHT021	= 152;
	public static final int SP_SUNRAY_LIGHT022	= 153;
	public static final int SP_SUNRAY_LIGHT023	= 154;
	public static final int SP_SUNRAY_LIGHT024	= 155;
	public static final int SP_SUNRAY_LIGHT025	= 156;
	public static final int SP_SUNRAY_LIGHT026	= 157;
	public static final int SP_SUNRAY_LIGHT027	= 158;
	public static final int SP_SUNRAY_LIGHT028	= 159;
	public static final int SP_SUNRAY_LIGHT029	= 160;
	public static final int SP_SUNRAY_LIGHT030	= 161;
	public static final int SP_SUNRAY_LIGHT031	= 162;
	public static final int SP_SUNRAY_LIGHT032	= 163;
	public static final int SP_SUNRAY_LIGHT033	= 164;
	public static final int SP_SUNRAY_LIGHT034	= 165;
	public static final int SP_SUNRAY_LIGHT035	= 166;
	public static final int SP_SUNRAY_LIGHT036	= 167;
	public static final int SP_SUNRAY_LIGHT037	= 168;
	public static final int SP_SUNRAY_LIGHT038	= 169;
	public static final int SP_SUNRAY_LIGHT039	= 170;
	public static final int SP_SUNRAY_LIGHT040	= 171;
	public static final int SP_SUNRAY_LIGHT041	= 172;
	public static final int SP_SUNRAY_LIGHT042	= 173;
	public static final int SP_SUNRAY_LIGHT043	= 174;
	public static final int SP_SUNRAY_LIGHT044	= 175;
	public static final int SP_SUNRAY_LIGHT045	= 176;
	public static final int SP_SUNRAY_LIGHT046	= 177;
	public static final int SP_SUNRAY_LIGHT047	= 178;
	public static final int SP_SUNRAY_LIGHT048	= 179;

	/**
	 * The UID pair is 4000 and 4001, while the SP pair is 228 and 229. Each ROOTBIAS is its ROOT
	 * plus one, so changing a ROOT also moves its ROOTBIAS.
	 */
	public static final int UID_SP_GF_ROOT      = 4000;
	public static final int UID_SP_GF_ROOTBIAS  = UID_SP_GF_ROOT+1;
	public static final int SP_GF_ROOT    = 228;
	public static final int SP_GF_ROOTBIAS= SP_GF_ROOT+1;

	public static final int SP_SUN_BG001= 127;

	/**
	 * DARK001 to DARK048 continue directly after the light ids, running from 180 to 227, so
	 * DARKnnn equals 179 plus nnn; DARK024 is 203 and DARK025 is 204.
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
	 * Sun 0's rays: 24 dark ids (DARK001 to DARK024, 180 to 203) followed by 24 light ids
	 * (LIGHT001 to LIGHT024, 132 to 155), so indices k and k plus 24 hold the dark and light ids
	 * with the same number.
	 */
	private static final int[]	RAYS_ARRAY1 = {
			SP_SUNRAY_DARK001, SP_SUNRAY_DARK002, SP_SUNRAY_DARK003, SP_SUNRAY_DARK004, SP_SUNRAY_DARK005, SP_SUNRAY_DARK006,
			SP_SUNRAY_DARK007, SP_SUNRAY_DARK008, SP_SUNRAY_DARK009, SP_SUNRAY_DARK010, SP_SUNRAY_DARK011, SP_SUNRAY_DARK012,
			SP_SUNRAY_DARK013, SP_SUNRAY_DARK014, SP_SUNRAY_DARK015, SP_SUNRAY_DARK016, SP_SUNRAY_DARK017, SP_SUNRAY_DARK018,
			SP_SUNRAY_DARK019, SP_SUNRAY_DARK020, SP_SUNRAY_DARK021, SP_SUNRAY_DARK022, SP_SUNRAY_DARK023, SP_SUNRAY_DARK024,

			SP_SUNRAY_LIGHT001, SP_SUNRAY_LIGHT002, SP_SUNRAY_LIGHT003, SP_SUNRAY_LIGHT004, SP_SUNRAY_LIGHT005, SP_SUNRAY_LIGHT006,
			SP_SUNRAY_LIGHT007, SP_SUNRAY_LIGHT008, SP_SUNRAY_LIGHT009, SP_SUNRAY_LIGHT010, SP_SUNRAY_LIGHT011, SP_SUNRAY_LIGHT012,
			SP_SUNRAY_LIGHT013, SP_SUNRAY_LIGHT014, SP_SUNRAY_LIGHT015, SP_SUNRAY_LIGHT016, SP_SUNRAY_LIGHT017, SP_SUNRAY_LIGHT018,
			SP_SUNRAY_LIGHT019, SP_SUNRAY_LIGHT020, SP_SUNRAY_LIGHT021, SP_SUNRAY_LIGHT022, SP_SUNRAY_LIGHT023, SP_SUNRAY_LIGHT024
	};

	/**
	 * Sun 1's rays use the same layout with the second half of each series: DARK025 to DARK048
	 * (204 to 227), then LIGHT025 to LIGHT048 (156 to 179). No id appears in both ray tables.
	 */
	private static final int[]	RAYS_ARRAY2 = {
			SP_SUNRAY_DARK025, SP_SUNRAY_DARK026, SP_SUNRAY_DARK027, SP_SUNRAY_DARK028, SP_SUNRAY_DARK029, SP_SUNRAY_DARK030,
			SP_SUNRAY_DARK031, SP_SUNRAY_DARK032, SP_SUNRAY_DARK033, SP_SUNRAY_DARK034, SP_SUNRAY_DARK035, SP_SUNRAY_DARK036,
			SP_SUNRAY_DARK037, SP_SUNRAY_DARK038, SP_SUNRAY_DARK039, SP_SUNRAY_DARK040, SP_SUNRAY_DARK041, SP_SUNRAY_DARK042,
			SP_SUNRAY_DARK043, SP_SUNRAY_DARK044, SP_SUNRAY_DARK045, SP_SUNRAY_DARK046, SP_SUNRAY_DARK047, SP_SUNRAY_DARK048,

			SP_SUNRAY_LIGHT025, SP_SUNRAY_LIGHT026, SP_SUNRAY_LIGHT027, SP_SUNRAY_LIGHT028, SP_SUNRAY_LIGHT029, SP_SUNRAY_LIGHT030,
			SP_SUNRAY_LIGHT031, SP_SUNRAY_LIGHT032, SP_SUNRAY_LIGHT033, SP_SUNRAY_LIGHT034, SP_SUNRAY_LIGHT035, SP_SUNRAY_LIGHT036,
			SP_SUNRAY_LIGHT037, SP_SUNRAY_LIGHT038, SP_SUNRAY_LIGHT039, SP_SUNRAY_LIGHT040, SP_SUNRAY_LIGHT041, SP_SUNRAY_LIGHT042,
			SP_SUNRAY_LIGHT043, SP_SUNRAY_LIGHT044, SP_SUNRAY_LIGHT045, SP_SUNRAY_LIGHT046, SP_SUNRAY_LIGHT047, SP_SUNRAY_LIGHT048
	};

	@Override
	public void init() {

		// Runs first, so the inherited set-up is finished before either sun is built; moving it
		// below the initSun calls would reverse that order.
		super.init();

		// Sun 0 gets index 0, the first cell and ray tables, and the unsuffixed dark, light and
		// flare ids (230, 232, 130).
		initSun(	0, 	CELLS_SECTORS1,
					RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true 	);

		// Sun 1 gets index 1, the second tables and the 001 ids (231, 233, 131); the two calls
		// differ only in these arguments.
		initSun(	1, 	CELLS_SECTORS2,
					RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001, true 	);


	}



}
