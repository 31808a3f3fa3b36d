/*
 * Builds a mixed scene of three vertical and two horizontal rods on top of CgedPrisonedTreasure,
 * and also overrides init. init writes a fixed volume into the shared LevelData.state. Restarts
 * pass SP_RODS_DATA to initRods, and each leafProcess tick forwards ltc, the flare ids and
 * GRP_SUNDUK to leafProcessSeffSunduk. Touches are never claimed.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;
import game.jewellustjrn.LevelData;

public class Cgm10059 extends CgedPrisonedTreasure {
    protected static final int DISKS_MAXNUM = 4;
    /**
     * Static and writable, so one assignment affects every instance.
     */
    protected static float DISKS_STRIDE = 9;

    public static final int GRP_SUNDUK                   = 150;
    /**
     * Separate from the ltc argument that leafProcess forwards.
     */
    protected static final int LTC                       = 39;

    public static final int SP_1SUNDUK                   = 151;
    public static final int SP_GOLDCOIN001               = 152;
    public static final int SP_GOLDCOIN002               = 153;
    public static final int SP_GOLDCOIN003               = 154;
    /**
     * SP_PRUT_V_001 is 156 while SP_GF_ROOT, declared after it, is 155, so numeric order puts
     * SP_GF_ROOT first; the ids fill 151 to 202 without gaps.
     */
    public static final int SP_PRUT_V_001                = 156;
    public static final int SP_GF_ROOT                   = 155;
    
    public static final int SP_B42_001                   = 157;
    public static final int SP_B44_001                   = 158;
    public static final int SP_B32_001                   = 159;
    public static final int SP_B34_001                   = 160;
    public static final int SP_B22_001                   = 161;
    public static final int SP_B24_001                   = 162;
    public static final int SP_B12_001                   = 163;
    public static final int SP_B14_001                   = 164;
    public static final int SP_PRUT_V_003                = 165;

    public static final int SP_B42_003                   = 166;
    public static final int SP_B44_003                   = 167;
    public static final int SP_B32_003                   = 168;
    public static final int SP_B34_003                   = 169;
    public static final int SP_B22_003                   = 170;
    public static final int SP_B24_003                   = 171;
    public static final int SP_B12_003                   = 172;
    public static final int SP_B14_003                   = 173;
    /**
     * This scene declares horizontal rods 002 and 003 only; there is no SP_PRUT_H_001 or
     * SP_PRUT_H_004 to put in the table.
     */
    public static final int SP_PRUT_H_002                = 174;

    public static final int SP_B41_002                   = 175;
    public static final int SP_B43_002                   = 176;
    public static final int SP_B31_002                   = 177;
    public static final int SP_B33_002                   = 178;
    public static final int SP_B21_002                   = 179;
    public static final int SP_B23_002                   = 180;
    public static final int SP_B11_002                   = 181;
    public static final int SP_B13_002                   = 182;
    public static final int SP_PRUT_H_003                = 183;

    public static final int SP_B41_003                   = 184;
    public static final int SP_B43_003                   = 185;
    public static final int SP_B31_003                   = 186;
    public static final int SP_B33_003                   = 187;
    public static final int SP_B21_003                   = 188;
    public static final int SP_B23_003                   = 189;
    public static final int SP_B11_003                   = 190;
    public static final int SP_B13_003                   = 191;
    public static final int SP_PRUT_V_002                = 192;

    public static final int SP_B42_002                   = 193;
    public static final int SP_B44_002                   = 194;
    public static final int SP_B32_002                   = 195;
    public static final int SP_B34_002                   = 196;
    public static final int SP_B22_002                   = 197;
    public static final int SP_B24_002                   = 198;
    public static final int SP_B12_002                   = 199;
    public static final int SP_B14_002                   = 200;

    public static final int SP_CHESTFLARE001             = 201;
    public static final int SP_CHESTFLARE002             = 202;

    public static final int UID_SP_CGBG02                = 1002;
    public static final int UID_SP_GF_ROOT               = 4000;
    
    public static final int UID_GRP_SO_GONG              = 3040;
    public static final int UID_SP_SO_GONG_3PROGRESS     = 500;

    /**
     * Vertical rows 30/75, 31/76 and 32/77 keep a gap of 45 and step by 1; horizontal rows 47/51
     * and 56/60 keep a gap of 4 and step by 9. Each pair is followed by the rod's PRUT id and its
     * eight B ids in the fixed pattern that initRods reads by index.
     */
    private static final int[][] SP_RODS_DATA = {
        // vertical
        { 30, 75, SP_PRUT_V_001, SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001 },
        { 31, 76, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002 },
        { 32, 77, SP_PRUT_V_003, SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003 },
        // horizontal
        { 47, 51, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002 },
        { 56, 60, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003 },
    };

    private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

    @Override
    public boolean handle( InputQueue.TouchEvent event ) {
        // Returns false for any event, so this scene claims no touches.
        return false;
    }

    @Override
    protected void leafProcess( float ltc ) {
		leafProcessSeffSunduk(ltc, SP_FLARES, GRP_SUNDUK);
    }

	@Override 
	public void onRestartGame() {
		// Called on each restart with the same static table; nothing in this method touches the
		// volume set by init.
		initRods( SP_RODS_DATA );
	}

    /**
     * Overrides init without a super.init() call, so the inherited init body does not run through
     * this path. The only step is to set the shared LevelData.state.volume to 250, which any other
     * code reading that state will see.
     */
    @Override public void init() {
        LevelData.state.volume = 250;
    }
}
