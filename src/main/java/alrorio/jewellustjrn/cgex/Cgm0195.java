/*
 * Configures one board of the CgedAnkh base class. It declares integer ids, groups them into
 * eight-slot tables and a cell-to-lock list, and passes these tables with the gem, flare and
 * background ids to initAnkh during init. In the lock, rail and big-gear tables, -1 marks an empty
 * slot, and here slots 2 and 6 are empty in all three. onRestartGame is overridden with an empty
 * body, so the inherited version does not run for this board.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0195 extends CgedAnkh
{	
	public static final int SP_ANKH_BG = 132;
	public static final int SP_ALKHLP01 = 133;
	public static final int SP_ALKHLP02 = 134;
	public static final int SP_ALKHLP03 = 135;
	public static final int SP_ALKHLP04 = 136;
	public static final int SP_ALKHLP05 = 137;
	public static final int SP_ALKHLP06 = 138;
	public static final int SP_ALKHLP07 = 139;
	public static final int SP_ALKHLP08 = 140;
	public static final int SP_GEAR_B01 = 169;
	public static final int SP_GEAR_B02 = 170;
	public static final int SP_GEAR_B03 = 171;
	public static final int SP_GEAR_B04 = 172;
	public static final int SP_GEAR_B05 = 173;
	public static final int SP_GEAR_B06 = 174;
	public static final int SP_GEAR_B07 = 175;
	public static final int SP_GEAR_B08 = 176;
	public static final int SP_GEAR_S001 = 159;
	public static final int SP_GEAR_S002 = 160;
	public static final int SP_GEAR_S003 = 161;
	public static final int SP_GEAR_S004 = 162;
	public static final int SP_GEAR_S005 = 163;
	public static final int SP_GEAR_S006 = 164;
	public static final int SP_GEAR_S007 = 165;
	public static final int SP_GEAR_S008 = 166;
	public static final int SP_GEAR_S009 = 167;
	public static final int SP_GEAR_S010 = 168;
	public static final int SP_RAIL01 = 177;
	public static final int SP_RAIL02 = 178;
	public static final int SP_RAIL04 = 179;
	public static final int SP_RAIL05 = 180;
	public static final int SP_RAIL06 = 181;
	public static final int SP_RAIL08 = 182;
	public static final int SP_LK01 = 184;
	public static final int SP_LK02 = 185;
	public static final int SP_LK04 = 186;
	public static final int SP_LK05 = 187;
	public static final int SP_LK06 = 188;
	public static final int SP_LK08 = 189;
	public static final int SP_FLARE_YELLOW = 190;
	public static final int SP_GEM_ANKH = 183;
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	
	private static final int TUT_HINT_ID = 6;
	private static final int CELLC = 40;
	/**
	 * Flat list of (cell id, lock index) pairs, read two at a time: cell 42 goes with lock 0, cell
	 * 51 with lock 1, and so on. The six lock indices used (0, 1, 3, 4, 5 and 7) are exactly the
	 * SPA_LOCKS slots that hold a real id, so no pair points at slot 2 or 6.
	 */
	private static final int[] CELLS_LINKS =
	{
		// cell id, lock idx
		42, 0,
		51, 1,
		47, 3,
		38, 4,
		29, 5,
		33, 7

	};
	/**
	 * Not aligned to slots like the eight-entry tables. It has eleven entries and includes
	 * SP_GEAR_B03 and SP_GEAR_B07, the two gears whose big-gear slots hold -1.
	 */
	private static final int[] SPA_GEARS_SMALL = 
	{
		SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_B03,
		SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007,
		SP_GEAR_B07, SP_GEAR_S007, SP_GEAR_S008
	};
	/**
	 * Index i here lines up with index i in SPA_RAILS and SPA_LOCKS; all three tables share the -1
	 * at slots 2 and 6.
	 */
	private static final int[] SPA_GEARS_BIG = 
	{
		SP_GEAR_B01, SP_GEAR_B02, -1, SP_GEAR_B04,
		SP_GEAR_B05, SP_GEAR_B06, -1, SP_GEAR_B08
	};
	private static final int[] SPA_RAILS = 
	{
		SP_RAIL01, SP_RAIL02, -1, SP_RAIL04,
		SP_RAIL05, SP_RAIL06, -1, SP_RAIL08
	};
	private static final int[] SPA_LOCKS = 
	{
		SP_LK01, SP_LK02, -1, SP_LK04,
		SP_LK05, SP_LK06, -1, SP_LK08
	};
	private static final int[] SPA_LOCKPOS_HELPERS =
	{
		SP_ALKHLP01, SP_ALKHLP02,
		SP_ALKHLP03, SP_ALKHLP04,
		SP_ALKHLP05, SP_ALKHLP06,
		SP_ALKHLP07, SP_ALKHLP08
	};
	@Override
	public void init()
	{
		// The inherited init runs first, and only then does initAnkh receive this board's tables.
		super.init();
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, 
				SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, 
				SP_FLARE_YELLOW, SP_ANKH_BG);
	}
	@Override
	public void onRestartGame()
	{
	}

}
