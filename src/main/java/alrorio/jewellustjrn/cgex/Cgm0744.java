/*
 * Supplies fixed integer tables to the inherited CgedAnkh setup. Sprite identifiers are declared
 * as public constants, grouped by role into private arrays, and passed to the inherited initAnkh
 * right after super.init runs. No other behavior is defined here.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0744 extends CgedAnkh {
	/**
	 * Identifiers run in order from 129 to 190. The arrays below repeat these numbers as literals
	 * rather than naming the constants, so renumbering a constant here leaves every array
	 * unchanged.
	 */
	public static final int SP_GF_ROOT = 129;
	public static final int SP_ANKH_BG = 130;
	public static final int SP_ALKHLP01 = 131;
	public static final int SP_ALKHLP02 = 132;
	public static final int SP_ALKHLP03 = 133;
	public static final int SP_ALKHLP04 = 134;
	public static final int SP_ALKHLP05 = 135;
	public static final int SP_ALKHLP06 = 136;
	public static final int SP_ALKHLP07 = 137;
	public static final int SP_ALKHLP08 = 138;
	public static final int SP_ABG_CELL001 = 139;
	public static final int SP_ABG_CELL002 = 140;
	public static final int SP_ABG_CELL003 = 141;
	public static final int SP_ABG_CELL004 = 142;
	public static final int SP_ABG_CELL005 = 143;
	public static final int SP_ABG_CELL006 = 144;
	public static final int SP_ABG_CELL010 = 145;
	public static final int SP_ABG_CELL011 = 146;
	public static final int SP_ABG_CELL012 = 147;
	public static final int SP_BG_GVOZD003 = 148;
	public static final int SP_BG_GVOZD004 = 149;
	public static final int SP_BG_GVOZD005 = 150;
	public static final int SP_BG_GVOZD006 = 151;
	public static final int SP_BG_GVOZD007 = 152;
	public static final int SP_BG_GVOZD008 = 153;
	public static final int SP_BG_GVOZD009 = 154;
	public static final int SP_BG_GVOZD010 = 155;
	public static final int SP_BG_GVOZD011 = 156;
	public static final int SP_BG_GVOZD012 = 157;
	public static final int SP_BG_GVOZD013 = 158;
	public static final int SP_GEAR_S001 = 159;
	public static final int SP_GEAR_S002 = 160;
	public static final int SP_GEAR_S003 = 161;
	public static final int SP_GEAR_S004 = 162;
	public static final int SP_GEAR_S005 = 163;
	public static final int SP_GEAR_S006 = 164;
	public static final int SP_GEAR_S007 = 165;
	public static final int SP_GEAR_S008 = 166;
	public static final int SP_GEAR_B01 = 167;
	public static final int SP_GEAR_B02 = 168;
	public static final int SP_GEAR_B03 = 169;
	public static final int SP_GEAR_B04 = 170;
	public static final int SP_GEAR_B05 = 171;
	public static final int SP_GEAR_B06 = 172;
	public static final int SP_GEAR_B07 = 173;
	public static final int SP_GEAR_B08 = 174;
	public static final int SP_RAIL01 = 175;
	public static final int SP_RAIL02 = 176;
	public static final int SP_RAIL03 = 177;
	public static final int SP_RAIL04 = 178;
	public static final int SP_RAIL05 = 179;
	public static final int SP_RAIL06 = 180;
	public static final int SP_RAIL08 = 181;
	public static final int SP_GEM_ANKH = 182;
	public static final int SP_LK01 = 183;
	public static final int SP_LK02 = 184;
	public static final int SP_LK03 = 185;
	public static final int SP_LK04 = 186;
	public static final int SP_LK05 = 187;
	public static final int SP_LK06 = 188;
	public static final int SP_LK08 = 189;
	public static final int SP_FLARE_YELLOW = 190;
	/**
	 * These two identifiers sit outside the 129–190 run, and this class does not pass them to
	 * initAnkh.
	 */
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	private static final int CELLC = 13;
	/**
	 * Nine entries: 159 through 166, then 173, which is the value of SP_GEAR_B07 rather than of a
	 * small-gear constant.
	 */
	private static final int[] SPA_GEARS_SMALL = {159, 160, 161, 162, 163, 164, 165, 166, 173};
	/**
	 * Eight slots. Index 6 holds -1 instead of a sprite value, which keeps SP_GEAR_B08 (174) at
	 * index 7.
	 */
	private static final int[] SPA_GEARS_BIG = {167, 168, 169, 170, 171, 172, -1, 174};
	/**
	 * There is no SP_RAIL07 constant, so index 6 is -1 and SP_RAIL08 (181) stays at index 7.
	 */
	private static final int[] SPA_RAILS = {175, 176, 177, 178, 179, 180, -1, 181};
	/**
	 * Same layout as the rails: there is no SP_LK07, so index 6 is -1 and SP_LK08 (189) sits at
	 * index 7.
	 */
	private static final int[] SPA_LOCKS = {183, 184, 185, 186, 187, 188, -1, 189};
	private static final int[] SPA_LOCKPOS_HELPERS = {131, 132, 133, 134, 135, 136, 137, 138};
	/**
	 * Eighteen values that alternate with indices from 0 to 7. The index series reads
	 * 0,1,1,2,3,3,4,5,7 and never contains 6, the slot left as -1 in the three arrays above.
	 */
	private static final int[] CELLS_LINKS = {15, 0, 24, 1, 32, 1, 31, 2, 30, 3, 20, 3, 11, 4, 2, 5, 6, 7};

	@Override
	public void init() {
		// The inherited setup runs first, so none of these tables reach initAnkh until super.init
		// has returned.
		super.init();
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH,
				SP_FLARE_YELLOW, SP_ANKH_BG);
	}

}
