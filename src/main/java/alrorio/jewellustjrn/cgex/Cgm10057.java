/*
 * Defines a scene whose rods are all vertical, handing ids and a rod table to
 * CgedPrisonedTreasure, which runs the behaviour. A restart calls initRods with SP_RODS_DATA, and
 * each leafProcess call forwards ltc, the two flare ids and GRP_SUNDUK to leafProcessSeffSunduk.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10057 extends CgedPrisonedTreasure {
    protected static final int DISKS_MAXNUM = 4;
    /**
     * Static and not final, so a change made through any instance applies to all of them.
     */
    protected static float DISKS_STRIDE = 9;
	
	public static final int GRP_SUNDUK                   = 136;
    /**
     * Not the same as the ltc parameter of leafProcess; that value is passed through unchanged,
     * and this constant does not feed it.
     */
    protected static final int LTC                       = 21;
    
    public static final int SP_1SUNDUK                   = 137;
    public static final int SP_GOLDCOIN001               = 138;
    public static final int SP_GOLDCOIN002               = 139;
    public static final int SP_GOLDCOIN003               = 140;
    /**
     * SP_PRUT_V_001 (142) is declared before SP_GF_ROOT (141), so declaration order and numeric
     * order differ here; the ids still cover 137 to 170 without gaps.
     */
    public static final int SP_PRUT_V_001                = 142;
    public static final int SP_GF_ROOT                   = 141;

    public static final int SP_B42_001                   = 143;
    public static final int SP_B44_001                   = 144;
    public static final int SP_B32_001                   = 145;
    public static final int SP_B34_001                   = 146;
    public static final int SP_B22_001                   = 147;
    public static final int SP_B24_001                   = 148;
    public static final int SP_B12_001                   = 149;
    public static final int SP_B14_001                   = 150;
    public static final int SP_PRUT_V_003                = 151;

    public static final int SP_B42_003                   = 152;
    public static final int SP_B44_003                   = 153;
    public static final int SP_B32_003                   = 154;
    public static final int SP_B34_003                   = 155;
    public static final int SP_B22_003                   = 156;
    public static final int SP_B24_003                   = 157;
    public static final int SP_B12_003                   = 158;
    public static final int SP_B14_003                   = 159;

    public static final int SP_PRUT_V_002                = 160;
    public static final int SP_B42_002                   = 161;
    public static final int SP_B44_002                   = 162;
    public static final int SP_B32_002                   = 163;
    public static final int SP_B34_002                   = 164;
    public static final int SP_B22_002                   = 165;
    public static final int SP_B24_002                   = 166;
    public static final int SP_B12_002                   = 167;
    public static final int SP_B14_002                   = 168;

    public static final int SP_CHESTFLARE001             = 169;
    public static final int SP_CHESTFLARE002             = 170;
    
    public static final int UID_SP_CGBG02                = 1002;
    public static final int UID_SP_GF_ROOT               = 4000;

    /**
     * Rows are vertical rods 001 to 003. Each row starts with two ints that differ by 45 (12 and
     * 57) and advance by 1 per row. Then come the PRUT_V id and eight B ids ordered B12, B22, B32,
     * B42, B14, B24, B34, B44, which initRods reads by index.
     */
    private static final int[][] SP_RODS_DATA = {
        { 12, 57, SP_PRUT_V_001, SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001 },
        { 13, 58, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002 },
        { 14, 59, SP_PRUT_V_003, SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003 },
    };

    private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

    @Override
    public boolean handle( InputQueue.TouchEvent event ) {
        // Unconditionally false: no touch is claimed.
        return false;
    }

    @Override
    protected void leafProcess( float ltc ) {
		leafProcessSeffSunduk(ltc, SP_FLARES, GRP_SUNDUK);
    }

	@Override 
	public void onRestartGame() {
		// Passes the same static table on every restart.
		initRods( SP_RODS_DATA );
	}
}
