/*
 * Configures one sun-type level on the inherited CgedSun base. Its sprite ids become a cell/sector
 * table and a ray table, and init passes both to the inherited initSun together with the sun and
 * flare ids and two scalar arguments. All values are plain int ids resolved by the base, and the
 * class keeps no state of its own. The only order fixed here is that the base init runs before
 * initSun gets this level's data. Beyond the sun sprites, it also declares a cell-arrow root
 * sprite and its UID.
 */
package alrorio.jewellustjrn.cgex;

/**
 * CELLS_SECTORS, declared next, alternates cell id and sector index, so its 24 values form 12
 * pairs. Each sector from 0 to 7 occurs, with two cells in each odd sector and one in each even
 * sector. For example, values 8 and 9 give cell 60 in sector 3, and values 10 and 11 give cell 68,
 * also in sector 3. An odd length would leave the final cell without its sector.
 */
public class Cgm0812 extends CgedSun{
	//cell id and sector index pairs
	private static final int[] CELLS_SECTORS = { 31, 0, 32, 1, 42, 1,  51, 2, 60, 3, 68, 3,
		  							   67, 4, 66, 5, 56, 5,  47, 6, 38, 7, 30, 7};
	private static final int CSCELL = 49;
	
	/**
	 * Sprite ids run consecutively from 181 to 251. The cell-arrow root at 248 sits between the
	 * last dark ray and the grid root.
	 */
	public static final int SP_SUN_BG = 181;
	public static final int SP_SUN_RAYS_ROOT = 182;
	
	public static final int SP_SUN_FLARE = 183;
	
	/**
	 * Light rays occupy ids 184 to 215 and dark rays 216 to 247, 32 of each.
	 */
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
	public static final int SP_SUNRAY_LIGHT025 = 208;
	public static final int SP_SUNRAY_LIGHT026 = 209;
	public static final int SP_SUNRAY_LIGHT027 = 210;
	public static final int SP_SUNRAY_LIGHT028 = 211;
	public static final int SP_SUNRAY_LIGHT029 = 212;
	public static final int SP_SUNRAY_LIGHT030 = 213;
	public static final int SP_SUNRAY_LIGHT031 = 214;
	public static final int SP_SUNRAY_LIGHT032 = 215;
	
	public static final int SP_SUNRAY_DARK001 = 216;
	public static final int SP_SUNRAY_DARK002 = 217;
	public static final int SP_SUNRAY_DARK003 = 218;
	public static final int SP_SUNRAY_DARK004 = 219;
	public static final int SP_SUNRAY_DARK005 = 220;
	public static final int SP_SUNRAY_DARK006 = 221;
	public static final int SP_SUNRAY_DARK007 = 222;
	public static final int SP_SUNRAY_DARK008 = 223;
	public static final int SP_SUNRAY_DARK009 = 224;
	public static final int SP_SUNRAY_DARK010 = 225;
	public static final int SP_SUNRAY_DARK011 = 226;
	public static final int SP_SUNRAY_DARK012 = 227;
	public static final int SP_SUNRAY_DARK013 = 228;
	public static final int SP_SUNRAY_DARK014 = 229;
	public static final int SP_SUNRAY_DARK015 = 230;
	public static final int SP_SUNRAY_DARK016 = 231;
	public static final int SP_SUNRAY_DARK017 = 232;
	public static final int SP_SUNRAY_DARK018 = 233;
	public static final int SP_SUNRAY_DARK019 = 234;
	public static final int SP_SUNRAY_DARK020 = 235;
	public static final int SP_SUNRAY_DARK021 = 236;
	public static final int SP_SUNRAY_DARK022 = 237;
	public static final int SP_SUNRAY_DARK023 = 238;
	public static final int SP_SUNRAY_DARK024 = 239;
	public static final int SP_SUNRAY_DARK025 = 240;
	public static final int SP_SUNRAY_DARK026 = 241;
	public static final int SP_SUNRAY_DARK027 = 242;
	public static final int SP_SUNRAY_DARK028 = 243;
	public static final int SP_SUNRAY_DARK029 = 244;
	public static final int SP_SUNRAY_DARK030 = 245;
	public static final int SP_SUNRAY_DARK031 = 246;
	public static final int SP_SUNRAY_DARK032 = 247;
	
	/**
	 * Cell-arrow root sprite; its UID counterpart, 3050, is declared below with the other UID
	 * values.
	 */
	public static final int SP_CELLARROW_ROOT = 248;
	
	public static final int SP_GF_ROOT = 249;
	
	public static final int SP_SUNC_DARK = 250;
	public static final int SP_SUNC_LIGHT = 251;
	
	/**
	 * UID values use their own numbers, separate from the sprite range of 181 to 251.
	 */
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_CELLARROW_ROOT = 3050;
	
	/**
	 * Array position, not id value, sets the order: dark rays fill indices 0 to 31 and light rays
	 * fill 32 to 63, so index 0 is 216 and index 32 is 184. Ray n of each set therefore sits 32
	 * slots from its counterpart, for example DARK010 at index 9 and LIGHT010 at index 41. The
	 * trailing comma adds no element.
	 */
	private static final int[] RAYS_ARRAY =  new int[] {SP_SUNRAY_DARK001,SP_SUNRAY_DARK002,SP_SUNRAY_DARK003,SP_SUNRAY_DARK004,
														SP_SUNRAY_DARK005,SP_SUNRAY_DARK006,SP_SUNRAY_DARK007,SP_SUNRAY_DARK008,
														SP_SUNRAY_DARK009,SP_SUNRAY_DARK010,SP_SUNRAY_DARK011,SP_SUNRAY_DARK012,
														SP_SUNRAY_DARK013,SP_SUNRAY_DARK014,SP_SUNRAY_DARK015,SP_SUNRAY_DARK016,
														
														SP_SUNRAY_DARK017,SP_SUNRAY_DARK018,SP_SUNRAY_DARK019,SP_SUNRAY_DARK020,
														SP_SUNRAY_DARK021,SP_SUNRAY_DARK022,SP_SUNRAY_DARK023,SP_SUNRAY_DARK024,
														SP_SUNRAY_DARK025,SP_SUNRAY_DARK026,SP_SUNRAY_DARK027,SP_SUNRAY_DARK028,
														SP_SUNRAY_DARK029,SP_SUNRAY_DARK030,SP_SUNRAY_DARK031,SP_SUNRAY_DARK032,
															
														SP_SUNRAY_LIGHT001,SP_SUNRAY_LIGHT002,SP_SUNRAY_LIGHT003,SP_SUNRAY_LIGHT004,
														SP_SUNRAY_LIGHT005,SP_SUNRAY_LIGHT006,SP_SUNRAY_LIGHT007,SP_SUNRAY_LIGHT008,
														SP_SUNRAY_LIGHT009,SP_SUNRAY_LIGHT010,SP_SUNRAY_LIGHT011,SP_SUNRAY_LIGHT012,
														SP_SUNRAY_LIGHT013,SP_SUNRAY_LIGHT014,SP_SUNRAY_LIGHT015,SP_SUNRAY_LIGHT016,
														
														SP_SUNRAY_LIGHT017,SP_SUNRAY_LIGHT018,SP_SUNRAY_LIGHT019,SP_SUNRAY_LIGHT020,
														SP_SUNRAY_LIGHT021,SP_SUNRAY_LIGHT022,SP_SUNRAY_LIGHT023,SP_SUNRAY_LIGHT024,
														SP_SUNRAY_LIGHT025,SP_SUNRAY_LIGHT026,SP_SUNRAY_LIGHT027,SP_SUNRAY_LIGHT028,
														SP_SUNRAY_LIGHT029,SP_SUNRAY_LIGHT030,SP_SUNRAY_LIGHT031,SP_SUNRAY_LIGHT032,};
	
	@Override	
	public void init() {
		// The inherited init runs before this level's data is handed over.
		super.init();
		// Arguments in order: a leading 0, the cell/sector table, the 64-entry ray table, the dark
		// and light sun ids, the flare id and true. What the 0 and the true select is defined in
		// initSun.
		initSun(0,
				CELLS_SECTORS,
				RAYS_ARRAY,
				SP_SUNC_DARK, SP_SUNC_LIGHT,
				SP_SUN_FLARE,
				true
				);
        
	}

	
}
