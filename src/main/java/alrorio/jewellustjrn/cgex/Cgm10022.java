/*
 * Supplies level-specific sprite and group ids to the CgedPrisonedTreasure parent. It also
 * replaces init with a single write to the shared LevelData state. Restarting passes the five-row
 * SP_RODS_DATA table to initRods. Each leafProcess call forwards the frame time, the SP_FLARES
 * pair and GRP_SUNDUK to leafProcessSeffSunduk. handle returns false for every touch event.
 */
package alrorio.jewellustjrn.cgex;

import game.jewellustjrn.LevelData;
import app.sync.InputQueue;

public class Cgm10022 extends CgedPrisonedTreasure {
	protected static final int	DISKS_MAXNUM = 4;
	/**
	 * Not final, so this static value is shared by, and writable for, all instances of this class.
	 */
	protected static float		DISKS_STRIDE = 9.f;
	
	public static final int 	GRP_SUNDUK = 150;
	protected static final int	LTC = 39;
	public static final int		SP_1SUNDUK = 151;
	/**
	 * These ids are duplicated as literals in SP_RODS_DATA; editing one copy does not update the
	 * other.
	 */
	public static final int		SP_B11_002 = 181;
	public static final int		SP_B11_003 = 190;
	public static final int		SP_B12_001 = 163;
	public static final int		SP_B12_002 = 199;
	public static final int		SP_B12_003 = 172;
	public static final int		SP_B13_002 = 182;
	public static final int		SP_B13_003 = 191;
	public static final int		SP_B14_001 = 164;
	public static final int		SP_B14_002 = 200;
	public static final int		SP_B14_003 = 173;
	public static final int		SP_B21_002 = 179;
	public static final int		SP_B21_003 = 188;
	public static final int		SP_B22_001 = 161;
	public static final int		SP_B22_002 = 197;
	public static final int		SP_B22_003 = 170;
	public static final int		SP_B23_002 = 180;
	public static final int		SP_B23_003 = 189;
	public static final int		SP_B24_001 = 162;
	public static final int		SP_B24_002 = 198;
	public static final int		SP_B24_003 = 171;
	public static final int		SP_B31_002 = 177;
	public static final int		SP_B31_003 = 186;
	public static final int		SP_B32_001 = 159;
	public static final int		SP_B32_002 = 195;
	public static final int		SP_B32_003 = 168;
	public static final int		SP_B33_002 = 178;
	public static final int		SP_B33_003 = 187;
	public static final int		SP_B34_001 = 160;
	public static final int		SP_B34_002 = 196;
	public static final int		SP_B34_003 = 169;
	public static final int		SP_B41_002 = 175;
	public static final int		SP_B41_003 = 184;
	public static final int		SP_B42_001 = 157;
	public static final int		SP_B42_002 = 193;
	public static final int		SP_B42_003 = 166;
	public static final int		SP_B43_002 = 176;
	public static final int		SP_B43_003 = 185;
	public static final int		SP_B44_001 = 158;
	public static final int		SP_B44_002 = 194;
	public static final int		SP_B44_003 = 167;
	public static final int		SP_CHESTFLARE001 = 201;
	public static final int		SP_CHESTFLARE002 = 202;
	public static final int		SP_GF_ROOT = 155;
	public static final int		SP_GOLDCOIN001 = 152;
	public static final int		SP_GOLDCOIN002 = 153;
	public static final int		SP_GOLDCOIN003 = 154;
	public static final int		SP_PRUT_H_002 = 174;
	public static final int		SP_PRUT_H_003 = 183;
	public static final int		SP_PRUT_V_001 = 156;
	public static final int		SP_PRUT_V_002 = 192;
	public static final int		SP_PRUT_V_003 = 165;
	public static final int 	UID_GRP_SO_GONG = 3040;
	public static final int		UID_SP_CGBG02 = 1002;
	public static final int		UID_SP_GF_ROOT = 4000;
	public static final int		UID_SP_SO_GONG_3PROGRESS	= 500;
	/**
	 * Rows 0 to 2 follow the vertical layout: an SP_PRUT_V id, then the B12, B22, B32, B42 and
	 * B14, B24, B34, B44 ids with the same suffix. For example, row 0 is 156 (SP_PRUT_V_001), 163,
	 * 161, 159, 157, 164, 162, 160, 158. Rows 3 and 4 follow the horizontal layout: an SP_PRUT_H
	 * id, then B11, B21, B31, B41 and B13, B23, B33, B43. Row 3 is 174 (SP_PRUT_H_002), 181, 179,
	 * 177, 175, 182, 180, 178, 176, and row 4 uses the _003 ids.
	 */
	private static final int[][] SP_RODS_DATA = {
		new int[]{30, 75, 156, 163, 161, 159, 157, 164, 162, 160, 158},
		new int[]{31, 76, 192, 199, 197, 195, 193, 200, 198, 196, 194},
		new int[]{32, 77, 165, 172, 170, 168, 166, 173, 171, 169, 167},
		new int[]{47, 51, 174, 181, 179, 177, 175, 182, 180, 178, 176},
		new int[]{56, 60, 183, 190, 188, 186, 184, 191, 189, 187, 185}
	};
	
	/**
	 * Same values as SP_CHESTFLARE001 and SP_CHESTFLARE002; allocated once per instance.
	 */
	private final int[] SP_FLARES = {201, 202};

	@Override
	public boolean handle(InputQueue.TouchEvent evt) {
		return false;
	}

	/**
	 * Sets the shared level state's volume to 250 for this level. This overrides init without
	 * calling the parent version.
	 */
	@Override
	public void init() {
		// LevelData.state is reached through a static field, so this value is seen by all code
		// that reads that shared state. It is written again on each init call.
		LevelData.state.volume = 250;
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
