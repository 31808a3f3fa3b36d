/*
 * Supplies fixed sprite and group ids to the CgedPrisonedTreasure parent. Each onRestartGame call
 * gives the three-row SP_RODS_DATA table to initRods. Each leafProcess call forwards the frame
 * time, the SP_FLARES pair and GRP_SUNDUK to leafProcessSeffSunduk. handle returns false for every
 * touch event.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10025 extends CgedPrisonedTreasure {
	protected static final int	DISKS_MAXNUM = 4;
	protected static float		DISKS_STRIDE = 9.f;
	
	public static final int 	GRP_SUNDUK = 164;
	public static final int		UID_GRP_SO_LKSHOOTER1 = 3060;
	/**
	 * Alias of UID_GRP_SO_LKSHOOTER1. Both are compile-time constants, so code reading either one
	 * gets 3060 inlined.
	 */
	public static final int 	UID_GRP_SO_LKSHOOTER = UID_GRP_SO_LKSHOOTER1;
	protected static final int	LTC = 21;
	public static final int		SP_1SUNDUK = 165;
	/**
	 * These ids are repeated as literals in SP_RODS_DATA; change both copies together.
	 */
	public static final int		SP_B11_001 = 176;
	public static final int		SP_B11_002 = 186;
	public static final int		SP_B11_003 = 195;
	public static final int		SP_B13_001 = 177;
	public static final int		SP_B13_002 = 187;
	public static final int		SP_B13_003 = 196;
	public static final int		SP_B21_001 = 174;
	public static final int		SP_B21_002 = 184;
	public static final int		SP_B21_003 = 193;
	public static final int		SP_B23_001 = 175;
	public static final int		SP_B23_002 = 185;
	public static final int		SP_B23_003 = 194;
	public static final int		SP_B31_001 = 172;
	public static final int		SP_B31_002 = 182;
	public static final int		SP_B31_003 = 191;
	public static final int		SP_B33_001 = 173;
	public static final int		SP_B33_002 = 183;
	public static final int		SP_B33_003 = 192;
	public static final int		SP_B41_001 = 170;
	public static final int		SP_B41_002 = 180;
	public static final int		SP_B41_003 = 189;
	public static final int		SP_B43_001 = 171;
	public static final int		SP_B43_002 = 181;
	public static final int		SP_B43_003 = 190;
	public static final int		SP_CHESTFLARE001 = 197;
	public static final int		SP_CHESTFLARE002 = 198;
	public static final int		SP_GF_ROOT = 178;
	public static final int		SP_GOLDCOIN001 = 166;
	public static final int		SP_GOLDCOIN002 = 167;
	public static final int		SP_GOLDCOIN003 = 168;
	public static final int		SP_PRUT_H_001 = 169;
	public static final int		SP_PRUT_H_002 = 179;
	public static final int		SP_PRUT_H_003 = 188;
	public static final int		UID_SP_CGBG02 		= 1002;
	public static final int		UID_SP_GF_ROOT		= 4000;
	/**
	 * All three rows use the horizontal layout: an SP_PRUT_H id, then the B11, B21, B31, B41 and
	 * B13, B23, B33, B43 ids with the same suffix. For example, row 0 is 169 (SP_PRUT_H_001), 176,
	 * 174, 172, 170, 177, 175, 173, 171, and rows 1 and 2 use the _002 and _003 ids. The two
	 * leading numbers have no named constant here.
	 */
	private static final int[][] SP_RODS_DATA = {
		new int[]{20, 24, 169, 176, 174, 172, 170, 177, 175, 173, 171},
		new int[]{29, 33, 179, 186, 184, 182, 180, 187, 185, 183, 181},
		new int[]{38, 42, 188, 195, 193, 191, 189, 196, 194, 192, 190}
	};
	
	/**
	 * Literal copies of SP_CHESTFLARE001 and SP_CHESTFLARE002, one array per instance.
	 */
	private final int[] SP_FLARES = {197, 198};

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
		initRods(SP_RODS_DATA);
	}
}
