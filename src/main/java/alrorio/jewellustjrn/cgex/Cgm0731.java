/*
 * Sets up a chains screen: on each leafReset it passes the medal sprite ID and a per-sector chain
 * table to the inherited setChains. The table is static and final, so every reset passes the same
 * data.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0731 extends CgedChains
{
    static public final int UID_SP_GF_ROOT = 4000;
    static public final int SP_GF_ROOT = 120;
    static public final int UID_SP_GF_ROOTBIAS = 4001;
    static public final int SP_GF_ROOTBIAS = 121;
    static public final int UID_SP_CGBG03 = 1002;
    static public final int SP_MEDAL = 138;
    static public final int SP_MED_ROOT_INVIS = 137;
    static public final int SP_CHAIN_012 = 122;
    static public final int SP_CHAIN_023 = 124;
    static public final int SP_CHAIN_022 = 123;
    static public final int SP_CHAIN_021 = 125;
    static public final int SP_CHAIN_032 = 127;
    static public final int SP_CHAIN_031 = 126;
    static public final int SP_CHAIN_043 = 129;
    static public final int SP_CHAIN_042 = 128;
    static public final int SP_CHAIN_041 = 130;
    static public final int SP_CHAIN_052 = 132;
    static public final int SP_CHAIN_051 = 131;
    static public final int SP_CHAIN_063 = 133;
    static public final int SP_CHAIN_062 = 134;
    static public final int SP_CHAIN_061 = 135;
    static public final int SP_CHAIN_071 = 136;


    private static final int CENTRAL_CELL = 13;
    private static final int RS = 9;
    /**
     * Has eight rows, indexed 0 to 7. Row 0 is null, and each other row holds one to three
     * (number, chain ID) pairs. Most numbers are offsets from RS = 9, such as RS+6 = 15 and RS-3 =
     * 6; row 7 uses a plain 2 instead. Rows keep their listed order rather than ID order, so row 2
     * lists 022, 023 and then 021.
     */
    static private final int [][] CHAINS_PER_SECTOR = {
        null,
        { RS-3, SP_CHAIN_012 },
        { RS+6, SP_CHAIN_022, RS+6, SP_CHAIN_023, RS+6, SP_CHAIN_021 },
        { RS+15, SP_CHAIN_031, RS+23, SP_CHAIN_032 },
        { RS+22, SP_CHAIN_042, RS+22, SP_CHAIN_043, RS+22, SP_CHAIN_041 },
        { RS+21, SP_CHAIN_051, RS+11, SP_CHAIN_052 },
        { RS+2, SP_CHAIN_063, RS+2, SP_CHAIN_062, RS+2, SP_CHAIN_061 },
        { 2, SP_CHAIN_071 }
    };

    @Override
    public void leafReset()
    {
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }
};
