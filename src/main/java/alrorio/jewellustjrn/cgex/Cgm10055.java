/*
 * Configures one puzzle scene on top of CgedPrisonedTreasure by supplying integer ids and a rod
 * table, while the base class does the actual work. On every restart, onRestartGame hands the
 * static SP_RODS_DATA table to initRods. On every leafProcess tick, the value ltc is forwarded
 * together with the two chest-flare ids and GRP_SUNDUK to leafProcessSeffSunduk. Touch input is
 * never claimed here, and the only per-instance state is the flare array.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10055 extends CgedPrisonedTreasure {
    protected static final int DISKS_MAXNUM = 4;
    /**
     * Unlike DISKS_MAXNUM this is not final, so an assignment anywhere changes it for every
     * instance at once.
     */
    protected static float DISKS_STRIDE = 9;
	
	public static final int GRP_SUNDUK                  = 126;
    
    /**
     * Ids from 127 to 161 run consecutively in declaration order; SP_GOLDCOIN and SP_GF_ROOT
     * appear in neither SP_RODS_DATA nor SP_FLARES.
     */
    public static final int SP_1SUNDUK                  = 127;
    public static final int SP_GOLDCOIN001              = 128;
    public static final int SP_GOLDCOIN002              = 129;
    public static final int SP_GOLDCOIN003              = 130;
    public static final int SP_GOLDCOIN                 = 131;
    public static final int SP_PRUT_H_004               = 132;
    public static final int SP_GF_ROOT                  = 133;

    public static final int SP_B41_004                  = 134;
    public static final int SP_B43_004                  = 135;
    public static final int SP_B31_004                  = 136;
    public static final int SP_B33_004                  = 137;
    public static final int SP_B21_004                  = 138;
    public static final int SP_B23_004                  = 139;
    public static final int SP_B11_004                  = 140;
    public static final int SP_B13_004                  = 141;
    public static final int SP_PRUT_H_002               = 142;
    public static final int SP_B41_002                  = 143;
    public static final int SP_B43_002                  = 144;
    public static final int SP_B31_002                  = 145;
    public static final int SP_B33_002                  = 146;
    public static final int SP_B21_002                  = 147;
    public static final int SP_B23_002                  = 148;
    public static final int SP_B11_002                  = 149;
    public static final int SP_B13_002                  = 150;
    public static final int SP_PRUT_H_003               = 151;
    public static final int SP_B41_003                  = 152;
    public static final int SP_B43_003                  = 153;
    public static final int SP_B31_003                  = 154;
    public static final int SP_B33_003                  = 155;
    public static final int SP_B21_003                  = 156;
    public static final int SP_B23_003                  = 157;
    public static final int SP_B11_003                  = 158;
    public static final int SP_B13_003                  = 159;
    public static final int SP_CHESTFLARE001            = 160;
    public static final int SP_CHESTFLARE002            = 161;

    public static final int UID_SP_CGBG02               = 1002;
    public static final int UID_SP_GF_ROOT              = 4000;

    /**
     * Each row holds two ints, then a PRUT id, then eight B ids in the order B11, B21, B31, B41,
     * B13, B23, B33, B43, which differs from the declaration order; initRods receives them by
     * position. In every row the second int is the first plus 4, and the first int steps by 9 per
     * row: 56, 65, 74.
     */
    private static final int[][] SP_RODS_DATA = {
        { 56, 60, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
        { 65, 69, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003 },
        { 74, 78, SP_PRUT_H_004, SP_B11_004, SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004 },
    };

    private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

    @Override
    public boolean handle( InputQueue.TouchEvent event ) {
        // Always false, so no touch is reported as handled by this scene.
        return false;
    }

    @Override
    protected void leafProcess( float ltc ) {
		leafProcessSeffSunduk(ltc, SP_FLARES, GRP_SUNDUK);
    }

	@Override 
	public void onRestartGame() {
		// The same static table is passed on every restart.
		initRods( SP_RODS_DATA );
	}
}
