/*
 * Gives the behaviour inherited from CgedPrisonedTreasure this scene's numeric sprite and group
 * ids. Each frame, leafProcess passes the frame time, two chest flare ids and the chest group id
 * to the inherited leafProcessSeffSunduk. Each restart, onRestartGame hands the six-row rod table
 * to initRods. init writes 300 into the shared LevelData.state.volume. handle turns down every
 * touch event, so input and drawing are left to the inherited code.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;
import game.jewellustjrn.LevelData;

public class Cgm10014 extends CgedPrisonedTreasure
{
	/**
	 * Chest group id that leafProcess passes on every frame. The same name holds a different
	 * number in each scene class here, so ids must not be copied from one class to another.
	 */
	public static final int GRP_SUNDUK = 145;
	
	public static final int SP_ACCUM_BASE = 136;
	public static final int SP_ACCUM_GLOW = 137;
	public static final int GRP_ACCUMULATOR = 135;
	public static final int UID_GRP_ACCUMULATOR = 3001;
	public static final int UID_SP_ACCUM_BASE = 500;
	public static final int UID_SP_ACCUM_GLOW = 501;
	public static final int SP_FLARE_BLUE = 138;
	public static final int UID_SP_FLARE_BLUE = 502;
	
	public static final int SP_WPN1_03FLARESTAR = 143;
	public static final int SP_WPN1_03FLARESTAR001 = 144;
	
	public static final int SP_LGT_HORIZ001 = 141;
	public static final int SP_LGT_HORIZ002 = 142;
	public static final int SP_LGT_GLOW = 140;
	
	public static final int SP_GOLDCOIN001 = 147;
	public static final int SP_GOLDCOIN002 = 148;
	public static final int SP_GOLDCOIN003 = 149;
	public static final int SP_1SUNDUK = 146;
	public static final int SP_CHESTFLARE001 = 205;
	public static final int SP_CHESTFLARE002 = 206;
	/**
	 * An instance field, so each object builds its own two-element array. The flare ids are passed
	 * in this order, 205 then 206.
	 */
	private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002, };
	
	
	public static final int SP_GF_ROOT = 160;
	public static final int UID_SP_CGBG02 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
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
	
	public static final int SP_PRUT_H_002 = 187;
	public static final int SP_B41_002 = 188;
	public static final int SP_B43_002 = 189;
	public static final int SP_B31_002 = 190;
	public static final int SP_B33_002 = 191;
	public static final int SP_B21_002 = 192;
	public static final int SP_B23_002 = 193;
	public static final int SP_B11_002 = 194;
	public static final int SP_B13_002 = 195;
	public static final int SP_PRUT_H_003 = 196;
	public static final int SP_B41_003 = 197;
	public static final int SP_B43_003 = 198;
	public static final int SP_B31_003 = 199;
	public static final int SP_B33_003 = 200;
	public static final int SP_B21_003 = 201;
	public static final int SP_B23_003 = 202;
	public static final int SP_B11_003 = 203;
	public static final int SP_B13_003 = 204;
	public static final int SP_PRUT_V_001 = 169;
	public static final int SP_B31_004 = 163;
	public static final int SP_B33_004 = 164;
	public static final int SP_B21_004 = 165;
	public static final int SP_B23_004 = 166;
	public static final int SP_B11_004 = 167;
	public static final int SP_B41_004 = 161;
	public static final int SP_B43_004 = 162;
	public static final int SP_B12_001 = 176;
	public static final int SP_B14_001 = 177;
	public static final int SP_PRUT_V_003 = 178;
	public static final int SP_B12_003 = 185;
	public static final int SP_B14_003 = 186;
	public static final int SP_B42_001 = 170;
	public static final int SP_B44_001 = 171;
	public static final int SP_B32_001 = 172;
	public static final int SP_B34_001 = 173;
	public static final int SP_B22_001 = 174;
	public static final int SP_B24_001 = 175;
	
	public static final int SP_B42_003 = 179;
	public static final int SP_B44_003 = 180;
	public static final int SP_B32_003 = 181;
	public static final int SP_B34_003 = 182;
	public static final int SP_B22_003 = 183;
	public static final int SP_B24_003 = 184;
	public static final int SP_B13_004 = 168;
	
	/**
	 * Static but not final, so one assignment anywhere changes the value for every instance of
	 * this class.
	 */
	protected static float DISKS_STRIDE = 9.0f;
	protected static final int DISKS_MAXNUM = 4;
	
	@Override
	public boolean handle(InputQueue.TouchEvent event)
	{
		// Reports every touch event as not handled here, whatever its kind or position.
		return false;
	}

	
	private static final int RDCB = 18;
	
	public static final int GREFF_DISCHARGE = 139;
	public static final int UID_GREFF_DISCHARGE = 3002;
	
	/**
	 * Rod table passed to initRods. Each row holds two leading numbers, a rod sprite id and eight
	 * more ids in two runs of four (B1x to B4x). The two vertical rows pair 30 with 75 and 32 with
	 * 77, a gap of 45. The four horizontal rows start at 38, 47, 56 and 65, stepping by 9, and
	 * each pairs its start with start plus 4, e.g. 38 and 42. The array is static and its rows are
	 * mutable, so every instance shares any change.
	 */
	private static final int[][] SP_RODS_DATA =
	{
		{ 30, 75, SP_PRUT_V_001, SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001 },
		{ 32, 77, SP_PRUT_V_003, SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003 },
		{ 38, 42, SP_PRUT_H_001, SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001 },
		{ 47, 51, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
		{ 56, 60, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003 },
		{ 65, 69, SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004 },
	};

	@Override
	protected void leafProcess(float dt)
	{
		// dt is passed straight through; this class keeps no per-frame state of its own.
		leafProcessSeffSunduk(dt, SP_FLARES, GRP_SUNDUK);
	}
	
	@Override
	public void init()
	{
		// Overwrites any earlier volume with the fixed 300 each time init runs.
		LevelData.state.volume = 300;
	}
	
	@Override
	public void onRestartGame()
	{
		// The same static table goes to initRods on every restart, so each restart gets identical
		// input.
		initRods(SP_RODS_DATA);
	}
}
