/*
 * Configures one board of the CgedPrisonedTreasure type by supplying numeric ids and a rod table
 * to inherited routines. On each step, leafProcess hands the two flare ids and GRP_SUNDUK to
 * leafProcessSeffSunduk. On restart, onRestartGame passes SP_RODS_DATA to initRods, so that table
 * is the state the board is rebuilt from. Touch input is not read here.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm10050 extends CgedPrisonedTreasure
{
	/**
	 * UID_ values sit in a range of their own, apart from the consecutive SP_ and GRP_ ids that
	 * the rod table and flare array repeat as literals.
	 */
	public static final int UID_SP_GF_ROOT = 4000;
	public static final int UID_SP_CGBG02 = 1002;
	public static final int GRP_SUNDUK = 129;
	public static final int SP_1SUNDUK = 130;
	public static final int SP_GOLDCOIN001 = 131;
	public static final int SP_GOLDCOIN002 = 132;
	public static final int SP_GOLDCOIN003 = 133;
	public static final int SP_GOLDCOIN = 134;
	public static final int SP_GF_ROOT = 135;
	/**
	 * Each SP_PRUT_ id is followed by eight SP_B ids sharing its suffix. SP_RODS_DATA copies these
	 * numbers as literals, so renumbering a constant here means editing the matching table row by
	 * hand.
	 */
	public static final int SP_PRUT_V_001 = 136;
	public static final int SP_B42_001 = 137;
	public static final int SP_B44_001 = 138;
	public static final int SP_B32_001 = 139;
	public static final int SP_B34_001 = 140;
	public static final int SP_B22_001 = 141;
	public static final int SP_B24_001 = 142;
	public static final int SP_B12_001 = 143;
	public static final int SP_B14_001 = 144;
	public static final int SP_PRUT_V_003 = 145;
	public static final int SP_B42_003 = 146;
	public static final int SP_B44_003 = 147;
	public static final int SP_B32_003 = 148;
	public static final int SP_B34_003 = 149;
	public static final int SP_B22_003 = 150;
	public static final int SP_B24_003 = 151;
	public static final int SP_B12_003 = 152;
	public static final int SP_B14_003 = 153;
	public static final int SP_PRUT_H_002 = 154;
	public static final int SP_B41_002 = 155;
	public static final int SP_B43_002 = 156;
	public static final int SP_B31_002 = 157;
	public static final int SP_B33_002 = 158;
	public static final int SP_B21_002 = 159;
	public static final int SP_B23_002 = 160;
	public static final int SP_B11_002 = 161;
	public static final int SP_B13_002 = 162;
	public static final int SP_PRUT_H_003 = 163;
	public static final int SP_B41_003 = 164;
	public static final int SP_B43_003 = 165;
	public static final int SP_B31_003 = 166;
	public static final int SP_B33_003 = 167;
	public static final int SP_B21_003 = 168;
	public static final int SP_B23_003 = 169;
	public static final int SP_B11_003 = 170;
	public static final int SP_B13_003 = 171;
	public static final int SP_PRUT_V_002 = 172;
	public static final int SP_B42_002 = 173;
	public static final int SP_B44_002 = 174;
	public static final int SP_B32_002 = 175;
	public static final int SP_B34_002 = 176;
	public static final int SP_B22_002 = 177;
	public static final int SP_B24_002 = 178;
	public static final int SP_B12_002 = 179;
	public static final int SP_B14_002 = 180;
	/**
	 * SP_FLARES below holds these same two values.
	 */
	public static final int SP_CHESTFLARE001 = 181;
	public static final int SP_CHESTFLARE002 = 182;

	/**
	 * Each rod row carries two groups of four SP_B ids, the same count as this value.
	 */
	protected static final int DISKS_MAXNUM = 4;
	protected static float DISKS_STRIDE = 9;

	//The first index is vertical rod
	private static final int[][]SP_RODS_DATA = {
		{12, 57, 136, 143, 141, 139, 137, 144, 142, 140, 138},
		{13, 58, 172, 179, 177, 175, 173, 180, 178, 176, 174},
		{14, 59, 145, 152, 150, 148, 146, 153, 151, 149, 147},
		{29, 33, 154, 161, 159, 157, 155, 162, 160, 158, 156},
		{38, 42, 163, 170, 168, 166, 164, 171, 169, 167, 165}
	};

	/**
	 * Passed on every leafProcess call rather than kept by the base class, so changing it here
	 * changes which sprites leafProcessSeffSunduk receives.
	 */
	private final int SP_FLARES[] = {181, 182};

	@Override protected void leafProcess(float delta)
	{
		// The step delta is forwarded unchanged together with the SP_CHESTFLARE ids and
		// GRP_SUNDUK.
		leafProcessSeffSunduk(delta, SP_FLARES, GRP_SUNDUK);
	}

	@Override public void onRestartGame()
	{
		// A row is two leading values, then the rod's SP_PRUT_ id, then its B12, B22, B32, B42
		// ids, then B14 through B44. Horizontal rows use B?1 and B?3 instead. For example, row
		// {29, 33, 154, 161, ...} starts with SP_PRUT_H_002 = 154 and SP_B11_002 = 161. Rows run
		// V_001, V_002, V_003, H_002, H_003, not in id order.
		initRods(SP_RODS_DATA);
	}

	@Override public boolean handle(app.sync.InputQueue.TouchEvent ev)
	{
		// Every touch event gets false without being examined.
		return false;
	}
}//class
