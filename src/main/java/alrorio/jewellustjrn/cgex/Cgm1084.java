/*
 * Declares a fixed numbering of integer indices for one scene and, when init runs, hands two sets
 * of them to the inherited initSun routine. The SP_ and GRP_ constants run from 0 to 241, and four
 * UID constants form a separate numbering. The static tables are filled once when the class loads,
 * and init only reads them. init runs the parent's init before either initSun call. It then sets
 * up sun 0 and sun 1, giving each its own cell table, ray list and dark, light and flare indices.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1084 extends CgedSun {

    /**
     * The SP_ and GRP_ constants count up by one from 0 here to SP_SUNC_LIGHT001 at 241, with no
     * gap and no repeat. Inserting or removing one in the middle changes the number behind every
     * later name, including the names used in the tables below.
     */
    public static final int SP_CGBG04 = 0;
    /**
     * The 56 FB cell entries take indices 1 to 56, so in this group the three-digit suffix equals
     * the value; for example SP_FB_CELLBG030 is 30.
     */
    public static final int SP_FB_CELLBG001 = 1;
    public static final int SP_FB_CELLBG002 = 2;
    public static final int SP_FB_CELLBG003 = 3;
    public static final int SP_FB_CELLBG004 = 4;
    public static final int SP_FB_CELLBG005 = 5;
    public static final int SP_FB_CELLBG006 = 6;
    public static final int SP_FB_CELLBG007 = 7;
    public static final int SP_FB_CELLBG008 = 8;
    public static final int SP_FB_CELLBG009 = 9;
    public static final int SP_FB_CELLBG010 = 10;
    public static final int SP_FB_CELLBG011 = 11;
    public static final int SP_FB_CELLBG012 = 12;
    public static final int SP_FB_CELLBG013 = 13;
    public static final int SP_FB_CELLBG014 = 14;
    public static final int SP_FB_CELLBG015 = 15;
    public static final int SP_FB_CELLBG016 = 16;
    public static final int SP_FB_CELLBG017 = 17;
    public static final int SP_FB_CELLBG018 = 18;
    public static final int SP_FB_CELLBG019 = 19;
    public static final int SP_FB_CELLBG020 = 20;
    public static final int SP_FB_CELLBG021 = 21;
    public static final int SP_FB_CELLBG022 = 22;
    public static final int SP_FB_CELLBG023 = 23;
    public static final int SP_FB_CELLBG024 = 24;
    public static final int SP_FB_CELLBG025 = 25;
    public static final int SP_FB_CELLBG026 = 26;
    public static final int SP_FB_CELLBG027 = 27;
    public static final int SP_FB_CELLBG028 = 28;
    public static final int SP_FB_CELLBG029 = 29;
    public static final int SP_FB_CELLBG030 = 30;
    public static final int SP_FB_CELLBG031 = 31;
    public static final int SP_FB_CELLBG032 = 32;
    public static final int SP_FB_CELLBG033 = 33;
    public static final int SP_FB_CELLBG034 = 34;
    public static final int SP_FB_CELLBG035 = 35;
    public static final int SP_FB_CELLBG036 = 36;
    public static final int SP_FB_CELLBG037 = 37;
    public static final int SP_FB_CELLBG038 = 38;
    public static final int SP_FB_CELLBG039 = 39;
    public static final int SP_FB_CELLBG040 = 40;
    public static final int SP_FB_CELLBG041 = 41;
    public static final int SP_FB_CELLBG042 = 42;
    public static final int SP_FB_CELLBG043 = 43;
    public static final int SP_FB_CELLBG044 = 44;
    public static final int SP_FB_CELLBG045 = 45;
    public static final int SP_FB_CELLBG046 = 46;
    public static final int SP_FB_CELLBG047 = 47;
    public static final int SP_FB_CELLBG048 = 48;
    public static final int SP_FB_CELLBG049 = 49;
    public static final int SP_FB_CELLBG050 = 50;
    public static final int SP_FB_CELLBG051 = 51;
    public static final int SP_FB_CELLBG052 = 52;
    public static final int SP_FB_CELLBG053 = 53;
    public static final int SP_FB_CELLBG054 = 54;
    public static final int SP_FB_CELLBG055 = 55;
    public static final int SP_FB_CELLBG056 = 56;
    /**
     * The GF_F group starts at 57, straight after the last cell entry, and holds 75 entries up to
     * 131. Its suffixes do not match its values: SP_GF_F_B003 is 57 and SP_GF_F_T013 is 131.
     */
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
    public static final int SP_GF_F_ILB001 = 69;
    public static final int SP_GF_F_ILB002 = 70;
    public static final int SP_GF_F_ILB003 = 71;
    public static final int SP_GF_F_ILB004 = 72;
    public static final int SP_GF_F_ILB005 = 73;
    public static final int SP_GF_F_ILT001 = 74;
    public static final int SP_GF_F_ILT002 = 75;
    public static final int SP_GF_F_ILT003 = 76;
    public static final int SP_GF_F_IRB001 = 77;
    public static final int SP_GF_F_IRB002 = 78;
    public static final int SP_GF_F_IRB003 = 79;
    public static final int SP_GF_F_IRB004 = 80;
    public static final int SP_GF_F_IRB005 = 81;
    public static final int SP_GF_F_IRT001 = 82;
    public static final int SP_GF_F_IRT002 = 83;
    public static final int SP_GF_F_IRT003 = 84;
    public static final int SP_GF_F_L003 = 85;
    public static final int SP_GF_F_L004 = 86;
    public static final int SP_GF_F_L005 = 87;
    public static final int SP_GF_F_L006 = 88;
    public static final int SP_GF_F_L007 = 89;
    public static final int SP_GF_F_L008 = 90;
    public static final int SP_GF_F_L009 = 91;
    public static final int SP_GF_F_L010 = 92;
    public static final int SP_GF_F_LB001 = 93;
    public static final int SP_GF_F_LB002 = 94;
    public static final int SP_GF_F_LB003 = 95;
    public static final int SP_GF_F_LB004 = 96;
    public static final int SP_GF_F_LT001 = 97;
    public static final int SP_GF_F_LT002 = 98;
    public static final int SP_GF_F_LT003 = 99;
    public static final int SP_GF_F_LT004 = 100;
    public static final int SP_GF_F_LT005 = 101;
    public static final int SP_GF_F_LT006 = 102;
    public static final int SP_GF_F_R003 = 103;
    public static final int SP_GF_F_R004 = 104;
    public static final int SP_GF_F_R005 = 105;
    public static final int SP_GF_F_R006 = 106;
    public static final int SP_GF_F_R007 = 107;
    public static final int SP_GF_F_R008 = 108;
    public static final int SP_GF_F_R009 = 109;
    public static final int SP_GF_F_R010 = 110;
    public static final int SP_GF_F_RB001 = 111;
    public static final int SP_GF_F_RB002 = 112;
    public static final int SP_GF_F_RB003 = 113;
    public static final int SP_GF_F_RB004 = 114;
    public static final int SP_GF_F_RT001 = 115;
    public static final int SP_GF_F_RT002 = 116;
    public static final int SP_GF_F_RT003 = 117;
    public static final int SP_GF_F_RT004 = 118;
    public static final int SP_GF_F_RT005 = 119;
    public static final int SP_GF_F_RT006 = 120;
    public static final int SP_GF_F_T003 = 121;
    public static final int SP_GF_F_T004 = 122;
    public static final int SP_GF_F_T005 = 123;
    public static final int SP_GF_F_T006 = 124;
    public static final int SP_GF_F_T007 = 125;
    public static final int SP_GF_F_T008 = 126;
    public static final int SP_GF_F_T009 = 127;
    public static final int SP_GF_F_T010 = 128;
    public static final int SP_GF_F_T011 = 129;
    public static final int SP_GF_F_T012 = 130;
    public static final int SP_GF_F_T013 = 131;
    /**
     * GRP_VACUUM001 sits in the same run as the SP_ constants at 132, between the GF_F group and
     * the sun group. It also has a UID of its own below, 3150.
     */
    public static final int GRP_VACUUM001 = 132;
    public static final int SP_VACUUM001 = 133;
    /**
     * The sun parts come as plain and 001-suffixed twins at neighbouring values: 134 and 135, 136
     * and 137, 138 and 139. init passes only the flare twins, one to each sun.
     */
    public static final int SP_SUN_BG = 134;
    public static final int SP_SUN_BG001 = 135;
    public static final int SP_SUN_RAYS_ROOT = 136;
    public static final int SP_SUN_RAYS_ROOT001 = 137;
    public static final int SP_SUN_FLARE = 138;
    public static final int SP_SUN_FLARE001 = 139;
    /**
     * Forty-eight light rays take 140 to 187 and forty-eight dark rays take 188 to 235, so
     * LIGHTnnn is 139 + nnn and DARKnnn is 187 + nnn. For example, SP_SUNRAY_DARK025 is 187 + 25 =
     * 212, and SP_SUNRAY_LIGHT048 is 139 + 48 = 187.
     */
    public static final int SP_SUNRAY_LIGHT001 = 140;
    public static final int SP_SUNRAY_LIGHT002 = 141;
    public static final int SP_SUNRAY_LIGHT003 = 142;
    public static final int SP_SUNRAY_LIGHT004 = 143;
    public static final int SP_SUNRAY_LIGHT005 = 144;
    public static final int SP_SUNRAY_LIGHT006 = 145;
    public static final int SP_SUNRAY_LIGHT007 = 146;
    public static final int SP_SUNRAY_LIGHT008 = 147;
    public static final int SP_SUNRAY_LIGHT009 = 148;
    public static final int SP_SUNRAY_LIGHT010 = 149;
    public static final int SP_SUNRAY_LIGHT011 = 150;
    public static final int SP_SUNRAY_LIGHT012 = 151;
    public static final int SP_SUNRAY_LIGHT013 = 152;
    public static final int SP_SUNRAY_LIGHT014 = 153;
    public static final int SP_SUNRAY_LIGHT015 = 154;
    public static final int SP_SUNRAY_LIGHT016 = 155;
    public static final int SP_SUNRAY_LIGHT017 = 156;
    public static final int SP_SUNRAY_LIGHT018 = 157;
    public static final int SP_SUNRAY_LIGHT019 = 158;
    public static final int SP_SUNRAY_LIGHT020 = 159;
    public static final int SP_SUNRAY_LIGHT021 = 160;
    public static final int SP_SUNRAY_LIGHT022 = 161;
    public static final int SP_SUNRAY_LIGHT023 = 162;
    public static final int SP_SUNRAY_LIGHT024 = 163;
    public static final int SP_SUNRAY_LIGHT025 = 164;
    public static final int SP_SUNRAY_LIGHT026 = 165;
    public static final int SP_SUNRAY_LIGHT027 = 166;
    public static final int SP_SUNRAY_LIGHT028 = 167;
    public static final int SP_SUNRAY_LIGHT029 = 168;
    public static final int SP_SUNRAY_LIGHT030 = 169;
    public static final int SP_SUNRAY_LIGHT031 = 170;
    public static final int SP_SUNRAY_LIGHT032 = 171;
    public static final int SP_SUNRAY_LIGHT033 = 172;
    public static final int SP_SUNRAY_LIGHT034 = 173;
    public static final int SP_SUNRAY_LIGHT035 = 174;
    public static final int SP_SUNRAY_LIGHT036 = 175;
    public static final int SP_SUNRAY_LIGHT037 = 176;
    public static final int SP_SUNRAY_LIGHT038 = 177;
    public static final int SP_SUNRAY_LIGHT039 = 178;
    public static final int SP_SUNRAY_LIGHT040 = 179;
    public static final int SP_SUNRAY_LIGHT041 = 180;
    public static final int SP_SUNRAY_LIGHT042 = 181;
    public static final int SP_SUNRAY_LIGHT043 = 182;
    public static final int SP_SUNRAY_LIGHT044 = 183;
    public static final int SP_SUNRAY_LIGHT045 = 184;
    public static final int SP_SUNRAY_LIGHT046 = 185;
    public static final int SP_SUNRAY_LIGHT047 = 186;
    public static final int SP_SUNRAY_LIGHT048 = 187;
    public static final int SP_SUNRAY_DARK001 = 188;
    public static final int SP_SUNRAY_DARK002 = 189;
    public static final int SP_SUNRAY_DARK003 = 190;
    public static final int SP_SUNRAY_DARK004 = 191;
    public static final int SP_SUNRAY_DARK005 = 192;
    public static final int SP_SUNRAY_DARK006 = 193;
    public static final int SP_SUNRAY_DARK007 = 194;
    public static final int SP_SUNRAY_DARK008 = 195;
    public static final int SP_SUNRAY_DARK009 = 196;
    public static final int SP_SUNRAY_DARK010 = 197;
    public static final int SP_SUNRAY_DARK011 = 198;
    public static final int SP_SUNRAY_DARK012 = 199;
    public static final int SP_SUNRAY_DARK013 = 200;
    public static final int SP_SUNRAY_DARK014 = 201;
    public static final int SP_SUNRAY_DARK015 = 202;
    public static final int SP_SUNRAY_DARK016 = 203;
    public static final int SP_SUNRAY_DARK017 = 204;
    public static final int SP_SUNRAY_DARK018 = 205;
    public static final int SP_SUNRAY_DARK019 = 206;
    public static final int SP_SUNRAY_DARK020 = 207;
    public static final int SP_SUNRAY_DARK021 = 208;
    public static final int SP_SUNRAY_DARK022 = 209;
    public static final int SP_SUNRAY_DARK023 = 210;
    public static final int SP_SUNRAY_DARK024 = 211;
    public static final int SP_SUNRAY_DARK025 = 212;
    public static final int SP_SUNRAY_DARK026 = 213;
    public static final int SP_SUNRAY_DARK027 = 214;
    public static final int SP_SUNRAY_DARK028 = 215;
    public static final int SP_SUNRAY_DARK029 = 216;
    public static final int SP_SUNRAY_DARK030 = 217;
    public static final int SP_SUNRAY_DARK031 = 218;
    public static final int SP_SUNRAY_DARK032 = 219;
    public static final int SP_SUNRAY_DARK033 = 220;
    public static final int SP_SUNRAY_DARK034 = 221;
    public static final int SP_SUNRAY_DARK035 = 222;
    public static final int SP_SUNRAY_DARK036 = 223;
    public static final int SP_SUNRAY_DARK037 = 224;
    public static final int SP_SUNRAY_DARK038 = 225;
    public static final int SP_SUNRAY_DARK039 = 226;
    public static final int SP_SUNRAY_DARK040 = 227;
    public static final int SP_SUNRAY_DARK041 = 228;
    public static final int SP_SUNRAY_DARK042 = 229;
    public static final int SP_SUNRAY_DARK043 = 230;
    public static final int SP_SUNRAY_DARK044 = 231;
    public static final int SP_SUNRAY_DARK045 = 232;
    public static final int SP_SUNRAY_DARK046 = 233;
    public static final int SP_SUNRAY_DARK047 = 234;
    public static final int SP_SUNRAY_DARK048 = 235;
    /**
     * SP_GF_ROOT at 236 and SP_GF_ROOTBIAS at 237 each have a UID counterpart below, 4000 and
     * 4001.
     */
    public static final int SP_GF_ROOT = 236;
    public static final int SP_GF_ROOTBIAS = 237;
    /**
     * The sunc indices are ordered dark and light per sun. init gives 238 and 240 to sun 0, and
     * 239 and 241 to sun 1.
     */
    public static final int SP_SUNC_DARK = 238;
    public static final int SP_SUNC_DARK001 = 239;
    public static final int SP_SUNC_LIGHT = 240;
    public static final int SP_SUNC_LIGHT001 = 241;

    /**
     * UID constants follow a numbering apart from the indices above. UID_SP_CGBG04 is 1002 while
     * SP_CGBG04 is 0, so one kind of number cannot stand in for the other.
     */
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_CGBG04 = 1002;
    public static final int UID_GRP_VACUUM001 = 3150;

    /**
     * Eighteen numbers laid out as nine pairs, passed to initSun for sun 0. The second number of
     * each pair runs from 0 to 7 and never decreases along the list: 0,1,1,2,3,3,4,5,7.
     */
    private static final int[] CELLS_SECTORS1 = {
        19,0, 20,1, 30,1, 39,2, 48,3, 56,3, 55,4, 54,5, 18,7
    };
    /**
     * Same layout for sun 1: nine pairs whose second numbers go 0,1,3,4,5,5,6,7,7. None of its
     * first numbers (25, 26, 62, 61, 60, 50, 41, 32, 24) appears among the first numbers of the
     * sun 0 table.
     */
    private static final int[] CELLS_SECTORS2 = {
        25,0, 26,1, 62,3, 61,4, 60,5, 50,5, 41,6, 32,7, 24,7
    };
    /**
     * Forty-eight ray indices for sun 0. The dark rays 001 to 024 (values 188 to 211) fill
     * positions 0 to 23, and the light rays 001 to 024 (values 140 to 163) fill positions 24 to
     * 47.
     */
    private static final int[] RAYS_ARRAY1 = {
        SP_SUNRAY_DARK001,SP_SUNRAY_DARK002,SP_SUNRAY_DARK003,SP_SUNRAY_DARK004,SP_SUNRAY_DARK005,SP_SUNRAY_DARK006,
        SP_SUNRAY_DARK007,SP_SUNRAY_DARK008,SP_SUNRAY_DARK009,SP_SUNRAY_DARK010,SP_SUNRAY_DARK011,SP_SUNRAY_DARK012,
        SP_SUNRAY_DARK013,SP_SUNRAY_DARK014,SP_SUNRAY_DARK015,SP_SUNRAY_DARK016,SP_SUNRAY_DARK017,SP_SUNRAY_DARK018,
        SP_SUNRAY_DARK019,SP_SUNRAY_DARK020,SP_SUNRAY_DARK021,SP_SUNRAY_DARK022,SP_SUNRAY_DARK023,SP_SUNRAY_DARK024,
        SP_SUNRAY_LIGHT001,SP_SUNRAY_LIGHT002,SP_SUNRAY_LIGHT003,SP_SUNRAY_LIGHT004,SP_SUNRAY_LIGHT005,SP_SUNRAY_LIGHT006,
        SP_SUNRAY_LIGHT007,SP_SUNRAY_LIGHT008,SP_SUNRAY_LIGHT009,SP_SUNRAY_LIGHT010,SP_SUNRAY_LIGHT011,SP_SUNRAY_LIGHT012,
        SP_SUNRAY_LIGHT013,SP_SUNRAY_LIGHT014,SP_SUNRAY_LIGHT015,SP_SUNRAY_LIGHT016,SP_SUNRAY_LIGHT017,SP_SUNRAY_LIGHT018,
        SP_SUNRAY_LIGHT019,SP_SUNRAY_LIGHT020,SP_SUNRAY_LIGHT021,SP_SUNRAY_LIGHT022,SP_SUNRAY_LIGHT023,SP_SUNRAY_LIGHT024
    };
    /**
     * Sun 1 takes the other half of each ray group: dark 025 to 048 (212 to 235), then light 025
     * to 048 (164 to 187). Between them the two arrays name each of the 96 ray constants exactly
     * once.
     */
    private static final int[] RAYS_ARRAY2 = {
        SP_SUNRAY_DARK025,SP_SUNRAY_DARK026,SP_SUNRAY_DARK027,SP_SUNRAY_DARK028,SP_SUNRAY_DARK029,SP_SUNRAY_DARK030,
        SP_SUNRAY_DARK031,SP_SUNRAY_DARK032,SP_SUNRAY_DARK033,SP_SUNRAY_DARK034,SP_SUNRAY_DARK035,SP_SUNRAY_DARK036,
        SP_SUNRAY_DARK037,SP_SUNRAY_DARK038,SP_SUNRAY_DARK039,SP_SUNRAY_DARK040,SP_SUNRAY_DARK041,SP_SUNRAY_DARK042,
        SP_SUNRAY_DARK043,SP_SUNRAY_DARK044,SP_SUNRAY_DARK045,SP_SUNRAY_DARK046,SP_SUNRAY_DARK047,SP_SUNRAY_DARK048,
        SP_SUNRAY_LIGHT025,SP_SUNRAY_LIGHT026,SP_SUNRAY_LIGHT027,SP_SUNRAY_LIGHT028,SP_SUNRAY_LIGHT029,SP_SUNRAY_LIGHT030,
        SP_SUNRAY_LIGHT031,SP_SUNRAY_LIGHT032,SP_SUNRAY_LIGHT033,SP_SUNRAY_LIGHT034,SP_SUNRAY_LIGHT035,SP_SUNRAY_LIGHT036,
        SP_SUNRAY_LIGHT037,SP_SUNRAY_LIGHT038,SP_SUNRAY_LIGHT039,SP_SUNRAY_LIGHT040,SP_SUNRAY_LIGHT041,SP_SUNRAY_LIGHT042,
        SP_SUNRAY_LIGHT043,SP_SUNRAY_LIGHT044,SP_SUNRAY_LIGHT045,SP_SUNRAY_LIGHT046,SP_SUNRAY_LIGHT047,SP_SUNRAY_LIGHT048
    };

    /**
     * Each initSun call pairs a sun number with its own pair table, ray array, dark sunc, light
     * sunc and flare index. Both calls pass true as the last argument.
     */
    @Override
    public void init() {
        super.init();
        initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT,
                SP_SUN_FLARE, true);
        // Sun 1 gets the 001-suffixed sunc and flare indices, 239, 241 and 139, where sun 0 got
        // 238, 240 and 138.
        initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001,
                SP_SUN_FLARE001, true);
    }

}
