/*
 * Configures a five-row variant of the chest board. onRestartGame gives the static SP_RODS_DATA
 * table to initRods. leafProcess forwards each frame's dt, together with the two flare ids and
 * group 129, to leafProcessSeffSunduk. handle ignores touches by returning false. The constants
 * record the same ids that the table holds as literals.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10003 extends CgedPrisonedTreasure {
    protected static float DISKS_STRIDE = 9.f;

    protected static final int DISKS_MAXNUM = 4;
    public static final int UID_SP_GF_ROOT = 4000;
    /**
     * Same value, 1002, as the 1000+02 expression used in Cgm10002.
     */
    public static final int UID_SP_CGBG02 = 1002;

    public static final int SP_GOLDCOIN001 = 131;
    public static final int SP_GOLDCOIN002 = 132;
    public static final int SP_GOLDCOIN003 = 133;
    public static final int SP_GOLDCOIN = 134;
    public static final int SP_PRUT_V_002 = 172;
    public static final int SP_PRUT_H_002 = 154;
    public static final int SP_PRUT_H_003 = 163;
    public static final int SP_PRUT_V_001 = 136;
    public static final int SP_1SUNDUK = 130;
    public static final int SP_CHESTFLARE001 = 181;
    public static final int SP_CHESTFLARE002 = 182;
    public static final int SP_B12_001 = 143;
    public static final int SP_B14_001 = 144;
    public static final int SP_PRUT_V_003 = 145;
    public static final int SP_GF_ROOT = 135;
    public static final int SP_B42_001 = 137;
    public static final int SP_B21_002 = 159;
    public static final int SP_B31_002 = 157;
    public static final int SP_B41_002 = 155;
    public static final int SP_B22_001 = 141;
    public static final int SP_B32_001 = 139;
    public static final int SP_B42_002 = 173;
    public static final int SP_B44_001 = 138;
    public static final int SP_B24_001 = 142;
    public static final int SP_B23_002 = 160;
    public static final int SP_B33_002 = 158;
    public static final int SP_B43_002 = 156;
    public static final int SP_B12_002 = 179;
    public static final int SP_B42_003 = 146;
    public static final int SP_B44_002 = 174;
    public static final int SP_B32_002 = 175;
    public static final int SP_B22_002 = 177;
    public static final int SP_B14_002 = 180;
    public static final int SP_B11_002 = 161;
    public static final int SP_B13_002 = 162;
    public static final int SP_B41_003 = 164;
    public static final int SP_B23_003 = 169;
    public static final int SP_B33_003 = 167;
    public static final int SP_B43_003 = 165;
    public static final int SP_B13_003 = 171;
    public static final int SP_B11_003 = 170;
    public static final int SP_B31_003 = 166;
    public static final int SP_B21_003 = 168;
    public static final int SP_B12_003 = 152;
    public static final int SP_B24_002 = 178;
    public static final int SP_B34_002 = 176;
    public static final int SP_B44_003 = 147;
    public static final int SP_B14_003 = 153;
    public static final int SP_B34_003 = 149;
    public static final int SP_B24_003 = 151;
    public static final int SP_B22_003 = 150;
    public static final int SP_B32_003 = 148;
    public static final int SP_B34_001 = 140;

    public static final int GRP_SUNDUK = 129;
    
    /**
     * Built per instance from the two flare constants, 181 then 182. The same array object is
     * passed on every frame.
     */
    private final int[] SP_FLARES = {SP_CHESTFLARE001,SP_CHESTFLARE002};

    /**
     * Three PRUT_V rows followed by two PRUT_H rows, each with two leading numbers and then nine
     * ids. In the first row, 136 is SP_PRUT_V_001. Then 143, 141, 139, 137 are SP_B12_001,
     * SP_B22_001, SP_B32_001, SP_B42_001, and 144, 142, 140, 138 are SP_B14_001 through
     * SP_B44_001. The PRUT_H rows use the B?1 and B?3 ids in that order.
     */
    private final static int[][] SP_RODS_DATA = new int[][]
            {
                    {21,66,  136, 143, 141, 139, 137, 144, 142, 140, 138},
                    {22,67,  172, 179, 177, 175, 173, 180, 178, 176, 174},
                    {23,68,  145, 152, 150, 148, 146, 153, 151, 149, 147},
                    {29,33,  154, 161, 159, 157, 155, 162, 160, 158, 156},
                    {38,42,  163, 170, 168, 166, 164, 171, 169, 167, 165}

            };


    @Override
    public boolean handle(InputQueue.TouchEvent te) {
    
        return false;
    }

    @Override
    protected void leafProcess(float dt) {
        leafProcessSeffSunduk(dt, SP_FLARES, GRP_SUNDUK);
    }

    @Override
    public void onRestartGame() {
        // Every restart and every instance hands initRods the same static array object.
        initRods(SP_RODS_DATA);
    }


}
