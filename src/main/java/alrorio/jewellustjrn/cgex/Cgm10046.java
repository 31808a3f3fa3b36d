/*
 * Configures a three-rod board on CgedPrisonedTreasure. It mixes one PRUT_V rod with two PRUT_H
 * rods, whose disk runs use B12/B14 and B11/B13 names respectively. On restart SP_RODS_DATA goes
 * to the inherited initRods. Each frame leafProcess forwards the time step, the flare pair and
 * chest group 141. Touch events are declined by returning false.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm10046 extends CgedPrisonedTreasure
{
    protected static final int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE = 9.0F;
    protected static final int LTC = 37;

    /**
     * The UID values (1002 and 3070-3072 and 4000) are a separate range above every SP_ index
     * here, the highest of which is 175.
     */
    public static final int UID_SP_CGBG02               = 1002;
    public static final int UID_GRP_DEMCELL             = 3070;
    public static final int UID_GRP_DEMHEAD             = 3071;
    public static final int UID_SP_DEVIL_1BG            = 3072; 
    public static final int UID_SP_GF_ROOT              = 4000;

    /**
     * The named indices here run from 141 (GRP_SUNDUK) to 175 without gaps, with 146 falling
     * between the coins and the first rod sprite.
     */
    public static final int SP_GF_ROOT = 146;

    /**
     * The PRUT_V_002 block is 165 followed by disks 166-173 from B42 down to B14. SP_RODS_DATA
     * reorders them as B12..B42, then B14..B44.
     */
    public static final int SP_PRUT_V_002 = 165; 
    public static final int SP_B12_002 = 172; 
    public static final int SP_B14_002 = 173; 
    public static final int SP_B22_002 = 170; 
    public static final int SP_B24_002 = 171; 
    public static final int SP_B32_002 = 168; 
    public static final int SP_B34_002 = 169; 
    public static final int SP_B42_002 = 166; 
    public static final int SP_B44_002 = 167; 

    /**
     * PRUT_H_003 takes 156 and its disks 157-164. PRUT_H_002 below takes 147 and 148-155, using
     * the same B41-first layout.
     */
    public static final int SP_PRUT_H_003 = 156; 
    public static final int SP_B11_003 = 163; 
    public static final int SP_B13_003 = 164; 
    public static final int SP_B21_003 = 161; 
    public static final int SP_B23_003 = 162; 
    public static final int SP_B31_003 = 159; 
    public static final int SP_B33_003 = 160; 
    public static final int SP_B41_003 = 157; 
    public static final int SP_B43_003 = 158; 
    public static final int SP_PRUT_H_002 = 147; 
    public static final int SP_B11_002 = 154; 
    public static final int SP_B13_002 = 155; 
    public static final int SP_B21_002 = 152; 
    public static final int SP_B23_002 = 153; 
    public static final int SP_B31_002 = 150; 
    public static final int SP_B33_002 = 151; 
    public static final int SP_B41_002 = 148; 
    public static final int SP_B43_002 = 149; 
    public static final int SP_CHESTFLARE001 = 174; 
    public static final int SP_CHESTFLARE002 = 175; 
    public static final int SP_1SUNDUK = 142; 
    public static final int SP_GOLDCOIN001 = 143; 
    public static final int SP_GOLDCOIN002 = 144; 
    public static final int SP_GOLDCOIN003 = 145; 
    
    //--------------------------------------------------------------
    public static final int GRP_SUNDUK = 141;
    
    //--------------------------------------------------------------
    // per rod: two cell indices, the rod sprite, then its disk sprites
    private final static int[][] SP_RODS_DATA = {
        {29, 74, SP_PRUT_V_002,
        SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, 
        SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002,},
        {45, 49, SP_PRUT_H_002,
        SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, 
        SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002,},
        {54, 58, SP_PRUT_H_003,
        SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, 
        SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003,},
    };

    //--------------------------------------------------------------
    @Override
    protected void leafProcess(float deltaT)
    {
        // SP_FLARES holds 174 and 175, the top two indices, and is filled when the instance is
        // constructed.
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
        // The cell pairs differ by the rod kind: the PRUT_V row is 29 and 74 (45 apart), while the
        // PRUT_H rows are 45/49 and 54/58 (4 apart).
        initRods( SP_RODS_DATA );
    }

    //--------------------------------------------------------------
    private final int[] SP_FLARES = new int[] {
        SP_CHESTFLARE001,
        SP_CHESTFLARE002,
    };
    
} // class Cgm10046
