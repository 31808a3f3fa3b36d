/*
 * Sets up a prisoned-treasure level on top of CgedPrisonedTreasure. Constants fix each sprite's
 * index in the scene, counting up from 0, and SP_RODS_DATA groups those indices into four rods,
 * each with eight attached sprites. On each restart the rod table goes to initRods. On each
 * processing tick the elapsed time, the two flare sprites and the SUNDUK group index go to
 * leafProcessSeffSunduk. Touch input is declined, so all behaviour comes from these inherited
 * calls.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10000 extends CgedPrisonedTreasure {

    protected static final int DISKS_MAXNUM = 4;
    /**
     * Unlike DISKS_MAXNUM this field is not final, and because it is static, any assignment to it
     * changes the value seen by every instance.
     */
    protected static float DISKS_STRIDE = 9.0f;

    /**
     * Indices 0 and 1 are set by hand, and the rest chain from SP_BLACK, each one the previous
     * plus one. UID_SP_CGBG02 (1002) is a UID, not an index, and takes no slot in that count.
     */
    public static final int SP_CGBG02 = 0;
    public static final int SP_BLACK = 1;
    public static final int UID_SP_CGBG02 = 1002;
    /**
     * The 65 cell backgrounds occupy indices 2 through 66.
     */
    public static final int SP_FB_CELLBG001 = SP_BLACK + 1;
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
    public static final int SP_FB_CELLBG065 = SP_FB_CELLBG064 + 1;
    /**
     * The SP_GF_F_ pieces follow at 67 through 124. They are 10 B entries, eight IL/IR entries, 11
     * each of L and R (003 to 013) with their LB/LT and RB/RT pairs, and 10 T entries.
     */
    public static final int SP_GF_F_B003 = SP_FB_CELLBG065 + 1;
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
    public static final int SP_GF_F_LB001 = SP_GF_F_L013 + 1;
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
    public static final int SP_GF_F_RB001 = SP_GF_F_R013 + 1;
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
    public static final int UID_SP_GF_ROOT = 4000;
    /**
     * UID_SP_GF_ROOT above is not part of the +1 chain, so GRP_SUNDUK continues from SP_GF_F_T012
     * (124) and is 125. That is the group index leafProcess hands on, and the coin sprites then
     * take 127 to 130, with SP_GF_ROOT at 131.
     */
    public static final int GRP_SUNDUK = SP_GF_F_T012 + 1;
    public static final int SP_1SUNDUK = GRP_SUNDUK + 1;
    public static final int SP_GOLDCOIN001 = SP_1SUNDUK + 1;
    public static final int SP_GOLDCOIN002 = SP_GOLDCOIN001 + 1;
    public static final int SP_GOLDCOIN003 = SP_GOLDCOIN002 + 1;
    public static final int SP_GOLDCOIN = SP_GOLDCOIN003 + 1;
    public static final int SP_GF_ROOT = SP_GOLDCOIN + 1;
    /**
     * Rod sprites are declared in an order that interleaves the groups: SP_PRUT_H_002 (146) sits
     * between SP_B34_002 (145) and SP_B22_002 (147). As a result a rod's sprites do not form one
     * contiguous range, and SP_RODS_DATA has to name each one explicitly.
     */
    public static final int SP_PRUT_V_001 = SP_GF_ROOT + 1;
    public static final int SP_B42_001 = SP_PRUT_V_001 + 1;
    public static final int SP_B44_001 = SP_B42_001 + 1;
    public static final int SP_B32_001 = SP_B44_001 + 1;
    public static final int SP_B34_001 = SP_B32_001 + 1;
    public static final int SP_B22_001 = SP_B34_001 + 1;
    public static final int SP_B24_001 = SP_B22_001 + 1;
    public static final int SP_B12_001 = SP_B24_001 + 1;
    public static final int SP_B14_001 = SP_B12_001 + 1;
    public static final int SP_PRUT_V_002 = SP_B14_001 + 1;
    public static final int SP_B42_002 = SP_PRUT_V_002 + 1;
    public static final int SP_B44_002 = SP_B42_002 + 1;
    public static final int SP_B32_002 = SP_B44_002 + 1;
    public static final int SP_B34_002 = SP_B32_002 + 1;
    public static final int SP_PRUT_H_002 = SP_B34_002 + 1;
    public static final int SP_B22_002 = SP_PRUT_H_002 + 1;
    public static final int SP_B24_002 = SP_B22_002 + 1;
    public static final int SP_B12_002 = SP_B24_002 + 1;
    public static final int SP_B14_002 = SP_B12_002 + 1;
    public static final int SP_B41_002 = SP_B14_002 + 1;
    public static final int SP_B43_002 = SP_B41_002 + 1;
    public static final int SP_B31_002 = SP_B43_002 + 1;
    public static final int SP_B33_002 = SP_B31_002 + 1;
    public static final int SP_B21_002 = SP_B33_002 + 1;
    public static final int SP_B23_002 = SP_B21_002 + 1;
    public static final int SP_B11_002 = SP_B23_002 + 1;
    public static final int SP_B13_002 = SP_B11_002 + 1;
    public static final int SP_PRUT_H_003 = SP_B13_002 + 1;
    public static final int SP_B41_003 = SP_PRUT_H_003 + 1;
    public static final int SP_B43_003 = SP_B41_003 + 1;
    public static final int SP_B31_003 = SP_B43_003 + 1;
    public static final int SP_B33_003 = SP_B31_003 + 1;
    public static final int SP_B21_003 = SP_B33_003 + 1;
    public static final int SP_B23_003 = SP_B21_003 + 1;
    public static final int SP_B11_003 = SP_B23_003 + 1;
    public static final int SP_B13_003 = SP_B11_003 + 1;
    /**
     * The two flare sprites, 168 and 169, are the last indices and make up SP_FLARES.
     */
    public static final int SP_CHESTFLARE001 = SP_B13_003 + 1;
    public static final int SP_CHESTFLARE002 = SP_CHESTFLARE001 + 1;

    /**
     * Holds one row per rod: two leading numbers, then the rod sprite, then eight sprites, so
     * every row has 11 entries. PRUT_V rows list the B?2 sprites from B12 to B42 followed by B14
     * to B44, and PRUT_H rows list B11 to B41 followed by B13 to B43. Row 0 resolves to {12, 57,
     * 132, 139, 137, 135, 133, 140, 138, 136, 134}. The sums 2 + 55 and 2 + 57 are compile-time
     * constants equal to 57 and 59.
     */
    private static final int[][] SP_RODS_DATA = {
            {12, 2 + 55, SP_PRUT_V_001, SP_B12_001, SP_B22_001, SP_B32_001, SP_B42_001,
                    SP_B14_001, SP_B24_001, SP_B34_001, SP_B44_001},
            {14, 2 + 57, SP_PRUT_V_002, SP_B12_002, SP_B22_002, SP_B32_002, SP_B42_002,
                    SP_B14_002, SP_B24_002, SP_B34_002, SP_B44_002},
            {29, 33, SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002,
                    SP_B13_002, SP_B23_002, SP_B33_002, SP_B43_002},
            {38, 42, SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003,
                    SP_B13_003, SP_B23_003, SP_B33_003, SP_B43_003}
    };

    /**
     * An instance field, so each object holds its own two-element array {168, 169}.
     */
    private final int[] SP_FLARES = {SP_CHESTFLARE001, SP_CHESTFLARE002};


    /**
     * Rebuilds the rods from the same static table on every restart; initRods receives the array
     * itself, not a copy.
     */
    @Override
    public void onRestartGame() {
        initRods(SP_RODS_DATA);
    }

    /**
     * Returns false for every touch event without reading it.
     */
    @Override
    public boolean handle(InputQueue.TouchEvent event) {
        return false;
    }

    /**
     * Forwards each tick's elapsed time unchanged, together with the flare pair and group index
     * 125, to the inherited leafProcessSeffSunduk.
     */
    @Override
    protected void leafProcess(float deltaMills) {
        leafProcessSeffSunduk(deltaMills, SP_FLARES, GRP_SUNDUK);
    }

}
