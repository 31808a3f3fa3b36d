/*
 * Gives the inherited CgedPrisonedTreasure behaviour this scene's sprite and group ids.
 * leafProcess forwards each frame's time, with two chest flare ids and chest group 128, to
 * leafProcessSeffSunduk. onRestartGame passes a four-row table of horizontal rods to initRods.
 * init is left as inherited, and handle declines every touch.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10019 extends CgedPrisonedTreasure
{
	public static final int UID_SP_CGBG02 = 1002;
	/**
	 * The chest group id leafProcess passes on every frame.
	 */
	public static final int GRP_SUNDUK = 128;
	public static final int SP_1SUNDUK = 129;
	public static final int SP_GOLDCOIN001 = 130;
	public static final int SP_GOLDCOIN002 = 131;
	public static final int SP_GOLDCOIN003 = 132;
	public static final int SP_PRUT_H_001 = 133;
	public static final int SP_B41_001 = 134;
	public static final int SP_B43_001 = 135;
	public static final int SP_B31_001 = 136;
	public static final int SP_B33_001 = 137;
	public static final int SP_B21_001 = 138;
	public static final int SP_B23_001 = 139;
	public static final int SP_B11_001 = 140;
	public static final int SP_B13_001 = 141;
	public static final int SP_PRUT_H_004 = 142;
	public static final int SP_GF_ROOT = 143;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int SP_B41_004 = 144;
	public static final int SP_B43_004 = 145;
	public static final int SP_B31_004 = 146;
	public static final int SP_B33_004 = 147;
	public static final int SP_B21_004 = 148;
	public static final int SP_B23_004 = 149;
	public static final int SP_B11_004 = 150;
	public static final int SP_B13_004 = 151;
	public static final int SP_PRUT_H_002 = 152;
	public static final int SP_B41_002 = 153;
	public static final int SP_B43_002 = 154;
	public static final int SP_B31_002 = 155;
	public static final int SP_B33_002 = 156;
	public static final int SP_B21_002 = 157;
	public static final int SP_B23_002 = 158;
	public static final int SP_B11_002 = 159;
	public static final int SP_B13_002 = 160;
	public static final int SP_PRUT_H_003 = 161;
	public static final int SP_B41_003 = 162;
	public static final int SP_B43_003 = 163;
	public static final int SP_B31_003 = 164;
	public static final int SP_B33_003 = 165;
	public static final int SP_B21_003 = 166;
	public static final int SP_B23_003 = 167;
	public static final int SP_B11_003 = 168;
	public static final int SP_B13_003 = 169;
	public static final int SP_CHESTFLARE001 = 170;
	public static final int SP_CHESTFLARE002 = 171;

	@Override
	public boolean handle(InputQueue.TouchEvent event)
	{
		// No touch event is consumed by this class.
		return false;
	}

	/**
	 * Four horizontal rows with starts 20, 29, 38 and 47 (a step of 9), each paired with its start
	 * plus 4. These are the same leading pairs as Cgm10015's table, but the sprite ids differ, so
	 * the two tables cannot be swapped.
	 */
	private static final int[][] SP_RODS_DATA = 
	{
		{ 20, 24, SP_PRUT_H_001, SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001, },
		{ 29, 33, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002, },
		{ 38, 42, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003, },
		{ 47, 51, SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004, },
		};

	/**
	 * Per-instance array; flare 170 is passed before 171.
	 */
	private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002, };
	

	/**
	 * Static and writable, so one assignment changes it for every instance.
	 */
	protected static float DISKS_STRIDE = 9.0f;
	protected static final int DISKS_MAXNUM = 4;
	protected static final int LTC = 21;
	
	@Override
	protected void leafProcess(float dt)
	{
		// Forwards dt unchanged, along with this class's flare and chest ids.
		leafProcessSeffSunduk(dt, SP_FLARES, GRP_SUNDUK);
	}
	
	@Override
	public void onRestartGame()
	{
		// The same static table goes to initRods on every restart.
		initRods(SP_RODS_DATA);
	}
}
