/*
 * Lays out chains for a CgedChains scene. leafReset passes the medal id and a per-sector table of
 * cell and chain id pairs to setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0099 extends CgedChains {

    public final static int UID_SP_CGBG06 = 1002;
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int SP_GF_ROOT = 103;
    private final static int RS = 9;
    public final static int UID_SP_GF_ROOTBIAS = 4001;
    public final static int SP_GF_ROOTBIAS = 104;
    public final static int SP_MEDAL = 119;
    public final static int SP_MED_ROOT_INVIS = 118;
    public final static int SP_CHAIN_002 = 105;
    /**
     * The ids rise by one in declaration order from 105, and the blank line does not break the
     * chain. SP_CHAIN_071 is 116 and SP_CHAIN_072 is 117, just below MED_ROOT_INVIS (118) and
     * SP_MEDAL (119).
     */
    public final static int SP_CHAIN_003 = SP_CHAIN_002 + 1;
    public final static int SP_CHAIN_001 = SP_CHAIN_003 + 1;
    public final static int SP_CHAIN_011 = SP_CHAIN_001 + 1;
    public final static int SP_CHAIN_012 = SP_CHAIN_011 + 1;
    public final static int SP_CHAIN_022 = SP_CHAIN_012 + 1;
    public final static int SP_CHAIN_023 = SP_CHAIN_022 + 1;
    public final static int SP_CHAIN_021 = SP_CHAIN_023 + 1;
    public final static int SP_CHAIN_063 = SP_CHAIN_021 + 1;
    public final static int SP_CHAIN_062 = SP_CHAIN_063 + 1;
    public final static int SP_CHAIN_061 = SP_CHAIN_062 + 1;

    public final static int SP_CHAIN_071 = SP_CHAIN_061 + 1;
    public final static int SP_CHAIN_072 = SP_CHAIN_071 + 1;
    private static final int CENTRAL_CELL = 67;
    /**
     * Sectors 0, 2 and 6 each put three chains on one cell (49, 69 and 65). Sectors 1 and 7 put
     * two chains on two cells (50 and 60, 56 and 48). Sectors 3 to 5 are null.
     */
    private static final int[][] CHAINS_PER_SECTOR = new int[][]{
        /* 0 */{49, SP_CHAIN_002, 49, SP_CHAIN_003, 49, SP_CHAIN_001},
        /* 1 */{50, SP_CHAIN_011, 60, SP_CHAIN_012},
        /* 2 */{69, SP_CHAIN_022, 69, SP_CHAIN_023, 69, SP_CHAIN_021},
        /* 3 */ null,
        /* 4 */ null,
        /* 5 */ null,
        /* 6 */{65, SP_CHAIN_063, 65, SP_CHAIN_062, 65, SP_CHAIN_061},
        /* 7 */{56, SP_CHAIN_071, 48, SP_CHAIN_072},
    };

    @Override
    public void leafReset() {
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }
}
