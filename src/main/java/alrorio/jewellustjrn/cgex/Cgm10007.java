/*
 * Configures a small chest board with three PRUT_H rows, whose named ids run from 120 to 154 with
 * no gaps. onRestartGame hands SP_RODS_DATA to initRods. leafProcess forwards deltaTime with flare
 * ids 153 and 154 and group 119 to leafProcessSeffSunduk. handle returns false without reading the
 * touch event.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10007 extends CgedPrisonedTreasure {
    protected static float DISKS_STRIDE = 9.f;

    protected static final int DISKS_MAXNUM = 4;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG02 = 1002;

    public static final int SP_1SUNDUK 	= 120 ;
    public static final int SP_GOLDCOIN001 	= 121;
    public static final int SP_GOLDCOIN002 	= 122;
    public static final int SP_GOLDCOIN003 	= 123;
    public static final int SP_PRUT_H_001 		= 124;
    public static final int SP_GOLDCOIN 		= 125;
    /**
     * Within each suffix, the B ids rise in the order B41, B43, B31, B33, B21, B23, B11, B13. The
     * table instead lists them as B11, B21, B31, B41, B13, B23, B33, B43.
     */
    public static final int SP_B41_001		= 126;
    public static final int SP_B43_001				= 127;    
    public static final int SP_B31_001		= 128;
    public static final int SP_B33_001			= 129;
    public static final int SP_B21_001		= 130;
    public static final int SP_B23_001				= 131;
    public static final int SP_B11_001		= 132;
    public static final int SP_B13_001				= 133;
    public static final int SP_GF_ROOT 		= 134;
    public static final int SP_PRUT_H_002 		= 135;
    public static final int SP_B41_002		= 136;
    public static final int SP_B43_002				= 137;    
    public static final int SP_B31_002		= 138;
    public static final int SP_B33_002	= 139;
    public static final int SP_B21_002		= 140;
    public static final int SP_B23_002	= 141;
    public static final int SP_B11_002		= 142;
    public static final int SP_B13_002	= 143;
    public static final int SP_PRUT_H_003 		= 144;
    public static final int SP_B41_003		= 145;
    public static final int SP_B43_003				= 146;    
    public static final int SP_B31_003		= 147;
    public static final int SP_B33_003			= 148;
    public static final int SP_B21_003		= 149;
    public static final int SP_B23_003				= 150;
    public static final int SP_B11_003		= 151;
    public static final int SP_B13_003				= 152;
    public static final int SP_CHESTFLARE001	= 153;
    public static final int SP_CHESTFLARE002	= 154;
    
    
    public static final int GRP_SUNDUK = 119;
    
    private final int[] SP_FLARES = {SP_CHESTFLARE001,SP_CHESTFLARE002};

    /**
     * Row 2,6,124 is SP_PRUT_H_001 followed by 132, 130, 128, 126 and then 133, 131, 129, 127. The
     * next rows repeat this layout for suffixes 002 and 003, with first numbers 2, 11, 20 and each
     * second number four higher.
     */
    private final static int[][] SP_RODS_DATA = new int[][]
        {
                {2,6,  	 124, 132, 130, 128, 126, 133, 131, 129, 127},
                {11,15,  	 135, 142, 140, 138, 136, 143, 141, 139, 137},
                {20,24,  	 144, 151, 149, 147, 145, 152, 150, 148, 146}
        };

    @Override
    public boolean handle(InputQueue.TouchEvent te) {

        return false;
    }

    @Override
    protected void leafProcess(float deltaTime) {
        leafProcessSeffSunduk(deltaTime, SP_FLARES, GRP_SUNDUK);
    }

    @Override
    public void onRestartGame() {
        initRods(SP_RODS_DATA);
    }


}
