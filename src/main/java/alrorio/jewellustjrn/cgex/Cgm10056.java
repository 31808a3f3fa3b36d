/*
 * Sets up a four-rod horizontal variant of the prisoned-treasure scene, where the base class
 * CgedPrisonedTreasure receives this class's ids and rows and drives play. onRestartGame passes
 * SP_RODS_DATA to initRods each time a game restarts. leafProcess forwards its ltc argument with
 * the chest-flare ids and GRP_SUNDUK to leafProcessSeffSunduk. The only instance state is the
 * flare array; the rod table is static and shared by all instances.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10056 extends CgedPrisonedTreasure {
    protected static final int DISKS_MAXNUM = 4;
    /**
     * Static but not final, so any write to it is seen by all instances.
     */
    protected static float DISKS_STRIDE = 9;

    public static final int GRP_SUNDUK                   = 143;
    
    public static final int SP_1SUNDUK                   = 144;
    public static final int SP_GOLDCOIN001               = 145;
    public static final int SP_GOLDCOIN002               = 146;
    public static final int SP_GOLDCOIN003               = 147;
    public static final int SP_PRUT_H_001                = 148;
    /**
     * SP_GF_ROOT breaks the declaration run: ids 144 to 186 are consecutive, but 158 sits between
     * SP_PRUT_H_004 at 157 and SP_B41_004 at 159, so inserting a new id here means working around
     * that gap.
     */
    public static final int SP_GF_ROOT                   = 158;

    public static final int SP_B41_001                   = 149;
    public static final int SP_B43_001                   = 150;
    public static final int SP_B31_001                   = 151;
    public static final int SP_B33_001                   = 152;
    public static final int SP_B21_001                   = 153;
    public static final int SP_B23_001                   = 154;
    public static final int SP_B11_001                   = 155;
    public static final int SP_B13_001                   = 156;
    public static final int SP_PRUT_H_004                = 157;

    public static final int SP_B41_004                   = 159;
    public static final int SP_B43_004                   = 160;
    public static final int SP_B31_004                   = 161;
    public static final int SP_B33_004                   = 162;
    public static final int SP_B21_004                   = 163;
    public static final int SP_B23_004                   = 164;
    public static final int SP_B11_004                   = 165;
    public static final int SP_B13_004                   = 166;

    public static final int SP_PRUT_H_002                = 167;
    public static final int SP_B41_002                   = 168;
    public static final int SP_B43_002                   = 169;
    public static final int SP_B31_002                   = 170;
    public static final int SP_B33_002                   = 171;
    public static final int SP_B21_002                   = 172;
    public static final int SP_B23_002                   = 173;
    public static final int SP_B11_002                   = 174;
    public static final int SP_B13_002                   = 175;

    public static final int SP_PRUT_H_003                = 176;
    public static final int SP_B41_003                   = 177;
    public static final int SP_B43_003                   = 178;
    public static final int SP_B31_003                   = 179;
    public static final int SP_B33_003                   = 180;
    public static final int SP_B21_003                   = 181;
    public static final int SP_B23_003                   = 182;
    public static final int SP_B11_003                   = 183;
    public static final int SP_B13_003                   = 184;

    public static final int SP_CHESTFLARE001             = 185;
    public static final int SP_CHESTFLARE002             = 186;

    public static final int UID_SP_CGBG02                = 1002;
    public static final int UID_SP_GF_ROOT               = 4000;

    /**
     * One row per horizontal rod, 001 through 004. The first two ints differ by 4 in each row and
     * advance by 9 per row (20, 29, 38, 47). The eleven entries are read by initRods by position,
     * so reordering the B ids (B11, B21, B31, B41, B13, B23, B33, B43) changes what it sees at
     * each index.
     */
    private static final int[][] SP_RODS_DATA = {
        { 20, 24, SP_PRUT_H_001, SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, SP_B13_001, SP_B23_001, SP_B33_001, SP_B43_001 },
        { 29, 33, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
        { 38, 42, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003 },
        { 47, 51, SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004 },
    };

    /**
     * Built per instance in flare order 001 then 002; final fixes only the reference.
     */
    private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

    @Override
    public boolean handle( InputQueue.TouchEvent event ) {
        // Returns false for every event, leaving touches unclaimed by this scene.
        return false;
    }

    @Override
    protected void leafProcess( float ltc ) {
		leafProcessSeffSunduk(ltc, SP_FLARES, GRP_SUNDUK);
    }

	@Override 
	public void onRestartGame() {
		initRods( SP_RODS_DATA );
	}
}
