/*
 * Supplies CgedPrisonedTreasure with a three-rod table that mixes one V_ rod with two H_ rods. It
 * uses the same flare and chest-group ids as Cgm10062. onRestartGame hands the table to initRods,
 * leafProcess forwards dt with the flares and group 129 to leafProcessSeffSunduk, and handle
 * returns false for any touch.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10065 extends CgedPrisonedTreasure {



	public static final int UID_SP_CGBG02 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;

	/**
	 * The ids follow Cgm10062's numbering: group 129, chest 130, coins 131 to 133 and root 134,
	 * then rods at 135, 144 and 153, each followed by its eight disks, and flares at 162 and 163.
	 */
	public static final int SP_PRUT_H_002 = 135;
	public static final int SP_PRUT_H_003 = 144;
	public static final int SP_PRUT_V_002 = 153;


	public static final int SP_B41_002 = 136;
	public static final int SP_B43_002 = 137;
	public static final int SP_B31_002 = 138;
	public static final int SP_B33_002 = 139;
	public static final int SP_B21_002 = 140;
	public static final int SP_B23_002 = 141;
	public static final int SP_B11_002 = 142;
	public static final int SP_B13_002 = 143;

	public static final int SP_B41_003 = 145;
	public static final int SP_B43_003 = 146;
	public static final int SP_B31_003 = 147;
	public static final int SP_B33_003 = 148;
	public static final int SP_B21_003 = 149;
	public static final int SP_B23_003 = 150;
	public static final int SP_B11_003 = 151;
	public static final int SP_B13_003 = 152;

	public static final int SP_B42_002 = 154;
	public static final int SP_B44_002 = 155;
	public static final int SP_B32_002 = 156;
	public static final int SP_B34_002 = 157;
	public static final int SP_B22_002 = 158;
	public static final int SP_B24_002 = 159;
	public static final int SP_B12_002 = 160;
	public static final int SP_B14_002 = 161;

	public static final int SP_CHESTFLARE001 = 162;
	public static final int SP_CHESTFLARE002 = 163;
	
	public static final int GRP_SUNDUK = 129;
	
	public static final int SP_1SUNDUK = 130;
	public static final int SP_GOLDCOIN001 = 131;
	public static final int SP_GOLDCOIN002 = 132;
	public static final int SP_GOLDCOIN003 = 133;

	public static final int SP_GF_ROOT = 134;

	
	protected static final int LTC = 21;

	
	protected static final int DISKS_MAXNUM = 4;
	protected static float DISKS_STRIDE = 9f;
	private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

	

	// per rod: two positions, the rod sprite, then its disk sprites
	private static final int[][] SP_RODS_DATA = {
		{ 13, 58, 
			SP_PRUT_V_002, 
				SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002,
				SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002
			},
		{ 29, 33, 
				SP_PRUT_H_002, 
					SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002,
					SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002
			},
		{ 38, 42, 
				SP_PRUT_H_003,
					SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003,
					SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003
			}
	};

	/**
	 * The first row, a V_ rod with disks 12 to 42 then 14 to 44 and positions 13 and 58, matches
	 * Cgm10062's second row. The two H_ rows list disks 11 to 41 then 13 to 43, with second
	 * positions 4 above the first.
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
