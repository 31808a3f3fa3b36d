/*
 * Runs a board goal that, every few moves, drops one of three boxes onto the 9x9 board, locking
 * the cells it covers, and bursts a box into jewel cells when a tile next to one of its locked
 * cells bursts. onMovePerformed counts moves down, picks a box whose sprite is inactive, scans for
 * an anchor cell where the whole footprint and a one-cell ring around it are usable, and then
 * schedules the appear animation, the cell locking and the resume of the paused board. onKrBurst
 * finds the box under a locked orthogonal neighbour, clears its recorded position at once, and
 * schedules turning each covered cell into a random jewel type and hiding the sprite.
 * mBoxPositions, shared by both paths, holds a box's anchor only between the lock step and its
 * burst, with -1 marking a box that is not on the board. onRestartGame resets this state, and
 * process advances the box sprites and the burst effect each frame.
 */
package alrorio.jewellustjrn.cgex;

import java.util.Arrays;

import adventure.AppState;
import adventure.Assets;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.GameBootstrap;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.Board;
import game.jewellustjrn.Board.Tile;
import alrorio.jewellust_adv.R;

/**
 * Periodically spawns boxes that lock cells, burst them for coloured jewels.
 */
public class Cgm1472 extends Goal {

  /**
   * Base range for the move countdown; the reset at the end of onMovePerformed adds randomInt of
   * their difference to the minimum and then scales the sum by the box area.
   */
  private final int MIN_MOVES_TO_PRESENT = 6;
  private final int MAX_MOVES_TO_PRESENT = 8;

  /**
   * Moves left until the next spawn attempt. Starting at -1, the first counted move clamps it to 0
   * and tries a spawn at once; onRestartGame sets it to 1 for the same effect. A failed attempt
   * leaves it at 0, so every later move retries until a box is placed.
   */
  private int mMovesToNextBox = -1;

  public static final int SP_0LKS_BG = 164;
  public static final int SP_0LKS_BG001 = 165;
  public static final int SP_0LKS_BG003 = 166;
  public static final int SP_CGBG03 = 0;
  public static final int SP_FB_CELLBG001 = 27;
  public static final int SP_FB_CELLBG002 = 28;
  public static final int SP_FB_CELLBG003 = 29;
  public static final int SP_FB_CELLBG004 = 30;
  public static final int SP_FB_CELLBG005 = 31;
  public static final int SP_FB_CELLBG006 = 32;
  public static final int SP_FB_CELLBG007 = 33;
  public static final int SP_FB_CELLBG008 = 34;
  public static final int SP_FB_CELLBG009 = 35;
  public static final int SP_FB_CELLBG010 = 36;
  public static final int SP_FB_CELLBG011 = 37;
  public static final int SP_FB_CELLBG012 = 38;
  public static final int SP_FB_CELLBG013 = 39;
  public static final int SP_FB_CELLBG014 = 40;
  public static final int SP_FB_CELLBG015 = 41;
  public static final int SP_FB_CELLBG016 = 42;
  public static final int SP_FB_CELLBG017 = 43;
  public static final int SP_FB_CELLBG018 = 44;
  public static final int SP_FB_CELLBG019 = 45;
  public static final int SP_FB_CELLBG020 = 46;
  public static final int SP_FB_CELLBG021 = 47;
  public static final int SP_FB_CELLBG022 = 48;
  public static final int SP_FB_CELLBG023 = 49;
  public static final int SP_FB_CELLBG024 = 50;
  public static final int SP_FB_CELLBG025 = 51;
  public static final int SP_FB_CELLBG026 = 52;
  public static final int SP_FB_CELLBG027 = 53;
  public static final int SP_FB_CELLBG028 = 54;
  public static final int SP_FB_CELLBG029 = 55;
  public static final int SP_FB_CELLBG030 = 56;
  public static final int SP_FB_CELLBG031 = 57;
  public static final int SP_FB_CELLBG032 = 58;
  public static final int SP_FB_CELLBG033 = 59;
  public static final int SP_FB_CELLBG034 = 60;
  public static final int SP_FB_CELLBG035 = 61;
  public static final int SP_FB_CELLBG036 = 62;
  public static final int SP_FB_CELLBG037 = 63;
  public static final int SP_FB_CELLBG038 = 64;
  public static final int SP_FB_CELLBG039 = 65;
  public static final int SP_FB_CELLBG040 = 66;
  public static final int SP_FB_CELLBG041 = 67;
  public static final int SP_FB_CELLBG042 = 68;
  public static final int SP_FB_CELLBG043 = 69;
  public static final int SP_FB_CELLBG044 = 70;
  public static final int SP_FB_CELLBG045 = 71;
  public static final int SP_FB_CELLBG046 = 72;
  public static final int SP_FB_CELLBG047 = 73;
  public static final int SP_FB_CELLBG048 = 74;
  public static final int SP_FB_CELLBG049 = 75;
  public static final int SP_FB_CELLBG050 = 76;
  public static final int SP_FB_CELLBG051 = 77;
  public static final int SP_FB_CELLBG052 = 78;
  public static final int SP_FB_CELLBG053 = 79;
  public static final int SP_FB_CELLBG054 = 80;
  public static final int SP_FB_CELLBG055 = 81;
  public static final int SP_FB_CELLBG056 = 82;
  public static final int SP_FB_CELLBG057 = 83;
  public static final int SP_FB_CELLBG058 = 84;
  public static final int SP_FB_CELLBG059 = 85;
  public static final int SP_FB_CELLBG060 = 86;
  public static final int SP_FB_CELLBG061 = 87;
  public static final int SP_FB_CELLBG062 = 88;
  public static final int SP_FB_CELLBG063 = 89;
  public static final int SP_FB_CELLBG064 = 90;
  public static final int SP_FB_CELLBG065 = 91;
  public static final int SP_FB_CELLBG066 = 92;
  public static final int SP_FB_CELLBG067 = 93;
  public static final int SP_FB_CELLBG068 = 94;
  public static final int SP_FB_CELLBG069 = 95;
  public static final int SP_GF_F_B003 = 96;
  public static final int SP_GF_F_B004 = 97;
  public static final int SP_GF_F_B005 = 98;
  public static final int SP_GF_F_B006 = 99;
  public static final int SP_GF_F_B007 = 100;
  public static final int SP_GF_F_B008 = 101;
  public static final int SP_GF_F_ILB001 = 102;
  public static final int SP_GF_F_ILB002 = 103;
  public static final int SP_GF_F_ILB003 = 104;
  public static final int SP_GF_F_ILB004 = 105;
  public static final int SP_GF_F_ILB005 = 106;
  public static final int SP_GF_F_ILT001 = 107;
  public static final int SP_GF_F_ILT002 = 108;
  public static final int SP_GF_F_ILT003 = 109;
  public static final int SP_GF_F_ILT004 = 110;
  public static final int SP_GF_F_ILT005 = 111;
  public static final int SP_GF_F_IRB001 = 112;
  public static final int SP_GF_F_IRB002 = 113;
  public static final int SP_GF_F_IRB003 = 114;
  public static final int SP_GF_F_IRB004 = 115;
  public static final int SP_GF_F_IRB005 = 116;
  public static final int SP_GF_F_IRT001 = 117;
  public static final int SP_GF_F_IRT002 = 118;
  public static final int SP_GF_F_IRT003 = 119;
  public static final int SP_GF_F_IRT004 = 120;
  public static final int SP_GF_F_IRT005 = 121;
  public static final int SP_GF_F_L003 = 122;
  public static final int SP_GF_F_L004 = 123;
  public static final int SP_GF_F_L005 = 124;
  public static final int SP_GF_F_L006 = 125;
  public static final int SP_GF_F_L007 = 126;
  public static final int SP_GF_F_L008 = 127;
  public static final int SP_GF_F_L009 = 128;
  public static final int SP_GF_F_L010 = 129;
  public static final int SP_GF_F_L011 = 130;
  public static final int SP_GF_F_L012 = 131;
  public static final int SP_GF_F_LB001 = 132;
  public static final int SP_GF_F_LB002 = 133;
  public static final int SP_GF_F_LB003 = 134;
  public static final int SP_GF_F_LB004 = 135;
  public static final int SP_GF_F_LT001 = 136;
  public static final int SP_GF_F_LT002 = 137;
  public static final int SP_GF_F_LT003 = 138;
  public static final int SP_GF_F_LT004 = 139;
  public static final int SP_GF_F_R003 = 140;
  public static final int SP_GF_F_R004 = 141;
  public static final int SP_GF_F_R005 = 142;
  public static final int SP_GF_F_R006 = 143;
  public static final int SP_GF_F_R007 = 144;
  public static final int SP_GF_F_R008 = 145;
  public static final int SP_GF_F_R009 = 146;
  public static final int SP_GF_F_R010 = 147;
  public static final int SP_GF_F_R011 = 148;
  public static final int SP_GF_F_R012 = 149;
  public static final int SP_GF_F_RB001 = 150;
  public static final int SP_GF_F_RB002 = 151;
  public static final int SP_GF_F_RB003 = 152;
  public static final int SP_GF_F_RB004 = 153;
  public static final int SP_GF_F_RT001 = 154;
  public static final int SP_GF_F_RT002 = 155;
  public static final int SP_GF_F_RT003 = 156;
  public static final int SP_GF_F_RT004 = 157;
  public static final int SP_GF_F_T003 = 158;
  public static final int SP_GF_F_T004 = 159;
  public static final int SP_GF_F_T005 = 160;
  public static final int SP_GF_F_T006 = 161;
  public static final int SP_GF_F_T007 = 162;
  public static final int SP_GF_F_T008 = 163;
  public static final int SP_GF_ROOT = 179;
  public static final int SP_GF_ROOTBIAS = 180;
  public static final int SP_LKS_1SHINE = 168;
  public static final int SP_LKS_1SHINE001 = 172;
  public static final int SP_LKS_1SHINE003 = 176;
  public static final int SP_LKS_3LOCK = 169;
  public static final int SP_LKS_3LOCK001 = 173;
  public static final int SP_LKS_3LOCK003 = 177;
  public static final int SP_LKS_5RAYS = 170;
  public static final int SP_LKS_5RAYS001 = 174;
  public static final int SP_LKS_5RAYS003 = 178;
  public static final int SP_XMAS_BOX001 = 1;
  public static final int SP_XMAS_BOX002 = 2;
  public static final int SP_XMAS_BOX003 = 3;
  public static final int SP_XMAS_CANDY003 = 4;
  public static final int SP_XMAS_CANDY004 = 5;
  public static final int SP_XMAS_CANDY1 = 6;
  public static final int SP_XMAS_CANDY2 = 7;
  public static final int SP_XMAS_CR_001 = 8;
  public static final int SP_XMAS_CR_002 = 9;
  public static final int SP_XMAS_CR_003 = 10;
  public static final int SP_XMAS_CR_004 = 11;
  public static final int SP_XMAS_CR_005 = 12;
  public static final int SP_XMAS_CR_006 = 13;
  public static final int SP_XMAS_CR_007 = 14;
  public static final int SP_XMAS_FR_CR_001 = 15;
  public static final int SP_XMAS_FR_CR_002 = 16;
  public static final int SP_XMAS_FR_CR_003 = 17;
  public static final int SP_XMAS_FR_CR_004 = 18;
  public static final int SP_XMAS_FR_CR_005 = 19;
  public static final int SP_XMAS_FR_CR_006 = 20;
  public static final int SP_XMAS_FR_CR_007 = 21;
  public static final int SP_XMAS_ICE_CREAM = 22;
  public static final int SP_XMAS_ICICLE = 23;
  public static final int SP_XMAS_ICICLE001 = 24;
  public static final int SP_XMAS_SNOW = 25;
  public static final int SP_XMAS_SNOW001 = 26;
  public static final int UID_GRP_SO_LKSHOOTER = 3060;
  public static final int UID_GRP_SO_LKSHOOTER001 = 3060;
  public static final int UID_GRP_SO_LKSHOOTER003 = 3060;
  public static final int GRP_SO_LKSHOOTER = 167;
  public static final int GRP_SO_LKSHOOTER001 = 171;
  public static final int GRP_SO_LKSHOOTER003 = 175;
  public static final int UID_SP_CGBG03 = 1002;
  public static final int UID_SP_GF_ROOT = 4000;
  public static final int UID_SP_GF_ROOTBIAS = 4001;
  /**
   * The box logic refers to these three UIDs; Goal.getSpriteByUid turns each into the sprite slot
   * whose active flag tells whether that box is in use.
   */
  public static final int UID_SP_XMAS_BOX001 = 1101;
  public static final int UID_SP_XMAS_BOX002 = 1102;
  public static final int UID_SP_XMAS_BOX003 = 1103;
  public static final int UID_SP_XMAS_CANDY003 = 5111;
  public static final int UID_SP_XMAS_CANDY004 = 5110;
  public static final int UID_SP_XMAS_CANDY1 = 5010;
  public static final int UID_SP_XMAS_CANDY2 = 5011;
  public static final int UID_SP_XMAS_CR_001 = 5001;
  public static final int UID_SP_XMAS_CR_002 = 5002;
  public static final int UID_SP_XMAS_CR_003 = 5003;
  public static final int UID_SP_XMAS_CR_004 = 5004;
  public static final int UID_SP_XMAS_CR_005 = 5005;
  public static final int UID_SP_XMAS_CR_006 = 5006;
  public static final int UID_SP_XMAS_CR_007 = 5007;
  public static final int UID_SP_XMAS_FR_CR_001 = 5101;
  public static final int UID_SP_XMAS_FR_CR_002 = 5102;
  public static final int UID_SP_XMAS_FR_CR_003 = 5103;
  public static final int UID_SP_XMAS_FR_CR_004 = 5104;
  public static final int UID_SP_XMAS_FR_CR_005 = 5105;
  public static final int UID_SP_XMAS_FR_CR_006 = 5106;
  public static final int UID_SP_XMAS_FR_CR_007 = 5107;
  public static final int UID_SP_XMAS_ICICLE = 5007;
  public static final int UID_SP_XMAS_ICICLE001 = 5107;
  public static final int UID_SP_XMAS_SNOW = 5009;
  public static final int UID_SP_XMAS_SNOW001 = 5109;

  /**
   * Box UIDs; the index into this array is the box index shared with mBoxSizes, mBoxPositions and
   * mBoxOffsets.
   */
  private int[] mBoxSpriteInds = {
      UID_SP_XMAS_BOX001, UID_SP_XMAS_BOX002, UID_SP_XMAS_BOX003
  };

  /**
   * Footprint per box as {width, height} in cells, e.g. the first box covers 2 columns and 3 rows
   * from its anchor.
   */
  private int[][] mBoxSizes = {
    { 2, 3 },
    { 2, 2 },
    { 3, 1}
  };

  /**
   * Top-left cell {col, row} of each box while its cells are locked; {-1, -1} while the box is
   * absent, still appearing or already burst.
   */
  private int[][] mBoxPositions = {
      { -1, -1 },
      { -1, -1 },
      { -1, -1 }
    };

  /**
   * Pixel amounts per box {x, y} subtracted from the computed sprite position when the box is
   * placed.
   */
  private int[][] mBoxOffsets = {
    { 9, 9 },
    { 9, 9 },
    { 7, 7 },
  };

  /**
   * Scratch list of valid anchor cell indices (row * 9 + col) filled by onMovePerformed; only the
   * first numOkCells entries of a call are meaningful.
   */
  private int[] mOkCells = new int[81];
  /**
   * True until the first spawn attempt; that attempt leaves out the box with UID_SP_XMAS_BOX003,
   * and the flag is cleared even when the attempt places nothing.
   */
  private boolean miSFirstBox = true;
  
  /**
   * Burst effect cloned from scene group 184 in onKrBurst; released by the 0.9 s task or on
   * restart, and updated by process while set.
   */
  private SceneNode mGrpBurst = null;
      
  @Override
  public void draw(int sprite, int type) {
    super.draw(sprite, type);
    // For draw type 3 only, the live burst effect is triggered with the same sprite after the base
    // drawing.
    if(mGrpBurst != null && type == 3) {
      mGrpBurst.trigger(sprite);
    }
  }
  
  @Override
  public void deinit() {
  }

  @Override
  public boolean handle(InputQueue.TouchEvent event) {
    // Input goes entirely to the base goal; this goal adds no touch handling of its own.
    boolean consumed = super.handle(event);
    if(consumed)
      return true;
    return false;
  }

  @Override
  public void init() {
    // nothing to init
  }

  /**
   * Looks for a box under a locked cell orthogonally next to the burst tile and, if one is found,
   * plays its burst and schedules its cells to unlock; it returns false on every path.
   */
  @Override
  public boolean onKrBurst(int colour, Tile tile) {
    if(tile == null) {
      return false;
    }
    // find a locked cell next to the burst tile
    int lx = -1, ly = -1;
    // Neighbours are tried as (col, row) offsets in the order (-1,0), (0,-1), (0,1), (1,0); the
    // first locked one wins, so only that cell is matched against the boxes below.
    for (int tx = -1; tx <= 1; tx++) {
      for (int ty = -1; ty <= 1; ty++) {
        if (tx != 0 || ty != 0) {
          // skip diagonal neighbours
          if (tx != 0 && ty != 0) {
            continue;
          }
          if (Board.isLockedAt(tile.col + tx, tile.row + ty)) {
            lx = tile.col + tx;
            ly = tile.row + ty;
            // This break only leaves the ty loop; the lx check after it ends the tx loop.
            break;
          }
        }
      }
      if (lx != -1) {
        break;
      }
    }
    if (lx != -1) {
      // check if a box exists under the locked cell
      int boxIndex = -1;
      // Each placed box is tested as a rectangle from its anchor with its width and height; absent
      // boxes (-1) are skipped, and the first box containing the cell is used.
      for (int i = 0; i < mBoxPositions.length; i++) {
        if (mBoxPositions[i][0] == -1) {
          continue;
        }
        int bx = mBoxPositions[i][0];
        int by = mBoxPositions[i][1];
        int bw = mBoxSizes[i][0];
        int bh = mBoxSizes[i][1];
        if (TextFormatter.isPointInRect(lx, ly, bx, by, bw, bh)) {
          boxIndex = i;
          break;
        }
      }
      if (boxIndex != -1) {
        // jewel types a cell of the burst box may turn into
        final int[] rewardCells_A = { 4112, 4128, 4144 };
        final int[] rewardCells_B = { 8224, 8240 };
        final int[] rewardCells_C = { 1 };
        
        // The box's sprite slot is read once here and used by both scheduled tasks below.
        int sprite = Goal.getSpriteByUid(mBoxSpriteInds[boxIndex]);
        
        // The board stays paused until the 0.9 s task calls Board.resume.
        Board.pauseGame();
        
        NodeTable.setScaleXYZ(sprite, 1.0f, 1.0f, 1.0f);
        NodeTable.tweenScale(sprite, 1.3f, 1.3f, 1.0f, 0.3f, 7);
        ParticleSystem.instance.spawn(14, 0.3f, NodeTable.getPivotX(sprite), NodeTable.getPivotY(sprite), 0.0f, -1);
        
        SoundManager.instance.play(R.raw.adv2_box_burst);
        
        // spawn particles at box cells
        int bx = mBoxPositions[boxIndex][0];
        int by = mBoxPositions[boxIndex][1];
        // Clearing the anchor at once means a further burst next to the same cells during the
        // animation finds no box here; bx and by keep the old anchor for the scheduled unlock.
        mBoxPositions[boxIndex][0] = -1;
        mBoxPositions[boxIndex][1] = -1;
        
        for (int i = 0; i < mBoxSizes[boxIndex][0]; i++) {
          for (int j = 0; j < mBoxSizes[boxIndex][1]; j++) {
            ParticleSystem.instance.spawn(11, 0.15f, Board.pixelX(bx + i), Board.pixelY(by + j), 0.0f, -1);
          }
        }

        // The burst effect is placed at the sprite's position and scaled with its size, e.g. a
        // sprite 120 px wide gets scale X 0.4 + 1.0 = 1.4.
        mGrpBurst = Assets.obtainClone(Assets.sceneGraph.getGroup(184), 184);
        mGrpBurst.getState().setPosition(NodeTable.posX[sprite], NodeTable.posY[sprite], 0.0f);
        mGrpBurst.getState().setScaleX(0.4f + SpritePool.width[sprite] / 120.0f);
        mGrpBurst.getState().setScaleY(0.4f + SpritePool.height[sprite] / 120.0f);
        mGrpBurst.getPlayer().play("cgeff_b3", 1, 1, 0.0f);
        
        // boxIndex is assigned more than once, so the anonymous class needs this final copy to
        // read the box size later.
        final int burstBox = boxIndex;
        
        // convert box cells to random jewels after a short delay
        AppState.stage.schedule(this, new Runnable() {

          @Override
          public void run() {
            // After 0.3 s the sprite's scale, pivot Z and colour are reset before its cells are
            // released.
            NodeTable.setScaleXYZ(sprite, 1.0f, 1.0f, 1.0f);
            NodeTable.setPivotZ(sprite, 0.0f);
            SpritePool.setColor(sprite, 1.0f, 1.0f, 1.0f, 1.0f);
            SpritePool.setRotatedRect(sprite, 1.0f, 1.0f, 1.0f, 0.0f, 0.25f, 2);
            
            for (int i = 0; i < mBoxSizes[burstBox][0]; i++) {
              for (int j = 0; j < mBoxSizes[burstBox][1]; j++) {
                // Each cell draws its own value: below 0.15 picks from rewardCells_C, above 0.95
                // from rewardCells_B, otherwise from rewardCells_A, so e.g. 0.5 picks one of the
                // three A values.
                int r = 0;
                float rf = MathUtil.random();
                if(rf < 0.15f) {
                  r = rewardCells_C[MathUtil.randomInt(rewardCells_C.length)];
                } else if(rf > 0.95f) {
                  r = rewardCells_B[MathUtil.randomInt(rewardCells_B.length)];
                } else {
                  r = rewardCells_A[MathUtil.randomInt(rewardCells_A.length)];
                }
                // The cell index is col + row * 9 on the 9-wide board, e.g. anchor (3,4) with i =
                // 1, j = 2 gives 4 + 6 * 9 = 58.
                Board.unlockCell((bx + i) + (by + j) * 9, r);
                ParticleSystem.instance.spawn(11, 0.0f, Board.pixelX(bx + i), Board.pixelY(by + j), 0.0f, -1);
              }
            }
          }
          
        }, 0.3f);

        AppState.stage.schedule(this, new Runnable() {

          @Override
          public void run() {
            // At 0.9 s the sprite goes inactive, which makes the box eligible again in
            // onMovePerformed, and the board resumes.
            SpritePool.active[sprite] = false;
            Board.resume();
            if(mGrpBurst != null) {
              Assets.release(mGrpBurst);
              mGrpBurst = null;
            }
          }
          
        }, 0.9f);
      }
    }
    return false;
  }

  @Override
  public void onMovePerformed() {
    // No countdown while a combo runs or the board is paused, which includes the pauses this goal
    // sets during its spawn and burst animations.
    if(Board.isComboActive() || Board.isPaused()) {
      return;
    }
    // Clamping at 0 keeps the counter from going negative, so the spawn attempt below repeats on
    // each move while it stays at 0.
    mMovesToNextBox--;
    if (mMovesToNextBox < 0)
      mMovesToNextBox = 0;
    if (mMovesToNextBox != 0)
      return;
    
    // check if box can be present
    boolean bOKPresentChance = !miSFirstBox;
    miSFirstBox = false;
    
    // check if any boxes are available to spawn
    int[] availableBoxes = new int[mBoxSpriteInds.length];
    Arrays.fill(availableBoxes, -1);
    int numAvailable = 0;
    // A box is available when its sprite is inactive, which holds after restart or after the 0.9 s
    // burst task until it is spawned again; the first attempt also skips UID_SP_XMAS_BOX003.
    for (int i = 0; i < mBoxSpriteInds.length; i++) {
      if(!bOKPresentChance && mBoxSpriteInds[i] == UID_SP_XMAS_BOX003) // big box - no
        continue;
      if(!SpritePool.active[Goal.getSpriteByUid(mBoxSpriteInds[i])]) {
        availableBoxes[numAvailable] = mBoxSpriteInds[i];
        numAvailable++;
      }
    }
    if (numAvailable == 0) {
      // no boxes are available to spawn
      return;
    }
    // pick an available box
    int r = MathUtil.randomInt(numAvailable);
    // The pick comes from the first numAvailable entries, which are the filled ones; the rest stay
    // -1.
    int pickedBox_id = availableBoxes[r];
    
    // get box parameters
    int w = -1, h = -1;
    int offsetX = -1, offsetY = -1;
    int art_id = -1;
    
    // Maps the picked UID back to its box index; art_id is that index and selects size, offset and
    // later the mBoxPositions slot.
    for (int i = 0; i < mBoxSpriteInds.length; i++) {
      if(pickedBox_id == mBoxSpriteInds[i]) {
        w = mBoxSizes[i][0];
        h = mBoxSizes[i][1];
        offsetX = mBoxOffsets[i][0];
        offsetY = mBoxOffsets[i][1];
        art_id = i;
      }
    }

    
    // check if box can be moved into grid
    char[] map = new char[81];
    // Debug map: '-' not playable, 'x' playable, 'o' valid anchor, and after the pick '*' for the
    // chosen footprint.
    ArrayUtils.fillChars(map, '-');
    
    int numOkCells = 0;
    String s = "";
    // Each playable cell i = row * 9 + col is tested as a top-left anchor: the footprint must fit
    // inside 9x9, and the anchor must not be blocked and must hold a tile that is not matchable,
    // flagged or fixed type.
    for (int i = 0; i < 81; i++) {
      int x = i % 9;
      int y = i / 9;
      if (Board.isPlayableAt(x, y)) {
        map[i] = 'x';
        // E.g. a 2x3 box at col 7 ends at col 8 and fits, while at col 8 it would need col 9 and
        // is skipped.
        if(x + w > 9 || y + h > 9) {
          continue;
        }
        boolean isBlocked = Board.isBlockedCell(x, y);
        if (isBlocked) {
          continue;
        }
        Tile tile = Board.tileAtCoord(x, y);
        
        // the tile we position the box at must be replaceable
        if(tile == null || tile.isMatchable() || tile.hasFlag() || tile.isFixedType()) {
          continue;
        }
        
        // make sure other bounds for box are also replaceable
        boolean isOK = true;
        // The block test covers a (w + 2) x (h + 2) area, one cell beyond the footprint on every
        // side, so coordinates from -1 up to 9 reach Board.isBlockedCell.
        for (int ix = 0; ix < w + 2; ix++) {
          for (int iy = 0; iy < h + 2; iy++) {
            if (Board.isBlockedCell(x + ix - 1, y + iy - 1)) {
              isOK = false;
              break;
            }
          }
          if (!isOK) {
            break;
          }
        }
        if(isOK) {
          // Every footprint cell, not just the anchor, must be playable and hold a non-null tile
          // that passes the same tile checks.
          for (int ix = 0; ix < w; ix++) {
            for (int iy = 0; iy < h; iy++) {
              tile = Board.tileAtCoord(x + ix, y + iy);
              if(!Board.isPlayableAt(x + ix, y + iy) || tile == null || tile.isMatchable() || tile.hasFlag() || tile.isFixedType()) {
                isOK = false;
                break;
              }
            }
            if(!isOK) {
              break;
            }
          }
        }
        if(isOK) {
          mOkCells[numOkCells] = i;
          numOkCells++;
          map[i] = 'o';
        }
      }
    }
    
    s = "Gamefield:\n";
    for (int i = 0; i < 81; i++) {
      s += map[i] + (((i + 1) % 9 == 0) ? "\n" : "");
    }
    // Logged once with all candidate anchors before a position is chosen.
    FileSlots.logDebug(s);
    
    // choose a start position for box
    int rX = -1;
    int rY = -1;
    if(numOkCells > 0) {
      int r0 = MathUtil.randomInt(numOkCells);
      int rI = mOkCells[r0];
      rX = rI % 9;
      rY = rI / 9;
    }
    // rX stays -1 only when numOkCells is 0; as with no available box, the counter stays at 0 and
    // the next move tries again.
    if(rX == -1 || rY == -1) {
      // could not find a suitable position for the box
      return;
    }
    for (int ix = 0; ix < w; ix++) {
      for (int iy = 0; iy < h; iy++) {
        map[Board.indexAt(rX + ix, rY + iy)] = '*';
      }
    }
    
    s = "Gamefield:\n";
    for (int i = 0; i < 81; i++) {
      s += map[i] + (((i + 1) % 9 == 0) ? "\n" : "");
    }
    // The second log shows the chosen footprint as '*'.
    FileSlots.logDebug(s);

    // Paused until the 2.2 s task resumes the board.
    Board.pauseGame();
    
    // make sure the box is placed precisely on cell (rX, rY)
    int sprite = Goal.getSpriteByUid(pickedBox_id);
    // The sprite position comes from the anchor cell's pixel coordinates, the sprite origin and
    // the box offset, e.g. pixelX 100, originX 50 and offset 9 give 100 - 42 + 50 - 9 = 99; the
    // cast truncates any fraction.
    int x = (int)(Board.pixelX(rX) - 42 + SpritePool.originX[sprite] - offsetX);
    int y = (int)(Board.pixelY(rY) - 42 + SpritePool.originY[sprite] - offsetY);
    
    // Marking the sprite active right away keeps later spawn attempts from choosing this box while
    // it animates.
    SpritePool.active[sprite] = true;
    if(!(x < 756.0f)) {
      int screenWidth = GameBootstrap.displayWidth;
    }
    if(!(y < 756.0f)) {
      int screenHeight = GameBootstrap.displayHeight;
    }
    
    SoundManager.instance.play(R.raw.adv2_box_born);
    // The sprite starts transparent at scale 2 and shrinks to 0.8 over 0.35 s, while its pivot Z
    // runs from -6.2831855 to 0 over 0.7 s.
    SpritePool.setColor(sprite, 1.0f, 1.0f, 1.0f, 0.0f);
    SpritePool.setRotatedRect(sprite, 1.0f, 1.0f, 1.0f, 1.0f, 0.7f, 2);
    NodeTable.setScaleXYZ(sprite, 2.0f, 2.0f, 1.0f);
    NodeTable.tweenScale(sprite, 0.8f, 0.8f, 1.0f, 0.35f, 2);
    NodeTable.setPos2D(sprite, x, y);
    NodeTable.setPivotZ(sprite, -6.2831855f);
    NodeTable.tweenPivotZ(sprite, 0.0f, 0.7f, 0);
    AppState.stage.schedule(this, new Runnable() {

      @Override
      public void run() {
        // At 0.35 s, when the shrink ends, the scale is pinned to 0.8 and eased back to 1.0 over
        // 1.05 s.
        NodeTable.setScaleXYZ(sprite, 0.8f, 0.8f, 1.0f);
        NodeTable.tweenScale(sprite, 1.0f, 1.0f, 1.0f, 1.05f, 5);
      }
      
    }, 0.35f);

    for (int ix = 0; ix < w; ix++) {
      for (int iy = 0; iy < h; iy++) {
        ParticleSystem.instance.spawn(3, 0.7f, Board.pixelX(rX + ix), Board.pixelY(rY + iy), 0.0f, -1);
      }
    }

    // w, h, rX and rY are assigned more than once above, so the 0.7 s task needs these final
    // copies.
    final int boxW = w;
    final int boxH = h;
    final int boxX = rX;
    final int boxY = rY;
    final int boxIndex = art_id;
    
    AppState.stage.schedule(this, new Runnable() {

      @Override
      public void run() {
        for (int ix = 0; ix < boxW; ix++) {
          for (int iy = 0; iy < boxH; iy++) {
            // At 0.7 s the footprint is locked and the board re-evaluated; only then is the anchor
            // recorded, so onKrBurst cannot find the box earlier.
            Board.lockCell(Board.indexAt(boxX + ix, boxY + iy), true);
          }
        }
        Board.evaluateBoard();
        mBoxPositions[boxIndex][0] = boxX;
        mBoxPositions[boxIndex][1] = boxY;
        
        // spawn particles around sprite
        ParticleSystem.instance.spawn(14, 0.0f, NodeTable.getPivotX(sprite), NodeTable.getPivotY(sprite), 0.0f, -1);
      }
      
    }, 0.7f);
    
    AppState.stage.schedule(this, new Runnable() {
      
      @Override
      public void run() {
        Board.resume();
      }
    }, 2.2f);
    
    // reset move counter
    mMovesToNextBox = (int) ((MIN_MOVES_TO_PRESENT + MathUtil.randomInt(MAX_MOVES_TO_PRESENT - MIN_MOVES_TO_PRESENT)) * (1.0f + 0.4f * ((float)(mBoxSizes[art_id][0] * mBoxSizes[art_id][1]) / 3.0f - 1.0f)));
    FileSlots.logDebug("Steps until next box: " + mMovesToNextBox);
  }

  @Override
  public void onRestartGame() {
    // Back to the start state: the first attempt excludes UID_SP_XMAS_BOX003 again, and the
    // counter of 1 makes the first counted move try a spawn.
    miSFirstBox = true;
    mMovesToNextBox = 1;
    
    for (int i = 0; i < mBoxSpriteInds.length; i++) {
      SpritePool.active[Goal.getSpriteByUid(mBoxSpriteInds[i])] = false;
    }
    
    for (int i = 0; i < mBoxPositions.length; i++) {
      Arrays.fill(mBoxPositions[i], -1);
    }
    
    ArrayUtils.fillInts(mOkCells, -1);
    
    // Releases an unfinished burst effect; if the 0.9 s burst task still runs later, its null
    // check skips the release.
    if(mGrpBurst != null) {
      Assets.release(mGrpBurst);
      mGrpBurst = null;
    }
  }

  @Override
  public void process(float delta) {
    // Advances each box sprite every frame, active or not, and the burst effect while it exists.
    for (int i = 0; i < mBoxSpriteInds.length; i++) {
      SpritePool.update(Goal.getSpriteByUid(mBoxSpriteInds[i]), delta);
    }
    if(mGrpBurst != null) {
      mGrpBurst.update(delta);
    }
  }
}
