/*
 * Sets up an ankh level by extending CgedAnkh: init runs the inherited set-up, then passes the
 * link cells and sprite tables to initAnkh. Here the lock, rail and big gear tables fill the odd
 * slots 1, 3, 5 and 7 and hold -1 in the even ones, while the small gear and helper tables fill
 * all eight slots.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0192 extends CgedAnkh {

	private static final int TUT_HINT_ID = 6;

	private static final int CELLC = 31;

	public static final int UID_SP_CGBG03 = 1002;

	public static final int UID_SP_GF_ROOT = 4000;

	public static final int SP_ANKH_BG = 149;

	public static final int SP_ALKHLP01 = 150;
	public static final int SP_ALKHLP02 = 151;
	public static final int SP_ALKHLP03 = 152;
	public static final int SP_ALKHLP04 = 153;

	public static final int SP_ALKHLP05 = 154;
	public static final int SP_ALKHLP06 = 155;
	public static final int SP_ALKHLP07 = 156;
	public static final int SP_ALKHLP08 = 157;

	public static final int SP_GEAR_S001 = 178;
	public static final int SP_GEAR_S002 = 179;
	public static final int SP_GEAR_S003 = 180;
	public static final int SP_GEAR_S004 = 181;

	public static final int SP_GEAR_S005 = 182;
	public static final int SP_GEAR_S006 = 183;
	public static final int SP_GEAR_S007 = 184;
	public static final int SP_GEAR_S008 = 185;

	/**
	 * The big gears, rails, gem, locks and flare take the ids 186 to 199 with no gap, with the
	 * gem, 194, between the rails and the locks.
	 */
	public static final int SP_GEAR_B02 = 186;
	public static final int SP_GEAR_B04 = 187;
	public static final int SP_GEAR_B06 = 188;
	public static final int SP_GEAR_B08 = 189;

	public static final int SP_RAIL02 = 190;
	public static final int SP_RAIL04 = 191;
	public static final int SP_RAIL06 = 192;
	public static final int SP_RAIL08 = 193;

	public static final int SP_LK02 = 195;
	public static final int SP_LK04 = 196;
	public static final int SP_LK06 = 197;
	public static final int SP_LK08 = 198;

	private static final int[]  SPA_GEARS_SMALL = {SP_GEAR_S001,SP_GEAR_S002,SP_GEAR_S003,SP_GEAR_S004,SP_GEAR_S005,SP_GEAR_S006,SP_GEAR_S007,SP_GEAR_S008};
	private static final int[]  SPA_GEARS_BIG = {-1,SP_GEAR_B02,-1,SP_GEAR_B04,-1,SP_GEAR_B06,-1,SP_GEAR_B08};
	private static final int[]  SPA_RAILS = {-1,SP_RAIL02,-1,SP_RAIL04,-1,SP_RAIL06,-1,SP_RAIL08};
	private static final int[]  SPA_LOCKS = {-1,SP_LK02,-1,SP_LK04,-1,SP_LK06,-1,SP_LK08};
	private static final int[]  SPA_LOCKPOS_HELPERS = {SP_ALKHLP01,SP_ALKHLP02,SP_ALKHLP03,SP_ALKHLP04,SP_ALKHLP05,SP_ALKHLP06,SP_ALKHLP07,SP_ALKHLP08};

	public static final int SP_GEM_ANKH = 194;
	public static final int SP_FLARE_YELLOW			= 199;


	/**
	 * Twelve pairs whose second members run from 0 to 7. Values 1, 3, 5 and 7 appear twice and 0,
	 * 2, 4 and 6 once, so each odd slot holding a lock above has two link cells, for example cells
	 * 42 and 50 for slot 1.
	 */
	private static final int[]  CELLS_LINKS = {33,0,42,1,50,1,49,2,48,3,38,3,29,4,20,5,12,5,13,6,14,7,24,7};


	@Override
	public void init() {

		super.init();

		initAnkh(	CELLS_LINKS,
					SPA_LOCKS,
					SPA_RAILS,
					SPA_GEARS_BIG,
					SPA_GEARS_SMALL,
					SPA_LOCKPOS_HELPERS,
					SP_GEM_ANKH,
					SP_FLARE_YELLOW,
					SP_ANKH_BG);

	}

}
