/*
 * Configures the inherited chain behaviour with the medal sprite and a per-sector chain table. It
 * does this in leafReset rather than init, so the table is applied again each time leafReset runs.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0640 extends CgedChains
{
    public static final int UID_SP_CGBG03 = 1002,
        UID_SP_GF_ROOT = 4000, UID_SP_GF_ROOTBIAS = 4001;
    public static final int SP_MED_ROOT_INVIS = 155, SP_MEDAL = 156;
    public static final int SP_CHAIN_001 = 148, SP_CHAIN_002 = 146, SP_CHAIN_003 = 147,
        SP_CHAIN_021 = 151, SP_CHAIN_022 = 149, SP_CHAIN_023 = 150,
        SP_CHAIN_061 = 154, SP_CHAIN_062 = 153, SP_CHAIN_063 = 152;
    private static final int RS = 9, CENTRAL_CELL = RS*7 + 4;
    public static final int UID_GRP_SO_LKSHOOTER = 3060;
    public static final int UID_GRP_SO_LKSHOOTER1 = 3060;

    /**
     * Eight rows, one per sector, where only rows 0, 2 and 6 hold data and the rest are null. Each
     * data row has three value/sprite pairs that share one value (49, 69 or 65). The sprite ids
     * ascend within each row; for example, row 0 lists 146, 147 and 148.
     */
    private static final int[][] CHAINS_PER_SECTOR= {
        { 49, SP_CHAIN_002, 49, SP_CHAIN_003,
        49, SP_CHAIN_001 },
        null,
        { 69, SP_CHAIN_022, 69, SP_CHAIN_023,
        69, SP_CHAIN_021 },
        null,
        null,
        null,
        { 65, SP_CHAIN_063, 65, SP_CHAIN_062,
        65, SP_CHAIN_061 },
        null
    };

    @Override
    public void leafReset()
    {
        super.setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }

}
