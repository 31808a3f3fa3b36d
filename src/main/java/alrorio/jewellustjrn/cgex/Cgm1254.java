/*
 * Sets up a sun scene over CgedSun in the same way as the other scene classes here, and also
 * publishes index constants for a much larger sprite set. The SP_ constants cover 0 through 173
 * with no gaps: SP_CGBG03 at 0, SP_FB_CELLBG001–065 at 1–65 and the SP_GF_F_ group at 66–135. Next
 * come the sun background, ray root and flare at 136–138, the light rays at 139–154 and the dark
 * rays at 155–170. The root and the two SP_SUNC_ slots take 171–173. init hands initSun only the
 * sector table, the ray list and three of these indexes.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1254 extends CgedSun
{
	/**
	 * The UID constants lie outside the 0–173 index range. 1002 and 4000 are the same values the
	 * other three classes here use.
	 */
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;
	/**
	 * Index 0 belongs to this constant, so the cell-background block below starts at 1.
	 */
	public static final int SP_CGBG03 = 0;
	/**
	 * Light-ray indexes start right after SP_SUN_FLARE (138) and run 16 in a row to 154.
	 * RAYS_ARRAY repeats these values as literals.
	 */
	public static final int SP_SUNRAY_LIGHT001 = 139;
	public static final int SP_SUNRAY_LIGHT002 = 140;
	public static final int SP_SUNRAY_LIGHT003 = 141;
	public static final int SP_SUNRAY_LIGHT004 = 142;
	public static final int SP_SUNRAY_LIGHT005 = 143;
	public static final int SP_SUNRAY_LIGHT006 = 144;
	public static final int SP_SUNRAY_LIGHT007 = 145;
	public static final int SP_SUNRAY_LIGHT008 = 146;
	public static final int SP_SUNRAY_LIGHT009 = 147;
	public static final int SP_SUNRAY_LIGHT010 = 148;
	public static final int SP_SUNRAY_LIGHT011 = 149;
	public static final int SP_SUNRAY_LIGHT012 = 150;
	public static final int SP_SUNRAY_LIGHT013 = 151;
	public static final int SP_SUNRAY_LIGHT014 = 152;
	public static final int SP_SUNRAY_LIGHT015 = 153;
	public static final int SP_SUNRAY_LIGHT016 = 154;
	/**
	 * Dark-ray indexes continue at 155 through 170, directly after the last light ray.
	 */
	public static final int SP_SUNRAY_DARK001 = 155;
	public static final int SP_SUNRAY_DARK002 = 156;
	public static final int SP_SUNRAY_DARK003 = 157;
	public static final int SP_SUNRAY_DARK004 = 158;
	public static final int SP_SUNRAY_DARK005 = 159;
	public static final int SP_SUNRAY_DARK006 = 160;
	public static final int SP_SUNRAY_DARK007 = 161;
	public static final int SP_SUNRAY_DARK008 = 162;
	public static final int SP_SUNRAY_DARK009 = 163;
	public static final int SP_SUNRAY_DARK010 = 164;
	public static final int SP_SUNRAY_DARK011 = 165;
	public static final int SP_SUNRAY_DARK012 = 166;
	public static final int SP_SUNRAY_DARK013 = 167;
	public static final int SP_SUNRAY_DARK014 = 168;
	public static final int SP_SUNRAY_DARK015 = 169;
	public static final int SP_SUNRAY_DARK016 = 170;
	/**
	 * These three follow the dark rays at 171–173. init passes 172 and 173 as literals.
	 */
	public static final int SP_GF_ROOT = 171;
	public static final int SP_SUNC_DARK = 172;
	public static final int SP_SUNC_LIGHT = 173;
	/**
	 * The sun background, ray root and flare take 136–138, between the last SP_GF_F_ index (135)
	 * and the first light ray.
	 */
	public static final int SP_SUN_BG = 136;
	public static final int SP_SUN_RAYS_ROOT = 137;
	public static final int SP_SUN_FLARE = 138;
	/**
	 * SP_GF_F_ indexes run 66 through 135 in contiguous sub-groups: B, ILB, ILT, IRB, IRT, L, LB,
	 * LT, R, RB, RT and T. The suffixes do not count from one, since B starts at 003, yet the
	 * values have no holes.
	 */
	public static final int SP_GF_F_B003 = 66;
	public static final int SP_GF_F_B004 = 67;
	public static final int SP_GF_F_B005 = 68;
	public static final int SP_GF_F_B006 = 69;
	public static final int SP_GF_F_B007 = 70;
	public static final int SP_GF_F_B008 = 71;
	public static final int SP_GF_F_B009 = 72;
	public static final int SP_GF_F_B010 = 73;
	public static final int SP_GF_F_B011 = 74;
	public static final int SP_GF_F_ILB001 = 75;
	public static final int SP_GF_F_ILB002 = 76;
	public static final int SP_GF_F_ILB003 = 77;
	public static final int SP_GF_F_ILB004 = 78;
	public static final int SP_GF_F_ILB005 = 79;
	public static final int SP_GF_F_ILB006 = 80;
	public static final int SP_GF_F_ILB007 = 81;
	public static final int SP_GF_F_ILT001 = 82;
	public static final int SP_GF_F_ILT002 = 83;
	public static final int SP_GF_F_ILT003 = 84;
	public static final int SP_GF_F_ILT004 = 85;
	public static final int SP_GF_F_ILT005 = 86;
	public static final int SP_GF_F_ILT006 = 87;
	public static final int SP_GF_F_ILT007 = 88;
	public static final int SP_GF_F_IRB001 = 89;
	public static final int SP_GF_F_IRB002 = 90;
	public static final int SP_GF_F_IRB003 = 91;
	public static final int SP_GF_F_IRB004 = 92;
	public static final int SP_GF_F_IRB005 = 93;
	public static final int SP_GF_F_IRB006 = 94;
	public static final int SP_GF_F_IRB007 = 95;
	public static final int SP_GF_F_IRT001 = 96;
	public static final int SP_GF_F_IRT002 = 97;
	public static final int SP_GF_F_IRT003 = 98;
	public static final int SP_GF_F_IRT004 = 99;
	public static final int SP_GF_F_IRT005 = 100;
	public static final int SP_GF_F_IRT006 = 101;
	public static final int SP_GF_F_IRT007 = 102;
	/**
	 * Only four L entries exist (003, 004, 006, 007), mapped to 103–106, so the value cannot be
	 * worked out from the suffix.
	 */
	public static final int SP_GF_F_L003 = 103;
	public static final int SP_GF_F_L004 = 104;
	public static final int SP_GF_F_L006 = 105;
	public static final int SP_GF_F_L007 = 106;
	public static final int SP_GF_F_LB001 = 107;
	public static final int SP_GF_F_LB002 = 108;
	public static final int SP_GF_F_LB003 = 109;
	public static final int SP_GF_F_LB004 = 110;
	public static final int SP_GF_F_LT001 = 111;
	public static final int SP_GF_F_LT002 = 112;
	public static final int SP_GF_F_LT003 = 113;
	public static final int SP_GF_F_LT004 = 114;
	public static final int SP_GF_F_R003 = 115;
	public static final int SP_GF_F_R004 = 116;
	public static final int SP_GF_F_R006 = 117;
	public static final int SP_GF_F_R007 = 118;
	public static final int SP_GF_F_RB001 = 119;
	public static final int SP_GF_F_RB002 = 120;
	public static final int SP_GF_F_RB003 = 121;
	public static final int SP_GF_F_RB004 = 122;
	public static final int SP_GF_F_RT001 = 123;
	public static final int SP_GF_F_RT002 = 124;
	public static final int SP_GF_F_RT003 = 125;
	public static final int SP_GF_F_RT004 = 126;
	public static final int SP_GF_F_T003 = 127;
	public static final int SP_GF_F_T004 = 128;
	public static final int SP_GF_F_T005 = 129;
	public static final int SP_GF_F_T006 = 130;
	public static final int SP_GF_F_T007 = 131;
	public static final int SP_GF_F_T008 = 132;
	public static final int SP_GF_F_T009 = 133;
	public static final int SP_GF_F_T010 = 134;
	public static final int SP_GF_F_T011 = 135;
	/**
	 * Sixty-five cell-background indexes, 1 through 65, where each value equals its numeric
	 * suffix. Adding another would collide with SP_GF_F_B003 at 66.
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
	public static final int SP_FB_CELLBG057 = 57;
	public static final int SP_FB_CELLBG058 = 58;
	public static final int SP_FB_CELLBG059 = 59;
	public static final int SP_FB_CELLBG060 = 60;
	public static final int SP_FB_CELLBG061 = 61;
	public static final int SP_FB_CELLBG062 = 62;
	public static final int SP_FB_CELLBG063 = 63;
	public static final int SP_FB_CELLBG064 = 64;
	public static final int SP_FB_CELLBG065 = 65;
	/**
	 * Eight pairs, one per sector 0 to 7 with no repeats, unlike the 12-pair tables in Cgm1243,
	 * Cgm1270 and Cgm1276 where some sectors appear twice. The first numbers of the pairs are 22,
	 * 23, 42, 59, 58, 57, 38 and 21.
	 */
	private static final int CELLS_SECTORS[] = {
		0x16, 0, 0x17, 1, 0x2a, 2, 0x3b, 3, 0x3a, 4, 0x39, 5, 0x26, 6, 21, 7
	};
	/**
	 * Sixteen dark indexes (155–170) followed by sixteen light indexes (139–154), 32 entries in
	 * all. Position i + 16 holds the light ray with the same suffix as the dark one at i.
	 */
	private static final int RAYS_ARRAY[] = {
		155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 
		139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154
	};

	public Cgm1254()
	{
	}

	@Override
	public void init()
	{
		// super.init() runs first, so the base class is set up before initSun receives this
		// scene's tables.
		super.init();
		// 172, 173 and 138 are SP_SUNC_DARK, SP_SUNC_LIGHT and SP_SUN_FLARE written as literals.
		// The leading 0 and trailing false match every other scene shown.
		initSun(0, CELLS_SECTORS, RAYS_ARRAY, 172, 173, 138, false);
	}
}
