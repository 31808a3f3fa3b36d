/*
 * Configures a four-rod board on CgedPrisonedTreasure, where every rod is a PRUT_H rod with
 * B11/B13 disk runs. The SP_RODS_DATA rows are handed to the inherited initRods on each restart.
 * leafProcess forwards each frame's time step, the flare pair and chest group 143 to the inherited
 * leafProcessSeffSunduk. Touch events are declined by returning false.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm10047 extends CgedPrisonedTreasure
{
    protected static final int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE = 9.0F;

    public static final int UID_SP_CGBG02               = 1002;
    public static final int UID_SP_GF_ROOT              = 4000;

    /**
     * Index 160 sits between rod sprite PRUT_H_004 (159) and that rod's disks (161-168). A rod's
     * disks therefore need not directly follow its rod index.
     */
    public static final int SP_GF_ROOT = 160;

    /**
     * Each rod's disks pair up as B41/B43, B31/B33, B21/B23, B11/B13 in rising index order. The
     * table instead lists them as B11..B41, then B13..B43.
     */
    public static final int SP_PRUT_H_004 = 159; 
    public static final int SP_B43_004 = 162; 
    public static final int SP_B41_004 = 161; 
    public static final int SP_B13_004 = 168; 
    public static final int SP_B11_004 = 167; 
    public static final int SP_B33_004 = 164; 
    public static final int SP_B31_004 = 163; 
    public static final int SP_B23_004 = 166; 
    public static final int SP_B21_004 = 165; 
    public static final int SP_PRUT_H_003 = 178; 
    public static final int SP_B43_003 = 180; 
    public static final int SP_B41_003 = 179; 
    public static final int SP_B13_003 = 186; 
    public static final int SP_B11_003 = 185; 
    public static final int SP_B33_003 = 182; 
    public static final int SP_B31_003 = 181; 
    public static final int SP_B23_003 = 184; 
    public static final int SP_B21_003 = 183; 
    public static final int SP_PRUT_H_002 = 169; 
    public static final int SP_B43_002 = 171; 
    public static final int SP_B41_002 = 170; 
    public static final int SP_B13_002 = 177; 
    public static final int SP_B11_002 = 176; 
    public static final int SP_B33_002 = 173; 
    public static final int SP_B31_002 = 172; 
    public static final int SP_B23_002 = 175; 
    public static final int SP_B21_002 = 174; 
    /**
     * Rod 001 takes 150 with disks 151-158, rod 002 takes 169 with 170-177, and rod 003 takes 178
     * with 179-186. The rods are therefore not numbered in index order.
     */
    public static final int SP_PRUT_H_001 = 150; 
    public static final int SP_B43_001 = 152; 
    public static final int SP_B41_001 = 151; 
    public static final int SP_B13_001 = 158; 
    public static final int SP_B11_001 = 157; 
    public static final int SP_B33_001 = 154; 
    public static final int SP_B31_001 = 153; 
    public static final int SP_B23_001 = 156; 
    public static final int SP_B21_001 = 155; 
    /**
     * The flares are the highest indices, 187 and 188. The full named range here is 143 to 188
     * with no gaps.
     */
    public static final int SP_CHESTFLARE001 = 187; 
    public static final int SP_CHESTFLARE002 = 188; 
    public static final int SP_1SUNDUK = 144; 
    public static final int SP_GOLDCOIN001 = 145; 
    public static final int SP_GOLDCOIN002 = 146; 
    public static final int SP_GOLDCOIN003 = 147; 
    /**
     * Indices 148 and 149 fall between the coins (145-147) and the first rod (150), and they are
     * not part of SP_RODS_DATA.
     */
    public static final int SP_DECOR_MKT_ZELEN1T = 148; 
    public static final int SP_DECOR_MKT_ZELEN2T = 149; 
    
    //--------------------------------------------------------------
    public static final int GRP_SUNDUK  = 143; 
    //--------------------------------------------------------------
    // per rod: two cell indices, the rod sprite, then its disk sprites
    private final static int[][] SP_RODS_DATA = {
        {11, 15, SP_PRUT_H_001,
        SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, 
        SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001,},
        {20, 24, SP_PRUT_H_002,
        SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, 
        SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002,},
        {29, 33, SP_PRUT_H_003,
        SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, 
        SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003,},
        {38, 42, SP_PRUT_H_004,
        SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, 
        SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004,},
    }; 

    //--------------------------------------------------------------
    @Override
    protected void leafProcess(float deltaT)
    {
        // The flare array is an instance field holding 187 and 188. It is filled when the object
        // is built, before any frame call made afterwards.
        leafProcessSeffSunduk(deltaT, SP_FLARES, GRP_SUNDUK);
    } // leafProcess

    //--------------------------------------------------------------
    @Override
    public boolean handle(app.sync.InputQueue.TouchEvent evt)
    {
        // Returns false for every touch event and changes no state.
        return false;
    } // handle
    
    @Override
    public void onRestartGame() {
        // The rows start at cells 11, 20, 29 and 38, a step of 9. Each row's second cell is 4
        // above its first, for example {38, 42, 159, ...} for rod 004.
        initRods( SP_RODS_DATA );
    }
    //--------------------------------------------------------------
    private final int[] SP_FLARES = new int[] {
        SP_CHESTFLARE001,
        SP_CHESTFLARE002,
    };

} // class Cgm10047
