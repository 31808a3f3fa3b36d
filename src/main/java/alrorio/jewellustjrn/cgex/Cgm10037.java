/*
 * Sets up one scene on top of CgedPrisonedTreasure, holding only data and three small overrides.
 * On each restart, onRestartGame hands a fixed table of four rod rows to the inherited initRods.
 * On each leafProcess tick, the time step, the two chest-flare sprite indices and the GRP_SUNDUK
 * group index go to the inherited leafProcessSeffSunduk. handle declines every touch event. Most
 * of the class is int constants that number sprites and groups from 0 to 218, plus a few UID_
 * values. The rod table and the flare array are built from those constants, so renumbering one
 * changes which sprite they point at.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10037 extends CgedPrisonedTreasure {
    
    /**
     * The value 9 equals the step between the first numbers of consecutive rod rows below (20, 29,
     * 38, 47). The field is static but not final, so it can be reassigned at run time, and it
     * hides rather than overrides any same-named field of a superclass.
     */
    protected static float DISKS_STRIDE = 9f;
    /**
     * Four matches the number of rows in SP_RODS_DATA here, and also the four B?1 sprites and the
     * four B?3 sprites that each row lists.
     */
    protected static final int DISKS_MAXNUM = 4;
    
    /**
     * Each row has 11 ints: two numbers, the PRUT_H sprite, then B11, B21, B31, B41 and B13, B23,
     * B33, B43. The second number is always the first plus 4 (20/24, 29/33, 38/42, 47/51). The
     * sprite constants are compile-time constants, so the table may name them before they are
     * declared. Row 1 reads 135, 142, 140, 138, 136, 143, 141, 139, 137, which is not ascending,
     * so a value's role comes from its column position and not from its size.
     */
    private static final int[][] SP_RODS_DATA = {
            {20, 24 , Cgm10037.SP_PRUT_H_001, Cgm10037.SP_B11_001, Cgm10037.SP_B21_001, Cgm10037.SP_B31_001, Cgm10037.SP_B41_001, Cgm10037.SP_B13_001, Cgm10037.SP_B23_001, Cgm10037.SP_B33_001, Cgm10037.SP_B43_001 },
            {29, 33 , Cgm10037.SP_PRUT_H_002, Cgm10037.SP_B11_002, Cgm10037.SP_B21_002, Cgm10037.SP_B31_002, Cgm10037.SP_B41_002, Cgm10037.SP_B13_002, Cgm10037.SP_B23_002, Cgm10037.SP_B33_002, Cgm10037.SP_B43_002 },
            {38, 42 , Cgm10037.SP_PRUT_H_003, Cgm10037.SP_B11_003, Cgm10037.SP_B21_003, Cgm10037.SP_B31_003, Cgm10037.SP_B41_003, Cgm10037.SP_B13_003, Cgm10037.SP_B23_003, Cgm10037.SP_B33_003, Cgm10037.SP_B43_003 },
            {47, 51 , Cgm10037.SP_PRUT_H_004, Cgm10037.SP_B11_004, Cgm10037.SP_B21_004, Cgm10037.SP_B31_004, Cgm10037.SP_B41_004, Cgm10037.SP_B13_004, Cgm10037.SP_B23_004, Cgm10037.SP_B33_004, Cgm10037.SP_B43_004 },
    };

    /**
     * Returns false for every touch event without reading it, so this class adds no touch handling
     * of its own.
     */
    @Override
    public boolean handle(InputQueue.TouchEvent inputQueue) {
        return false;
    }

    /**
     * initRods gets the same static table on every restart, and nothing in this class writes to
     * it, so every restart starts from identical rod data.
     */
    @Override
    public void onRestartGame() {
        initRods(SP_RODS_DATA);
    }

    /**
     * Adds no per-frame logic of its own: the time step goes on unchanged, together with SP_FLARES
     * (172, 173) and GRP_SUNDUK (130).
     */
    @Override
    protected void leafProcess(float timeSteps) {
        leafProcessSeffSunduk(timeSteps, SP_FLARES, GRP_SUNDUK);
    }


    /**
     * SP_ and GRP_ names share one dense numbering from 0 to 218 with no gaps or repeats, so
     * inserting a name shifts every later value.
     */
    public static final int SP_CGBG02 = 0;
    public static final int SP_BLACK = 1;
    /**
     * Sixty FB_CELLBG entries occupy indices 2 to 61, one per suffix from 001 to 060.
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
     * GF_F entries run from 62 to 129 in four side families (B, L, R, T) plus inner and corner
     * variants. Their suffixes start at 003 for the B, L, R and T families.
     */
    public static final int SP_GF_F_B003 = 62;
    public static final int SP_GF_F_B004 = 63;
    public static final int SP_GF_F_B005 = 64;
    public static final int SP_GF_F_B006 = 65;
    public static final int SP_GF_F_B007 = 66;
    public static final int SP_GF_F_B008 = 67;
    public static final int SP_GF_F_B009 = 68;
    public static final int SP_GF_F_B010 = 69;
    public static final int SP_GF_F_ILB001 = 70;
    public static final int SP_GF_F_ILT001 = 71;
    public static final int SP_GF_F_IRB001 = 72;
    public static final int SP_GF_F_IRT001 = 73;
    public static final int SP_GF_F_L003 = 74;
    public static final int SP_GF_F_L004 = 75;
    public static final int SP_GF_F_L005 = 76;
    public static final int SP_GF_F_L006 = 77;
    public static final int SP_GF_F_L007 = 78;
    public static final int SP_GF_F_L008 = 79;
    public static final int SP_GF_F_L009 = 80;
    public static final int SP_GF_F_L010 = 81;
    public static final int SP_GF_F_L011 = 82;
    public static final int SP_GF_F_L012 = 83;
    public static final int SP_GF_F_L013 = 84;
    public static final int SP_GF_F_L014 = 85;
    public static final int SP_GF_F_L015 = 86;
    public static final int SP_GF_F_L016 = 87;
    public static final int SP_GF_F_L017 = 88;
    public static final int SP_GF_F_L018 = 89;
    public static final int SP_GF_F_L019 = 90;
    public static final int SP_GF_F_L020 = 91;
    public static final int SP_GF_F_LB001 = 92;
    public static final int SP_GF_F_LB002 = 93;
    public static final int SP_GF_F_LB003 = 94;
    public static final int SP_GF_F_LT001 = 95;
    public static final int SP_GF_F_LT002 = 96;
    public static final int SP_GF_F_LT003 = 97;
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
    public static final int SP_GF_F_R014 = 109;
    public static final int SP_GF_F_R015 = 110;
    public static final int SP_GF_F_R016 = 111;
    public static final int SP_GF_F_R017 = 112;
    public static final int SP_GF_F_R018 = 113;
    public static final int SP_GF_F_R019 = 114;
    public static final int SP_GF_F_R020 = 115;
    public static final int SP_GF_F_RB001 = 116;
    public static final int SP_GF_F_RB002 = 117;
    public static final int SP_GF_F_RB003 = 118;
    public static final int SP_GF_F_RT001 = 119;
    public static final int SP_GF_F_RT002 = 120;
    public static final int SP_GF_F_RT003 = 121;
    public static final int SP_GF_F_T003 = 122;
    public static final int SP_GF_F_T004 = 123;
    public static final int SP_GF_F_T005 = 124;
    public static final int SP_GF_F_T006 = 125;
    public static final int SP_GF_F_T007 = 126;
    public static final int SP_GF_F_T008 = 127;
    public static final int SP_GF_F_T009 = 128;
    public static final int SP_GF_F_T010 = 129;
    /**
     * 130 is the group index that leafProcess passes on each tick. The single chest sprite and
     * three coin sprites follow it at 131 to 134.
     */
    public static final int GRP_SUNDUK = 130;
    public static final int SP_1SUNDUK = 131;
    public static final int SP_GOLDCOIN001 = 132;
    public static final int SP_GOLDCOIN002 = 133;
    public static final int SP_GOLDCOIN003 = 134;
    /**
     * Each rod block is a PRUT_H sprite followed by B41, B43, B31, B33, B21, B23, B11, B13. Block
     * 004 (144 to 153) comes before blocks 002 and 003, and SP_GF_ROOT (145) sits inside it. Rod
     * sprites are therefore not contiguous in rod order, which is why SP_RODS_DATA lists every
     * index explicitly.
     */
    public static final int SP_PRUT_H_001 = 135;
    public static final int SP_B41_001 = 136;
    public static final int SP_B43_001 = 137;
    public static final int SP_B31_001 = 138;
    public static final int SP_B33_001 = 139;
    public static final int SP_B21_001 = 140;
    public static final int SP_B23_001 = 141;
    public static final int SP_B11_001 = 142;
    public static final int SP_B13_001 = 143;
    public static final int SP_PRUT_H_004 = 144;
    public static final int SP_GF_ROOT = 145;
    public static final int SP_B41_004 = 146;
    public static final int SP_B43_004 = 147;
    public static final int SP_B31_004 = 148;
    public static final int SP_B33_004 = 149;
    public static final int SP_B21_004 = 150;
    public static final int SP_B23_004 = 151;
    public static final int SP_B11_004 = 152;
    public static final int SP_B13_004 = 153;
    public static final int SP_PRUT_H_002 = 154;
    public static final int SP_B41_002 = 155;
    public static final int SP_B43_002 = 156;
    public static final int SP_B31_002 = 157;
    public static final int SP_B33_002 = 158;
    public static final int SP_B21_002 = 159;
    public static final int SP_B23_002 = 160;
    public static final int SP_B11_002 = 161;
    public static final int SP_B13_002 = 162;
    public static final int SP_PRUT_H_003 = 163;
    public static final int SP_B41_003 = 164;
    public static final int SP_B43_003 = 165;
    public static final int SP_B31_003 = 166;
    public static final int SP_B33_003 = 167;
    public static final int SP_B21_003 = 168;
    public static final int SP_B23_003 = 169;
    public static final int SP_B11_003 = 170;
    public static final int SP_B13_003 = 171;
    /**
     * These two indices (172, 173) make up SP_FLARES.
     */
    public static final int SP_CHESTFLARE001 = 172;
    public static final int SP_CHESTFLARE002 = 173;
    /**
     * Three portal roots (174 to 176) are followed by three IN groups and three OUT groups. Each
     * group spans seven consecutive indices: the group, four spark sprites, a portal sprite and a
     * lamp. For example, GRP_PORTAL_IN001 covers 177 to 183 and GRP_PORTAL_OUT006 covers 212 to
     * 218.
     */
    public static final int SP_PORTAL_ROOT001 = 174;
    public static final int SP_PORTAL_ROOT005 = 175;
    public static final int SP_PORTAL_ROOT006 = 176;
    public static final int GRP_PORTAL_IN001 = 177;
    public static final int SP_TPORT_SPARK001 = 178;
    public static final int SP_TPORT_SPARK002 = 179;
    public static final int SP_TPORT_SPARK003 = 180;
    public static final int SP_TPORT_SPARK004 = 181;
    public static final int SP_PORTAL_IN002 = 182;
    public static final int SP_PORTAL_LAMP002 = 183;
    public static final int GRP_PORTAL_IN005 = 184;
    public static final int SP_TPORT_SPARK012 = 185;
    public static final int SP_TPORT_SPARK011 = 186;
    public static final int SP_TPORT_SPARK010 = 187;
    public static final int SP_TPORT_SPARK009 = 188;
    public static final int SP_PORTAL_IN005 = 189;
    public static final int SP_PORTAL_LAMP007 = 190;
    public static final int GRP_PORTAL_IN006 = 191;
    public static final int SP_TPORT_SPARK020 = 192;
    public static final int SP_TPORT_SPARK019 = 193;
    public static final int SP_TPORT_SPARK018 = 194;
    public static final int SP_TPORT_SPARK017 = 195;
    public static final int SP_PORTAL_IN006 = 196;
    public static final int SP_PORTAL_LAMP009 = 197;
    public static final int GRP_PORTAL_OUT004 = 198;
    public static final int SP_TPORT_SPARK008 = 199;
    public static final int SP_TPORT_SPARK005 = 200;
    public static final int SP_TPORT_SPARK006 = 201;
    public static final int SP_TPORT_SPARK007 = 202;
    public static final int SP_PORTAL_OUT001 = 203;
    public static final int SP_PORTAL_LAMP1 = 204;
    public static final int GRP_PORTAL_OUT005 = 205;
    public static final int SP_TPORT_SPARK016 = 206;
    public static final int SP_TPORT_SPARK015 = 207;
    public static final int SP_TPORT_SPARK013 = 208;
    public static final int SP_TPORT_SPARK014 = 209;
    public static final int SP_PORTAL_OUT004 = 210;
    public static final int SP_PORTAL_LAMP008 = 211;
    public static final int GRP_PORTAL_OUT006 = 212;
    public static final int SP_TPORT_SPARK024 = 213;
    public static final int SP_TPORT_SPARK023 = 214;
    public static final int SP_TPORT_SPARK021 = 215;
    public static final int SP_TPORT_SPARK022 = 216;
    public static final int SP_PORTAL_OUT005 = 217;
    public static final int SP_PORTAL_LAMP010 = 218;
    /**
     * UID_ values use a numbering separate from the sprite indices and are not unique. All three
     * portal roots share 3160, all IN groups share 100 and all OUT groups share 200, so a UID
     * alone does not single out one root or group.
     */
    public static final int UID_SP_CGBG02 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_PORTAL_ROOT001 = 3160;
    public static final int UID_SP_PORTAL_ROOT005 = 3160;
    public static final int UID_SP_PORTAL_ROOT006 = 3160;
    public static final int UID_GRP_PORTAL_IN001 = 100;
    public static final int UID_GRP_PORTAL_IN005 = 100;
    public static final int UID_GRP_PORTAL_IN006 = 100;
    public static final int UID_GRP_PORTAL_OUT004 = 200;
    public static final int UID_GRP_PORTAL_OUT005 = 200;
    public static final int UID_GRP_PORTAL_OUT006 = 200;
    
    /**
     * An instance field built once per object from indices 172 and 173. The same array object is
     * passed on every leafProcess call.
     */
    private final int[] SP_FLARES = new int[]{SP_CHESTFLARE001, SP_CHESTFLARE002};

}
