/*
 * Gives the inherited CgedPrisonedTreasure behaviour this scene's ids. leafProcess forwards each
 * frame's time, with two chest flare ids and chest group 127, to leafProcessSeffSunduk.
 * onRestartGame passes a three-row table of vertical rods to initRods. init writes 300 into the
 * shared LevelData.state.volume, and handle declines every touch. Many totem and fire ray ids are
 * declared, but none of the methods shown here reads them.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;
import game.jewellustjrn.LevelData;

public class Cgm10016 extends CgedPrisonedTreasure
{
	public static final int SP_GF_ROOT = 132;
	public static final int GRP_SUNDUK = 127;
	public static final int SP_GOLDCOIN001 = 129;
	public static final int SP_GOLDCOIN002 = 130;
	public static final int SP_GOLDCOIN003 = 131;
	public static final int SP_1SUNDUK = 128;
	public static final int SP_CHESTFLARE001 = 171;
	public static final int SP_CHESTFLARE002 = 172;
	/**
	 * Unlike the other scene classes here, this array is static, so one array is shared by all
	 * instances of this class. Its contents can still be changed through the reference.
	 */
	private static final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002, };
	public static final int GRP_TOTEM = 134;
	public static final int SP_TOTEM_FACE = 133;
	public static final int UID_SP_CGBG02 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int GRP_FIRERAY = 167;
	public static final int UID_GRP_TOTEM = 3010;
	public static final int SP_TOTEM_1EYE1 = 135;
	public static final int SP_TOTEM_1EYE2 = 136;
	public static final int SP_TOTEM_2PROGRESS = 137;
	public static final int UID_SP_TOTEM_2PROGRESS = 3012;
	public static final int UID_GRP_FIRERAY = 3011;
	public static final int SP_TOTEM_3GEM = 138;
	public static final int SP_TOTEM_4EFF_SPIRAL = 139;
	public static final int SP_TOTEFF_P0_GLOW = 168;
	public static final int SP_TOTEFF_P1 = 169;
	public static final int SP_TOTEFF_P2 = 170;
	public static final int SP_PRUT_V_001 = 140;
	public static final int SP_B44_001 = 142;
	public static final int SP_B42_001 = 141;
	public static final int SP_B34_001 = 144;
	public static final int SP_B32_001 = 143;
	public static final int SP_B24_001 = 146;
	public static final int SP_B22_001 = 145;
	public static final int SP_B14_001 = 148;
	public static final int SP_B12_001 = 147;
	public static final int SP_PRUT_V_003 = 149;
	public static final int SP_B44_003 = 151;
	public static final int SP_B42_003 = 150;
	public static final int SP_B34_003 = 153;
	public static final int SP_B32_003 = 152;
	public static final int SP_B24_003 = 155;
	public static final int SP_B22_003 = 154;
	public static final int SP_B14_003 = 157;
	public static final int SP_B12_003 = 156;
	public static final int SP_PRUT_V_002 = 158;
	public static final int SP_B44_002 = 160;
	public static final int SP_B42_002 = 159;
	public static final int SP_B34_002 = 162;
	public static final int SP_B32_002 = 161;
	public static final int SP_B24_002 = 164;
	public static final int SP_B22_002 = 163;
	public static final int SP_B14_002 = 166;
	public static final int SP_B12_002 = 165;
	/**
	 * Static and writable, so one assignment changes it for every instance.
	 */
	protected static float DISKS_STRIDE = 9.0f;
	protected static final int DISKS_MAXNUM = 4;
	
	@Override
	public boolean handle(InputQueue.TouchEvent event)
	{
		// Every touch event is reported as not handled here.
		return false;
	}

	/**
	 * Three vertical rows that pair 9 with 54, 10 with 55 and 11 with 56: a gap of 45, with starts
	 * stepping by 1. Rows run 001, 002, 003, and each lists its eight ids as B12, B22, B32, B42,
	 * B14, B24, B34, B44. That differs from the order of the declarations above, so edits must
	 * follow the row order, not the declaration order.
	 */
	private static final int[][] SP_RODS_DATA = 
	{
		{ 9, 54, SP_PRUT_V_001, SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001, },
		{ 10, 55, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002, },
		{ 11, 56, SP_PRUT_V_003, SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003, },
	};

	@Override
	protected void leafProcess(float dt)
	{
		// The flare ids reach the inherited method in array order, 171 then 172.
		leafProcessSeffSunduk(dt, SP_FLARES, GRP_SUNDUK);
	}

	@Override
	public void init()
	{
		// Overwrites any earlier volume with 300 whenever init runs.
		LevelData.state.volume = 300;
	}

	@Override
	public void onRestartGame()
	{
		// Hands the same static three-row table to initRods on every restart.
		initRods(SP_RODS_DATA);
	}
}
