/*
 * Sets up a three-row chest board. onRestartGame hands the static SP_RODS_DATA to initRods. Each
 * frame, leafProcess forwards deltaTime with flare ids 160 and 161 and group 126 to
 * leafProcessSeffSunduk. handle returns false for any touch event.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10006 extends CgedPrisonedTreasure {
    protected static float DISKS_STRIDE = 9.f;

    protected static final int DISKS_MAXNUM = 4;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG02 = 1002;
    public static final int SP_GOLDCOIN001 = 128;
    public static final int SP_GOLDCOIN002 = 129;
    public static final int SP_GOLDCOIN003 = 130;
    public static final int SP_PRUT_H_004 = 132;
    public static final int SP_GOLDCOIN = 131;
    public static final int SP_PRUT_H_002 = 142;
    public static final int SP_PRUT_H_003 = 151;
    public static final int SP_1SUNDUK = 127;
    public static final int SP_CHESTFLARE001 = 160;
    public static final int SP_CHESTFLARE002 = 161;
    public static final int SP_GF_ROOT = 133;
    public static final int SP_B21_002 = 147;
    public static final int SP_B11_002 = 149;
    public static final int SP_B21_003 = 156;
    
    public static final int SP_B11_003 = 158;
    public static final int SP_B31_002 = 145;
    public static final int SP_B13_002 = 150;
    public static final int SP_B31_004 = 136;
    public static final int SP_B21_004 = 138;
    public static final int SP_B33_002 = 146;
    public static final int SP_B33_003 = 155;
    public static final int SP_B31_003 = 154;
    public static final int SP_B13_003 = 159;
    public static final int SP_B23_003 = 157;
    public static final int SP_B41_002 = 143;
    public static final int SP_B43_002 = 144;
    public static final int SP_B41_003 = 152;
    public static final int SP_B23_002 = 148;
    public static final int SP_B43_003 = 153;
    public static final int SP_B33_004 = 137;
    public static final int SP_B13_004 = 141;
    public static final int SP_B41_004 = 134;
    public static final int SP_B43_004 = 135;
    public static final int SP_B11_004 = 140;
    public static final int SP_B23_004 = 139;

    public static final int GRP_SUNDUK = 126;
    
    /**
     * Per-instance array holding 160 then 161.
     */
    private final int[] SP_FLARES = {SP_CHESTFLARE001,SP_CHESTFLARE002};

    /**
     * All three rows are PRUT_H rows, for suffixes 002, 003 and 004; there is no 001 row. After
     * two leading numbers, each row lists the PRUT_H id and then the B11, B21, B31, B41, B13, B23,
     * B33, B43 ids of that suffix. So row 56,60,142 continues 149, 147, 145, 143, 150, 148, 146,
     * 144. The first numbers step by 9, and each second number is the first plus 4.
     */
    private final static int[][] SP_RODS_DATA = new int[][]
            {
            		{56,60,  142, 149, 147, 145, 143, 150, 148, 146, 144},
            		{65,69,  151, 158, 156, 154, 152, 159, 157, 155, 153},
            		{74,78,  132, 140, 138, 136, 134, 141, 139, 137, 135}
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
