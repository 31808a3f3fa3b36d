/*
 * Gives the inherited CgedPrisonedTreasure behaviour this scene's sprite and group ids.
 * leafProcess forwards each frame's time, with two chest flare ids and chest group 143, to
 * leafProcessSeffSunduk. onRestartGame passes a four-row table of horizontal rods to initRods.
 * init is left as inherited, and handle declines every touch.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10017 extends CgedPrisonedTreasure
{
	/**
	 * Chest group id passed each frame. Its number differs from other scene classes even where the
	 * name is the same.
	 */
	public static final int GRP_SUNDUK = 143;
	public static final int UID_SP_CGBG02 = 1002;
	public static final int SP_GF_ROOT = 160;
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int SP_1SUNDUK = 144;
	public static final int SP_GOLDCOIN001 = 145;
	public static final int SP_GOLDCOIN002 = 146;
	public static final int SP_GOLDCOIN003 = 147;
	public static final int SP_DECOR_MKT_ZELEN1T = 148;
	public static final int SP_DECOR_MKT_ZELEN2T = 149;
	public static final int SP_PRUT_H_001 = 150;
	public static final int SP_B41_001 = 151;
	public static final int SP_B43_001 = 152;
	public static final int SP_B31_001 = 153;
	public static final int SP_B33_001 = 154;
	public static final int SP_B21_001 = 155;
	public static final int SP_B23_001 = 156;
	public static final int SP_B11_001 = 157;
	public static final int SP_B13_001 = 158;
	public static final int SP_PRUT_H_004 = 159;
	public static final int SP_B41_004 = 161;
	public static final int SP_B43_004 = 162;
	public static final int SP_B31_004 = 163;
	public static final int SP_B33_004 = 164;
	public static final int SP_B21_004 = 165;
	public static final int SP_B23_004 = 166;
	public static final int SP_B11_004 = 167;
	public static final int SP_B13_004 = 168;
	public static final int SP_PRUT_H_002 = 169;
	public static final int SP_B41_002 = 170;
	public static final int SP_B43_002 = 171;
	public static final int SP_B31_002 = 172;
	public static final int SP_B33_002 = 173;
	public static final int SP_B21_002 = 174;
	public static final int SP_B23_002 = 175;
	public static final int SP_B11_002 = 176;
	public static final int SP_B13_002 = 177;
	public static final int SP_PRUT_H_003 = 178;
	public static final int SP_B41_003 = 179;
	public static final int SP_B43_003 = 180;
	public static final int SP_B31_003 = 181;
	public static final int SP_B33_003 = 182;
	public static final int SP_B21_003 = 183;
	public static final int SP_B23_003 = 184;
	public static final int SP_B11_003 = 185;
	public static final int SP_B13_003 = 186;
	public static final int SP_CHESTFLARE001 = 187;
	public static final int SP_CHESTFLARE002 = 188;
	
	/**
	 * Per-instance array, so each object gets its own copy; flare 187 is passed before 188.
	 */
	private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002, };
	

	@Override
	public boolean handle(InputQueue.TouchEvent event)
	{
		// No touch event is consumed by this class.
		return false;
	}
	
	/**
	 * Four horizontal rows starting at 11, 20, 29 and 38 (a step of 9), each paired with its start
	 * plus 4. After the rod sprite, each row's ids run B11, B21, B31, B41, then B13, B23, B33,
	 * B43.
	 */
	private static final int[][] SP_RODS_DATA = {
		{ 11, 15, SP_PRUT_H_001, SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001, },
		{ 20, 24, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002, },
		{ 29, 33, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003, },
		{ 38, 42, SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004, },
		};

	/**
	 * Declared after SP_RODS_DATA. Static initialisers run in text order, but the table reads none
	 * of these two values, so the order has no effect.
	 */
	protected static float DISKS_STRIDE = 9.0f;
	protected static final int DISKS_MAXNUM = 4;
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
