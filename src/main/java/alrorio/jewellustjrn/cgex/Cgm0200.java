/*
 * Configures a CgedAnkh board whose tables fill all eight slots with real ids. init runs the
 * inherited setup and then hands initAnkh the cell-to-lock pairs, the five id tables and the gem,
 * flare and background ids. Entry i of the lock, rail, big-gear and helper tables belongs to the
 * same slot. onRestartGame is overridden with an empty body, so the inherited version does not run
 * for this board.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0200 extends CgedAnkh
{
	
	
	public static final int SP_ANKH_BG = 130;
	public static final int SP_ALKHLP01 = 131;
	public static final int SP_ALKHLP02 = 132;
	public static final int SP_ALKHLP03 = 133;
	public static final int SP_ALKHLP04 = 134;
	public static final int SP_ALKHLP05 = 135;
	public static final int SP_ALKHLP06 = 136;
	public static final int SP_ALKHLP07 = 137;
	public static final int SP_ALKHLP08 = 138;
	public static final int SP_GEAR_S001 = 163;
	public static final int SP_GEAR_S002 = 164;
	public static final int SP_GEAR_S003 = 165;
	public static final int SP_GEAR_S004 = 166;
	public static final int SP_GEAR_S005 = 167;
	public static final int SP_GEAR_S006 = 168;
	public static final int SP_GEAR_S007 = 169;
	public static final int SP_GEAR_S008 = 170;
	public static final int SP_GEAR_B01 = 171;
	public static final int SP_GEAR_B02 = 172;
	public static final int SP_GEAR_B03 = 173;
	public static final int SP_GEAR_B04 = 174;
	public static final int SP_GEAR_B05 = 175;
	public static final int SP_GEAR_B06 = 176;
	public static final int SP_GEAR_B07 = 177;
	public static final int SP_GEAR_B08 = 178;
	public static final int SP_RAIL01 = 179;
	public static final int SP_RAIL02 = 180;
	public static final int SP_RAIL03 = 181;
	public static final int SP_RAIL04 = 182;
	public static final int SP_RAIL05 = 183;
	public static final int SP_RAIL06 = 184;
	public static final int SP_RAIL07 = 185;
	public static final int SP_RAIL08 = 186;
	public static final int SP_GEM_ANKH = 187;
	public static final int SP_LK01 = 188;
	public static final int SP_LK02 = 189;
	public static final int SP_LK03 = 190;
	public static final int SP_LK04 = 191;
	public static final int SP_LK05 = 192;
	public static final int SP_LK06 = 193;
	public static final int SP_LK07 = 194;
	public static final int SP_LK08 = 195;
	public static final int SP_FLARE_YELLOW = 196;
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	
	private static final int TUT_HINT_ID = 6;
	private static final int CELLC = 40;
	/**
	 * Twelve (cell id, lock index) pairs, read two at a time. All lock indices from 0 to 7 appear.
	 * Locks 1, 3, 5 and 7 each have two cells: lock 1 has 51 and 59, lock 3 has 57 and 47, lock 5
	 * has 29 and 21, and lock 7 has 23 and 33. Every lock index stays below eight, the length of
	 * SPA_LOCKS.
	 */
	private static final int []CELLS_LINKS=
	{	
		//cell id        lock id
		42,		0,
		51,		1,
		59,		1,
		58,		2,
		57,		3,
		47,		3,
		38,		4,
		29,		5,
		21,		5,
		22,		6,
		23,		7,
		33,		7

	};
	/**
	 * Exactly the eight small-gear ids. No big gear is moved here, because SPA_GEARS_BIG has no -1
	 * slot.
	 */
	private static final int []SPA_GEARS_SMALL=
	{
		SP_GEAR_S001,
		SP_GEAR_S002,
		SP_GEAR_S003,
		SP_GEAR_S004,
		SP_GEAR_S005, 
		SP_GEAR_S006,
		SP_GEAR_S007,
		SP_GEAR_S008
	};
	private static final int []SPA_GEARS_BIG=
	{
		SP_GEAR_B01, SP_GEAR_B02,
		SP_GEAR_B03, SP_GEAR_B04,
		SP_GEAR_B05, SP_GEAR_B06,
		SP_GEAR_B07, SP_GEAR_B08
	};
	/**
	 * Rails for slots 0 to 7, with the same indexing as SPA_LOCKS and SPA_GEARS_BIG.
	 */
	private static final int []SPA_RAILS=
	{
		SP_RAIL01, SP_RAIL02,
		SP_RAIL03, SP_RAIL04,
		SP_RAIL05, SP_RAIL06,
		SP_RAIL07, SP_RAIL08
	};
	private static final int []SPA_LOCKS=
	{
		SP_LK01, SP_LK02,
		SP_LK03, SP_LK04,
		SP_LK05, SP_LK06,
		SP_LK07, SP_LK08
	};
	private static final int []SPA_LOCKPOS_HELPERS=
	{
		SP_ALKHLP01, SP_ALKHLP02,
		SP_ALKHLP03, SP_ALKHLP04,
		SP_ALKHLP05, SP_ALKHLP06,
		SP_ALKHLP07, SP_ALKHLP08
	};
	@Override
	public void init()
	{
		super.init();
		// Called only after super.init() returns. It receives the same argument order that every
		// board here uses.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, 
				SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, 
				SP_FLARE_YELLOW, SP_ANKH_BG);
	}
	@Override
	public void onRestartGame()
	{
	}

}
