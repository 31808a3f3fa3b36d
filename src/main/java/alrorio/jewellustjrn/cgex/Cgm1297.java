/*
 * Sets up a CgedAnkh subclass by declaring integer SP_ and UID_ constants and grouping them into
 * static tables. Gear, rail, lock and lock-helper IDs are gathered into arrays, and the eight-slot
 * arrays use -1 for empty slots. A twelve-pair table links cells to values 0 to 7. The init()
 * override runs the superclass setup, then passes every table plus the gem, yellow flare and
 * background IDs to initAnkh in one call.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1297 extends CgedAnkh {
	/**
	 * IDs run from 140 to 186 without gaps. The eight ALKHLP helpers take 141 to 148 and the gears
	 * take 165 to 180.
	 */
	public static final int SP_ANKH_BG = 140;
	public static final int SP_ALKHLP01 = 141;
	public static final int SP_ALKHLP02 = 142;
	public static final int SP_ALKHLP03 = 143;
	public static final int SP_ALKHLP04 = 144;
	public static final int SP_ALKHLP05 = 145;
	public static final int SP_ALKHLP06 = 146;
	public static final int SP_ALKHLP07 = 147;
	public static final int SP_ALKHLP08 = 148;
	public static final int SP_ABG_CELL002 = 149;
	public static final int SP_ABG_CELL005 = 150;

	public static final int SP_BG_GVOZD001 = 151;
	public static final int SP_BG_GVOZD002 = 152;
	public static final int SP_BG_GVOZD003 = 153;
	public static final int SP_BG_GVOZD004 = 154;
	public static final int SP_BG_GVOZD005 = 155;
	public static final int SP_BG_GVOZD006 = 156;
	public static final int SP_BG_GVOZD007 = 157;
	public static final int SP_BG_GVOZD008 = 158;
	public static final int SP_BG_GVOZD009 = 159;
	public static final int SP_BG_GVOZD010 = 160;
	public static final int SP_BG_GVOZD011 = 161;
	public static final int SP_BG_GVOZD012 = 162;
	public static final int SP_BG_GVOZD013 = 163;
	public static final int SP_BG_GVOZD014 = 164;
	public static final int SP_GEAR_S001 = 165;
	public static final int SP_GEAR_S002 = 166;
	public static final int SP_GEAR_S003 = 167;
	public static final int SP_GEAR_S004 = 168;
	public static final int SP_GEAR_S005 = 169;
	public static final int SP_GEAR_S006 = 170;
	public static final int SP_GEAR_S007 = 171;
	public static final int SP_GEAR_S008 = 172;
	public static final int SP_GEAR_B01 = 173;
	public static final int SP_GEAR_B02 = 174;
	public static final int SP_GEAR_B03 = 175;
	public static final int SP_GEAR_B04 = 176;
	public static final int SP_GEAR_B05 = 177;
	public static final int SP_GEAR_B06 = 178;
	public static final int SP_GEAR_B07 = 179;
	public static final int SP_GEAR_B08 = 180;
	public static final int SP_RAIL01 = 181;
	public static final int SP_RAIL05 = 182;
	public static final int SP_GEM_ANKH = 183;
	public static final int SP_LK01 = 184;
	public static final int SP_LK05 = 185;
	public static final int SP_FLARE_YELLOW = 186;
	private static final int CELLC = 40;
	
	/**
	 * Every GEAR_B ID left out of SPA_GEARS_BIG is listed here after the eight small gears, so
	 * each of B01 to B08 appears in exactly one of the two arrays.
	 */
	private static final int[] SPA_GEARS_SMALL = new int[] {
		SP_GEAR_S001,
		SP_GEAR_S002,
		SP_GEAR_S003,
		SP_GEAR_S004,
		SP_GEAR_S005,
		SP_GEAR_S006,
		SP_GEAR_S007,
		SP_GEAR_S008,
		SP_GEAR_B02,
		SP_GEAR_B03,
		SP_GEAR_B04,
		SP_GEAR_B06,
		SP_GEAR_B07,
		SP_GEAR_B08
	};
	/**
	 * Eight slots where -1 marks an empty one, and only indices 0 and 4 are filled. SPA_RAILS and
	 * SPA_LOCKS below hold -1 at the same six indices, so the three arrays must be kept aligned
	 * slot by slot.
	 */
	private static final int[] SPA_GEARS_BIG = new int[] {
		SP_GEAR_B01,
		-1,
		-1,
		-1,
		SP_GEAR_B05,
		-1,
		-1,
		-1
	};
	private static final int[] SPA_RAILS = new int[] {
		SP_RAIL01,
		-1,
		-1,
		-1,
		SP_RAIL05,
		-1,
		-1,
		-1
	};
	private static final int[] SPA_LOCKS = new int[] {
		SP_LK01,
		-1,
		-1,
		-1,
		SP_LK05,
		-1,
		-1,
		-1
	};
	private static final int[] SPA_LOCKPOS_HELPERS = new int[] {
		SP_ALKHLP01,
		SP_ALKHLP02,
		SP_ALKHLP03,
		SP_ALKHLP04,
		SP_ALKHLP05,
		SP_ALKHLP06,
		SP_ALKHLP07,
		SP_ALKHLP08
	};
	
	/**
	 * Twelve (cell, value) pairs whose second values follow 0,1,1,2,3,3,4,5,5,6,7,7, the same
	 * pattern as the CELLS_SECTORS tables in the sun files. The range 0 to 7 also matches the
	 * eight slots of the SPA_ arrays.
	 */
	private static final int[] CELLS_LINKS = new int[] {
		42, 0,
		51, 1,
		59, 1,
		58, 2,
		57, 3,
		47, 3,
		38, 4,
		29, 5,
		21, 5,
		22, 6,
		23, 7,
		33, 7
	};
	
	
	
	@Override
	public void init() {
		super.init();
		// Argument order is links, locks, rails, big gears, small gears and lock helpers, then the
		// gem, flare and background IDs. The call runs only after super.init() has returned.
		initAnkh(
				CELLS_LINKS, 
				SPA_LOCKS, SPA_RAILS, 
				SPA_GEARS_BIG, SPA_GEARS_SMALL, 
				SPA_LOCKPOS_HELPERS, 
				SP_GEM_ANKH,
				SP_FLARE_YELLOW,
				SP_ANKH_BG);
	}

	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
}
