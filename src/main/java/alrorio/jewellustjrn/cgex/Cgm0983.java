/*
 * Declares numeric ids for one scene and configures two sun effects from them when the scene
 * initialises. The ids form contiguous runs: cell backgrounds at 1 to 47, GF_F ids at 46 to 129
 * and a sun block from 130 to 237, plus a few UID values in separate ranges. Four private tables
 * group these ids per sun: a cell-to-sector table and a ray table for sun 0, and another pair for
 * sun 1. init runs the parent setup first, then hands each sun its two tables and its dark, light
 * and flare ids through initSun, sun 0 before sun 1.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Every field here is a static constant, so instances carry no state of their own beyond what
 * CgedSun keeps; the only behaviour added is the init override at the end.
 */
public class Cgm0983 extends CgedSun {
    /**
     * Cell background ids run 1 through 47 with no gaps, each value equal to its numeric suffix;
     * the cell-to-sector tables below take most of their cell ids from this run.
     */
    public static final int SP_FB_CELLBG001	= 1;
    public static final int SP_FB_CELLBG002	= 2;
    public static final int SP_FB_CELLBG003	= 3;
    public static final int SP_FB_CELLBG004	= 4;
    public static final int SP_FB_CELLBG005	= 5;
    public static final int SP_FB_CELLBG006	= 6;
    public static final int SP_FB_CELLBG007	= 7;
    public static final int SP_FB_CELLBG008	= 8;
    public static final int SP_FB_CELLBG009	= 9;
    public static final int SP_FB_CELLBG010	= 10;
    public static final int SP_FB_CELLBG011	= 11;
    public static final int SP_FB_CELLBG012	= 12;
    public static final int SP_FB_CELLBG013	= 13;
    public static final int SP_FB_CELLBG014	= 14;
    public static final int SP_FB_CELLBG015	= 15;
    public static final int SP_FB_CELLBG016	= 16;
    public static final int SP_FB_CELLBG017	= 17;
    public static final int SP_FB_CELLBG018	= 18;
    public static final int SP_FB_CELLBG019	= 19;
    public static final int SP_FB_CELLBG020	= 20;
    public static final int SP_FB_CELLBG021	= 21;
    public static final int SP_FB_CELLBG022	= 22;
    public static final int SP_FB_CELLBG023	= 23;
    public static final int SP_FB_CELLBG024	= 24;
    public static final int SP_FB_CELLBG025	= 25;
    public static final int SP_FB_CELLBG026	= 26;
    public static final int SP_FB_CELLBG027	= 27;
    public static final int SP_FB_CELLBG028	= 28;
    public static final int SP_FB_CELLBG029	= 29;    
    public static final int SP_FB_CELLBG030	= 30;    
    public static final int SP_FB_CELLBG031	= 31;    
    public static final int SP_FB_CELLBG032	= 32;    
    public static final int SP_FB_CELLBG033	= 33;    
    public static final int SP_FB_CELLBG034	= 34;    
    public static final int SP_FB_CELLBG035	= 35;
    public static final int SP_FB_CELLBG036	= 36; 
    public static final int SP_FB_CELLBG037	= 37; 
    public static final int SP_FB_CELLBG038	= 38; 
    public static final int SP_FB_CELLBG039	= 39;
    public static final int SP_FB_CELLBG040	= 40;
    public static final int SP_FB_CELLBG041	= 41; 
    public static final int SP_FB_CELLBG042	= 42; 
    public static final int SP_FB_CELLBG043	= 43;
    public static final int SP_FB_CELLBG044	= 44; 
    public static final int SP_FB_CELLBG045	= 45; 
    public static final int SP_FB_CELLBG046	= 46;
    public static final int SP_FB_CELLBG047	= 47;
    /**
     * SP_CGBG04 is 0 and its partner UID_SP_CGBG04 is 1002; the UID_ constants (1002, 4000, 4001)
     * lie in ranges apart from the plain ids beside them.
     */
    public static final int SP_CGBG04 	    = 0;
    public static final int UID_SP_CGBG04 	= 1002;     
    /**
     * Sun parts come in pairs, the unsuffixed id for sun 0 and the 001 id, one higher, for sun 1,
     * as the flare ids passed in init show; SP_SUN_BG and SP_SUN_RAYS_ROOT follow the same pairing
     * but init does not pass them.
     */
    public static final int SP_SUN_BG	    = 130;
    public static final int SP_SUN_BG001    = 131;
    public static final int SP_SUN_RAYS_ROOT    = 132;
    public static final int SP_SUN_RAYS_ROOT001 = 133;   
    public static final int SP_SUN_FLARE        = 134; 
    public static final int SP_SUN_FLARE001     = 135; 
    /**
     * Light rays take 136 to 183, so light ray n has id 135 + n; for example SP_SUNRAY_LIGHT024 is
     * 159.
     */
    public static final int SP_SUNRAY_LIGHT001	= 136;
    public static final int SP_SUNRAY_LIGHT002	= 137;
    public static final int SP_SUNRAY_LIGHT003	= 138;
    public static final int SP_SUNRAY_LIGHT004	= 139;
    public static final int SP_SUNRAY_LIGHT005	= 140;
    public static final int SP_SUNRAY_LIGHT006	= 141;
    public static final int SP_SUNRAY_LIGHT007	= 142;
    public static final int SP_SUNRAY_LIGHT008	= 143;
    public static final int SP_SUNRAY_LIGHT009	= 144;
    public static final int SP_SUNRAY_LIGHT010	= 145;
    public static final int SP_SUNRAY_LIGHT011	= 146;
    public static final int SP_SUNRAY_LIGHT012	= 147;
    public static final int SP_SUNRAY_LIGHT013	= 148;
    public static final int SP_SUNRAY_LIGHT014	= 149;
    public static final int SP_SUNRAY_LIGHT015	= 150;
    public static final int SP_SUNRAY_LIGHT016	= 151;
    public static final int SP_SUNRAY_LIGHT017	= 152;
    public static final int SP_SUNRAY_LIGHT018	= 153;
    public static final int SP_SUNRAY_LIGHT019	= 154;
    public static final int SP_SUNRAY_LIGHT020	= 155;
    public static final int SP_SUNRAY_LIGHT021	= 156;
    public static final int SP_SUNRAY_LIGHT022	= 157;
    public static final int SP_SUNRAY_LIGHT023	= 158;
    public static final int SP_SUNRAY_LIGHT024	= 159;
    public static final int SP_SUNRAY_LIGHT025	= 160;
    public static final int SP_SUNRAY_LIGHT026	= 161;
    public static final int SP_SUNRAY_LIGHT027	= 162;
    public static final int SP_SUNRAY_LIGHT028	= 163;
    public static final int SP_SUNRAY_LIGHT029	= 164;
    public static final int SP_SUNRAY_LIGHT030	= 165;
    public static final int SP_SUNRAY_LIGHT031	= 166;
    public static final int SP_SUNRAY_LIGHT032	= 167;
    public static final int SP_SUNRAY_LIGHT033	= 168;
    public static final int SP_SUNRAY_LIGHT034	= 169;
    public static final int SP_SUNRAY_LIGHT035	= 170;
    public static final int SP_SUNRAY_LIGHT036	= 171;
    public static final int SP_SUNRAY_LIGHT037	= 172;
    public static final int SP_SUNRAY_LIGHT038	= 173;
    public static final int SP_SUNRAY_LIGHT039	= 174;
    public static final int SP_SUNRAY_LIGHT040	= 175;
    public static final int SP_SUNRAY_LIGHT041	= 176;    
    public static final int SP_SUNRAY_LIGHT042	= 177;    
    public static final int SP_SUNRAY_LIGHT043	= 178;    
    public static final int SP_SUNRAY_LIGHT044	= 179;    
    public static final int SP_SUNRAY_LIGHT045	= 180;    
    public static final int SP_SUNRAY_LIGHT046	= 181;    
    public static final int SP_SUNRAY_LIGHT047	= 182;    
    public static final int SP_SUNRAY_LIGHT048	= 183;    
    /**
     * Dark rays take 184 to 231, each exactly 48 above the light ray with the same number, e.g.
     * DARK001 at 184 against LIGHT001 at 136.
     */
    public static final int SP_SUNRAY_DARK001	= 184;
    public static final int SP_SUNRAY_DARK002	= 185;
    public static final int SP_SUNRAY_DARK003	= 186;
    public static final int SP_SUNRAY_DARK004	= 187;
    public static final int SP_SUNRAY_DARK005	= 188;
    public static final int SP_SUNRAY_DARK006	= 189;
    public static final int SP_SUNRAY_DARK007	= 190;
    public static final int SP_SUNRAY_DARK008	= 191;
    public static final int SP_SUNRAY_DARK009	= 192;
    public static final int SP_SUNRAY_DARK010	= 193;
    public static final int SP_SUNRAY_DARK011	= 194;
    public static final int SP_SUNRAY_DARK012	= 195;
    public static final int SP_SUNRAY_DARK013	= 196;
    public static final int SP_SUNRAY_DARK014	= 197;
    public static final int SP_SUNRAY_DARK015	= 198;
    public static final int SP_SUNRAY_DARK016	= 199;
    public static final int SP_SUNRAY_DARK017	= 200;
    public static final int SP_SUNRAY_DARK018	= 201;
    public static final int SP_SUNRAY_DARK019	= 202;
    public static final int SP_SUNRAY_DARK020	= 203;
    public static final int SP_SUNRAY_DARK021	= 204;
    public static final int SP_SUNRAY_DARK022	= 205;
    public static final int SP_SUNRAY_DARK023	= 206;
    public static final int SP_SUNRAY_DARK024	= 207;
    public static final int SP_SUNRAY_DARK025	= 208;
    public static final int SP_SUNRAY_DARK026	= 209;
    public static final int SP_SUNRAY_DARK027	= 210;
    public static final int SP_SUNRAY_DARK028	= 211;
    public static final int SP_SUNRAY_DARK029	= 212;
    public static final int SP_SUNRAY_DARK030	= 213;
    public static final int SP_SUNRAY_DARK031	= 214;
    public static final int SP_SUNRAY_DARK032	= 215;
    public static final int SP_SUNRAY_DARK033	= 216;
    public static final int SP_SUNRAY_DARK034	= 217;
    public static final int SP_SUNRAY_DARK035	= 218;
    public static final int SP_SUNRAY_DARK036	= 219;
    public static final int SP_SUNRAY_DARK037	= 220;
    public static final int SP_SUNRAY_DARK038	= 221;
    public static final int SP_SUNRAY_DARK039	= 222;
    public static final int SP_SUNRAY_DARK040	= 223;
    public static final int SP_SUNRAY_DARK041	= 224;    
    public static final int SP_SUNRAY_DARK042	= 225;    
    public static final int SP_SUNRAY_DARK043	= 226;    
    public static final int SP_SUNRAY_DARK044	= 227;    
    public static final int SP_SUNRAY_DARK045	= 228;    
    public static final int SP_SUNRAY_DARK046	= 229;    
    public static final int SP_SUNRAY_DARK047	= 230;    
    public static final int SP_SUNRAY_DARK048	= 231;  
    /**
     * GF root ids follow straight after the last dark ray at 232 and 233, each paired with its own
     * UID in the 4000 range.
     */
    public static final int SP_GF_ROOT      	= 232;
    public static final int UID_SP_GF_ROOT  	= 4000;
    public static final int SP_GF_ROOTBIAS  	= 233;
    public static final int UID_SP_GF_ROOTBIAS  = 4001;
    /**
     * SUNC ids 234 to 237 close the sun block that began at 130; init passes SP_SUNC_DARK and
     * SP_SUNC_LIGHT to sun 0 and the 001 pair to sun 1.
     */
    public static final int SP_SUNC_DARK        = 234;
    public static final int SP_SUNC_DARK001     = 235;
    public static final int SP_SUNC_LIGHT       = 236; 
    public static final int SP_SUNC_LIGHT001    = 237;     
    
    /**
     * GF_F ids form one unbroken run from 46 to 129, ordered by name group (B, ILB, ILT, IRB, IRT,
     * L, LB, LT, R, RB, RT, T) and then by suffix.
     */
    public static final int SP_GF_F_B003 = 46;
    public static final int SP_GF_F_B004 = 47;
    public static final int SP_GF_F_B005 = 48;
    public static final int SP_GF_F_B006 = 49;
    public static final int SP_GF_F_B007 = 50;
    public static final int SP_GF_F_B008 = 51;
    public static final int SP_GF_F_B009 = 52;
    public static final int SP_GF_F_B010 = 53;
    public static final int SP_GF_F_B011 = 54;
    public static final int SP_GF_F_B012 = 55;
    public static final int SP_GF_F_B013 = 56;
    public static final int SP_GF_F_B014 = 57;
    /**
     * The inner groups are short, two ILB and four ILT ids, against fifteen L and fifteen R ids.
     */
    public static final int SP_GF_F_ILB001 = 58;
    public static final int SP_GF_F_ILB002 = 59;
    public static final int SP_GF_F_ILT001 = 60;
    public static final int SP_GF_F_ILT002 = 61;
    public static final int SP_GF_F_ILT003 = 62;
    public static final int SP_GF_F_ILT004 = 63;
    /**
     * IRB and IRT sit 6 above ILB and ILT: ILB001 at 58 pairs with IRB001 at 64, and ILT004 at 63
     * with IRT004 at 69.
     */
    public static final int SP_GF_F_IRB001 = 64;
    public static final int SP_GF_F_IRB002 = 65;
    public static final int SP_GF_F_IRT001 = 66;
    public static final int SP_GF_F_IRT002 = 67;
    public static final int SP_GF_F_IRT003 = 68;
    public static final int SP_GF_F_IRT004 = 69;
    public static final int SP_GF_F_L003 = 70;
    public static final int SP_GF_F_L004 = 71;
    public static final int SP_GF_F_L005 = 72;
    public static final int SP_GF_F_L006 = 73;
    public static final int SP_GF_F_L007 = 74;
    public static final int SP_GF_F_L008 = 75;
    public static final int SP_GF_F_L009 = 76;
    public static final int SP_GF_F_L010 = 77;
    public static final int SP_GF_F_L011 = 78;
    public static final int SP_GF_F_L012 = 79;
    public static final int SP_GF_F_L013 = 80;
    public static final int SP_GF_F_L014 = 81;
    public static final int SP_GF_F_L015 = 82;
    public static final int SP_GF_F_L016 = 83;
    public static final int SP_GF_F_L017 = 84;
    public static final int SP_GF_F_LB001 = 85;
    public static final int SP_GF_F_LB002 = 86;
    public static final int SP_GF_F_LB003 = 87;
    public static final int SP_GF_F_LB004 = 88;
    public static final int SP_GF_F_LB005 = 89;
    public static final int SP_GF_F_LT001 = 90;
    public static final int SP_GF_F_LT002 = 91;
    public static final int SP_GF_F_LT003 = 92;
    /**
     * R, RB and RT ids sit 23 above their left counterparts: L003 at 70 matches R003 at 93, LB001
     * at 85 matches RB001 at 108, and LT001 at 90 matches RT001 at 113.
     */
    public static final int SP_GF_F_R003 = 93;
    public static final int SP_GF_F_R004 = 94;
    public static final int SP_GF_F_R005 = 95;
    public static final int SP_GF_F_R006 = 96;
    public static final int SP_GF_F_R007 = 97;
    public static final int SP_GF_F_R008 = 98;
    public static final int SP_GF_F_R009 = 99;
    public static final int SP_GF_F_R010 = 100;
    public static final int SP_GF_F_R011 = 101;
    public static final int SP_GF_F_R012 = 102;
    public static final int SP_GF_F_R013 = 103;
    public static final int SP_GF_F_R014 = 104;
    public static final int SP_GF_F_R015 = 105;
    public static final int SP_GF_F_R016 = 106;
    public static final int SP_GF_F_R017 = 107;
    public static final int SP_GF_F_RB001 = 108;
    public static final int SP_GF_F_RB002 = 109;
    public static final int SP_GF_F_RB003 = 110;
    public static final int SP_GF_F_RB004 = 111;
    public static final int SP_GF_F_RB005 = 112;
    public static final int SP_GF_F_RT001 = 113;
    public static final int SP_GF_F_RT002 = 114;
    public static final int SP_GF_F_RT003 = 115;
    /**
     * T ids 116 to 129 close the GF_F run, one below SP_SUN_BG at 130.
     */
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
    public static final int SP_GF_F_T016 = 129;
    
    /**
     * CSCELL1 and CSCELL2 differ by 6, the same offset that separates each cell id in
     * CELLS_SECTORS2 from its partner in CELLS_SECTORS1.
     */
    private static final int CSCELL1 = 28;
    private static final int CSCELL2 = 34;
    
    /**
     * Flat pairs of cell id and sector: even indices hold a cell id and the following odd index
     * holds its sector, so 12 pairs make 24 ints and adding a cell means adding both values.
     * Sectors run 0 to 7; each odd sector lists two cells and each even sector one, e.g. sector 3
     * holds CELLBG039 and CELLBG047 while sector 4 holds only CELLBG046.
     */
    private static final int[]  CELLS_SECTORS1 = {
        SP_FB_CELLBG010,0,
        SP_FB_CELLBG011,1,    
        SP_FB_CELLBG021,1,
        SP_FB_CELLBG030,2,
        SP_FB_CELLBG039,3,
        SP_FB_CELLBG047,3,        
        SP_FB_CELLBG046,4,        
        SP_FB_CELLBG045,5,        
        SP_FB_CELLBG035,5,
        SP_FB_CELLBG026,6,
        SP_FB_CELLBG017,7,
        SP_FB_CELLBG009,7
    };
    /**
     * 48 ray ids for sun 0: the dark rays 001 to 024 come first and the light rays with the same
     * numbers follow, so the dark ray at index i and the light ray at index i + 24 share a number;
     * for i = 5 those are DARK006 (189) and LIGHT006 (141).
     */
    private static final int[]  RAYS_ARRAY1 = {
        SP_SUNRAY_DARK001,
        SP_SUNRAY_DARK002,
        SP_SUNRAY_DARK003,
        SP_SUNRAY_DARK004,
        SP_SUNRAY_DARK005,
        SP_SUNRAY_DARK006,
        SP_SUNRAY_DARK007,
        SP_SUNRAY_DARK008,
        SP_SUNRAY_DARK009,
        SP_SUNRAY_DARK010,
        SP_SUNRAY_DARK011,
        SP_SUNRAY_DARK012,    
        SP_SUNRAY_DARK013,
        SP_SUNRAY_DARK014,    
        SP_SUNRAY_DARK015,
        SP_SUNRAY_DARK016,
        SP_SUNRAY_DARK017,
        SP_SUNRAY_DARK018,
        SP_SUNRAY_DARK019,
        SP_SUNRAY_DARK020,    
        SP_SUNRAY_DARK021,
        SP_SUNRAY_DARK022,
        SP_SUNRAY_DARK023,
        SP_SUNRAY_DARK024, 
        SP_SUNRAY_LIGHT001,
        SP_SUNRAY_LIGHT002,
        SP_SUNRAY_LIGHT003,
        SP_SUNRAY_LIGHT004,
        SP_SUNRAY_LIGHT005,
        SP_SUNRAY_LIGHT006,
        SP_SUNRAY_LIGHT007,
        SP_SUNRAY_LIGHT008,
        SP_SUNRAY_LIGHT009,
        SP_SUNRAY_LIGHT010,    
        SP_SUNRAY_LIGHT011,
        SP_SUNRAY_LIGHT012,    
        SP_SUNRAY_LIGHT013,
        SP_SUNRAY_LIGHT014,
        SP_SUNRAY_LIGHT015,
        SP_SUNRAY_LIGHT016,
        SP_SUNRAY_LIGHT017,
        SP_SUNRAY_LIGHT018,
        SP_SUNRAY_LIGHT019,
        SP_SUNRAY_LIGHT020,    
        SP_SUNRAY_LIGHT021,
        SP_SUNRAY_LIGHT022,
        SP_SUNRAY_LIGHT023,
        SP_SUNRAY_LIGHT024
      };
    
    /**
     * Same sector column as CELLS_SECTORS1, pair for pair, with every cell id raised by 6: 10
     * becomes 16 and 47 becomes 53. The raw numbers 53, 52 and 51 carry that offset past 47, the
     * highest SP_FB_CELLBG constant, and appear as literals.
     */
    private static final int[]  CELLS_SECTORS2 = {
            SP_FB_CELLBG016,0,
            SP_FB_CELLBG017,1,    
            SP_FB_CELLBG027,1,
            SP_FB_CELLBG036,2,
            SP_FB_CELLBG045,3,
            53,3,        
            52,4,        
            51,5,        
            SP_FB_CELLBG041,5,
            SP_FB_CELLBG032,6,
            SP_FB_CELLBG023,7,
            SP_FB_CELLBG015,7
        };
    /**
     * Dark rays 025 to 048 (ids 208 to 231), then light rays 025 to 048 (ids 160 to 183), keeping
     * the dark-then-light layout and the i and i + 24 pairing of RAYS_ARRAY1; between them the two
     * ray tables list all 96 ray ids once each.
     */
    private static final int[]  RAYS_ARRAY2 = {
            SP_SUNRAY_DARK025,
            SP_SUNRAY_DARK026,
            SP_SUNRAY_DARK027,
            SP_SUNRAY_DARK028,
            SP_SUNRAY_DARK029,
            SP_SUNRAY_DARK030,
            SP_SUNRAY_DARK031,
            SP_SUNRAY_DARK032,
            SP_SUNRAY_DARK033,
            SP_SUNRAY_DARK034,
            SP_SUNRAY_DARK035,
            SP_SUNRAY_DARK036,    
            SP_SUNRAY_DARK037,
            SP_SUNRAY_DARK038,    
            SP_SUNRAY_DARK039,
            SP_SUNRAY_DARK040,
            SP_SUNRAY_DARK041,
            SP_SUNRAY_DARK042,
            SP_SUNRAY_DARK043,
            SP_SUNRAY_DARK044,    
            SP_SUNRAY_DARK045,
            SP_SUNRAY_DARK046,
            SP_SUNRAY_DARK047,
            SP_SUNRAY_DARK048, 
            SP_SUNRAY_LIGHT025,
            SP_SUNRAY_LIGHT026,
            SP_SUNRAY_LIGHT027,
            SP_SUNRAY_LIGHT028,
            SP_SUNRAY_LIGHT029,
            SP_SUNRAY_LIGHT030,
            SP_SUNRAY_LIGHT031,
            SP_SUNRAY_LIGHT032,
            SP_SUNRAY_LIGHT033,
            SP_SUNRAY_LIGHT034,    
            SP_SUNRAY_LIGHT035,
            SP_SUNRAY_LIGHT036,    
            SP_SUNRAY_LIGHT037,
            SP_SUNRAY_LIGHT038,
            SP_SUNRAY_LIGHT039,
            SP_SUNRAY_LIGHT040,
            SP_SUNRAY_LIGHT041,
            SP_SUNRAY_LIGHT042,
            SP_SUNRAY_LIGHT043,
            SP_SUNRAY_LIGHT044,    
            SP_SUNRAY_LIGHT045,
            SP_SUNRAY_LIGHT046,
            SP_SUNRAY_LIGHT047,
            SP_SUNRAY_LIGHT048
        };   

    /**
     * Overrides the parent init; the order is parent setup, then sun 0, then sun 1.
     */
    @Override
    public void init() {
        // Runs ahead of both initSun calls, so whatever the parent sets up in init is already done
        // when the suns are configured.
        super.init();
        // Sun 0 gets the first cell and ray tables plus the unsuffixed SUNC dark, SUNC light and
        // flare ids (234, 236 and 134); the final argument is true here as in the call below.
        initSun(0, CELLS_SECTORS1, RAYS_ARRAY1, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
        // Sun 1 repeats the call above with the second tables and the 001 ids (235, 237 and 135),
        // each one higher than its sun 0 counterpart.
        initSun(1, CELLS_SECTORS2, RAYS_ARRAY2, SP_SUNC_DARK001, SP_SUNC_LIGHT001, SP_SUN_FLARE001, true);
    }

}
