/*
 * Sets up a seven-rod variant of the CgedPrisonedTreasure board. It holds sprite and group ids
 * plus a rod table, and drives inherited routines with them. leafProcess forwards each step's
 * delta with the flare ids and GRP_SUNDUK to leafProcessSeffSunduk. onRestartGame rebuilds the
 * rods from SP_RODS_DATA through initRods. The table lists three vertical rods and four horizontal
 * ones, H_001 to H_004. handle returns false for every touch.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm10051 extends CgedPrisonedTreasure
{
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_CGBG02 = 1002;
	public static final int GRP_SUNDUK = 130;
	public static final int SP_1SUNDUK = 131;
	public static final int SP_GOLDCOIN001 = 132;
	public static final int SP_GOLDCOIN002 = 133;
	public static final int SP_GOLDCOIN003 = 134;
	/**
	 * SP_GOLDCOIN = 136 sits between this id and SP_B41_001, so the H_001 row reads 135 and then
	 * 143 for SP_B11_001. Ids in a row cannot be computed by adding offsets to the SP_PRUT_ id.
	 */
	public static final int SP_PRUT_H_001 = 135;
	public static final int SP_GOLDCOIN = 136;
	public static final int SP_B41_001 = 137;
	public static final int SP_B43_001 = 138;
	public static final int SP_B31_001 = 139;
	public static final int SP_B33_001 = 140;
	public static final int SP_B21_001 = 141;
	public static final int SP_B23_001 = 142;
	public static final int SP_B11_001 = 143;
	public static final int SP_B13_001 = 144;
	public static final int SP_PRUT_H_004 = 145;
	/**
	 * SP_GF_ROOT breaks the run after SP_PRUT_H_004 = 145, so that rod's SP_B ids start at 147
	 * rather than 146.
	 */
	public static final int SP_GF_ROOT = 146;
	public static final int SP_B41_004 = 147;
	public static final int SP_B43_004 = 148;
	public static final int SP_B31_004 = 149;
	public static final int SP_B33_004 = 150;
	public static final int SP_B21_004 = 151;
	public static final int SP_B23_004 = 152;
	public static final int SP_B11_004 = 153;
	public static final int SP_B13_004 = 154;
	public static final int SP_PRUT_V_001 = 155;
	public static final int SP_B42_001 = 156;
	public static final int SP_B44_001 = 157;
	public static final int SP_B32_001 = 158;
	public static final int SP_B34_001 = 159;
	public static final int SP_B22_001 = 160;
	public static final int SP_B24_001 = 161;
	public static final int SP_B12_001 = 162;
	public static final int SP_B14_001 = 163;
	public static final int SP_PRUT_V_003 = 164;
	public static final int SP_B42_003 = 165;
	public static final int SP_B44_003 = 166;
	public static final int SP_B32_003 = 167;
	public static final int SP_B34_003 = 168;
	public static final int SP_B22_003 = 169;
	public static final int SP_B24_003 = 170;
	public static final int SP_B12_003 = 171;
	public static final int SP_B14_003 = 172;
	public static final int SP_PRUT_H_002 = 173;
	public static final int SP_B41_002 = 174;
	public static final int SP_B43_002 = 175;
	public static final int SP_B31_002 = 176;
	public static final int SP_B33_002 = 177;
	public static final int SP_B21_002 = 178;
	public static final int SP_B23_002 = 179;
	public static final int SP_B11_002 = 180;
	public static final int SP_B13_002 = 181;
	public static final int SP_PRUT_H_003 = 182;
	public static final int SP_B41_003 = 183;
	public static final int SP_B43_003 = 184;
	public static final int SP_B31_003 = 185;
	public static final int SP_B33_003 = 186;
	public static final int SP_B21_003 = 187;
	public static final int SP_B23_003 = 188;
	public static final int SP_B11_003 = 189;
	public static final int SP_B13_003 = 190;
	public static final int SP_PRUT_V_002 = 191;
	public static final int SP_B42_002 = 192;
	public static final int SP_B44_002 = 193;
	public static final int SP_B32_002 = 194;
	public static final int SP_B34_002 = 195;
	public static final int SP_B22_002 = 196;
	public static final int SP_B24_002 = 197;
	public static final int SP_B12_002 = 198;
	public static final int SP_B14_002 = 199;
	public static final int SP_CHESTFLARE001 = 200;
	public static final int SP_CHESTFLARE002 = 201;

	/**
	 * Matches the four SP_B ids in each of the two groups a rod row carries.
	 */
	protected static final int DISKS_MAXNUM = 4;
	protected static float DISKS_STRIDE = 9;

	//The first index is vertical rod
	private static final int[][]SP_RODS_DATA = {
		{12, 57, 155, 162, 160, 158, 156, 163, 161, 159, 157},
		{13, 58, 191, 198, 196, 194, 192, 199, 197, 195, 193},
		{14, 59, 164, 171, 169, 167, 165, 172, 170, 168, 166},
		{20, 24, 135, 143, 141, 139, 137, 144, 142, 140, 138},
		{29, 33, 173, 180, 178, 176, 174, 181, 179, 177, 175},
		{38, 42, 182, 189, 187, 185, 183, 190, 188, 186, 184},
		{47, 51, 145, 153, 151, 149, 147, 154, 152, 150, 148}
	};

	/**
	 * Same numbers as SP_CHESTFLARE001 and SP_CHESTFLARE002. Keep them in step if those ids
	 * change.
	 */
	private final int SP_FLARES[] = {200, 201};

	@Override protected void leafProcess(float delta)
	{
		// Only the delta varies between calls; the flare ids and group id are fixed for this
		// board.
		leafProcessSeffSunduk(delta, SP_FLARES, GRP_SUNDUK);
	}

	@Override public void onRestartGame()
	{
		// Rows run V_001, V_002, V_003, H_001, H_002, H_003, H_004. After two leading values, each
		// row lists the SP_PRUT_ id, then the SP_B ids ordered by first digit 1 to 4. Vertical
		// rods list their ?2 ids then their ?4 ids, horizontal rods their ?1 then ?3 ids. For
		// example, {20, 24, 135, 143, ...} is SP_PRUT_H_001 followed by SP_B11_001.
		initRods(SP_RODS_DATA);
	}

	@Override public boolean handle(app.sync.InputQueue.TouchEvent ev)
	{
		// Returns false for every event; nothing about the event is read.
		return false;
	}
}//class
