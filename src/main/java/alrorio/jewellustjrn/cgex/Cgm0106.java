/*
 * Lays out chains for a CgedChains scene in which all eight sectors have chains. leafReset passes
 * the medal id and the per-sector table of cell and chain id pairs to setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0106 extends CgedChains {

    public final static int UID_SP_CGBG03 = 1002;
    public final static int UID_SP_GF_ROOT = 4000;
    private final static int RS = 9;
    public final static int UID_SP_GF_ROOTBIAS = 4001;
    public final static int SP_MEDAL = 181;
    public final static int SP_MED_ROOT_INVIS = 180;
    public final static int SP_CHAIN_002 = 160;
    /**
     * The 20 chain ids count up by one from 160 in declaration order and end with SP_CHAIN_072 at
     * 179. MED_ROOT_INVIS (180) and SP_MEDAL (181) follow them.
     */
    public final static int SP_CHAIN_003 = SP_CHAIN_002 + 1;
    public final static int SP_CHAIN_001 = SP_CHAIN_003 + 1;
    public final static int SP_CHAIN_011 = SP_CHAIN_001 + 1;
    public final static int SP_CHAIN_012 = SP_CHAIN_011 + 1;
    public final static int SP_CHAIN_022 = SP_CHAIN_012 + 1;
    public final static int SP_CHAIN_023 = SP_CHAIN_022 + 1;
    public final static int SP_CHAIN_021 = SP_CHAIN_023 + 1;
    public final static int SP_CHAIN_031 = SP_CHAIN_021 + 1;
    public final static int SP_CHAIN_032 = SP_CHAIN_031 + 1;
    public final static int SP_CHAIN_042 = SP_CHAIN_032 + 1;
    public final static int SP_CHAIN_043 = SP_CHAIN_042 + 1;
    public final static int SP_CHAIN_041 = SP_CHAIN_043 + 1;
    public final static int SP_CHAIN_051 = SP_CHAIN_041 + 1;
    public final static int SP_CHAIN_052 = SP_CHAIN_051 + 1;
    public final static int SP_CHAIN_063 = SP_CHAIN_052 + 1;
    public final static int SP_CHAIN_062 = SP_CHAIN_063 + 1;
    public final static int SP_CHAIN_061 = SP_CHAIN_062 + 1;
    public final static int SP_CHAIN_071 = SP_CHAIN_061 + 1;
    public final static int SP_CHAIN_072 = SP_CHAIN_071 + 1;
    private static final int CENTRAL_CELL = 40;
    /**
     * No row is null. Each even sector stacks three chains on one cell (22, 42, 58 and 38), and
     * each odd sector spreads two chains over two cells. These cells match the even rows of
     * Cgm0084 and the odd rows of Cgm0081, and both of those classes also use a CENTRAL_CELL of
     * 40.
     */
    private static final int[][] CHAINS_PER_SECTOR = new int[][]{
        /* 0 */{22, SP_CHAIN_002, 22, SP_CHAIN_003, 22, SP_CHAIN_001},
        /* 1 */{23, SP_CHAIN_011, 33, SP_CHAIN_012},
        /* 2 */{42, SP_CHAIN_022, 42, SP_CHAIN_023, 42, SP_CHAIN_021},
        /* 3 */{51, SP_CHAIN_031, 59, SP_CHAIN_032},
        /* 4 */{58, SP_CHAIN_042, 58, SP_CHAIN_043, 58, SP_CHAIN_041},
        /* 5 */{57, SP_CHAIN_051, 47, SP_CHAIN_052},
        /* 6 */{38, SP_CHAIN_063, 38, SP_CHAIN_062, 38, SP_CHAIN_061},
        /* 7 */{29, SP_CHAIN_071, 21, SP_CHAIN_072}
    };

    @Override
    public void leafReset() {
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);

    }

}
