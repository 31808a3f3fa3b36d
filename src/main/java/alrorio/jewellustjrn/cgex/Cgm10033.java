/*
 * Supplies a third scene's settings to CgedPrisonedTreasure. onRestartGame passes a three-row rod
 * table to initRods on each restart. leafProcess forwards each frame's time, two flare indices and
 * the group index to leafProcessSeffSunduk. handle returns false for every touch. Its sprite
 * indices run unbroken from 124 to 158.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10033 extends CgedPrisonedTreasure
{
    protected static final int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE = 9;

    public static final int GRP_SUNDUK = 124;
    public static final int SP_1SUNDUK = 125;
    public static final int SP_GOLDCOIN001 = 126;
    public static final int SP_GOLDCOIN002 = 127;
    public static final int SP_GOLDCOIN003 = 128;
    public static final int SP_PRUT_H_004 = 129;
    public static final int SP_GF_ROOT = 130;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int SP_B41_004 = 131;
    public static final int SP_B43_004 = 132;
    public static final int SP_B31_004 = 133;
    public static final int SP_B33_004 = 134;
    public static final int SP_B21_004 = 135;
    public static final int SP_B23_004 = 136;
    public static final int SP_B11_004 = 137;
    public static final int SP_B13_004 = 138;
    public static final int SP_PRUT_H_002 = 139;
    public static final int SP_B41_002 = 140;
    public static final int SP_B43_002 = 141;
    public static final int SP_B31_002 = 142;
    public static final int SP_B33_002 = 143;
    public static final int SP_B21_002 = 144;
    public static final int SP_B23_002 = 145;
    public static final int SP_B11_002 = 146;
    public static final int SP_B13_002 = 147;
    public static final int SP_PRUT_H_003 = 148;
    public static final int SP_B41_003 = 149;
    public static final int SP_B43_003 = 150;
    public static final int SP_B31_003 = 151;
    public static final int SP_B33_003 = 152;
    public static final int SP_B21_003 = 153;
    public static final int SP_B23_003 = 154;
    public static final int SP_B11_003 = 155;
    public static final int SP_B13_003 = 156;
    public static final int SP_CHESTFLARE001 = 157;
    public static final int SP_CHESTFLARE002 = 158;

    /**
     * With LTC 3 and steps of 8 rather than 4, the three rows get 11 and 15, 20 and 24, 29 and 33,
     * so each second value is four above the first.
     */
    protected static final int LTC = 3;

    /**
     * Rows follow suffixes 002, 003 and 004 in order. Each row holds one PRUT_H sprite and eight B
     * sprites: those with second digit 1, then those with second digit 3, each ordered by first
     * digit.
     */
    private static final int[][] SP_RODS_DATA = { { (LTC + 8), (LTC + 8 + 4), SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002,
            SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
            { (LTC + 2 * 8 + 1), (LTC + 2 * 8 + 5), SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003,
                    SP_B23_003, SP_B33_003, SP_B43_003 },
            { (LTC + 3 * 8 + 2), (LTC + 3 * 8 + 6), SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004,
                    SP_B23_004, SP_B33_004, SP_B43_004 } };

    public static final int UID_SP_CGBG02 = 1002;
    /**
     * Indices 157 and 158, passed together with GRP_SUNDUK 124 on every frame.
     */
    private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

    @Override
    public boolean handle(InputQueue.TouchEvent te)
    {
        return false;
    }

    @Override
    protected void leafProcess(float deltaTime)
    {
        leafProcessSeffSunduk(deltaTime, SP_FLARES, GRP_SUNDUK);
    }

    @Override
    public void onRestartGame()
    {
        initRods(SP_RODS_DATA);
    }
}
