/*
 * Builds a fixed table of integer ids for one scene and hands it to behaviour inherited from
 * CgedPrisonedTreasure. onRestartGame passes the seven-row SP_RODS_DATA table to initRods on each
 * restart. leafProcess forwards the frame time, both chest flare ids and GRP_SUNDUK to
 * leafProcessSeffSunduk. handle ignores every touch event by returning false.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10067 extends CgedPrisonedTreasure {

    protected static final int DISKS_MAXNUM = 4;
    /**
     * This field is static but not final, so one value is shared by all instances and can be
     * reassigned at run time.
     */
    protected static float DISKS_STRIDE = 9.f;

    /**
     * The UID_ values 1002 and 4000 lie outside the 118 to 188 range of the SP_ and GRP_ ids here.
     * UID_SP_GF_ROOT goes with SP_GF_ROOT by name.
     */
    public static final int UID_SP_CGBG02 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;

    /**
     * SP_GF_ROOT 133 sits inside the H_004 rod block (132 to 141), between SP_PRUT_H_004 and
     * SP_B41_004.
     */
    public static final int SP_GF_ROOT = 133;

    public static final int GRP_SUNDUK = 118;

    public static final int SP_1SUNDUK = 119;

    public static final int SP_GOLDCOIN001 = 120;
    public static final int SP_GOLDCOIN002 = 121;
    public static final int SP_GOLDCOIN003 = 122;

    /**
     * The four H rod ids are scattered (123, 160, 169, 132). Each is followed by its eight B ids:
     * for example, H_001 uses 123 to 131 and H_002 uses 160 to 168.
     */
    public static final int SP_PRUT_H_001 = 123;
    public static final int SP_PRUT_H_002 = 160;
    public static final int SP_PRUT_H_003 = 169;
    public static final int SP_PRUT_H_004 = 132;

    public static final int SP_B41_001 = 124;
    public static final int SP_B43_001 = 125;
    public static final int SP_B31_001 = 126;
    public static final int SP_B33_001 = 127;
    public static final int SP_B21_001 = 128;
    public static final int SP_B23_001 = 129;
    public static final int SP_B11_001 = 130;
    public static final int SP_B13_001 = 131;

    public static final int SP_B41_002 = 161;
    public static final int SP_B43_002 = 162;
    public static final int SP_B31_002 = 163;
    public static final int SP_B33_002 = 164;
    public static final int SP_B21_002 = 165;
    public static final int SP_B23_002 = 166;
    public static final int SP_B11_002 = 167;
    public static final int SP_B13_002 = 168;

    public static final int SP_B41_003 = 170;
    public static final int SP_B43_003 = 171;
    public static final int SP_B31_003 = 172;
    public static final int SP_B33_003 = 173;
    public static final int SP_B21_003 = 174;
    public static final int SP_B23_003 = 175;
    public static final int SP_B11_003 = 176;
    public static final int SP_B13_003 = 177;

    public static final int SP_B41_004 = 134;
    public static final int SP_B43_004 = 135;
    public static final int SP_B31_004 = 136;
    public static final int SP_B33_004 = 137;
    public static final int SP_B21_004 = 138;
    public static final int SP_B23_004 = 139;
    public static final int SP_B11_004 = 140;
    public static final int SP_B13_004 = 141;

    /**
     * In each V block, B12 and B14 get the top two values, e.g. 149 and 150 for 001, while B22 and
     * B24 get 147 and 148.
     */
    public static final int SP_PRUT_V_001 = 142;
    public static final int SP_B42_001 = 143;
    public static final int SP_B44_001 = 144;
    public static final int SP_B32_001 = 145;
    public static final int SP_B34_001 = 146;
    public static final int SP_B12_001 = 149;
    public static final int SP_B14_001 = 150;
    public static final int SP_B22_001 = 147;
    public static final int SP_B24_001 = 148;

    public static final int SP_PRUT_V_003 = 151;
    public static final int SP_B42_003 = 152;
    public static final int SP_B44_003 = 153;
    public static final int SP_B32_003 = 154;
    public static final int SP_B34_003 = 155;
    public static final int SP_B12_003 = 158;
    public static final int SP_B14_003 = 159;
    public static final int SP_B22_003 = 156;
    public static final int SP_B24_003 = 157;

    public static final int SP_PRUT_V_002 = 178;
    public static final int SP_B42_002 = 179;
    public static final int SP_B44_002 = 180;
    public static final int SP_B32_002 = 181;
    public static final int SP_B34_002 = 182;
    public static final int SP_B12_002 = 185;
    public static final int SP_B14_002 = 186;
    public static final int SP_B22_002 = 183;
    public static final int SP_B24_002 = 184;

    public static final int SP_CHESTFLARE001 = 187;
    public static final int SP_CHESTFLARE002 = 188;

    /**
     * With LTC 30, the offset pairs are 21/66, 22/67 and 23/68 for the V rows, and 29/33, 38/42,
     * 47/51 and 56/60 for the H rows.
     */
    protected static final int LTC = 30;

    /**
     * There are three V rows, then four H rows. The first offsets of the H rows step by 9 (LTC-1,
     * +8, +17, +26), and each H row's second offset is its first plus 4.
     */
    private static final int[][] SP_RODS_DATA = {
            {LTC-9,LTC+36,SP_PRUT_V_001,SP_B12_001,SP_B22_001,SP_B32_001,SP_B42_001,SP_B14_001,SP_B24_001,SP_B34_001,SP_B44_001},
            {LTC-8,LTC+37,SP_PRUT_V_002,SP_B12_002,SP_B22_002,SP_B32_002,SP_B42_002,SP_B14_002,SP_B24_002,SP_B34_002,SP_B44_002},
            {LTC-7,LTC+38,SP_PRUT_V_003,SP_B12_003,SP_B22_003,SP_B32_003,SP_B42_003,SP_B14_003,SP_B24_003,SP_B34_003,SP_B44_003},
            {LTC-1,LTC+3,SP_PRUT_H_001,SP_B11_001,SP_B21_001,SP_B31_001,SP_B41_001,SP_B13_001,SP_B23_001,SP_B33_001,SP_B43_001},
            {LTC+8,LTC+12,SP_PRUT_H_002,SP_B11_002,SP_B21_002,SP_B31_002,SP_B41_002,SP_B13_002,SP_B23_002,SP_B33_002,SP_B43_002},
            {LTC+17,LTC+21,SP_PRUT_H_003,SP_B11_003,SP_B21_003,SP_B31_003,SP_B41_003,SP_B13_003,SP_B23_003,SP_B33_003,SP_B43_003},
            {LTC+26,LTC+30,SP_PRUT_H_004,SP_B11_004,SP_B21_004,SP_B31_004,SP_B41_004,SP_B13_004,SP_B23_004,SP_B33_004,SP_B43_004}
    };

    /**
     * The array is created per instance and passed every frame, in the order flare 001 then flare
     * 002.
     */
    private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};

    @Override protected void leafProcess (float dt) {
        leafProcessSeffSunduk(dt, SP_FLARES, GRP_SUNDUK);
    }

    @Override public void onRestartGame () {
        // The same static table is passed on every restart.
        initRods(SP_RODS_DATA);
    }

    /**
     * Always returns false and never reads the event.
     */
    @Override public boolean handle(InputQueue.TouchEvent e) {
        return false;
    }
}
