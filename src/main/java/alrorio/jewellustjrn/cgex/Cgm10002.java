/*
 * Sets up one chest board by handing fixed integer tables to its base class. onRestartGame passes
 * SP_RODS_DATA to initRods. Each frame, leafProcess forwards the time step, the two chest-flare
 * ids and the GRP_SUNDUK group to leafProcessSeffSunduk. The SP_ constants name single ids, but
 * the table repeats their values as literals, so editing a constant alone does not change what
 * initRods receives. Touch input plays no part, since handle returns false for every event.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10002	 extends CgedPrisonedTreasure{
	protected static final int DISKS_MAXNUM = 4;
	protected static float  DISKS_STRIDE = 9.f;
	protected static final int LTC = 21;
	
	/**
	 * Evaluates to 1002, the value the other boards write as a plain literal.
	 */
	public static final int UID_SP_CGBG02			= 1000+02;

	public static final int SP_1SUNDUK 		= 130 ;

	public static final int SP_GOLDCOIN001 	= 131;
	public static final int SP_GOLDCOIN002 	= 132;
	public static final int SP_GOLDCOIN003 	= 133;
	public static final int SP_GOLDCOIN 		= 135;

	
	
	/**
	 * These SP_Bxy_nnn and SP_PRUT_* values are the ones placed in SP_RODS_DATA. For example,
	 * SP_B11_001 is 142, the fourth entry of the row that starts 20,24,134.
	 */
	public static final int SP_B11_001		= 142;
	public static final int SP_B11_002		= 179;
	public static final int SP_B11_003		= 188;
	public static final int SP_B11_004		= 152;
	public static final int SP_PRUT_V_001 		= 154;
	public static final int SP_PRUT_V_002 		= 190;
	public static final int SP_PRUT_V_003 		= 163;
	public static final int SP_PRUT_H_001 		= 134;
	public static final int SP_PRUT_H_002 		= 172;
	public static final int SP_PRUT_H_003 		= 181;
	public static final int SP_PRUT_H_004 		= 144;
	public static final int SP_B12_001		= 161;
	public static final int SP_B12_002		= 197;
	public static final int SP_B12_003		= 170;
	public static final int SP_B13_001		= 143;
	public static final int SP_B13_002		= 180;
	public static final int SP_B13_003		= 189;
	public static final int SP_B13_004		= 153;
	public static final int SP_B14_001		= 162;
	public static final int SP_B14_002		= 198;
	public static final int SP_B14_003		= 171;
	public static final int SP_B21_001		= 140;
	public static final int SP_B21_002		= 177;
	public static final int SP_B21_003		= 186;
	public static final int SP_B21_004		= 150;
	public static final int SP_B22_001		= 159;
	public static final int SP_B22_002		= 195;
	public static final int SP_B22_003		= 168;
	public static final int SP_B23_001		= 141;
	public static final int SP_B23_002		= 178;
	public static final int SP_B23_003		= 187;
	public static final int SP_B23_004		= 151;
	public static final int SP_B24_001		= 160;
	public static final int SP_B24_002		= 196;
	public static final int SP_B24_003		= 169;
	public static final int SP_B31_001		= 138;
	public static final int SP_B31_002		= 175;
	public static final int SP_B31_003		= 184;
	public static final int SP_B31_004		= 148;
	public static final int SP_B32_001		= 157;
	public static final int SP_B32_002		= 193;
	public static final int SP_B32_003		= 166;
	public static final int SP_B33_001		= 139;
	public static final int SP_B33_002		= 176;
	public static final int SP_B33_003		= 185;
	public static final int SP_B33_004		= 149;
	public static final int SP_B34_001		= 158;
	public static final int SP_B34_002		= 194;
	public static final int SP_B34_003		= 167;
	public static final int SP_B41_001		= 136;
	public static final int SP_B41_002		= 173;
	public static final int SP_B41_003		= 182;
	public static final int SP_B41_004		= 146;
	public static final int SP_B42_001		= 155;
	public static final int SP_B42_002		= 191;
	public static final int SP_B42_003		= 164;
	public static final int SP_B43_001		= 137;
	public static final int SP_B43_002		= 174;
	public static final int SP_B43_003		= 183;
	public static final int SP_B43_004		= 147;
	public static final int SP_B44_001		= 156;
	public static final int SP_B44_002		= 192;
	public static final int SP_B44_003		= 165;

	/**
	 * Seven rows, three PRUT_V then four PRUT_H, each with two leading numbers followed by nine
	 * ids. Row 20,24,134 continues as SP_PRUT_H_001, then SP_B11_001, SP_B21_001, SP_B31_001,
	 * SP_B41_001, then SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001. PRUT_V rows use the B?2 and
	 * B?4 ids in the same order. The second leading number is the first plus 45 in PRUT_V rows and
	 * plus 4 in PRUT_H rows.
	 */
	private static final int[][] SP_RODS_DATA = {{12,57,154,161,159,157,155,162,160,158,156}, {13,58,190, 197, 195, 193, 191, 198, 196, 194, 192}
	, {14,59,163, 170, 168, 166, 164, 171, 169, 167, 165}, {20,24,134, 142, 140, 138, 136, 143, 141, 139, 137},
	{29,33,172, 179, 177, 175, 173, 180, 178, 176, 174}, {38,42,181, 188, 186, 184, 182, 189, 187, 185, 183},
	{47,51,144, 152, 150, 148, 146, 153, 151, 149, 147}};

	public static final int SP_GF_ROOT = 145;

	public static final int SP_CHESTFLARE001	= 199;
	public static final int SP_CHESTFLARE002	= 200;
	/**
	 * An instance field, so each board holds its own two-entry array, passed in the order 199,
	 * 200.
	 */
	private final int[] SP_FLARES = {SP_CHESTFLARE001,SP_CHESTFLARE002};
	/**
	 * One below SP_1SUNDUK (130).
	 */
	public static final int GRP_SUNDUK = 129;
	public static final int UID_SP_GF_ROOT = 4000;

	
	
    /**
     * Returns false without reading the event.
     */
    @Override
    public boolean handle(InputQueue.TouchEvent te) {

        return false;
    }
    
	@Override
	protected void leafProcess(float dt)
	{
        leafProcessSeffSunduk(dt,SP_FLARES,GRP_SUNDUK);
	}

    @Override
    public void onRestartGame() {
        // The table is static, so every restart and every instance passes the same array object.
        initRods(SP_RODS_DATA);
	}

}
