/*
 * Declares the id constants for an ankh and, in init, runs the inherited setup and then passes its
 * tables to initAnkh in a single call. CELLS_LINKS is a flat list of twelve cell and sector pairs
 * whose sector values cover each of 0 to 7. The lock, rail, big-gear, small-gear and lock-helper
 * tables each have eight slots. The small-gear and helper tables fill all eight slots, while the
 * lock, rail and big-gear tables hold ids only at indices 0, 2, 4 and 6.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Holds only constants and the init override, with no instance fields.
 */
public class Cgm1626 extends CgedAnkh {

	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	
	/**
	 * The SP_ ids run without gaps from 124 to 166, each name taking the next value.
	 */
	public static final int SP_ANKH_BG = 124;
	public static final int SP_ALKHLP01 = 125;
	public static final int SP_ALKHLP02 = 126;
	public static final int SP_ALKHLP03 = 127;
	public static final int SP_ALKHLP04 = 128;
	public static final int SP_ALKHLP05 = 129;
	public static final int SP_ALKHLP06 = 130;
	public static final int SP_ALKHLP07 = 131;
	public static final int SP_ALKHLP08 = 132;
	
	public static final int SP_ABG_CELL002 = 133;
	public static final int SP_ABG_CELL005 = 134;
	public static final int SP_ABG_CELL008 = 135;
	public static final int SP_ABG_CELL011 = 136;
	
	public static final int SP_BG_GVOZD001 = 137;
	public static final int SP_BG_GVOZD002 = 138;
	public static final int SP_BG_GVOZD003 = 139;
	public static final int SP_BG_GVOZD004 = 140;
	public static final int SP_BG_GVOZD005 = 141;
	public static final int SP_BG_GVOZD006 = 142;
	public static final int SP_BG_GVOZD007 = 143;
	public static final int SP_BG_GVOZD008 = 144;
	
	public static final int SP_GEAR_S001 = 145;
	public static final int SP_GEAR_S002 = 146;
	public static final int SP_GEAR_S003 = 147;
	public static final int SP_GEAR_S004 = 148;
	public static final int SP_GEAR_S005 = 149;
	public static final int SP_GEAR_S006 = 150;
	public static final int SP_GEAR_S007 = 151;
	public static final int SP_GEAR_S008 = 152;
	
	/**
	 * Big gears, rails and locks are declared only as 01, 03, 05 and 07, and in their tables each
	 * sits at index n-1; for example SP_RAIL05 is at index 4.
	 */
	public static final int SP_GEAR_B01 = 153;
	public static final int SP_GEAR_B03 = 154;
	public static final int SP_GEAR_B05 = 155;
	public static final int SP_GEAR_B07 = 156;
	
	public static final int SP_RAIL01 = 157;
	public static final int SP_RAIL03 = 158;
	public static final int SP_RAIL05 = 159;
	public static final int SP_RAIL07 = 160;

	public static final int SP_GEM_ANKH = 161;
	
	public static final int SP_LK01 = 162;
	public static final int SP_LK03 = 163;
	public static final int SP_LK05 = 164;
	public static final int SP_LK07 = 165;
	
	public static final int SP_FLARE_YELLOW = 166;
	
	private static final int CELLC = 24;
	
	private static final int [] SPA_GEARS_SMALL = {SP_GEAR_S001,
												   SP_GEAR_S002,
												   SP_GEAR_S003,
												   SP_GEAR_S004,
												   SP_GEAR_S005,
												   SP_GEAR_S006,
												   SP_GEAR_S007,
												   SP_GEAR_S008};
	
	// -1 - большой зубчик не используется.
	private static final int [] SPA_GEARS_BIG = {SP_GEAR_B01,
												 -1,
												 SP_GEAR_B03,
												 -1,
												 SP_GEAR_B05,
												 -1,
												 SP_GEAR_B07,
												 -1};
	
	// -1 - рейка не используется.
	private static final int [] SPA_RAILS = {SP_RAIL01,
											 -1,
											 SP_RAIL03,
											 -1,
											 SP_RAIL05,
											 -1,
											 SP_RAIL07,
											 -1};
	
	// -1 - замок не используется.
	private static final int [] SPA_LOCKS = {SP_LK01,
											 -1,
											 SP_LK03,
											 -1,
											 SP_LK05,
											 -1,
											 SP_LK07,
											 -1};
	
	
	
	// Точки за х- у-, х+ у-, х+ у+, х- у+.
	private static final int [] SPA_LOCKPOS_HELPERS = {SP_ALKHLP01,
													   SP_ALKHLP02,
													   SP_ALKHLP03,
													   SP_ALKHLP04,
													   SP_ALKHLP05,
													   SP_ALKHLP06,
													   SP_ALKHLP07,
													   SP_ALKHLP08};
	
	// Пары: ячейка, сектор.
	private static final int [] CELLS_LINKS = {   26, 0,
												  35, 1,
												  43, 1,
												  42, 2,
												  
												  41, 3,
												  31, 3,
												  22, 4,
												  13, 5,
												  
												  5,  5,
												  6,  6,
												  7,  7,
												  17, 7};

	
	@Override
	public void init()
	{		
		super.init();

		// Argument order is fixed: the cell links come first, then locks, rails, big gears, small
		// gears and lock helpers, then the gem, flare and background ids. Swapping two of the
		// eight-slot int tables would still compile.
		initAnkh(CELLS_LINKS,SPA_LOCKS,SPA_RAILS,SPA_GEARS_BIG,SPA_GEARS_SMALL,SPA_LOCKPOS_HELPERS, SP_GEM_ANKH,SP_FLARE_YELLOW,SP_ANKH_BG);

	}
}
