/*
 * Sets up one puzzle scene on top of CgedPrisonedTreasure by naming its sprite, group and UID
 * numbers and supplying the rod table and chest flare list that the inherited helpers read. Each
 * restart passes SP_RODS_DATA to initRods, and each leafProcess tick passes the elapsed time, the
 * two chest flare ids and GRP_SUNDUK to leafProcessSeffSunduk. No state is kept between these
 * calls beyond the constants and the flare array. Because handle is overridden to return false
 * without calling super, this class replaces any inherited touch handling with none.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10041 extends CgedPrisonedTreasure{
	/**
	 * Value 134 sits right after GRP_SUNDUK (133) and just before the gold coins (135 to 137).
	 */
	public static final int SP_1SUNDUK  =   134;
	
	/**
	 * These and the two constants below hold the lowest sprite ids: SP_CGBG02 is 0, SP_BLACK is 1,
	 * and the two accum sprites are 2 and 3.
	 */
	public static final int SP_ACCUM_MOV_BG001 =  2 ;
	public static final int SP_ACCUM_MOV_BG002 =  3 ;
	public static final int SP_BLACK           =  1;
	
	public static final  int SP_CGBG02  = 0;
	/**
	 * The UID differs from the sprite id it pairs with: the sprite id is 0 and its UID is 1002.
	 */
	public static final  int UID_SP_CGBG02  = 1002;
	
	/**
	 * Group ids come from the same number range as the sprite ids, and no two SP_ or GRP_
	 * constants in this class share a value. Each portal GRP_ value opens a block of seven: for
	 * example, 207 is followed by sparks 208 to 211, then IN002 at 212 and LAMP002 at 213.
	 */
	public static final int GRP_PORTAL_IN001	= 		207	;
	public static final int GRP_PORTAL_OUT001	= 		221	;
	public static final int GRP_PORTAL_IN002	= 		214	;
	public static final int GRP_PORTAL_OUT002	= 		228	;
	/**
	 * Both IN UIDs are 100 and both OUT UIDs are 200, so the two portals differ only in their GRP_
	 * values.
	 */
	public static final int UID_GRP_PORTAL_IN001	= 		100	;
	public static final int UID_GRP_PORTAL_OUT001	= 		200	;
	public static final int UID_GRP_PORTAL_IN002	= 		100	;
	public static final int UID_GRP_PORTAL_OUT002	= 		200	;
	
	/**
	 * The lamps step by 7: 213, 220, 227 and 234, one at the end of each portal block. LAMP1 takes
	 * the 227 slot, between LAMP003 and LAMP004.
	 */
	public static final int SP_PORTAL_ROOT001 =205  ;
	public static final int SP_PORTAL_LAMP002 =213  ;
	public static final int SP_PORTAL_LAMP003 =220  ;
	public static final int SP_PORTAL_LAMP1   =227  ;
	public static final int SP_PORTAL_LAMP004 =234  ;
	public static final int SP_PORTAL_ROOT002        =206  ;
	/**
	 * Both portal roots share UID 3160, although their sprite ids are 205 and 206.
	 */
	public static final int UID_SP_PORTAL_ROOT001    =3160 ;
	public static final int UID_SP_PORTAL_ROOT002    =3160 ;
	
	/**
	 * These also step by 7 (212, 219, 226 and 233) and sit just before each block's lamp.
	 */
	public static final int SP_PORTAL_IN002 =212  ;
	public static final int SP_PORTAL_IN003 =219  ;
	public static final int SP_PORTAL_OUT001        =226  ;
	public static final int SP_PORTAL_OUT002 =233   ;
	
	/**
	 * Spark numbers do not follow their values within each block of four. For example, SPARK008 is
	 * 222 and precedes SPARK005 to SPARK007 (223 to 225), while SPARK009 to SPARK012 run downward
	 * from 218 to 215.
	 */
	public static final int SP_TPORT_SPARK001 =208  ; 
	public static final int SP_TPORT_SPARK002 =209  ; 
	public static final int SP_TPORT_SPARK003 =210  ; 
	public static final int SP_TPORT_SPARK004 =211  ; 
	public static final int SP_TPORT_SPARK005 =223; 
	public static final int SP_TPORT_SPARK006 =224; 
	public static final int SP_TPORT_SPARK007 =225; 
	public static final int SP_TPORT_SPARK008 =222; 
	public static final int SP_TPORT_SPARK009 =218; 
	public static final int SP_TPORT_SPARK010 =217; 
	public static final int SP_TPORT_SPARK011 =216; 
	public static final int SP_TPORT_SPARK012 =215; 
	public static final int SP_TPORT_SPARK013 =231; 
	public static final int SP_TPORT_SPARK014 =232; 
	public static final int SP_TPORT_SPARK015 =230; 
	public static final int SP_TPORT_SPARK016 =229; 
	
	/**
	 * These two ids fill SP_FLARES, which leafProcess passes on every tick.
	 */
	public static final int SP_CHESTFLARE001 = 203;
	public static final int SP_CHESTFLARE002 = 204;
	
	/**
	 * Value = number + 3, so 001 to 052 fill 4 to 55. For example, CELLBG009 is 12, the first
	 * entry of the first SP_RODS_DATA row.
	 */
	public static final int SP_FB_CELLBG001 = 4;
	public static final int SP_FB_CELLBG002 = 5;
	public static final int SP_FB_CELLBG003 = 6;
	public static final int SP_FB_CELLBG004 = 7;
	public static final int SP_FB_CELLBG005 = 8;
	public static final int SP_FB_CELLBG006 = 9;
	public static final int SP_FB_CELLBG007 = 10;
	public static final int SP_FB_CELLBG008 = 11;
	public static final int SP_FB_CELLBG009 = 12;
	public static final int SP_FB_CELLBG010 = 13;
	public static final int SP_FB_CELLBG011 = 14;
	public static final int SP_FB_CELLBG012 = 15;
	public static final int SP_FB_CELLBG013 = 16;
	public static final int SP_FB_CELLBG014 = 17;
	public static final int SP_FB_CELLBG015 = 18;
	public static final int SP_FB_CELLBG016 = 19;
	public static final int SP_FB_CELLBG017 = 20;
	public static final int SP_FB_CELLBG018 = 21;
	public static final int SP_FB_CELLBG019 = 22;
	public static final int SP_FB_CELLBG020 = 23;
	public static final int SP_FB_CELLBG021 = 24;
	public static final int SP_FB_CELLBG022 = 25;
	public static final int SP_FB_CELLBG023 = 26;
	public static final int SP_FB_CELLBG024 = 27;
	public static final int SP_FB_CELLBG025 = 28;
	public static final int SP_FB_CELLBG026 = 29;
	public static final int SP_FB_CELLBG027 = 30;
	public static final int SP_FB_CELLBG028 = 31;
	public static final int SP_FB_CELLBG029 = 32;
	public static final int SP_FB_CELLBG030 = 33;
	public static final int SP_FB_CELLBG031 = 34;
	public static final int SP_FB_CELLBG032 = 35;
	public static final int SP_FB_CELLBG033 = 36;
	public static final int SP_FB_CELLBG034 = 37;
	public static final int SP_FB_CELLBG035 = 38;
	public static final int SP_FB_CELLBG036 = 39;
	public static final int SP_FB_CELLBG037 = 40;
	public static final int SP_FB_CELLBG038 = 41;
	public static final int SP_FB_CELLBG039 = 42;
	public static final int SP_FB_CELLBG040 = 43;
	public static final int SP_FB_CELLBG041 = 44;
	public static final int SP_FB_CELLBG042 = 45;
	public static final int SP_FB_CELLBG043 = 46;
	public static final int SP_FB_CELLBG044 = 47;
	public static final int SP_FB_CELLBG045 = 48;
	public static final int SP_FB_CELLBG046 = 49;
	public static final int SP_FB_CELLBG047 = 50;
	public static final int SP_FB_CELLBG048 = 51;
	public static final int SP_FB_CELLBG049 = 52;
	public static final int SP_FB_CELLBG050 = 53;
	public static final int SP_FB_CELLBG051 = 54;
	public static final int SP_FB_CELLBG052 = 55;
	
	/**
	 * Value = number + 53, so B003 to B017 fill 56 to 70. For example, B004 is 57, the second
	 * entry of the first rod row.
	 */
	public static final int  SP_GF_F_B003     = 56;
	public static final int  SP_GF_F_B004     = 57;
	public static final int  SP_GF_F_B005     = 58;
	public static final int  SP_GF_F_B006     = 59;
	
	public static final int  SP_GF_F_B007     = 60;
	public static final int  SP_GF_F_B008     = 61;
	public static final int  SP_GF_F_B009     = 62;
	public static final int  SP_GF_F_B010     = 63;
	public static final int  SP_GF_F_B011     = 64;
	public static final int  SP_GF_F_B012     = 65;
	
	public static final int  SP_GF_F_B013     = 66;
	public static final int  SP_GF_F_B014     = 67;
	public static final int  SP_GF_F_B015     = 68;
	public static final int  SP_GF_F_B016     = 69;
	public static final int  SP_GF_F_B017     = 70;
	
	
	/**
	 * Declaration order does not follow value order here. For example, RB003 (114) is declared
	 * before RB001 (112), and the L012 to L015 and R012 to R015 runs sit apart from their
	 * lower-numbered siblings.
	 */
	public static final int  SP_GF_F_RB003    = 114;
	public static final int  SP_GF_F_RB001    = 112;
	public static final int  SP_GF_F_RB002    = 113;
	public static final int  SP_GF_F_RT001    = 115;
	public static final int  SP_GF_F_RT002    = 116;
	public static final int  SP_GF_F_L012     = 90;
	public static final int  SP_GF_F_L013     = 91;
	public static final int  SP_GF_F_L014     = 92;
	public static final int  SP_GF_F_L015     = 93;
	
	public static final int SP_GF_F_LB001     = 94;
	public static final int SP_GF_F_LB002     = 95;
	public static final int SP_GF_F_LB003     = 96;
	public static final int SP_GF_F_LT001     = 97;
	public static final int SP_GF_F_LT002     = 98;
	public static final int  SP_GF_F_R012     = 108;
	public static final int  SP_GF_F_R013     = 109;
	public static final int  SP_GF_F_R014     = 110;
	public static final int  SP_GF_F_R015     = 111;
	
	public static final int SP_GF_F_T003  = 117;
	public static final int SP_GF_F_T004  = 118;
	public static final int SP_GF_F_T005  = 119;
	public static final int SP_GF_F_T006  = 120;
	public static final int SP_GF_F_T007  = 121;
	public static final int SP_GF_F_T008  = 122;
	public static final int SP_GF_F_T009  = 123;
	public static final int SP_GF_F_T010  = 124;
	public static final int SP_GF_F_T011  = 125;
	public static final int SP_GF_F_T012  = 126;
	public static final int SP_GF_F_T013  = 127;
	public static final int SP_GF_F_T014  = 128;
	public static final int SP_GF_F_T015  = 129;
	public static final int SP_GF_F_T016  = 130;
	public static final int SP_GF_F_T017  = 131;
	public static final int SP_GF_F_T018  = 132;
	
	public static final int SP_GF_F_L003  = 81;
	public static final int SP_GF_F_L004  = 82;
	public static final int SP_GF_F_L005  = 83;
	public static final int SP_GF_F_L006  = 84;
	public static final int SP_GF_F_L007  = 85;
	public static final int SP_GF_F_L008  = 86;
	public static final int SP_GF_F_L009  = 87;
	public static final int SP_GF_F_L010  = 88;
	public static final int SP_GF_F_L011  = 89;
	
	public static final int SP_GF_F_R003  = 99;
	public static final int SP_GF_F_R004  = 100;
	public static final int SP_GF_F_R005  = 101;
	public static final int SP_GF_F_R006  = 102;
	public static final int SP_GF_F_R007  = 103;
	public static final int SP_GF_F_R008  = 104;
	public static final int SP_GF_F_R009  = 105;
	public static final int SP_GF_F_R010  = 106;
	public static final int SP_GF_F_R011  = 107;
	
	public static final int SP_GF_F_ILB001  = 71;
	public static final int SP_GF_F_ILB002  = 72;
	public static final int SP_GF_F_ILT001  = 73;
	public static final int SP_GF_F_ILT002  = 74;
	public static final int SP_GF_F_ILT003  = 75;
	public static final int SP_GF_F_IRB001  = 76;
	public static final int SP_GF_F_IRB002  = 77;
	public static final int SP_GF_F_IRT001  = 78;
	public static final int SP_GF_F_IRT002  = 79;
	public static final int SP_GF_F_IRT003  = 80;
	
	/**
	 * Value 149 falls inside the disk range, between PRUT_H_004 (148) and B41_004 (150). Its UID
	 * is 4000.
	 */
	public static final int SP_GF_ROOT      = 149;
	public static final int UID_SP_GF_ROOT  = 4000;
	
	/**
	 * The four H rods and three V rods make seven rods, one per SP_RODS_DATA row. The V rods fill
	 * rows 0 to 2 and the H rods fill rows 3 to 6.
	 */
	public static final int SP_PRUT_H_001   = 138;
	public static final int SP_PRUT_H_002   = 176;
	public static final int SP_PRUT_H_003   = 185;
	public static final int SP_PRUT_H_004   = 148;
	
	public static final int SP_PRUT_V_001   = 158;
	public static final int SP_PRUT_V_002   = 194;
	public static final int SP_PRUT_V_003   = 167;
	
	/**
	 * Rows for V rods list the B?2 and B?4 disks, and rows for H rods list the B?1 and B?3 disks.
	 * The suffix matches the rod, so B11_001 belongs with PRUT_H_001 and B12_002 with PRUT_V_002.
	 */
	public static final int SP_B11_001  = 146;
	public static final int SP_B11_002  = 183;
	public static final int SP_B11_003  = 192;
	public static final int SP_B11_004  = 156;
	public static final int SP_B12_001  = 165;
	public static final int SP_B12_002  = 201;
	public static final int SP_B12_003  = 174;
	public static final int SP_B13_001  = 147;
	public static final int SP_B13_002  = 184;
	public static final int SP_B13_003  = 193;
	public static final int SP_B13_004  = 157;
	public static final int SP_B14_001  = 166;
	public static final int SP_B14_002  = 202;
	public static final int SP_B14_003  = 175;
	
	public static final int SP_B21_001  = 144;
	public static final int SP_B21_002  = 181;
	public static final int SP_B21_003  = 190;
	public static final int SP_B21_004  = 154;
	public static final int SP_B22_001  = 163;
	public static final int SP_B22_002  = 199;
	public static final int SP_B22_003  = 172;
	public static final int SP_B23_001  = 145;
	public static final int SP_B23_002  = 182;
	public static final int SP_B23_003  = 191;
	public static final int SP_B23_004  = 155;
	public static final int SP_B24_001  = 164;
	public static final int SP_B24_002  = 200;
	public static final int SP_B24_003  = 173;
	
	public static final int SP_B31_001  = 142;
	public static final int SP_B31_002  = 179;
	public static final int SP_B31_003  = 188;
	public static final int SP_B31_004  = 152;
	public static final int SP_B32_001  = 161;
	public static final int SP_B32_002  = 197;
	public static final int SP_B32_003  = 170;
	public static final int SP_B33_001  = 143;
	public static final int SP_B33_002  = 180;
	public static final int SP_B33_003  = 189;
	public static final int SP_B33_004  = 153;
	public static final int SP_B34_001  = 162;
	public static final int SP_B34_002  = 198;
	public static final int SP_B34_003  = 171;
	
	public static final int SP_B41_001  = 140;
	public static final int SP_B41_002  = 177;
	public static final int SP_B41_003  = 186;
	public static final int SP_B41_004  = 150;
	public static final int SP_B42_001  = 159;
	public static final int SP_B42_002  = 195;
	public static final int SP_B42_003  = 168;
	public static final int SP_B43_001  = 141;
	public static final int SP_B43_002  = 178;
	public static final int SP_B43_003  = 187;
	public static final int SP_B43_004  = 151;
	public static final int SP_B44_001  = 160;
	public static final int SP_B44_002  = 196;
	public static final int SP_B44_003  = 169;
	
	/**
	 * Value 138 is skipped between GOLDCOIN003 and SP_GOLDCOIN because it belongs to PRUT_H_001.
	 */
	public static final int SP_GOLDCOIN001   = 135;
	public static final int SP_GOLDCOIN002   = 136;
	public static final int SP_GOLDCOIN003   = 137;
	public static final int SP_GOLDCOIN      = 139;
	
	
	/**
	 * leafProcess passes this group id with the flare ids on every tick.
	 */
	public static final int GRP_SUNDUK     = 133;
	
	/**
	 * Unlike DISKS_MAXNUM, this value is a float and not final.
	 */
	protected static float   DISKS_STRIDE  = 9;
	/**
	 * Each rod row holds 8 disk ids, two sets of this many. The row length is therefore 3 + 2 × 4
	 * = 11.
	 */
	protected static final int DISKS_MAXNUM   = 4;
	
	/**
	 * Row 0 reads 12 (CELLBG009), 57 (GF_F_B004) and 158 (PRUT_V_001), then B12_001, B22_001,
	 * B32_001, B42_001 (165, 163, 161, 159) and B14_001, B24_001, B34_001, B44_001 (166, 164, 162,
	 * 160). Each row follows this pattern, with the first digit after B rising 1 to 4 in both sets
	 * of four.
	 */
	private static final int[][] SP_RODS_DATA = {
		// per rod: two sprite ids, the rod sprite, then its disk sprites
		{12, 57, 158, 165
										  , 163, 161,
										  159, 166,
										  164, 162,
										  160
		},
		{13, 58, 194, 201
										  , 199, 197,
										  195, 202,
										  200, 198,
										  196
		},
		{14, 59, 167, 174
										  , 172, 170,
										  168, 175,
										  173, 171,
										  169
		},
		{20, 24, 138, 146
										  , 144, 142,
										  140, 147,
										  145, 143,
										  141
		},
		{29, 33, 176, 183
										  , 181, 179,
										  177, 184,
										  182, 180,
										  178
		},
		{38, 42, 185, 192
										  , 190, 188,
										  186, 193,
										  191, 189,
										  187
		},
		{47, 51, 148, 156
										  , 154, 152,
										  150, 157,
										  155, 153,
										  151
		}
	};
	

	/**
	 * Runs with the frame's elapsed time and hands all the work to the inherited helper, together
	 * with this scene's flare sprites and chest group.
	 */
	@Override
	protected void leafProcess(float dt) {
		leafProcessSeffSunduk(dt, SP_FLARES, GRP_SUNDUK);
	}

	/**
	 * Every restart passes the same static array object, so each restart starts from identical rod
	 * data.
	 */
	@Override
	public void onRestartGame() {		
		initRods(SP_RODS_DATA);
	}
	/**
	 * Returns false for every event without inspecting it or calling super.
	 */
	@Override
	public boolean handle(InputQueue.TouchEvent event) {
		return false;
	}
	/**
	 * This instance field is initialised during construction before the constructor body runs. Its
	 * place below the methods has no effect on when it is set.
	 */
	private final int[] SP_FLARES = new int[]{
			SP_CHESTFLARE001,
			SP_CHESTFLARE002
	};
	
}
