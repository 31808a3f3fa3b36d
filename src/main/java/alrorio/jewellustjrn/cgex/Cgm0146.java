/*
 * A chain scene whose leafReset passes the medal id and a per-sector table to setChains. The table
 * is centred on cell 40 and fills sectors 0, 1, 3, 4, 5 and 7.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0146 extends CgedChains {

    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;

    public static final int SP_GF_ROOT = 134;
    public static final int SP_GF_ROOTBIAS = 135;
    public static final int SP_CHAIN_001 = 138;
    public static final int SP_CHAIN_002 = 136;
    public static final int SP_CHAIN_003 = 137;
    public static final int SP_CHAIN_011 = 139;
    public static final int SP_CHAIN_032 = 140;
    public static final int SP_CHAIN_042 = 141;
    public static final int SP_CHAIN_043 = 142;
    public static final int SP_CHAIN_041 = 143;
    public static final int SP_CHAIN_051 = 144;
    public static final int SP_CHAIN_072 = 145;
    public static final int SP_MED_ROOT_INVIS = 146;
    public static final int SP_MEDAL = 147;

    private static final int RS = 9;
    /**
     * CENTRAL_CELL is 4 * 9 + 4 = 40. Sector 0 lists cell 22 three times, sector 1 uses 23, sector
     * 3 uses 59, sector 4 lists 58 three times, sector 5 uses 57 and sector 7 uses 21.
     */
    private static final int CENTRAL_CELL = 4 * RS + 4;

    /**
     * Offsets of 2 * RS above and below the centre produce the two three-chain rows, sectors 0 and
     * 4. Sectors 2 and 6 are null.
     */
    private static final int[][] CHAINS_PER_SECTOR = {
        { CENTRAL_CELL - 2 * RS, SP_CHAIN_002, CENTRAL_CELL - 2 * RS,
            SP_CHAIN_003, CENTRAL_CELL - 2 * RS, SP_CHAIN_001 }, // 0-A
        { CENTRAL_CELL - 2 * RS + 1, SP_CHAIN_011 }, // 1-B
        null, // 2-C
        { CENTRAL_CELL + 2 * RS + 1, SP_CHAIN_032 }, // 3-D
        { CENTRAL_CELL + 2 * RS, SP_CHAIN_042, CENTRAL_CELL + 2 * RS,
            SP_CHAIN_043, CENTRAL_CELL + 2 * RS, SP_CHAIN_041 }, // 4-E
        { CENTRAL_CELL + 2 * RS - 1, SP_CHAIN_051 }, // 5-F
        null, // 6-G
        { CENTRAL_CELL - 2 * RS - 1, SP_CHAIN_072 } // 7-H
    };

    @Override
    public void leafReset() {
        // Runs on every leafReset with medal id 147.
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }

}
