/*
 * Supplies one scene's settings to the CgedPrisonedTreasure base class. It names a set of sprite
 * indices, builds a rod table and a flare list from them, and passes both to inherited helpers. On
 * each restart, onRestartGame hands the four-row SP_RODS_DATA table to initRods. On each frame,
 * leafProcess forwards the elapsed time, the two flare indices and the group index to
 * leafProcessSeffSunduk. The handle method takes no touch input and returns false for every event.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10031 extends CgedPrisonedTreasure
{
    protected static final int DISKS_MAXNUM = 4;
    /**
     * Static but not final, so an assignment anywhere changes this stride for every instance of
     * the class at once.
     */
    protected static float DISKS_STRIDE = 9;

    /**
     * The sprite indices form one unbroken run from 0 here up to 178 at SP_CHESTFLARE002.
     * Inserting a constant while keeping the run unbroken shifts every later value.
     */
    public static final int SP_CGBG02 = 0;
    /**
     * The UID_ constants hold values (1002, 3080, 4000) that do not follow the index run, each
     * paired by name with an SP_ constant.
     */
    public static final int UID_SP_CGBG02 = 1002;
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
    public static final int SP_GF_F_B003 = 61;
    public static final int SP_GF_F_B004 = 62;
    public static final int SP_GF_F_B005 = 63;
    public static final int SP_GF_F_B006 = 64;
    public static final int SP_GF_F_B007 = 65;
    public static final int SP_GF_F_B008 = 66;
    public static final int SP_GF_F_B009 = 67;
    public static final int SP_GF_F_B010 = 68;
    public static final int SP_GF_F_B011 = 69;
    public static final int SP_GF_F_ILB001 = 70;
    public static final int SP_GF_F_ILT001 = 71;
    public static final int SP_GF_F_ILT002 = 72;
    public static final int SP_GF_F_ILT003 = 73;
    public static final int SP_GF_F_ILT004 = 74;
    public static final int SP_GF_F_IRB001 = 75;
    public static final int SP_GF_F_IRB002 = 76;
    public static final int SP_GF_F_IRT001 = 77;
    public static final int SP_GF_F_IRT002 = 78;
    public static final int SP_GF_F_IRT003 = 79;
    public static final int SP_GF_F_IRT004 = 80;
    public static final int SP_GF_F_IRT005 = 81;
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
    public static final int SP_GF_F_LB003 = 96;
    public static final int SP_GF_F_LB004 = 97;
    public static final int SP_GF_F_LB005 = 98;
    public static final int SP_GF_F_LT001 = 99;
    public static final int SP_GF_F_LT002 = 100;
    public static final int SP_GF_F_R003 = 101;
    public static final int SP_GF_F_R004 = 102;
    public static final int SP_GF_F_R005 = 103;
    public static final int SP_GF_F_R006 = 104;
    public static final int SP_GF_F_R007 = 105;
    public static final int SP_GF_F_R008 = 106;
    public static final int SP_GF_F_R009 = 107;
    public static final int SP_GF_F_R010 = 108;
    public static final int SP_GF_F_R011 = 109;
    public static final int SP_GF_F_R012 = 110;
    public static final int SP_GF_F_R013 = 111;
    public static final int SP_GF_F_R014 = 112;
    public static final int SP_GF_F_RB001 = 113;
    public static final int SP_GF_F_RB002 = 114;
    public static final int SP_GF_F_RB003 = 115;
    public static final int SP_GF_F_RB004 = 116;
    public static final int SP_GF_F_RT001 = 117;
    public static final int SP_GF_F_T003 = 118;
    public static final int SP_GF_F_T004 = 119;
    public static final int SP_GF_F_T005 = 120;
    public static final int SP_GF_F_T006 = 121;
    public static final int SP_GF_F_T007 = 122;
    public static final int SP_GF_F_T008 = 123;
    public static final int SP_GF_F_T009 = 124;
    public static final int SP_GF_F_T010 = 125;
    public static final int SP_GF_F_T011 = 126;
    public static final int SP_GF_F_T012 = 127;
    public static final int SP_GF_F_T013 = 128;
    /**
     * Each rod set is one PRUT_H sprite followed by eight B sprites with the same three-digit
     * suffix. The sets are declared in the order 001, 004, 002, 003, and SP_GF_ROOT sits between
     * the 004 PRUT sprite and its B sprites.
     */
    public static final int SP_GF_F_T014 = 129;
    public static final int SP_GF_F_T015 = 130;
    public static final int SP_GF_F_T016 = 131;
    public static final int SP_SPIDER_SRC1 = 132;
    public static final int SP_SPIDER_SRC2 = 133;
    public static final int SP_SPIDER_SRC3 = 134;
    /**
     * All three spider UIDs are 3080, so the value alone does not distinguish the three sources,
     * while their indices 132, 133 and 134 do.
     */
    public static final int UID_SP_SPIDER_SRC1 = 3080;
    public static final int UID_SP_SPIDER_SRC2 = 3080;
    public static final int UID_SP_SPIDER_SRC3 = 3080;
    /**
     * GRP_SUNDUK (135) is the group index that leafProcess hands to leafProcessSeffSunduk on every
     * frame.
     */
    public static final int GRP_SUNDUK = 135;
    public static final int SP_1SUNDUK = 136;
    public static final int SP_GOLDCOIN001 = 137;
    public static final int SP_GOLDCOIN002 = 138;
    public static final int SP_GOLDCOIN003 = 139;
    public static final int SP_PRUT_H_001 = 140;
    public static final int SP_B41_001 = 141;
    public static final int SP_B43_001 = 142;
    public static final int SP_B31_001 = 143;
    public static final int SP_B33_001 = 144;
    public static final int SP_B21_001 = 145;
    public static final int SP_B23_001 = 146;
    public static final int SP_B11_001 = 147;
    public static final int SP_B13_001 = 148;
    public static final int SP_PRUT_H_004 = 149;
    public static final int SP_GF_ROOT = 150;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int SP_B41_004 = 151;
    public static final int SP_B43_004 = 152;
    public static final int SP_B31_004 = 153;
    public static final int SP_B33_004 = 154;
    public static final int SP_B21_004 = 155;
    public static final int SP_B23_004 = 156;
    public static final int SP_B11_004 = 157;
    public static final int SP_B13_004 = 158;
    public static final int SP_PRUT_H_002 = 159;
    public static final int SP_B41_002 = 160;
    public static final int SP_B43_002 = 161;
    public static final int SP_B31_002 = 162;
    public static final int SP_B33_002 = 163;
    public static final int SP_B21_002 = 164;
    public static final int SP_B23_002 = 165;
    public static final int SP_B11_002 = 166;
    public static final int SP_B13_002 = 167;
    public static final int SP_PRUT_H_003 = 168;
    public static final int SP_B41_003 = 169;
    public static final int SP_B43_003 = 170;
    public static final int SP_B31_003 = 171;
    public static final int SP_B33_003 = 172;
    public static final int SP_B21_003 = 173;
    public static final int SP_B23_003 = 174;
    public static final int SP_B11_003 = 175;
    public static final int SP_B13_003 = 176;
    public static final int SP_CHESTFLARE001 = 177;
    public static final int SP_CHESTFLARE002 = 178;

    /**
     * LTC is the base for the first two numbers of every SP_RODS_DATA row, so changing it shifts
     * all eight of those numbers by the same amount.
     */
    protected static final int LTC = 23;

    /**
     * Declared out of numeric order, SP_BLACK fills index 1, the slot between SP_CGBG02 (0) and
     * SP_FB_CELLBG001 (2).
     */
    public static final int SP_BLACK = 1;

    /**
     * Each row holds eleven entries: two numbers derived from LTC, one PRUT_H sprite, then the B
     * sprites whose second digit is 1 ordered by first digit 1 to 4, then those whose second digit
     * is 3 in the same order. With LTC 23 the pairs come out as 22 and 26, 31 and 35, 40 and 44,
     * 49 and 53, so each second number is four above its first. The rows run in suffix order 001
     * to 004, not in declaration order.
     */
    private static final int[][] SP_RODS_DATA = {
            { (LTC - 1), (LTC + 3), SP_PRUT_H_001, SP_B11_001, SP_B21_001, SP_B31_001, SP_B41_001, SP_B13_001, SP_B23_001, SP_B33_001,
                    SP_B43_001 },
            { (LTC + 2 * 4), (LTC + 2 * 4 + 4), SP_PRUT_H_002, SP_B11_002, SP_B21_002, SP_B31_002, SP_B41_002, SP_B13_002,
                    SP_B23_002, SP_B33_002, SP_B43_002 },
            { (LTC + 4 * 4 + 1), (LTC + 4 * 4 + 5), SP_PRUT_H_003, SP_B11_003, SP_B21_003, SP_B31_003, SP_B41_003, SP_B13_003,
                    SP_B23_003, SP_B33_003, SP_B43_003 }, { (LTC + 6 * 4 + 2), (LTC + 6 * 4 + 6), SP_PRUT_H_004, SP_B11_004,
                    SP_B21_004, SP_B31_004, SP_B41_004, SP_B13_004, SP_B23_004, SP_B33_004, SP_B43_004 } };

    /**
     * An instance field rather than a static one, so each object builds its own two-element array,
     * holding indices 177 and 178 in that order.
     */
    private final int[] SP_FLARES = { SP_CHESTFLARE001, SP_CHESTFLARE002 };

    /**
     * Never reads the event and returns false for every touch, so this method claims no input for
     * this scene.
     */
    @Override
    public boolean handle(InputQueue.TouchEvent te)
    {
        return false;
    }

    /**
     * Runs on each frame tick with the elapsed time and does no work of its own beyond a single
     * delegated call.
     */
    @Override
    protected void leafProcess(float deltaTime)
    {
        // Passes this class's own flare and group indices. The sibling classes define different
        // values for the same names (GRP_SUNDUK is 132, 124 and 122 there), so each subclass has
        // to pass its own.
        leafProcessSeffSunduk(deltaTime, SP_FLARES, GRP_SUNDUK);
    }

    /**
     * Rod setup is triggered here on every restart. The same static table is passed each time and
     * is shared by all instances of the class.
     */
    @Override
    public void onRestartGame()
    {
        initRods(SP_RODS_DATA);
    }
}
