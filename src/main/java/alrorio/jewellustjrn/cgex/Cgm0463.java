/*
 * Sets up a CgedChains display from constants only, with the chain ring centred on CENTRAL_CELL 22
 * and sector 0 left empty. Each leafReset passes the medal sprite and the per-sector (cell,
 * sprite) table to the inherited setChains.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0463 extends CgedChains
{
    /**
     * Chain sprite values 133–149 don't follow name order (031 is 138, 032 is 139, 041 is 142), so
     * match sprites by value.
     */
    public static final int SP_CHAIN_011 = 133;
    public static final int SP_CHAIN_012 = 134;
    public static final int SP_CHAIN_022 = 135;
    public static final int SP_CHAIN_023 = 136;
    public static final int SP_CHAIN_021 = 137;
    public static final int SP_CHAIN_032 = 139;
    public static final int SP_CHAIN_031 = 138;
    public static final int SP_CHAIN_041 = 142;
    public static final int SP_CHAIN_042 = 140;
    public static final int SP_CHAIN_043 = 141;
    public static final int SP_CHAIN_051 = 143;
    public static final int SP_CHAIN_052 = 144;
    public static final int SP_CHAIN_061 = 147;
    public static final int SP_CHAIN_062 = 146;
    public static final int SP_CHAIN_063 = 145;
    public static final int SP_CHAIN_071 = 148;
    public static final int SP_CHAIN_072 = 149;
    public static final int SP_MED_ROOT_INVIS = 150;
    public static final int SP_MEDAL = 151;

    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_CGBG03 = 1002;

    private static final int CENTRAL_CELL = 22;
    private static final int RING_SIZE = 9;

    /**
     * Row 0 is null, so sector 0 has no chains and setChains receives a null row in that slot. The
     * other cells keep the ±9 and ±1 offsets from the centre: 5 = 22 − 2·9 + 1, 24 = 22 + 2 and 41
     * = 22 + 2·9 + 1.
     */
    private static final int[][] CHAINS_PER_SECTOR =
        {
        null,
        {
            5, SP_CHAIN_011,
            15, SP_CHAIN_012
        },
        {
            24, SP_CHAIN_022,
            24, SP_CHAIN_023,
            24, SP_CHAIN_021
        },
        {
            33, SP_CHAIN_031,
            41, SP_CHAIN_032,
        },
        {
            40, SP_CHAIN_042,
            40, SP_CHAIN_043,
            40, SP_CHAIN_041
        },
        {
            39, SP_CHAIN_051,
            29, SP_CHAIN_052
        },
        {
            20, SP_CHAIN_063,
            20, SP_CHAIN_062,
            20, SP_CHAIN_061
        },
        {
            11, SP_CHAIN_071,
            3, SP_CHAIN_072
        }
    };

    /**
     * Passes the same constant table on every reset, with nothing computed per call.
     */
    @Override
    public void leafReset()
    {
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }
}
