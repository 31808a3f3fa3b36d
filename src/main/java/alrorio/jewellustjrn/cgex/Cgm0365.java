/*
 * Feeds fixed data into the inherited initAnkh: a table of cell and level pairs, five id lists of
 * eight entries each, and three single ids for the ankh gem, the yellow flare and the ankh
 * background. The long block of public constants gives a fixed number to each named SP_ item, plus
 * two UID_ values in a separate range. The private arrays group those ids so init can pass each
 * group as one argument. init calls the parent's init first and then initAnkh, so the inherited
 * setup has run before these tables are handed over.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm0365 extends CgedAnkh {
	
	private static final int CELLC = 40;

	/**
	 * Ids 0 to 129 run in declaration order: CGBG03 is 0 and the 72 FB_CELLBG entries take 1 to
	 * 72. The GF_F groups follow, with the B, corner, L, LB/LT, R, RB/RT and T entries filling 73
	 * to 128, and GF_ROOT ends the run at 129.
	 */
	public static final int SP_CGBG03=0;
	public static final int SP_FB_CELLBG001=1;
	public static final int SP_FB_CELLBG002=2;
	public static final int SP_FB_CELLBG003=3;
	public static final int SP_FB_CELLBG004=4;
	public static final int SP_FB_CELLBG005=5;
	public static final int SP_FB_CELLBG006=6;
	public static final int SP_FB_CELLBG007=7;
	public static final int SP_FB_CELLBG008=8;
	public static final int SP_FB_CELLBG009=9;
	public static final int SP_FB_CELLBG010=10;
	public static final int SP_FB_CELLBG011=11;
	public static final int SP_FB_CELLBG012=12;
	public static final int SP_FB_CELLBG013=13;
	public static final int SP_FB_CELLBG014=14;
	public static final int SP_FB_CELLBG015=15;
	public static final int SP_FB_CELLBG016=16;
	public static final int SP_FB_CELLBG017=17;
	public static final int SP_FB_CELLBG018=18;
	public static final int SP_FB_CELLBG019=19;
	public static final int SP_FB_CELLBG020=20;
	public static final int SP_FB_CELLBG021=21;
	public static final int SP_FB_CELLBG022=22;
	public static final int SP_FB_CELLBG023=23;
	public static final int SP_FB_CELLBG024=24;
	public static final int SP_FB_CELLBG025=25;
	public static final int SP_FB_CELLBG026=26;
	public static final int SP_FB_CELLBG027=27;
	public static final int SP_FB_CELLBG028=28;
	public static final int SP_FB_CELLBG029=29;
	public static final int SP_FB_CELLBG030=30;
	public static final int SP_FB_CELLBG031=31;
	public static final int SP_FB_CELLBG032=32;
	public static final int SP_FB_CELLBG033=33;
	public static final int SP_FB_CELLBG034=34;
	public static final int SP_FB_CELLBG035=35;
	public static final int SP_FB_CELLBG036=36;
	public static final int SP_FB_CELLBG037=37;
	public static final int SP_FB_CELLBG038=38;
	public static final int SP_FB_CELLBG039=39;
	public static final int SP_FB_CELLBG040=40;
	public static final int SP_FB_CELLBG041=41;
	public static final int SP_FB_CELLBG042=42;
	public static final int SP_FB_CELLBG043=43;
	public static final int SP_FB_CELLBG044=44;
	public static final int SP_FB_CELLBG045=45;
	public static final int SP_FB_CELLBG046=46;
	public static final int SP_FB_CELLBG047=47;
	public static final int SP_FB_CELLBG048=48;
	public static final int SP_FB_CELLBG049=49;
	public static final int SP_FB_CELLBG050=50;
	public static final int SP_FB_CELLBG051=51;
	public static final int SP_FB_CELLBG052=52;
	public static final int SP_FB_CELLBG053=53;
	public static final int SP_FB_CELLBG054=54;
	public static final int SP_FB_CELLBG055=55;
	public static final int SP_FB_CELLBG056=56;
	public static final int SP_FB_CELLBG057=57;
	public static final int SP_FB_CELLBG058=58;
	public static final int SP_FB_CELLBG059=59;
	public static final int SP_FB_CELLBG060=60;
	public static final int SP_FB_CELLBG061=61;
	public static final int SP_FB_CELLBG062=62;
	public static final int SP_FB_CELLBG063=63;
	public static final int SP_FB_CELLBG064=64;
	public static final int SP_FB_CELLBG065=65;
	public static final int SP_FB_CELLBG066=66;
	public static final int SP_FB_CELLBG067=67;
	public static final int SP_FB_CELLBG068=68;
	public static final int SP_FB_CELLBG069=69;
	public static final int SP_FB_CELLBG070=70;
	public static final int SP_FB_CELLBG071=71;
	public static final int SP_FB_CELLBG072=72;
	public static final int SP_GF_F_B003=73;
	public static final int SP_GF_F_B004=74;
	public static final int SP_GF_F_B005=75;
	public static final int SP_GF_F_B006=76;
	public static final int SP_GF_F_B007=77;
	public static final int SP_GF_F_B008=78;
	public static final int SP_GF_F_B009=79;
	public static final int SP_GF_F_B010=80;
	public static final int SP_GF_F_B011=81;
	public static final int SP_GF_F_B012=82;
	public static final int SP_GF_F_B013=83;
	public static final int SP_GF_F_B014=84;
	public static final int SP_GF_F_ILB001=85;
	public static final int SP_GF_F_ILT001=86;
	public static final int SP_GF_F_IRB001=87;
	public static final int SP_GF_F_IRT001=88;
	public static final int SP_GF_F_L003=89;
	public static final int SP_GF_F_L004=90;
	public static final int SP_GF_F_L005=91;
	public static final int SP_GF_F_L006=92;
	public static final int SP_GF_F_L007=93;
	public static final int SP_GF_F_L008=94;
	public static final int SP_GF_F_L009=95;
	public static final int SP_GF_F_L010=96;
	public static final int SP_GF_F_L011=97;
	public static final int SP_GF_F_L012=98;
	public static final int SP_GF_F_L013=99;
	public static final int SP_GF_F_L014=100;
	public static final int SP_GF_F_LB001=101;
	public static final int SP_GF_F_LT001=102;
	public static final int SP_GF_F_R003=103;
	public static final int SP_GF_F_R004=104;
	public static final int SP_GF_F_R005=105;
	public static final int SP_GF_F_R006=106;
	public static final int SP_GF_F_R007=107;
	public static final int SP_GF_F_R008=108;
	public static final int SP_GF_F_R009=109;
	public static final int SP_GF_F_R010=110;
	public static final int SP_GF_F_R011=111;
	public static final int SP_GF_F_R012=112;
	public static final int SP_GF_F_R013=113;
	public static final int SP_GF_F_R014=114;
	public static final int SP_GF_F_RB001=115;
	public static final int SP_GF_F_RT001=116;
	public static final int SP_GF_F_T003=117;
	public static final int SP_GF_F_T004=118;
	public static final int SP_GF_F_T005=119;
	public static final int SP_GF_F_T006=120;
	public static final int SP_GF_F_T007=121;
	public static final int SP_GF_F_T008=122;
	public static final int SP_GF_F_T009=123;
	public static final int SP_GF_F_T010=124;
	public static final int SP_GF_F_T011=125;
	public static final int SP_GF_F_T012=126;
	public static final int SP_GF_F_T013=127;
	public static final int SP_GF_F_T014=128;
	public static final int SP_GF_ROOT=129;
	/**
	 * From here the values no longer follow declaration order. ANKH_BG is 130, ALKHLP 131–138,
	 * ABG_CELL 139–150, BG_GVOZD 151–162, GEAR_S 163–170, GEAR_B 171–178, RAIL 179–186, GEM_ANKH
	 * 187, LK 188–195 and FLARE_YELLOW 196. When adding an id, read the numbers, not the position.
	 * The highest in use is 196, and no two SP_ constants share a value.
	 */
	public static final int 	SP_ALKHLP01=131;
	public static final int 	SP_ALKHLP02=132;
	public static final int 	SP_ALKHLP03=133;
	public static final int 	SP_ALKHLP04=134;
	public static final int 	SP_ALKHLP05=135;
	public static final int 	SP_ALKHLP06=136;
	public static final int 	SP_ALKHLP07=137;
	public static final int 	SP_ALKHLP08=138;
	public static final int 	SP_ANKH_BG=130;
	public static final int 	SP_BG_GVOZD001=151;
	public static final int 	SP_BG_GVOZD002=152;
	public static final int 	SP_BG_GVOZD003=153;
	public static final int 	SP_BG_GVOZD004=154;
	public static final int 	SP_BG_GVOZD005=155;
	public static final int 	SP_BG_GVOZD006=156;
	public static final int 	SP_BG_GVOZD007=157;
	public static final int 	SP_BG_GVOZD008=158;
	public static final int 	SP_BG_GVOZD009=159;
	public static final int 	SP_BG_GVOZD010=160;
	public static final int 	SP_BG_GVOZD011=161;
	public static final int 	SP_BG_GVOZD012=162;


	public static final int 	SP_ABG_CELL001=139;
	public static final int 	SP_ABG_CELL002=140;
	public static final int 	SP_ABG_CELL003=141;
	public static final int 	SP_ABG_CELL004=142;
	public static final int 	SP_ABG_CELL005=143;
	public static final int 	SP_ABG_CELL006=144;
	public static final int 	SP_ABG_CELL007=145;
	public static final int 	SP_ABG_CELL008=146;
	public static final int 	SP_ABG_CELL009=147;
	public static final int 	SP_ABG_CELL010=148;
	public static final int 	SP_ABG_CELL011=149;
	public static final int 	SP_ABG_CELL012=150;
	public static final int 	SP_GEAR_S001=163;
	public static final int 	SP_GEAR_S002=164;
	public static final int 	SP_GEAR_S003=165;
	public static final int 	SP_GEAR_S004=166;
	public static final int 	SP_GEAR_S005=167;
	public static final int 	SP_GEAR_S006=168;
	public static final int 	SP_GEAR_S007=169;
	public static final int 	SP_GEAR_S008=170;
	public static final int 	SP_GEAR_B01=171;
	public static final int 	SP_GEAR_B02=172;
	public static final int 	SP_GEAR_B03=173;
	public static final int 	SP_GEAR_B04=174;
	public static final int 	SP_GEAR_B05=175;
	public static final int 	SP_GEAR_B06=176;
	public static final int 	SP_GEAR_B07=177;
	public static final int 	SP_GEAR_B08=178;

	public static final int 	SP_RAIL01=179;
	public static final int 	SP_RAIL02=180;
	public static final int 	SP_RAIL03=181;
	public static final int 	SP_RAIL04=182;
	public static final int 	SP_RAIL05=183;
	public static final int 	SP_RAIL06=184;
	public static final int 	SP_RAIL07=185;
	public static final int 	SP_RAIL08=186;
	
	public static final int SP_GEM_ANKH=187;
	public static final int SP_FLARE_YELLOW=196;
	
	
	public static final int 	SP_LK01=188;
	public static final int 	SP_LK02=189;
	public static final int 	SP_LK03=190;
	public static final int 	SP_LK04=191;
	public static final int 	SP_LK05=192;
	public static final int 	SP_LK06=193;
	public static final int 	SP_LK07=194;
	public static final int 	SP_LK08=195;

	/**
	 * UID_ values lie outside the 0–196 range used by the SP_ ids, so the two kinds of number
	 * cannot be told apart by value alone; keep them in their own constants.
	 */
	public static final int UID_SP_CGBG03 = 1002;
	public static final int UID_SP_GF_ROOT = 4000;

	/**
	 * Small-gear ids 163–170, in suffix order 001 to 008; init passes this list as the fifth
	 * argument, right after the big gears.
	 */
	private static final int[] SPA_GEARS_SMALL = new int[]{
		SP_GEAR_S001,
		SP_GEAR_S002,
		SP_GEAR_S003,
		SP_GEAR_S004,
		SP_GEAR_S005,
		SP_GEAR_S006,
		SP_GEAR_S007,
		SP_GEAR_S008
	};
	
	/**
	 * Big-gear ids 171–178, in suffix order; init passes this list as the fourth argument.
	 */
	private static final int[] SPA_GEARS_BIG = new int[]{
		SP_GEAR_B01,
		SP_GEAR_B02,
		SP_GEAR_B03,
		SP_GEAR_B04,
		SP_GEAR_B05,
		SP_GEAR_B06,
		SP_GEAR_B07,
		SP_GEAR_B08
	};
	/**
	 * Rail ids 179–186, in suffix order; init passes this list as the third argument.
	 */
	private static final int[] SPA_RAILS=new int[]{
		SP_RAIL01,
		SP_RAIL02,
		SP_RAIL03,
		SP_RAIL04,
		SP_RAIL05,
		SP_RAIL06,
		SP_RAIL07,
		SP_RAIL08		
			
	};
	/**
	 * Lock ids 188–195, in suffix order; init passes this list as the second argument, right after
	 * the cell table.
	 */
	private static final int[] SPA_LOCKS=new int[]{
		SP_LK01,
		SP_LK02,
		SP_LK03,
		SP_LK04,
		SP_LK05,
		SP_LK06,
		SP_LK07,
		SP_LK08		
	};
	
	/**
	 * ALKHLP ids 131–138, in suffix order; init passes this list as the sixth argument, the last
	 * of the arrays.
	 */
	private static final int[] SPA_LOCKPOS_HELPERS=new int[]{
		SP_ALKHLP01,
		SP_ALKHLP02,
		SP_ALKHLP03,
		SP_ALKHLP04,
		SP_ALKHLP05,
		SP_ALKHLP06,
		SP_ALKHLP07,
		SP_ALKHLP08
	};
	
	/**
	 * Twelve pairs make 24 ints, and pair k sits at elements 2k and 2k+1, so pair 3 is cell 58 at
	 * level 2. Levels never go down and cover 0 to 7 with no gap: eight distinct levels, the same
	 * count as the entries in each eight-id list. The trailing comma adds no element.
	 */
	private static final int[] CELLS_LINKS=new int[]{  // pairs: {cell#, level}
			42,0,  51,1,  59,1,  58,2,  57,3,  47,3,  38,4, 
			29,5, 21,5, 22,6, 23,7, 33,7,
	};


	/**
	 * Runs the parent's init before initAnkh, so everything the parent sets up already exists when
	 * the tables arrive.
	 */
	@Override
	public void init(){
		super.init();
		// Arguments are matched by position only, and six of them are int arrays and three are
		// ints. Swapping two lists, or two of the three single ids, still compiles but hands
		// initAnkh the wrong ids.
		initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS,SPA_GEARS_BIG,SPA_GEARS_SMALL,SPA_LOCKPOS_HELPERS, SP_GEM_ANKH,SP_FLARE_YELLOW, SP_ANKH_BG);
	}


}
