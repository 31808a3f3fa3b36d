/*
 * Sets up one CgedAnkh level and fixes the ids it uses. It builds eight-slot tables of lock, rail
 * and big-gear ids, plus lists of small gears and lock-position helpers, and pairs board cells
 * around CELLC with slot indices. All of it goes to initAnkh after the base init. Indices 0 and 4
 * of the slot tables hold -1, and no cell is linked to either index.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0577 extends CgedAnkh {

	/**
	 * CELLS_LINKS cells are offsets from this cell, e.g. CELLC-19 = 21.
	 */
	private final static int CELLC = 40;

	//Sprite indices
    public final static int SP_GF_ROOT = 122+11;    
    /**
     * Helper ids run 134..141, matching the eight entries of SPA_LOCKPOS_HELPERS.
     */
    public final static int SP_ALKHLP01 = 123+11;
    public final static int SP_ALKHLP02 = 124+11;
    public final static int SP_ALKHLP03 = 125+11;
    public final static int SP_ALKHLP04 = 126+11;
    public final static int SP_ALKHLP05 = 127+11;
    public final static int SP_ALKHLP06 = 128+11;
    public final static int SP_ALKHLP07 = 129+11;
    public final static int SP_ALKHLP08 = 130+11;
    
    /**
     * From here on the added offset is 12, not 11, so SP_ABG_CELL001 = 142 follows SP_ALKHLP08 =
     * 141 without a clash.
     */
    public final static int SP_ABG_CELL001 = 130+12;
    public final static int SP_ABG_CELL003 = 131+12;
    public final static int SP_ABG_CELL004 = 132+12;
    public final static int SP_ABG_CELL006 = 133+12;
    public final static int SP_ABG_CELL007 = 134+12;
    public final static int SP_ABG_CELL008 = 135+12;
    public final static int SP_ABG_CELL009 = 136+12;
    public final static int SP_ABG_CELL010 = 137+12;
    public final static int SP_ABG_CELL011 = 138+12;
    public final static int SP_ABG_CELL012 = 139+12;
     
    
    public final static int SP_BG_ANKH_CENTER = 140+12;
    

    public final static int SP_BG_GVOZD001 = 141+12;
    public final static int SP_BG_GVOZD002 = 142+12;
    public final static int SP_BG_GVOZD003 = 143+12;
    public final static int SP_BG_GVOZD004 = 144+12;
    public final static int SP_BG_GVOZD005 = 145+12;
    public final static int SP_BG_GVOZD006 = 146+12;
    public final static int SP_BG_GVOZD007 = 147+12;
    public final static int SP_BG_GVOZD008 = 148+12;
    public final static int SP_BG_GVOZD009 = 149+12;
    public final static int SP_BG_GVOZD010 = 150+12;
    public final static int SP_BG_GVOZD011 = 151+12;
    public final static int SP_BG_GVOZD012 = 152+12;
    
    public final static int SP_GEAR_S003 = 153+12; 
    public final static int SP_GEAR_S004 = 154+12;
    public final static int SP_GEAR_S007 = 155+12;  
    public final static int SP_GEAR_S008 = 156+12;
    
    public final static int SP_GEAR_B02 = 157+12;
    public final static int SP_GEAR_B03 = 158+12;
    public final static int SP_GEAR_B04 = 159+12;
    public final static int SP_GEAR_B06 = 160+12; 
    public final static int SP_GEAR_B07 = 161+12;
    public final static int SP_GEAR_B08 = 162+12;
    
    public final static int SP_RAIL02 = 163+12;
    public final static int SP_RAIL03 = 164+12;
    public final static int SP_RAIL04 = 165+12; 
    public final static int SP_RAIL06 = 166+12;
    public final static int SP_RAIL07 = 167+12;
    public final static int SP_RAIL08 = 168+12;
    
    /**
     * Lock bases start at 170 rather than 169, so 181 stays free for SP_GEM_ANKH.
     */
    public final static int SP_LK02 = 170+12;
    public final static int SP_LK03 = 171+12;
    public final static int SP_LK04 = 172+12; 
    public final static int SP_LK06 = 173+12;
    public final static int SP_LK07 = 174+12;
    public final static int SP_LK08 = 175+12;
    
    public final static int SP_GEM_ANKH = 181;
    public final static int SP_FLARE_YELLOW = 188;
    
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int UID_SP_CGBG03 = 1002;
	
	/**
	 * Holds only four small-gear ids, as a plain list with no -1 placeholders.
	 */
	private final static int[] SPA_GEARS_SMALL = {
		SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S007, SP_GEAR_S008
	};
	
	// 1      2      3      4      5      6      7      8
	private final static int[] SPA_GEARS_BIG = {    -1, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04,
		-1, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08};
	
	/**
	 * Same layout as SPA_GEARS_BIG: indices 0 and 4 hold -1 and the other six hold ids, and
	 * CELLS_LINKS never names 0 or 4.
	 */
	private final static int[] SPA_RAILS = {    -1, SP_RAIL02, SP_RAIL03, SP_RAIL04,
		-1, SP_RAIL06, SP_RAIL07, SP_RAIL08};
	
	/**
	 * Follows the same -1 pattern as SPA_RAILS and SPA_GEARS_BIG.
	 */
	private final static int[] SPA_LOCKS = {    -1, SP_LK02, SP_LK03, SP_LK04,
		-1, SP_LK06, SP_LK07, SP_LK08};
	
	private final static int[] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04,SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};
	
	/**
	 * Flat (cell, index) pairs: cells 51 and 59 go to 1, 58 to 2, 57 and 47 to 3, 29 and 21 to 5,
	 * 22 to 6, and 23 and 33 to 7.
	 */
	private final static int[] CELLS_LINKS = new int[] {
		CELLC+11, 1,  CELLC+19, 1,  CELLC+18, 2,  CELLC+17, 3,
		
		CELLC+7, 3,  CELLC-11, 5,  CELLC-19, 5,  CELLC-18, 6,
		CELLC-17, 7,  CELLC-7, 7,
	};
	
	@Override
	public void init() {
		super.init();
		
		// Base init runs first. The last argument here is SP_BG_ANKH_CENTER (152), where Cgm0590
		// passes its SP_ANKH_BG.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_BG_ANKH_CENTER);
	}
}
