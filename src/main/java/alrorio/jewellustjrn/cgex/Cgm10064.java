/*
 * Supplies CgedPrisonedTreasure with a four-rod table and the flare and chest-group ids it needs.
 * onRestartGame gives SP_RODS_DATA to initRods, leafProcess forwards each dt with the flares and
 * group 140 to leafProcessSeffSunduk, and handle returns false for any touch.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10064 extends CgedPrisonedTreasure {

	/**
	 * Every SP_ and GRP_ value here is its Cgm10063 counterpart plus 5: GRP_SUNDUK 135 becomes
	 * 140, the flares 177 and 178 become 182 and 183, and each rod id is still followed by its
	 * eight consecutive disk ids.
	 */
	public static final int SP_PRUT_H_001 = 145;
	public static final int SP_PRUT_H_002 = 164;
	public static final int SP_PRUT_H_003 = 173;
	public static final int SP_PRUT_H_004 = 154;

	public static final int SP_B41_001 = 146;
	public static final int SP_B43_001 = 147;
	public static final int SP_B31_001 = 148;
	public static final int SP_B33_001 = 149;
	public static final int SP_B21_001 = 150;
	public static final int SP_B23_001 = 151;
	public static final int SP_B11_001 = 152;
	public static final int SP_B13_001 = 153;

	public static final int SP_B41_002 = 165;
	public static final int SP_B43_002 = 166;
	public static final int SP_B31_002 = 167;
	public static final int SP_B33_002 = 168;
	public static final int SP_B21_002 = 169;
	public static final int SP_B23_002 = 170;
	public static final int SP_B11_002 = 171;
	public static final int SP_B13_002 = 172;

	public static final int SP_B41_003 = 174;
	public static final int SP_B43_003 = 175;
	public static final int SP_B31_003 = 176;
	public static final int SP_B33_003 = 177;
	public static final int SP_B21_003 = 178;
	public static final int SP_B23_003 = 179;
	public static final int SP_B11_003 = 180;
	public static final int SP_B13_003 = 181;

	public static final int SP_B41_004 = 156;
	public static final int SP_B43_004 = 157;
	public static final int SP_B31_004 = 158;
	public static final int SP_B33_004 = 159;
	public static final int SP_B21_004 = 160;
	public static final int SP_B23_004 = 161;
	public static final int SP_B11_004 = 162;
	public static final int SP_B13_004 = 163;

	public static final int SP_CHESTFLARE001 = 182;
	public static final int SP_CHESTFLARE002 = 183;

	public static final int GRP_SUNDUK = 140;

	public static final int SP_1SUNDUK = 141;
	public static final int SP_GOLDCOIN001 = 142;
	public static final int SP_GOLDCOIN002 = 143;
	public static final int SP_GOLDCOIN003 = 144;

	public static final int UID_SP_CGBG02 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	/**
	 * All three of these values are 3060.
	 */
	public static final int UID_GRP_SO_LKSHOOTER = 3060;
	public static final int UID_GRP_SO_LKSHOOTER2 = 3060;
	public static final int UID_GRP_SO_LKSHOOTER3 = 3060;

	public static final int SP_GF_ROOT = 155;

	protected static final int DISKS_MAXNUM = 4;
	protected static float DISKS_STRIDE = 9f;
	private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };
	/**
	 * 20 lower than the Cgm10063 value of 23, matching the shift in the rod positions.
	 */
	protected static final int LTC = 3;


	// per rod: two positions, the rod sprite, then its disk sprites
	private static final int[][] SP_RODS_DATA = {
		{ 2, 6, SP_PRUT_H_001,
			SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001,
			SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001
		},
		{ 11, 15, SP_PRUT_H_002,
			SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002,
			SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002
		},
		{ 20, 24, SP_PRUT_H_003,
			SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003,
			SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003
		},
		{ 29, 33, SP_PRUT_H_004,
			SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004,
			SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004
		}
	};

	/**
	 * Positions 2, 11, 20, 29 and their partners 6, 15, 24, 33 are each 20 below the matching
	 * entries in Cgm10063; disks are listed 11 to 41 then 13 to 43.
	 */
	@Override
	public void onRestartGame() {
		initRods(SP_RODS_DATA);
	}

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
