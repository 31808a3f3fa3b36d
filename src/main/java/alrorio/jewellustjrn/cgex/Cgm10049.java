/*
 * Configures a two-rod board on CgedPrisonedTreasure, with both rods being PRUT_H rods that use
 * B11/B13 disk runs. On restart the two rows go to the inherited initRods. Each frame, leafProcess
 * hands over the time step, the flare pair and chest group 129. Touch events are declined by
 * returning false.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm10049 extends CgedPrisonedTreasure
{
    protected static final int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE = 9.0F;

    public static final int UID_SP_CGBG02               = 1002;
    public static final int UID_SP_GF_ROOT              = 4000;

    //--------------------------------------------------------------
    public static final int SP_GF_ROOT = 134;

    /**
     * Rod 003 takes 144 and its disks 145-152. The named indices here span 129 to 154 with no
     * gaps.
     */
    public static final int SP_PRUT_H_003 = 144; 
    public static final int SP_B43_003 = 146; 
    public static final int SP_B41_003 = 145; 

    /**
     * Rod 002's block runs from 135 (the rod) through 143, with disks ordered B41, B43, B31, B33,
     * B21, B23, B11, B13.
     */
    public static final int SP_B33_002 = 139; 
    public static final int SP_B31_002 = 138; 
    public static final int SP_B23_002 = 141; 
    public static final int SP_B21_002 = 140; 
    public static final int SP_PRUT_H_002 = 135; 
    public static final int SP_B43_002 = 137; 
    public static final int SP_B41_002 = 136; 
    public static final int SP_B13_003 = 152; 
    public static final int SP_B11_003 = 151; 
    public static final int SP_B33_003 = 148; 
    public static final int SP_B31_003 = 147; 
    public static final int SP_B23_003 = 150; 
    public static final int SP_B21_003 = 149; 
    public static final int SP_B13_002 = 143; 
    public static final int SP_B11_002 = 142; 
    public static final int SP_CHESTFLARE001 = 153; 
    public static final int SP_CHESTFLARE002 = 154; 
    /**
     * The chest takes 130, just after group 129, with coins at 131-133 before the root at 134.
     */
    public static final int SP_1SUNDUK = 130; 
    public static final int SP_GOLDCOIN001 = 131; 
    public static final int SP_GOLDCOIN002 = 132; 
    public static final int SP_GOLDCOIN003 = 133; 
    
    //--------------------------------------------------------------
    public static final int GRP_SUNDUK          = 129;
    
    //--------------------------------------------------------------
    // per rod: two cell indices, the rod sprite, then its disk sprites
    private final static int[][] SP_RODS_DATA = {
        {29, 33, SP_PRUT_H_002,
        SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, 
        SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002,},
        {38, 42, SP_PRUT_H_003,
        SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, 
        SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003,},
    };

    //--------------------------------------------------------------
    @Override
    protected void leafProcess(float deltaT)
    {
        // SP_FLARES holds 153 and 154 and is filled during construction.
        leafProcessSeffSunduk(deltaT, SP_FLARES, GRP_SUNDUK);
    } // leafProcess

    //--------------------------------------------------------------
    @Override
    public boolean handle(app.sync.InputQueue.TouchEvent evt)
    {
        return false;
    } // handle
    @Override
    public void onRestartGame() {
        // The rows are {29, 33, 135, ...} and {38, 42, 144, ...}: starts 9 apart, each with a
        // second cell 4 above its first.
        initRods( SP_RODS_DATA );
    }

    //--------------------------------------------------------------
    private final int[] SP_FLARES = new int[] {
        SP_CHESTFLARE001,
        SP_CHESTFLARE002,
    };
    
} // class Cgm10049
