/*
 * Supplies fixed sprite and group ids to the CgedPrisonedTreasure parent without adding logic.
 * Each onRestartGame call gives the five-row SP_RODS_DATA table to initRods. Each leafProcess call
 * forwards the frame time, the SP_FLARES pair and GRP_SUNDUK to leafProcessSeffSunduk. handle
 * declines every touch event by returning false.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10023 extends CgedPrisonedTreasure {
	protected static final int	DISKS_MAXNUM = 4;
	/**
	 * Not final, so this static field is shared across all instances and can be reassigned for all
	 * of them at once.
	 */
	protected static float		DISKS_STRIDE = 9.f;
	
	public static final int 	GRP_SUNDUK = 129;
	protected static final int	LTC = 21;
	public static final int		SP_1SUNDUK = 130;
	/**
	 * The same ids appear again as literals in SP_RODS_DATA, so both copies must change together.
	 */
	public static final int		SP_B11_002 = 209;
	public static final int		SP_B11_003 = 218;
	public static final int		SP_B12_001 = 191;
	public static final int		SP_B12_002 = 227;
	public static final int		SP_B12_003 = 200;
	public static final int		SP_B13_002 = 210;
	public static final int		SP_B13_003 = 219;
	public static final int		SP_B14_001 = 192;
	public static final int		SP_B14_002 = 228;
	public static final int		SP_B14_003 = 201;
	public static final int		SP_B21_002 = 207;
	public static final int		SP_B21_003 = 216;
	public static final int		SP_B22_001 = 189;
	public static final int		SP_B22_002 = 225;
	public static final int		SP_B22_003 = 198;
	public static final int		SP_B23_002 = 208;
	public static final int		SP_B23_003 = 217;
	public static final int		SP_B24_001 = 190;
	public static final int		SP_B24_002 = 226;
	public static final int		SP_B24_003 = 199;
	public static final int		SP_B31_002 = 205;
	public static final int		SP_B31_003 = 214;
	public static final int		SP_B32_001 = 187;
	public static final int		SP_B32_002 = 223;
	public static final int		SP_B32_003 = 196;
	public static final int		SP_B33_002 = 206;
	public static final int		SP_B33_003 = 215;
	public static final int		SP_B34_001 = 188;
	public static final int		SP_B34_002 = 224;
	public static final int		SP_B34_003 = 197;
	public static final int		SP_B41_002 = 203;
	public static final int		SP_B41_003 = 212;
	public static final int		SP_B42_001 = 185;
	public static final int		SP_B42_002 = 221;
	public static final int		SP_B42_003 = 194;
	public static final int		SP_B43_002 = 204;
	public static final int		SP_B43_003 = 213;
	public static final int		SP_B44_001 = 186;
	public static final int		SP_B44_002 = 222;
	public static final int		SP_B44_003 = 195;
	public static final int		SP_CHESTFLARE001 = 229;
	public static final int		SP_CHESTFLARE002 = 230;
	public static final int		SP_GF_ROOT = 183;
	public static final int		SP_GOLDCOIN001 = 131;
	public static final int		SP_GOLDCOIN002 = 132;
	public static final int		SP_GOLDCOIN003 = 133;
	public static final int		SP_PRUT_H_002 = 202;
	public static final int		SP_PRUT_H_003 = 211;
	public static final int		SP_PRUT_V_001 = 184;
	public static final int		SP_PRUT_V_002 = 220;
	public static final int		SP_PRUT_V_003 = 193;
	public static final int		UID_SP_CELLARROW_ROOT = 3050;
	public static final int		UID_SP_CGBG02 		= 1002;
	public static final int		UID_SP_GF_ROOT		= 4000;
	/**
	 * Rows 0 to 2 use the vertical layout: an SP_PRUT_V id, then the B12, B22, B32, B42 and B14,
	 * B24, B34, B44 ids with the same suffix. For example, row 0 is 184 (SP_PRUT_V_001), 191, 189,
	 * 187, 185, 192, 190, 188, 186. Rows 3 and 4 use the horizontal layout: an SP_PRUT_H id, then
	 * B11, B21, B31, B41 and B13, B23, B33, B43. Row 3 is 202 (SP_PRUT_H_002), 209, 207, 205, 203,
	 * 210, 208, 206, 204. The two leading numbers of each row have no named constant here.
	 */
	private static final int[][] SP_RODS_DATA = {
		new int[]{12, 57, 184, 191, 189, 187, 185, 192, 190, 188, 186},
		new int[]{13, 58, 220, 227, 225, 223, 221, 228, 226, 224, 222},
		new int[]{14, 59, 193, 200, 198, 196, 194, 201, 199, 197, 195},
		new int[]{29, 33, 202, 209, 207, 205, 203, 210, 208, 206, 204},
		new int[]{38, 42, 211, 218, 216, 214, 212, 219, 217, 215, 213}
	};
	
	/**
	 * Literal copies of SP_CHESTFLARE001 and SP_CHESTFLARE002, held in a fresh array per instance.
	 */
	private final int[] SP_FLARES = {229, 230};

	/**
	 * Returns false without reading the event.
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
		initRods(SP_RODS_DATA);
	}
}
