/*
 * Another prisoned-treasure level with the same flow as Cgm10000, but with three rods and none of
 * the cell-background or frame constants. On restart the rod table goes to initRods, and on each
 * tick the flares and the SUNDUK group index go to leafProcessSeffSunduk.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10001 extends CgedPrisonedTreasure {

    protected static final int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE = 9.0f;

    public static final int UID_SP_CGBG02 = 1002;
    /**
     * The index chain starts at a literal 129 rather than counting from 0. GRP_SUNDUK is therefore
     * 129, SP_GF_ROOT is 135, and the flares end at 163 and 164. Changing this literal moves every
     * index below it.
     */
    public static final int GRP_SUNDUK = 129;
    public static final int SP_1SUNDUK = GRP_SUNDUK + 1;
    public static final int SP_GOLDCOIN001 = SP_1SUNDUK + 1;
    public static final int SP_GOLDCOIN002 = SP_GOLDCOIN001 + 1;
    public static final int SP_GOLDCOIN003 = SP_GOLDCOIN002 + 1;
    public static final int SP_GOLDCOIN = SP_GOLDCOIN003 + 1;
    public static final int SP_GF_ROOT = SP_GOLDCOIN + 1;
    public static final int UID_SP_GF_ROOT = 4000;
    /**
     * In this declaration order the horizontal rods come first (136 to 153) and SP_PRUT_V_002
     * follows at 154. That is the reverse of SP_RODS_DATA, which lists the vertical rod first.
     */
    public static final int SP_PRUT_H_002 = SP_GF_ROOT + 1;
    public static final int SP_B41_002 = SP_PRUT_H_002 + 1;
    public static final int SP_B43_002 = SP_B41_002 + 1;
    public static final int SP_B31_002 = SP_B43_002 + 1;
    public static final int SP_B33_002 = SP_B31_002 + 1;
    public static final int SP_B21_002 = SP_B33_002 + 1;
    public static final int SP_B23_002 = SP_B21_002 + 1;
    public static final int SP_B11_002 = SP_B23_002 + 1;
    public static final int SP_B13_002 = SP_B11_002 + 1;
    public static final int SP_PRUT_H_003 = SP_B13_002 + 1;
    public static final int SP_B41_003 = SP_PRUT_H_003 + 1;
    public static final int SP_B43_003 = SP_B41_003 + 1;
    public static final int SP_B31_003 = SP_B43_003 + 1;
    public static final int SP_B33_003 = SP_B31_003 + 1;
    public static final int SP_B21_003 = SP_B33_003 + 1;
    public static final int SP_B23_003 = SP_B21_003 + 1;
    public static final int SP_B11_003 = SP_B23_003 + 1;
    public static final int SP_B13_003 = SP_B11_003 + 1;
    public static final int SP_PRUT_V_002 = SP_B13_003 + 1;
    public static final int SP_B42_002 = SP_PRUT_V_002 + 1;
    public static final int SP_B44_002 = SP_B42_002 + 1;
    public static final int SP_B32_002 = SP_B44_002 + 1;
    public static final int SP_B34_002 = SP_B32_002 + 1;
    public static final int SP_B22_002 = SP_B34_002 + 1;
    public static final int SP_B24_002 = SP_B22_002 + 1;
    public static final int SP_B12_002 = SP_B24_002 + 1;
    public static final int SP_B14_002 = SP_B12_002 + 1;
    public static final int SP_CHESTFLARE001 = SP_B14_002 + 1;
    public static final int SP_CHESTFLARE002 = SP_CHESTFLARE001 + 1;

    /**
     * Uses the same 11-entry row layout as Cgm10000 but has three rows. Row 0 resolves to {13, 58,
     * 154, 161, 159, 157, 155, 162, 160, 158, 156}. The two horizontal rows reuse the leading
     * numbers 29/33 and 38/42.
     */
    private static final int[][] SP_RODS_DATA = {
            {13, 2 + 56, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002,
                    SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002},
            {29, 33, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002,
                    SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002},
            {38, 42, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003,
                    SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003}
    };

    private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};

    @Override
    public void onRestartGame() {
        initRods(SP_RODS_DATA);
    }

    @Override
    public boolean handle(InputQueue.TouchEvent event) {
        return false;
    }

    @Override
    protected void leafProcess(float deltaMills) {
        leafProcessSeffSunduk(deltaMills, SP_FLARES, GRP_SUNDUK);
    }
}
