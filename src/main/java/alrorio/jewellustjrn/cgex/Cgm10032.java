/*
 * Supplies another scene's settings to CgedPrisonedTreasure through the same three hooks as
 * Cgm10031. onRestartGame passes a three-row rod table to initRods. leafProcess forwards each
 * frame's time, the flare indices and the group index to leafProcessSeffSunduk, and handle returns
 * false for every touch. Its indices start at 132, and several constants are declared after the
 * rod table.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10032 extends CgedPrisonedTreasure
{
    protected static final int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE = 9;

    public static final int GRP_SUNDUK = 132;
    public static final int SP_1SUNDUK = 133;
    public static final int SP_GOLDCOIN001 = 134;
    public static final int SP_GOLDCOIN002 = 135;
    public static final int SP_GOLDCOIN003 = 136;
    public static final int SP_PRUT_H_002 = 156;
    public static final int SP_B41_002 = 157;
    public static final int SP_B43_002 = 158;
    public static final int SP_B31_002 = 159;
    public static final int SP_B33_002 = 160;
    public static final int SP_B21_002 = 161;
    public static final int SP_B23_002 = 162;
    public static final int SP_B11_002 = 163;
    public static final int SP_B13_002 = 164;
    public static final int SP_PRUT_H_003 = 165;
    public static final int SP_B41_003 = 166;
    public static final int SP_B43_003 = 167;
    public static final int SP_B31_003 = 168;
    public static final int SP_B33_003 = 169;
    public static final int SP_B21_003 = 170;
    public static final int SP_B23_003 = 171;
    public static final int SP_B11_003 = 172;
    public static final int SP_B13_003 = 173;
    public static final int SP_PRUT_V_002 = 174;
    public static final int SP_B42_002 = 175;
    public static final int SP_B44_002 = 176;
    public static final int SP_B32_002 = 177;
    public static final int SP_B34_002 = 178;
    public static final int SP_B22_002 = 179;
    public static final int SP_B24_002 = 180;
    public static final int SP_B12_002 = 181;
    public static final int SP_B14_002 = 182;
    public static final int SP_CHESTFLARE001 = 183;
    public static final int SP_CHESTFLARE002 = 184;

    /**
     * Both UIDs are 3103, so their values alone do not tell them apart.
     */
    public static final int UID_GPR_KRE1 = 3103;
    public static final int UID_GPR_KRE2 = 3103;

    protected static final int LTC = 21;
    /**
     * The first row uses the vertical PRUT_V sprite with B sprites whose second digit is 2 and
     * then 4, and its numbers 13 and 58 are 45 apart. The other two rows are built like Cgm10031's
     * second and third and, with LTC 21, give 29 and 33, then 38 and 42.
     */
    private static final int[][] SP_RODS_DATA = {
            { (LTC - 8), (LTC + 37), SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002,
                    SP_B24_002, SP_B34_002, SP_B44_002 },
            { (LTC + 2 * 4), (LTC + 2 * 4 + 4), SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002,
                    SP_B23_002, SP_B33_002, SP_B43_002 },
            { (LTC + 4 * 4 + 1), (LTC + 4 * 4 + 5), SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003,
                    SP_B23_003, SP_B33_003, SP_B43_003 } };

    public static final int SP_GF_ROOT = 155;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG02 = 1002;

    /**
     * A per-instance array of indices 183 and 184, handed with GRP_SUNDUK 132 to the base helper
     * on every frame.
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
