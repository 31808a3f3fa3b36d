/*
 * Gives the CgedSun base class the sprite numbering and sun data for this one subclass. The public
 * constants number sprite slots from 0 to 210 with no gaps or repeats, and add two UID values in a
 * separate, higher range. Its only method, init, runs the base setup and then calls initSun with
 * two private tables built from those numbers. CELLS_SECTORS is a flat list of 12 pairs, and
 * RAYS_ARRAY holds the 64 ray indices with the dark set before the light set. Everything else this
 * class does is inherited from CgedSun.
 */
package alrorio.jewellustjrn.cgex;

/**
 * Adds no state or behaviour of its own apart from the constants, the private tables and an
 * override of init.
 */
public class Cgm1060 extends CgedSun {

	/**
	 * The sprite indices fill 0 to 210 exactly once each, but they are declared in name order
	 * rather than value order. That is why the GF_ROOT, SUNC, SUNRAY and SUN entries below jump
	 * out of numeric sequence. When adding a sprite, choose a free number, because nothing here
	 * checks for duplicates.
	 */
	public static final int SP_CGBG03 = 0;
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
	public static final int SP_FB_CELLBG057 = 57;
	public static final int SP_FB_CELLBG058 = 58;
	public static final int SP_FB_CELLBG059 = 59;
	public static final int SP_FB_CELLBG060 = 60;
	public static final int SP_FB_CELLBG061 = 61;
	public static final int SP_FB_CELLBG062 = 62;
	public static final int SP_FB_CELLBG063 = 63;
	public static final int SP_FB_CELLBG064 = 64;
	public static final int SP_FB_CELLBG065 = 65;
	public static final int SP_FB_CELLBG066 = 66;
	/**
	 * GF_F entries continue straight on from the last cell background (66) and run without a gap
	 * to 140.
	 */
	public static final int SP_GF_F_B003 = 67;
	public static final int SP_GF_F_B004 = 68;
	public static final int SP_GF_F_B005 = 69;
	public static final int SP_GF_F_B006 = 70;
	public static final int SP_GF_F_B007 = 71;
	public static final int SP_GF_F_B008 = 72;
	public static final int SP_GF_F_B009 = 73;
	public static final int SP_GF_F_B010 = 74;
	public static final int SP_GF_F_B011 = 75;
	public static final int SP_GF_F_ILB001 = 76;
	public static final int SP_GF_F_ILB002 = 77;
	public static final int SP_GF_F_ILB003 = 78;
	public static final int SP_GF_F_ILB004 = 79;
	public static final int SP_GF_F_ILT001 = 80;
	public static final int SP_GF_F_ILT002 = 81;
	public static final int SP_GF_F_ILT003 = 82;
	public static final int SP_GF_F_ILT004 = 83;
	public static final int SP_GF_F_IRB001 = 84;
	public static final int SP_GF_F_IRB002 = 85;
	public static final int SP_GF_F_IRB003 = 86;
	public static final int SP_GF_F_IRB004 = 87;
	public static final int SP_GF_F_IRT001 = 88;
	public static final int SP_GF_F_IRT002 = 89;
	public static final int SP_GF_F_IRT003 = 90;
	public static final int SP_GF_F_IRT004 = 91;
	public static final int SP_GF_F_L003 = 92;
	public static final int SP_GF_F_L004 = 93;
	public static final int SP_GF_F_L005 = 94;
	public static final int SP_GF_F_L006 = 95;
	public static final int SP_GF_F_L007 = 96;
	public static final int SP_GF_F_L008 = 97;
	public static final int SP_GF_F_L009 = 98;
	public static final int SP_GF_F_L010 = 99;
	public static final int SP_GF_F_L011 = 100;
	public static final int SP_GF_F_L012 = 101;
	public static final int SP_GF_F_L013 = 102;
	public static final int SP_GF_F_L014 = 103;
	public static final int SP_GF_F_LB001 = 104;
	public static final int SP_GF_F_LB002 = 105;
	public static final int SP_GF_F_LB003 = 106;
	public static final int SP_GF_F_LB004 = 107;
	public static final int SP_GF_F_LT001 = 108;
	public static final int SP_GF_F_LT002 = 109;
	public static final int SP_GF_F_LT003 = 110;
	public static final int SP_GF_F_LT004 = 111;
	public static final int SP_GF_F_R003 = 112;
	public static final int SP_GF_F_R004 = 113;
	public static final int SP_GF_F_R005 = 114;
	public static final int SP_GF_F_R006 = 115;
	public static final int SP_GF_F_R007 = 116;
	public static final int SP_GF_F_R008 = 117;
	public static final int SP_GF_F_R009 = 118;
	public static final int SP_GF_F_R010 = 119;
	public static final int SP_GF_F_R011 = 120;
	public static final int SP_GF_F_R012 = 121;
	public static final int SP_GF_F_R013 = 122;
	public static final int SP_GF_F_R014 = 123;
	public static final int SP_GF_F_RB001 = 124;
	public static final int SP_GF_F_RB002 = 125;
	public static final int SP_GF_F_RB003 = 126;
	public static final int SP_GF_F_RB004 = 127;
	public static final int SP_GF_F_RT001 = 128;
	public static final int SP_GF_F_RT002 = 129;
	public static final int SP_GF_F_RT003 = 130;
	public static final int SP_GF_F_RT004 = 131;
	public static final int SP_GF_F_T003 = 132;
	public static final int SP_GF_F_T004 = 133;
	public static final int SP_GF_F_T005 = 134;
	public static final int SP_GF_F_T006 = 135;
	public static final int SP_GF_F_T007 = 136;
	public static final int SP_GF_F_T008 = 137;
	public static final int SP_GF_F_T009 = 138;
	public static final int SP_GF_F_T010 = 139;
	public static final int SP_GF_F_T011 = 140;
	/**
	 * 208 to 210 are the three numbers after the last dark ray (207). The two SUNC values are
	 * passed to initSun in init.
	 */
	public static final int SP_GF_ROOT = 208;
	public static final int SP_SUNC_DARK = 209;
	public static final int SP_SUNC_LIGHT = 210;
	/**
	 * The dark rays use 176 to 207 and the light rays use 144 to 175, 32 of each. RAYS_ARRAY
	 * copies these exact numbers as literals, so renumbering either set means editing that array
	 * to match.
	 */
	public static final int SP_SUNRAY_DARK001 = 176;
	public static final int SP_SUNRAY_DARK002 = 177;
	public static final int SP_SUNRAY_DARK003 = 178;
	public static final int SP_SUNRAY_DARK004 = 179;
	public static final int SP_SUNRAY_DARK005 = 180;
	public static final int SP_SUNRAY_DARK006 = 181;
	public static final int SP_SUNRAY_DARK007 = 182;
	public static final int SP_SUNRAY_DARK008 = 183;
	public static final int SP_SUNRAY_DARK009 = 184;
	public static final int SP_SUNRAY_DARK010 = 185;
	public static final int SP_SUNRAY_DARK011 = 186;
	public static final int SP_SUNRAY_DARK012 = 187;
	public static final int SP_SUNRAY_DARK013 = 188;
	public static final int SP_SUNRAY_DARK014 = 189;
	public static final int SP_SUNRAY_DARK015 = 190;
	public static final int SP_SUNRAY_DARK016 = 191;
	public static final int SP_SUNRAY_DARK017 = 192;
	public static final int SP_SUNRAY_DARK018 = 193;
	public static final int SP_SUNRAY_DARK019 = 194;
	public static final int SP_SUNRAY_DARK020 = 195;
	public static final int SP_SUNRAY_DARK021 = 196;
	public static final int SP_SUNRAY_DARK022 = 197;
	public static final int SP_SUNRAY_DARK023 = 198;
	public static final int SP_SUNRAY_DARK024 = 199;
	public static final int SP_SUNRAY_DARK025 = 200;
	public static final int SP_SUNRAY_DARK026 = 201;
	public static final int SP_SUNRAY_DARK027 = 202;
	public static final int SP_SUNRAY_DARK028 = 203;
	public static final int SP_SUNRAY_DARK029 = 204;
	public static final int SP_SUNRAY_DARK030 = 205;
	public static final int SP_SUNRAY_DARK031 = 206;
	public static final int SP_SUNRAY_DARK032 = 207;
	public static final int SP_SUNRAY_LIGHT001 = 144;
	public static final int SP_SUNRAY_LIGHT002 = 145;
	public static final int SP_SUNRAY_LIGHT003 = 146;
	public static final int SP_SUNRAY_LIGHT004 = 147;
	public static final int SP_SUNRAY_LIGHT005 = 148;
	public static final int SP_SUNRAY_LIGHT006 = 149;
	public static final int SP_SUNRAY_LIGHT007 = 150;
	public static final int SP_SUNRAY_LIGHT008 = 151;
	public static final int SP_SUNRAY_LIGHT009 = 152;
	public static final int SP_SUNRAY_LIGHT010 = 153;
	public static final int SP_SUNRAY_LIGHT011 = 154;
	public static final int SP_SUNRAY_LIGHT012 = 155;
	public static final int SP_SUNRAY_LIGHT013 = 156;
	public static final int SP_SUNRAY_LIGHT014 = 157;
	public static final int SP_SUNRAY_LIGHT015 = 158;
	public static final int SP_SUNRAY_LIGHT016 = 159;
	public static final int SP_SUNRAY_LIGHT017 = 160;
	public static final int SP_SUNRAY_LIGHT018 = 161;
	public static final int SP_SUNRAY_LIGHT019 = 162;
	public static final int SP_SUNRAY_LIGHT020 = 163;
	public static final int SP_SUNRAY_LIGHT021 = 164;
	public static final int SP_SUNRAY_LIGHT022 = 165;
	public static final int SP_SUNRAY_LIGHT023 = 166;
	public static final int SP_SUNRAY_LIGHT024 = 167;
	public static final int SP_SUNRAY_LIGHT025 = 168;
	public static final int SP_SUNRAY_LIGHT026 = 169;
	public static final int SP_SUNRAY_LIGHT027 = 170;
	public static final int SP_SUNRAY_LIGHT028 = 171;
	public static final int SP_SUNRAY_LIGHT029 = 172;
	public static final int SP_SUNRAY_LIGHT030 = 173;
	public static final int SP_SUNRAY_LIGHT031 = 174;
	public static final int SP_SUNRAY_LIGHT032 = 175;
	/**
	 * 141 to 143 fill the space between the last GF_F tile (140) and the first light ray (144).
	 * Only SP_SUN_FLARE is passed to initSun here.
	 */
	public static final int SP_SUN_BG = 141;
	public static final int SP_SUN_FLARE = 143;
	public static final int SP_SUN_RAYS_ROOT = 142;
	/**
	 * UID values live in their own range, 1002 and 4000, well above the highest sprite index of
	 * 210. A UID therefore can never be mistaken for a sprite index.
	 */
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;

	/**
	 * Read as 12 pairs. The first value of each pair lies between 21 and 59, which falls inside
	 * the 1 to 66 range of the SP_FB_CELLBG constants. The second value never decreases and rises
	 * from 0 to 7. For example, the opening pairs are (22,0) and (23,1), and the last pair is
	 * (21,7). The array length must stay even for this pairing to hold.
	 */
	private static final int[] CELLS_SECTORS={22,0,23,1,33,1,42,2,51,3,59,3,58,4,57,5,47,5,38,6,29,7,21,7};
	private static final int CSCELL=40;
	/**
	 * 64 entries in total: first the 32 dark rays in order (176 to 207), then the 32 light rays
	 * (144 to 175). The trailing comma after 175 is legal Java and adds no element.
	 */
	private static final int[] RAYS_ARRAY={176,177,178,179,180,181,182,183,184,185,186,187,188,189,190,191,
		192,193,194,195,196,197,198,199,200,201,202,203,204,205,206,207,144,145,146,147,
		148,149,150,151,152,153,154,155,156,157,158,159,160,161,162,163,164,165,166,167,
		168,169,170,171,172,173,174,175,};

	/**
	 * Replaces the base init, so the override has to call super.init() itself or the base setup
	 * would be skipped.
	 */
	@Override
	public void init() {
		// Runs before initSun, so whatever the base init prepares is already in place when this
		// class's tables are handed over.
		super.init();
		// Passes the literal 0, both private tables, the dark and light SUNC indices (209 and
		// 210), the flare index (143) and false. How these are used is decided by CgedSun.initSun,
		// not by this class.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, SP_SUNC_DARK, SP_SUNC_LIGHT, SP_SUN_FLARE, false); 
	}
}
