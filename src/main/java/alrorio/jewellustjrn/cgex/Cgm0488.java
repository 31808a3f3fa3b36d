/*
 * Gives a CgedChains level its SP_MEDAL id and a table of chains per sector, passing both to
 * setChains each time leafReset runs. Both arguments are static, so every reset passes the same
 * data.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0488 extends CgedChains
{
    public static final int UID_SP_CGBG03 = 1002 ;
    public static final int UID_SP_GF_ROOT = 4000 ;
    public static final int UID_SP_GF_ROOTBIAS = 4001 ;
    public static final int SP_CHAIN_002 = 152 ;
    public static final int SP_CHAIN_003 = 153 ;
    public static final int SP_CHAIN_001 = 154 ;
    public static final int SP_CHAIN_012 = 155 ;
    public static final int SP_CHAIN_022 = 156 ;
    public static final int SP_CHAIN_023 = 157 ;
    public static final int SP_CHAIN_031 = 158 ;
    public static final int SP_CHAIN_041 = 161 ;
    public static final int SP_CHAIN_042 = 159 ;
    public static final int SP_CHAIN_043 = 160 ;
    public static final int SP_CHAIN_052 = 162 ;
    public static final int SP_CHAIN_063 = 163 ;
    public static final int SP_CHAIN_062 = 164 ;
    public static final int SP_CHAIN_071 = 165 ;
    public static final int SP_MED_ROOT_INVIS = 166 ;
    public static final int SP_MEDAL = 167 ;
    public static final int SP_GF_ROOTBIAS = 151 ;
    public static final int SP_GF_ROOT = 150 ;

    /**
     * Eight rows of (number, SP_CHAIN id) pairs, with one to three pairs per row and fourteen ids
     * in all. Within a row the number repeats; row 0, for example, pairs 22 with three ids. The
     * middle digit of each id's suffix equals its row index.
     */
    private static final int[][] CHAINS_PER_SECTOR = new int[][] {
            new int[] { 22, SP_CHAIN_002, 22, SP_CHAIN_003, 22, SP_CHAIN_001 },
            new int[] { 33, SP_CHAIN_012 },
            new int[] { 42, SP_CHAIN_022, 42, SP_CHAIN_023 },
            new int[] { 51, SP_CHAIN_031 },
            new int[] { 58, SP_CHAIN_042, 58, SP_CHAIN_043, 58, SP_CHAIN_041 },
            new int[] { 47, SP_CHAIN_052 },
            new int[] { 38, SP_CHAIN_063, 38, SP_CHAIN_062 },
            new int[] { 29, SP_CHAIN_071 }
    } ;

    private static final int CENTRAL_CELL = 40 ;
    private static final int RS = 9 ;

    @Override
    public void leafReset()
    {
        // Every reset calls setChains with the same static medal id and table.
        setChains( SP_MEDAL, CHAINS_PER_SECTOR ) ;
    }
}
