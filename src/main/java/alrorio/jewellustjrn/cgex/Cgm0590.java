/*
 * Sets up a CgedAnkh level with every sector linked, using ids shifted by 45+54. In the slot
 * tables only indices 0, 4 and 6 hold a lock, rail and big gear, and the small-gear list also
 * takes the big gears left out of those slots. init passes everything to initAnkh after the base
 * init, and the restart hook is overridden to do nothing.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0590 extends CgedAnkh {
	
	/**
	 * CELLS_LINKS cells are offsets from this one, e.g. CELLC+2 = 51.
	 */
	private final static int CELLC = 49;
	
	private final static int TUT_HINT_ID = 6;

	//Sprite indices
    public final static int SP_GF_ROOT = 12+45+54;    
    /**
     * Ids are base+99: SP_GF_ROOT is 111, this background 112, and the helpers 113..120.
     */
    public final static int SP_ANKH_BG = 13+45+54;
    public final static int SP_ALKHLP01 = 14+45+54;
    public final static int SP_ALKHLP02 = 15+45+54;
    public final static int SP_ALKHLP03 = 16+45+54;
    public final static int SP_ALKHLP04 = 17+45+54;
    public final static int SP_ALKHLP05 = 18+45+54;
    public final static int SP_ALKHLP06 = 19+45+54;
    public final static int SP_ALKHLP07 = 20+45+54;
    public final static int SP_ALKHLP08 = 21+45+54;
    
    public final static int SP_ABG_CELL002 = 22+45+54;
    public final static int SP_ABG_CELL005 = 23+45+54;
    public final static int SP_ABG_CELL008 = 24+45+54;
    
    public final static int SP_BG_GVOZD001 = 25+45+54;
    public final static int SP_BG_GVOZD002 = 26+45+54;
    public final static int SP_BG_GVOZD003 = 27+45+54;
    public final static int SP_BG_GVOZD004 = 28+45+54;
    public final static int SP_BG_GVOZD005 = 29+45+54;
    public final static int SP_BG_GVOZD006 = 30+45+54;
    public final static int SP_BG_GVOZD007 = 31+45+54;
    public final static int SP_BG_GVOZD008 = 32+45+54;
    public final static int SP_BG_GVOZD009 = 33+45+54;
    public final static int SP_BG_GVOZD010 = 34+45+54;
    public final static int SP_BG_GVOZD011 = 35+45+54;
    public final static int SP_BG_GVOZD012 = 36+45+54;
    
    /**
     * Small gears 136..143 and big gears 144..151 form two unbroken blocks of eight.
     */
    public final static int SP_GEAR_S001 = 37+45+54;  
    public final static int SP_GEAR_S002 = 38+45+54; 
    public final static int SP_GEAR_S003 = 39+45+54; 
    public final static int SP_GEAR_S004 = 40+45+54;
    public final static int SP_GEAR_S005 = 41+45+54;
    public final static int SP_GEAR_S006 = 42+45+54; 
    public final static int SP_GEAR_S007 = 43+45+54;  
    public final static int SP_GEAR_S008 = 44+45+54;
    
    public final static int SP_GEAR_B01 = 45+45+54;
    public final static int SP_GEAR_B02 = 46+45+54;
    public final static int SP_GEAR_B03 = 47+45+54; 
    public final static int SP_GEAR_B04 = 48+45+54;
    public final static int SP_GEAR_B05 = 49+45+54;
    public final static int SP_GEAR_B06 = 50+45+54; 
    public final static int SP_GEAR_B07 = 51+45+54;  
    public final static int SP_GEAR_B08 = 52+45+54;
    
    /**
     * Rails 152..154 and locks 156..158 leave 155 for SP_GEM_ANKH; SP_FLARE_YELLOW follows at 159.
     */
    public final static int SP_RAIL01 = 53+45+54;
    public final static int SP_RAIL05 = 54+45+54;
    public final static int SP_RAIL07 = 55+45+54;
    
    public final static int SP_LK01 = 57+45+54;
    public final static int SP_LK05 = 58+45+54;
    public final static int SP_LK07 = 59+45+54;
    
    public final static int SP_GEM_ANKH = 56+45+54;
    public final static int SP_FLARE_YELLOW = 60+45+54;
    
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int UID_SP_CGBG03 = 1002;
    
	
	
	/**
	 * Holds thirteen ids: all eight small gears, then big gears 02, 03, 04, 06 and 08, the ones
	 * whose SPA_GEARS_BIG slots are -1.
	 */
	private final static int[] SPA_GEARS_SMALL = {
		SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008,
		SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04,  
		SP_GEAR_B06, 
		SP_GEAR_B08,
	};
	
	//												1      2      3      4      5      6      7      8
	private final static int[] SPA_GEARS_BIG = {		SP_GEAR_B01, -1, -1, -1,
														SP_GEAR_B05, -1, SP_GEAR_B07, -1};
	
	/**
	 * Indices 0, 4 and 6 hold ids, as in SPA_GEARS_BIG and SPA_LOCKS; the rest are -1.
	 */
	private final static int[] SPA_RAILS = {			SP_RAIL01, -1, -1, -1,
														SP_RAIL05, -1, SP_RAIL07, -1};
	
	private final static int[] SPA_LOCKS = {			SP_LK01, -1, -1, -1,
														SP_LK05, -1, SP_LK07, -1};
	
	private final static int[] SPA_LOCKPOS_HELPERS = {  SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05,
														SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08};
	
	/**
	 * Twelve (cell, index) pairs covering every index 0-7: 51 to 0, 60 and 68 to 1, 67 to 2, 66
	 * and 56 to 3, 47 to 4, 38 and 30 to 5, 31 to 6, and 32 and 42 to 7.
	 */
	private final static int[] CELLS_LINKS = new int[] {
		CELLC+2, 0,  CELLC+11, 1, CELLC+19, 1, CELLC+18, 2,
		CELLC+17, 3, CELLC+7, 3,  CELLC-2, 4,  CELLC-11, 5,
		CELLC-19, 5, CELLC-18, 6, CELLC-17, 7, CELLC-7, 7,
	};
	
	@Override
	public void init() {
		super.init();
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
	}
	/**
	 * An empty override, so a restart runs none of the base class's onRestartGame code.
	 */
	@Override
	public void onRestartGame() {
	}
	
}
