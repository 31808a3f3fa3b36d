/*
 * Holds the int ids for one scene's sprites and groups and connects them to the shared behaviour
 * inherited from CgedPrisonedTreasure. It has the same structure as Cgm10039, but with more cell
 * backgrounds (001 to 060), fewer SP_GF_F_ pieces, and every later id shifted to match. Each
 * frame, leafProcess sends the frame time, the flare ids and the chest group id to
 * leafProcessSeffSunduk. Each restart, onRestartGame passes SP_RODS_DATA to initRods. Touch input
 * is never consumed.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10040 extends CgedPrisonedTreasure {

    /**
     * leafProcess passes this value as the literal 118, so updating GRP_SUNDUK alone would not
     * change that call.
     */
    public static final int GRP_SUNDUK = 118;
    public static final int SP_1SUNDUK = 119;
    /**
     * SP_CGBG02 = 0 and SP_BLACK = 1 are the lowest ids. Every other SP_ or GRP_ id in this class
     * is 2 or higher.
     */
    public static final int SP_BLACK = 1;
    /**
     * There are three suffix sets of eight bar ids, B12 to B44. Each set, together with the
     * SP_PRUT_V id of the same suffix, makes up one row of SP_RODS_DATA, so a renumbered id has to
     * be changed there as well.
     */
    public static final int SP_B12_001 = 131;
    public static final int SP_B12_002 = 149;
    public static final int SP_B12_003 = 140;
    public static final int SP_B14_001 = 132;
    public static final int SP_B14_002 = 150;
    public static final int SP_B14_003 = 141;
    public static final int SP_B22_001 = 129;
    public static final int SP_B22_002 = 147;
    public static final int SP_B22_003 = 138;
    public static final int SP_B24_001 = 130;
    public static final int SP_B24_002 = 148;
    public static final int SP_B24_003 = 139;
    public static final int SP_B32_001 = 127;
    public static final int SP_B32_002 = 145;
    public static final int SP_B32_003 = 136;
    public static final int SP_B34_001 = 128;
    public static final int SP_B34_002 = 146;
    public static final int SP_B34_003 = 137;
    public static final int SP_B42_001 = 125;
    public static final int SP_B42_002 = 143;
    public static final int SP_B42_003 = 134;
    public static final int SP_B44_001 = 126;
    public static final int SP_B44_002 = 144;
    public static final int SP_B44_003 = 135;
    public static final int SP_CGBG02 = 0;
    /**
     * These values reappear as literals in SP_FLARES.
     */
    public static final int SP_CHESTFLARE001 = 151;
    public static final int SP_CHESTFLARE002 = 152;
    /**
     * The cell background ids run from 2 to 61 without gaps. The SP_GF_F_ ids follow at 62 to 117,
     * and the chest group starts at 118, so adding one sprite in this range moves every id after
     * it.
     */
    public static final int SP_FB_CELLBG001 = 2;
    public static final int SP_FB_CELLBG002 = 3;
    public static final int SP_FB_CELLBG003 = 4;
    public static final int SP_FB_CELLBG004 = 5;
    public static final int SP_FB_CELLBG005 = 6;
    public static final int SP_FB_CELLBG006 = 7;
    public static final int SP_FB_CELLBG007 = 8;
    public static final int SP_FB_CELLBG008 = 9;
    public static final int SP_FB_CELLBG009 = 10;
    public static final int SP_FB_CELLBG010 = 11;
    public static final int SP_FB_CELLBG011 = 12;
    public static final int SP_FB_CELLBG012 = 13;
    public static final int SP_FB_CELLBG013 = 14;
    public static final int SP_FB_CELLBG014 = 15;
    public static final int SP_FB_CELLBG015 = 16;
    public static final int SP_FB_CELLBG016 = 17;
    public static final int SP_FB_CELLBG017 = 18;
    public static final int SP_FB_CELLBG018 = 19;
    public static final int SP_FB_CELLBG019 = 20;
    public static final int SP_FB_CELLBG020 = 21;
    public static final int SP_FB_CELLBG021 = 22;
    public static final int SP_FB_CELLBG022 = 23;
    public static final int SP_FB_CELLBG023 = 24;
    public static final int SP_FB_CELLBG024 = 25;
    public static final int SP_FB_CELLBG025 = 26;
    public static final int SP_FB_CELLBG026 = 27;
    public static final int SP_FB_CELLBG027 = 28;
    public static final int SP_FB_CELLBG028 = 29;
    public static final int SP_FB_CELLBG029 = 30;
    public static final int SP_FB_CELLBG030 = 31;
    public static final int SP_FB_CELLBG031 = 32;
    public static final int SP_FB_CELLBG032 = 33;
    public static final int SP_FB_CELLBG033 = 34;
    public static final int SP_FB_CELLBG034 = 35;
    public static final int SP_FB_CELLBG035 = 36;
    public static final int SP_FB_CELLBG036 = 37;
    public static final int SP_FB_CELLBG037 = 38;
    public static final int SP_FB_CELLBG038 = 39;
    public static final int SP_FB_CELLBG039 = 40;
    public static final int SP_FB_CELLBG040 = 41;
    public static final int SP_FB_CELLBG041 = 42;
    public static final int SP_FB_CELLBG042 = 43;
    public static final int SP_FB_CELLBG043 = 44;
    public static final int SP_FB_CELLBG044 = 45;
    public static final int SP_FB_CELLBG045 = 46;
    public static final int SP_FB_CELLBG046 = 47;
    public static final int SP_FB_CELLBG047 = 48;
    public static final int SP_FB_CELLBG048 = 49;
    public static final int SP_FB_CELLBG049 = 50;
    public static final int SP_FB_CELLBG050 = 51;
    public static final int SP_FB_CELLBG051 = 52;
    public static final int SP_FB_CELLBG052 = 53;
    public static final int SP_FB_CELLBG053 = 54;
    public static final int SP_FB_CELLBG054 = 55;
    public static final int SP_FB_CELLBG055 = 56;
    public static final int SP_FB_CELLBG056 = 57;
    public static final int SP_FB_CELLBG057 = 58;
    public static final int SP_FB_CELLBG058 = 59;
    public static final int SP_FB_CELLBG059 = 60;
    public static final int SP_FB_CELLBG060 = 61;
    /**
     * UID_ values use a separate numbering from the run of SP_ and GRP_ ids. They keep the same
     * values as in Cgm10039.
     */
    public static final int UID_SP_CGBG02 = 1002;
    public static final int SP_GF_F_B003 = 62;
    public static final int SP_GF_F_B004 = 63;
    public static final int SP_GF_F_B005 = 64;
    public static final int SP_GF_F_B006 = 65;
    public static final int SP_GF_F_B007 = 66;
    public static final int SP_GF_F_B008 = 67;
    public static final int SP_GF_F_B009 = 68;
    public static final int SP_GF_F_B010 = 69;
    public static final int SP_GF_F_B011 = 70;
    public static final int SP_GF_F_B012 = 71;
    public static final int SP_GF_F_B013 = 72;
    public static final int SP_GF_F_B014 = 73;
    public static final int SP_GF_F_ILB001 = 74;
    public static final int SP_GF_F_ILT001 = 75;
    public static final int SP_GF_F_IRB001 = 76;
    public static final int SP_GF_F_IRT001 = 77;
    public static final int SP_GF_F_L003 = 78;
    public static final int SP_GF_F_L004 = 79;
    public static final int SP_GF_F_L005 = 80;
    public static final int SP_GF_F_L006 = 81;
    public static final int SP_GF_F_L007 = 82;
    public static final int SP_GF_F_L008 = 83;
    public static final int SP_GF_F_L009 = 84;
    public static final int SP_GF_F_L010 = 85;
    public static final int SP_GF_F_L011 = 86;
    public static final int SP_GF_F_L012 = 87;
    public static final int SP_GF_F_L013 = 88;
    public static final int SP_GF_F_L014 = 89;
    public static final int SP_GF_F_LB001 = 90;
    public static final int SP_GF_F_LT001 = 91;
    public static final int SP_GF_F_R003 = 92;
    public static final int SP_GF_F_R004 = 93;
    public static final int SP_GF_F_R005 = 94;
    public static final int SP_GF_F_R006 = 95;
    public static final int SP_GF_F_R007 = 96;
    public static final int SP_GF_F_R008 = 97;
    public static final int SP_GF_F_R009 = 98;
    public static final int SP_GF_F_R010 = 99;
    public static final int SP_GF_F_R011 = 100;
    public static final int SP_GF_F_R012 = 101;
    public static final int SP_GF_F_R013 = 102;
    public static final int SP_GF_F_R014 = 103;
    public static final int SP_GF_F_RB001 = 104;
    public static final int SP_GF_F_RT001 = 105;
    public static final int SP_GF_F_T003 = 106;
    public static final int SP_GF_F_T004 = 107;
    public static final int SP_GF_F_T005 = 108;
    public static final int SP_GF_F_T006 = 109;
    public static final int SP_GF_F_T007 = 110;
    public static final int SP_GF_F_T008 = 111;
    public static final int SP_GF_F_T009 = 112;
    public static final int SP_GF_F_T010 = 113;
    public static final int SP_GF_F_T011 = 114;
    public static final int SP_GF_F_T012 = 115;
    public static final int SP_GF_F_T013 = 116;
    public static final int SP_GF_F_T014 = 117;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int SP_GF_ROOT = 123;
    public static final int SP_GOLDCOIN001 = 120;
    public static final int SP_GOLDCOIN002 = 121;
    public static final int SP_GOLDCOIN003 = 122;
    /**
     * Each SP_PRUT_V id is the third entry of its row in SP_RODS_DATA: 124 in row 0, 142 in row 1
     * and 133 in row 2.
     */
    public static final int SP_PRUT_V_001 = 124;
    public static final int SP_PRUT_V_002 = 142;
    public static final int SP_PRUT_V_003 = 133;
    /**
     * The two portal groups and their sprites take ids 154 to 167, directly after
     * SP_PORTAL_ROOT001 = 153.
     */
    public static final int UID_GRP_PORTAL_IN001 = 100;
    public static final int GRP_PORTAL_IN001 = 154;
    public static final int SP_TPORT_SPARK001 = 155;
    public static final int SP_TPORT_SPARK002 = 156;
    public static final int SP_TPORT_SPARK003 = 157;
    public static final int SP_TPORT_SPARK004 = 158;
    public static final int SP_PORTAL_IN002 = 159;
    public static final int SP_PORTAL_LAMP002 = 160;
    public static final int UID_GRP_PORTAL_OUT001 = 200;
    public static final int GRP_PORTAL_OUT001 = 161;
    public static final int SP_TPORT_SPARK008 = 162;
    public static final int SP_TPORT_SPARK005 = 163;
    public static final int SP_TPORT_SPARK006 = 164;
    public static final int SP_TPORT_SPARK007 = 165;
    public static final int SP_PORTAL_OUT001 = 166;
    public static final int SP_PORTAL_LAMP1 = 167;
    public static final int SP_PORTAL_ROOT001 = 153;
    public static final int UID_SP_PORTAL_ROOT001 = 3160;
    /**
     * LTC, DISKS_MAXNUM and DISKS_STRIDE have the same values as in Cgm10039. DISKS_STRIDE is
     * static and not final, so any assignment to it affects all instances.
     */
    protected static final int LTC = 22;
    protected static final int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE = 9.0F;
    /**
     * There are three rows of eleven ints. The first two values of each row (13 and 58, 14 and 59,
     * 15 and 60) are passed on unchanged. The other nine are ids in the order PRUT_V, B12, B22,
     * B32, B42, B14, B24, B34, B44. For example, row 2 reads 133, 140, 138, 136, 134, 141, 139,
     * 137, 135, which matches the constants ending in 003.
     */
    private static final int[][] SP_RODS_DATA = {
            new int[] {13, 58, 124, 131, 129, 127, 125, 132, 130, 128, 126},
            new int[] {14, 59, 142, 149, 147, 145, 143, 150, 148, 146, 144},
            new int[] {15, 60, 133, 140, 138, 136, 134, 141, 139, 137, 135}
    };

    /**
     * This per-instance array duplicates SP_CHESTFLARE001 and SP_CHESTFLARE002 and is passed to
     * leafProcessSeffSunduk each frame.
     */
    private final int[] SP_FLARES = new int[] {
        151, 152
    };

    /**
     * Always returns false, so no touch is reported as handled by this scene.
     */
    @Override
    public boolean handle(InputQueue.TouchEvent touchEvent) {
        return false;
    }

    /**
     * Delegates the entire frame update to leafProcessSeffSunduk, with dt unchanged, the flare
     * array, and 118, which is the same value as GRP_SUNDUK.
     */
    @Override
    protected void leafProcess(float dt) {
        this.leafProcessSeffSunduk(dt, this.SP_FLARES, 118);
    }

    /**
     * Passes the shared static table on each restart, so every game starts from the SP_RODS_DATA
     * rows as they stand at that moment.
     */
    @Override
    public void onRestartGame() {
        this.initRods(SP_RODS_DATA);
    }
}
