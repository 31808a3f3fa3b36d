/*
 * Configures a CgedAnkh board in which all eight slots are filled, so none of its tables contains
 * -1. init runs the inherited setup and then passes initAnkh the cell-to-lock pairs, the lock,
 * rail, big-gear, small-gear and helper tables, and the gem, flare and background ids. Each slot
 * table lists its ids in order 01 to 08, so entry i of one table sits beside entry i of the
 * others. onRestartGame is not overridden here, so the inherited version applies.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0197 extends CgedAnkh
{
	
	public static final int SP_ANKH_BG = 124;
	public static final int SP_ALKHLP01 = 125;
	public static final int SP_ALKHLP02 = 126;
	public static final int SP_ALKHLP03 = 127;
	public static final int SP_ALKHLP04 = 128;
	public static final int SP_ALKHLP05 = 129;
	public static final int SP_ALKHLP06 = 130;
	public static final int SP_ALKHLP07 = 131;
	public static final int SP_ALKHLP08 = 132;
	public static final int SP_ABG_CELL001 = 133;
	public static final int SP_ABG_CELL002 = 134;
	public static final int SP_ABG_CELL003 = 135;
	public static final int SP_ABG_CELL004 = 136;
	public static final int SP_ABG_CELL005 = 137;
	public static final int SP_ABG_CELL006 = 138;
	public static final int SP_ABG_CELL008 = 139;
	public static final int SP_ABG_CELL010 = 140;
	public static final int SP_ABG_CELL011 = 141;
	public static final int SP_ABG_CELL012 = 142;
	public static final int SP_ABG_CELL013 = 143;
	public static final int SP_ABG_CELL014 = 144;
	public static final int SP_BG_GVOZD001 = 145;
	public static final int SP_BG_GVOZD002 = 146;
	public static final int SP_BG_GVOZD003 = 147;
	public static final int SP_BG_GVOZD004 = 148;
	public static final int SP_BG_GVOZD005 = 149;
	public static final int SP_BG_GVOZD006 = 150;
	public static final int SP_BG_GVOZD007 = 151;
	public static final int SP_BG_GVOZD008 = 152;
	public static final int SP_BG_GVOZD009 = 153;
	public static final int SP_BG_GVOZD010 = 154;
	public static final int SP_BG_GVOZD011 = 155;
	public static final int SP_BG_GVOZD012 = 156;
	public static final int SP_GEAR_S001 = 157;
	public static final int SP_GEAR_S002 = 158;
	public static final int SP_GEAR_S003 = 159;
	public static final int SP_GEAR_S004 = 160;
	public static final int SP_GEAR_S005 = 161;
	public static final int SP_GEAR_S006 = 162;
	public static final int SP_GEAR_S007 = 163;
	public static final int SP_GEAR_S008 = 164;
	public static final int SP_GEAR_B01 = 165;
	public static final int SP_GEAR_B02 = 166;
	public static final int SP_GEAR_B03 = 167;
	public static final int SP_GEAR_B04 = 168;
	public static final int SP_GEAR_B05 = 169;
	public static final int SP_GEAR_B06 = 170;
	public static final int SP_GEAR_B07 = 171;
	public static final int SP_GEAR_B08 = 172;
	public static final int SP_RAIL01 = 173;
	public static final int SP_RAIL02 = 174;
	public static final int SP_RAIL03 = 175;
	public static final int SP_RAIL04 = 176;
	public static final int SP_RAIL05 = 177;
	public static final int SP_RAIL06 = 178;
	public static final int SP_RAIL07 = 179;
	public static final int SP_RAIL08 = 180;
	public static final int SP_GEM_ANKH = 181;
	public static final int SP_LK01 = 182;
	public static final int SP_LK02 = 183;
	public static final int SP_LK03 = 184;
	public static final int SP_LK04 = 185;
	public static final int SP_LK05 = 186;
	public static final int SP_LK06 = 187;
	public static final int SP_LK07 = 188;
	public static final int SP_LK08 = 189;
	public static final int SP_FLARE_YELLOW = 190;
	/**
	 * These two ids sit far above the 124 to 190 range that every other id in this class uses.
	 */
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	
	private static final int CELLC = 49;
	/**
	 * Twelve (cell id, lock index) pairs, read two at a time. Every lock index from 0 to 7
	 * appears. Locks 1, 3, 5 and 7 are each tied to two cells: lock 1 to cells 60 and 68, lock 3
	 * to 66 and 56, lock 5 to 38 and 30, and lock 7 to 32 and 42. Because the list is read in
	 * pairs, adding one number without its partner would shift every later pair.
	 */
	private static final int []CELLS_LINKS=
	{
	//	cell id, lock idx
		51,		0,
		60,		1,
		68,		1,
		67,		2,
		66,		3,
		56,		3,
		47,		4,
		38,		5,
		30,		5,
		31,		6,
		32,		7,
		42,		7
	};
	
	/**
	 * Holds only the eight small-gear ids. This matches a big-gear table that has no empty slot.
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
	 * One big-gear id per slot, 01 to 08, in the same order as the rail and lock tables below.
	 */
	private static final int []SPA_GEARS_BIG =
	{
		SP_GEAR_B01, SP_GEAR_B02,
		SP_GEAR_B03, SP_GEAR_B04,
		SP_GEAR_B05, SP_GEAR_B06,
		SP_GEAR_B07, SP_GEAR_B08
	};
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
	/**
	 * One helper id per slot, from SP_ALKHLP01 for slot 0 to SP_ALKHLP08 for slot 7.
	 */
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
		// This call happens after super.init(). The argument order is cell links, locks, rails,
		// big gears, small gears, helpers, then the three single ids.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, 
				SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, 
				SP_FLARE_YELLOW, SP_ANKH_BG);
	}
	

}
