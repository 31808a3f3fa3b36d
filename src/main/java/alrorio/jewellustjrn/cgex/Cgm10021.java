/*
 * Supplies fixed sprite and group ids to the CgedPrisonedTreasure parent and adds no logic of its
 * own. Restarting feeds the seven-row SP_RODS_DATA table to initRods. Each leafProcess call passes
 * the frame time, the SP_FLARES pair and GRP_SUNDUK to leafProcessSeffSunduk. Touch events are not
 * consumed, since handle always returns false.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10021 extends CgedPrisonedTreasure {
	protected static final int	DISKS_MAXNUM = 4;
	/**
	 * Not final, so any write to this static field is seen by every instance of this class.
	 */
	protected static float		DISKS_STRIDE = 9.f;
	
	public static final int 	GRP_SUNDUK = 118;
	protected static final int	LTC = 30;
	public static final int		SP_1SUNDUK = 119;
	/**
	 * The SP_B, SP_PRUT_H and SP_PRUT_V values are repeated as literals in SP_RODS_DATA, so a
	 * changed id must be changed in both places.
	 */
	public static final int		SP_B11_001 = 130;
	public static final int		SP_B11_002 = 167;
	public static final int		SP_B11_003 = 176;
	public static final int		SP_B11_004 = 140;
	public static final int		SP_B12_001 = 149;
	public static final int		SP_B12_002 = 185;
	public static final int		SP_B12_003 = 158;
	public static final int		SP_B13_001 = 131;
	public static final int		SP_B13_002 = 168;
	public static final int		SP_B13_003 = 177;
	public static final int		SP_B13_004 = 141;
	public static final int		SP_B14_001 = 150;
	public static final int		SP_B14_002 = 186;
	public static final int		SP_B14_003 = 159;
	public static final int		SP_B21_001 = 128;
	public static final int		SP_B21_002 = 165;
	public static final int		SP_B21_003 = 174;
	public static final int		SP_B21_004 = 138;
	public static final int		SP_B22_001 = 147;
	public static final int		SP_B22_002 = 183;
	public static final int		SP_B22_003 = 156;
	public static final int		SP_B23_001 = 129;
	public static final int		SP_B23_002 = 166;
	public static final int		SP_B23_003 = 175;
	public static final int		SP_B23_004 = 139;
	public static final int		SP_B24_001 = 148;
	public static final int		SP_B24_002 = 184;
	public static final int		SP_B24_003 = 157;
	public static final int		SP_B31_001 = 126;
	public static final int		SP_B31_002 = 163;
	public static final int		SP_B31_003 = 172;
	public static final int		SP_B31_004 = 136;
	public static final int		SP_B32_001 = 145;
	public static final int		SP_B32_002 = 181;
	public static final int		SP_B32_003 = 154;
	public static final int		SP_B33_001 = 127;
	public static final int		SP_B33_002 = 164;
	public static final int		SP_B33_003 = 173;
	public static final int		SP_B33_004 = 137;
	public static final int		SP_B34_001 = 146;
	public static final int		SP_B34_002 = 182;
	public static final int		SP_B34_003 = 155;
	public static final int		SP_B41_001 = 124;
	public static final int		SP_B41_002 = 161;
	public static final int		SP_B41_003 = 170;
	public static final int		SP_B41_004 = 134;
	public static final int		SP_B42_001 = 143;
	public static final int		SP_B42_002 = 179;
	public static final int		SP_B42_003 = 152;
	public static final int		SP_B43_001 = 125;
	public static final int		SP_B43_002 = 162;
	public static final int		SP_B43_003 = 171;
	public static final int		SP_B43_004 = 135;
	public static final int		SP_B44_001 = 144;
	public static final int		SP_B44_002 = 180;
	public static final int		SP_B44_003 = 153;
	public static final int		SP_CHESTFLARE001 = 187;
	public static final int		SP_CHESTFLARE002 = 188;
	public static final int		SP_GF_ROOT = 133;
	public static final int		SP_GOLDCOIN001 = 120;
	public static final int		SP_GOLDCOIN002 = 121;
	public static final int		SP_GOLDCOIN003 = 122;
	public static final int		SP_PRUT_H_001 = 123;
	public static final int		SP_PRUT_H_002 = 160;
	public static final int		SP_PRUT_H_003 = 169;
	public static final int		SP_PRUT_H_004 = 132;
	public static final int		SP_PRUT_V_001 = 142;
	public static final int		SP_PRUT_V_002 = 178;
	public static final int		SP_PRUT_V_003 = 151;
	public static final int		UID_SP_CGBG02 		= 1002;
	public static final int		UID_SP_GF_ROOT		= 4000;
	/**
	 * Rows 0 to 2 use the vertical layout: an SP_PRUT_V id, then the B12, B22, B32, B42 and B14,
	 * B24, B34, B44 ids with the same suffix. For example, row 0 is 142 (SP_PRUT_V_001), 149, 147,
	 * 145, 143, 150, 148, 146, 144. Rows 3 to 6 use the horizontal layout: an SP_PRUT_H id, then
	 * the B11, B21, B31, B41 and B13, B23, B33, B43 ids. Row 3 is 123 (SP_PRUT_H_001), 130, 128,
	 * 126, 124, 131, 129, 127, 125, and row 6 uses the _004 ids. The first two entries of each row
	 * have no named constant here.
	 */
	private static final int[][] SP_RODS_DATA = {
		new int[]{21, 66, 142, 149, 147, 145, 143, 150, 148, 146, 144},
		new int[]{22, 67, 178, 185, 183, 181, 179, 186, 184, 182, 180},
		new int[]{23, 68, 151, 158, 156, 154, 152, 159, 157, 155, 153},
		new int[]{29, 33, 123, 130, 128, 126, 124, 131, 129, 127, 125},
		new int[]{38, 42, 160, 167, 165, 163, 161, 168, 166, 164, 162},
		new int[]{47, 51, 169, 176, 174, 172, 170, 177, 175, 173, 171},
		new int[]{56, 60, 132, 140, 138, 136, 134, 141, 139, 137, 135}
	};
	
	/**
	 * Equal to SP_CHESTFLARE001 and SP_CHESTFLARE002, written as literals; each instance builds
	 * its own copy.
	 */
	private final int[] SP_FLARES = {187, 188};

	/**
	 * Ignores the event entirely and returns false whatever it holds.
	 */
	@Override
	public boolean handle(InputQueue.TouchEvent evt) {
		return false;
	}

	/**
	 * Вызывается постоянно.
	 */
	@Override
	protected void leafProcess(float dt) {
		leafProcessSeffSunduk(dt, SP_FLARES, GRP_SUNDUK);
	}//leafProcess()


	@Override
	public void onRestartGame() {
		// Runs on every restart, so the rods are rebuilt from the same static table each time.
		initRods(SP_RODS_DATA);
	}
}
