/*
 * Declares the sprite ids for a chain scene and a per-sector table of cells and chain ids.
 * leafReset passes that table, together with the medal id, to setChains. Seven of the eight
 * sectors carry chains here; only sector 4 is null.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0135 extends CgedChains {

    /**
     * UID_SP_CGBG03 and UID_SP_CGBG04 hold the same value, 1002.
     */
    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_CGBG04 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;

    public static final int SP_GF_ROOT = 117;
    public static final int SP_GF_ROOTBIAS = 118;
    public static final int SP_CHAIN_001 = 121;
    public static final int SP_CHAIN_002 = 119;
    public static final int SP_CHAIN_003 = 120;
    public static final int SP_CHAIN_011 = 122;
    public static final int SP_CHAIN_012 = 123;
    public static final int SP_CHAIN_021 = 126;
    public static final int SP_CHAIN_022 = 124;
    public static final int SP_CHAIN_023 = 125;
    public static final int SP_CHAIN_031 = 127;
    public static final int SP_CHAIN_052 = 128;
    public static final int SP_CHAIN_061 = 131;
    public static final int SP_CHAIN_062 = 130;
    public static final int SP_CHAIN_063 = 129;
    public static final int SP_CHAIN_071 = 132;
    public static final int SP_CHAIN_072 = 133;
    public static final int SP_MED_ROOT_INVIS = 134;
    public static final int SP_MEDAL = 135;

    private static final int RS = 9;
    /**
     * CENTRAL_CELL is 7 * 9 + 4 = 67, and every cell in the table is an offset from it. For
     * example, sector 0 uses 67 - 18 = 49, sector 2 uses 67 + 2 = 69, and sector 6 uses 67 - 2 =
     * 65.
     */
    private static final int CENTRAL_CELL = 7 * RS + 4;

    /**
     * The rows with three chain ids (sectors 0, 2 and 6) repeat a single cell three times. Sector
     * 1 pairs two different cells, 50 and 60, and sector 7 pairs 56 and 48; sectors 3 and 5 each
     * have one entry, 78 and 74.
     */
    private static final int[][] CHAINS_PER_SECTOR = {
        { CENTRAL_CELL - 2 * RS, SP_CHAIN_002, CENTRAL_CELL - 2 * RS,
            SP_CHAIN_003, CENTRAL_CELL - 2 * RS, SP_CHAIN_001 }, // 0-A
        { CENTRAL_CELL - 2 * RS + 1, SP_CHAIN_011,
            CENTRAL_CELL - RS + 2, SP_CHAIN_012 }, // 1-B
        { CENTRAL_CELL + 2, SP_CHAIN_022, CENTRAL_CELL + 2,
            SP_CHAIN_023, CENTRAL_CELL + 2, SP_CHAIN_021 }, // 2-C
        { CENTRAL_CELL + RS + 2, SP_CHAIN_031 }, // 3-D
        null, // 4-E
        { CENTRAL_CELL + RS - 2, SP_CHAIN_052 }, // 5-F
        { CENTRAL_CELL - 2, SP_CHAIN_063, CENTRAL_CELL - 2,
            SP_CHAIN_062, CENTRAL_CELL - 2, SP_CHAIN_061 }, // 6-G
        { CENTRAL_CELL - RS - 2, SP_CHAIN_071, CENTRAL_CELL - 2 * RS - 1,
            SP_CHAIN_072 } // 7-H
    };

    @Override
    public void leafReset() {
        // Runs on every leafReset and passes medal id 135 with the same static table each time.
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }

}
