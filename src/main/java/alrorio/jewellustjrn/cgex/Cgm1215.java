/*
 * Configures a CgedAnkh subclass by supplying fixed integer sprite ids and hands them to the
 * inherited initAnkh in a single call. The SP_ constants form one id space from 0 to 197. init
 * groups some of them into five eight-entry arrays and pairs them with the cell-to-link table
 * CELLS_LINKS. Every member except init is a static constant, so the class keeps no per-instance
 * state, and the only order it imposes is base init first, then initAnkh.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Only init is overridden; everything else the class relies on is inherited, and its own
 * contribution is the choice of ids and tables.
 */
public class Cgm1215 extends CgedAnkh
{
	private static final int CELLC = 39;
	/**
	 * SP_ABG_CELL001 to SP_ABG_CELL012 take the twelve consecutive ids 140 to 151, so the
	 * three-digit suffix plus 139 gives the id, for example 005 gives 144.
	 */
	public static final int SP_ABG_CELL001 = 140;
	public static final int SP_ABG_CELL002 = 141;
	public static final int SP_ABG_CELL003 = 142;
	public static final int SP_ABG_CELL004 = 143;
	public static final int SP_ABG_CELL005 = 144;
	public static final int SP_ABG_CELL006 = 145;
	public static final int SP_ABG_CELL007 = 146;
	public static final int SP_ABG_CELL008 = 147;
	public static final int SP_ABG_CELL009 = 148;
	public static final int SP_ABG_CELL010 = 149;
	public static final int SP_ABG_CELL011 = 150;
	public static final int SP_ABG_CELL012 = 151;
	/**
	 * The eight SP_ALKHLP ids run from 132 to 139 and go into SPA_LOCKPOS_HELPERS in this same
	 * order.
	 */
	public static final int SP_ALKHLP01 = 132;
	public static final int SP_ALKHLP02 = 133;
	public static final int SP_ALKHLP03 = 134;
	public static final int SP_ALKHLP04 = 135;
	public static final int SP_ALKHLP05 = 136;
	public static final int SP_ALKHLP06 = 137;
	public static final int SP_ALKHLP07 = 138;
	public static final int SP_ALKHLP08 = 139;
	/**
	 * SP_ANKH_BG is the last argument passed to initAnkh; at 131 it sits right after
	 * SP_GF_ROOTBIAS and right before the helper block.
	 */
	public static final int SP_ANKH_BG = 131;
	/**
	 * SP_BG_GVOZD001 to SP_BG_GVOZD012 take 152 to 163, continuing directly after SP_ABG_CELL012
	 * with no gap.
	 */
	public static final int SP_BG_GVOZD001 = 152;
	public static final int SP_BG_GVOZD002 = 153;
	public static final int SP_BG_GVOZD003 = 154;
	public static final int SP_BG_GVOZD004 = 155;
	public static final int SP_BG_GVOZD005 = 156;
	public static final int SP_BG_GVOZD006 = 157;
	public static final int SP_BG_GVOZD007 = 158;
	public static final int SP_BG_GVOZD008 = 159;
	public static final int SP_BG_GVOZD009 = 160;
	public static final int SP_BG_GVOZD010 = 161;
	public static final int SP_BG_GVOZD011 = 162;
	public static final int SP_BG_GVOZD012 = 163;
	/**
	 * SP_CGBG03 opens the id space at 0, so the SP_FB_CELLBG block that follows has ids equal to
	 * its suffix, from 1 to 64.
	 */
	public static final int SP_CGBG03 = 0;
	public static final int SP_FB_CELLBG001 = 1;
	public static final int SP_FB_CELLBG002 = 2;
	public static final int SP_FB_CELLBG003 = 3;
	public static final int SP_FB_CELLBG004 = 4;
	public static final int SP_FB_CELLBG005 = 5;
	public static final int SP_FB_CELLBG006 = 6;
	public static final int SP_FB_CELLBG007 = 7;
	public static final int SP_FB_CELLBG008 = 8;
	public static final int SP_FB_CELLBG009 = 9;
	public static final int SP_FB_CELLBG010 = 10;
	public static final int SP_FB_CELLBG011 = 11;
	public static final int SP_FB_CELLBG012 = 12;
	public static final int SP_FB_CELLBG013 = 13;
	public static final int SP_FB_CELLBG014 = 14;
	public static final int SP_FB_CELLBG015 = 15;
	public static final int SP_FB_CELLBG016 = 16;
	public static final int SP_FB_CELLBG017 = 17;
	public static final int SP_FB_CELLBG018 = 18;
	public static final int SP_FB_CELLBG019 = 19;
	public static final int SP_FB_CELLBG020 = 20;
	public static final int SP_FB_CELLBG021 = 21;
	public static final int SP_FB_CELLBG022 = 22;
	public static final int SP_FB_CELLBG023 = 23;
	public static final int SP_FB_CELLBG024 = 24;
	public static final int SP_FB_CELLBG025 = 25;
	public static final int SP_FB_CELLBG026 = 26;
	public static final int SP_FB_CELLBG027 = 27;
	public static final int SP_FB_CELLBG028 = 28;
	public static final int SP_FB_CELLBG029 = 29;
	public static final int SP_FB_CELLBG030 = 30;
	public static final int SP_FB_CELLBG031 = 31;
	public static final int SP_FB_CELLBG032 = 32;
	public static final int SP_FB_CELLBG033 = 33;
	public static final int SP_FB_CELLBG034 = 34;
	public static final int SP_FB_CELLBG035 = 35;
	public static final int SP_FB_CELLBG036 = 36;
	public static final int SP_FB_CELLBG037 = 37;
	public static final int SP_FB_CELLBG038 = 38;
	public static final int SP_FB_CELLBG039 = 39;
	public static final int SP_FB_CELLBG040 = 40;
	public static final int SP_FB_CELLBG041 = 41;
	public static final int SP_FB_CELLBG042 = 42;
	public static final int SP_FB_CELLBG043 = 43;
	public static final int SP_FB_CELLBG044 = 44;
	public static final int SP_FB_CELLBG045 = 45;
	public static final int SP_FB_CELLBG046 = 46;
	public static final int SP_FB_CELLBG047 = 47;
	public static final int SP_FB_CELLBG048 = 48;
	public static final int SP_FB_CELLBG049 = 49;
	public static final int SP_FB_CELLBG050 = 50;
	public static final int SP_FB_CELLBG051 = 51;
	public static final int SP_FB_CELLBG052 = 52;
	public static final int SP_FB_CELLBG053 = 53;
	public static final int SP_FB_CELLBG054 = 54;
	public static final int SP_FB_CELLBG055 = 55;
	public static final int SP_FB_CELLBG056 = 56;
	public static final int SP_FB_CELLBG057 = 57;
	public static final int SP_FB_CELLBG058 = 58;
	public static final int SP_FB_CELLBG059 = 59;
	public static final int SP_FB_CELLBG060 = 60;
	public static final int SP_FB_CELLBG061 = 61;
	public static final int SP_FB_CELLBG062 = 62;
	public static final int SP_FB_CELLBG063 = 63;
	public static final int SP_FB_CELLBG064 = 64;
	/**
	 * At 197 this is the highest SP_ id in the class, and it is passed to initAnkh as its own
	 * argument.
	 */
	public static final int SP_FLARE_YELLOW = 197;
	/**
	 * Constants are declared alphabetically, not by value, so the big gears at 172 to 179 are
	 * listed before the small gears at 164 to 171 even though their ids are higher.
	 */
	public static final int SP_GEAR_B01 = 172;
	public static final int SP_GEAR_B02 = 173;
	public static final int SP_GEAR_B03 = 174;
	public static final int SP_GEAR_B04 = 175;
	public static final int SP_GEAR_B05 = 176;
	public static final int SP_GEAR_B06 = 177;
	public static final int SP_GEAR_B07 = 178;
	public static final int SP_GEAR_B08 = 179;
	public static final int SP_GEAR_S001 = 164;
	public static final int SP_GEAR_S002 = 165;
	public static final int SP_GEAR_S003 = 166;
	public static final int SP_GEAR_S004 = 167;
	public static final int SP_GEAR_S005 = 168;
	public static final int SP_GEAR_S006 = 169;
	public static final int SP_GEAR_S007 = 170;
	public static final int SP_GEAR_S008 = 171;
	/**
	 * SP_GEM_ANKH at 188 sits between SP_RAIL08 at 187 and SP_LK01 at 189, and initAnkh receives
	 * it directly rather than through an array.
	 */
	public static final int SP_GEM_ANKH = 188;
	/**
	 * The SP_GF_F ids fill 65 to 128 with no gaps, starting right after SP_FB_CELLBG064.
	 * SP_GF_ROOT takes 129 and SP_GF_ROOTBIAS takes 130 to close the run.
	 */
	public static final int SP_GF_F_B003 = 65;
	public static final int SP_GF_F_B004 = 66;
	public static final int SP_GF_F_B005 = 67;
	public static final int SP_GF_F_B006 = 68;
	public static final int SP_GF_F_B007 = 69;
	public static final int SP_GF_F_B008 = 70;
	public static final int SP_GF_F_B009 = 71;
	public static final int SP_GF_F_B010 = 72;
	public static final int SP_GF_F_B011 = 73;
	public static final int SP_GF_F_B012 = 74;
	public static final int SP_GF_F_ILB001 = 75;
	public static final int SP_GF_F_ILB002 = 76;
	public static final int SP_GF_F_ILB003 = 77;
	public static final int SP_GF_F_ILB004 = 78;
	public static final int SP_GF_F_ILB005 = 79;
	public static final int SP_GF_F_ILT001 = 80;
	public static final int SP_GF_F_ILT002 = 81;
	public static final int SP_GF_F_ILT003 = 82;
	public static final int SP_GF_F_ILT004 = 83;
	public static final int SP_GF_F_ILT005 = 84;
	public static final int SP_GF_F_IRB001 = 85;
	public static final int SP_GF_F_IRB002 = 86;
	public static final int SP_GF_F_IRB003 = 87;
	public static final int SP_GF_F_IRT001 = 88;
	public static final int SP_GF_F_IRT002 = 89;
	public static final int SP_GF_F_IRT003 = 90;
	public static final int SP_GF_F_L003 = 91;
	public static final int SP_GF_F_L004 = 92;
	public static final int SP_GF_F_L005 = 93;
	public static final int SP_GF_F_L006 = 94;
	public static final int SP_GF_F_L007 = 95;
	public static final int SP_GF_F_L008 = 96;
	public static final int SP_GF_F_L009 = 97;
	public static final int SP_GF_F_L010 = 98;
	public static final int SP_GF_F_L011 = 99;
	public static final int SP_GF_F_L012 = 100;
	public static final int SP_GF_F_L013 = 101;
	public static final int SP_GF_F_L014 = 102;
	public static final int SP_GF_F_LB001 = 103;
	public static final int SP_GF_F_LT001 = 104;
	public static final int SP_GF_F_R003 = 105;
	public static final int SP_GF_F_R004 = 106;
	public static final int SP_GF_F_R005 = 107;
	public static final int SP_GF_F_R006 = 108;
	public static final int SP_GF_F_R007 = 109;
	public static final int SP_GF_F_R008 = 110;
	public static final int SP_GF_F_R009 = 111;
	public static final int SP_GF_F_R010 = 112;
	public static final int SP_GF_F_RB001 = 113;
	public static final int SP_GF_F_RB002 = 114;
	public static final int SP_GF_F_RB003 = 115;
	public static final int SP_GF_F_RT001 = 116;
	public static final int SP_GF_F_RT002 = 117;
	public static final int SP_GF_F_RT003 = 118;
	public static final int SP_GF_F_T003 = 119;
	public static final int SP_GF_F_T004 = 120;
	public static final int SP_GF_F_T005 = 121;
	public static final int SP_GF_F_T006 = 122;
	public static final int SP_GF_F_T007 = 123;
	public static final int SP_GF_F_T008 = 124;
	public static final int SP_GF_F_T009 = 125;
	public static final int SP_GF_F_T010 = 126;
	public static final int SP_GF_F_T011 = 127;
	public static final int SP_GF_F_T012 = 128;
	public static final int SP_GF_ROOT = 129;
	public static final int SP_GF_ROOTBIAS = 130;
	public static final int SP_LK01 = 189;
	public static final int SP_LK02 = 190;
	public static final int SP_LK03 = 191;
	public static final int SP_LK04 = 192;
	public static final int SP_LK05 = 193;
	public static final int SP_LK06 = 194;
	public static final int SP_LK07 = 195;
	public static final int SP_LK08 = 196;
	public static final int SP_RAIL01 = 180;
	public static final int SP_RAIL02 = 181;
	public static final int SP_RAIL03 = 182;
	public static final int SP_RAIL04 = 183;
	public static final int SP_RAIL05 = 184;
	public static final int SP_RAIL06 = 185;
	public static final int SP_RAIL07 = 186;
	public static final int SP_RAIL08 = 187;
	/**
	 * The UID_ values 1002, 4000 and 4001 lie well outside the 0 to 197 SP_ range, so they form a
	 * separate numbering and cannot be confused with a sprite id.
	 */
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_GF_ROOTBIAS = 4001;
	/**
	 * All five id arrays hold exactly eight entries in ascending id order, and eight matches the
	 * link indexes 0 to 7 used in CELLS_LINKS. Changing the length of one array without the others
	 * breaks that count.
	 */
	private static final int[] SPA_GEARS_SMALL = new int[]{ SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008 };
	private static final int[] SPA_GEARS_BIG = new int[]{ SP_GEAR_B01, SP_GEAR_B02, SP_GEAR_B03, SP_GEAR_B04, SP_GEAR_B05, SP_GEAR_B06, SP_GEAR_B07, SP_GEAR_B08 };
	private static final int[] SPA_RAILS = new int[]{ SP_RAIL01, SP_RAIL02, SP_RAIL03, SP_RAIL04, SP_RAIL05, SP_RAIL06, SP_RAIL07, SP_RAIL08 };
	private static final int[] SPA_LOCKS = new int[]{ SP_LK01, SP_LK02, SP_LK03, SP_LK04, SP_LK05, SP_LK06, SP_LK07, SP_LK08 };
	/**
	 * The helper ids are listed in the same ascending order as their constants, 132 through 139.
	 */
	private static final int[] SPA_LOCKPOS_HELPERS = new int[]{ SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08 };
	// pairs of (cell index, link index)
	private static final int[] CELLS_LINKS = new int[]{ 41, 0, 50, 1, 58, 1, 57, 2, 56, 3, 46, 3, 37, 4, 28, 5, 20, 5, 21, 6, 22, 7, 32, 7 };
	
	
	/**
	 * Overrides the base init to add ankh setup on top of the inherited initialisation.
	 */
	@Override
	public void init()
	{
		// The base initialisation runs before initAnkh, so anything initAnkh depends on from the
		// base is already in place when it is called.
		super.init();
		// CELLS_LINKS is read as 12 pairs, with the cell at even offsets and the link at odd
		// offsets. For example, (41,0) puts cell 41 alone on link 0, while (50,1) and (58,1) put
		// two cells on link 1. Links 1, 3, 5 and 7 each get two cells and links 0, 2, 4 and 6 get
		// one, which adds up to 4×2+4 = 12 cells.
		initAnkh(CELLS_LINKS,SPA_LOCKS,SPA_RAILS,SPA_GEARS_BIG,SPA_GEARS_SMALL,SPA_LOCKPOS_HELPERS,SP_GEM_ANKH,SP_FLARE_YELLOW,SP_ANKH_BG);
	}
	
}
