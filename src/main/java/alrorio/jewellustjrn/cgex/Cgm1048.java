/*
 * Declares the sprite index table and the chain layout for one goal type built on CgedChains.
 * Sprite indices run from 0 to 159 without gaps, in the order the constants are declared. The UID
 * constants use a separate numbering. The only behaviour is leafReset, which passes the medal
 * sprite and the per-sector table of cells and chain sprites to the inherited setChains, so the
 * table and the index constants must stay in step.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1048 extends CgedChains {

  /**
   * Fills index 1, between the background at 0 and the first cell background at 2, so the index
   * range has no gap.
   */
  public final static int SP_MED_BG = 1;

  /**
   * This is a UID, not a sprite index: the background's index is 0 while this key is 1002, the
   * same value Cgm1057 uses for UID_SP_CGBG01.
   */
  public final static int UID_SP_CGBG03 = 1002;

	/* Sprites in CGED */
  public static final int SP_CGBG03 = 0;

  /**
   * Cell backgrounds take indices 2 to 59, 58 in all, and each index is its name number plus one,
   * for example CELLBG001 is 2 and CELLBG058 is 59.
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

  /**
   * Frame pieces take indices 60 to 137, declared in alphabetical order of their names; adding or
   * removing one would shift every later index, including the chain sprites and SP_MEDAL used by
   * the table below.
   */
  public static final int SP_GF_F_B003 = 60;
  public static final int SP_GF_F_B004 = 61;
  public static final int SP_GF_F_B005 = 62;
  public static final int SP_GF_F_B006 = 63;
  public static final int SP_GF_F_B007 = 64;
  public static final int SP_GF_F_B008 = 65;
  public static final int SP_GF_F_B009 = 66;
  public static final int SP_GF_F_B010 = 67;
  public static final int SP_GF_F_B011 = 68;
  public static final int SP_GF_F_B012 = 69;
  public static final int SP_GF_F_B013 = 70;
  public static final int SP_GF_F_ILB001 = 71;
  public static final int SP_GF_F_ILT001 = 72;
  public static final int SP_GF_F_ILT002 = 73;
  public static final int SP_GF_F_ILT003 = 74;
  public static final int SP_GF_F_ILT004 = 75;
  public static final int SP_GF_F_ILT005 = 76;
  public static final int SP_GF_F_IRB001 = 77;
  public static final int SP_GF_F_IRB002 = 78;
  public static final int SP_GF_F_IRB003 = 79;
  public static final int SP_GF_F_IRB004 = 80;
  public static final int SP_GF_F_IRT001 = 81;
  public static final int SP_GF_F_IRT002 = 82;
  public static final int SP_GF_F_L003 = 83;
  public static final int SP_GF_F_L004 = 84;
  public static final int SP_GF_F_L005 = 85;
  public static final int SP_GF_F_L006 = 86;
  public static final int SP_GF_F_L007 = 87;
  public static final int SP_GF_F_L008 = 88;
  public static final int SP_GF_F_L009 = 89;
  public static final int SP_GF_F_L010 = 90;
  public static final int SP_GF_F_L011 = 91;
  public static final int SP_GF_F_L012 = 92;
  public static final int SP_GF_F_L013 = 93;
  public static final int SP_GF_F_L014 = 94;
  public static final int SP_GF_F_L015 = 95;
  public static final int SP_GF_F_L016 = 96;
  public static final int SP_GF_F_LB001 = 97;
  public static final int SP_GF_F_LB002 = 98;
  public static final int SP_GF_F_LT001 = 99;
  public static final int SP_GF_F_LT002 = 100;
  public static final int SP_GF_F_LT003 = 101;
  public static final int SP_GF_F_LT004 = 102;
  public static final int SP_GF_F_R003 = 103;
  public static final int SP_GF_F_R004 = 104;
  public static final int SP_GF_F_R005 = 105;
  public static final int SP_GF_F_R006 = 106;
  public static final int SP_GF_F_R007 = 107;
  public static final int SP_GF_F_R008 = 108;
  public static final int SP_GF_F_R009 = 109;
  public static final int SP_GF_F_R010 = 110;
  public static final int SP_GF_F_R011 = 111;
  public static final int SP_GF_F_R012 = 112;
  public static final int SP_GF_F_R013 = 113;
  public static final int SP_GF_F_R014 = 114;
  public static final int SP_GF_F_R015 = 115;
  public static final int SP_GF_F_R016 = 116;
  public static final int SP_GF_F_R017 = 117;
  public static final int SP_GF_F_R018 = 118;
  public static final int SP_GF_F_RB001 = 119;
  public static final int SP_GF_F_RB002 = 120;
  public static final int SP_GF_F_RB003 = 121;
  public static final int SP_GF_F_RB004 = 122;
  public static final int SP_GF_F_RB005 = 123;
  public static final int SP_GF_F_RT001 = 124;
  public static final int SP_GF_F_T003 = 125;
  public static final int SP_GF_F_T004 = 126;
  public static final int SP_GF_F_T005 = 127;
  public static final int SP_GF_F_T006 = 128;
  public static final int SP_GF_F_T007 = 129;
  public static final int SP_GF_F_T008 = 130;
  public static final int SP_GF_F_T009 = 131;
  public static final int SP_GF_F_T010 = 132;
  public static final int SP_GF_F_T011 = 133;
  public static final int SP_GF_F_T012 = 134;
  public static final int SP_GF_F_T013 = 135;
  public static final int SP_GF_F_T014 = 136;
  public static final int SP_GF_F_T015 = 137;

  /**
   * Root and root-bias sprites sit at 138 and 139; their UID keys are 4000 and 4001 further down.
   */
  public static final int SP_GF_ROOT = 138;
  public static final int SP_GF_ROOTBIAS = 139;
  /**
   * Chain sprites take indices 140 to 157, 18 in all, and are not in the numeric order of their
   * names: SP_CHAIN_002 is 140 but SP_CHAIN_001 is 142. Each of the 18 appears exactly once in
   * CHAINS_PER_SECTOR, and the tens digit of each name equals the index of the sector row that
   * lists it.
   */
  public static final int SP_CHAIN_002 = 140;
  public static final int SP_CHAIN_003 = 141;
  public static final int SP_CHAIN_001 = 142;
  public static final int SP_CHAIN_011 = 143;
  public static final int SP_CHAIN_012 = 144;
  public static final int SP_CHAIN_022 = 145;
  public static final int SP_CHAIN_023 = 146;
  public static final int SP_CHAIN_021 = 147;
  public static final int SP_CHAIN_031 = 148;
  public static final int SP_CHAIN_032 = 149;
  public static final int SP_CHAIN_042 = 150;
  public static final int SP_CHAIN_043 = 151;
  public static final int SP_CHAIN_041 = 152;
  public static final int SP_CHAIN_063 = 153;
  public static final int SP_CHAIN_062 = 154;
  public static final int SP_CHAIN_061 = 155;
  public static final int SP_CHAIN_071 = 156;
  public static final int SP_CHAIN_072 = 157;
  public static final int SP_MED_ROOT_INVIS = 158;
  /**
   * This is the highest index, 159, and leafReset passes it as the first argument of setChains.
   */
  public static final int SP_MEDAL = 159;

  private final static int RS = 9;
  private final static int CENTRAL_CELL = 23;
  /**
   * These UID keys have the same values that Cgm1057 and Cgm1059 declare for their root sprites
   * (4000) and that Cgm1059 declares for root bias (4001).
   */
  public final static int UID_SP_GF_ROOT = 4000;
  public final static int UID_SP_GF_ROOTBIAS = 4001;

  /**
   * Eight rows, one per sector in order 0 to 7; each row is a flat list where even positions hold
   * a cell number and the following odd position holds the chain sprite for that cell. Sectors 0,
   * 2, 4 and 6 attach all three of their chains to a single cell, for example sector 2 puts
   * indices 147, 145 and 146 on cell 25. Sectors 1, 3 and 7 put one chain on each of two cells,
   * for example sector 1 gives cell 6 index 143 and cell 16 index 144. Row 5 is null and lists no
   * chains.
   */
  private final static int[][] CHAINS_PER_SECTOR = {
	  // Per sector: pairs of a cell and its chain sprite; null for a sector without chains
	  {
	    5, SP_CHAIN_002,
	    5, SP_CHAIN_001,
	    5, SP_CHAIN_003,
	  }, {
	    6, SP_CHAIN_011,
	    16, SP_CHAIN_012,
	  }, {
	    25, SP_CHAIN_021,
	    25, SP_CHAIN_022,
	    25, SP_CHAIN_023,
	  }, {
	    34, SP_CHAIN_031,
	    42, SP_CHAIN_032,
	  }, {
	    41, SP_CHAIN_041,
	    41, SP_CHAIN_042,
	    41, SP_CHAIN_043,
	  },
	  null,
	  {
	    21, SP_CHAIN_061,
	    21, SP_CHAIN_062,
	    21, SP_CHAIN_063,
	  }, {
	    12, SP_CHAIN_071,
	    4, SP_CHAIN_072,
	  }
  };

  @Override
  public void leafReset() {
    // The table is handed over as it stands on every reset, so each row must keep an even length
    // to remain a list of cell and sprite pairs.
    setChains(SP_MEDAL, CHAINS_PER_SECTOR);
  }

}
