/*
 * Sets up one level built on CgedPrisonedTreasure by supplying id constants and data, while the
 * work itself is done by inherited methods. Each restart passes the seven rows of SP_RODS_DATA to
 * initRods. Each call of leafProcess hands the two chest-flare ids and the chest group id to
 * leafProcessSeffSunduk. The table rows and the flare array repeat the values of the named fields
 * below as plain numbers, so a renumbered field must also be changed there.
 */
package alrorio.jewellustjrn.cgex;

import app.sync.InputQueue;

public class Cgm10042 extends CgedPrisonedTreasure {

	
	/**
	 * Each SP_FB_CELLBG constant equals its suffix plus one, so SP_FB_CELLBG001 = 2 and
	 * SP_FB_CELLBG065 = 66, filling 2 to 66 next to SP_CGBG02 = 0 and SP_BLACK = 1.
	 */
	public final static int SP_BLACK = 1;
	public final static int SP_FB_CELLBG065 = 66;
	public final static int SP_FB_CELLBG064 = 65;
	public final static int SP_FB_CELLBG063 = 64;
	public final static int SP_FB_CELLBG062 = 63;
	public final static int SP_FB_CELLBG061 = 62;
	public final static int SP_FB_CELLBG060 = 61;
	public final static int SP_FB_CELLBG059 = 60;
	public final static int SP_FB_CELLBG058 = 59;
	public final static int SP_FB_CELLBG057 = 58;
	public final static int SP_FB_CELLBG056 = 57;
	public final static int SP_FB_CELLBG055 = 56;
	public final static int SP_FB_CELLBG054 = 55;
	public final static int SP_FB_CELLBG053 = 54;
	public final static int SP_FB_CELLBG052 = 53;
	public final static int SP_FB_CELLBG051 = 52;
	public final static int SP_FB_CELLBG050 = 51;
	public final static int SP_FB_CELLBG049 = 50;
	public final static int SP_FB_CELLBG048 = 49;
	public final static int SP_FB_CELLBG047 = 48;
	public final static int SP_FB_CELLBG046 = 47;
	public final static int SP_FB_CELLBG045 = 46;
	public final static int SP_FB_CELLBG044 = 45;
	public final static int SP_FB_CELLBG043 = 44;
	public final static int SP_FB_CELLBG042 = 43;
	public final static int SP_FB_CELLBG041 = 42;
	public final static int SP_FB_CELLBG040 = 41;
	public final static int SP_FB_CELLBG039 = 40;
	public final static int SP_FB_CELLBG038 = 39;
	public final static int SP_FB_CELLBG037 = 38;
	public final static int SP_FB_CELLBG036 = 37;
	public final static int SP_FB_CELLBG035 = 36;
	public final static int SP_FB_CELLBG034 = 35;
	public final static int SP_FB_CELLBG033 = 34;
	public final static int SP_FB_CELLBG032 = 33;
	public final static int SP_FB_CELLBG031 = 32;
	public final static int SP_FB_CELLBG030 = 31;
	public final static int SP_FB_CELLBG029 = 30;
	public final static int SP_FB_CELLBG028 = 29;
	public final static int SP_FB_CELLBG027 = 28;
	public final static int SP_FB_CELLBG026 = 27;
	public final static int SP_FB_CELLBG025 = 26;
	public final static int SP_FB_CELLBG024 = 25;
	public final static int SP_FB_CELLBG023 = 24;
	public final static int SP_FB_CELLBG022 = 23;
	public final static int SP_FB_CELLBG021 = 22;
	public final static int SP_FB_CELLBG020 = 21;
	public final static int SP_FB_CELLBG019 = 20;
	public final static int SP_FB_CELLBG018 = 19;
	public final static int SP_FB_CELLBG017 = 18;
	public final static int SP_FB_CELLBG016 = 17;
	public final static int SP_FB_CELLBG015 = 16;
	public final static int SP_FB_CELLBG014 = 15;
	public final static int SP_FB_CELLBG013 = 14;
	public final static int SP_FB_CELLBG012 = 13;
	public final static int SP_FB_CELLBG011 = 12;
	public final static int SP_FB_CELLBG010 = 11;
	public final static int SP_FB_CELLBG009 = 10;
	public final static int SP_FB_CELLBG008 = 9;
	public final static int SP_FB_CELLBG007 = 8;
	public final static int SP_FB_CELLBG006 = 7;
	public final static int SP_FB_CELLBG005 = 6;
	public final static int SP_FB_CELLBG004 = 5;
	public final static int SP_FB_CELLBG003 = 4;
	public final static int SP_FB_CELLBG002 = 3;
	public final static int SP_FB_CELLBG001 = 2;
	public final static int SP_CGBG02 = 0;

	/**
	 * The SP_GF_F_ values run without a gap from 67 to 136, one per field in the listed order, and
	 * end just below GRP_SUNDUK = 137.
	 */
	public final static int SP_GF_F_B003 = 67;
	public final static int SP_GF_F_B004 = 68;
	public final static int SP_GF_F_B005 = 69;
	public final static int SP_GF_F_B006 = 70;
	public final static int SP_GF_F_B007 = 71;
	public final static int SP_GF_F_B008 = 72;
	public final static int SP_GF_F_B009 = 73;
	public final static int SP_GF_F_B010 = 74;
	public final static int SP_GF_F_B011 = 75;
	public final static int SP_GF_F_B012 = 76;
	public final static int SP_GF_F_ILB001 = 77;
	public final static int SP_GF_F_ILB002 = 78;
	public final static int SP_GF_F_ILT001 = 79;
	public final static int SP_GF_F_ILT002 = 80;
	public final static int SP_GF_F_ILT003 = 81;
	public final static int SP_GF_F_ILT004 = 82;
	public final static int SP_GF_F_IRB001 = 83;
	public final static int SP_GF_F_IRB002 = 84;
	public final static int SP_GF_F_IRT001 = 85;
	public final static int SP_GF_F_IRT002 = 86;
	public final static int SP_GF_F_IRT003 = 87;
	public final static int SP_GF_F_IRT004 = 88;
	public final static int SP_GF_F_L003 = 89;
	public final static int SP_GF_F_L004 = 90;
	public final static int SP_GF_F_L005 = 91;
	public final static int SP_GF_F_L006 = 92;
	public final static int SP_GF_F_L007 = 93;
	public final static int SP_GF_F_L008 = 94;
	public final static int SP_GF_F_L009 = 95;
	public final static int SP_GF_F_L010 = 96;
	public final static int SP_GF_F_L011 = 97;
	public final static int SP_GF_F_L012 = 98;
	public final static int SP_GF_F_L013 = 99;
	public final static int SP_GF_F_L014 = 100;
	public final static int SP_GF_F_LB001 = 101;
	public final static int SP_GF_F_LB002 = 102;
	public final static int SP_GF_F_LB003 = 103;
	public final static int SP_GF_F_LB004 = 104;
	public final static int SP_GF_F_LT001 = 105;
	public final static int SP_GF_F_LT002 = 106;
	public final static int SP_GF_F_R003 = 107;
	public final static int SP_GF_F_R004 = 108;
	public final static int SP_GF_F_R005 = 109;
	public final static int SP_GF_F_R006 = 110;
	public final static int SP_GF_F_R007 = 111;
	public final static int SP_GF_F_R008 = 112;
	public final static int SP_GF_F_R009 = 113;
	public final static int SP_GF_F_R010 = 114;
	public final static int SP_GF_F_R011 = 115;
	public final static int SP_GF_F_R012 = 116;
	public final static int SP_GF_F_R013 = 117;
	public final static int SP_GF_F_R014 = 118;
	public final static int SP_GF_F_RB001 = 119;
	public final static int SP_GF_F_RB002 = 120;
	public final static int SP_GF_F_RB003 = 121;
	public final static int SP_GF_F_RB004 = 122;
	public final static int SP_GF_F_RT001 = 123;
	public final static int SP_GF_F_RT002 = 124;
	public final static int SP_GF_F_T003 = 125;
	public final static int SP_GF_F_T004 = 126;
	public final static int SP_GF_F_T005 = 127;
	public final static int SP_GF_F_T006 = 128;
	public final static int SP_GF_F_T007 = 129;
	public final static int SP_GF_F_T008 = 130;
	public final static int SP_GF_F_T009 = 131;
	public final static int SP_GF_F_T010 = 132;
	public final static int SP_GF_F_T011 = 133;
	public final static int SP_GF_F_T012 = 134;
	public final static int SP_GF_F_T013 = 135;
	public final static int SP_GF_F_T014 = 136;
	
	
	/**
	 * Members of one family are not consecutive; for example SP_B11_001..004 are 149, 186, 195 and
	 * 159. The families SP_PRUT_H, SP_B11 and SP_B13 have members _001 to _004, which feed the
	 * four horizontal rows of SP_RODS_DATA. SP_PRUT_V, SP_B12 and SP_B14 have _001 to _003, which
	 * feed the three vertical rows.
	 */
	public final static int SP_GF_ROOT=152;
	public final static int SP_1SUNDUK=138;
			public final static int SP_B11_001=149;
			public final static int SP_B11_002=186;
			public final static int SP_B11_003=195;
			public final static int SP_B11_004=159;
			public final static int SP_B13_001=150;
			public final static int SP_B13_002=187;
			public final static int SP_B13_003=196;
			public final static int SP_B13_004=160;
			public final static int SP_PRUT_H_001=142;
			public final static int SP_PRUT_H_002=179;
			public final static int SP_PRUT_H_003=188;
			public final static int SP_PRUT_H_004=151;
			public final static int SP_B12_001=168;
			public final static int SP_B12_002=204;
			public final static int SP_B12_003=177;
			public final static int SP_PRUT_V_001=161;
			public final static int SP_PRUT_V_002=197;
			public final static int SP_PRUT_V_003=170;
			public final static int SP_B14_001=169;
			public final static int SP_B14_002=205;
			public final static int SP_B14_003=178;

		/**
		 * The B2x families sit at positions 4 and 8 of each rod row, next to B1x at 3 and 7. The
		 * blocks below put B3x at 5 and 9, and B4x at 6 and 10.
		 */
		public final static int SP_B21_001=147;
		public final static int SP_B21_002=184;
		public final static int SP_B21_003=193;
		public final static int SP_B21_004=157;
		public final static int SP_B23_001=148;
		public final static int SP_B23_002=185;
		public final static int SP_B23_003=194;
		public final static int SP_B23_004=158;
		public final static int SP_B22_001=166;
		public final static int SP_B22_002=202;
		public final static int SP_B22_003=175;
		public final static int SP_B24_001=167;
		public final static int SP_B24_002=203;
		public final static int SP_B24_003=176;

		public final static int SP_B31_001=145;
		public final static int SP_B31_002=182;
		public final static int SP_B31_003=191;
		public final static int SP_B31_004=155;
		public final static int SP_B33_001=146;
		public final static int SP_B33_002=183;
		public final static int SP_B33_003=192;
		public final static int SP_B33_004=156;
		public final static int SP_B32_001=164;
		public final static int SP_B32_002=200;
		public final static int SP_B32_003=173;
		public final static int SP_B34_001=165;
		public final static int SP_B34_002=201;
		public final static int SP_B34_003=174;

		public final static int SP_B41_001=143;
		public final static int SP_B41_002=180;
		public final static int SP_B41_003=189;
		public final static int SP_B41_004=153;
		public final static int SP_B43_001=144;
		public final static int SP_B43_002=181;
		public final static int SP_B43_003=190;
		public final static int SP_B43_004=154;
		public final static int SP_B42_001=162;
		public final static int SP_B42_002=198;
		public final static int SP_B42_003=171;
		public final static int SP_B44_001=163;
		public final static int SP_B44_002=199;
		public final static int SP_B44_003=172;


		/**
		 * The coin ids 139 to 141 follow SP_1SUNDUK = 138 directly.
		 */
		public final static int SP_GOLDCOIN001=139;
		public final static int SP_GOLDCOIN002=140;
		public final static int SP_GOLDCOIN003=141;

		/**
		 * These two values are repeated in SP_FLARES, which is what leafProcess actually passes
		 * on.
		 */
		public final static int SP_CHESTFLARE001=206;
		public final static int SP_CHESTFLARE002=207;


		/**
		 * GRP_SUNDUK is passed as the group argument of leafProcessSeffSunduk.
		 */
		public final static int GRP_SUNDUK=137;


    protected final static int LTC=21;
    /**
     * Four equals the number of B ids in each half of a rod row; for example, 168, 166, 164 and
     * 162 sit at positions 3 to 6 of the first row.
     */
    protected final static int DISKS_MAXNUM = 4;
    protected static float DISKS_STRIDE=9;

	public final static int UID_SP_GF_ROOT=4000;
	public final static int UID_SP_CGBG02=1002;


	// one row per rod, handed to initRods
	private final static int[][] SP_RODS_DATA=
		{
			{12,57,161,168,166,164,162,169,167,165,163},
			{13,58,197,204,202,200,198,205,203,201,199},
			{14,59,170,177,175,173,171,178,176,174,172},
			{20,24,142,149,147,145,143,150,148,146,144},
			{29,33,179,186,184,182,180,187,185,183,181},
			{38,42,188,195,193,191,189,196,194,192,190},
			{47,51,151,159,157,155,153,160,158,156,154}
		};



	/**
	 * This array holds the same numbers as SP_CHESTFLARE001 and SP_CHESTFLARE002, and its order,
	 * 206 then 207, is the order handed to leafProcessSeffSunduk.
	 */
	private final int[] SP_FLARES=new int[]{206,207};

    /**
     * The per-call work is delegated to the inherited leafProcessSeffSunduk, together with the
     * elapsed time.
     */
    @Override
	protected void leafProcess(float delta){
		leafProcessSeffSunduk(delta,SP_FLARES,GRP_SUNDUK);
	}


	/**
	 * Each rod row has eleven entries. Two cell numbers come first, and they match SP_FB_CELLBG
	 * values: 12 and 57 are SP_FB_CELLBG011 and SP_FB_CELLBG056. Next comes a PRUT id, then four B
	 * ids from one family, then four from its partner family. For example, row one is 161 =
	 * SP_PRUT_V_001, then 168, 166, 164, 162 = SP_B12/22/32/42_001, then 169, 167, 165, 163 =
	 * SP_B14/24/34/44_001. The two cells differ by 45 in vertical rows and by 4 in horizontal
	 * rows, such as 20 and 24.
	 */
	@Override
	public void onRestartGame(){
		initRods(SP_RODS_DATA);
	}


    /**
     * Returns false for every event, so no touch is acted on in this class.
     */
    @Override
	public boolean handle(InputQueue.TouchEvent e){
		return false;
	}


}
