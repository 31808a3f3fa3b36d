/*
 * Lays out chains for a CgedChains scene. leafReset hands the medal id and a per-sector table of
 * cell and chain id pairs to setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0084 extends CgedChains {

    public final static int UID_SP_CGBG06 = 1002;
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int SP_GF_ROOT = 138;
    private final static int RS = 9;
    public final static int UID_SP_GF_ROOTBIAS = 4001;
    public final static int SP_GF_ROOTBIAS = 139;
    public final static int SP_MEDAL = 153;
    public final static int SP_MED_ROOT_INVIS = 152;
    public final static int SP_CHAIN_002 = 140;
    /**
     * The ids count up by one in declaration order, not in suffix order: 002 is 140, 003 is 141,
     * 001 is 142, and so on up to 061 at 151.
     */
    public final static int SP_CHAIN_003 = SP_CHAIN_002 + 1;
    public final static int SP_CHAIN_001 = SP_CHAIN_003 + 1;
    public final static int SP_CHAIN_022 = SP_CHAIN_001 + 1;
    public final static int SP_CHAIN_023 = SP_CHAIN_022 + 1;
    public final static int SP_CHAIN_021 = SP_CHAIN_023 + 1;
    public final static int SP_CHAIN_042 = SP_CHAIN_021 + 1;
    public final static int SP_CHAIN_043 = SP_CHAIN_042 + 1;
    public final static int SP_CHAIN_041 = SP_CHAIN_043 + 1;
    public final static int SP_CHAIN_063 = SP_CHAIN_041 + 1;
    public final static int SP_CHAIN_062 = SP_CHAIN_063 + 1;
    public final static int SP_CHAIN_061 = SP_CHAIN_062 + 1;
    private static final int CENTRAL_CELL = 40;
    /**
     * Each even sector carries three chains on one cell (22, 42, 58 and 38), and odd sectors are
     * null. Within each row the ids rise by one; for example, sector 6 lists 149, 150 and 151.
     */
    private static final int[][] CHAINS_PER_SECTOR = new int[][]{
        /* 0 */{22, SP_CHAIN_002, 22, SP_CHAIN_003, 22, SP_CHAIN_001},
        /* 1 */ null,
        /* 2 */{42, SP_CHAIN_022, 42, SP_CHAIN_023, 42, SP_CHAIN_021},
        /* 3 */ null,
        /* 4 */{58, SP_CHAIN_042, 58, SP_CHAIN_043, 58, SP_CHAIN_041},
        /* 5 */ null,
        /* 6 */{38, SP_CHAIN_063, 38, SP_CHAIN_062, 38, SP_CHAIN_061},
        /* 7 */ null,
    };

    @Override
    public void leafReset() {
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }

}
