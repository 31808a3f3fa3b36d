/*
 * Configures a CgedAnkh board in which locks and rails exist only for slots 0, 1, 3, 4 and 6. init
 * runs the inherited setup and then hands initAnkh the cell-to-lock pairs, the id tables and the
 * gem, flare and background ids. The big-gear table is empty only at slots 2 and 5, so slot 7
 * keeps SP_GEAR_B08 while its rail and lock are -1. onRestartGame is not overridden here.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0218 extends CgedAnkh
{
	public static final int SP_ANKH_BG = 121;
	public static final int SP_ALKHLP01 = 122;
	public static final int SP_ALKHLP02 = 123;
	public static final int SP_ALKHLP03 = 124;
	public static final int SP_ALKHLP04 = 125;
	public static final int SP_ALKHLP05 = 126;
	public static final int SP_ALKHLP06 = 127;
	public static final int SP_ALKHLP07 = 128;
	public static final int SP_ALKHLP08 = 129;
	public static final int SP_GEAR_S001 = 151;
	public static final int SP_GEAR_S002 = 152;
	public static final int SP_GEAR_S003 = 153;
	public static final int SP_GEAR_S004 = 154;
	public static final int SP_GEAR_S005 = 155;
	public static final int SP_GEAR_S006 = 156;
	public static final int SP_GEAR_S007 = 157;
	public static final int SP_GEAR_S008 = 158;
	public static final int SP_GEAR_S009 = 130;
	public static final int SP_GEAR_S010 = 131;
	public static final int SP_GEAR_B01 = 159;
	public static final int SP_GEAR_B02 = 160;
	public static final int SP_GEAR_B03 = 161;
	public static final int SP_GEAR_B04 = 162;
	public static final int SP_GEAR_B05 = 163;
	public static final int SP_GEAR_B06 = 164;
	public static final int SP_GEAR_B07 = 165;
	public static final int SP_GEAR_B08 = 166;
	public static final int SP_RAIL01 = 167;
	public static final int SP_RAIL02 = 168;
	public static final int SP_RAIL04 = 169;
	public static final int SP_RAIL05 = 170;
	public static final int SP_RAIL07 = 171;
	public static final int SP_GEM_ANKH = 172;
	public static final int SP_LK01 = 173;
	public static final int SP_LK02 = 174;
	public static final int SP_LK04 = 175;
	public static final int SP_LK05 = 176;
	public static final int SP_LK07 = 177;
	public static final int SP_FLARE_YELLOW = 178;
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	
	private static final int CELLC = 67;
	/**
	 * Five (cell id, lock index) pairs, read two at a time: 69 to lock 0, 78 to lock 1, 74 to lock
	 * 3, 65 to lock 4 and 49 to lock 6. These are exactly the SPA_LOCKS slots that are not -1. The
	 * trailing comma is legal Java and adds no element.
	 */
	private static final int []CELLS_LINKS =
	{
	// cell id, lock idx
		69,		0,
		78,		1,
		74,		3,
		65,		4,
		49,		6,
	
	};
	
	/**
	 * Eleven entries. Besides the eight small gears, it includes SP_GEAR_B03, SP_GEAR_B06 and
	 * SP_GEAR_B08.
	 */
	private static final int []SPA_GEARS_SMALL =
	{
		SP_GEAR_S001,  SP_GEAR_S002,  SP_GEAR_S003,  SP_GEAR_B03,
  		SP_GEAR_S004,  SP_GEAR_S005,  SP_GEAR_S006,  SP_GEAR_B06,
  		SP_GEAR_S007,  SP_GEAR_S008,  SP_GEAR_B08
	};
	/**
	 * The -1 entries at indices 2 and 5 differ from the rail and lock tables, which also hold -1
	 * at index 7.
	 */
	private static final int []SPA_GEARS_BIG =
	{
		 SP_GEAR_B01,  SP_GEAR_B02,
  		-1,  SP_GEAR_B04, 
  		SP_GEAR_B05,  -1,
  		SP_GEAR_B07,  SP_GEAR_B08
	
	};
	private static final int []SPA_RAILS =
	{
		SP_RAIL01,  SP_RAIL02,
  		-1,  SP_RAIL04,
  		SP_RAIL05,  -1,
  		SP_RAIL07,  -1
	};
	private static final int []SPA_LOCKS =
	{
		SP_LK01,  SP_LK02,
  		-1,  SP_LK04,
  		SP_LK05,  -1,
  		SP_LK07,  -1
	};
	/**
	 * All eight helper ids, with no -1. The trailing comma again adds no element.
	 */
	private static final int []SPA_LOCKPOS_HELPERS =
	{
		SP_ALKHLP01, SP_ALKHLP02,
        SP_ALKHLP03, SP_ALKHLP04,
        SP_ALKHLP05, SP_ALKHLP06,
        SP_ALKHLP07, SP_ALKHLP08,
	};
	@Override
	public void init()
	{
		super.init();
		// Runs only after super.init(), passing the same argument order as the other boards.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, 
				SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, 
				SP_FLARE_YELLOW, SP_ANKH_BG);
	}
}
