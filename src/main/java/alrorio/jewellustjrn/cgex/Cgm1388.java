/*
 * Configures one ankh puzzle layout. It names sprite indices for the locks, rails, big and small
 * gears, lock position helpers, gem, flare and background, and groups them into eight-entry
 * arrays. init then passes those arrays, with a table of cell links, to the inherited initAnkh
 * method. The base init runs before initAnkh, so the whole layout is built in a single call.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1388 extends CgedAnkh
{
	public static final int UID_SP_GF_ROOT = 4000, UID_SP_CGBG03 = 1002;
		                        
	/**
	 * The sprite indices run from 119 to 186 with no gaps, one per constant, and the arrays below
	 * pick subsets of them in suffix order 01 to 08.
	 */
	public static final int SP_ANKH_BG 	  = 120,
							SP_GF_ROOT	  = 119, 
							SP_ALKHLP01   = 121, SP_ALKHLP02   = 122, SP_ALKHLP03   = 123, SP_ALKHLP04   = 124, SP_ALKHLP05   = 125,
							SP_ALKHLP06   = 126, SP_ALKHLP07   = 127, SP_ALKHLP08   = 128,

							SP_ABG_CELL001 = 129, SP_ABG_CELL002 = 130, SP_ABG_CELL003 = 131, SP_ABG_CELL004 = 132,
							SP_ABG_CELL005 = 133, SP_ABG_CELL006 = 134, SP_ABG_CELL007 = 135, SP_ABG_CELL008 = 136,
							SP_ABG_CELL009 = 137, SP_ABG_CELL010 = 138, SP_ABG_CELL011 = 139, SP_ABG_CELL012 = 140,
							
							SP_BG_GVOZD001 = 141, SP_BG_GVOZD002 = 142, SP_BG_GVOZD003 = 143, SP_BG_GVOZD004 = 144,
							SP_BG_GVOZD005 = 145, SP_BG_GVOZD006 = 146, SP_BG_GVOZD007 = 147, SP_BG_GVOZD008 = 148,
							SP_BG_GVOZD009 = 149, SP_BG_GVOZD010 = 150, SP_BG_GVOZD011 = 151, SP_BG_GVOZD012 = 152,
		
	                        SP_GEAR_S001 = 153, SP_GEAR_S002 = 154, SP_GEAR_S003 = 155, SP_GEAR_S004 = 156,
                            SP_GEAR_S005 = 157, SP_GEAR_S006 = 158, SP_GEAR_S007 = 159, SP_GEAR_S008 = 160,
							
							SP_GEAR_B01 = 161, SP_GEAR_B02	= 162, SP_GEAR_B03	= 163, SP_GEAR_B04	= 164,
							SP_GEAR_B05 = 165, SP_GEAR_B06	= 166, SP_GEAR_B07	= 167, SP_GEAR_B08	= 168,

                            SP_RAIL01 = 169, SP_RAIL02 = 170, SP_RAIL03 = 171, SP_RAIL04 = 172,
                            SP_RAIL05 = 173, SP_RAIL06 = 174, SP_RAIL07 = 175, SP_RAIL08 = 176,
							
							SP_GEM_ANKH = 177, SP_LK01 = 178, SP_LK02 = 179, SP_LK03 = 180, SP_LK04 = 181, 
							SP_LK05 = 182, SP_LK06 = 183, SP_LK07 = 184, SP_LK08 = 185,
							
							SP_FLARE_YELLOW = 186;
							
	private static final int CELLC = 32;
	
	/**
	 * Each of the five sprite arrays holds eight entries in suffix order. CELLS_LINKS is written
	 * as twelve number pairs; the second value of every pair falls between 0 and 7, which is the
	 * index range of those eight-entry arrays.
	 */
	private static final int SPA_GEARS_SMALL [] =
	{
			SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, 
			SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008
	},
	
							 SPA_GEARS_BIG [] =
	{
			SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04, SP_GEAR_B05,
	 		SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08
	},
	
							SPA_RAILS [] =
	{
			SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04, SP_RAIL05, 
			SP_RAIL06, SP_RAIL07, SP_RAIL08	
	},
	
							SPA_LOCKS [] =
	{
			SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08
	},
	
							SPA_LOCKPOS_HELPERS [] = 
	{
			SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08
	},
	
							CELLS_LINKS [] = {34, 0,   43, 1,   51, 1,   50, 2,   49, 3,   39, 3,
							  				  30, 4,   21, 5,   13, 5,   14, 6,   15, 7,   25, 7};
	
	@Override
    public void init ()
    {
		super.init ();
		
		// The arguments are all int or int[], so putting two arrays in the wrong order would still
		// compile but would hand initAnkh the wrong sprite set. Keep this order matched to the
		// parameters.
		initAnkh (CELLS_LINKS,
				  SPA_LOCKS,
				  SPA_RAILS,
				  SPA_GEARS_BIG,
				  SPA_GEARS_SMALL,
				  SPA_LOCKPOS_HELPERS,
				  SP_GEM_ANKH,
				  SP_FLARE_YELLOW,
				  SP_ANKH_BG);
    }
}
