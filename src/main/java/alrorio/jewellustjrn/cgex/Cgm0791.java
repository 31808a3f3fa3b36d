/*
 * Configures one sun-type level on top of the inherited CgedSun base. It defines numeric sprite
 * ids, builds two constant tables from them and hands both to the inherited initSun during init.
 * Every table entry is a plain int that the base class resolves. The class keeps no state of its
 * own. The only order fixed here is that the base init runs before initSun receives this level's
 * tables, and the base decides what each argument means.
 */
package alrorio.jewellustjrn.cgex;

/**
 * CELLS_SECTORS, declared next, is a flat list read two values at a time: the even index is a cell
 * id and the odd index is its sector, so its 24 values form 12 pairs. Sectors 0 to 7 all occur,
 * with two cells in each odd sector and one in each even sector. For example, values 2 and 3 give
 * cell 50 in sector 1, and values 4 and 5 give cell 60, also in sector 1. An odd length would
 * leave the last cell without a sector.
 */
public class Cgm0791 extends CgedSun{
	//cell id and sector index pairs
	private static final int[] CELLS_SECTORS = { 49, 0, 50, 1, 60, 1,  69, 2, 78, 3, 86, 3,
		  							   85, 4, 84, 5, 74, 5,  65, 6, 56, 7, 48, 7};
	private static final int CSCELL = 67;
	
	/**
	 * Sprite ids for this level run consecutively from 160 to 229 with no gaps, 70 ids in all.
	 */
	public static final int SP_SUN_BG = 160;
	public static final int SP_SUN_RAYS_ROOT = 161;
	
	public static final int SP_SUN_FLARE = 162;
	
	/**
	 * The 32 light ray ids take 163 to 194, numerically below the 32 dark ray ids that follow at
	 * 195 to 226.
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
	
	public static final int SP_GF_ROOT = 227;
	
	/**
	 * The dark and light sun ids are passed to initSun as a pair, right after the ray table.
	 */
	public static final int SP_SUNC_DARK = 228;
	public static final int SP_SUNC_LIGHT = 229;
	
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	
	/**
	 * Array position, not id value, sets the order here: the 32 dark rays fill indices 0 to 31 and
	 * the 32 light rays fill 32 to 63, so index 0 holds 195 and index 32 holds 163. Ray n of each
	 * set therefore sits 32 slots from its counterpart, for example DARK005 at index 4 and
	 * LIGHT005 at index 36. The trailing comma before the closing brace is legal Java and adds no
	 * element.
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
		// The inherited init runs first, and only then are this level's tables passed in.
		super.init();
		// Arguments in order: a leading 0, the cell/sector table, the 64-entry ray table, the dark
		// and light sun ids, the flare id and true. What the 0 and the true select is decided
		// inside initSun.
		initSun(0,
				CELLS_SECTORS,
				RAYS_ARRAY,
				SP_SUNC_DARK, SP_SUNC_LIGHT,
				SP_SUN_FLARE,
				true
				);
        
	}

	
}
