/*
 * Configures a treasure-chest scene on CgedPrisonedTreasure with four VACP sprites at the front of
 * the numbering, two vacuum groups, vertical and horizontal rod sets and a five-row rod table. On
 * restart onRestartGame passes SP_RODS_DATA to initRods. On each frame leafProcess passes the two
 * chest-flare slots and GRP_SUNDUK to leafProcessSeffSunduk. handle returns false for every touch
 * event. The table holds raw slot numbers tied to the SP_ constants, so any renumbering needs
 * matching table edits.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

/**
 * Slots run gap-free from 0 to 190. The four SP_VACP_ sprites take 0-3, which puts SP_CGBG02 at 4
 * and the first cell background at 6.
 */
public class Cgm10036 extends CgedPrisonedTreasure {

	
	public static final int SP_VACP_01 = 0;
	public static final int SP_VACP_02 = 1;
	public static final int SP_VACP_03 = 2;
	public static final int SP_VACP_04 = 3;
	public static final int SP_CGBG02 = 4;
	public static final int SP_BLACK = 5;
	public static final int SP_FB_CELLBG001 = 6;
	public static final int SP_FB_CELLBG002 = 7;
	public static final int SP_FB_CELLBG003 = 8;
	public static final int SP_FB_CELLBG004 = 9;
	public static final int SP_FB_CELLBG005 = 10;
	public static final int SP_FB_CELLBG006 = 11;
	public static final int SP_FB_CELLBG007 = 12;
	public static final int SP_FB_CELLBG008 = 13;
	public static final int SP_FB_CELLBG009 = 14;
	public static final int SP_FB_CELLBG010 = 15;
	public static final int SP_FB_CELLBG011 = 16;
	public static final int SP_FB_CELLBG012 = 17;
	public static final int SP_FB_CELLBG013 = 18;
	public static final int SP_FB_CELLBG014 = 19;
	public static final int SP_FB_CELLBG015 = 20;
	public static final int SP_FB_CELLBG016 = 21;
	public static final int SP_FB_CELLBG017 = 22;
	public static final int SP_FB_CELLBG018 = 23;
	public static final int SP_FB_CELLBG019 = 24;
	public static final int SP_FB_CELLBG020 = 25;
	public static final int SP_FB_CELLBG021 = 26;
	public static final int SP_FB_CELLBG022 = 27;
	public static final int SP_FB_CELLBG023 = 28;
	public static final int SP_FB_CELLBG024 = 29;
	public static final int SP_FB_CELLBG025 = 30;
	public static final int SP_FB_CELLBG026 = 31;
	public static final int SP_FB_CELLBG027 = 32;
	public static final int SP_FB_CELLBG028 = 33;
	public static final int SP_FB_CELLBG029 = 34;
	public static final int SP_FB_CELLBG030 = 35;
	public static final int SP_FB_CELLBG031 = 36;
	public static final int SP_FB_CELLBG032 = 37;
	public static final int SP_FB_CELLBG033 = 38;
	public static final int SP_FB_CELLBG034 = 39;
	public static final int SP_FB_CELLBG035 = 40;
	public static final int SP_FB_CELLBG036 = 41;
	public static final int SP_FB_CELLBG037 = 42;
	public static final int SP_FB_CELLBG038 = 43;
	public static final int SP_FB_CELLBG039 = 44;
	public static final int SP_FB_CELLBG040 = 45;
	public static final int SP_FB_CELLBG041 = 46;
	public static final int SP_FB_CELLBG042 = 47;
	public static final int SP_FB_CELLBG043 = 48;
	public static final int SP_FB_CELLBG044 = 49;
	public static final int SP_FB_CELLBG045 = 50;
	public static final int SP_FB_CELLBG046 = 51;
	public static final int SP_FB_CELLBG047 = 52;
	public static final int SP_FB_CELLBG048 = 53;
	public static final int SP_FB_CELLBG049 = 54;
	public static final int SP_FB_CELLBG050 = 55;
	public static final int SP_FB_CELLBG051 = 56;
	public static final int SP_FB_CELLBG052 = 57;
	public static final int SP_FB_CELLBG053 = 58;
	public static final int SP_FB_CELLBG054 = 59;
	public static final int SP_FB_CELLBG055 = 60;
	public static final int SP_FB_CELLBG056 = 61;
	public static final int SP_FB_CELLBG057 = 62;
	public static final int SP_FB_CELLBG058 = 63;
	public static final int SP_FB_CELLBG059 = 64;
	public static final int SP_FB_CELLBG060 = 65;
	public static final int SP_FB_CELLBG061 = 66;
	public static final int SP_FB_CELLBG062 = 67;
	public static final int SP_FB_CELLBG063 = 68;
	public static final int SP_GF_F_B003 = 69;
	public static final int SP_GF_F_B004 = 70;
	public static final int SP_GF_F_B005 = 71;
	public static final int SP_GF_F_B006 = 72;
	public static final int SP_GF_F_B007 = 73;
	public static final int SP_GF_F_B008 = 74;
	public static final int SP_GF_F_B009 = 75;
	public static final int SP_GF_F_B010 = 76;
	public static final int SP_GF_F_B011 = 77;
	public static final int SP_GF_F_B012 = 78;
	public static final int SP_GF_F_B013 = 79;
	public static final int SP_GF_F_B014 = 80;
	public static final int SP_GF_F_ILB001 = 81;
	public static final int SP_GF_F_ILB002 = 82;
	public static final int SP_GF_F_ILB003 = 83;
	public static final int SP_GF_F_ILT001 = 84;
	public static final int SP_GF_F_IRB001 = 85;
	public static final int SP_GF_F_IRB002 = 86;
	public static final int SP_GF_F_IRB003 = 87;
	public static final int SP_GF_F_IRT001 = 88;
	public static final int SP_GF_F_L003 = 89;
	public static final int SP_GF_F_L004 = 90;
	public static final int SP_GF_F_L005 = 91;
	public static final int SP_GF_F_L006 = 92;
	public static final int SP_GF_F_L007 = 93;
	public static final int SP_GF_F_L008 = 94;
	public static final int SP_GF_F_L009 = 95;
	public static final int SP_GF_F_L010 = 96;
	public static final int SP_GF_F_L011 = 97;
	public static final int SP_GF_F_L012 = 98;
	public static final int SP_GF_F_L013 = 99;
	public static final int SP_GF_F_LB001 = 100;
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
	public static final int SP_GF_F_RB001 = 115;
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
	/**
	 * GRP_SUNDUK (127) is the chest group that leafProcess passes to leafProcessSeffSunduk each
	 * frame.
	 */
	public static final int GRP_SUNDUK = 127;
	public static final int SP_1SUNDUK = 128;
	public static final int SP_GOLDCOIN001 = 129;
	public static final int SP_GOLDCOIN002 = 130;
	public static final int SP_GOLDCOIN003 = 131;
	/**
	 * Each vacuum group slot is followed directly by its sprite slot: GRP_VACUUM001 at 132 then
	 * SP_VACUUM001 at 133, and GRP_VACUUM002 at 134 then SP_VACUUM002 at 135.
	 */
	public static final int GRP_VACUUM001 = 132;
	public static final int SP_VACUUM001 = 133;
	public static final int GRP_VACUUM002 = 134;
	public static final int SP_VACUUM002 = 135;
	/**
	 * These are numbered after the vacuum entries, so SP_VACP_005 to 011 (136-142) are not next to
	 * SP_VACP_01 to 04 (0-3).
	 */
	public static final int SP_VACP_005 = 136;
	public static final int SP_VACP_006 = 137;
	public static final int SP_VACP_007 = 138;
	public static final int SP_VACP_008 = 139;
	public static final int SP_VACP_009 = 140;
	public static final int SP_VACP_010 = 141;
	public static final int SP_VACP_011 = 142;
	public static final int SP_GF_ROOT = 143;
	public static final int SP_PRUT_V_001 = 144;

	public static final int SP_B42_001 = 145; //垂直
	public static final int SP_B44_001 = 146;//垂直
	public static final int SP_B32_001 = 147; //垂直
	public static final int SP_B34_001 = 148;//垂直
	public static final int SP_B22_001 = 149; //垂直
	public static final int SP_B24_001 = 150;//垂直
	public static final int SP_B12_001 = 151; //垂直
	public static final int SP_B14_001 = 152;//垂直
	public static final int SP_PRUT_V_003 = 153; //垂直
	
	public static final int SP_B42_003 = 154;//垂直
	public static final int SP_B44_003 = 155;//垂直
	public static final int SP_B32_003 = 156;//垂直
	public static final int SP_B34_003 = 157;//垂直
	public static final int SP_B22_003 = 158;//垂直
	public static final int SP_B24_003 = 159;//垂直
	public static final int SP_B12_003 = 160;//垂直
	public static final int SP_B14_003 = 161;//垂直
	
	/**
	 * Horizontal set 002 is SP_PRUT_H_002 at 162 plus B parts 163-170, used by the fourth row of
	 * SP_RODS_DATA.
	 */
	public static final int SP_PRUT_H_002 = 162;

	public static final int SP_B41_002 = 163; //水平
	public static final int SP_B43_002 = 164; //水平
	public static final int SP_B31_002 = 165; //水平
	public static final int SP_B33_002 = 166; //水平
	public static final int SP_B21_002 = 167; //水平
	public static final int SP_B23_002 = 168; //水平
	public static final int SP_B11_002 = 169; //水平
	public static final int SP_B13_002 = 170; //水平

	
	/**
	 * Horizontal set 003 occupies 171-179 and forms the fifth table row.
	 */
	public static final int SP_PRUT_H_003 = 171;

	public static final int SP_B41_003 = 172; //水平
	public static final int SP_B43_003 = 173; //水平
	public static final int SP_B31_003 = 174; //水平
	public static final int SP_B33_003 = 175; //水平
	public static final int SP_B21_003 = 176; //水平
	public static final int SP_B23_003 = 177; //水平
	public static final int SP_B11_003 = 178; //水平
	public static final int SP_B13_003 = 179; //水平
	
	/**
	 * Vertical set 002 is numbered last (180-188) yet forms the second table row, so the rows
	 * follow the name suffixes rather than the slot order.
	 */
	public static final int SP_PRUT_V_002 = 180;
	public static final int SP_B42_002 = 181;//垂直
	public static final int SP_B44_002 = 182;//垂直
	public static final int SP_B32_002 = 183;//垂直
	public static final int SP_B34_002 = 184;//垂直
	public static final int SP_B22_002 = 185;//垂直
	public static final int SP_B24_002 = 186;//垂直
	public static final int SP_B12_002 = 187;//垂直
	public static final int SP_B14_002 = 188;	//垂直	
	
	public static final int SP_CHESTFLARE001 = 189; // 宝箱の輝き。
	public static final int SP_CHESTFLARE002 = 190; // 宝箱の輝き。
	
	public static final int UID_SP_CGBG02 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_GRP_VACUUM001 = 3150;
	/**
	 * Both vacuum groups share UID 3150 because this is defined as UID_GRP_VACUUM001, so changing
	 * that constant changes both.
	 */
	public static final int UID_GRP_VACUUM002 = UID_GRP_VACUUM001;
	
    protected static final int LTC = 39;
	
	// ロッド定義（initRodsへ渡す）
	private static final int[][] SP_RODS_DATA =  {
		{30,75, 144,151,149,147,145, 152,150,148,146},
		{31,76, 180,187,185,183,181, 188,186,184,182},
		{32,77, 153,160,158,156,154, 161,159,157,155},
		{47,51, 162,169,167,165,163, 170,168,166,164},
		{56,60, 171,178,176,174,172, 179,177,175,173},
		
	};

	/**
	 * Two chest-flare slots, 189 and 190, created per instance and passed to leafProcessSeffSunduk
	 * on every frame.
	 */
	private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};
		
    /**
     * These are static, so every instance shares one value. DISKS_STRIDE is not final, so an
     * assignment anywhere changes it for all instances.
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
