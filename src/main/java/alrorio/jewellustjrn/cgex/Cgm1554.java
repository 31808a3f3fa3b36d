/*
 * Configures one ankh-style board on top of CgedAnkh. Init runs the base setup, then hands
 * initAnkh the cell links, the per-slot lock, rail and gear sprite tables, the lock position
 * helpers, and the gem, flare and background sprites. The slot tables are indexed 0 to 7, and
 * slots 0 and 4 hold -1 in the lock, rail and big gear tables.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1554
extends CgedAnkh
{
	public final static int UID_SP_CGBG03 = 1002;
	public static final int SP_GF_ROOT  = 133;
	public static final int SP_ANKH_BG = 134;
	public static final int SP_ABG_CELL007 = 143;
	public static final int SP_ABG_CELL008 = 144;
	public static final int SP_ABG_CELL009 = 145;
	public static final int SP_ABG_CELL010 = 146;
	public static final int SP_ABG_CELL011 = 147;
	public static final int SP_ABG_CELL012 = 148;
	// "Gvozd'" sprites (not used here)
	public static final int SP_BG_GVOZD001 = 149;
	public static final int SP_BG_GVOZD002 = 150;
	public static final int SP_BG_GVOZD003 = 151;
	public static final int SP_BG_GVOZD004 = 152;
	public static final int SP_BG_GVOZD005 = 153;
	public static final int SP_BG_GVOZD006 = 154;
	public static final int SP_BG_GVOZD007 = 155;
	public static final int SP_BG_GVOZD008 = 156;
	public static final int SP_BG_GVOZD009 = 157;
	public static final int SP_BG_GVOZD010 = 158;
	public static final int SP_BG_GVOZD011 = 159;
	public static final int SP_BG_GVOZD012 = 160;
	// Ankh lock helpers
	public static final int SP_ALKHLP01 = 135;
	public static final int SP_ALKHLP02 = 136;
	public static final int SP_ALKHLP03 = 137;
	public static final int SP_ALKHLP04 = 138;
	public static final int SP_ALKHLP05 = 139;
	public static final int SP_ALKHLP06 = 140;
	public static final int SP_ALKHLP07 = 141;
	public static final int SP_ALKHLP08 = 142;
	// Small gear
	public static final int SP_GEAR_S001 = 161;
	public static final int SP_GEAR_S002 = 162;
	public static final int SP_GEAR_S003 = 163;
	public static final int SP_GEAR_S004 = 164;
	public static final int SP_GEAR_S005 = 165;
	public static final int SP_GEAR_S006 = 166;
	public static final int SP_GEAR_S007 = 167;
	public static final int SP_GEAR_S008 = 168;
	// Big gear
	public static final int SP_GEAR_B01 = 169;
	public static final int SP_GEAR_B02 = 170;
	public static final int SP_GEAR_B03 = 171;
	public static final int SP_GEAR_B04 = 172;
	public static final int SP_GEAR_B05 = 173;
	public static final int SP_GEAR_B06 = 174;
	public static final int SP_GEAR_B07 = 175;
	public static final int SP_GEAR_B08 = 176;
	// Rails
	public static final int SP_RAIL02 = 177;
	public static final int SP_RAIL03 = 178;
	public static final int SP_RAIL04 = 179;
	public static final int SP_RAIL06 = 180;
	public static final int SP_RAIL07 = 181;
	public static final int SP_RAIL08 = 182;
	// Locks on the rails
	public static final int SP_GEM_ANKH = 183;
	public static final int SP_LK02 = 184;
	public static final int SP_LK03 = 185;
	public static final int SP_LK04 = 186;
	public static final int SP_LK06 = 187;
	public static final int SP_LK07 = 188;
	public static final int SP_LK08 = 189;
	public final static int SP_FLARE_YELLOW = 190;
	public final static int UID_SP_GF_ROOT = 4000;
	
	private final static int CELLC = 40;
	/**
	 * Ten entries rather than eight: big gears B01 and B05 lead the list, then come the eight
	 * small gears. B01 and B05 are the gears for slots 0 and 4, which are -1 in the big gear, rail
	 * and lock tables.
	 */
	private final static int[] SPA_GEARS_SMALL = {SP_GEAR_B01, SP_GEAR_B05, SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008};
	/**
	 * -1 marks an empty slot. Index i lines up with the same index in the other slot tables and in
	 * SPA_LOCKPOS_HELPERS, so slot 1 pairs B02 with rail 02, lock 02 and helper 02.
	 */
	private final static int[] SPA_GEARS_BIG = {-1, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04, -1, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08};
	private final static int[] SPA_RAILS = {-1, SP_RAIL02, SP_RAIL03, SP_RAIL04, -1, SP_RAIL06, SP_RAIL07, SP_RAIL08};
	private final static int[] SPA_LOCKS = {-1, SP_LK02, SP_LK03, SP_LK04, -1, SP_LK06, SP_LK07, SP_LK08};
	private final static int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};
	/**
	 * Six pairs: 59 with 1, 58 with 2, 57 with 3, 21 with 5, 22 with 6 and 23 with 7. The second
	 * values are exactly the slots that have a real lock, rail and big gear; slots 0 and 4 never
	 * appear.
	 */
	private final static int[] CELLS_LINKS = {59, 1, 58, 2, 57, 3, 21, 5, 22, 6, 23, 7}; 

	@Override
	public void init()
	{
		super.init();
		this.initAnkh(
			CELLS_LINKS,
			SPA_LOCKS,
			SPA_RAILS,
			SPA_GEARS_BIG,
			SPA_GEARS_SMALL,
			SPA_LOCKPOS_HELPERS,
			SP_GEM_ANKH,
			SP_FLARE_YELLOW,
			SP_ANKH_BG
		);
	}
}
