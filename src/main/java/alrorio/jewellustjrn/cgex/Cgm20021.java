/*
 * Runs a board goal that drops locked boxes over groups of cells on a 9x9 grid and breaks them
 * open again when a burst lands next to one. A countdown of counted moves, kept in
 * mMovesToNextBox, decides when onMovePerformed looks for a spot. It then picks an inactive box,
 * scans every cell as a possible top-left corner, animates the drop and schedules the locking of
 * the covered cells. onKrBurst finds a locked cell orthogonally next to the burst tile and the box
 * that covers it. It then schedules the unlock with random cell types, and later hides the box.
 * The index-parallel arrays mBoxSpriteInds, mBoxSizes, mBoxPositions and mBoxOffsets, along with
 * the sprite active flags, are the state that both paths share; onRestartGame resets all of it.
 */
package alrorio.jewellustjrn.cgex;

import java.util.Arrays;

import adventure.AppState;
import adventure.Assets;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.core.ArrayUtils;
import app.core.GameBootstrap;
import app.core.MathUtil;
import app.core.SceneNode;
import app.core.SpritePool;
import app.core.NodeTable;
import app.core.TextFormatter;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.Board;
import app.sync.FileSlots;
import app.sync.InputQueue;

/**
 * Overrides the Goal hooks for moves, bursts, restart, frame update and draw. The long SP_ and
 * UID_ tables are plain numeric identifiers, and the methods below use only the three
 * UID_SP_XMAS_BOX values through mBoxSpriteInds.
 */
public class Cgm20021 extends Goal {
    public static final int GRP_SO_LKSHOOTER = 167;
    public static final int GRP_SO_LKSHOOTER001 = 171;
    public static final int GRP_SO_LKSHOOTER003 = 175;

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
    public static final int UID_SP_CGBG03 = 1002;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    /**
     * These three UIDs are the only values stored in mBoxSpriteInds; getSpriteByUid turns each
     * into the sprite index used with SpritePool and NodeTable.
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
     * Bounds of the random countdown set after a box is placed: moves = (MIN + randomInt(MAX -
     * MIN)) * freqMod, truncated to int.
     */
    private final int MIN_MOVES_TO_PRESENT = 6;
    private final int MAX_MOVES_TO_PRESENT = 8;
    /**
     * Starts at -1, so the first counted move clamps it to 0 and already triggers a spawn attempt.
     * onRestartGame sets it to 1 for the same effect. It only becomes positive again after a box
     * is actually placed.
     */
    private int mMovesToNextBox = -1;
    /**
     * Holds UIDs, not sprite indices. Position i in this array, mBoxSizes, mBoxPositions and
     * mBoxOffsets all describe the same box.
     */
    private int[] mBoxSpriteInds = {UID_SP_XMAS_BOX001, UID_SP_XMAS_BOX002, UID_SP_XMAS_BOX003};
    /**
     * Each entry is {columns, rows}: box 0 covers 2x3 cells, box 1 covers 2x2 and box 2 covers
     * 3x1.
     */
    private int[][] mBoxSizes = {new int[]{2, 3}, new int[]{2, 2}, new int[]{3, 1}};
    /**
     * Top-left {col, row} of each box while its cells are locked. It is written only by the lock
     * runnable, 0.7s after the drop, and cleared at the start of a burst.
     */
    private int[][] mBoxPositions = {new int[]{-1, -1}, new int[]{-1, -1}, new int[]{-1, -1}}; // No box positions initially
    /**
     * Pixel amounts subtracted from the computed drop position of each box, X and Y separately.
     */
    private int[][] mBoxOffsets = {new int[]{9, 9}, new int[]{9, 9}, new int[]{7, 7}};
    /**
     * Scratch list of candidate top-left indices (x + y*9) built during each spawn scan. Only
     * entries 0..numOkCells-1 are valid for that scan; later slots keep older values.
     */
    private int[] mOkCells = new int[81];
    /**
     * While true, the next spawn attempt leaves out UID_SP_XMAS_BOX003. It is cleared on the first
     * attempt whether or not a box ends up placed.
     */
    private boolean miSFirstBox = true;
    /**
     * Burst effect clone of scene group 184. It is held from a burst until the 0.9s cleanup or a
     * restart releases it, and it is updated in process and triggered in draw while set.
     */
    private SceneNode mGrpBurst = null;

    @Override
    public void draw(int time, int pass) {
        // The base goal draws first; the burst group is triggered only on pass 3, so it shows on
        // that pass alone.
        super.draw(time, pass);
        if (mGrpBurst != null && pass == 3)
            mGrpBurst.trigger(time);
    }

    @Override
    public boolean onKrBurst(int pixelPosition, Board.Tile tile) {
        // With no tile there is no neighbourhood to search. Every path of this method returns
        // false.
        if (tile == null) {
            return false;
        }
        // Scans the 3x3 neighbourhood but keeps only the four orthogonal neighbours, in the order
        // left, above, below, right. The first locked one wins. For example, with a tile at (4,5)
        // and both (3,5) and (5,5) locked, (3,5) is chosen.
        int posX = -1, posY = -1;
        for (int xStep = -1; xStep <= 1; xStep++) {
            for (int yStep = -1; yStep <= 1; yStep++) {
                if (xStep != 0 || yStep != 0) { // Skip center
                    if ((xStep == 0 || yStep == 0) &&
                            Board.isLockedAt(tile.col + xStep, tile.row + yStep)) {
                        posX = tile.col + xStep;
                        posY = tile.row + yStep;
                        break;
                    }
                }
            }
            // The inner break leaves only the row loop, so this stops the column loop once a
            // neighbour is found.
            if (posX != -1) break;
        }
        if (posX != -1) { // We found a neighboring locked cell
            int boxInd;
            // Finds the active box whose rectangle (mBoxPositions corner, mBoxSizes extent)
            // contains the locked neighbour. If none matches, boxInd ends equal to the array
            // length, and a locked cell that belongs to no box is ignored.
            for (boxInd = 0; boxInd < mBoxPositions.length; boxInd++) {
                if (mBoxPositions[boxInd][0] != -1) { // Box is active
                    int boxX = mBoxPositions[boxInd][0];
                    int boxY = mBoxPositions[boxInd][1];
                    int boxSizeX = mBoxSizes[boxInd][0];
                    int boxSizeY = mBoxSizes[boxInd][1];
                    if (TextFormatter.pointInRect(posX, posY, boxX, boxY, boxSizeX, boxSizeY)) { // Box contains specified cell
                        break;
                    }
                }
            }
            if (boxInd < mBoxPositions.length) { // Box was found
                // Play stays paused until the 0.9s runnable below calls Board.resume.
                Board.pauseGame();
                // The three pools of cell types that the unlocked cells draw from. Each draw of
                // MathUtil.random picks a pool: below 0.15 picks BCT_DEFAULT_CELL, above 0.95
                // picks POWER_CELLS, and anything between picks RANDOM_CELLS.
                final int[] RANDOM_CELLS = {4112, 4128, 4144};
                final int[] POWER_CELLS = {8224, 8240};
                final int[] BCT_DEFAULT_CELL = {1};
                final int boxSpriteInd = getSpriteByUid(mBoxSpriteInds[boxInd]);
                final int boxPosX = mBoxPositions[boxInd][0];
                final int boxPosY = mBoxPositions[boxInd][1];
                // Resets the scale before tweening it up to 1.3 over 0.3s. That length matches the
                // delay of the unlock runnable, which snaps the scale back to 1.
                NodeTable.setScaleXYZ(boxSpriteInd, 1, 1, 1);
                NodeTable.tweenScale(boxSpriteInd, 1.3f, 1.3f, 1, 0.3f, 7);
                ParticleSystem.instance.spawn(14, 0.3f, NodeTable.getPivotX(boxSpriteInd), NodeTable.getPivotY(boxSpriteInd), 0, -1);
                SoundManager.instance.stopSound(R.raw.adv2_box_burst);
                // The position is cleared right away, so a second burst during the animation
                // cannot match this box again. The sprite stays active until the 0.9s cleanup,
                // which keeps onMovePerformed from reusing this box before then.
                mBoxPositions[boxInd][0] = -1;
                mBoxPositions[boxInd][1] = -1;
                // One particle burst at the pixel centre of each covered cell; a 2x3 box spawns
                // six.
                for (int xStep = 0; xStep < mBoxSizes[boxInd][0]; xStep++) {
                    for (int yStep = 0; yStep < mBoxSizes[boxInd][1]; yStep++) {
                        float px = Board.pixelX(boxPosX + xStep);
                        float py = Board.pixelY(boxPosY + yStep);
                        ParticleSystem.instance.spawn(11, 0.15f, px, py, 0, -1);
                    }
                }
                // Effect scale grows with the box sprite's size: a sprite 240 pixels wide gives
                // 240/120 + 0.4 = 2.4 on X.
                mGrpBurst = Assets.obtainClone(Assets.sceneGraph.getGroup(184), 184);
                mGrpBurst.getState().setPosition(NodeTable.posX[boxSpriteInd], NodeTable.posY[boxSpriteInd], 0);
                mGrpBurst.getState().setScaleX(SpritePool.width[boxSpriteInd] / 120.0f + 0.4f);
                mGrpBurst.getState().setScaleY(SpritePool.height[boxSpriteInd] / 120.0f + 0.4f);
                mGrpBurst.getPlayer().play("cgeff_b3", 1, 1, 0); // !! do not forget auto release !!
                // A final copy of boxInd for the runnable, because the loop changed boxInd and it
                // cannot be captured directly.
                final int boxSlot = boxInd;
                // At 0.3s the box sprite's transform, colour and pivot rotation are put back to
                // neutral. Then each covered cell is unlocked with a random type.
                AppState.stage.schedule(this, new Runnable() {
                    @Override
                    public void run() {
                        NodeTable.setScaleXYZ(boxSpriteInd, 1, 1, 1);
                        NodeTable.setPivotZ(boxSpriteInd, 0);
                        SpritePool.setColor(boxSpriteInd, 1, 1, 1, 1);
                        SpritePool.setRotatedRect(boxSpriteInd, 1, 1, 1, 0, 0.25f, 2);
                        for (int xStep = 0; xStep < mBoxSizes[boxSlot][0]; xStep++) {
                            for (int yStep = 0; yStep < mBoxSizes[boxSlot][1]; yStep++) {
                                float rand = MathUtil.random();
                                int cellType;
                                if (rand < 0.15f)
                                    cellType = BCT_DEFAULT_CELL[MathUtil.randomInt(BCT_DEFAULT_CELL.length)];
                                else if (rand > 0.95f)
                                    cellType = POWER_CELLS[MathUtil.randomInt(POWER_CELLS.length)];
                                else
                                    cellType = RANDOM_CELLS[MathUtil.randomInt(RANDOM_CELLS.length)];
                                // Row-major index on the 9-wide board. Box at (3,4), offset (1,2)
                                // gives 4 + 6*9 = 58.
                                Board.unlockCell(boxPosX + xStep + (boxPosY + yStep) * 9, cellType);
                                ParticleSystem.instance.spawn(11, 0, Board.pixelX(boxPosX + xStep), Board.pixelY(boxPosY + yStep), 0, -1);
                            }
                        }
                    }
                }, 0.3f);
                // At 0.9s the sprite is hidden, which makes the box available to onMovePerformed
                // again. Play resumes and the burst clone is released.
                AppState.stage.schedule(this, new Runnable() {
                    @Override
                    public void run() {
                        SpritePool.active[boxSpriteInd] = false;
                        Board.resume();
                        if (mGrpBurst != null) {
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
        // Moves made while a combo is running or the game is paused (for example during the 2.2s
        // drop or the 0.9s burst) do not count toward the next box.
        if (!(Board.isComboActive() || Board.isPaused())) {
            // Clamps at 0, so after a failed attempt the counter stays at 0 and each later counted
            // move tries again.
            if ((--mMovesToNextBox) < 0)
                mMovesToNextBox = 0;
            if (mMovesToNextBox == 0) { // Time to look for a box spawning place!
                // Only the first attempt after a restart has isSecondBox false, and it skips box
                // 3.
                boolean isSecondBox = !miSFirstBox;
                miSFirstBox = false;
                // Collects the UIDs of boxes whose sprite is inactive, meaning the box is neither
                // on the board nor still animating out. Only the first idx slots are filled and
                // read.
                int[] availBoxInds = new int[mBoxSpriteInds.length];
                Arrays.fill(availBoxInds, -1);
                int idx = 0;
                for (int i = 0; i < mBoxSpriteInds.length; i++) {
                    if ((isSecondBox || mBoxSpriteInds[i] != UID_SP_XMAS_BOX003) &&
                            !SpritePool.active[getSpriteByUid(mBoxSpriteInds[i])]) {
                        availBoxInds[idx] = mBoxSpriteInds[i];
                        idx++;
                    }
                }
                // Every eligible box is already in use. The counter stays at 0, so the next
                // counted move retries.
                if (idx == 0) {
                    return;
                }
                int boxUid = availBoxInds[MathUtil.randomInt(idx)];
                int boxSizeX = -1, boxSizeY = -1;
                int boxOffsetX = -1, boxOffsetY = -1;
                int boxInd = -1;    // Will be required for later use!
                // Maps the chosen UID back to its array position to fetch size and offset. The
                // UIDs are distinct, so exactly one entry matches.
                for (int i = 0; i < mBoxSpriteInds.length; i++) {
                    if (boxUid == mBoxSpriteInds[i]) {
                        boxSizeX = mBoxSizes[i][0];
                        boxSizeY = mBoxSizes[i][1];
                        boxOffsetX = mBoxOffsets[i][0];
                        boxOffsetY = mBoxOffsets[i][1];
                        boxInd = i;
                    }
                }
                // Init gameworld search
                char[] fieldMap = new char[81];
                // Debug map of the scan: '-' not playable, 'x' playable, 'o' valid top-left
                // corner, '*' cells of the chosen box.
                ArrayUtils.fillChars(fieldMap, '-');
                int numOkCells = 0;
                // Tries every cell as the box's top-left corner, with x the column and y the row
                // of index ind. For example, ind 58 is x 4, y 6.
                for (int ind = 0; ind < 81; ind++) {
                    int x = ind % 9;
                    int y = ind / 9;
                    if (Board.isPlayableAt(x, y)) {
                        fieldMap[ind] = 'x';
                        // The box must fit inside the 9x9 grid. A 2x3 box at x = 8 gives 8 + 2 =
                        // 10 > 9 and is rejected, while a 3x1 box fits up to x = 6.
                        if (x + boxSizeX > 9 || y + boxSizeY > 9)
                            continue;
                        // The corner cell must be unblocked and hold a tile that is not matchable,
                        // has no flag and is not of fixed type.
                        if (Board.isBlockedCell(x, y))
                            continue;
                        Board.Tile tile = Board.tileAtCoord(x, y);
                        if (tile == null || tile.isMatchable() || tile.hasFlag()) // Consider a few more restrictions on a specific cell
                            continue;
                        if (tile.isFixedType())
                            continue;
                        // For larger boxes consider adjacent cells as well!
                        boolean cellOk = true;
                        // Checks the footprint grown by one cell on every side, from (x-1, y-1) to
                        // (x+w, y+h); any blocked cell there rejects the corner. For a 2x2 box at
                        // (3,3) that is columns 2..5 and rows 2..5, which makes 16 cells.
                        for (int xd = 0; xd < boxSizeX + 2; xd++) {
                            for (int yd = 0; yd < boxSizeY + 2; yd++) {
                                if (Board.isBlockedCell(x + xd - 1, y + yd - 1))
                                    cellOk = false;
                                if (!cellOk)
                                    break;
                            }
                            if (!cellOk)
                                break;
                        }
                        // Every covered cell must pass the same tile rules as the corner and must
                        // also be playable.
                        if (cellOk) for (int xd = 0; xd < boxSizeX; xd++) {
                            for (int yd = 0; yd < boxSizeY; yd++) {
                                int curX = x + xd;
                                int curY = y + yd;
                                Board.Tile curTile = Board.tileAtCoord(curX, curY);
                                if (!Board.isPlayableAt(curX, curY) || curTile == null || curTile.isMatchable() || curTile.hasFlag()) {
                                    cellOk = false;
                                    break;
                                }
                                if (curTile.isFixedType()) {
                                    cellOk = false;
                                    break;
                                }
                            }
                            if (!cellOk)
                                break;
                        }

                        if (cellOk) {
                            mOkCells[numOkCells] = ind;
                            numOkCells++;
                            fieldMap[ind] = 'o';
                        }
                    }
                }
                // The regex inserts a newline after every 9 characters, so the log shows the map
                // as nine rows.
                FileSlots.logDebug("Gamefield:\n" + new String(fieldMap, 0, 81).replaceAll("(.{9})", "$1\n"));

                // Select random box position
                int boxPosX = -1, boxPosY = -1;
                // Picks one candidate corner uniformly by its list position, then splits it into
                // column and row. For example, 58 becomes (4, 6).
                if (numOkCells > 0) {
                    int finalBoxInd = MathUtil.randomInt(numOkCells);
                    int finalBoxCellInd = mOkCells[finalBoxInd];
                    boxPosX = finalBoxCellInd % 9;
                    boxPosY = finalBoxCellInd / 9;
                }
                // With no valid corner nothing is placed; mMovesToNextBox stays 0, so the next
                // counted move scans again.
                if (boxPosX != -1 && boxPosY != -1) {
                    // Create our box location string
                    for (int xd = 0; xd < boxSizeX; xd++)
                        for (int yd = 0; yd < boxSizeY; yd++)
                            fieldMap[Board.indexAt(boxPosX + xd, boxPosY + yd)] = '*';
                    FileSlots.logDebug("Gamefield:\n" + new String(fieldMap, 0, 81).replaceAll("(.{9})", "$1\n"));
                    // The pause covers the whole drop; the 2.2s runnable resumes play.
                    Board.pauseGame();
                    final int boxSpriteInd = getSpriteByUid(boxUid);
                    // Screen position for the sprite, built from the corner cell's pixel centre,
                    // the sprite's origin and the per-box offset from mBoxOffsets.
                    int dropPosX = (int) (Board.pixelX(boxPosX) - 42 + SpritePool.originX[boxSpriteInd] - boxOffsetX);
                    int dropPosY = (int) (Board.pixelY(boxPosY) - 42 + SpritePool.originY[boxSpriteInd] - boxOffsetY);
                    // Marking the sprite active here blocks this box from the next spawn scan even
                    // before its cells are locked.
                    SpritePool.active[boxSpriteInd] = true;
                    float dropX = dropPosX;
                    if (!(dropX < 756.0f)) {
                        int screenWidth = GameBootstrap.displayWidth;
                    }
                    float dropY = dropPosY;
                    if (!(dropY < 756.0f)) {
                        int screenHeight = GameBootstrap.displayHeight;
                    }
                    SoundManager.instance.stopSound(R.raw.adv2_box_born);
                    // The box starts with alpha 0 and at scale 2, which tweens down to 0.8 over
                    // 0.35s. At the same time its pivot Z goes from -2π to 0 over 0.7s.
                    SpritePool.setColor(boxSpriteInd, 1, 1, 1, 0);
                    SpritePool.setRotatedRect(boxSpriteInd, 1, 1, 1, 1, 0.7f, 2);
                    NodeTable.setScaleXYZ(boxSpriteInd, 2, 2, 1);
                    NodeTable.tweenScale(boxSpriteInd, 1.6f / 2, 1.6f / 2, 1, 0.35f, 2);
                    NodeTable.setPos2D(boxSpriteInd, dropX, dropY);
                    NodeTable.setPivotZ(boxSpriteInd, -6.2831855f);
                    NodeTable.tweenPivotZ(boxSpriteInd, 0, 0.7f, 0);
                    // At 0.35s, when the shrink ends, the scale restarts at 0.8 and tweens up to
                    // 1.0 over 1.05s, finishing at 1.4s.
                    AppState.stage.schedule(this, new Runnable() {
                        @Override
                        public void run() {
                            NodeTable.setScaleXYZ(boxSpriteInd, 1.6f / 2, 1.6f / 2, 1);
                            NodeTable.tweenScale(boxSpriteInd, 2.0f / 2, 2.0f / 2, 1, 1.05f, 5);
                        }
                    }, 0.35f);
                    for (int xd = 0; xd < boxSizeX; xd++) {
                        for (int yd = 0; yd < boxSizeY; yd++) {
                            ParticleSystem.instance.spawn(3, 0.7f, Board.pixelX(boxPosX + xd), Board.pixelY(boxPosY + yd), 0, -1); // Put sparkling particles on entire box region
                        }
                    }
                    // Final copies so the lock runnable can capture the box's extent, corner and
                    // slot.
                    final int width = boxSizeX;
                    final int height = boxSizeY;
                    final int finalBoxX = boxPosX;
                    final int finalBoxY = boxPosY;
                    final int boxSlot = boxInd;
                    // At 0.7s, when the drop lands, the covered cells are locked and the board
                    // re-evaluated. Only then is the corner stored. Until this point onKrBurst
                    // cannot see the box, because neither the locked cells nor the position exist
                    // yet.
                    AppState.stage.schedule(this, new Runnable() {
                        @Override
                        public void run() {
                            for (int xd = 0; xd < width; xd++)
                                for (int yd = 0; yd < height; yd++)
                                    Board.lockCell(Board.indexAt(finalBoxX + xd, finalBoxY + yd), true);
                            Board.evaluateBoard();
                            mBoxPositions[boxSlot][0] = finalBoxX;
                            mBoxPositions[boxSlot][1] = finalBoxY;
                            ParticleSystem.instance.spawn(14, 0, NodeTable.getPivotX(boxSpriteInd), NodeTable.getPivotY(boxSpriteInd), 0, -1);
                        }
                    }, 0.7f);
                    // Play resumes 2.2s after the drop starts, after the lock at 0.7s.
                    AppState.stage.schedule(this, new Runnable() {
                        @Override
                        public void run() {
                            Board.resume();
                        }
                    }, 2.2f);
                    // Now that box has been placed: Choose how many moves until the next box can appear
                    int boxFieldSize = mBoxSizes[boxSlot][0] * mBoxSizes[boxSlot][1];
                    float freqMod = 0.4f * ((float) boxFieldSize / 3 - 1) + 1;   // Adapt frequency: larger box = lower frequency
                    // Box 0 with a random draw of 0 gives (int)(6 * 1.4) = 8 moves. Box 2 with the
                    // same draw gives 6.
                    mMovesToNextBox = (int) ((MIN_MOVES_TO_PRESENT + MathUtil.randomInt(MAX_MOVES_TO_PRESENT - MIN_MOVES_TO_PRESENT)) * freqMod);
                    FileSlots.logDebug("Steps until next box: " + mMovesToNextBox);
                }
            }
        }
    }

    @Override
    public void onRestartGame() {
        // Reset presents and cell-dependent effects
        miSFirstBox = true;
        // Restores the first-box rule, hides all three boxes, marks them as off the board, clears
        // the candidate list and releases any live burst effect.
        mMovesToNextBox = 1; // First present shall be spawned after one move
        for (int i = 0; i < mBoxSpriteInds.length; i++)
            SpritePool.active[getSpriteByUid(mBoxSpriteInds[i])] = false;
        for (int i = 0; i < mBoxPositions.length; i++)
            Arrays.fill(mBoxPositions[i], -1);
        ArrayUtils.fillInts(mOkCells, -1);
        if (mGrpBurst != null) {
            Assets.release(mGrpBurst);
            mGrpBurst = null;
        }
    }

    @Override
    public void process(float dt) {
        // Each frame advances the three box sprites, which run the scale, pivot and colour tweens
        // set above, and the burst group while one exists.
        for (int i = 0; i < mBoxSpriteInds.length; i++)
            SpritePool.update(getSpriteByUid(mBoxSpriteInds[i]), dt);
        if (mGrpBurst != null)
            mGrpBurst.update(dt);
    }

    @Override
    public void deinit() {

    }

    /**
     * Touch input gets no handling of its own here; the base goal decides whether the event is
     * consumed.
     */
    @Override
    public boolean handle(InputQueue.TouchEvent te) {
        return super.handle(te);
    }

    @Override
    public void init() {

    }
}
