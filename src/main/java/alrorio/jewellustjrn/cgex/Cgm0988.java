/*
 * Configures one chain-style level on top of CgedChains. It fixes the integer index of every
 * sprite in the level's scene, counting up from 0 in declaration order, and it fixes the UIDs that
 * some of those sprites carry. The chain sprite indices are then grouped per sector in
 * CHAINS_PER_SECTOR. Whenever the base class invokes leafReset, the medal sprite index and that
 * table are handed to setChains. The class keeps no instance state of its own.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0988 extends CgedChains {

    /**
     * Equals 9. CENTRAL_CELL is built from it as four strides plus four, so changing it also moves
     * that derived value.
     */
    private static final int ROW_STRIDE = 8 + 1;
    /**
     * Works out to 9 * 4 + 4 = 40, which is row 4, column 4 when rows of ROW_STRIDE are counted
     * from zero.
     */
    private static final int CENTRAL_CELL = ROW_STRIDE * 4 + 4;

    /**
     * Sprite indices start at 0 and each is the previous one plus one, so SP_MED_BG is 1 and the
     * 64 cell backgrounds run from 2 to 65. Inserting or dropping a line renumbers every constant
     * below it, including the chain indices baked into CHAINS_PER_SECTOR and SP_MEDAL.
     */
    public static final int SP_CGBG03 = 0;
    public static final int SP_MED_BG = SP_CGBG03 + 1;
    public static final int SP_FB_CELLBG001 = SP_MED_BG + 1;
    public static final int SP_FB_CELLBG002 = SP_FB_CELLBG001 + 1;
    public static final int SP_FB_CELLBG003 = SP_FB_CELLBG002 + 1;
    public static final int SP_FB_CELLBG004 = SP_FB_CELLBG003 + 1;
    public static final int SP_FB_CELLBG005 = SP_FB_CELLBG004 + 1;
    public static final int SP_FB_CELLBG006 = SP_FB_CELLBG005 + 1;
    public static final int SP_FB_CELLBG007 = SP_FB_CELLBG006 + 1;
    public static final int SP_FB_CELLBG008 = SP_FB_CELLBG007 + 1;
    public static final int SP_FB_CELLBG009 = SP_FB_CELLBG008 + 1;
    public static final int SP_FB_CELLBG010 = SP_FB_CELLBG009 + 1;
    public static final int SP_FB_CELLBG011 = SP_FB_CELLBG010 + 1;
    public static final int SP_FB_CELLBG012 = SP_FB_CELLBG011 + 1;
    public static final int SP_FB_CELLBG013 = SP_FB_CELLBG012 + 1;
    public static final int SP_FB_CELLBG014 = SP_FB_CELLBG013 + 1;
    public static final int SP_FB_CELLBG015 = SP_FB_CELLBG014 + 1;
    public static final int SP_FB_CELLBG016 = SP_FB_CELLBG015 + 1;
    public static final int SP_FB_CELLBG017 = SP_FB_CELLBG016 + 1;
    public static final int SP_FB_CELLBG018 = SP_FB_CELLBG017 + 1;
    public static final int SP_FB_CELLBG019 = SP_FB_CELLBG018 + 1;
    public static final int SP_FB_CELLBG020 = SP_FB_CELLBG019 + 1;
    public static final int SP_FB_CELLBG021 = SP_FB_CELLBG020 + 1;
    public static final int SP_FB_CELLBG022 = SP_FB_CELLBG021 + 1;
    public static final int SP_FB_CELLBG023 = SP_FB_CELLBG022 + 1;
    public static final int SP_FB_CELLBG024 = SP_FB_CELLBG023 + 1;
    public static final int SP_FB_CELLBG025 = SP_FB_CELLBG024 + 1;
    public static final int SP_FB_CELLBG026 = SP_FB_CELLBG025 + 1;
    public static final int SP_FB_CELLBG027 = SP_FB_CELLBG026 + 1;
    public static final int SP_FB_CELLBG028 = SP_FB_CELLBG027 + 1;
    public static final int SP_FB_CELLBG029 = SP_FB_CELLBG028 + 1;
    public static final int SP_FB_CELLBG030 = SP_FB_CELLBG029 + 1;
    public static final int SP_FB_CELLBG031 = SP_FB_CELLBG030 + 1;
    public static final int SP_FB_CELLBG032 = SP_FB_CELLBG031 + 1;
    public static final int SP_FB_CELLBG033 = SP_FB_CELLBG032 + 1;
    public static final int SP_FB_CELLBG034 = SP_FB_CELLBG033 + 1;
    public static final int SP_FB_CELLBG035 = SP_FB_CELLBG034 + 1;
    public static final int SP_FB_CELLBG036 = SP_FB_CELLBG035 + 1;
    public static final int SP_FB_CELLBG037 = SP_FB_CELLBG036 + 1;
    public static final int SP_FB_CELLBG038 = SP_FB_CELLBG037 + 1;
    public static final int SP_FB_CELLBG039 = SP_FB_CELLBG038 + 1;
    public static final int SP_FB_CELLBG040 = SP_FB_CELLBG039 + 1;
    public static final int SP_FB_CELLBG041 = SP_FB_CELLBG040 + 1;
    public static final int SP_FB_CELLBG042 = SP_FB_CELLBG041 + 1;
    public static final int SP_FB_CELLBG043 = SP_FB_CELLBG042 + 1;
    public static final int SP_FB_CELLBG044 = SP_FB_CELLBG043 + 1;
    public static final int SP_FB_CELLBG045 = SP_FB_CELLBG044 + 1;
    public static final int SP_FB_CELLBG046 = SP_FB_CELLBG045 + 1;
    public static final int SP_FB_CELLBG047 = SP_FB_CELLBG046 + 1;
    public static final int SP_FB_CELLBG048 = SP_FB_CELLBG047 + 1;
    public static final int SP_FB_CELLBG049 = SP_FB_CELLBG048 + 1;
    public static final int SP_FB_CELLBG050 = SP_FB_CELLBG049 + 1;
    public static final int SP_FB_CELLBG051 = SP_FB_CELLBG050 + 1;
    public static final int SP_FB_CELLBG052 = SP_FB_CELLBG051 + 1;
    public static final int SP_FB_CELLBG053 = SP_FB_CELLBG052 + 1;
    public static final int SP_FB_CELLBG054 = SP_FB_CELLBG053 + 1;
    public static final int SP_FB_CELLBG055 = SP_FB_CELLBG054 + 1;
    public static final int SP_FB_CELLBG056 = SP_FB_CELLBG055 + 1;
    public static final int SP_FB_CELLBG057 = SP_FB_CELLBG056 + 1;
    public static final int SP_FB_CELLBG058 = SP_FB_CELLBG057 + 1;
    public static final int SP_FB_CELLBG059 = SP_FB_CELLBG058 + 1;
    public static final int SP_FB_CELLBG060 = SP_FB_CELLBG059 + 1;
    public static final int SP_FB_CELLBG061 = SP_FB_CELLBG060 + 1;
    public static final int SP_FB_CELLBG062 = SP_FB_CELLBG061 + 1;
    public static final int SP_FB_CELLBG063 = SP_FB_CELLBG062 + 1;
    public static final int SP_FB_CELLBG064 = SP_FB_CELLBG063 + 1;
    /**
     * The SP_GF_F_ block starts at 66 and ends with SP_GF_F_T012 at 125. It holds 10 B entries,
     * eight IL/IR entries, 12 each of L and R with their LB/LT and RB/RT pairs, and 10 T entries.
     */
    public static final int SP_GF_F_B003 = SP_FB_CELLBG064 + 1;
    public static final int SP_GF_F_B004 = SP_GF_F_B003 + 1;
    public static final int SP_GF_F_B005 = SP_GF_F_B004 + 1;
    public static final int SP_GF_F_B006 = SP_GF_F_B005 + 1;
    public static final int SP_GF_F_B007 = SP_GF_F_B006 + 1;
    public static final int SP_GF_F_B008 = SP_GF_F_B007 + 1;
    public static final int SP_GF_F_B009 = SP_GF_F_B008 + 1;
    public static final int SP_GF_F_B010 = SP_GF_F_B009 + 1;
    public static final int SP_GF_F_B011 = SP_GF_F_B010 + 1;
    public static final int SP_GF_F_B012 = SP_GF_F_B011 + 1;
    public static final int SP_GF_F_ILB001 = SP_GF_F_B012 + 1;
    public static final int SP_GF_F_ILB002 = SP_GF_F_ILB001 + 1;
    public static final int SP_GF_F_ILT001 = SP_GF_F_ILB002 + 1;
    public static final int SP_GF_F_ILT002 = SP_GF_F_ILT001 + 1;
    public static final int SP_GF_F_IRB001 = SP_GF_F_ILT002 + 1;
    public static final int SP_GF_F_IRB002 = SP_GF_F_IRB001 + 1;
    public static final int SP_GF_F_IRT001 = SP_GF_F_IRB002 + 1;
    public static final int SP_GF_F_IRT002 = SP_GF_F_IRT001 + 1;
    public static final int SP_GF_F_L003 = SP_GF_F_IRT002 + 1;
    public static final int SP_GF_F_L004 = SP_GF_F_L003 + 1;
    public static final int SP_GF_F_L005 = SP_GF_F_L004 + 1;
    public static final int SP_GF_F_L006 = SP_GF_F_L005 + 1;
    public static final int SP_GF_F_L007 = SP_GF_F_L006 + 1;
    public static final int SP_GF_F_L008 = SP_GF_F_L007 + 1;
    public static final int SP_GF_F_L009 = SP_GF_F_L008 + 1;
    public static final int SP_GF_F_L010 = SP_GF_F_L009 + 1;
    public static final int SP_GF_F_L011 = SP_GF_F_L010 + 1;
    public static final int SP_GF_F_L012 = SP_GF_F_L011 + 1;
    public static final int SP_GF_F_L013 = SP_GF_F_L012 + 1;
    public static final int SP_GF_F_L014 = SP_GF_F_L013 + 1;
    public static final int SP_GF_F_LB001 = SP_GF_F_L014 + 1;
    public static final int SP_GF_F_LB002 = SP_GF_F_LB001 + 1;
    public static final int SP_GF_F_LT001 = SP_GF_F_LB002 + 1;
    public static final int SP_GF_F_LT002 = SP_GF_F_LT001 + 1;
    public static final int SP_GF_F_R003 = SP_GF_F_LT002 + 1;
    public static final int SP_GF_F_R004 = SP_GF_F_R003 + 1;
    public static final int SP_GF_F_R005 = SP_GF_F_R004 + 1;
    public static final int SP_GF_F_R006 = SP_GF_F_R005 + 1;
    public static final int SP_GF_F_R007 = SP_GF_F_R006 + 1;
    public static final int SP_GF_F_R008 = SP_GF_F_R007 + 1;
    public static final int SP_GF_F_R009 = SP_GF_F_R008 + 1;
    public static final int SP_GF_F_R010 = SP_GF_F_R009 + 1;
    public static final int SP_GF_F_R011 = SP_GF_F_R010 + 1;
    public static final int SP_GF_F_R012 = SP_GF_F_R011 + 1;
    public static final int SP_GF_F_R013 = SP_GF_F_R012 + 1;
    public static final int SP_GF_F_R014 = SP_GF_F_R013 + 1;
    public static final int SP_GF_F_RB001 = SP_GF_F_R014 + 1;
    public static final int SP_GF_F_RB002 = SP_GF_F_RB001 + 1;
    public static final int SP_GF_F_RT001 = SP_GF_F_RB002 + 1;
    public static final int SP_GF_F_RT002 = SP_GF_F_RT001 + 1;
    public static final int SP_GF_F_T003 = SP_GF_F_RT002 + 1;
    public static final int SP_GF_F_T004 = SP_GF_F_T003 + 1;
    public static final int SP_GF_F_T005 = SP_GF_F_T004 + 1;
    public static final int SP_GF_F_T006 = SP_GF_F_T005 + 1;
    public static final int SP_GF_F_T007 = SP_GF_F_T006 + 1;
    public static final int SP_GF_F_T008 = SP_GF_F_T007 + 1;
    public static final int SP_GF_F_T009 = SP_GF_F_T008 + 1;
    public static final int SP_GF_F_T010 = SP_GF_F_T009 + 1;
    public static final int SP_GF_F_T011 = SP_GF_F_T010 + 1;
    public static final int SP_GF_F_T012 = SP_GF_F_T011 + 1;
    /**
     * Group and sprite indices alternate here, from GRP_VACUUM001 at 126 through SP_VACUUM004 at
     * 133, so each group index is directly followed by the sprite with the same number.
     */
    public static final int GRP_VACUUM001 = SP_GF_F_T012 + 1;
    public static final int SP_VACUUM001 = GRP_VACUUM001 + 1;
    public static final int GRP_VACUUM002 = SP_VACUUM001 + 1;
    public static final int SP_VACUUM002 = GRP_VACUUM002 + 1;
    public static final int GRP_VACUUM003 = SP_VACUUM002 + 1;
    public static final int SP_VACUUM003 = GRP_VACUUM003 + 1;
    public static final int GRP_VACUUM004 = SP_VACUUM003 + 1;
    public static final int SP_VACUUM004 = GRP_VACUUM004 + 1;
    /**
     * SP_GF_ROOT is 134 and SP_GF_ROOTBIAS is 135; their UIDs, 4000 and 4001, are declared
     * separately below.
     */
    public static final int SP_GF_ROOT = SP_VACUUM004 + 1;
    public static final int SP_GF_ROOTBIAS = SP_GF_ROOT + 1;
    /**
     * The 20 chain sprites take indices 136 to 155 in this declared order, which does not follow
     * the numbers in their names. SP_CHAIN_002 is 136 but SP_CHAIN_001 is 138, and SP_CHAIN_063
     * comes before SP_CHAIN_061.
     */
    public static final int SP_CHAIN_002 = SP_GF_ROOTBIAS + 1;
    public static final int SP_CHAIN_003 = SP_CHAIN_002 + 1;
    public static final int SP_CHAIN_001 = SP_CHAIN_003 + 1;
    public static final int SP_CHAIN_011 = SP_CHAIN_001 + 1;
    public static final int SP_CHAIN_012 = SP_CHAIN_011 + 1;
    public static final int SP_CHAIN_022 = SP_CHAIN_012 + 1;
    public static final int SP_CHAIN_023 = SP_CHAIN_022 + 1;
    public static final int SP_CHAIN_021 = SP_CHAIN_023 + 1;
    public static final int SP_CHAIN_031 = SP_CHAIN_021 + 1;
    public static final int SP_CHAIN_032 = SP_CHAIN_031 + 1;
    public static final int SP_CHAIN_042 = SP_CHAIN_032 + 1;
    public static final int SP_CHAIN_043 = SP_CHAIN_042 + 1;
    public static final int SP_CHAIN_041 = SP_CHAIN_043 + 1;
    public static final int SP_CHAIN_051 = SP_CHAIN_041 + 1;
    public static final int SP_CHAIN_052 = SP_CHAIN_051 + 1;
    public static final int SP_CHAIN_063 = SP_CHAIN_052 + 1;
    public static final int SP_CHAIN_062 = SP_CHAIN_063 + 1;
    public static final int SP_CHAIN_061 = SP_CHAIN_062 + 1;
    public static final int SP_CHAIN_071 = SP_CHAIN_061 + 1;
    public static final int SP_CHAIN_072 = SP_CHAIN_071 + 1;
    /**
     * SP_MED_ROOT_INVIS is 156. SP_MEDAL, the last index, is 157 and is the value leafReset passes
     * to setChains.
     */
    public static final int SP_MED_ROOT_INVIS = SP_CHAIN_072 + 1;
    public static final int SP_MEDAL = SP_MED_ROOT_INVIS + 1;
    /**
     * UIDs are fixed values rather than positions in the chain, so reordering the index constants
     * leaves them unchanged.
     */
    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    /**
     * All four vacuum group UIDs share the same value, 3150.
     */
    public static final int UID_GRP_VACUUM001 = 3150;
    public static final int UID_GRP_VACUUM002 = 3150;
    public static final int UID_GRP_VACUUM003 = 3150;
    public static final int UID_GRP_VACUUM004 = 3150;

    /**
     * Has eight rows, each a flat list of number and sprite-index pairs. Rows 0, 2, 4 and 6 hold
     * three pairs that repeat a single number (22, 42, 58 and 38), while rows 1, 3, 5 and 7 hold
     * two pairs with different numbers. Read left to right and top to bottom, the sprite indices
     * run from 136 to 155 without gaps, which makes 3 + 2 + 3 + 2 + 3 + 2 + 3 + 2 = 20 chains. Row
     * 0, for example, resolves to {22, 136, 22, 137, 22, 138}.
     */
    private static final int[][] CHAINS_PER_SECTOR = {
            {22, Cgm0988.SP_CHAIN_002, 22, Cgm0988.SP_CHAIN_003, 22, Cgm0988.SP_CHAIN_001}
            ,
            {23, SP_CHAIN_011, 33, SP_CHAIN_012},
            {42, SP_CHAIN_022, 42, SP_CHAIN_023, 42, SP_CHAIN_021},
            {51, SP_CHAIN_031, 59, SP_CHAIN_032},
            {58, SP_CHAIN_042, 58, SP_CHAIN_043, 58, SP_CHAIN_041},
            {57, SP_CHAIN_051, 47, SP_CHAIN_052},
            {38, SP_CHAIN_063, 38, SP_CHAIN_062, 38, SP_CHAIN_061},
            {29, SP_CHAIN_071, 21, SP_CHAIN_072},
    };


    /**
     * Calls setChains with SP_MEDAL (157) and the static table each time the base class invokes
     * it. Every call receives the same array object, not a fresh copy.
     */
    @Override
    public void leafReset() {
        setChains(SP_MEDAL, CHAINS_PER_SECTOR);
    }

}
