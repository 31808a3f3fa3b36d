/*
 * Supplies a fourth scene's settings to CgedPrisonedTreasure. It uses wider rod sets: three PRUT_H
 * sets of fourteen B sprites each, plus one PRUT_V set of eight. onRestartGame passes the four-row
 * table to initRods on each restart. leafProcess forwards each frame's time, the flare indices and
 * the group index to leafProcessSeffSunduk. handle returns false for every touch. Sprite indices
 * run unbroken from 122 to 183.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10034 extends CgedPrisonedTreasure
{
    protected static final int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE = 9;

    public static final int GRP_SUNDUK = 122;
    public static final int SP_1SUNDUK = 123;
    public static final int SP_GOLDCOIN001 = 124;
    public static final int SP_GOLDCOIN002 = 125;
    public static final int SP_GOLDCOIN003 = 126;
    public static final int SP_GF_ROOT = 127;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG02 = 1002;
    /**
     * These declarations are grouped by B prefix, with suffixes 002, 003 and 004 side by side, not
     * by rod set. The rod table regroups them by suffix.
     */
    public static final int SP_PRUT_H_002 = 128;
    public static final int SP_PRUT_H_003 = 129;
    public static final int SP_PRUT_H_004 = 130;
    public static final int SP_B71_002 = 131;
    public static final int SP_B71_003 = 132;
    public static final int SP_B71_004 = 133;
    public static final int SP_B61_002 = 134;
    public static final int SP_B61_003 = 135;
    public static final int SP_B61_004 = 136;
    public static final int SP_B73_002 = 137;
    public static final int SP_B73_003 = 138;
    public static final int SP_B73_004 = 139;
    public static final int SP_B51_002 = 140;
    public static final int SP_B51_003 = 141;
    public static final int SP_B51_004 = 142;
    public static final int SP_B63_002 = 143;
    public static final int SP_B63_003 = 144;
    public static final int SP_B63_004 = 145;
    public static final int SP_B41_002 = 146;
    public static final int SP_B41_003 = 147;
    public static final int SP_B41_004 = 148;
    public static final int SP_B53_002 = 149;
    public static final int SP_B53_003 = 150;
    public static final int SP_B53_004 = 151;
    public static final int SP_B31_002 = 152;
    public static final int SP_B31_003 = 153;
    public static final int SP_B31_004 = 154;
    public static final int SP_B43_002 = 155;
    public static final int SP_B43_003 = 156;
    public static final int SP_B43_004 = 157;
    public static final int SP_B21_002 = 158;
    public static final int SP_B21_003 = 159;
    public static final int SP_B21_004 = 160;
    public static final int SP_B33_002 = 161;
    public static final int SP_B33_003 = 162;
    public static final int SP_B33_004 = 163;
    public static final int SP_B11_002 = 164;
    public static final int SP_B11_003 = 165;
    public static final int SP_B11_004 = 166;
    public static final int SP_B23_002 = 167;
    public static final int SP_B23_003 = 168;
    public static final int SP_B23_004 = 169;
    public static final int SP_B13_002 = 170;
    public static final int SP_B13_003 = 171;
    public static final int SP_B13_004 = 172;
    public static final int SP_PRUT_V_002 = 173;
    public static final int SP_B42_002 = 174;
    public static final int SP_B44_002 = 175;
    public static final int SP_B32_002 = 176;
    public static final int SP_B34_002 = 177;
    public static final int SP_B22_002 = 178;
    public static final int SP_B24_002 = 179;
    public static final int SP_B12_002 = 180;
    public static final int SP_B14_002 = 181;
    public static final int SP_CHESTFLARE001 = 182;
    public static final int SP_CHESTFLARE002 = 183;

    /**
     * With LTC 21 the four rows get 22 and 58, 29 and 33, 38 and 42, 47 and 51. Only the first
     * pair is not four apart; its gap is 36.
     */
    protected static final int LTC = 21;

    /**
     * Rows differ in length. The PRUT_V row carries eight B sprites (second digit 2, then 4) for
     * eleven entries. Each PRUT_H row carries fourteen, B11 to B71 and then B13 to B73, for
     * seventeen entries. The second and third rows get the same numbers as Cgm10032's.
     */
    private static final int[][] SP_RODS_DATA = { { (LTC + 1), (LTC + 37), SP_PRUT_V_002, SP_B12_002, SP_B22_002,
            SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002 },
            { (LTC + 2 * 4), (LTC + 2 * 4 + 4), SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B51_002,
                    SP_B61_002, SP_B71_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002, SP_B53_002, SP_B63_002, SP_B73_002 },
            { (LTC + 4 * 4 + 1), (LTC + 4 * 4 + 5), SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B51_003,
                    SP_B61_003, SP_B71_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003, SP_B53_003, SP_B63_003, SP_B73_003 },
            { (LTC + 6 * 4 + 2), (LTC + 6 * 4 + 6), SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B51_004,
                    SP_B61_004, SP_B71_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004, SP_B53_004, SP_B63_004, SP_B73_004 } };

    /**
     * Indices 182 and 183, passed with GRP_SUNDUK 122 on every frame.
     */
    private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

    /**
     * Returns false for each touch without reading it, as in the sibling classes.
     */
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
