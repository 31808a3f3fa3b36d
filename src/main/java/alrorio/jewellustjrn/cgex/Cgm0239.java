/*
 * Configures one ankh puzzle on CgedAnkh in which locks, rails and big gears occupy only slots 1,
 * 3, 5 and 7, while the odd-numbered big gears join the small gear list. init runs the parent
 * setup first. It then hands initAnkh the slot arrays, a cell-to-link table and the gem, flare and
 * ankh background ids. onRestartGame is overridden to do nothing.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0239 extends CgedAnkh {
	public static final int UID_SP_CGBG01 = 1002;

	public static final int SP_ABG_CELL012 = 146;
	public static final int SP_ABG_CELL010 = 145;
	public static final int SP_ABG_CELL009 = 144;
	public static final int SP_ABG_CELL007 = 143;
	public static final int SP_ABG_CELL006 = 142;
	public static final int SP_ABG_CELL004 = 141;
	public static final int SP_ABG_CELL003 = 140;
	public static final int SP_ABG_CELL001 = 139;
	public static final int SP_ALKHLP08 = 138;
	public static final int SP_ALKHLP07 = 137;
	public static final int SP_ALKHLP06 = 136;
	public static final int SP_ALKHLP05 = 135;
	public static final int SP_ALKHLP04 = 134;
	public static final int SP_ALKHLP03 = 133;
	public static final int SP_ALKHLP02 = 132;
	public static final int SP_ALKHLP01 = 131;
	public static final int SP_ANKH_BG = 130;
	public static final int SP_GF_ROOT = 129;

	public static final int SP_GEM_ANKH = 179;
	public static final int SP_BG_GVOZD001 = 147;
	public static final int SP_BG_GVOZD002 = 148;
	public static final int SP_BG_GVOZD003 = 149;
	public static final int SP_BG_GVOZD004 = 150;
	public static final int SP_BG_GVOZD005 = 151;
	public static final int SP_BG_GVOZD006 = 152;
	public static final int SP_BG_GVOZD007 = 153;
	public static final int SP_BG_GVOZD008 = 154;
	public static final int SP_BG_GVOZD009 = 155;
	public static final int SP_BG_GVOZD010 = 156;
	public static final int SP_BG_GVOZD011 = 157;
	public static final int SP_BG_GVOZD012 = 158;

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
	public static final int SP_FLARE_YELLOW = 184;

	public static final int SP_RAIL02 = 175;
	public static final int SP_RAIL04 = 176;
	public static final int SP_RAIL06 = 177;
	public static final int SP_RAIL08 = 178;
	public static final int SP_LK02 = 180;
	public static final int SP_LK04 = 181;
	public static final int SP_LK06 = 182;
	public static final int SP_LK08 = 183;

	public static final int UID_SP_GF_ROOT = 4000;

	/**
	 * Twelve entries in repeating groups of two small gears and one big gear: S001, S002, B01,
	 * then S003, S004, B03, and so on up to B07. Unlike the other slot arrays, it is not eight
	 * long.
	 */
	private static final int[] SPA_GEARS_SMALL = {SP_GEAR_S001,SP_GEAR_S002,SP_GEAR_B01,SP_GEAR_S003,SP_GEAR_S004,SP_GEAR_B03,SP_GEAR_S005,
	SP_GEAR_S006,SP_GEAR_B05,SP_GEAR_S007,SP_GEAR_S008,SP_GEAR_B07};
	/**
	 * These arrays have eight slots each. The even slots 0, 2, 4 and 6 hold -1, and the odd slots
	 * hold the 02, 04, 06 and 08 ids; for example, slot 1 of SPA_LOCKS is SP_LK02, 180.
	 */
	private static final int[] SPA_GEARS_BIG = {-1,SP_GEAR_B02,-1,SP_GEAR_B04,-1,SP_GEAR_B06,-1,SP_GEAR_B08};
	private static final int[] SPA_RAILS = {-1,SP_RAIL02,-1,SP_RAIL04,-1,SP_RAIL06,-1,SP_RAIL08};
	private static final int[] SPA_LOCKS = {-1,SP_LK02,-1,SP_LK04,-1,SP_LK06,-1,SP_LK08};
	/**
	 * Built from the named constants, so these arrays follow any change to SP_ALKHLP01 through
	 * SP_ALKHLP08.
	 */
	private static final int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01,SP_ALKHLP02,SP_ALKHLP03,SP_ALKHLP04,SP_ALKHLP05,SP_ALKHLP06,SP_ALKHLP07,SP_ALKHLP08};

	private static final int TUT_HINT_ID = 6;

	private static final int CELLC = 58; //actual cell c
	/**
	 * Twelve pairs over link indices 0 to 7. Indices 1, 3, 5 and 7 each span two cells, such as 69
	 * and 77 for index 1. Indices 0, 2, 4 and 6 each take one cell, such as 60 for index 0.
	 */
	private static final int[] CELLS_LINKS = new int[] { //level cell n to cell link mapping: {CELLn1,index1,CELLn2, index2,...}
			60,0,
			69,1,
			77,1,
			76,2,
			75,3,
			65,3,
			56,4,
			47,5,
			39,5,
			40,6,
			41,7,
			51,7
	};


	@Override
	public void init() {
		super.init();
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
	}

	/**
	 * An empty override with no super call, so a restart runs none of the inherited onRestartGame
	 * code for this class.
	 */
	@Override
	public void onRestartGame() {
	}

}
