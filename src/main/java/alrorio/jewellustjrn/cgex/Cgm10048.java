/*
 * Configures a four-rod board on CgedPrisonedTreasure, where all rods are PRUT_H rods with B11/B13
 * disk runs. SP_RODS_DATA is passed to the inherited initRods on each restart. leafProcess gives
 * the inherited leafProcessSeffSunduk the time step, the flare pair and chest group 128. Touch
 * events are declined by returning false.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm10048 extends CgedPrisonedTreasure
{
    protected static final int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE = 9.0F;
    protected static final int LTC = 21;

    public static final int UID_SP_CGBG02               = 1002;
    public static final int UID_SP_GF_ROOT              = 4000;

    /**
     * Index 143 lies between rod PRUT_H_004 (142) and its disks (144-151). The named indices cover
     * 128 to 171 without gaps.
     */
    public static final int SP_GF_ROOT = 143;

    /**
     * Rod 004's disks are ordered B41, B43, B31, B33, B21, B23, B11, B13 across 144-151. The other
     * rods run B41 to B13 in the same way.
     */
    public static final int SP_PRUT_H_004 = 142; 
    public static final int SP_B43_004 = 145; 
    public static final int SP_B41_004 = 144; 
    public static final int SP_B11_004 = 150; 
    public static final int SP_B13_004 = 151; 
    public static final int SP_B21_004 = 148; 
    public static final int SP_B23_004 = 149; 
    public static final int SP_B31_004 = 146; 
    public static final int SP_B33_004 = 147; 

    /**
     * The other rod blocks are rod 001 at 133 (disks 134-141), rod 002 at 152 (153-160) and rod
     * 003 at 161 (162-169).
     */
    public static final int SP_PRUT_H_003 = 161; 
    public static final int SP_B41_003 = 162; 
    public static final int SP_B43_003 = 163; 
    public static final int SP_B31_003 = 164; 
    public static final int SP_B33_003 = 165; 
    public static final int SP_B21_003 = 166; 
    public static final int SP_B23_003 = 167; 
    public static final int SP_B11_003 = 168;
    public static final int SP_B13_003 = 169; 

    public static final int SP_PRUT_H_002 = 152; 
    public static final int SP_B41_002 = 153; 
    public static final int SP_B43_002 = 154; 
    public static final int SP_B31_002 = 155; 
    public static final int SP_B33_002 = 156; 
    public static final int SP_B21_002 = 157; 
    public static final int SP_B23_002 = 158; 
    public static final int SP_B11_002 = 159; 
    public static final int SP_B13_002 = 160; 

    public static final int SP_PRUT_H_001 = 133; 
    public static final int SP_B41_001 = 134; 
    public static final int SP_B43_001 = 135; 
    public static final int SP_B31_001 = 136; 
    public static final int SP_B33_001 = 137; 
    public static final int SP_B21_001 = 138; 
    public static final int SP_B23_001 = 139; 
    public static final int SP_B11_001 = 140; 
    public static final int SP_B13_001 = 141; 

    /**
     * These top two indices, 170 and 171, become SP_FLARES, an instance array set during
     * construction.
     */
    public static final int SP_CHESTFLARE001 = 170; 
    public static final int SP_CHESTFLARE002 = 171; 
    public static final int SP_1SUNDUK = 129; 
    public static final int SP_GOLDCOIN001 = 130; 
    public static final int SP_GOLDCOIN002 = 131; 
    public static final int SP_GOLDCOIN003 = 132; 
    
    //--------------------------------------------------------------
    public static final int GRP_SUNDUK          = 128;

    // per rod: two cell indices, the rod sprite, then its disk sprites
    private final static int[][] SP_RODS_DATA = {
        {20, 24, SP_PRUT_H_001,
        SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, 
        SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001,},
        {29, 33, SP_PRUT_H_002,
        SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, 
        SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002,},
        {38, 42, SP_PRUT_H_003,
        SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, 
        SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003,},
        {47, 51, SP_PRUT_H_004,
        SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, 
        SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004,},
    };

    //--------------------------------------------------------------
    @Override
    protected void leafProcess(float deltaT)
    {
        // Forwards the time step together with the chest group index 128 and the two flare
        // indices.
        leafProcessSeffSunduk(deltaT, SP_FLARES, GRP_SUNDUK);
    } // leafProcess

    //--------------------------------------------------------------
    @Override
    public boolean handle(app.sync.InputQueue.TouchEvent evt)
    {
        // Declines every touch event by returning false, without touching any field.
        return false;
    } // handle
    @Override
    public void onRestartGame() {
        // The rows start at cells 20, 29, 38 and 47, a step of 9, each with a second cell 4
        // higher. For example, row 0 is {20, 24, 133, 140, 138, 136, 134, 141, 139, 137, 135}.
        initRods( SP_RODS_DATA );
    }

    //--------------------------------------------------------------
    private final int[] SP_FLARES = new int[] {
        SP_CHESTFLARE001,
        SP_CHESTFLARE002,
    };
} // class Cgm10048
