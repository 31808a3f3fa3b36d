/*
 * Supplies a chain layout to CgedChains: a per-sector table of cell and chain-sprite pairs, passed
 * together with the medal sprite each time leafReset runs. The work is done from leafReset,
 * whereas the sun and ankh classes beside it override init.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0678 extends CgedChains {

    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int SP_GF_ROOT = 137;
    public static final int SP_GF_ROOTBIAS = 138;
    public static final int SP_MED_ROOT_INVIS = 152;
    public static final int SP_MEDAL = 153;
    private static final int RS = 144 - 135;
    /**
     * Chain ids are offsets from SP_GF_ROOTBIAS (138) and fill ids 139-151; for example,
     * SP_CHAIN_001 = 138 + 3 = 141. The suffix does not follow the offset, but within each sector
     * of the table below the entries appear in ascending id order, as with sector 0's 139, 140 and
     * 141.
     */
    public static final int SP_CHAIN_001 = SP_GF_ROOTBIAS + 3;
    public static final int SP_CHAIN_002 = SP_GF_ROOTBIAS + 1;
    public static final int SP_CHAIN_003 = SP_GF_ROOTBIAS + 2;
    public static final int SP_CHAIN_011 = SP_GF_ROOTBIAS + 4;
    public static final int SP_CHAIN_021 = SP_GF_ROOTBIAS + 7;
    public static final int SP_CHAIN_022 = SP_GF_ROOTBIAS + 5;
    public static final int SP_CHAIN_023 = SP_GF_ROOTBIAS + 6;
    public static final int SP_CHAIN_031 = SP_GF_ROOTBIAS + 8;
    public static final int SP_CHAIN_052 = SP_GF_ROOTBIAS + 9;
    public static final int SP_CHAIN_061 = SP_GF_ROOTBIAS + 12;
    public static final int SP_CHAIN_062 = SP_GF_ROOTBIAS + 11;
    public static final int SP_CHAIN_063 = SP_GF_ROOTBIAS + 10;
    public static final int SP_CHAIN_072 = SP_GF_ROOTBIAS + 13;
    /**
     * The sector entries resolve to cells 49, 50, 69, 78, 74, 65 and 48. Sectors 0, 2 and 6 repeat
     * one cell for three chains, and sector 4 is null rather than an empty array.
     */
    private static final int CENTRAL_CELL = 67;
    // Per sector: pairs of cell index and chain sprite
    private static final int[][] CHAINS_PER_SECTOR = {
        { // 0
            CENTRAL_CELL - 18, SP_CHAIN_002,
            CENTRAL_CELL - 18, SP_CHAIN_003,
            CENTRAL_CELL - 18, SP_CHAIN_001
        },
        { // 1
            CENTRAL_CELL - 17, SP_CHAIN_011
        },
        { // 2
            CENTRAL_CELL + 2, SP_CHAIN_022,
            CENTRAL_CELL + 2, SP_CHAIN_023,
            CENTRAL_CELL + 2, SP_CHAIN_021
        },
        { // 3
            CENTRAL_CELL + 11, SP_CHAIN_031
        },
        null, // 4
        { // 5
            CENTRAL_CELL + 7, SP_CHAIN_052
        },
        { // 6
            CENTRAL_CELL - 2, SP_CHAIN_063,
            CENTRAL_CELL - 2, SP_CHAIN_062,
            CENTRAL_CELL - 2, SP_CHAIN_061
        },
        { // 7
            CENTRAL_CELL - 19, SP_CHAIN_072
        }};
    
    @Override
    public void leafReset() {
        // Passes medal id 153 and the whole table on every reset.
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }
}
