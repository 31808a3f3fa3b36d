/*
 * Configures a sparser ankh-style board on CgedAnkh in which only slots 1, 3, 5 and 7 carry a big
 * gear, rail and lock. Init runs the base setup, then passes these tables with the cell links and
 * the gem, flare and background sprites to initAnkh.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1562
extends CgedAnkh
{
	private static final int TUT_HINT_ID = 6;
	public static final int SP_ANKH_BG = 149;
	// Ankh lock helpers
	public static final int SP_ALKHLP01 = 150;
	public static final int SP_ALKHLP02 = 151;
	public static final int SP_ALKHLP03 = 152;
	public static final int SP_ALKHLP04 = 153;
	public static final int SP_ALKHLP05 = 154;
	public static final int SP_ALKHLP06 = 155;
	public static final int SP_ALKHLP07 = 156;
	public static final int SP_ALKHLP08 = 157;	
	// Small gear
	public static final int SP_GEAR_S001 = 178;
	public static final int SP_GEAR_S002 = 179;
	public static final int SP_GEAR_S003 = 180;
	public static final int SP_GEAR_S004 = 181;
	public static final int SP_GEAR_S005 = 182;
	public static final int SP_GEAR_S006 = 183;
	public static final int SP_GEAR_S007 = 184;
	public static final int SP_GEAR_S008 = 185;
	// Big gear
	public static final int SP_GEAR_B02 = 186;
	public static final int SP_GEAR_B04 = 187;
	public static final int SP_GEAR_B06 = 188;
	public static final int SP_GEAR_B08 = 189;
	// Rails
	public static final int SP_RAIL02 = 190;
	public static final int SP_RAIL04 = 191;
	public static final int SP_RAIL06 = 192;
	public static final int SP_RAIL08 = 193;
	// Locks on the rails
	public static final int SP_GEM_ANKH = 194;
	public static final int SP_LK02 = 195;
	public static final int SP_LK04 = 196;
	public static final int SP_LK06 = 197;
	public static final int SP_LK08 = 198;
	public final static int SP_FLARE_YELLOW = 199;
	public final static int UID_SP_CGBG03 = 1002;
	public final static int UID_SP_GF_ROOT = 4000;
	
	private final static int CELLC = 31;
	private final static int[] SPA_GEARS_SMALL = {SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008};
	/**
	 * Even indexes hold -1, so exactly four of the eight slots are filled. Unlike Cgm1554, the
	 * small gear list has no big gears in front and keeps eight entries.
	 */
	private final static int[] SPA_GEARS_BIG = {-1, SP_GEAR_B02, -1, SP_GEAR_B04, -1, SP_GEAR_B06, -1, SP_GEAR_B08};
	private final static int[] SPA_RAILS = {-1, SP_RAIL02, -1, SP_RAIL04, -1, SP_RAIL06, -1, SP_RAIL08};
	private final static int[] SPA_LOCKS = {-1, SP_LK02, -1, SP_LK04, -1, SP_LK06, -1, SP_LK08};
	private final static int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};
	/**
	 * Twelve pairs whose second values climb from 0 to 7, so every slot gets one or two cells,
	 * including the even slots that have no lock. The first values are the same twelve that
	 * Cgm1567 uses, started three pairs later: 33 is paired with 0 here and with 2 there.
	 */
	private final static int[] CELLS_LINKS = {33, 0, 42, 1, 50, 1, 49, 2, 48, 3, 38, 3, 29, 4, 20, 5, 12, 5, 13, 6, 14, 7, 24, 7}; 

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
