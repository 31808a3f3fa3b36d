/*
 * Configures a CgedSun subclass with two suns by calling the inherited initSun twice, with indexes
 * 0 and 1, after the base init. Each call gets its own cell-to-sector table, its own 32-entry ray
 * array and its own dark, light and flare ids; the 001-suffixed constants belong to the second
 * call. The second sector table equals the first with every cell shifted by 4, so three cells
 * belong to both suns. The class holds only static constants besides init.
 */
package alrorio.jewellustjrn.cgex;

/**
 * The two suns differ only in the tables and ids passed to each initSun call.
 */
public class Cgm1241 extends CgedSun
{
	private static final int SBC = -18;
	/**
	 * SP_GF_ROOT at 200 follows the last dark ray id, 199, and the sun-centre ids fill 201 to 204.
	 */
	public static final int SP_GF_ROOT = 200;
	public static final int SP_SUNC_DARK = 201;
	/**
	 * SP_SUNC_DARK001 and SP_SUNC_LIGHT001 go to the second initSun call, while the unsuffixed
	 * pair goes to the first.
	 */
	public static final int SP_SUNC_DARK001 = 202;
	public static final int SP_SUNC_LIGHT = 203;
	public static final int SP_SUNC_LIGHT001 = 204;
	/**
	 * The 32 dark ray ids run from 168 to 199. Numbers 001 to 016 feed the first sun and 017 to
	 * 032 feed the second.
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
	public static final int SP_SUNRAY_DARK025 = 192;
	public static final int SP_SUNRAY_DARK026 = 193;
	public static final int SP_SUNRAY_DARK027 = 194;
	public static final int SP_SUNRAY_DARK028 = 195;
	public static final int SP_SUNRAY_DARK029 = 196;
	public static final int SP_SUNRAY_DARK030 = 197;
	public static final int SP_SUNRAY_DARK031 = 198;
	public static final int SP_SUNRAY_DARK032 = 199;
	/**
	 * The 32 light ray ids run from 136 to 167 and are split between the suns at 016/017, the same
	 * way as the dark rays.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 136;
	public static final int SP_SUNRAY_LIGHT002 = 137;
	public static final int SP_SUNRAY_LIGHT003 = 138;
	public static final int SP_SUNRAY_LIGHT004 = 139;
	public static final int SP_SUNRAY_LIGHT005 = 140;
	public static final int SP_SUNRAY_LIGHT006 = 141;
	public static final int SP_SUNRAY_LIGHT007 = 142;
	public static final int SP_SUNRAY_LIGHT008 = 143;
	public static final int SP_SUNRAY_LIGHT009 = 144;
	public static final int SP_SUNRAY_LIGHT010 = 145;
	public static final int SP_SUNRAY_LIGHT011 = 146;
	public static final int SP_SUNRAY_LIGHT012 = 147;
	public static final int SP_SUNRAY_LIGHT013 = 148;
	public static final int SP_SUNRAY_LIGHT014 = 149;
	public static final int SP_SUNRAY_LIGHT015 = 150;
	public static final int SP_SUNRAY_LIGHT016 = 151;
	public static final int SP_SUNRAY_LIGHT017 = 152;
	public static final int SP_SUNRAY_LIGHT018 = 153;
	public static final int SP_SUNRAY_LIGHT019 = 154;
	public static final int SP_SUNRAY_LIGHT020 = 155;
	public static final int SP_SUNRAY_LIGHT021 = 156;
	public static final int SP_SUNRAY_LIGHT022 = 157;
	public static final int SP_SUNRAY_LIGHT023 = 158;
	public static final int SP_SUNRAY_LIGHT024 = 159;
	public static final int SP_SUNRAY_LIGHT025 = 160;
	public static final int SP_SUNRAY_LIGHT026 = 161;
	public static final int SP_SUNRAY_LIGHT027 = 162;
	public static final int SP_SUNRAY_LIGHT028 = 163;
	public static final int SP_SUNRAY_LIGHT029 = 164;
	public static final int SP_SUNRAY_LIGHT030 = 165;
	public static final int SP_SUNRAY_LIGHT031 = 166;
	public static final int SP_SUNRAY_LIGHT032 = 167;
	/**
	 * The ids from 130 to 135 come in pairs, each unsuffixed id followed by its 001 twin; for
	 * example, SP_SUN_FLARE at 134 pairs with SP_SUN_FLARE001 at 135.
	 */
	public static final int SP_SUN_BG = 130;
	public static final int SP_SUN_BG001 = 131;
	public static final int SP_SUN_FLARE = 134;
	public static final int SP_SUN_FLARE001 = 135;
	public static final int SP_SUN_RAYS_ROOT = 132;
	public static final int SP_SUN_RAYS_ROOT001 = 133;
	public static final int UID_SP_CGBG02 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	// pairs of (cell index, sector index) for the first sun
	private static final int[] CELLS_SECTORS1 = new int[]{	2,0,
															3,1,
															13,1,
															22,2,
															31,3,
															39,3,
															38,4,
															37,5,
															27,5,
															18,6,
															9,7,
															1,7
															};
	// pairs of (cell index, sector index) for the second sun
	private static final int[] CELLS_SECTORS2 = new int[]{	6,0,
															7,1,
															17,1,
															26,2,
															35,3,
															43,3,
															42,4,
															41,5,
															31,5,
															22,6,
															13,7,
															5,7
															};
	/**
	 * Holds 16 dark ids (168 to 183) followed by 16 light ids (136 to 151), 32 entries in all, so
	 * the light rays start at index 16.
	 */
	private static final int[] RAYS_ARRAY1 = new int[]{		SP_SUNRAY_DARK001,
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
															SP_SUNRAY_LIGHT016
															};
	/**
	 * Uses the same layout for the second sun: dark ids 184 to 199 at indexes 0 to 15, then light
	 * ids 152 to 167 at indexes 16 to 31.
	 */
	private static final int[] RAYS_ARRAY2 = new int[]{		SP_SUNRAY_DARK017,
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
															SP_SUNRAY_LIGHT032
															};
	
	/**
	 * Overrides the base init to set up both suns after the inherited initialisation.
	 */
	@Override
	public void init()
	{
		// The base setup runs before either initSun call.
		super.init();
		// Sets up the first sun with index 0. Its table maps 12 cells to sectors 0 to 7, and odd
		// sectors get two cells, for example sector 3 holds cells 31 and 39.
		initSun(0,CELLS_SECTORS1,RAYS_ARRAY1,SP_SUNC_DARK,SP_SUNC_LIGHT,SP_SUN_FLARE,false);
		// Sets up the second sun with index 1, using a table whose cells are each the first
		// table's cell plus 4, for example 2 becomes 6. Cells 13, 22 and 31 therefore appear in
		// both suns, in different sectors: cell 31 is in sector 3 for the first sun and sector 5
		// for the second.
		initSun(1,CELLS_SECTORS2,RAYS_ARRAY2,SP_SUNC_DARK001,SP_SUNC_LIGHT001,SP_SUN_FLARE001,false);
	}

}
