/*
 * Sets up a smaller CgedAnkh level the same way Cgm0918 does: init runs the parent's init and then
 * passes the same kinds of tables to initAnkh. Its sprite constants cover every index from 134 to
 * 193 once. Several link arrays are padded to eight slots with -1 because this layout has only
 * five such pieces. CELLS_LINKS again pairs twelve cells with link numbers 0 to 7, but three of
 * its cell values are negative.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0946 extends CgedAnkh 
{
	//UID
	public static final int UID_SP_GF_ROOT				= 4000;
	public static final int UID_SP_GF_ROOTBIAS			= 4001;
	public static final int UID_SP_CGBG03				= 1002;
	//sprites
	public static final int SP_GF_ROOT					= 134;
	public static final int SP_GF_ROOTBIAS				= 135;
	public static final int SP_ANKH_BG					= 136;
	public static final int SP_ALKHLP01					= 137;
	public static final int SP_ALKHLP02					= 138;
	public static final int SP_ALKHLP03					= 139;
	public static final int SP_ALKHLP04					= 140;
	public static final int SP_ALKHLP05					= 141;
	public static final int SP_ALKHLP06					= 142;
	public static final int SP_ALKHLP07					= 143;
	public static final int SP_ALKHLP08					= 144;
	//ABG
	public static final int SP_ABG_CELL002				= 145;
	public static final int SP_ABG_CELL003				= 146;
	public static final int SP_ABG_CELL004				= 147;
	public static final int SP_ABG_CELL005				= 148;	
	public static final int SP_ABG_CELL010				= 149;
	public static final int SP_ABG_CELL011				= 150;
	public static final int SP_ABG_CELL012				= 151;
	//BG_GVOZD
	public static final int SP_BG_GVOZD001				= 152;
	public static final int SP_BG_GVOZD002				= 153;
	public static final int SP_BG_GVOZD003				= 154;
	public static final int SP_BG_GVOZD004				= 155;
	public static final int SP_BG_GVOZD005				= 156;
	public static final int SP_BG_GVOZD006				= 157;
	public static final int SP_BG_GVOZD007				= 158;
	public static final int SP_BG_GVOZD008				= 159;
	public static final int SP_BG_GVOZD009				= 160;
	public static final int SP_BG_GVOZD010				= 161;
	public static final int SP_BG_GVOZD011				= 162;
	public static final int SP_BG_GVOZD012				= 163;
	//GEARS_S
	public static final int SP_GEAR_S001				= 164;
	public static final int SP_GEAR_S002				= 165;
	public static final int SP_GEAR_S003				= 166;
	public static final int SP_GEAR_S004				= 167;
	public static final int SP_GEAR_S005				= 168;
	public static final int SP_GEAR_S006				= 169;
	public static final int SP_GEAR_S007				= 170;
	public static final int SP_GEAR_S008				= 171;
	public static final int SP_GEAR_S009				= 172;
	public static final int SP_GEAR_S010				= 173;
	
	//GEARS_B
	public static final int SP_GEAR_B01					= 174;
	public static final int SP_GEAR_B02					= 175;
	public static final int SP_GEAR_B03					= 176;
	public static final int SP_GEAR_B04					= 177;
	public static final int SP_GEAR_B05					= 178;
	//FIXED RAILS
	public static final int SP_RAIL01					= 179;
	public static final int SP_RAIL02					= 180;
	public static final int SP_RAIL03					= 181;
	public static final int SP_RAIL04					= 182;
	public static final int SP_RAIL05					= 183;
	public static final int SP_RAIL06					= 184;
	public static final int SP_RAIL07					= 185;
	public static final int SP_RAIL08					= 186;
	//GEM
	public static final int SP_GEM_ANKH					= 187;
	//LOCKS
	public static final int SP_LK01						= 188;
	public static final int SP_LK02						= 189;
	public static final int SP_LK03						= 190;
	public static final int SP_LK04						= 191;
	public static final int SP_LK05						= 192;
	//FLARE
	public static final int SP_FLARE_YELLOW				= 193;
	
	private static final int RS = 9; 
	private static final int CELLC = 13; 
			
    /**
     * The small-gear array holds four entries (S001, S005, S007 and S008) and has no -1 padding,
     * unlike the big-gear, rail and lock arrays.
     */
    private static final int[] SPA_GEARS_SMALL = 
	{
		SP_GEAR_S001,	SP_GEAR_S005, 	
		SP_GEAR_S007, 	SP_GEAR_S008
    }; 
    /**
     * In this array and the next two, slots 5 to 7 hold -1, so only slots 0 to 4 name sprites.
     * Links 5, 6 and 7 still appear in CELLS_LINKS, with cells 2, -6, -5, -4 and 6.
     */
    private static final int[] SPA_GEARS_BIG = 
	{
		SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, 
		SP_GEAR_B04, SP_GEAR_B05, -1, -1, -1
    }; 
    private static final int[] SPA_RAILS = 
	{
		SP_RAIL01, SP_RAIL02, SP_RAIL03, 
		SP_RAIL04, SP_RAIL05, -1, -1, -1
    }; 
    private static final int[] SPA_LOCKS = 
	{
		SP_LK01, SP_LK02, SP_LK03, 
		SP_LK04, SP_LK05, -1, -1, -1
    }; 
    /**
     * The helper array is full, holding all eight helpers at 137 to 144.
     */
    private static final int[] SPA_LOCKPOS_HELPERS = 
	{
		SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, 
		SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08
    }; 

	// pairs of cell index and link index
	private static final int[] CELLS_LINKS = 
	{
		15, 0, 	 24, 1, 
		32, 1,	 31, 2, 
		30, 3, 	 20, 3, 
		11, 4, 	 2, 5, 
		-6, 5,	 -5, 6, 
		-4, 7,	 6, 7, 		
	};                                                 
	
	@Override
	public void init()
	{
		// The parent init runs first and initAnkh second, the same order as in Cgm0918.
		super.init();                                              
		
		// As in Cgm0918, links 1, 3, 5 and 7 each pair with two cells and links 0, 2, 4 and 6 with
		// one. The cell values -6, -5 and -4 are passed through as written.
		initAnkh						
		(	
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
