/*
 * Defines a chain scene for CgedChains. Each leafReset call hands the medal id and a fixed table
 * of cells and chain ids, keyed by sector, to setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0126 extends CgedChains {

    public static final int UID_SP_CGBG04 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;

    public static final int SP_CHAIN_001 = 88;
    public static final int SP_CHAIN_002 = 86;
    public static final int SP_CHAIN_003 = 87;
    public static final int SP_CHAIN_011 = 89;
    public static final int SP_CHAIN_072 = 90;
    public static final int SP_MED_ROOT_INVIS = 91;
    public static final int SP_MEDAL = 92;

    private static final int RS = 9;
    /**
     * With RS = 9, CENTRAL_CELL is 8 * 9 + 4 = 76. The table entries therefore work out to 58 for
     * sector 0, 59 for sector 1 and 57 for sector 7.
     */
    private static final int CENTRAL_CELL = 8 * RS + 4;

    /**
     * Holds eight rows, one per sector. Each non-null row alternates a cell value and a chain id,
     * and sectors 2 through 6 are null.
     */
    private static final int[][] CHAINS_PER_SECTOR = {
        { CENTRAL_CELL - 2 * RS, SP_CHAIN_002, CENTRAL_CELL - 2 * RS,
            SP_CHAIN_003, CENTRAL_CELL - 2 * RS, SP_CHAIN_001 }, // 0-A
        { CENTRAL_CELL - 2 * RS + 1, SP_CHAIN_011 }, // 1-B
        null, // 2-C
        null, // 3-D
        null, // 4-E
        null, // 5-F
        null, // 6-G
        { CENTRAL_CELL - 2 * RS - 1, SP_CHAIN_072 } // 7-H
    };

    @Override
    public void leafReset() {
        // Runs on every leafReset and passes medal id 92 with the same static table each time.
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }

}
