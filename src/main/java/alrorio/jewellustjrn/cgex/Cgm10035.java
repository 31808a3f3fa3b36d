/*
 * Sets up one treasure-chest scene on top of CgedPrisonedTreasure by supplying numbered sprite
 * slots, a rod table and two chest-flare slots. The shared behaviour lives in the superclass
 * methods it calls. On each restart onRestartGame hands the rod table to initRods, and on each
 * frame leafProcess passes the flare slots and the chest group to leafProcessSeffSunduk. Touch
 * input gets no handling here, since handle returns false for every event. The table holds raw
 * numbers that must stay in step with the SP_ constants, so renumbering a constant means editing
 * the table too.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

/**
 * The SP_ and GRP_ constants form one gap-free run from 0 to 155, each the slot of one sprite or
 * group. Inserting an entry shifts every later slot and every literal in SP_RODS_DATA that refers
 * to one of them.
 */
public class Cgm10035 extends CgedPrisonedTreasure {

	
	public static final int SP_CGBG02 = 0;
	public static final int SP_BLACK = 1;
	public static final int SP_FB_CELLBG001 = 2;
	public static final int SP_FB_CELLBG002 = 3;
	public static final int SP_FB_CELLBG003 = 4;
	public static final int SP_FB_CELLBG004 = 5;
	public static final int SP_FB_CELLBG005 = 6;
	public static final int SP_FB_CELLBG006 = 7;
	public static final int SP_FB_CELLBG007 = 8;
	public static final int SP_FB_CELLBG008 = 9;
	public static final int SP_FB_CELLBG009 = 10;
	public static final int SP_FB_CELLBG010 = 11;
	public static final int SP_FB_CELLBG011 = 12;
	public static final int SP_FB_CELLBG012 = 13;
	public static final int SP_FB_CELLBG013 = 14;
	public static final int SP_FB_CELLBG014 = 15;
	public static final int SP_FB_CELLBG015 = 16;
	public static final int SP_FB_CELLBG016 = 17;
	public static final int SP_FB_CELLBG017 = 18;
	public static final int SP_FB_CELLBG018 = 19;
	public static final int SP_FB_CELLBG019 = 20;
	public static final int SP_FB_CELLBG020 = 21;
	public static final int SP_FB_CELLBG021 = 22;
	public static final int SP_FB_CELLBG022 = 23;
	public static final int SP_FB_CELLBG023 = 24;
	public static final int SP_FB_CELLBG024 = 25;
	public static final int SP_FB_CELLBG025 = 26;
	public static final int SP_FB_CELLBG026 = 27;
	public static final int SP_FB_CELLBG027 = 28;
	public static final int SP_FB_CELLBG028 = 29;
	public static final int SP_FB_CELLBG029 = 30;
	public static final int SP_FB_CELLBG030 = 31;
	public static final int SP_FB_CELLBG031 = 32;
	public static final int SP_FB_CELLBG032 = 33;
	public static final int SP_FB_CELLBG033 = 34;
	public static final int SP_FB_CELLBG034 = 35;
	public static final int SP_FB_CELLBG035 = 36;
	public static final int SP_FB_CELLBG036 = 37;
	public static final int SP_FB_CELLBG037 = 38;
	public static final int SP_FB_CELLBG038 = 39;
	public static final int SP_FB_CELLBG039 = 40;
	public static final int SP_FB_CELLBG040 = 41;
	public static final int SP_FB_CELLBG041 = 42;
	public static final int SP_FB_CELLBG042 = 43;
	public static final int SP_FB_CELLBG043 = 44;
	public static final int SP_FB_CELLBG044 = 45;
	public static final int SP_FB_CELLBG045 = 46;
	public static final int SP_FB_CELLBG046 = 47;
	public static final int SP_FB_CELLBG047 = 48;
	public static final int SP_FB_CELLBG048 = 49;
	public static final int SP_FB_CELLBG049 = 50;
	public static final int SP_FB_CELLBG050 = 51;
	public static final int SP_FB_CELLBG051 = 52;
	public static final int SP_FB_CELLBG052 = 53;
	public static final int SP_FB_CELLBG053 = 54;
	public static final int SP_FB_CELLBG054 = 55;
	public static final int SP_FB_CELLBG055 = 56;
	public static final int SP_FB_CELLBG056 = 57;
	public static final int SP_FB_CELLBG057 = 58;
	public static final int SP_FB_CELLBG058 = 59;
	public static final int SP_FB_CELLBG059 = 60;
	public static final int SP_GF_F_B003 = 61;
	public static final int SP_GF_F_B004 = 62;
	public static final int SP_GF_F_B005 = 63;
	public static final int SP_GF_F_B006 = 64;
	public static final int SP_GF_F_B007 = 65;
	public static final int SP_GF_F_B008 = 66;
	public static final int SP_GF_F_B009 = 67;
	public static final int SP_GF_F_B010 = 68;
	public static final int SP_GF_F_ILB001 = 69;
	public static final int SP_GF_F_ILT001 = 70;
	public static final int SP_GF_F_ILT002 = 71;
	public static final int SP_GF_F_ILT003 = 72;
	public static final int SP_GF_F_IRB001 = 73;
	public static final int SP_GF_F_IRT001 = 74;
	public static final int SP_GF_F_IRT002 = 75;
	public static final int SP_GF_F_IRT003 = 76;
	public static final int SP_GF_F_L003 = 77;
	public static final int SP_GF_F_L004 = 78;
	public static final int SP_GF_F_L005 = 79;
	public static final int SP_GF_F_L006 = 80;
	public static final int SP_GF_F_L007 = 81;
	public static final int SP_GF_F_L008 = 82;
	public static final int SP_GF_F_L009 = 83;
	public static final int SP_GF_F_L010 = 84;
	public static final int SP_GF_F_L011 = 85;
	public static final int SP_GF_F_L012 = 86;
	public static final int SP_GF_F_L013 = 87;
	public static final int SP_GF_F_L014 = 88;
	public static final int SP_GF_F_LB001 = 89;
	public static final int SP_GF_F_LB002 = 90;
	public static final int SP_GF_F_LB003 = 91;
	public static final int SP_GF_F_LT001 = 92;
	public static final int SP_GF_F_R003 = 93;
	public static final int SP_GF_F_R004 = 94;
	public static final int SP_GF_F_R005 = 95;
	public static final int SP_GF_F_R006 = 96;
	public static final int SP_GF_F_R007 = 97;
	public static final int SP_GF_F_R008 = 98;
	public static final int SP_GF_F_R009 = 99;
	public static final int SP_GF_F_R010 = 100;
	public static final int SP_GF_F_R011 = 101;
	public static final int SP_GF_F_R012 = 102;
	public static final int SP_GF_F_R013 = 103;
	public static final int SP_GF_F_R014 = 104;
	public static final int SP_GF_F_RB001 = 105;
	public static final int SP_GF_F_RB002 = 106;
	public static final int SP_GF_F_RB003 = 107;
	public static final int SP_GF_F_RT001 = 108;
	public static final int SP_GF_F_T003 = 109;
	public static final int SP_GF_F_T004 = 110;
	public static final int SP_GF_F_T005 = 111;
	public static final int SP_GF_F_T006 = 112;
	public static final int SP_GF_F_T007 = 113;
	public static final int SP_GF_F_T008 = 114;
	public static final int SP_GF_F_T009 = 115;
	public static final int SP_GF_F_T010 = 116;
	public static final int SP_GF_F_T011 = 117;
	/**
	 * SP_PRUT_V_001 and the eight B parts after it (128-135) make up the first row of
	 * SP_RODS_DATA, which lists them as 127, then 134,132,130,128, then 135,133,131,129.
	 */
	public static final int SP_GF_F_T012 = 118;
	public static final int SP_GF_F_T013 = 119;
	public static final int SP_GF_F_T014 = 120;
	public static final int GRP_SUNDUK = 121;
	public static final int SP_1SUNDUK = 122;
	public static final int SP_GOLDCOIN001 = 123;
	public static final int SP_GOLDCOIN002 = 124;
	public static final int SP_GOLDCOIN003 = 125;
	public static final int SP_GF_ROOT = 126;
	public static final int SP_PRUT_V_001 = 127;

	public static final int SP_B42_001 = 128; //垂直
	public static final int SP_B44_001 = 129; //垂直
	public static final int SP_B32_001 = 130; //垂直
	public static final int SP_B34_001 = 131; //垂直
	public static final int SP_B22_001 = 132; //垂直
	public static final int SP_B24_001 = 133; //垂直
	public static final int SP_B12_001 = 134; //垂直
	public static final int SP_B14_001 = 135; //垂直
	/**
	 * Set 003 is numbered before set 002 (136-144 against 145-153) but is the third table row. The
	 * rows follow the name suffixes, not the slot order.
	 */
	public static final int SP_PRUT_V_003 = 136; //垂直
	
	public static final int SP_B42_003 = 137; //垂直
	public static final int SP_B44_003 = 138; //垂直
	public static final int SP_B32_003 = 139; //垂直
	public static final int SP_B34_003 = 140; //垂直
	public static final int SP_B22_003 = 141; //垂直
	public static final int SP_B24_003 = 142; //垂直
	public static final int SP_B12_003 = 143; //垂直
	public static final int SP_B14_003 = 144; //垂直
		
	public static final int SP_PRUT_V_002 = 145; //垂直
	public static final int SP_B42_002 = 146; //垂直
	public static final int SP_B44_002 = 147; //垂直
	public static final int SP_B32_002 = 148; //垂直
	public static final int SP_B34_002 = 149; //垂直
	public static final int SP_B22_002 = 150; //垂直
	public static final int SP_B24_002 = 151; //垂直
	public static final int SP_B12_002 = 152; //垂直
	public static final int SP_B14_002 = 153; //垂直
	
	/**
	 * UID_ values are identifiers of a different kind from the slots: 1002 and 4000 lie outside
	 * the 0-155 slot range.
	 */
	public static final int UID_SP_CGBG02 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	
	// ロッド定義（initRodsへ渡す）
	private static final int[][] SP_RODS_DATA =  {
		{12,57,127, 134,132,130,128, 135,133,131,129},
		{13,58,145, 152,150,148,146, 153,151,149,147},
		{14,59,136, 143,141,139,137, 144,142,140,138},
	};

	
	public static final int SP_CHESTFLARE001 = 154; // 宝箱の輝き。
	public static final int SP_CHESTFLARE002 = 155; // 宝箱の輝き。

	/**
	 * Instance array of the two chest-flare slots (154, 155), built once per object and passed
	 * unchanged to leafProcessSeffSunduk on every frame.
	 */
	private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};
		
	/**
	 * These are static, so one value serves every instance. DISKS_STRIDE is not final, so
	 * assigning it anywhere changes it for all of them.
	 */
	protected static final int DISKS_MAXNUM = 4;
	protected static float DISKS_STRIDE = 9.0f;
	
	@Override
	public boolean handle(InputQueue.TouchEvent eventx) {
		return false;
	}
	
	@Override
	protected void leafProcess(float elapsedFrame) {
		leafProcessSeffSunduk(elapsedFrame, SP_FLARES, GRP_SUNDUK);
	}
	
	@Override
	public void onRestartGame() {
		initRods(SP_RODS_DATA);
	}
	
}
