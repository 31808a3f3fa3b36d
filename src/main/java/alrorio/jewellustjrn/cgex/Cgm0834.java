/*
 * Configures one ankh-type level on the inherited CgedAnkh base, with two of the eight slots left
 * empty in the big gear, rail and lock tables. Init runs the base init and then passes initAnkh
 * the cell link table, five eight-slot sprite tables and three single ids. Restart is handled by
 * an empty override.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0834 extends CgedAnkh {
	private static final int CELLC = 22;//center cell
	
	/**
	 * Sprite ids run consecutively from 121 to 172. The root and ankh background sit at 121 and
	 * 122, and the flare closes the range at 172.
	 */
	public static final int SP_ALKHLP01 = 123;
	public static final int SP_ALKHLP02 = 124;
	public static final int SP_ALKHLP03 = 125;
	public static final int SP_ALKHLP04 = 126;
	public static final int SP_ALKHLP05 = 127;
	public static final int SP_ALKHLP06 = 128;
	public static final int SP_ALKHLP07 = 129;
	public static final int SP_ALKHLP08 = 130;
	
	public static final int SP_ABG_CELL001 = 131;
	public static final int SP_ABG_CELL002 = 132;
	public static final int SP_ABG_CELL003 = 133;
	public static final int SP_ABG_CELL004 = 134;
	public static final int SP_ABG_CELL005 = 135;
	public static final int SP_ABG_CELL006 = 136;

	
	public static final int SP_BG_GVOZD005 = 137;
	public static final int SP_BG_GVOZD006 = 138;
	public static final int SP_BG_GVOZD007 = 139;
	public static final int SP_BG_GVOZD008 = 140;
	public static final int SP_BG_GVOZD009 = 141;
	public static final int SP_BG_GVOZD010 = 142;
	public static final int SP_BG_GVOZD011 = 143;
	public static final int SP_BG_GVOZD012 = 144;
	
	public static final int SP_GEAR_S001 = 145;
	public static final int SP_GEAR_S002 = 146;
	public static final int SP_GEAR_S003 = 147;
	public static final int SP_GEAR_S004 = 148;
	public static final int SP_GEAR_S005 = 149;
	public static final int SP_GEAR_S006 = 150;
	public static final int SP_GEAR_S007 = 151;
	public static final int SP_GEAR_S008 = 152;
	
	/**
	 * Only six big gears, six rails and six locks are declared, and their names skip 03 and 07;
	 * the tables below keep those places with -1.
	 */
	public static final int SP_GEAR_B01 = 153;
	public static final int SP_GEAR_B02 = 154;

	public static final int SP_GEAR_B04 = 155;	
	public static final int SP_GEAR_B05 = 156;
	public static final int SP_GEAR_B06 = 157;

	public static final int SP_GEAR_B08 = 158;
	
	public static final int SP_RAIL01 = 159;
	public static final int SP_RAIL02 = 160;
	public static final int SP_RAIL04 = 161;
	public static final int SP_RAIL05 = 162;
	public static final int SP_RAIL06 = 163;
	public static final int SP_RAIL08 = 164;
	
	public static final int SP_GEM_ANKH = 165;
	
	public static final int SP_LK01 = 166;
	public static final int SP_LK02 = 167;
	public static final int SP_LK04 = 168;
	public static final int SP_LK05 = 169;
	public static final int SP_LK06 = 170;
	public static final int SP_LK08 = 171;
	
	public static final int SP_FLARE_YELLOW = 172;
	
	public static final int SP_GF_ROOT = 121;//gf engine root id
	public static final int SP_ANKH_BG = 122;
	
	
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_CGBG03 = 1002;
	
	private static final int TUT_HINT_ID = 6;
	
	//-1 for blank
	private static final int[] SPA_GEARS_SMALL = {SP_GEAR_S001,SP_GEAR_S002,SP_GEAR_S003,SP_GEAR_S004,
													 SP_GEAR_S005,SP_GEAR_S006,SP_GEAR_S007,SP_GEAR_S008};
	/**
	 * Slots 2 and 6 are -1 here and in SPA_RAILS and SPA_LOCKS. This keeps the eight-slot
	 * positions aligned with SPA_GEARS_SMALL and SPA_LOCKPOS_HELPERS, which stay full. For
	 * example, slot 3 holds B04, RAIL04 and LK04 across the three tables.
	 */
	private static final int[] SPA_GEARS_BIG = {SP_GEAR_B01,SP_GEAR_B02,-1,SP_GEAR_B04,
												   SP_GEAR_B05,SP_GEAR_B06,-1,SP_GEAR_B08};
	private static final int[] SPA_RAILS = {SP_RAIL01,SP_RAIL02,-1,SP_RAIL04,
											SP_RAIL05,SP_RAIL06,-1,SP_RAIL08};
	
	private static final int[] SPA_LOCKS = {SP_LK01,SP_LK02,-1,SP_LK04,
										SP_LK05,SP_LK06,-1,SP_LK08};
	
	private static final int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01,SP_ALKHLP02,SP_ALKHLP03,SP_ALKHLP04,
			SP_ALKHLP05,SP_ALKHLP06,SP_ALKHLP07,SP_ALKHLP08};
	
	/**
	 * Twelve pairs of cell id and link index. Link indices 0 to 7 all appear, including 2 and 6
	 * (cells 40 and 4), whose lock, rail and big gear slots are -1.
	 */
	private static final int[] CELLS_LINKS = {24,0,  33,1,  41,1,  40,2, 39,3, 29,3,  20,4,  11,5,  3,5,  4,6, 5,7, 15,7};
	
	@Override
	public void init() {
		super.init();		
		
		// The tables go in by position: links, locks, rails, big gears, small gears and helpers,
		// then the gem, flare and background ids.
		initAnkh(CELLS_LINKS,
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

	/**
	 * There is no super call, so any restart behaviour the base defines for this hook is skipped
	 * here.
	 */
	@Override
	public void onRestartGame() {
		
	}

}
