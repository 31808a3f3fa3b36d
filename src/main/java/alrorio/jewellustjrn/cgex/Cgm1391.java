/*
 * Configures a smaller ankh layout than the twelve-cell variants. The big gear, rail and lock
 * arrays leave slots 2 and 6 empty with -1, while the small gears and position helpers fill all
 * eight slots. init passes these arrays, a cell link table, the gem, flare and background indices
 * to the inherited initAnkh after the base init. The onRestartGame override has an empty body.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1391 extends CgedAnkh
{
	public static final int UID_SP_GF_ROOT = 4000, UID_SP_CGBG03 = 1002;
		                        
	/**
	 * The sprite indices run from 121 to 172 with no gaps, and there are no rail, big gear or lock
	 * constants with suffixes 03 and 07.
	 */
	public static final int SP_ANKH_BG 	  = 122,
							SP_GF_ROOT	  = 121,
							SP_ALKHLP01   = 123, SP_ALKHLP02   = 124, SP_ALKHLP03   = 125, SP_ALKHLP04   = 126,
							SP_ALKHLP05 = 127, SP_ALKHLP06 = 128, SP_ALKHLP07 = 129, SP_ALKHLP08 = 130,
							
							SP_ABG_CELL001 = 131, SP_ABG_CELL002 = 132, SP_ABG_CELL003 = 133, SP_ABG_CELL004 = 134,
							SP_ABG_CELL005 = 135, SP_ABG_CELL006 = 136, 

							SP_BG_GVOZD005 = 137, SP_BG_GVOZD006 = 138, SP_BG_GVOZD007 = 139, SP_BG_GVOZD008 = 140,
							SP_BG_GVOZD009 = 141, SP_BG_GVOZD010 = 142,
							SP_BG_GVOZD011 = 143, SP_BG_GVOZD012 = 144,
		
	                        SP_GEAR_S001 = 145, SP_GEAR_S002 = 146, SP_GEAR_S003 = 147, SP_GEAR_S004 = 148,
                            SP_GEAR_S005 = 149, SP_GEAR_S006 = 150, SP_GEAR_S007 = 151, SP_GEAR_S008 = 152,
							
							SP_GEAR_B01 = 153, SP_GEAR_B02	= 154, SP_GEAR_B04	= 155,
							SP_GEAR_B05 = 156, SP_GEAR_B06	= 157, SP_GEAR_B08	= 158,
							
                            SP_RAIL01 = 159, SP_RAIL02 = 160, 
                            SP_RAIL04 = 161, SP_RAIL05 = 162,
                            SP_RAIL06 = 163, SP_RAIL08 = 164,
							
							SP_GEM_ANKH = 165, SP_LK01 = 166, SP_LK02 = 167, SP_LK04 = 168, 
							SP_LK05 = 169, SP_LK06 = 170, SP_LK08 = 171, 
							
							SP_FLARE_YELLOW = 172;
	
	private static final int CELLC = 22;
	
	private static final int TUT_HINT_ID = 6;
	
	/**
	 * The -1 entries hold positions 2 and 6 so that every array keeps eight entries. A slot index
	 * means the same position in each array, even where that position has no sprite. CELLS_LINKS
	 * still pairs cells with second values 2 and 6.
	 */
	private static final int SPA_GEARS_SMALL [] =
	{
			SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, 
			SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008
	},
	
							 SPA_GEARS_BIG [] =
	{
			SP_GEAR_B01, SP_GEAR_B02, -1, SP_GEAR_B04, SP_GEAR_B05,
	 		SP_GEAR_B06, -1, SP_GEAR_B08
	},
	
							SPA_RAILS [] =
	{
			SP_RAIL01, SP_RAIL02, -1, SP_RAIL04, SP_RAIL05, 
			SP_RAIL06, -1, SP_RAIL08	
	},
	
							SPA_LOCKS [] =
	{
			SP_LK01, SP_LK02, -1, SP_LK04, SP_LK05, SP_LK06, -1, SP_LK08
	},
	
							SPA_LOCKPOS_HELPERS [] = 
	{
			SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08
	},
	
							CELLS_LINKS [] = {24, 0,   33, 1,   41, 1,   40, 2,   39, 3,   29, 3,
							  				  20, 4,   11, 5,   3, 5,   4, 6,   5, 7,   15, 7};
	
	@Override
    public void init ()
    {
		super.init ();
		
		// The argument order must match initAnkh's parameters. All arrays are int[], so a swap
		// would still compile.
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
	
	/**
	 * The empty override does not call super, so no superclass restart logic runs for this layout.
	 */
	@Override
	public void onRestartGame ()
	{
	}
}
