/*
 * Sets up a second scene on top of CgedPrisonedTreasure, with the same three overrides as its
 * sibling but its own sprite numbering. On each restart, onRestartGame hands a fixed table of
 * three rod rows to the inherited initRods. On each leafProcess tick, the time step, two
 * chest-flare indices and the GRP_SUNDUK group index go to leafProcessSeffSunduk. handle declines
 * all touch input. The int constants number sprites and groups densely from 0 to 176, and the rod
 * table and flare array are built from them.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10038 extends CgedPrisonedTreasure {
    
    /**
     * Nine equals the step between the first numbers of the rod rows below (2, 11, 20). Static and
     * not final, so it can be reassigned at run time.
     */
    protected static float DISKS_STRIDE = 9f;
    /**
     * Four matches the four B?1 and four B?3 sprites in each rod row; the table in this class has
     * three rows.
     */
    protected static final int DISKS_MAXNUM = 4;

    /**
     * Same 11-column layout as the sibling scene: two numbers, PRUT_H, B11 to B41, then B13 to
     * B43. The second number is again the first plus 4 (2/6, 11/15, 20/24). Row 1 reads 131, 139,
     * 137, 135, 133, 140, 138, 136, 134, so column position, not value order, fixes each sprite's
     * role.
     */
    private static final int[][] SP_RODS_DATA = {
            {2, 6 , Cgm10038.SP_PRUT_H_001, Cgm10038.SP_B11_001, Cgm10038.SP_B21_001, Cgm10038.SP_B31_001, Cgm10038.SP_B41_001, Cgm10038.SP_B13_001, Cgm10038.SP_B23_001, Cgm10038.SP_B33_001, Cgm10038.SP_B43_001 },
            {11, 15 , Cgm10038.SP_PRUT_H_002, Cgm10038.SP_B11_002, Cgm10038.SP_B21_002, Cgm10038.SP_B31_002, Cgm10038.SP_B41_002, Cgm10038.SP_B13_002, Cgm10038.SP_B23_002, Cgm10038.SP_B33_002, Cgm10038.SP_B43_002 },
            {20, 24 , Cgm10038.SP_PRUT_H_003, Cgm10038.SP_B11_003, Cgm10038.SP_B21_003, Cgm10038.SP_B31_003, Cgm10038.SP_B41_003, Cgm10038.SP_B13_003, Cgm10038.SP_B23_003, Cgm10038.SP_B33_003, Cgm10038.SP_B43_003 },
    };

    /**
     * Returns false for every touch event without reading it; this class handles no touches
     * itself.
     */
    @Override
    public boolean handle(InputQueue.TouchEvent inputQueue) {
        return false;
    }

    /**
     * Every restart passes the same unmodified static table, so rod data is identical each time.
     */
    @Override
    public void onRestartGame() {
        initRods(SP_RODS_DATA);
    }

    /**
     * Forwards the time step with SP_FLARES (160, 161) and GRP_SUNDUK (124); all per-frame chest
     * logic lives in the inherited method.
     */
    @Override
    protected void leafProcess(float timeSteps) {
        leafProcessSeffSunduk(timeSteps, SP_FLARES, GRP_SUNDUK);
    }
    
    /**
     * One dense numbering from 0 to 176 shared by SP_ and GRP_ names. These values differ from the
     * sibling scene's from index 62 on, so a constant name does not imply the same number across
     * the two classes.
     */
    public static final int SP_CGBG02 = 0;
    public static final int SP_BLACK = 1;
    /**
     * Sixty-seven FB_CELLBG entries occupy indices 2 to 68, seven more than the sibling scene,
     * which shifts every later index.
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
    public static final int SP_FB_CELLBG061 = 62;
    public static final int SP_FB_CELLBG062 = 63;
    public static final int SP_FB_CELLBG063 = 64;
    public static final int SP_FB_CELLBG064 = 65;
    public static final int SP_FB_CELLBG065 = 66;
    public static final int SP_FB_CELLBG066 = 67;
    public static final int SP_FB_CELLBG067 = 68;
    /**
     * GF_F entries occupy 69 to 123. This scene has two ILB and two ILT variants and an extra T011
     * compared with its sibling.
     */
    public static final int SP_GF_F_B003 = 69;
    public static final int SP_GF_F_B004 = 70;
    public static final int SP_GF_F_B005 = 71;
    public static final int SP_GF_F_B006 = 72;
    public static final int SP_GF_F_B007 = 73;
    public static final int SP_GF_F_B008 = 74;
    public static final int SP_GF_F_B009 = 75;
    public static final int SP_GF_F_ILB001 = 76;
    public static final int SP_GF_F_ILB002 = 77;
    public static final int SP_GF_F_ILT001 = 78;
    public static final int SP_GF_F_ILT002 = 79;
    public static final int SP_GF_F_IRB001 = 80;
    public static final int SP_GF_F_IRT001 = 81;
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
    public static final int SP_GF_F_L013 = 92;
    public static final int SP_GF_F_L014 = 93;
    public static final int SP_GF_F_LB001 = 94;
    public static final int SP_GF_F_LB002 = 95;
    public static final int SP_GF_F_LT001 = 96;
    public static final int SP_GF_F_LT002 = 97;
    public static final int SP_GF_F_R003 = 98;
    public static final int SP_GF_F_R004 = 99;
    public static final int SP_GF_F_R005 = 100;
    public static final int SP_GF_F_R006 = 101;
    public static final int SP_GF_F_R007 = 102;
    public static final int SP_GF_F_R008 = 103;
    public static final int SP_GF_F_R009 = 104;
    public static final int SP_GF_F_R010 = 105;
    public static final int SP_GF_F_R011 = 106;
    public static final int SP_GF_F_R012 = 107;
    public static final int SP_GF_F_R013 = 108;
    public static final int SP_GF_F_RB001 = 109;
    public static final int SP_GF_F_RB002 = 110;
    public static final int SP_GF_F_RB003 = 111;
    public static final int SP_GF_F_RT001 = 112;
    public static final int SP_GF_F_RT002 = 113;
    public static final int SP_GF_F_RT003 = 114;
    public static final int SP_GF_F_T003 = 115;
    public static final int SP_GF_F_T004 = 116;
    public static final int SP_GF_F_T005 = 117;
    public static final int SP_GF_F_T006 = 118;
    public static final int SP_GF_F_T007 = 119;
    public static final int SP_GF_F_T008 = 120;
    public static final int SP_GF_F_T009 = 121;
    public static final int SP_GF_F_T010 = 122;
    public static final int SP_GF_F_T011 = 123;
    /**
     * 124 is the group passed on each leafProcess tick, followed by the chest and three coin
     * sprites at 125 to 128.
     */
    public static final int GRP_SUNDUK = 124;
    public static final int SP_1SUNDUK = 125;
    public static final int SP_GOLDCOIN001 = 126;
    public static final int SP_GOLDCOIN002 = 127;
    public static final int SP_GOLDCOIN003 = 128;
    /**
     * A group and sprite pair (129, 130) that has no counterpart in the sibling scene. Its UID is
     * 3150.
     */
    public static final int GRP_VACUUM001 = 129;
    public static final int SP_VACUUM001 = 130;
    /**
     * Rod block 001 spans 131 to 140, but SP_GOLDCOIN (132) sits inside it, between PRUT_H_001 and
     * B41_001. SP_GF_ROOT (141) then separates block 001 from blocks 002 (142 to 150) and 003 (151
     * to 159).
     */
    public static final int SP_PRUT_H_001 = 131;
    public static final int SP_GOLDCOIN = 132;
    public static final int SP_B41_001 = 133;
    public static final int SP_B43_001 = 134;
    public static final int SP_B31_001 = 135;
    public static final int SP_B33_001 = 136;
    public static final int SP_B21_001 = 137;
    public static final int SP_B23_001 = 138;
    public static final int SP_B11_001 = 139;
    public static final int SP_B13_001 = 140;
    public static final int SP_GF_ROOT = 141;
    public static final int SP_PRUT_H_002 = 142;
    public static final int SP_B41_002 = 143;
    public static final int SP_B43_002 = 144;
    public static final int SP_B31_002 = 145;
    public static final int SP_B33_002 = 146;
    public static final int SP_B21_002 = 147;
    public static final int SP_B23_002 = 148;
    public static final int SP_B11_002 = 149;
    public static final int SP_B13_002 = 150;
    public static final int SP_PRUT_H_003 = 151;
    public static final int SP_B41_003 = 152;
    public static final int SP_B43_003 = 153;
    public static final int SP_B31_003 = 154;
    public static final int SP_B33_003 = 155;
    public static final int SP_B21_003 = 156;
    public static final int SP_B23_003 = 157;
    public static final int SP_B11_003 = 158;
    public static final int SP_B13_003 = 159;
    /**
     * These two indices (160, 161) make up SP_FLARES.
     */
    public static final int SP_CHESTFLARE001 = 160;
    public static final int SP_CHESTFLARE002 = 161;
    /**
     * One portal root (162), then one IN group and one OUT group of seven indices each: group,
     * four sparks, portal sprite and lamp (163 to 169 and 170 to 176).
     */
    public static final int SP_PORTAL_ROOT001 = 162;
    public static final int GRP_PORTAL_IN001 = 163;
    public static final int SP_TPORT_SPARK001 = 164;
    public static final int SP_TPORT_SPARK002 = 165;
    public static final int SP_TPORT_SPARK003 = 166;
    public static final int SP_TPORT_SPARK004 = 167;
    public static final int SP_PORTAL_IN002 = 168;
    public static final int SP_PORTAL_LAMP002 = 169;
    public static final int GRP_PORTAL_OUT002 = 170;
    public static final int SP_TPORT_SPARK008 = 171;
    public static final int SP_TPORT_SPARK005 = 172;
    public static final int SP_TPORT_SPARK006 = 173;
    public static final int SP_TPORT_SPARK007 = 174;
    public static final int SP_PORTAL_OUT001 = 175;
    public static final int SP_PORTAL_LAMP1 = 176;
    /**
     * Within this class each UID value is distinct, and the shared names carry the same values as
     * in the sibling scene (1002, 4000, 3160, 100, 200).
     */
    public static final int UID_SP_CGBG02 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_PORTAL_ROOT001 = 3160;
    public static final int UID_GRP_PORTAL_IN001 = 100;
    public static final int UID_GRP_PORTAL_OUT002 = 200;
    public static final int UID_GRP_VACUUM001 = 3150;

    /**
     * An instance array built once per object from indices 160 and 161 and reused on every
     * leafProcess call.
     */
    private final int[] SP_FLARES = new int[]{SP_CHESTFLARE001, SP_CHESTFLARE002};

}
