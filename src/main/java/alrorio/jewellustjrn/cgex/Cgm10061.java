/*
 * Configures a horizontal-only rod scene for CgedPrisonedTreasure. Each restart passes
 * SP_RODS_DATA to initRods, and each leafProcess tick forwards ltc, the two chest-flare ids and
 * GRP_SUNDUK to leafProcessSeffSunduk; touches are never claimed.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10061 extends CgedPrisonedTreasure {
    protected static final int DISKS_MAXNUM = 4;
    /**
     * A writable static, so any change reaches every instance.
     */
    protected static float DISKS_STRIDE = 9;
	
	public static final int GRP_SUNDUK                   = 133;
    /**
     * Not the ltc that leafProcess receives and forwards.
     */
    protected static final int LTC                       = 30;
    
    public static final int SP_1SUNDUK                   = 134;
    public static final int SP_GOLDCOIN001               = 135;
    public static final int SP_GOLDCOIN002               = 136;
    public static final int SP_GOLDCOIN003               = 137;
    public static final int SP_PRUT_H_004                = 138;
    /**
     * SP_GF_ROOT is 132, one below GRP_SUNDUK, so the run from 132 to 166 starts with it despite
     * its place in the declarations.
     */
    public static final int SP_GF_ROOT                   = 132;

    public static final int SP_B41_004                   = 139;
    public static final int SP_B43_004                   = 140;
    public static final int SP_B31_004                   = 141;
    public static final int SP_B33_004                   = 142;
    public static final int SP_B21_004                   = 143;
    public static final int SP_B23_004                   = 144;
    public static final int SP_B11_004                   = 145;
    public static final int SP_B13_004                   = 146;
    /**
     * Only horizontal rods 002, 003 and 004 exist here; SP_PRUT_H_004 (138) is declared first even
     * though its table row is last.
     */
    public static final int SP_PRUT_H_002                = 147;
    public static final int SP_B41_002                   = 148;
    public static final int SP_B43_002                   = 149;
    public static final int SP_B31_002                   = 150;
    public static final int SP_B33_002                   = 151;
    public static final int SP_B21_002                   = 152;
    public static final int SP_B23_002                   = 153;
    public static final int SP_B11_002                   = 154;
    public static final int SP_B13_002                   = 155;
    public static final int SP_PRUT_H_003                = 156;
    public static final int SP_B41_003                   = 157;
    public static final int SP_B43_003                   = 158;
    public static final int SP_B31_003                   = 159;
    public static final int SP_B33_003                   = 160;
    public static final int SP_B21_003                   = 161;
    public static final int SP_B23_003                   = 162;
    public static final int SP_B11_003                   = 163;
    public static final int SP_B13_003                   = 164;
    
    public static final int SP_CHESTFLARE001             = 165;
    public static final int SP_CHESTFLARE002             = 166;

    public static final int UID_SP_CGBG02                = 1002;
    public static final int UID_SP_GF_ROOT               = 4000;

    /**
     * Rows are ordered 002, 003, 004 regardless of declaration order. Each pair differs by 4, and
     * the first ints step by 9 (38, 47, 56). After the PRUT_H id, the B ids follow the order B11,
     * B21, B31, B41, B13, B23, B33, B43.
     */
    private static final int[][] SP_RODS_DATA = {
        // horizontal only
        { 38, 42, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
        { 47, 51, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003 },
        { 56, 60, SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004 },
    };

    private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

    @Override
    public boolean handle( InputQueue.TouchEvent event ) {
        // False for every event, so this scene handles no touches.
        return false;
    }

    @Override
    protected void leafProcess( float ltc ) {
		leafProcessSeffSunduk(ltc, SP_FLARES, GRP_SUNDUK);
    }

	@Override 
	public void onRestartGame() {
		initRods( SP_RODS_DATA );
	}
}
