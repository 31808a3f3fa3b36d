/*
 * Lays out chains for a CgedChains scene. leafReset passes the medal id and a per-sector table of
 * cell and chain id pairs to setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0081 extends CgedChains {

    public final static int UID_SP_CGBG06 = 1002;
    public final static int UID_SP_GF_ROOT = 4000;
    public final static int SP_GF_ROOT = 170;
    private final static int RS = 9;
    public final static int UID_SP_GF_ROOTBIAS = 4001;
    public final static int SP_GF_ROOTBIAS = 171;
    public final static int SP_MEDAL = 181;
    public final static int SP_MED_ROOT_INVIS = 180;
    public final static int SP_CHAIN_011 = 172;
    /**
     * Each chain id is the previous one plus one, giving 172 to 179, just below MED_ROOT_INVIS
     * (180) and SP_MEDAL (181).
     */
    public final static int SP_CHAIN_012 = SP_CHAIN_011 + 1;
    public final static int SP_CHAIN_031 = SP_CHAIN_012 + 1;
    public final static int SP_CHAIN_032 = SP_CHAIN_031 + 1;
    public final static int SP_CHAIN_051 = SP_CHAIN_032 + 1;
    public final static int SP_CHAIN_052 = SP_CHAIN_051 + 1;
    public final static int SP_CHAIN_071 = SP_CHAIN_052 + 1;
    public final static int SP_CHAIN_072 = SP_CHAIN_071 + 1;
    private static final int CENTRAL_CELL = 40;
    /**
     * There is one row per sector, 0 to 7. Even sectors are null, and each odd sector has two cell
     * and id pairs. For example, sector 3 puts SP_CHAIN_031 (174) on cell 51 and SP_CHAIN_032
     * (175) on cell 59.
     */
    private static final int[][] CHAINS_PER_SECTOR = new int[][]{
        null, /* 0 */
        {23, SP_CHAIN_011, 33, SP_CHAIN_012}, /* 1 */
        null, /* 2 */
        {51, SP_CHAIN_031, 59, SP_CHAIN_032}, /* 3 */
        null, /* 4 */
        {57, SP_CHAIN_051, 47, SP_CHAIN_052}, /* 5 */
        null, /* 6 */
        {29, SP_CHAIN_071, 21, SP_CHAIN_072} /* 7 */
    };

    @Override
    public void leafReset() {
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);

    }

}
