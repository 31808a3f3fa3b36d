/*
 * Holds the int ids for one scene's sprites and groups and connects them to the shared behaviour
 * inherited from CgedPrisonedTreasure. The SP_ and GRP_ constants are ids counted from 0, and the
 * UID_ constants are a separate set of values. Each frame, leafProcess passes the frame time, the
 * two chest-flare ids and the chest group id to the inherited leafProcessSeffSunduk. Each restart,
 * onRestartGame passes the three-row SP_RODS_DATA table to initRods. Touch input is never consumed
 * here.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10039 extends CgedPrisonedTreasure {

    /**
     * leafProcess passes the chest group id as the literal 129, not through this constant, so
     * changing GRP_SUNDUK alone would leave that call using the old value.
     */
    public static final int GRP_SUNDUK = 129;
    public static final int SP_1SUNDUK = 130;
    /**
     * Ids 0 and 1 go to SP_CGBG02 and SP_BLACK, and every other SP_ or GRP_ id in this class is
     * higher, which is why the numbering seems to start in the middle.
     */
    public static final int SP_BLACK = 1;
    /**
     * The bar ids come in three sets with the suffixes 001, 002 and 003, and each set has eight
     * entries from B12 to B44. Each set, together with the SP_PRUT_V id of the same suffix, fills
     * one row of SP_RODS_DATA, so renumbering any of them means editing that table too.
     */
    public static final int SP_B12_001 = 142;
    public static final int SP_B12_002 = 160;
    public static final int SP_B12_003 = 151;
    public static final int SP_B14_001 = 143;
    public static final int SP_B14_002 = 161;
    public static final int SP_B14_003 = 152;
    public static final int SP_B22_001 = 140;
    public static final int SP_B22_002 = 158;
    public static final int SP_B22_003 = 149;
    public static final int SP_B24_001 = 141;
    public static final int SP_B24_002 = 159;
    public static final int SP_B24_003 = 150;
    public static final int SP_B32_001 = 138;
    public static final int SP_B32_002 = 156;
    public static final int SP_B32_003 = 147;
    public static final int SP_B34_001 = 139;
    public static final int SP_B34_002 = 157;
    public static final int SP_B34_003 = 148;
    public static final int SP_B42_001 = 136;
    public static final int SP_B42_002 = 154;
    public static final int SP_B42_003 = 145;
    public static final int SP_B44_001 = 137;
    public static final int SP_B44_002 = 155;
    public static final int SP_B44_003 = 146;
    public static final int SP_CGBG02 = 0;
    /**
     * These two values are repeated as literals in SP_FLARES, so the constants and the array must
     * be kept in step by hand.
     */
    public static final int SP_CHESTFLARE001 = 162;
    public static final int SP_CHESTFLARE002 = 163;
    /**
     * The cell background ids 001 to 055 take the consecutive values 2 to 56. The SP_GF_F_ ids
     * continue straight on from 57 to 128 with no gaps, so inserting one sprite would shift every
     * id after it.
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
    /**
     * The UID_ values (1002, 4000, 100, 200, 3160) are spaced differently from the SP_ and GRP_
     * run. They sit beside the id they are named after, such as SP_CGBG02 = 0, and are not part of
     * the same numbering.
     */
    public static final int UID_SP_CGBG02 = 1002;
    public static final int SP_GF_F_B003 = 57;
    public static final int SP_GF_F_B004 = 58;
    public static final int SP_GF_F_B005 = 59;
    public static final int SP_GF_F_B006 = 60;
    public static final int SP_GF_F_B007 = 61;
    public static final int SP_GF_F_B008 = 62;
    public static final int SP_GF_F_B009 = 63;
    public static final int SP_GF_F_B010 = 64;
    public static final int SP_GF_F_B011 = 65;
    public static final int SP_GF_F_B012 = 66;
    public static final int SP_GF_F_B013 = 67;
    public static final int SP_GF_F_B014 = 68;
    public static final int SP_GF_F_B015 = 69;
    public static final int SP_GF_F_ILB001 = 70;
    public static final int SP_GF_F_ILB002 = 71;
    public static final int SP_GF_F_ILT001 = 72;
    public static final int SP_GF_F_ILT002 = 73;
    public static final int SP_GF_F_IRB001 = 74;
    public static final int SP_GF_F_IRB002 = 75;
    public static final int SP_GF_F_IRB003 = 76;
    public static final int SP_GF_F_IRB004 = 77;
    public static final int SP_GF_F_IRT001 = 78;
    public static final int SP_GF_F_IRT002 = 79;
    public static final int SP_GF_F_IRT003 = 80;
    public static final int SP_GF_F_IRT004 = 81;
    public static final int SP_GF_F_L003 = 82;
    public static final int SP_GF_F_L004 = 83;
    public static final int SP_GF_F_L005 = 84;
    public static final int SP_GF_F_L006 = 85;
    public static final int SP_GF_F_L007 = 86;
    public static final int SP_GF_F_L008 = 87;
    public static final int SP_GF_F_L009 = 88;
    public static final int SP_GF_F_L010 = 89;
    public static final int SP_GF_F_L011 = 90;
    public static final int SP_GF_F_L012 = 91;
    public static final int SP_GF_F_LB001 = 92;
    public static final int SP_GF_F_LB002 = 93;
    public static final int SP_GF_F_LB003 = 94;
    public static final int SP_GF_F_LB004 = 95;
    public static final int SP_GF_F_LT001 = 96;
    public static final int SP_GF_F_LT002 = 97;
    public static final int SP_GF_F_LT003 = 98;
    public static final int SP_GF_F_LT004 = 99;
    public static final int SP_GF_F_R003 = 100;
    public static final int SP_GF_F_R004 = 101;
    public static final int SP_GF_F_R005 = 102;
    public static final int SP_GF_F_R006 = 103;
    public static final int SP_GF_F_R007 = 104;
    public static final int SP_GF_F_R008 = 105;
    public static final int SP_GF_F_R009 = 106;
    public static final int SP_GF_F_R010 = 107;
    public static final int SP_GF_F_R011 = 108;
    public static final int SP_GF_F_R012 = 109;
    public static final int SP_GF_F_R013 = 110;
    public static final int SP_GF_F_R014 = 111;
    public static final int SP_GF_F_RB001 = 112;
    public static final int SP_GF_F_RB002 = 113;
    public static final int SP_GF_F_RT001 = 114;
    public static final int SP_GF_F_RT002 = 115;
    public static final int SP_GF_F_T003 = 116;
    public static final int SP_GF_F_T004 = 117;
    public static final int SP_GF_F_T005 = 118;
    public static final int SP_GF_F_T006 = 119;
    public static final int SP_GF_F_T007 = 120;
    public static final int SP_GF_F_T008 = 121;
    public static final int SP_GF_F_T009 = 122;
    public static final int SP_GF_F_T010 = 123;
    public static final int SP_GF_F_T011 = 124;
    public static final int SP_GF_F_T012 = 125;
    public static final int SP_GF_F_T013 = 126;
    public static final int SP_GF_F_T014 = 127;
    public static final int SP_GF_F_T015 = 128;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int SP_GF_ROOT = 134;
    public static final int SP_GOLDCOIN001 = 131;
    public static final int SP_GOLDCOIN002 = 132;
    public static final int SP_GOLDCOIN003 = 133;
    /**
     * The three SP_PRUT_V ids are the third entry in the rows of SP_RODS_DATA. Rows 0, 1 and 2
     * begin their id part with 135, 153 and 144.
     */
    public static final int SP_PRUT_V_001 = 135;
    public static final int SP_PRUT_V_002 = 153;
    public static final int SP_PRUT_V_003 = 144;
    /**
     * The two portal groups and their spark, lamp and portal sprites take ids 165 to 178, right
     * after SP_PORTAL_ROOT001 = 164.
     */
    public static final int UID_GRP_PORTAL_IN001 = 100;
    public static final int GRP_PORTAL_IN001 = 165;
    public static final int SP_TPORT_SPARK001 = 166;
    public static final int SP_TPORT_SPARK002 = 167;
    public static final int SP_TPORT_SPARK003 = 168;
    public static final int SP_TPORT_SPARK004 = 169;
    public static final int SP_PORTAL_IN002 = 170;
    public static final int SP_PORTAL_LAMP002 = 171;
    public static final int UID_GRP_PORTAL_OUT001 = 200;
    public static final int GRP_PORTAL_OUT001 = 172;
    public static final int SP_TPORT_SPARK008 = 173;
    public static final int SP_TPORT_SPARK005 = 174;
    public static final int SP_TPORT_SPARK006 = 175;
    public static final int SP_TPORT_SPARK007 = 176;
    public static final int SP_PORTAL_OUT001 = 177;
    public static final int SP_PORTAL_LAMP1 = 178;
    public static final int SP_PORTAL_ROOT001 = 164;
    public static final int UID_SP_PORTAL_ROOT001 = 3160;
    /**
     * Holds one row per suffix set, with eleven ints per row. In each row, the first two values
     * are passed on as they stand. The remaining nine are sprite ids in this order: PRUT_V, B12,
     * B22, B32, B42, B14, B24, B34, B44. For example, row 0 reads 135, 142, 140, 138, 136, 143,
     * 141, 139, 137, which matches SP_PRUT_V_001, SP_B12_001, SP_B22_001 and so on. Row 1 uses the
     * 002 ids and row 2 uses the 003 ids.
     */
    private static final int[][] SP_RODS_DATA = {
            new int[] {13, 58, 135, 142, 140, 138, 136, 143, 141, 139, 137},
            new int[] {14, 59, 153, 160, 158, 156, 154, 161, 159, 157, 155},
            new int[] {15, 60, 144, 151, 149, 147, 145, 152, 150, 148, 146}
    };
    /**
     * These constants are protected static, so subclasses in this package see them under these
     * names.
     */
    protected static final int LTC = 22;
    protected static final int DISKS_MAXNUM = 4;
    /**
     * DISKS_STRIDE is static and not final, so an assignment to it from anywhere changes the value
     * for every instance of this class.
     */
    protected static float DISKS_STRIDE = 9.0F;

    /**
     * This array is created per instance and holds the same values as SP_CHESTFLARE001 and
     * SP_CHESTFLARE002. It is passed to leafProcessSeffSunduk on every frame.
     */
    private final int[] SP_FLARES = new int[] {
        162, 163
    };

    /**
     * Always returns false, so this scene reports every touch event as not handled.
     */
    @Override
    public boolean handle(InputQueue.TouchEvent touchEvent) {
        return false;
    }

    /**
     * The whole per-frame step is delegated to leafProcessSeffSunduk, with dt passed through
     * unchanged. The flare ids come from SP_FLARES, and the group id is the literal 129, which
     * equals GRP_SUNDUK.
     */
    @Override
    protected void leafProcess(float dt) {
        this.leafProcessSeffSunduk(dt, this.SP_FLARES, 129);
    }

    /**
     * Passes the same static SP_RODS_DATA table on every restart. Any changes to it therefore
     * carry over between games, unless initRods works on a copy.
     */
    @Override
    public void onRestartGame() {
        this.initRods(SP_RODS_DATA);
    }

}
