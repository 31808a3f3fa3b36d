/*
 * Defines a CgedChains display using constants only. These are sprite indexes for chain pieces, a
 * medal and stone-emitter parts, some UIDs, and a per-sector table of (cell, chain sprite) pairs.
 * Each leafReset passes the medal sprite and that table to the inherited setChains; this class
 * keeps no state of its own.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Оковы
 */
public class Cgm0430 extends CgedChains
{
    /**
     * Values do not follow the name order: 031 is 143 but 032 is 144, and 041 is 147 while 042 is
     * 145. Go by the number, not the suffix, when matching sprites.
     */
    public static final int SP_CHAIN_011 = 138;
    public static final int SP_CHAIN_012 = 139;
    public static final int SP_CHAIN_022 = 140;
    public static final int SP_CHAIN_023 = 141;
    public static final int SP_CHAIN_021 = 142;
    public static final int SP_CHAIN_032 = 144;
    public static final int SP_CHAIN_031 = 143;
    public static final int SP_CHAIN_041 = 147;
    public static final int SP_CHAIN_042 = 145;
    public static final int SP_CHAIN_043 = 146;
    public static final int SP_CHAIN_051 = 148;
    public static final int SP_CHAIN_052 = 149;
    public static final int SP_CHAIN_061 = 152;
    public static final int SP_CHAIN_062 = 151;
    public static final int SP_CHAIN_063 = 150;
    public static final int SP_CHAIN_071 = 153;
    public static final int SP_CHAIN_072 = 154;
    public static final int SP_CHAIN_001 = 137;
    public static final int SP_CHAIN_002 = 135;
    public static final int SP_CHAIN_003 = 136;
    public static final int SP_MED_ROOT_INVIS = 155;
    public static final int SP_MEDAL = 156;

    public static final int SP_SO_STEMT_0BG = 128;
    public static final int SP_SO_STEMT_1STONE = 130;
    public static final int SP_SO_STEMT_2LAVA = 131;
    public static final int SP_SO_STEMT_3MAIN = 132;
    public static final int SP_GF_ROOT = 133;
    public static final int SP_GF_ROOTBIAS = 134;

    public static final int UID_GRP_SO_STONEEMT = 3020;
    /**
     * 3020 + 1 = 3021, tied to the group UID above.
     */
    public static final int UID_SP_SO_STEMT_2LAVA = UID_GRP_SO_STONEEMT + 1;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_CGBG03 = 1002;

    public static final int GRP_SO_STONEEMT = 129;

    private static final int CENTRAL_CELL = 40;
    private static final int RING_SIZE = 9;

    /**
     * Eight rows, one per sector 0–7, each a flat list of (cell, sprite) pairs. Even sectors put
     * three sprites on one cell, and odd sectors spread two sprites over two cells. Every cell
     * equals CENTRAL_CELL 40 plus at most two steps of ±9 and two of ±1. For example, 23 = 40 −
     * 2·9 + 1, 33 = 40 − 9 + 2 and 47 = 40 + 9 − 2.
     */
    private static final int[][] CHAINS_PER_SECTOR =
        {
        {
            22, SP_CHAIN_002,
            22, SP_CHAIN_003,
            22, SP_CHAIN_001
        },
        {
            23, SP_CHAIN_011,
            33, SP_CHAIN_012,
        },
        {
            42, SP_CHAIN_022,
            42, SP_CHAIN_023,
            42, SP_CHAIN_021
        },
        {
            51, SP_CHAIN_031,
            59, SP_CHAIN_032,
        },
        {
            58, SP_CHAIN_042,
            58, SP_CHAIN_043,
            58, SP_CHAIN_041
        },
        {
            57, SP_CHAIN_051,
            47, SP_CHAIN_052
        },
        {
            38, SP_CHAIN_063,
            38, SP_CHAIN_062,
            38, SP_CHAIN_061
        },
        {
            29, SP_CHAIN_071,
            21, SP_CHAIN_072
        }
    };

    /**
     * Passes the same constant table on every call, so nothing here varies from one reset to the
     * next.
     */
    @Override
    public void leafReset()
    {
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }
}
