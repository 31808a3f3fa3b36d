/*
 * Declares the sprite indices and the slot tables for an ankh-style goal built on CgedAnkh. Sprite
 * indices run from 0 to 210 without gaps in declaration order. The private arrays regroup some of
 * them into eight link slots. init first runs the inherited init and then hands all these arrays,
 * plus the gem, flare and ankh background indices, to initAnkh; restarting the game does nothing
 * extra.
 */
package alrorio.jewellustjrn.cgex;

public class Cgm1057 extends CgedAnkh {

  /* Sprites */
  public static final int SP_CGBG01 = 0;
  /**
   * Cell backgrounds take indices 1 to 62, and each equals its name number, for example CELLBG062
   * is 62.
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
  /**
   * Frame pieces take indices 63 to 153, declared in alphabetical order of their names; every
   * later index, up to SP_FLARE_YELLOW at 210, depends on this count.
   */
  public static final int SP_GF_F_B003 = 63;
  public static final int SP_GF_F_B004 = 64;
  public static final int SP_GF_F_B005 = 65;
  public static final int SP_GF_F_B006 = 66;
  public static final int SP_GF_F_B007 = 67;
  public static final int SP_GF_F_B008 = 68;
  public static final int SP_GF_F_B009 = 69;
  public static final int SP_GF_F_B010 = 70;
  public static final int SP_GF_F_B011 = 71;
  public static final int SP_GF_F_B012 = 72;
  public static final int SP_GF_F_B013 = 73;
  public static final int SP_GF_F_B014 = 74;
  public static final int SP_GF_F_B015 = 75;
  public static final int SP_GF_F_B016 = 76;
  public static final int SP_GF_F_B017 = 77;
  public static final int SP_GF_F_B018 = 78;
  public static final int SP_GF_F_B019 = 79;
  public static final int SP_GF_F_B020 = 80;
  public static final int SP_GF_F_B021 = 81;
  public static final int SP_GF_F_B022 = 82;
  public static final int SP_GF_F_ILB001 = 83;
  public static final int SP_GF_F_ILB002 = 84;
  public static final int SP_GF_F_ILB003 = 85;
  public static final int SP_GF_F_ILB004 = 86;
  public static final int SP_GF_F_ILT001 = 87;
  public static final int SP_GF_F_ILT002 = 88;
  public static final int SP_GF_F_ILT003 = 89;
  public static final int SP_GF_F_IRB001 = 90;
  public static final int SP_GF_F_IRB002 = 91;
  public static final int SP_GF_F_IRB003 = 92;
  public static final int SP_GF_F_IRB004 = 93;
  public static final int SP_GF_F_IRT001 = 94;
  public static final int SP_GF_F_IRT002 = 95;
  public static final int SP_GF_F_IRT003 = 96;
  public static final int SP_GF_F_L003 = 97;
  public static final int SP_GF_F_L004 = 98;
  public static final int SP_GF_F_L005 = 99;
  public static final int SP_GF_F_L006 = 100;
  public static final int SP_GF_F_L007 = 101;
  public static final int SP_GF_F_L008 = 102;
  public static final int SP_GF_F_L009 = 103;
  public static final int SP_GF_F_L010 = 104;
  public static final int SP_GF_F_L011 = 105;
  public static final int SP_GF_F_L012 = 106;
  public static final int SP_GF_F_L013 = 107;
  public static final int SP_GF_F_L014 = 108;
  public static final int SP_GF_F_LB001 = 109;
  public static final int SP_GF_F_LB002 = 110;
  public static final int SP_GF_F_LB003 = 111;
  public static final int SP_GF_F_LT001 = 112;
  public static final int SP_GF_F_LT002 = 113;
  public static final int SP_GF_F_LT003 = 114;
  public static final int SP_GF_F_LT004 = 115;
  public static final int SP_GF_F_R003 = 116;
  public static final int SP_GF_F_R004 = 117;
  public static final int SP_GF_F_R005 = 118;
  public static final int SP_GF_F_R006 = 119;
  public static final int SP_GF_F_R007 = 120;
  public static final int SP_GF_F_R008 = 121;
  public static final int SP_GF_F_R009 = 122;
  public static final int SP_GF_F_R010 = 123;
  public static final int SP_GF_F_R011 = 124;
  public static final int SP_GF_F_R012 = 125;
  public static final int SP_GF_F_R013 = 126;
  public static final int SP_GF_F_R014 = 127;
  public static final int SP_GF_F_RB001 = 128;
  public static final int SP_GF_F_RB002 = 129;
  public static final int SP_GF_F_RB003 = 130;
  public static final int SP_GF_F_RT001 = 131;
  public static final int SP_GF_F_RT002 = 132;
  public static final int SP_GF_F_RT003 = 133;
  public static final int SP_GF_F_RT004 = 134;
  public static final int SP_GF_F_T003 = 135;
  public static final int SP_GF_F_T004 = 136;
  public static final int SP_GF_F_T005 = 137;
  public static final int SP_GF_F_T006 = 138;
  public static final int SP_GF_F_T007 = 139;
  public static final int SP_GF_F_T008 = 140;
  public static final int SP_GF_F_T009 = 141;
  public static final int SP_GF_F_T010 = 142;
  public static final int SP_GF_F_T011 = 143;
  public static final int SP_GF_F_T012 = 144;
  public static final int SP_GF_F_T013 = 145;
  public static final int SP_GF_F_T014 = 146;
  public static final int SP_GF_F_T015 = 147;
  public static final int SP_GF_F_T016 = 148;
  public static final int SP_GF_F_T017 = 149;
  public static final int SP_GF_F_T018 = 150;
  public static final int SP_GF_F_T019 = 151;
  public static final int SP_GF_F_T020 = 152;
  public static final int SP_GF_F_T021 = 153;
  /**
   * Spider, root and ankh background sit at 154, 155 and 156; the ankh background index is the
   * last argument passed to initAnkh.
   */
  public static final int SP_SPIDER_SRC1 = 154;
  public static final int SP_GF_ROOT = 155;
  public static final int SP_ANKH_BG = 156;

  /**
   * Eight lock-position helpers take indices 157 to 164, one per link slot, and
   * SPA_LOCKPOS_HELPERS lists them in slot order 0 to 7.
   */
  public static final int SP_ALKHLP01 = 157;
  public static final int SP_ALKHLP02 = 158;
  public static final int SP_ALKHLP03 = 159;
  public static final int SP_ALKHLP04 = 160;
  public static final int SP_ALKHLP05 = 161;
  public static final int SP_ALKHLP06 = 162;
  public static final int SP_ALKHLP07 = 163;
  public static final int SP_ALKHLP08 = 164;
  /**
   * Eight cell sprites take indices 165 to 172, and their name numbers skip 002, 005, 008 and 011,
   * so a name number cannot be turned into an index by arithmetic.
   */
  public static final int SP_ABG_CELL001 = 165;
  public static final int SP_ABG_CELL003 = 166;
  public static final int SP_ABG_CELL004 = 167;
  public static final int SP_ABG_CELL006 = 168;
  public static final int SP_ABG_CELL007 = 169;
  public static final int SP_ABG_CELL009 = 170;
  public static final int SP_ABG_CELL010 = 171;
  public static final int SP_ABG_CELL012 = 172;
  /**
   * Twelve sprites take indices 173 to 184, numbered 001 to 012, so each index is its name number
   * plus 172.
   */
  public static final int SP_BG_GVOZD001 = 173;
  public static final int SP_BG_GVOZD002 = 174;
  public static final int SP_BG_GVOZD003 = 175;
  public static final int SP_BG_GVOZD004 = 176;
  public static final int SP_BG_GVOZD005 = 177;
  public static final int SP_BG_GVOZD006 = 178;
  public static final int SP_BG_GVOZD007 = 179;
  public static final int SP_BG_GVOZD008 = 180;
  public static final int SP_BG_GVOZD009 = 181;
  public static final int SP_BG_GVOZD010 = 182;
  public static final int SP_BG_GVOZD011 = 183;
  public static final int SP_BG_GVOZD012 = 184;

  /**
   * Small gears take indices 185 to 192 and big gears 193 to 200; odd-numbered big gears go into
   * SPA_GEARS_SMALL and even-numbered ones into SPA_GEARS_BIG.
   */
  public static final int SP_GEAR_S001 = 185;
  public static final int SP_GEAR_S002 = 186;
  public static final int SP_GEAR_S003 = 187;
  public static final int SP_GEAR_S004 = 188;
  public static final int SP_GEAR_S005 = 189;
  public static final int SP_GEAR_S006 = 190;
  public static final int SP_GEAR_S007 = 191;
  public static final int SP_GEAR_S008 = 192;
  public static final int SP_GEAR_B01 = 193;
  public static final int SP_GEAR_B02 = 194;
  public static final int SP_GEAR_B03 = 195;
  public static final int SP_GEAR_B04 = 196;
  public static final int SP_GEAR_B05 = 197;
  public static final int SP_GEAR_B06 = 198;
  public static final int SP_GEAR_B07 = 199;
  public static final int SP_GEAR_B08 = 200;
  /**
   * Only even-numbered rails (201 to 204) and locks (206 to 209) exist, matching the odd slots
   * where SPA_RAILS and SPA_LOCKS hold a sprite.
   */
  public static final int SP_RAIL02 = 201;
  public static final int SP_RAIL04 = 202;
  public static final int SP_RAIL06 = 203;
  public static final int SP_RAIL08 = 204;
  /**
   * The gem at 205 and the flare at 210 are passed to initAnkh as single indices, not through the
   * slot arrays.
   */
  public static final int SP_GEM_ANKH = 205;
  public static final int SP_LK02 = 206;
  public static final int SP_LK04 = 207;
  public static final int SP_LK06 = 208;
  public static final int SP_LK08 = 209;
  public static final int SP_FLARE_YELLOW = 210;

  private final static int CELLC = 58, TUT_HINT_ID = 6;

  /**
   * These are UID keys, a separate numbering from the indices above; 1002 and 4000 repeat the
   * values Cgm1048 uses for its background and root UIDs.
   */
  public final static int UID_SP_CGBG01 = 1002;
  public final static int UID_SP_GF_ROOT = 4000;
  public final static int UID_SP_SPIDER_SRC1 = 3080;

  /**
   * Twelve entries in four groups of three, each group being two small gears followed by one
   * odd-numbered big gear; the count equals the twelve pairs in CELLS_LINKS.
   */
  private final static int[] SPA_GEARS_SMALL = new int[] {
    SP_GEAR_S001, SP_GEAR_S002, SP_GEAR_B01,
    SP_GEAR_S003, SP_GEAR_S004, SP_GEAR_B03,
    SP_GEAR_S005, SP_GEAR_S006, SP_GEAR_B05,
    SP_GEAR_S007, SP_GEAR_S008, SP_GEAR_B07
  };

  /**
   * Each of these arrays has eight positions, one per link slot 0 to 7. For big gears, rails and
   * locks, only slots 1, 3, 5 and 7 hold a sprite, and slots 0, 2, 4 and 6 hold -1 instead; the
   * helpers array fills all eight. CELLS_LINKS holds twelve cell and slot pairs. Every slot 0 to 7
   * appears, the odd slots twice and the even slots once. For example, cells 69 and 77 both map to
   * slot 1, and cell 60 alone maps to slot 0.
   */
  private final static int[]
    SPA_GEARS_BIG = new int[] {-1, SP_GEAR_B02, -1, SP_GEAR_B04, -1, SP_GEAR_B06, -1, SP_GEAR_B08},
    SPA_RAILS = new int[] {-1, SP_RAIL02, -1, SP_RAIL04, -1, SP_RAIL06, -1, SP_RAIL08},
    SPA_LOCKS = new int[] {-1, SP_LK02, -1, SP_LK04, -1, SP_LK06, -1, SP_LK08},
    SPA_LOCKPOS_HELPERS = new int[] {SP_ALKHLP01, SP_ALKHLP02, SP_ALKHLP03, SP_ALKHLP04, SP_ALKHLP05, SP_ALKHLP06, SP_ALKHLP07, SP_ALKHLP08},
    // pairs: cell, link slot (0..7)
    CELLS_LINKS = new int[] {
    	60, 0, 69, 1, 77, 1, 76, 2, 75, 3, 65, 3, 56, 4, 47, 5, 39, 5, 40, 6, 41, 7, 51, 7
	};

  @Override
  public void init() {
  	// The inherited init runs first and initAnkh second, so the ankh setup comes after whatever
  	// the parent prepares.
  	super.init();
  	// Argument order matters: first the link table, then the per-slot arrays for locks, rails and
  	// big gears, then the twelve small-gear entries and the helpers, and last the gem, flare and
  	// ankh background indices.
  	initAnkh(CELLS_LINKS, SPA_LOCKS, SPA_RAILS, SPA_GEARS_BIG, SPA_GEARS_SMALL, SPA_LOCKPOS_HELPERS, SP_GEM_ANKH, SP_FLARE_YELLOW, SP_ANKH_BG);
  }

  /**
   * Unlike init, a restart does not call initAnkh again here.
   */
  @Override
  public void onRestartGame() {
    // none
  }

} /* Cgm1057 */
