/*
 * Configures a CgedAnkh board whose slots 0 and 4 are empty: the lock, rail and big-gear tables
 * hold -1 there. init runs the inherited setup and then gives initAnkh the cell-to-lock pairs, the
 * id tables and the gem, flare and background ids. The two big gears of the empty slots,
 * SP_GEAR_B01 and SP_GEAR_B05, are placed in the small-gear list instead. onRestartGame is not
 * overridden, so the inherited version applies.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0204 extends CgedAnkh
{	
	public static final int SP_ANKH_BG = 148;
	public static final int SP_ALKHLP01 = 149;
	public static final int SP_ALKHLP02 = 150;
	public static final int SP_ALKHLP03 = 151;
	public static final int SP_ALKHLP04 = 152;
	public static final int SP_ALKHLP05 = 153;
	public static final int SP_ALKHLP06 = 154;
	public static final int SP_ALKHLP07 = 155;
	public static final int SP_ALKHLP08 = 156;
	public static final int SP_ABG_CELL007 = 157;
	public static final int SP_ABG_CELL008 = 158;
	public static final int SP_ABG_CELL009 = 159;
	public static final int SP_ABG_CELL010 = 160;
	public static final int SP_ABG_CELL011 = 161;
	public static final int SP_ABG_CELL012 = 162;
	public static final int SP_BG_GVOZD001 = 163;
	public static final int SP_BG_GVOZD002 = 164;
	public static final int SP_BG_GVOZD003 = 165;
	public static final int SP_BG_GVOZD004 = 166;
	public static final int SP_BG_GVOZD005 = 167;
	public static final int SP_BG_GVOZD006 = 168;
	public static final int SP_BG_GVOZD007 = 169;
	public static final int SP_BG_GVOZD008 = 170;
	public static final int SP_BG_GVOZD009 = 171;
	public static final int SP_BG_GVOZD010 = 172;
	public static final int SP_BG_GVOZD011 = 173;
	public static final int SP_BG_GVOZD012 = 174;
	public static final int SP_BG_GVOZD013 = 175;
	public static final int SP_BG_GVOZD014 = 176;
	public static final int SP_GEAR_S001 = 177;
	public static final int SP_GEAR_S002 = 178;
	public static final int SP_GEAR_S003 = 179;
	public static final int SP_GEAR_S004 = 180;
	public static final int SP_GEAR_S005 = 181;
	public static final int SP_GEAR_S006 = 182;
	public static final int SP_GEAR_S007 = 183;
	public static final int SP_GEAR_S008 = 184;
	public static final int SP_GEAR_B01 = 185;
	public static final int SP_GEAR_B02 = 186;
	public static final int SP_GEAR_B03 = 187;
	public static final int SP_GEAR_B04 = 188;
	public static final int SP_GEAR_B05 = 189;
	public static final int SP_GEAR_B06 = 190;
	public static final int SP_GEAR_B07 = 191;
	public static final int SP_GEAR_B08 = 192;
	public static final int SP_RAIL02 = 193;
	public static final int SP_RAIL03 = 194;
	public static final int SP_RAIL04 = 195;
	public static final int SP_RAIL06 = 196;
	public static final int SP_RAIL07 = 197;
	public static final int SP_RAIL08 = 198;
	public static final int SP_GEM_ANKH = 199;
	public static final int SP_LK02 = 200;
	public static final int SP_LK03 = 201;
	public static final int SP_LK04 = 202;
	public static final int SP_LK06 = 203;
	public static final int SP_LK07 = 204;
	public static final int SP_LK08 = 205;
	public static final int SP_FLARE_YELLOW = 206;
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	

	
	private static final int CELLC = 40;
	/**
	 * Six (cell id, lock index) pairs, read two at a time. Cells 59, 58 and 57 map to locks 1, 2
	 * and 3. Cells 21, 22 and 23 map to locks 5, 6 and 7. Lock indices 0 and 4 never appear, which
	 * matches the -1 in those SPA_LOCKS slots.
	 */
	private static final int[] CELLS_LINKS =
	{
		// cell id, lock idx
		59, 1,
		58, 2,
		57, 3,
		21, 5,
		22, 6,
		23, 7

	};
	/**
	 * Ten entries, not eight. SP_GEAR_B01 is second and SP_GEAR_B05 is seventh, taking in the big
	 * gears whose slots in SPA_GEARS_BIG are -1.
	 */
	private static final int[] SPA_GEARS_SMALL = 
	{
		SP_GEAR_S001, SP_GEAR_B01, SP_GEAR_S002, SP_GEAR_S003,
		SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_B05, SP_GEAR_S006,
		SP_GEAR_S007, SP_GEAR_S008
	};
	/**
	 * The -1 at indices 0 and 4 marks the empty slots. It lines up with the -1 entries in
	 * SPA_RAILS and SPA_LOCKS.
	 */
	private static final int[] SPA_GEARS_BIG = 
	{
		-1, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04,
		-1, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08
	};
	private static final int[] SPA_RAILS = 
	{
		-1, SP_RAIL02, SP_RAIL03, SP_RAIL04,
		-1, SP_RAIL06, SP_RAIL07, SP_RAIL08
	};
	private static final int[] SPA_LOCKS = 
	{
		-1, SP_LK02, SP_LK03, SP_LK04,
		-1, SP_LK06, SP_LK07, SP_LK08
	};
	/**
	 * Unlike the tables above, this one has no -1. It keeps an id in all eight slots, including
	 * the empty slots 0 and 4.
	 */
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
		super.init();
		// Runs after the inherited init. All nine arguments are static finals, so every instance
		// of this board gets the same tables.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, 
				SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, 
				SP_FLARE_YELLOW, SP_ANKH_BG);
	}

}
