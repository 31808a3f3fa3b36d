/*
 * Gives the CgedAnkh base a sparser ankh layout in which only positions 0, 4 and 6 carry a big
 * gear, rail and lock. The remaining big-gear-named ids are listed among the small gears instead.
 * init runs the inherited setup and then initAnkh with the same argument order as the full layout.
 * The restart hook is overridden with an empty body.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1194 extends CgedAnkh {

	/**
	 * Thirteen entries: 136 to 143 (SP_GEAR_S001 to S008), followed by 145, 146, 147, 149 and 151,
	 * which are the values of SP_GEAR_B02, B03, B04, B06 and B08.
	 */
	private static final int[] SPA_GEARS_SMALL = {136,137,138,139,140, 141,142,143,   145,146,147, 149, 151};
	// -1 marks a position without a gear, rail or lock
	private static final int[] SPA_GEARS_BIG = {144, -1,-1,-1, 148,     -1,150,-1};
	private static final int[] SPA_RAILS = {152, -1,-1,-1, 153,     -1, 154,-1};
	private static final int[] SPA_LOCKS = {156, -1,-1,-1, 157,     -1,158,-1};

	/**
	 * Eight helper ids, 113 to 120. CELLS_LINKS keeps the same link indices as Cgm1148 with every
	 * cell id 9 higher; for example, cell 42 on link 0 there becomes 51 here.
	 */
	private static final int[] SPA_LOCKPOS_HELPERS = {113,114,115, 116, 117, 118, 119,120};

	// pairs of cell id and link index
	private static final int[] CELLS_LINKS = {51, 0, 60, 1, 68, 1, 67, 2, 66, 3, 56, 3, 47, 4, 38, 5, 30, 5, 31, 6, 32, 7,  42, 7};

	public static final int SP_GF_ROOT=111;



	public static final int SP_RAIL01=152;
	public static final int UID_SP_GF_ROOT=4000;

	public static final int SP_LK01=156;
	public static final int SP_LK05=157;
	public static final int SP_LK07=158;

	public static final int SP_RAIL05=153;
	public static final int SP_RAIL07=154;

	public static final int SP_GEAR_B01=144;
	public static final int SP_GEAR_B02=145;
	public static final int SP_GEAR_B03=146;
	public static final int SP_GEAR_B04=147;
	public static final int SP_GEAR_B05=148;
	public static final int SP_GEAR_B06=149;
	public static final int SP_GEAR_B07=150;
	public static final int SP_GEAR_B08=151;

	public static final int SP_GEAR_S001=136;
	public static final int SP_GEAR_S002=137;
	public static final int SP_GEAR_S003=138;
	public static final int SP_GEAR_S004=139;
	public static final int SP_GEAR_S005=140;
	public static final int SP_GEAR_S006=141;
	public static final int SP_GEAR_S007=142;
	public static final int SP_GEAR_S008=143;

	public static final int SP_FLARE_YELLOW=159;

	public static final int SP_BG_GVOZD001=124;
	public static final int SP_BG_GVOZD002=125;
	public static final int SP_BG_GVOZD003=126;
	public static final int SP_BG_GVOZD004=127;
	public static final int SP_BG_GVOZD005=128;
	public static final int SP_BG_GVOZD006=129;
	public static final int SP_BG_GVOZD007=130;
	public static final int SP_BG_GVOZD008=131;
	public static final int SP_BG_GVOZD009=132;
	public static final int SP_BG_GVOZD010=133;
	public static final int SP_BG_GVOZD011=134;
	public static final int SP_BG_GVOZD012=135;

	public static final int SP_ABG_CELL002=121;
	public static final int SP_ABG_CELL005=122;
	public static final int SP_ABG_CELL008=123;

	public static final int SP_ALKHLP01=113;
	public static final int SP_ALKHLP02=114;
	public static final int SP_ALKHLP03=115;
	public static final int SP_ALKHLP04=116;
	public static final int SP_ALKHLP05=117;
	public static final int SP_ALKHLP06=118;
	public static final int SP_ALKHLP07=119;
	public static final int SP_ALKHLP08=120;

	public static final int SP_GEM_ANKH=155;
	public static final int SP_ANKH_BG=112;
	public static final int UID_SP_CGBG03=1002;
	private static final int CELLC=49;

	private static final int TUT_HINT_ID=6;

	/**
	 * initAnkh still receives eight-slot lock, rail and big-gear arrays, even though five slots in
	 * each are -1.
	 */
	@Override
	public void init() {
		super.init();
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
	}

	/**
	 * The empty body does not call super.onRestartGame(), so whatever the base class does on
	 * restart is skipped for this layout.
	 */
	@Override
	public void onRestartGame() {
	}
}
