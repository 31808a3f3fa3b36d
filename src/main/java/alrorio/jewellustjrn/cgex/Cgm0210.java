/*
 * Configures a CgedAnkh board in which only the odd slots 1, 3, 5 and 7 carry a lock, rail and big
 * gear; the even slots hold -1 in those three tables. init runs the inherited setup and then
 * passes initAnkh the cell-to-lock pairs, the id tables and the gem, flare and background ids.
 * onRestartGame is not overridden, so the inherited version applies.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0210 extends CgedAnkh
{
	public static final int SP_ANKH_BG = 126;
	public static final int SP_ALKHLP01 = 127;
	public static final int SP_ALKHLP02 = 128;
	public static final int SP_ALKHLP03 = 129;
	public static final int SP_ALKHLP04 = 130;
	public static final int SP_ALKHLP05 = 131;
	public static final int SP_ALKHLP06 = 132;
	public static final int SP_ALKHLP07 = 133;
	public static final int SP_ALKHLP08 = 134;
	
	public static final int SP_GEAR_S001 = 155;
	public static final int SP_GEAR_S002 = 156;
	public static final int SP_GEAR_S003 = 157;
	public static final int SP_GEAR_S004 = 158;
	public static final int SP_GEAR_S005 = 159;
	public static final int SP_GEAR_S006 = 160;
	public static final int SP_GEAR_S007 = 161;
	public static final int SP_GEAR_S008 = 162;
	
	public static final int SP_GEAR_B01 = 151;
	public static final int SP_GEAR_B02 = 163;
	public static final int SP_GEAR_B03 = 152;
	public static final int SP_GEAR_B04 = 164;
	public static final int SP_GEAR_B05 = 153;
	public static final int SP_GEAR_B06 = 165;
	public static final int SP_GEAR_B07 = 154;
	public static final int SP_GEAR_B08 = 166;
	
	public static final int SP_RAIL02 = 167;
	public static final int SP_RAIL04 = 168;
	public static final int SP_RAIL06 = 169;
	public static final int SP_RAIL08 = 170;
	
	public static final int SP_LK02 = 172;
	public static final int SP_LK04 = 173;
	public static final int SP_LK06 = 174;
	public static final int SP_LK08 = 175;
	
	public static final int SP_FLARE_YELLOW = 176;
	
	public static final int SP_GEM_ANKH = 171;
	
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	
	private static final int CELLC = 67;
	/**
	 * Four (cell id, lock index) pairs, read by position rather than by line: 78 to lock 1, 74 to
	 * lock 3, 56 to lock 5 and 60 to lock 7. The second line holds two pairs.
	 */
	private static final int []CELLS_LINKS =
	{
	// cell id, lock idx
		78, 1,
		74, 3, 56, 5,
		60, 7
	};
	
	/**
	 * Eight small-gear ids, none of them a big-gear id.
	 */
	private static final int []SPA_GEARS_SMALL =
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
	
	/**
	 * The -1 entries at indices 0, 2, 4 and 6 line up with those in SPA_RAILS and SPA_LOCKS, so
	 * only odd slots are filled.
	 */
	private static final int []SPA_GEARS_BIG = 
	{
		-1, SP_GEAR_B02,
		-1, SP_GEAR_B04,
		-1, SP_GEAR_B06,
		-1, SP_GEAR_B08
	
	};
	private static final int []SPA_RAILS=
	{
  		-1, SP_RAIL02,
  		-1, SP_RAIL04,
  		-1, SP_RAIL06,
  		-1, SP_RAIL08
	};
	private static final int []SPA_LOCKS=
	{
		-1, SP_LK02,
		-1, SP_LK04,
		-1, SP_LK06,
		-1, SP_LK08
	};
	
	/**
	 * Keeps an id in all eight slots, even and odd alike.
	 */
	private static final int []SPA_LOCKPOS_HELPERS =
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
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, 
				SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, 
				SP_FLARE_YELLOW, SP_ANKH_BG);
	}
}
