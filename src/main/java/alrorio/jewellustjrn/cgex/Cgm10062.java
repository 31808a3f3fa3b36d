/*
 * Supplies CgedPrisonedTreasure with a three-rod table and this class's flare and chest-group ids.
 * onRestartGame hands SP_RODS_DATA to initRods, and each leafProcess call passes its dt, the two
 * flare ids and group 129 to leafProcessSeffSunduk. The only instance state is the SP_FLARES
 * array, which is passed unchanged on every call.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10062 extends CgedPrisonedTreasure {

	/**
	 * Each rod's disk ids follow its rod id with no gap: 135 is followed by 136 to 143, 144 by 145
	 * to 152, and 153 by 154 to 161, so rod 003 is numbered before rod 002.
	 */
	public static final int SP_PRUT_V_001 = 135;
	public static final int SP_PRUT_V_002 = 153;
	public static final int SP_PRUT_V_003 = 144;

	public static final int SP_B42_001 = 136;
	public static final int SP_B44_001 = 137;
	public static final int SP_B32_001 = 138;
	public static final int SP_B34_001 = 139;
	public static final int SP_B22_001 = 140;
	public static final int SP_B24_001 = 141;
	public static final int SP_B12_001 = 142;
	public static final int SP_B14_001 = 143;

	public static final int SP_B42_002 = 154;
	public static final int SP_B44_002 = 155;
	public static final int SP_B32_002 = 156;
	public static final int SP_B34_002 = 157;
	public static final int SP_B22_002 = 158;
	public static final int SP_B24_002 = 159;
	public static final int SP_B12_002 = 160;
	public static final int SP_B14_002 = 161;

	public static final int SP_B42_003 = 145;
	public static final int SP_B44_003 = 146;
	public static final int SP_B32_003 = 147;
	public static final int SP_B34_003 = 148;
	public static final int SP_B22_003 = 149;
	public static final int SP_B24_003 = 150;
	public static final int SP_B12_003 = 151;
	public static final int SP_B14_003 = 152;

	public static final int SP_CHESTFLARE001 = 162;
	public static final int SP_CHESTFLARE002 = 163;

	/**
	 * Group 129 and the ids 130 to 134 fill the range just below the first rod id, 135, and the
	 * flares 162 and 163 come right after the last disk id, 161.
	 */
	public static final int SP_1SUNDUK = 130;
	public static final int SP_GF_ROOT = 134;
	public static final int SP_GOLDCOIN001 = 131;
	public static final int SP_GOLDCOIN002 = 132;
	public static final int SP_GOLDCOIN003 = 133;

	public static final int UID_SP_CGBG02 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;

	public static final int GRP_SUNDUK = 129;

	protected static final int DISKS_MAXNUM = 4;
	protected static float DISKS_STRIDE = 9f;
	private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

	// per rod: two positions, the rod sprite, then its disk sprites
	private static final int[][] SP_RODS_DATA = {
		{ 12, 57, SP_PRUT_V_001, SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001},
		{ 13, 58, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002},
		{ 14, 59, SP_PRUT_V_003, SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003},
	};

	/**
	 * Rows run rod 001, 002, 003 with first positions 12, 13, 14 and second positions each 45
	 * higher; every row lists disks 12 to 42 then 14 to 44, eight ids, twice DISKS_MAXNUM.
	 */
	@Override
	public void onRestartGame() {

		initRods(SP_RODS_DATA);
	}
	
	@Override
	protected void leafProcess(float dt) {
		leafProcessSeffSunduk( dt, SP_FLARES, GRP_SUNDUK);
	}

	/**
	 * Answers false for every touch event without reading it.
	 */
	@Override
	public boolean handle(InputQueue.TouchEvent inEvent) {
		return false;
	}



}
