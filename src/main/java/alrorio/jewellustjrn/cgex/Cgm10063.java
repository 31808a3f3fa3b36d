/*
 * Configures CgedPrisonedTreasure for a four-rod layout and defines the ids that layout uses. Most
 * of the class is constants: SP_ ids that together cover 0 to 178 with no gaps or repeats, plus
 * UID_ values in a separate, much higher range. onRestartGame gives the four-row rod table to
 * initRods, leafProcess forwards each dt with the two flare ids and group 135 to
 * leafProcessSeffSunduk, and handle returns false for any touch. SP_FLARES is the only instance
 * field; everything else is static.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10063 extends CgedPrisonedTreasure {



	/**
	 * The UID_ values sit well above the 0 to 178 SP_ range, and the three spider-source UIDs are
	 * all 3080, so none of them can be told apart from the others by value.
	 */
	public static final int UID_SP_CGBG02 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_SPIDER_SRC1 = 3080;
	public static final int UID_SP_SPIDER_SRC2 = 3080;
	public static final int UID_SP_SPIDER_SRC3 = 3080;


	/**
	 * Rod ids are not in rod order: rods 001 and 004 are 140 and 149, rods 002 and 003 are 159 and
	 * 168; each rod's eight disks take the eight ids right after it, for example 140 then 141 to
	 * 148.
	 */
	public static final int SP_PRUT_H_001 = 140;
	public static final int SP_PRUT_H_002 = 159;
	public static final int SP_PRUT_H_003 = 168;
	public static final int SP_PRUT_H_004 = 149;

	public static final int SP_B41_001 = 141;
	public static final int SP_B43_001 = 142;
	public static final int SP_B31_001 = 143;
	public static final int SP_B33_001 = 144;
	public static final int SP_B21_001 = 145;
	public static final int SP_B23_001 = 146;
	public static final int SP_B11_001 = 147;
	public static final int SP_B13_001 = 148;

	public static final int SP_B41_002 = 160;
	public static final int SP_B43_002 = 161;
	public static final int SP_B31_002 = 162;
	public static final int SP_B33_002 = 163;
	public static final int SP_B21_002 = 164;
	public static final int SP_B23_002 = 165;
	public static final int SP_B11_002 = 166;
	public static final int SP_B13_002 = 167;

	public static final int SP_B41_003 = 169;
	public static final int SP_B43_003 = 170;
	public static final int SP_B31_003 = 171;
	public static final int SP_B33_003 = 172;
	public static final int SP_B21_003 = 173;
	public static final int SP_B23_003 = 174;
	public static final int SP_B11_003 = 175;
	public static final int SP_B13_003 = 176;

	public static final int SP_B41_004 = 151;
	public static final int SP_B43_004 = 152;
	public static final int SP_B31_004 = 153;
	public static final int SP_B33_004 = 154;
	public static final int SP_B21_004 = 155;
	public static final int SP_B23_004 = 156;
	public static final int SP_B11_004 = 157;
	public static final int SP_B13_004 = 158;

	public static final int SP_CHESTFLARE001 = 177;
	public static final int SP_CHESTFLARE002 = 178;
	
	/**
	 * Group 135, chest 136 and coins 137 to 139 sit between the spider sources at 132 to 134 and
	 * the first rod id, 140.
	 */
	public static final int GRP_SUNDUK = 135;
	
	public static final int SP_1SUNDUK = 136;
	public static final int SP_GOLDCOIN001 = 137;
	public static final int SP_GOLDCOIN002 = 138;
	public static final int SP_GOLDCOIN003 = 139;

	/**
	 * 150 falls between rod 004 at 149 and that rod's disks at 151 to 158.
	 */
	public static final int SP_GF_ROOT = 150;
	
	/**
	 * These follow directly after the last GF_F_ id, 131.
	 */
	public static final int SP_SPIDER_SRC1 = 132;
	public static final int SP_SPIDER_SRC2 = 133;
	public static final int SP_SPIDER_SRC3 = 134;

	/**
	 * The GF_F_ ids form one unbroken run from 61 to 131: B 61 to 69, ILB and ILT 70 to 74, IRB
	 * and IRT 75 to 81, L 82 to 93, LB 94 to 98, LT 99 to 100, R 101 to 112, RB 113 to 116, RT
	 * 117, T 118 to 131; within each family a higher suffix always has a higher id.
	 */
	public static final int SP_GF_F_B011 = 69;
	public static final int SP_GF_F_B010 = 68;
	public static final int SP_GF_F_B009 = 67;
	public static final int SP_GF_F_B008 = 66;
	public static final int SP_GF_F_B007 = 65;
	public static final int SP_GF_F_B006 = 64;
	public static final int SP_GF_F_B005 = 63;
	public static final int SP_GF_F_B004 = 62;
	public static final int SP_GF_F_B003 = 61;

	public static final int SP_GF_F_IRT005 = 81;
	public static final int SP_GF_F_IRT004 = 80;
	public static final int SP_GF_F_IRT003 = 79;
	public static final int SP_GF_F_IRT002 = 78;
	public static final int SP_GF_F_IRT001 = 77;
	public static final int SP_GF_F_IRB002 = 76;
	public static final int SP_GF_F_IRB001 = 75;
	
	
	public static final int SP_GF_F_ILT004 = 74;
	public static final int SP_GF_F_ILT003 = 73;
	public static final int SP_GF_F_ILT002 = 72;
	public static final int SP_GF_F_ILT001 = 71;
	public static final int SP_GF_F_ILB001 = 70;

	public static final int SP_GF_F_T016 = 131;
	public static final int SP_GF_F_T015 = 130;
	public static final int SP_GF_F_T014 = 129;
	public static final int SP_GF_F_T013 = 128;
	public static final int SP_GF_F_T012 = 127;
	public static final int SP_GF_F_T011 = 126;
	public static final int SP_GF_F_T010 = 125;
	public static final int SP_GF_F_T009 = 124;
	public static final int SP_GF_F_T008 = 123;
	public static final int SP_GF_F_T007 = 122;
	public static final int SP_GF_F_T006 = 121;
	public static final int SP_GF_F_T005 = 120;
	public static final int SP_GF_F_T004 = 119;
	public static final int SP_GF_F_T003 = 118;

	public static final int SP_GF_F_RT001 = 117;
	public static final int SP_GF_F_RB004 = 116;

	public static final int SP_GF_F_RB003 = 115;
	public static final int SP_GF_F_RB002 = 114;
	public static final int SP_GF_F_RB001 = 113;
	
	
	
	

	public static final int SP_GF_F_R014 = 112;
	public static final int SP_GF_F_R013 = 111;
	public static final int SP_GF_F_R012 = 110;
	public static final int SP_GF_F_R011 = 109;
	public static final int SP_GF_F_R010 = 108;
	public static final int SP_GF_F_R009 = 107;
	public static final int SP_GF_F_R008 = 106;
	public static final int SP_GF_F_R007 = 105;
	public static final int SP_GF_F_R006 = 104;
	public static final int SP_GF_F_R005 = 103;
	public static final int SP_GF_F_R004 = 102;
	public static final int SP_GF_F_R003 = 101;

	public static final int SP_GF_F_LT002 = 100;
	public static final int SP_GF_F_LT001 = 99;

	public static final int SP_GF_F_LB005 = 98;
	public static final int SP_GF_F_LB004 = 97;
	public static final int SP_GF_F_LB003 = 96;
	public static final int SP_GF_F_LB002 = 95;
	public static final int SP_GF_F_LB001 = 94;

	public static final int SP_GF_F_L014 = 93;
	public static final int SP_GF_F_L013 = 92;
	public static final int SP_GF_F_L012 = 91;
	public static final int SP_GF_F_L011 = 90;
	public static final int SP_GF_F_L010 = 89;
	public static final int SP_GF_F_L009 = 88;
	public static final int SP_GF_F_L008 = 87;
	public static final int SP_GF_F_L007 = 86;
	public static final int SP_GF_F_L006 = 85;
	public static final int SP_GF_F_L005 = 84;
	public static final int SP_GF_F_L004 = 83;
	public static final int SP_GF_F_L003 = 82;

	/**
	 * Each cell background is one above the previous, so 001 to 059 cover 2 to 60, ending directly
	 * below SP_GF_F_B003 at 61.
	 */
	public static final int SP_FB_CELLBG001 = 2;
	public static final int SP_FB_CELLBG002 = SP_FB_CELLBG001 + 1;
	public static final int SP_FB_CELLBG003 = SP_FB_CELLBG002 + 1;
	public static final int SP_FB_CELLBG004 = SP_FB_CELLBG003 + 1;
	public static final int SP_FB_CELLBG005 = SP_FB_CELLBG004 + 1;
	public static final int SP_FB_CELLBG006 = SP_FB_CELLBG005 + 1;
	public static final int SP_FB_CELLBG007 = SP_FB_CELLBG006 + 1;
	public static final int SP_FB_CELLBG008 = SP_FB_CELLBG007 + 1;
	public static final int SP_FB_CELLBG009 = SP_FB_CELLBG008 + 1;
	public static final int SP_FB_CELLBG010 = SP_FB_CELLBG009 + 1;
	public static final int SP_FB_CELLBG011 = SP_FB_CELLBG010 + 1;
	public static final int SP_FB_CELLBG012 = SP_FB_CELLBG011 + 1;
	public static final int SP_FB_CELLBG013 = SP_FB_CELLBG012 + 1;
	public static final int SP_FB_CELLBG014 = SP_FB_CELLBG013 + 1;
	public static final int SP_FB_CELLBG015 = SP_FB_CELLBG014 + 1;
	public static final int SP_FB_CELLBG016 = SP_FB_CELLBG015 + 1;
	public static final int SP_FB_CELLBG017 = SP_FB_CELLBG016 + 1;
	public static final int SP_FB_CELLBG018 = SP_FB_CELLBG017 + 1;
	public static final int SP_FB_CELLBG019 = SP_FB_CELLBG018 + 1;
	public static final int SP_FB_CELLBG020 = SP_FB_CELLBG019 + 1;
	public static final int SP_FB_CELLBG021 = SP_FB_CELLBG020 + 1;
	public static final int SP_FB_CELLBG022 = SP_FB_CELLBG021 + 1;
	public static final int SP_FB_CELLBG023 = SP_FB_CELLBG022 + 1;
	public static final int SP_FB_CELLBG024 = SP_FB_CELLBG023 + 1;
	public static final int SP_FB_CELLBG025 = SP_FB_CELLBG024 + 1;
	public static final int SP_FB_CELLBG026 = SP_FB_CELLBG025 + 1;
	public static final int SP_FB_CELLBG027 = SP_FB_CELLBG026 + 1;
	public static final int SP_FB_CELLBG028 = SP_FB_CELLBG027 + 1;
	public static final int SP_FB_CELLBG029 = SP_FB_CELLBG028 + 1;
	public static final int SP_FB_CELLBG030 = SP_FB_CELLBG029 + 1;
	public static final int SP_FB_CELLBG031 = SP_FB_CELLBG030 + 1;
	public static final int SP_FB_CELLBG032 = SP_FB_CELLBG031 + 1;
	public static final int SP_FB_CELLBG033 = SP_FB_CELLBG032 + 1;
	public static final int SP_FB_CELLBG034 = SP_FB_CELLBG033 + 1;
	public static final int SP_FB_CELLBG035 = SP_FB_CELLBG034 + 1;
	public static final int SP_FB_CELLBG036 = SP_FB_CELLBG035 + 1;
	public static final int SP_FB_CELLBG037 = SP_FB_CELLBG036 + 1;
	public static final int SP_FB_CELLBG038 = SP_FB_CELLBG037 + 1;
	public static final int SP_FB_CELLBG039 = SP_FB_CELLBG038 + 1;
	public static final int SP_FB_CELLBG040 = SP_FB_CELLBG039 + 1;
	public static final int SP_FB_CELLBG041 = SP_FB_CELLBG040 + 1;
	public static final int SP_FB_CELLBG042 = SP_FB_CELLBG041 + 1;
	public static final int SP_FB_CELLBG043 = SP_FB_CELLBG042 + 1;
	public static final int SP_FB_CELLBG044 = SP_FB_CELLBG043 + 1;
	public static final int SP_FB_CELLBG045 = SP_FB_CELLBG044 + 1;
	public static final int SP_FB_CELLBG046 = SP_FB_CELLBG045 + 1;
	public static final int SP_FB_CELLBG047 = SP_FB_CELLBG046 + 1;
	public static final int SP_FB_CELLBG048 = SP_FB_CELLBG047 + 1;
	public static final int SP_FB_CELLBG049 = SP_FB_CELLBG048 + 1;
	public static final int SP_FB_CELLBG050 = SP_FB_CELLBG049 + 1;
	public static final int SP_FB_CELLBG051 = SP_FB_CELLBG050 + 1;
	public static final int SP_FB_CELLBG052 = SP_FB_CELLBG051 + 1;
	public static final int SP_FB_CELLBG053 = SP_FB_CELLBG052 + 1;
	public static final int SP_FB_CELLBG054 = SP_FB_CELLBG053 + 1;
	public static final int SP_FB_CELLBG055 = SP_FB_CELLBG054 + 1;
	public static final int SP_FB_CELLBG056 = SP_FB_CELLBG055 + 1;
	public static final int SP_FB_CELLBG057 = SP_FB_CELLBG056 + 1;
	public static final int SP_FB_CELLBG058 = SP_FB_CELLBG057 + 1;
	public static final int SP_FB_CELLBG059 = SP_FB_CELLBG058 + 1;
	/**
	 * 0 and 1 sit below the cell background run, which closes the 0 to 178 range.
	 */
	public static final int SP_CGBG02 = 0;
	public static final int SP_BLACK = 1;


	protected static final int LTC = 23;
	
	/**
	 * Each rod row below lists eight disk ids, twice this value.
	 */
	protected static final int DISKS_MAXNUM = 4;
	/**
	 * Static and not final, so assigning it from any instance changes it for all instances of this
	 * class.
	 */
	protected static float DISKS_STRIDE = 9f;
	/**
	 * Holds the flare ids 177 and 178 in that order; leafProcess passes this same array on every
	 * call instead of building a new one.
	 */
	private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };
	

	


	// per rod: two positions, the rod sprite, then its disk sprites
	private static final int[][] SP_RODS_DATA = {
		{ 22, 26, 
			SP_PRUT_H_001,
			SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001,
			SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001
		},
		{ 31, 35, 
			SP_PRUT_H_002,
			SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002,
			SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002
		},
		{ 40, 44, 
			SP_PRUT_H_003,
			SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003,
			SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003
		},
		{ 49, 53, 
			SP_PRUT_H_004,
			SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004,
			SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004
		}
	};

	/**
	 * First positions step by 9 (22, 31, 40, 49), each second position is 4 above its first, and
	 * every row lists disks 11 to 41 then 13 to 43.
	 */
	@Override
	public void onRestartGame() {
		initRods(SP_RODS_DATA);
	}

	/**
	 * Passes dt through unchanged together with the flare array and group 135, so per-call work is
	 * done by leafProcessSeffSunduk.
	 */
	@Override
	protected void leafProcess(float dt) {

		leafProcessSeffSunduk(dt, SP_FLARES, GRP_SUNDUK);
	}


	/**
	 * Answers false for every touch event without reading it.
	 */
	@Override
	public boolean handle(InputQueue.TouchEvent inEvent) {
		return false;
	}



}
