/*
 * Configures one ankh-puzzle level on top of CgedAnkh. The class declares sprite ids and slot
 * tables, and its init hands them to the inherited initAnkh after the base initialization has run.
 * Every per-slot table has eight entries indexed by slot 0..7, and CELLS_LINKS ties board cells to
 * those slots. In this level all eight slots get a lock, a rail and both gears.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0303 extends CgedAnkh
{
	
	/**
	 * Sprite ids for this level's scene; each numbered family, such as the gears, rails or locks,
	 * takes a run of consecutive ids within 125..192.
	 */
	public static final int 
		SP_ABG_CELL001 = 135,
		SP_ABG_CELL002 = 136,
		SP_ABG_CELL003 = 137,
		SP_ABG_CELL004 = 138,
		SP_ABG_CELL005 = 139,
		SP_ABG_CELL006 = 140,
		SP_ABG_CELL007 = 141,
		SP_ABG_CELL008 = 142,
		SP_ABG_CELL009 = 143,
		SP_ABG_CELL010 = 144,
		SP_ABG_CELL011 = 145,
		SP_ABG_CELL012 = 146,
		SP_ALKHLP01 = 127,
		SP_ALKHLP02 = 128,
		SP_ALKHLP03 = 129,
		SP_ALKHLP04 = 130,
		SP_ALKHLP05 = 131,
		SP_ALKHLP06 = 132,
		SP_ALKHLP07 = 133,
		SP_ALKHLP08 = 134,
		SP_ANKH_BG = 126,
		SP_BG_GVOZD001 = 147,
		SP_BG_GVOZD002 = 148,
		SP_BG_GVOZD003 = 149,
		SP_BG_GVOZD004 = 150,
		SP_BG_GVOZD005 = 151,
		SP_BG_GVOZD006 = 152,
		SP_BG_GVOZD007 = 153,
		SP_BG_GVOZD008 = 154,
		SP_BG_GVOZD009 = 155,
		SP_BG_GVOZD010 = 156,
		SP_BG_GVOZD011 = 157,
		SP_BG_GVOZD012 = 158,
		SP_FLARE_YELLOW = 192, 
		SP_GEAR_B01 = 167,
		SP_GEAR_B02 = 168,
		SP_GEAR_B03 = 169,
		SP_GEAR_B04 = 170,
		SP_GEAR_B05 = 171,
		SP_GEAR_B06 = 172,
		SP_GEAR_B07 = 173,
		SP_GEAR_B08 = 174,
		SP_GEAR_S001 = 159,
		SP_GEAR_S002 = 160,
		SP_GEAR_S003 = 161,
		SP_GEAR_S004 = 162,
		SP_GEAR_S005 = 163,
		SP_GEAR_S006 = 164,
		SP_GEAR_S007 = 165,
		SP_GEAR_S008 = 166,
		SP_GEM_ANKH = 183,
		SP_GF_ROOT = 125,
		SP_LK01 = 184,
		SP_LK02 = 185,
		SP_LK03 = 186,
		SP_LK04 = 187,
		SP_LK05 = 188,
		SP_LK06 = 189,
		SP_LK07 = 190,
		SP_LK08 = 191,
		SP_RAIL01 = 175,
		SP_RAIL02 = 176,
		SP_RAIL03 = 177,
		SP_RAIL04 = 178,
		SP_RAIL05 = 179,
		SP_RAIL06 = 180,
		SP_RAIL07 = 181,
		SP_RAIL08 = 182
		;
	
	public static final int 
	     UID_SP_CGBG03 = 1002
        ,UID_SP_GF_ROOT = 4000
        ;			
		
				
	/**
	 * Position i in each slot array holds the sprite for slot i, so all five arrays must stay
	 * eight long and in the same slot order. CELLS_LINKS is read as 12 (cell, slot) pairs: cell 41
	 * links to slot 0, and slots 1, 3, 5 and 7 are each reached from two cells, for example 50 and
	 * 58 both to slot 1.
	 */
	private final static int[]
	
		SPA_GEARS_SMALL = 
			new int[]{
				SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003,
				SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006,
				SP_GEAR_S007, SP_GEAR_S008
			}
	
	,	SPA_GEARS_BIG = 
			new int[]{
				SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03,
				SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06,
				SP_GEAR_B07, SP_GEAR_B08
			}
	
	,	SPA_RAILS = 
			new int[]{
				SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04,
				SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08
			}
	
	,	SPA_LOCKS = 
			new int[]{
				SP_LK01, SP_LK02, SP_LK03,
				SP_LK04, SP_LK05, SP_LK06, 
				SP_LK07, SP_LK08
			}
	
	,	SPA_LOCKPOS_HELPERS = 
			new int[]{
				SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04,
				SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08
			}
	//пары: номер ячейки и номер слота замка/шестерни (0..7)
	,  CELLS_LINKS = 
			new int[]{
				41, 0, 50, 1, 58, 1, 57, 2,
				56, 3, 46, 3, 37, 4, 28, 5,
				20, 5, 21, 6, 22, 7, 32, 7
			}
	
	;
	private final static int
		CELLC = 39
	;

    @Override public void init()
	{
		super.init();
		// The argument order is fixed: links, locks, rails, big gears, small gears and lock
		// helpers, then the gem, flare and background sprite ids.
		initAnkh(
		  CELLS_LINKS
		, SPA_LOCKS 
		, SPA_RAILS 
		, SPA_GEARS_BIG
		, SPA_GEARS_SMALL
		, SPA_LOCKPOS_HELPERS
		, SP_GEM_ANKH
		, SP_FLARE_YELLOW
		, SP_ANKH_BG
		);		

	}
}
