/*
 * Declares the sprite index table and the sun setup for a CgedSun subclass. Every SP_ and GRP_
 * constant is a distinct int from 0 to 229, and a few UID_ constants hold larger unique ids that
 * this class never reads. The only behaviour is init, which runs the base initialisation and then
 * hands initSun a fixed sector array, a 48-entry ray array, the two SUNC indices and the flare
 * index. No instance state is declared here, so initSun gets everything it uses from this class
 * through its arguments.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Inherits initSun, which init calls; this class adds no fields or helpers of its own, only
 * constants and the argument values chosen in init.
 */
public class Cgm1035 extends CgedSun {

    private static final int CSCELL                     = 20;
    
    /**
     * Sprite indices start at 0 and rise by exactly one per constant up to SP_SUNC_LIGHT = 229,
     * with no gaps or repeats, so 230 indices are declared in all; inserting one in the middle
     * means shifting every later value by hand, and because these are compile-time constants,
     * other classes that use them have the values inlined and must be recompiled after any change.
     */
    public static final int SP_CGBG04                   = 0;
    /**
     * 55 cell background indices, 1 to 55, where the three-digit suffix equals the value, e.g.
     * SP_FB_CELLBG037 is 37.
     */
    public static final int SP_FB_CELLBG001             = 1;
    public static final int SP_FB_CELLBG002             = 2;
    public static final int SP_FB_CELLBG003             = 3;
    public static final int SP_FB_CELLBG004             = 4;
    public static final int SP_FB_CELLBG005             = 5;
    public static final int SP_FB_CELLBG006             = 6;
    public static final int SP_FB_CELLBG007             = 7;
    public static final int SP_FB_CELLBG008             = 8;
    public static final int SP_FB_CELLBG009             = 9;
    public static final int SP_FB_CELLBG010             = 10;
    public static final int SP_FB_CELLBG011             = 11;
    public static final int SP_FB_CELLBG012             = 12;
    public static final int SP_FB_CELLBG013             = 13;
    public static final int SP_FB_CELLBG014             = 14;
    public static final int SP_FB_CELLBG015             = 15;
    public static final int SP_FB_CELLBG016             = 16;
    public static final int SP_FB_CELLBG017             = 17;
    public static final int SP_FB_CELLBG018             = 18;
    public static final int SP_FB_CELLBG019             = 19;
    public static final int SP_FB_CELLBG020             = 20;
    public static final int SP_FB_CELLBG021             = 21;
    public static final int SP_FB_CELLBG022             = 22;
    public static final int SP_FB_CELLBG023             = 23;
    public static final int SP_FB_CELLBG024             = 24;
    public static final int SP_FB_CELLBG025             = 25;
    public static final int SP_FB_CELLBG026             = 26;
    public static final int SP_FB_CELLBG027             = 27;
    public static final int SP_FB_CELLBG028             = 28;
    public static final int SP_FB_CELLBG029             = 29;
    public static final int SP_FB_CELLBG030             = 30;
    public static final int SP_FB_CELLBG031             = 31;
    public static final int SP_FB_CELLBG032             = 32;
    public static final int SP_FB_CELLBG033             = 33;
    public static final int SP_FB_CELLBG034             = 34;
    public static final int SP_FB_CELLBG035             = 35;
    public static final int SP_FB_CELLBG036             = 36;
    public static final int SP_FB_CELLBG037             = 37;
    public static final int SP_FB_CELLBG038             = 38;
    public static final int SP_FB_CELLBG039             = 39;
    public static final int SP_FB_CELLBG040             = 40;
    public static final int SP_FB_CELLBG041             = 41;
    public static final int SP_FB_CELLBG042             = 42;
    public static final int SP_FB_CELLBG043             = 43;
    public static final int SP_FB_CELLBG044             = 44;
    public static final int SP_FB_CELLBG045             = 45;
    public static final int SP_FB_CELLBG046             = 46;
    public static final int SP_FB_CELLBG047             = 47;
    public static final int SP_FB_CELLBG048             = 48;
    public static final int SP_FB_CELLBG049             = 49;
    public static final int SP_FB_CELLBG050             = 50;
    public static final int SP_FB_CELLBG051             = 51;
    public static final int SP_FB_CELLBG052             = 52;
    public static final int SP_FB_CELLBG053             = 53;
    public static final int SP_FB_CELLBG054             = 54;
    public static final int SP_FB_CELLBG055             = 55;
    /**
     * The SP_GF_F_ block runs from 56 to 155, 100 constants grouped by the letters after F_;
     * values step by one inside and across groups, but not every group's suffix starts at 001,
     * e.g. SP_GF_F_B003 is 56 and SP_GF_F_L003 is 94, so a suffix only gives a value together with
     * its group's starting number.
     */
    public static final int SP_GF_F_B003                = 56;
    public static final int SP_GF_F_B004                = 57;
    public static final int SP_GF_F_B005                = 58;
    public static final int SP_GF_F_B006                = 59;
    public static final int SP_GF_F_B007                = 60;
    public static final int SP_GF_F_B008                = 61;
    public static final int SP_GF_F_B009                = 62;
    public static final int SP_GF_F_B010                = 63;
    public static final int SP_GF_F_B011                = 64;
    public static final int SP_GF_F_B012                = 65;
    public static final int SP_GF_F_B013                = 66;
    public static final int SP_GF_F_B014                = 67;
    public static final int SP_GF_F_B015                = 68;
    public static final int SP_GF_F_B016                = 69;
    public static final int SP_GF_F_B017                = 70;
    /**
     * ILB001 to ILB006 take 71 to 76 and ILT001 to ILT004 take 77 to 80, continuing straight after
     * SP_GF_F_B017 = 70.
     */
    public static final int SP_GF_F_ILB001              = 71;
    public static final int SP_GF_F_ILB002              = 72;
    public static final int SP_GF_F_ILB003              = 73;
    public static final int SP_GF_F_ILB004              = 74;
    public static final int SP_GF_F_ILB005              = 75;
    public static final int SP_GF_F_ILB006              = 76;
    public static final int SP_GF_F_ILT001              = 77;
    public static final int SP_GF_F_ILT002              = 78;
    public static final int SP_GF_F_ILT003              = 79;
    public static final int SP_GF_F_ILT004              = 80;
    /**
     * IRB001 to IRB007 hold 81 to 87 and IRT001 to IRT006 follow without a gap at 88 to 93.
     */
    public static final int SP_GF_F_IRB001              = 81;
    public static final int SP_GF_F_IRB002              = 82;
    public static final int SP_GF_F_IRB003              = 83;
    public static final int SP_GF_F_IRB004              = 84;
    public static final int SP_GF_F_IRB005              = 85;
    public static final int SP_GF_F_IRB006              = 86;
    public static final int SP_GF_F_IRB007              = 87;
    public static final int SP_GF_F_IRT001              = 88;
    public static final int SP_GF_F_IRT002              = 89;
    public static final int SP_GF_F_IRT003              = 90;
    public static final int SP_GF_F_IRT004              = 91;
    public static final int SP_GF_F_IRT005              = 92;
    public static final int SP_GF_F_IRT006              = 93;
    /**
     * L003 to L020 are 18 constants, 94 to 111, so each value is the suffix plus 91, e.g. L020 is
     * 20 + 91 = 111.
     */
    public static final int SP_GF_F_L003                = 94;
    public static final int SP_GF_F_L004                = 95;
    public static final int SP_GF_F_L005                = 96;
    public static final int SP_GF_F_L006                = 97;
    public static final int SP_GF_F_L007                = 98;
    public static final int SP_GF_F_L008                = 99;
    public static final int SP_GF_F_L009                = 100;
    public static final int SP_GF_F_L010                = 101;
    public static final int SP_GF_F_L011                = 102;
    public static final int SP_GF_F_L012                = 103;
    public static final int SP_GF_F_L013                = 104;
    public static final int SP_GF_F_L014                = 105;
    public static final int SP_GF_F_L015                = 106;
    public static final int SP_GF_F_L016                = 107;
    public static final int SP_GF_F_L017                = 108;
    public static final int SP_GF_F_L018                = 109;
    public static final int SP_GF_F_L019                = 110;
    public static final int SP_GF_F_L020                = 111;
    /**
     * LB001 to LB003 take 112 to 114 and LT001 to LT004 take 115 to 118, right after L020 = 111.
     */
    public static final int SP_GF_F_LB001               = 112;
    public static final int SP_GF_F_LB002               = 113;
    public static final int SP_GF_F_LB003               = 114;
    public static final int SP_GF_F_LT001               = 115;
    public static final int SP_GF_F_LT002               = 116;
    public static final int SP_GF_F_LT003               = 117;
    public static final int SP_GF_F_LT004               = 118;
    /**
     * R003 to R022 cover 119 to 138, 20 values, where value = suffix + 116, e.g. R010 is 10 + 116
     * = 126.
     */
    public static final int SP_GF_F_R003                = 119;
    public static final int SP_GF_F_R004                = 120;
    public static final int SP_GF_F_R005                = 121;
    public static final int SP_GF_F_R006                = 122;
    public static final int SP_GF_F_R007                = 123;
    public static final int SP_GF_F_R008                = 124;
    public static final int SP_GF_F_R009                = 125;
    public static final int SP_GF_F_R010                = 126;
    public static final int SP_GF_F_R011                = 127;
    public static final int SP_GF_F_R012                = 128;
    public static final int SP_GF_F_R013                = 129;
    public static final int SP_GF_F_R014                = 130;
    public static final int SP_GF_F_R015                = 131;
    public static final int SP_GF_F_R016                = 132;
    public static final int SP_GF_F_R017                = 133;
    public static final int SP_GF_F_R018                = 134;
    public static final int SP_GF_F_R019                = 135;
    public static final int SP_GF_F_R020                = 136;
    public static final int SP_GF_F_R021                = 137;
    public static final int SP_GF_F_R022                = 138;
    /**
     * RB001 is the only RB index, at 139, and RT001 to RT003 take 140 to 142.
     */
    public static final int SP_GF_F_RB001               = 139;
    public static final int SP_GF_F_RT001               = 140;
    public static final int SP_GF_F_RT002               = 141;
    public static final int SP_GF_F_RT003               = 142;
    /**
     * T003 to T015, 143 to 155, close the SP_GF_F_ block; the next index, SP_DE_LIANA4, is 156.
     */
    public static final int SP_GF_F_T003                = 143;
    public static final int SP_GF_F_T004                = 144;
    public static final int SP_GF_F_T005                = 145;
    public static final int SP_GF_F_T006                = 146;
    public static final int SP_GF_F_T007                = 147;
    public static final int SP_GF_F_T008                = 148;
    public static final int SP_GF_F_T009                = 149;
    public static final int SP_GF_F_T010                = 150;
    public static final int SP_GF_F_T011                = 151;
    public static final int SP_GF_F_T012                = 152;
    public static final int SP_GF_F_T013                = 153;
    public static final int SP_GF_F_T014                = 154;
    public static final int SP_GF_F_T015                = 155;
    /**
     * The digits in these two names are part of the names only; their values are simply
     * consecutive, 156 and 157.
     */
    public static final int SP_DE_LIANA4                = 156;
    public static final int SP_DE_LIANA6                = 157;
    /**
     * Of these three, only SP_SUN_FLARE (160) is used here, as the flare argument to initSun;
     * SP_SUN_BG and SP_SUN_RAYS_ROOT are not passed by init.
     */
    public static final int SP_SUN_BG                   = 158;
    public static final int SP_SUN_RAYS_ROOT            = 159;
    public static final int SP_SUN_FLARE                = 160;
    /**
     * Light rays 001 to 024 hold 161 to 184, i.e. suffix + 160; they come before the dark rays
     * numerically even though RAYS_ARRAY lists the dark rays first.
     */
    public static final int SP_SUNRAY_LIGHT001          = 161;
    public static final int SP_SUNRAY_LIGHT002          = 162;
    public static final int SP_SUNRAY_LIGHT003          = 163;
    public static final int SP_SUNRAY_LIGHT004          = 164;
    public static final int SP_SUNRAY_LIGHT005          = 165;
    public static final int SP_SUNRAY_LIGHT006          = 166;
    public static final int SP_SUNRAY_LIGHT007          = 167;
    public static final int SP_SUNRAY_LIGHT008          = 168;
    public static final int SP_SUNRAY_LIGHT009          = 169;
    public static final int SP_SUNRAY_LIGHT010          = 170;
    public static final int SP_SUNRAY_LIGHT011          = 171;
    public static final int SP_SUNRAY_LIGHT012          = 172;
    public static final int SP_SUNRAY_LIGHT013          = 173;
    public static final int SP_SUNRAY_LIGHT014          = 174;
    public static final int SP_SUNRAY_LIGHT015          = 175;
    public static final int SP_SUNRAY_LIGHT016          = 176;
    public static final int SP_SUNRAY_LIGHT017          = 177;
    public static final int SP_SUNRAY_LIGHT018          = 178;
    public static final int SP_SUNRAY_LIGHT019          = 179;
    public static final int SP_SUNRAY_LIGHT020          = 180;
    public static final int SP_SUNRAY_LIGHT021          = 181;
    public static final int SP_SUNRAY_LIGHT022          = 182;
    public static final int SP_SUNRAY_LIGHT023          = 183;
    public static final int SP_SUNRAY_LIGHT024          = 184;
    /**
     * Dark rays 001 to 024 hold 185 to 208, i.e. suffix + 184, e.g. SP_SUNRAY_DARK024 is 24 + 184
     * = 208.
     */
    public static final int SP_SUNRAY_DARK001           = 185;
    public static final int SP_SUNRAY_DARK002           = 186;
    public static final int SP_SUNRAY_DARK003           = 187;
    public static final int SP_SUNRAY_DARK004           = 188;
    public static final int SP_SUNRAY_DARK005           = 189;
    public static final int SP_SUNRAY_DARK006           = 190;
    public static final int SP_SUNRAY_DARK007           = 191;
    public static final int SP_SUNRAY_DARK008           = 192;
    public static final int SP_SUNRAY_DARK009           = 193;
    public static final int SP_SUNRAY_DARK010           = 194;
    public static final int SP_SUNRAY_DARK011           = 195;
    public static final int SP_SUNRAY_DARK012           = 196;
    public static final int SP_SUNRAY_DARK013           = 197;
    public static final int SP_SUNRAY_DARK014           = 198;
    public static final int SP_SUNRAY_DARK015           = 199;
    public static final int SP_SUNRAY_DARK016           = 200;
    public static final int SP_SUNRAY_DARK017           = 201;
    public static final int SP_SUNRAY_DARK018           = 202;
    public static final int SP_SUNRAY_DARK019           = 203;
    public static final int SP_SUNRAY_DARK020           = 204;
    public static final int SP_SUNRAY_DARK021           = 205;
    public static final int SP_SUNRAY_DARK022           = 206;
    public static final int SP_SUNRAY_DARK023           = 207;
    public static final int SP_SUNRAY_DARK024           = 208;
    /**
     * GRP_CROSS takes its place in the same 0 to 229 sequence as the SP_ constants despite its
     * different prefix; its unique id is the separate UID_GRP_CROSS below.
     */
    public static final int GRP_CROSS                   = 209;
    /**
     * Indices 210 to 225 cover the digit-prefixed sprites: two DULO, one STAR, eight SMOKE split
     * into T1 (213 to 216) and T2 (217 to 220), and five FLARE (221 to 225).
     */
    public static final int SP_1DULO_HOR                = 210;
    public static final int SP_1DULO_VERT               = 211;
    public static final int SP_2STAR                    = 212;
    public static final int SP_3SMOKE_T1_001            = 213;
    public static final int SP_3SMOKE_T1_002            = 214;
    public static final int SP_3SMOKE_T1_003            = 215;
    public static final int SP_3SMOKE_T1_004            = 216;
    public static final int SP_3SMOKE_T2_001            = 217;
    public static final int SP_3SMOKE_T2_002            = 218;
    public static final int SP_3SMOKE_T2_003            = 219;
    public static final int SP_3SMOKE_T2_004            = 220;
    public static final int SP_4FLARE_BIG_001           = 221;
    public static final int SP_4FLARE_BIG_002           = 222;
    public static final int SP_4FLARE_BIG_003           = 223;
    public static final int SP_4FLARE_BIG_004           = 224;
    public static final int SP_4FLARE_S2                = 225;
    /**
     * SP_GF_ROOT is 226 and SP_GF_ROOTBIAS is 227; the unique ids of the same names are 4000 and
     * 4001, so an index and a unique id with matching names are different numbers.
     */
    public static final int SP_GF_ROOT                  = 226;
    public static final int SP_GF_ROOTBIAS              = 227;
    /**
     * The last two indices, 228 and 229, become the fourth and fifth arguments of initSun in init.
     */
    public static final int SP_SUNC_DARK                = 228;
    public static final int SP_SUNC_LIGHT               = 229;
    

    /**
     * Unique IDs of sprites in the level. 
     */
    public static final int UID_SP_CGBG04                        = 1002;    
    /**
     * 3030 sits apart from the 1000s and 4000s used by the other unique ids; none of the UID_
     * constants is read anywhere in this class.
     */
    public static final int UID_GRP_CROSS                        = 3030;    
    /**
     * 4000 and 4001 are also the values of the UID_SP_GF_ROOT and UID_SP_GF_ROOTBIAS constants in
     * Cgm1045.
     */
    public static final int UID_SP_GF_ROOT                       = 4000;
    public static final int UID_SP_GF_ROOTBIAS                   = 4001;
    
    
    /** sector data passed to initSun */
    private static final int [] CELLS_SECTORS           = new int[] {2, 0, 3, 1, 13, 
                                                        1, 22, 2, 31, 3, 39, 3, 38, 
                                                        4, 37, 5, 27, 5, 18, 6, 9, 
                                                        7, 1, 7};
    
    
    /**
     * Holds 48 entries, all 24 dark rays followed by all 24 light rays, so index i below 24 holds
     * 185 + i and index i from 24 on holds 161 + (i - 24); e.g. RAYS_ARRAY[0] is 185 and
     * RAYS_ARRAY[24] is 161. The array order is therefore not the numeric order of the constants,
     * and it refers to the constants by name, so renumbering them changes its contents without
     * editing it.
     */
    private static final int [] RAYS_ARRAY              = new int[] {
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
                                                        SP_SUNRAY_LIGHT024,
    };
    
        
    /**
     * Keeps no state of its own; all of its work is the two calls below, in this order.
     */
    @Override
    public void init() {
        // Runs the base initialisation before initSun, so whatever CgedSun.init sets up is already
        // done when initSun is called; swapping the two lines would reverse that order.
        super.init();
        // Passes 0, the 24-int CELLS_SECTORS, the 48-int RAYS_ARRAY, then 228, 229 and 160 for the
        // dark SUNC, light SUNC and flare, and finally true; both arrays are static, so every
        // instance hands initSun the same two array objects.
        initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, true);
    }
}
