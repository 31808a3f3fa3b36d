/*
 * Configures the largest chest board, with seven rod rows: three PRUT_V rows followed by four
 * PRUT_H rows. onRestartGame passes the static SP_RODS_DATA to initRods. On each frame,
 * leafProcess forwards deltaTime with flare ids 207 and 208 and group 137 to
 * leafProcessSeffSunduk. The constants are declared in no particular order. They serve as a key to
 * the literals in the table, which does not reference them.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10005 extends CgedPrisonedTreasure {
    protected static float DISKS_STRIDE = 9.f;

    protected static final int DISKS_MAXNUM = 4;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_CGBG02 = 1002;

    /**
     * For example, SP_B33_001 (147) sits in the fourth table row, tenth position, between
     * SP_B23_001 (149) and SP_B43_001 (145).
     */
    public static final int SP_B33_001 = 147;
    public static final int SP_CHESTFLARE001 = 207;
    public static final int SP_B23_002 = 186;
    public static final int SP_B24_001 = 168;
    public static final int SP_B14_001 = 170;
    public static final int SP_B34_001 = 166;
    public static final int SP_PRUT_V_003 = 171;
    public static final int SP_B43_004 = 155;
    public static final int SP_B41_002 = 181;
    public static final int SP_B13_001 = 151;
    public static final int SP_B21_002 = 185;
    public static final int SP_B23_001 = 149;
    public static final int SP_B34_003 = 175;
    public static final int SP_B12_003 = 178;
    public static final int SP_B42_002 = 199;
    public static final int SP_B12_002 = 205;
    public static final int SP_B33_003 = 193;
    public static final int SP_B33_004 = 157;
    public static final int SP_PRUT_H_003 = 189;
    public static final int SP_B44_002 = 200;
    public static final int SP_PRUT_H_004 = 152;
    public static final int SP_B31_001 = 146;
    public static final int SP_GOLDCOIN001 = 139;
    public static final int SP_B41_003 = 190;
    public static final int SP_GOLDCOIN002 = 140;
    public static final int SP_1SUNDUK = 138;
    public static final int SP_B44_003 = 173;
    public static final int SP_B22_003 = 176;
    public static final int SP_PRUT_V_001 = 162;
    public static final int SP_B31_004 = 156;
    public static final int SP_B32_001 = 165;
    public static final int SP_GF_ROOT = 153;
    public static final int SP_B12_001 = 169;
    public static final int SP_PRUT_V_002 = 198;
    public static final int SP_B43_001 = 145;
    public static final int SP_B43_002 = 182;
    public static final int SP_B21_003 = 194;
    public static final int SP_B13_003 = 197;
    public static final int SP_B14_002 = 206;
    public static final int SP_B22_002 = 203;
    public static final int SP_B11_002 = 187;
    public static final int SP_B31_002 = 183;
    public static final int SP_B32_003 = 174;
    public static final int SP_B24_002 = 204;
    public static final int SP_B34_002 = 202;
    public static final int SP_GOLDCOIN = 143;
    public static final int SP_B13_004 = 161;
    public static final int SP_B41_004 = 154;
    public static final int SP_B23_004 = 159;
    public static final int SP_B11_004 = 160;
    public static final int SP_B43_003 = 191;
    public static final int SP_B41_001 = 144;
    public static final int SP_B11_003 = 196;
    public static final int SP_GOLDCOIN003 = 141;
    public static final int SP_PRUT_H_002 = 180;
    public static final int GRP_SUNDUK = 137;
    public static final int SP_B21_001 = 148;
    public static final int SP_B13_002 = 188;
    public static final int SP_B23_003 = 195;
    public static final int SP_B11_001 = 150;
    public static final int SP_B14_003 = 179;
    public static final int SP_B21_004 = 158;
    public static final int SP_B22_001 = 167;
    public static final int SP_B24_003 = 177;
    public static final int SP_B31_003 = 192;
    public static final int SP_B32_002 = 201;
    public static final int SP_B33_002 = 184;
    public static final int SP_B42_001 = 163;
    public static final int SP_B42_003 = 172;
    public static final int SP_B44_001 = 164;
    public static final int SP_CHESTFLARE002 = 208;
    public static final int SP_PRUT_H_001 = 142;

    
    /**
     * A per-instance two-entry array, 207 then 208, reused on every call to leafProcessSeffSunduk.
     */
    private final int[] SP_FLARES = {SP_CHESTFLARE001,SP_CHESTFLARE002};

    /**
     * After the two leading numbers, each row has a PRUT id, then four ids of one B group, then
     * four of another. Row 12,57,162 gives SP_PRUT_V_001, then SP_B12_001 (169), SP_B22_001 (167),
     * SP_B32_001 (165), SP_B42_001 (163), then SP_B14_001 through SP_B44_001 (170, 168, 166, 164).
     * PRUT_H rows use B?1 then B?3. The second leading number is the first plus 45 in PRUT_V rows
     * and plus 4 in PRUT_H rows.
     */
    private final static int[][] SP_RODS_DATA = new int[][]
    {{12,57, 162, 169, 167, 165, 163, 170, 168, 166, 164}, 
    {13,58, 198, 205, 203, 201, 199, 206, 204, 202, 200}, 
    {14,59, 171, 178, 176, 174, 172, 179, 177, 175, 173}, 
    {20,24, 142, 150, 148, 146, 144, 151, 149, 147, 145}, 
    {29,33, 180, 187, 185, 183, 181, 188, 186, 184, 182}, 
    {38,42, 189, 196, 194, 192, 190, 197, 195, 193, 191}, 
    {47,51, 152, 160, 158, 156, 154, 161, 159, 157, 155}};


    /**
     * Ignores the event and returns false.
     */
    @Override
    public boolean handle(InputQueue.TouchEvent te) {

        return false;
    }

    /**
     * Passes deltaTime through unchanged, with this board's flare array and group id.
     */
    @Override
    protected void leafProcess(float deltaTime) {
        leafProcessSeffSunduk(deltaTime, SP_FLARES, GRP_SUNDUK);
    }

    @Override
    public void onRestartGame() {
        initRods(SP_RODS_DATA);
    }


}
