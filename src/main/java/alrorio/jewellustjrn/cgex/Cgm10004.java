/*
 * Sets up a chest board whose rod table holds only PRUT_H rows. onRestartGame hands SP_RODS_DATA
 * to initRods. Each frame, leafProcess forwards deltaTime with flare ids 168 and 169 and group 125
 * to leafProcessSeffSunduk. Touch events are ignored, since handle returns false for all of them.
 * The constants mirror the literals in the table rather than feeding it.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10004 extends CgedPrisonedTreasure {
    protected static float DISKS_STRIDE = 9.f;

    protected static final int DISKS_MAXNUM = 4;
    public static final int UID_SP_GF_ROOT = 4000;
    /**
     * Named CGBG04 here, but holds 1002, the value the other boards store under UID_SP_CGBG02.
     */
    public static final int UID_SP_CGBG04 = 1002;


    public static final int SP_GOLDCOIN001 = 127;
    public static final int SP_GOLDCOIN002 = 128;
    public static final int SP_GOLDCOIN003 = 129;
    public static final int SP_GOLDCOIN = 131;
    public static final int SP_PRUT_H_002 = 150;
    public static final int SP_PRUT_H_001 = 130;
    public static final int SP_1SUNDUK = 126;
    public static final int SP_CHESTFLARE001 = 168;
    public static final int SP_CHESTFLARE002 = 169;
    public static final int SP_B31_001 = 134;
    public static final int SP_B41_001 = 132;
    public static final int SP_GF_ROOT = 141;
    public static final int SP_B21_002 = 155;
    public static final int SP_B31_002 = 153;
    public static final int SP_B41_002 = 151;
    public static final int SP_B41_003 = 160;
    public static final int SP_B43_001 = 133;
    public static final int SP_B33_002 = 154;
    public static final int SP_B11_002 = 157;
    public static final int SP_B43_002 = 152;
    public static final int SP_B13_002 = 158;
    public static final int SP_B31_003 = 162;
    public static final int SP_B21_003 = 164;
    public static final int SP_B21_004 = 146;
    public static final int SP_B43_003 = 161;
    public static final int SP_B13_003 = 167;
    public static final int SP_B33_003 = 163;
    public static final int SP_B11_003 = 166;
    public static final int SP_PRUT_H_003 = 159;
    public static final int SP_B23_002 = 156;
    public static final int SP_B23_003 = 165;
    public static final int SP_B23_004 = 147;
    public static final int SP_B43_004 = 143;
    public static final int SP_B33_004 = 145;
    public static final int SP_B31_004 = 144;
    public static final int SP_B13_004 = 149;
    public static final int SP_B11_004 = 148;
    public static final int SP_B41_004 = 142;
    public static final int SP_PRUT_H_004 = 140;
    public static final int SP_B11_001 = 138;
    
    /**
     * One below SP_1SUNDUK (126), the same gap the other boards keep.
     */
    public static final int GRP_SUNDUK = 125;
    public static final int SP_B21_001 = 136;
    public static final int SP_B33_001 = 135;
    public static final int SP_B13_001 = 139;
    public static final int SP_B23_001 = 137;
    
    
    private final int[] SP_FLARES = {SP_CHESTFLARE001,SP_CHESTFLARE002};

    /**
     * Each row has two leading numbers, then a PRUT_H id, then eight B ids of that row's suffix in
     * the order B11, B21, B31, B41, B13, B23, B33, B43. So row 20,24,130 is SP_PRUT_H_001 followed
     * by 138, 136, 134, 132, 139, 137, 135, 133. The first numbers step by 9 (20, 29, 38, 47), and
     * each second number is the first plus 4.
     */
    private final static int[][] SP_RODS_DATA = new int[][]
            {
                    {20,24,  130, 138, 136, 134, 132, 139, 137, 135, 133},
                    {29,33,  150, 157, 155, 153, 151, 158, 156, 154, 152},
                    {38,42,  159, 166, 164, 162, 160, 167, 165, 163, 161},
                    {47,51,  140, 148, 146, 144, 142, 149, 147, 145, 143}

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
