/*
 * Supplies one fixed layout of integer ids to the CgedAnkh base. It defines named SP_ constants,
 * eight-entry arrays of locks, rails, big gears, small gears and lock-position helpers, and a
 * table pairing cells with link indices. init first runs the inherited setup, then passes all of
 * these, plus the gem, flare and background ids, to initAnkh in a single call.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1148 extends CgedAnkh {

	/**
	 * Each SPA_ array repeats the values of the matching named constants as literals; this one
	 * equals SP_GEAR_S001 to SP_GEAR_S008 (168 to 175). Changing a constant does not change the
	 * array, so both must be edited together.
	 */
	private static final int[] SPA_GEARS_SMALL = {168, 169, 170, 171, 172, 173, 174, 175};
	private static final int[] SPA_GEARS_BIG = {176, 177, 178, 179, 180, 181, 182, 183};
	private static final int[] SPA_RAILS = {184, 185, 186, 187, 188, 189, 190, 191};
	private static final int[] SPA_LOCKS = {193, 194, 195, 196, 197, 198, 199, 200};
	/**
	 * Like the lock, rail and gear arrays, this holds exactly eight ids (SP_ALKHLP01 to 08), the
	 * same count as the link indices 0 to 7 in CELLS_LINKS. In that table cell 42 is alone on link
	 * 0, while cells 51 and 59 share link 1.
	 */
	private static final int[] SPA_LOCKPOS_HELPERS = {136,137,138, 139, 140, 141, 142, 143};

	// pairs of cell id and link index
	private static final int[] CELLS_LINKS = {42, 0, 51, 1, 59, 1, 58, 2, 57, 3, 47, 3, 38, 4, 29, 5, 21, 5, 22, 6, 23, 7,  33, 7};

	/**
	 * The SP_ ids from 134 (SP_GF_ROOT) up to 201 (SP_FLARE_YELLOW) form one unbroken run with no
	 * value used twice; the UID_ values sit in the thousands, a separate range.
	 */
	public static final int SP_GF_ROOT=134;
	public static final int SP_LK08=200;
	public static final int UID_SP_GF_ROOT=4000;

	public static final int SP_LK01=193;
	public static final int SP_LK02=194;
	public static final int SP_LK03=195;
	public static final int SP_LK04=196;
	public static final int SP_LK05=197;
	public static final int SP_LK06=198;
	public static final int SP_LK07=199;


	public static final int SP_RAIL01=184;
	public static final int SP_RAIL02=185;
	public static final int SP_RAIL03=186;
	public static final int SP_RAIL04=187;
	public static final int SP_RAIL05=188;
	public static final int SP_RAIL06=189;
	public static final int SP_RAIL07=190;
	public static final int SP_RAIL08=191;

	public static final int SP_GEAR_B01=176;
	public static final int SP_GEAR_B02=177;
	public static final int SP_GEAR_B03=178;
	public static final int SP_GEAR_B04=179;
	public static final int SP_GEAR_B05=180;
	public static final int SP_GEAR_B06=181;
	public static final int SP_GEAR_B07=182;
	public static final int SP_GEAR_B08=183;

	public static final int SP_GEAR_S001=168;
	public static final int SP_GEAR_S002=169;
	public static final int SP_GEAR_S003=170;
	public static final int SP_GEAR_S004=171;
	public static final int SP_GEAR_S005=172;
	public static final int SP_GEAR_S006=173;
	public static final int SP_GEAR_S007=174;
	public static final int SP_GEAR_S008=175;

	public static final int SP_FLARE_YELLOW=201;

	public static final int SP_BG_GVOZD001=156;
	public static final int SP_BG_GVOZD002=157;
	public static final int SP_BG_GVOZD003=158;
	public static final int SP_BG_GVOZD004=159;
	public static final int SP_BG_GVOZD005=160;
	public static final int SP_BG_GVOZD006=161;
	public static final int SP_BG_GVOZD007=162;
	public static final int SP_BG_GVOZD008=163;
	public static final int SP_BG_GVOZD009=164;
	public static final int SP_BG_GVOZD010=165;
	public static final int SP_BG_GVOZD011=166;
	public static final int SP_BG_GVOZD012=167;

	public static final int SP_ABG_CELL001=144;
	public static final int SP_ABG_CELL002=145;
	public static final int SP_ABG_CELL003=146;
	public static final int SP_ABG_CELL004=147;
	public static final int SP_ABG_CELL005=148;
	public static final int SP_ABG_CELL006=149;
	public static final int SP_ABG_CELL007=150;
	public static final int SP_ABG_CELL008=151;
	public static final int SP_ABG_CELL009=152;
	public static final int SP_ABG_CELL010=153;
	public static final int SP_ABG_CELL011=154;
	public static final int SP_ABG_CELL012=155;

	public static final int SP_ALKHLP01=136;
	public static final int SP_ALKHLP02=137;
	public static final int SP_ALKHLP03=138;
	public static final int SP_ALKHLP04=139;
	public static final int SP_ALKHLP05=140;
	public static final int SP_ALKHLP06=141;
	public static final int SP_ALKHLP07=142;
	public static final int SP_ALKHLP08=143;

	public static final int SP_GEM_ANKH=192;
	public static final int SP_ANKH_BG=135;
	public static final int UID_SP_CGBG03=1002;

	/**
	 * All four spider-source UIDs hold the same value 3080, so comparing against them cannot tell
	 * one from another.
	 */
	public static final int UID_SP_SPIDER_SRC1=3080;
	public static final int UID_SP_SPIDER_SRC2=3080;
	public static final int UID_SP_SPIDER_SRC3=3080;
	public static final int UID_SP_SPIDER_SRC4=3080;

	private static final int CELLC=40;

	/**
	 * super.init() runs before initAnkh, so the ankh setup starts only after the inherited
	 * initialisation has finished. The arguments go in this order: the link table, then the lock,
	 * rail, big-gear, small-gear and helper arrays, then the single gem, flare and background ids.
	 */
	@Override
	public void init() {
		super.init();
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
	}

}
