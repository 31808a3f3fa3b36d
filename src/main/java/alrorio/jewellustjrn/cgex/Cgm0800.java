/*
 * Configures one ankh-type level on the inherited CgedAnkh base. It declares sprite ids, groups
 * them into eight-slot tables and, during init, passes those tables, the cell link table and three
 * single sprite ids to initAnkh. The five grouped tables each hold eight entries, so slot n in one
 * table lines up with slot n in the others by position. The base init runs before initAnkh, and a
 * restart is handled by an empty override.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0800 extends CgedAnkh {
	private static final int CELLC = 49;//center cell
	
	public static final int SP_ALKHLP01 = 190;
	public static final int SP_ALKHLP02 = 191;
	public static final int SP_ALKHLP03 = 192;
	public static final int SP_ALKHLP04 = 193;
	public static final int SP_ALKHLP05 = 194;
	public static final int SP_ALKHLP06 = 195;
	public static final int SP_ALKHLP07 = 196;
	public static final int SP_ALKHLP08 = 197;
	
	public static final int SP_ABG_CELL001 = 198;
	public static final int SP_ABG_CELL002 = 199;
	public static final int SP_ABG_CELL003 = 200;
	public static final int SP_ABG_CELL004 = 201;
	public static final int SP_ABG_CELL005 = 202;
	public static final int SP_ABG_CELL006 = 203;
	public static final int SP_ABG_CELL007 = 204;
	public static final int SP_ABG_CELL008 = 205;
	public static final int SP_ABG_CELL009 = 206;
	public static final int SP_ABG_CELL010 = 207;
	public static final int SP_ABG_CELL011 = 208;
	public static final int SP_ABG_CELL012 = 209;
	
	public static final int SP_BG_GVOZD001 = 210;
	public static final int SP_BG_GVOZD002 = 211;
	public static final int SP_BG_GVOZD003 = 212;
	public static final int SP_BG_GVOZD004 = 213;
	public static final int SP_BG_GVOZD005 = 214;
	public static final int SP_BG_GVOZD006 = 215;
	public static final int SP_BG_GVOZD007 = 216;
	public static final int SP_BG_GVOZD008 = 217;
	public static final int SP_BG_GVOZD009 = 218;
	public static final int SP_BG_GVOZD010 = 219;
	public static final int SP_BG_GVOZD011 = 220;
	public static final int SP_BG_GVOZD012 = 221;
	
	public static final int SP_GEAR_S001 = 222;
	public static final int SP_GEAR_S002 = 223;
	public static final int SP_GEAR_S003 = 224;
	public static final int SP_GEAR_S004 = 225;
	public static final int SP_GEAR_S005 = 226;
	public static final int SP_GEAR_S006 = 227;
	public static final int SP_GEAR_S007 = 228;
	public static final int SP_GEAR_S008 = 229;
	
	public static final int SP_GEAR_B01 = 230;
	public static final int SP_GEAR_B02 = 231;
	public static final int SP_GEAR_B03 = 232;
	public static final int SP_GEAR_B04 = 233;	
	public static final int SP_GEAR_B05 = 234;
	public static final int SP_GEAR_B06 = 235;
	public static final int SP_GEAR_B07 = 236;
	public static final int SP_GEAR_B08 = 237;
	
	public static final int SP_RAIL01 = 238;
	public static final int SP_RAIL02 = 239;
	public static final int SP_RAIL03 = 240;
	public static final int SP_RAIL04 = 241;
	public static final int SP_RAIL05 = 242;
	public static final int SP_RAIL06 = 243;
	public static final int SP_RAIL07 = 244;
	public static final int SP_RAIL08 = 245;
	
	public static final int SP_GEM_ANKH = 246;
	
	public static final int SP_LK01 = 247;
	public static final int SP_LK02 = 248;
	public static final int SP_LK03 = 249;
	public static final int SP_LK04 = 250;
	public static final int SP_LK05 = 251;
	public static final int SP_LK06 = 252;
	public static final int SP_LK07 = 253;
	public static final int SP_LK08 = 254;
	
	/**
	 * Sprite ids here cover 188 to 255 without gaps. The root and the ankh background take 188 and
	 * 189, the groups above fill 190 to 254, and the yellow flare ends the range at 255.
	 */
	public static final int SP_GF_ROOT = 188;//gf engine root id
	public static final int SP_ANKH_BG = 189;
	public static final int SP_FLARE_YELLOW = 255;
	
	public static final int UID_SP_GF_ROOT = 4000;
	
	public static final int UID_SP_CGBG03 = 1002;
		
	private static final int TUT_HINT_ID = 6;
	
	/**
	 * Each group lists its eight ids in name order, which is also ascending id order; for example,
	 * SPA_GEARS_SMALL runs from 222 to 229.
	 */
	private static final int[] SPA_GEARS_SMALL = {SP_GEAR_S001,SP_GEAR_S002,SP_GEAR_S003,SP_GEAR_S004,
													 SP_GEAR_S005,SP_GEAR_S006,SP_GEAR_S007,SP_GEAR_S008};
	private static final int[] SPA_GEARS_BIG = {SP_GEAR_B01,SP_GEAR_B02,SP_GEAR_B03,SP_GEAR_B04,
												   SP_GEAR_B05,SP_GEAR_B06,SP_GEAR_B07,SP_GEAR_B08};
	private static final int[] SPA_RAILS = {SP_RAIL01,SP_RAIL02,SP_RAIL03,SP_RAIL04,
											SP_RAIL05,SP_RAIL06,SP_RAIL07,SP_RAIL08};
	
	private static final int[] SPA_LOCKS = {SP_LK01,SP_LK02,SP_LK03,SP_LK04,
										SP_LK05,SP_LK06,SP_LK07,SP_LK08};
	
	private static final int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01,SP_ALKHLP02,SP_ALKHLP03,SP_ALKHLP04,
			SP_ALKHLP05,SP_ALKHLP06,SP_ALKHLP07,SP_ALKHLP08};
	
	/**
	 * Read in pairs of cell id then link index. The 12 pairs cover link indices 0 to 7, with two
	 * cells for each odd index and one for each even index; for example, cells 60 and 68 both map
	 * to link 1. Keep the length even so that no cell is left without an index.
	 */
	private static final int[] CELLS_LINKS = {51,0,  60,1,  68,1,  67,2, 66,3, 56,3,  47,4,  38,5,  30,5,  31,6, 32,7, 42,7};
	
	@Override
	public void init() {
		super.init();		
		
		// The tables are all plain int arrays, so argument order is what matters: cell links,
		// locks, rails, big gears, small gears and position helpers, then the gem, flare and
		// background ids.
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
	 * The empty body does not call super, so any restart work the base class defines for this hook
	 * is skipped for this level.
	 */
	@Override
	public void onRestartGame() {
		
	}

}
