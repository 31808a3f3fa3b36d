/*
 * Declares a fixed, gap-free run of sprite ids from 0 to 181, plus a few UID constants, for a cell
 * grid framed by border pieces and an ankh with locks, rails, gears and a gem. Eight-slot lookup
 * tables are built from those ids, together with a table of cell links stored as pairs. init runs
 * the inherited init first and then passes every table, plus the gem, flare and ankh background
 * ids, to the inherited initAnkh. No state changes after class loading apart from what those
 * inherited calls do.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Ankh cell layout: sprite ids and link tables passed to the ankh setup.
 */
public class Cgm0977 extends CgedAnkh {
	/**
	 * Holds 24, the same count as the ints in CELLS_LINKS, which form twelve pairs.
	 */
	private static final int CELLC = 24;
	
	/**
	 * Id 0 is paired by name with UID_SP_CGBG03 (1002) further down.
	 */
	public static final int SP_CGBG03 = 0;
	
	/**
	 * Cell background ids run 1 to 65, and each one equals its number suffix. For example,
	 * SP_FB_CELLBG024 is 24 and SP_FB_CELLBG065 is 65.
	 */
	public static final int SP_FB_CELLBG001 = 1;	//Cell slots BG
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
	public static final int SP_FB_CELLBG065 = 65;
	
	/**
	 * Border piece ids continue straight on from 66. The suffixes here start at 003, so for this
	 * group an id equals its suffix plus 63, for example B012 gives 75.
	 */
	public static final int SP_GF_F_B003 = 66;
	public static final int SP_GF_F_B004 = 67;
	public static final int SP_GF_F_B005 = 68;
	public static final int SP_GF_F_B006 = 69;
	public static final int SP_GF_F_B007 = 70;
	public static final int SP_GF_F_B008 = 71;
	public static final int SP_GF_F_B009 = 72;
	public static final int SP_GF_F_B010 = 73;
	public static final int SP_GF_F_B011 = 74;
	public static final int SP_GF_F_B012 = 75;
	
	/**
	 * The left inner corner pieces have three bottom ids and two top ids. The right inner set
	 * below has three of each.
	 */
	public static final int SP_GF_F_ILB001 = 76;
	public static final int SP_GF_F_ILB002 = 77;
	public static final int SP_GF_F_ILB003 = 78;
	public static final int SP_GF_F_ILT001 = 79;
	public static final int SP_GF_F_ILT002 = 80;
	
	public static final int SP_GF_F_IRB001 = 81;
	public static final int SP_GF_F_IRB002 = 82;
	public static final int SP_GF_F_IRB003 = 83;
	public static final int SP_GF_F_IRT001 = 84;
	public static final int SP_GF_F_IRT002 = 85;
	public static final int SP_GF_F_IRT003 = 86;
	
	/**
	 * The left edge suffixes run 003 to 013 (eleven ids). The right edge below runs 003 to 015
	 * (thirteen ids) and the top edge runs 003 to 012 (ten ids).
	 */
	public static final int SP_GF_F_L003 = 87;
	public static final int SP_GF_F_L004 = 88;
	public static final int SP_GF_F_L005 = 89;
	public static final int SP_GF_F_L006 = 90;
	public static final int SP_GF_F_L007 = 91;
	public static final int SP_GF_F_L008 = 92;
	public static final int SP_GF_F_L009 = 93;
	public static final int SP_GF_F_L010 = 94;
	public static final int SP_GF_F_L011 = 95;
	public static final int SP_GF_F_L012 = 96;
	public static final int SP_GF_F_L013 = 97;
	
	public static final int SP_GF_F_LB001 = 98;
	public static final int SP_GF_F_LB002 = 99;
	public static final int SP_GF_F_LB003 = 100;
	public static final int SP_GF_F_LT001 = 101;
	public static final int SP_GF_F_LT002 = 102;
	public static final int SP_GF_F_LT003 = 103;
	
	public static final int SP_GF_F_R003 = 104;
	public static final int SP_GF_F_R004 = 105;
	public static final int SP_GF_F_R005 = 106;
	public static final int SP_GF_F_R006 = 107;
	public static final int SP_GF_F_R007 = 108;
	public static final int SP_GF_F_R008 = 109;
	public static final int SP_GF_F_R009 = 110;
	public static final int SP_GF_F_R010 = 111;
	public static final int SP_GF_F_R011 = 112;
	public static final int SP_GF_F_R012 = 113;
	public static final int SP_GF_F_R013 = 114;
	public static final int SP_GF_F_R014 = 115;
	public static final int SP_GF_F_R015 = 116;
	
	/**
	 * The right corners have two bottom ids and three top ids, while the left corners above have
	 * three of each.
	 */
	public static final int SP_GF_F_RB001 = 117;
	public static final int SP_GF_F_RB002 = 118;
	public static final int SP_GF_F_RT001 = 119;
	public static final int SP_GF_F_RT002 = 120;
	public static final int SP_GF_F_RT003 = 121;
	
	public static final int SP_GF_F_T003 = 122;
	public static final int SP_GF_F_T004 = 123;
	public static final int SP_GF_F_T005 = 124;
	public static final int SP_GF_F_T006 = 125;
	public static final int SP_GF_F_T007 = 126;
	public static final int SP_GF_F_T008 = 127;
	public static final int SP_GF_F_T009 = 128;
	public static final int SP_GF_F_T010 = 129;
	public static final int SP_GF_F_T011 = 130;
	public static final int SP_GF_F_T012 = 131;
	
	/**
	 * Group ids and sprite ids alternate, so each vacuum group id is directly followed by its
	 * sprite id, for example 132 then 133.
	 */
	public static final int GRP_VACUUM001 = 132;
	public static final int SP_VACUUM001 = 133;
	public static final int GRP_VACUUM002 = 134;
	public static final int SP_VACUUM002 = 135;
	
	public static final int GRP_VACUUM003 = 136;
	public static final int SP_VACUUM003 = 137;
	/**
	 * The root id 138 is paired by name with UID_SP_GF_ROOT (4000).
	 */
	public static final int SP_GF_ROOT = 138;
	
	//========BGS=============
	public static final int SP_ANKH_BG = 139;		//ankh background
	
	/**
	 * The eight helper ids 140–147 appear in the same order in SPA_LOCKPOS_HELPERS, so helper slot
	 * i holds 140 + i.
	 */
	public static final int SP_ALKHLP01 = 140;		//lock position helpers
	public static final int SP_ALKHLP02 = 141;
	public static final int SP_ALKHLP03 = 142;
	public static final int SP_ALKHLP04 = 143;
	public static final int SP_ALKHLP05 = 144;
	public static final int SP_ALKHLP06 = 145;
	public static final int SP_ALKHLP07 = 146;
	public static final int SP_ALKHLP08 = 147;
	
	/**
	 * The suffixes step by three (002, 005, 008, 011) while the ids stay consecutive, 148 to 151.
	 */
	public static final int SP_ABG_CELL002 = 148;
	public static final int SP_ABG_CELL005 = 149;
	public static final int SP_ABG_CELL008 = 150;
	public static final int SP_ABG_CELL011 = 151;
	
	public static final int SP_BG_GVOZD001 = 152;
	public static final int SP_BG_GVOZD002 = 153;
	public static final int SP_BG_GVOZD003 = 154;
	public static final int SP_BG_GVOZD004 = 155;
	public static final int SP_BG_GVOZD005 = 156;
	public static final int SP_BG_GVOZD006 = 157;
	public static final int SP_BG_GVOZD007 = 158;
	public static final int SP_BG_GVOZD008 = 159;
	
	/**
	 * All eight small gear ids fill every slot of SPA_GEARS_SMALL in order, so slot i holds 160 +
	 * i.
	 */
	public static final int SP_GEAR_S001 = 160;		//small gears
	public static final int SP_GEAR_S002 = 161;
	public static final int SP_GEAR_S003 = 162;
	public static final int SP_GEAR_S004 = 163;
	public static final int SP_GEAR_S005 = 164;
	public static final int SP_GEAR_S006 = 165;
	public static final int SP_GEAR_S007 = 166;
	public static final int SP_GEAR_S008 = 167;
	
	/**
	 * Only odd suffixes exist for big gears, and the same holds for rails and locks below. They
	 * sit at slots 0, 2, 4 and 6 of their tables.
	 */
	public static final int SP_GEAR_B01 = 168;		//big gear 1
	public static final int SP_GEAR_B03 = 169;
	public static final int SP_GEAR_B05 = 170;
	public static final int SP_GEAR_B07 = 171;
	
	public static final int SP_RAIL01 = 172;		//rails
	public static final int SP_RAIL03 = 173;
	public static final int SP_RAIL05 = 174;
	public static final int SP_RAIL07 = 175;
	
	/**
	 * The gem id and SP_FLARE_YELLOW are passed to initAnkh as single values rather than through a
	 * table.
	 */
	public static final int SP_GEM_ANKH = 176;		//GEM inserted in Ankh
	
	public static final int SP_LK01 = 177;			//locks
	public static final int SP_LK03 = 178;
	public static final int SP_LK05 = 179;
	public static final int SP_LK07 = 180;
	
	public static final int SP_FLARE_YELLOW = 181;
	
	//===========================
	public static final int UID_SP_CGBG03 = 1002;
	/**
	 * All three vacuum group UIDs hold the same value, 3150, so a UID alone does not tell the
	 * three groups apart.
	 */
	public static final int UID_GRP_VACUUM001 = 3150;
	public static final int UID_GRP_VACUUM002 = 3150;
	public static final int UID_GRP_VACUUM003 = 3150;
	public static final int UID_SP_GF_ROOT = 4000;
	
	/**
	 * Eight entries with no -1, unlike the big gear, rail and lock tables.
	 */
	private static final int SPA_GEARS_SMALL[] = new int[] {
			SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_S005,
			SP_GEAR_S006, SP_GEAR_S007, SP_GEAR_S008
	};
	/**
	 * Slot i holds the gear whose suffix is i + 1, and odd slots hold -1 with no sprite. For
	 * example, slot 2 gives SP_GEAR_B03 (169) and slot 3 gives -1.
	 */
	private static final int SPA_GEARS_BIG[] = new int[] {
			SP_GEAR_B01, -1, SP_GEAR_B03, -1, SP_GEAR_B05, -1, SP_GEAR_B07, -1,
	};
	/**
	 * Uses the same layout as SPA_GEARS_BIG: rails at slots 0, 2, 4 and 6 and -1 at odd slots. For
	 * example, slot 4 gives SP_RAIL05 (174).
	 */
	private static final int SPA_RAILS[] = new int[] {
			SP_RAIL01, -1, SP_RAIL03, -1, SP_RAIL05, -1, SP_RAIL07, -1
	};
	/**
	 * Uses the same even-slot layout. Slot 6 gives SP_LK07 (180) and slot 7 gives -1.
	 */
	private static final int SPA_LOCKS[] = new int[] {
			SP_LK01, -1, SP_LK03, -1, SP_LK05, -1, SP_LK07, -1
	};
	/**
	 * Fills all eight slots, so odd slots get a helper even where the lock table has -1.
	 */
	private static final int SPA_LOCKPOS_HELPERS[] = new int[] {
			SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, 
			SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08
	};
	/**
	 * Cell links, stored as pairs of values.
	 */
	private static final int CELLS_LINKS[] = new int[] {
			26,0,	35,1,	43,1,	42,2,	41,3,	31,3,
			22,4,	13,5,	5,5,		6,6,		7,7,	17,7
	};
	
	
	
	
	/**
	 * Overrides the inherited init so the ankh tables are set up after the base setup.
	 */
	@Override
	public void init() {
		// Runs the inherited setup before initAnkh, keeping the base class's work ahead of the
		// ankh tables.
		super.init();
		
		// CELLS_LINKS has twelve pairs. Their second values run 0 to 7, the same range as the
		// indexes of the eight-slot tables, and 1, 3, 5 and 7 each appear twice while 0, 2, 4 and
		// 6 appear once. The arguments go in a fixed order: links, locks, rails, big gears, small
		// gears, lock helpers, then gem, flare and background ids.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS,
				SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
	}
	

}
