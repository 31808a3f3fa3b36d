/*
 * Gives the inherited CgedPrisonedTreasure behaviour this scene's ids. leafProcess forwards each
 * frame's time, with two chest flare ids and chest group 126, to leafProcessSeffSunduk.
 * onRestartGame passes a three-row table of vertical rods to initRods. init is left as inherited,
 * and handle declines every touch.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10018 extends CgedPrisonedTreasure
{
	public static final int UID_SP_CGBG02 = 1002;
	public static final int SP_1SUNDUK = 127;
	public static final int SP_GOLDCOIN001 = 128;
	public static final int SP_GOLDCOIN002 = 129;
	public static final int SP_GOLDCOIN003 = 130;
	public static final int SP_GF_ROOT = 131;
	public static final int UID_SP_GF_ROOT = 4000;
	/**
	 * The chest group id leafProcess passes each frame; it is declared after the sprite ids but is
	 * read only by that method.
	 */
	public static final int GRP_SUNDUK = 126;
	public static final int SP_PRUT_V_001 = 132;
	public static final int SP_B44_001 = 134;
	public static final int SP_B42_001 = 133;
	public static final int SP_B34_001 = 136;
	public static final int SP_B32_001 = 135;
	public static final int SP_B24_001 = 138;
	public static final int SP_B22_001 = 137;
	public static final int SP_B14_001 = 140;
	public static final int SP_B12_001 = 139;
	public static final int SP_PRUT_V_003 = 141;
	public static final int SP_B44_003 = 143;
	public static final int SP_B42_003 = 142;
	public static final int SP_B34_003 = 145;
	public static final int SP_B32_003 = 144;
	public static final int SP_B24_003 = 147;
	public static final int SP_B22_003 = 146;
	public static final int SP_B14_003 = 149;
	public static final int SP_B12_003 = 148;
	public static final int SP_PRUT_V_002 = 150;
	public static final int SP_B44_002 = 152;
	public static final int SP_B42_002 = 151;
	public static final int SP_B34_002 = 154;
	public static final int SP_B32_002 = 153;
	public static final int SP_B24_002 = 156;
	public static final int SP_B22_002 = 155;
	public static final int SP_B14_002 = 158;
	public static final int SP_B12_002 = 157;
	public static final int SP_CHESTFLARE001 = 159;
	public static final int SP_CHESTFLARE002 = 160;
	
	public static final int UID_GRP_SO_STONEEMT = 3020;
	public static final int UID_SP_SO_STEMT_2LAVA = 3021;
	
	@Override
	public boolean handle(InputQueue.TouchEvent event)
	{
		// Every touch event is reported as not handled here.
		return false;
	}
	
	/**
	 * Three vertical rows that pair 13 with 58, 14 with 59 and 15 with 60: a gap of 45, with
	 * starts stepping by 1. Each row lists its eight ids as B12, B22, B32, B42, B14, B24, B34,
	 * B44, which is not the order they are declared in above.
	 */
	private static final int[][] SP_RODS_DATA =
		{
			{ 13, 58, SP_PRUT_V_001, SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001, },
			{ 14, 59, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002, },
			{ 15, 60, SP_PRUT_V_003, SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003, },
			};

	/**
	 * An instance field, built when each object is made, after the static table was set at class
	 * load; flare 159 is passed before 160.
	 */
	private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002, };

	/**
	 * Static and writable, so one assignment changes it for every instance.
	 */
	protected static float DISKS_STRIDE = 9.0f;
	protected static final int DISKS_MAXNUM = 4;
	protected static final int LTC = 22;

	@Override
	protected void leafProcess(float dt)
	{
		// dt is passed through unchanged; no per-frame state is kept here.
		leafProcessSeffSunduk(dt, SP_FLARES, GRP_SUNDUK);
	}

	@Override
	public void onRestartGame()
	{
		// Hands the same static table to initRods on every restart.
		initRods(SP_RODS_DATA);
	}
}
