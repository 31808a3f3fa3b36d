/*
 * Sets up a six-rod CgedPrisonedTreasure board that also overrides init to write a game setting.
 * init stores 300 into the static LevelData.state.volume. Each step, leafProcess passes the delta,
 * the flare ids and GRP_SUNDUK to leafProcessSeffSunduk. onRestartGame rebuilds the rods from
 * SP_RODS_DATA via initRods. The rod table covers vertical rods V_001 and V_003 and horizontal
 * rods H_001 to H_004. handle returns false for every touch.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm10052 extends CgedPrisonedTreasure
{
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_CGBG02 = 1002;
	/**
	 * Each accumulator-related SP_ or GRP_ id is paired with a UID_ constant declared beside it.
	 * Those UID_ values do not follow the consecutive SP_ numbering.
	 */
	public static final int GRP_ACCUMULATOR = 135;
	public static final int SP_ACCUM_BASE = 136;
	public static final int UID_GRP_ACCUMULATOR = 3001;
	public static final int UID_SP_ACCUM_BASE = 500;
	public static final int SP_ACCUM_GLOW = 137;
	public static final int UID_SP_ACCUM_GLOW = 501;
	public static final int SP_FLARE_BLUE = 138;
	public static final int UID_SP_FLARE_BLUE = 502;
	public static final int GREFF_DISCHARGE = 139;
	public static final int UID_GREFF_DISCHARGE = 3002;
	public static final int SP_LGT_GLOW = 140;
	public static final int SP_LGT_HORIZ001 = 141;
	public static final int SP_LGT_HORIZ002 = 142;
	public static final int SP_WPN1_03FLARESTAR = 143;
	public static final int SP_WPN1_03FLARESTAR001 = 144;
	/**
	 * Sunduk ids start at 145 here because the accumulator and glow ids take 135 to 144. The rod
	 * table's literals begin at 150 accordingly.
	 */
	public static final int GRP_SUNDUK = 145;
	public static final int SP_1SUNDUK = 146;
	public static final int SP_GOLDCOIN001 = 147;
	public static final int SP_GOLDCOIN002 = 148;
	public static final int SP_GOLDCOIN003 = 149;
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
	/**
	 * SP_GF_ROOT takes 160 right after SP_PRUT_H_004 = 159, so that rod's SP_B ids run 161 to 168.
	 */
	public static final int SP_GF_ROOT = 160;
	public static final int SP_B41_004 = 161;
	public static final int SP_B43_004 = 162;
	public static final int SP_B31_004 = 163;
	public static final int SP_B33_004 = 164;
	public static final int SP_B21_004 = 165;
	public static final int SP_B23_004 = 166;
	public static final int SP_B11_004 = 167;
	public static final int SP_B13_004 = 168;
	public static final int SP_PRUT_V_001 = 169;
	public static final int SP_B42_001 = 170;
	public static final int SP_B44_001 = 171;
	public static final int SP_B32_001 = 172;
	public static final int SP_B34_001 = 173;
	public static final int SP_B22_001 = 174;
	public static final int SP_B24_001 = 175;
	public static final int SP_B12_001 = 176;
	public static final int SP_B14_001 = 177;
	public static final int SP_PRUT_V_003 = 178;
	public static final int SP_B42_003 = 179;
	public static final int SP_B44_003 = 180;
	public static final int SP_B32_003 = 181;
	public static final int SP_B34_003 = 182;
	public static final int SP_B22_003 = 183;
	public static final int SP_B24_003 = 184;
	public static final int SP_B12_003 = 185;
	public static final int SP_B14_003 = 186;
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
	public static final int SP_CHESTFLARE001 = 205;
	public static final int SP_CHESTFLARE002 = 206;

	/**
	 * Equal to the size of each of the two four-id SP_B groups in a rod row.
	 */
	protected static final int DISKS_MAXNUM = 4;
	protected static float DISKS_STRIDE = 9;
	private static final int RDCB = 18;

	/** Set to specific game config setting, see {@link game.jewellustjrn.LevelData.GameConfig} . */
	@Override public void init()
	{
		// The value goes into the static LevelData.state rather than into this object, so it
		// remains there until other code writes the field.
		game.jewellustjrn.LevelData.state.volume = 300;
	}

	//The first index is vertical rod
	private static final int[][]SP_RODS_DATA = {
		{30, 75, 169, 176, 174, 172, 170, 177, 175, 173, 171},
		{32, 77, 178, 185, 183, 181, 179, 186, 184, 182, 180},
		{38, 42, 150, 157, 155, 153, 151, 158, 156, 154, 152},
		{47, 51, 187, 194, 192, 190, 188, 195, 193, 191, 189},
		{56, 60, 196, 203, 201, 199, 197, 204, 202, 200, 198},
		{65, 69, 159, 167, 165, 163, 161, 168, 166, 164, 162}
	};

	/**
	 * Carries the SP_CHESTFLARE001 and SP_CHESTFLARE002 ids; both must change together with those
	 * constants.
	 */
	private final int SP_FLARES[] = {205, 206};

	@Override protected void leafProcess(float delta)
	{
		// Called with the step delta; the flare array and group id stay the same on every call.
		leafProcessSeffSunduk(delta, SP_FLARES, GRP_SUNDUK);
	}

	@Override public void onRestartGame()
	{
		// Six rows in order V_001, V_003, H_001, H_002, H_003, H_004, with no SP_PRUT_V_002 row.
		// Each row is two leading values, the SP_PRUT_ id, then eight SP_B ids. For example, {65,
		// 69, 159, 167, ...} is SP_PRUT_H_004 followed by SP_B11_004 = 167.
		initRods(SP_RODS_DATA);
	}

	@Override public boolean handle(app.sync.InputQueue.TouchEvent ev)
	{
		// Every touch event gets false, whatever its contents.
		return false;
	}
}//class
