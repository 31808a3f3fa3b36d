/*
 * Sets up a vertical-only rod scene for CgedPrisonedTreasure and declares extra ids named for a
 * cross, smoke and big flares alongside the usual chest ids. Restarts pass the three-row
 * SP_RODS_DATA to initRods. Each leafProcess call forwards ltc with the two chest-flare ids and
 * GRP_SUNDUK to leafProcessSeffSunduk. No touch is ever claimed.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10060 extends CgedPrisonedTreasure {
    protected static final int DISKS_MAXNUM = 4;
    /**
     * Not final, so a write anywhere is shared by all instances.
     */
    protected static float DISKS_STRIDE = 9;
	
	public static final int GRP_SUNDUK                   = 140;
    /**
     * Independent of the ltc parameter that leafProcess passes on.
     */
    protected static final int LTC                       = 21;
    
    public static final int SP_1SUNDUK                   = 141;
    public static final int SP_GOLDCOIN001               = 142;
    public static final int SP_GOLDCOIN002               = 143;
    public static final int SP_GOLDCOIN003               = 144;
    /**
     * The ids from GRP_CROSS up to SP_4FLARE_S2 appear in neither SP_RODS_DATA nor SP_FLARES, so
     * the calls in this class never pass them.
     */
    public static final int GRP_CROSS                    = 145;
    public static final int SP_1DULO_HOR                 = 146;
    public static final int SP_1DULO_VERT                = 147;
    public static final int SP_2STAR                     = 148;
    public static final int SP_3SMOKE_T1_001             = 149;
    public static final int SP_3SMOKE_T1_002             = 150;
    public static final int SP_3SMOKE_T1_003             = 151;
    public static final int SP_3SMOKE_T1_004             = 152;
    public static final int SP_3SMOKE_T2_001             = 153;
    public static final int SP_3SMOKE_T2_002             = 154;
    public static final int SP_3SMOKE_T2_003             = 155;
    public static final int SP_3SMOKE_T2_004             = 156;
    public static final int SP_4FLARE_BIG_001            = 157;
    public static final int SP_4FLARE_BIG_002            = 158;
    public static final int SP_4FLARE_BIG_003            = 159;
    public static final int SP_4FLARE_BIG_004            = 160;
    public static final int SP_4FLARE_S2                 = 161;
    public static final int SP_GF_ROOT                   = 162;
    
    /**
     * Each vertical PRUT id comes numerically just before its eight B ids; the run from 163 to 191
     * has no gaps, though the 003 group comes before the 002 group.
     */
    public static final int SP_PRUT_V_001                = 163;
    public static final int SP_B42_001                   = 164;
    public static final int SP_B44_001                   = 165;
    public static final int SP_B32_001                   = 166;
    public static final int SP_B34_001                   = 167;
    public static final int SP_B22_001                   = 168;
    public static final int SP_B24_001                   = 169;
    public static final int SP_B12_001                   = 170;
    public static final int SP_B14_001                   = 171;
    public static final int SP_PRUT_V_003                = 172;

    public static final int SP_B42_003                   = 173;
    public static final int SP_B44_003                   = 174;
    public static final int SP_B32_003                   = 175;
    public static final int SP_B34_003                   = 176;
    public static final int SP_B22_003                   = 177;
    public static final int SP_B24_003                   = 178;
    public static final int SP_B12_003                   = 179;
    public static final int SP_B14_003                   = 180;
    public static final int SP_PRUT_V_002                = 181;
    
    public static final int SP_B42_002                   = 182;
    public static final int SP_B44_002                   = 183;
    public static final int SP_B32_002                   = 184;
    public static final int SP_B34_002                   = 185;
    public static final int SP_B22_002                   = 186;
    public static final int SP_B24_002                   = 187;
    public static final int SP_B12_002                   = 188;
    public static final int SP_B14_002                   = 189;
    
    public static final int SP_CHESTFLARE001             = 190;
    public static final int SP_CHESTFLARE002             = 191;

    public static final int UID_SP_CGBG02                = 1002;
    public static final int UID_SP_GF_ROOT               = 4000;
    public static final int UID_GRP_CROSS                = 3030;
    
    /**
     * Second ints are written as the first int plus 45, so moving a row means changing only the
     * first int; the first ints step by 1 from 12 to 14. After them come the PRUT_V id and the B
     * ids ordered B12, B22, B32, B42, B14, B24, B34, B44.
     */
    private static final int[][] SP_RODS_DATA = {
        // vertical
        { 12, 12 + 45, SP_PRUT_V_001, SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001, SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001 },
        { 13, 13 + 45, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002, SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002 },
        { 14, 14 + 45, SP_PRUT_V_003, SP_B12_003, SP_B22_003, SP_B32_003, SP_B42_003, SP_B14_003, SP_B24_003, SP_B34_003, SP_B44_003 },
    };

    /**
     * Only the two chest flares are listed; the SP_4FLARE ids are not included.
     */
    private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

    @Override
    public boolean handle( InputQueue.TouchEvent event ) {
        // Every event yields false.
        return false;
    }
    
    @Override
    protected void leafProcess( float ltc ) {
		leafProcessSeffSunduk(ltc, SP_FLARES, GRP_SUNDUK);
    }

	@Override 
	public void onRestartGame() {
		// Sent again on each restart; the table is static, so all instances share it.
		initRods( SP_RODS_DATA );
	}
}
