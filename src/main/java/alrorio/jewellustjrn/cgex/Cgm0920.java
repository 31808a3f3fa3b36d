/*
 * A board goal that, every few moves, drops one of three multi-cell boxes onto the 9x9 grid and
 * locks the cells under it, then bursts it into random replacement items when a tile next to one
 * of its locked cells bursts. onMovePerformed counts down mMovesToNextBox; at zero it scans the
 * grid for top-left cells where a chosen box fits, picks one at random and animates the sprite in.
 * Scheduled callbacks then lock the cells and record the origin in mBoxPositions. onKrBurst uses
 * mBoxPositions to find the box that owns a neighbouring lock, clears that entry, plays the burst
 * through mGrpBurst and unlocks every covered cell with a weighted random item. Spawn and burst
 * each pause the board and resume it from a later scheduled callback; onRestartGame resets the
 * counter, positions, sprites and burst group.
 */
package alrorio.jewellustjrn.cgex;

import java.util.Arrays;

import app.core.ArrayUtils;
import app.core.GameBootstrap;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.core.TextFormatter;
import adventure.AppState;
import adventure.Assets;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.sync.FileSlots;
import app.sync.InputQueue;
import game.jewellustjrn.Board;
import game.jewellustjrn.Board.Tile;

import alrorio.jewellust_adv.R;

public class Cgm0920 extends Goal {
	/**
	 * Sprite index (SP_) and unique id (UID_) constants for the scene; this class itself reads
	 * only the three box UIDs, turning them into sprite indices through Goal.getSpriteByUid.
	 */
	static final public int SP_CGBG03=0,
			SP_XMAS_BOX001=1,
			SP_XMAS_BOX002=2,
			SP_XMAS_BOX003=3,
			SP_XMAS_CANDY003=4,
			SP_XMAS_CANDY004=5,
			SP_XMAS_CANDY1=6,
			SP_XMAS_CANDY2=7,
			SP_XMAS_CR_001=8,
			SP_XMAS_CR_002=9,
			SP_XMAS_CR_003=10,
			SP_XMAS_CR_004=11,
			SP_XMAS_CR_005=12,
			SP_XMAS_CR_006=13,
			SP_XMAS_CR_007=14,
			SP_XMAS_FR_CR_001=15,
			SP_XMAS_FR_CR_002=16,
			SP_XMAS_FR_CR_003=17,
			SP_XMAS_FR_CR_004=18,
			SP_XMAS_FR_CR_005=19,
			SP_XMAS_FR_CR_006=20,
			SP_XMAS_FR_CR_007=21,
			SP_XMAS_ICE_CREAM=22,
			SP_XMAS_ICICLE=23,
			SP_XMAS_ICICLE001=24,
			SP_XMAS_SNOW=25,
			SP_XMAS_SNOW001=26,
			SP_FB_CELLBG001=27,
			SP_FB_CELLBG002=28,
			SP_FB_CELLBG003=29,
			SP_FB_CELLBG004=30,
			SP_FB_CELLBG005=31,
			SP_FB_CELLBG006=32,
			SP_FB_CELLBG007=33,
			SP_FB_CELLBG008=34,
			SP_FB_CELLBG009=35,
			SP_FB_CELLBG010=36,
			SP_FB_CELLBG011=37,
			SP_FB_CELLBG012=38,
			SP_FB_CELLBG013=39,
			SP_FB_CELLBG014=40,
			SP_FB_CELLBG015=41,
			SP_FB_CELLBG016=42,
			SP_FB_CELLBG017=43,
			SP_FB_CELLBG018=44,
			SP_FB_CELLBG019=45,
			SP_FB_CELLBG020=46,
			SP_FB_CELLBG021=47,
			SP_FB_CELLBG022=48,
			SP_FB_CELLBG023=49,
			SP_FB_CELLBG024=50,
			SP_FB_CELLBG025=51,
			SP_FB_CELLBG026=52,
			SP_FB_CELLBG027=53,
			SP_FB_CELLBG028=54,
			SP_FB_CELLBG029=55,
			SP_FB_CELLBG030=56,
			SP_FB_CELLBG031=57,
			SP_FB_CELLBG032=58,
			SP_FB_CELLBG033=59,
			SP_FB_CELLBG034=60,
			SP_FB_CELLBG035=61,
			SP_FB_CELLBG036=62,
			SP_FB_CELLBG037=63,
			SP_FB_CELLBG038=64,
			SP_FB_CELLBG039=65,
			SP_FB_CELLBG040=66,
			SP_FB_CELLBG041=67,
			SP_FB_CELLBG042=68,
			SP_FB_CELLBG043=69,
			SP_FB_CELLBG044=70,
			SP_FB_CELLBG045=71,
			SP_FB_CELLBG046=72,
			SP_FB_CELLBG047=73,
			SP_FB_CELLBG048=74,
			SP_FB_CELLBG049=75,
			SP_FB_CELLBG050=76,
			SP_FB_CELLBG051=77,
			SP_FB_CELLBG052=78,
			SP_FB_CELLBG053=79,
			SP_FB_CELLBG054=80,
			SP_FB_CELLBG055=81,
			SP_FB_CELLBG056=82,
			SP_FB_CELLBG057=83,
			SP_FB_CELLBG058=84,
			SP_FB_CELLBG059=85,
			SP_FB_CELLBG060=86,
			SP_FB_CELLBG061=87,
			SP_FB_CELLBG062=88,
			SP_FB_CELLBG063=89,
			SP_FB_CELLBG064=90,
			SP_FB_CELLBG065=91,
			SP_FB_CELLBG066=92,
			SP_FB_CELLBG067=93,
			SP_FB_CELLBG068=94,
			SP_FB_CELLBG069=95,
			SP_GF_F_B003=96,
			SP_GF_F_B004=97,
			SP_GF_F_B005=98,
			SP_GF_F_B006=99,
			SP_GF_F_B007=100,
			SP_GF_F_B008=101,
			SP_GF_F_ILB001=102,
			SP_GF_F_ILB002=103,
			SP_GF_F_ILB003=104,
			SP_GF_F_ILB004=105,
			SP_GF_F_ILB005=106,
			SP_GF_F_ILT001=107,
			SP_GF_F_ILT002=108,
			SP_GF_F_ILT003=109,
			SP_GF_F_ILT004=110,
			SP_GF_F_ILT005=111,
			SP_GF_F_IRB001=112,
			SP_GF_F_IRB002=113,
			SP_GF_F_IRB003=114,
			SP_GF_F_IRB004=115,
			SP_GF_F_IRB005=116,
			SP_GF_F_IRT001=117,
			SP_GF_F_IRT002=118,
			SP_GF_F_IRT003=119,
			SP_GF_F_IRT004=120,
			SP_GF_F_IRT005=121,
			SP_GF_F_L003=122,
			SP_GF_F_L004=123,
			SP_GF_F_L005=124,
			SP_GF_F_L006=125,
			SP_GF_F_L007=126,
			SP_GF_F_L008=127,
			SP_GF_F_L009=128,
			SP_GF_F_L010=129,
			SP_GF_F_L011=130,
			SP_GF_F_L012=131,
			SP_GF_F_LB001=132,
			SP_GF_F_LB002=133,
			SP_GF_F_LB003=134,
			SP_GF_F_LB004=135,
			SP_GF_F_LT001=136,
			SP_GF_F_LT002=137,
			SP_GF_F_LT003=138,
			SP_GF_F_LT004=139,
			SP_GF_F_R003=140,
			SP_GF_F_R004=141,
			SP_GF_F_R005=142,
			SP_GF_F_R006=143,
			SP_GF_F_R007=144,
			SP_GF_F_R008=145,
			SP_GF_F_R009=146,
			SP_GF_F_R010=147,
			SP_GF_F_R011=148,
			SP_GF_F_R012=149,
			SP_GF_F_RB001=150,
			SP_GF_F_RB002=151,
			SP_GF_F_RB003=152,
			SP_GF_F_RB004=153,
			SP_GF_F_RT001=154,
			SP_GF_F_RT002=155,
			SP_GF_F_RT003=156,
			SP_GF_F_RT004=157,
			SP_GF_F_T003=158,
			SP_GF_F_T004=159,
			SP_GF_F_T005=160,
			SP_GF_F_T006=161,
			SP_GF_F_T007=162,
			SP_GF_F_T008=163,
			SP_0LKS_BG=164,
			SP_0LKS_BG001=165,
			SP_0LKS_BG003=166,
			GRP_SO_LKSHOOTER=167,
			SP_LKS_1SHINE=168,
			SP_LKS_3LOCK=169,
			SP_LKS_5RAYS=170,
			GRP_SO_LKSHOOTER001=171,
			SP_LKS_1SHINE001=172,
			SP_LKS_3LOCK001=173,
			SP_LKS_5RAYS001=174,
			GRP_SO_LKSHOOTER003=175,
			SP_LKS_1SHINE003=176,
			SP_LKS_3LOCK003=177,
			SP_LKS_5RAYS003=178,
			SP_GF_ROOT=179,
			SP_GF_ROOTBIAS=180,
			UID_SP_CGBG03=1002,
			UID_SP_XMAS_BOX001=1101,
			UID_SP_XMAS_BOX002=1102,
			UID_SP_XMAS_BOX003=1103,
			UID_SP_XMAS_CANDY003=5111,
			UID_SP_XMAS_CANDY004=5110,
			UID_SP_XMAS_CANDY1=5010,
			UID_SP_XMAS_CANDY2=5011,
			UID_SP_XMAS_CR_001=5001,
			UID_SP_XMAS_CR_002=5002,
			UID_SP_XMAS_CR_003=5003,
			UID_SP_XMAS_CR_004=5004,
			UID_SP_XMAS_CR_005=5005,
			UID_SP_XMAS_CR_006=5006,
			UID_SP_XMAS_CR_007=5007,
			UID_SP_XMAS_FR_CR_001=5101,
			UID_SP_XMAS_FR_CR_002=5102,
			UID_SP_XMAS_FR_CR_003=5103,
			UID_SP_XMAS_FR_CR_004=5104,
			UID_SP_XMAS_FR_CR_005=5105,
			UID_SP_XMAS_FR_CR_006=5106,
			UID_SP_XMAS_FR_CR_007=5107,
			UID_SP_XMAS_ICICLE=5007,
			UID_SP_XMAS_ICICLE001=5107,
			UID_SP_XMAS_SNOW=5009,
			UID_SP_XMAS_SNOW001=5109,
			UID_GRP_SO_LKSHOOTER=3060,
			UID_GRP_SO_LKSHOOTER001=3060,
			UID_GRP_SO_LKSHOOTER003=3060,
			UID_SP_GF_ROOT=4000,
			UID_SP_GF_ROOTBIAS=4001;
	/**
	 * Base wait between boxes; the spawn reset adds 0 or 1 to MIN_MOVES_TO_PRESENT and then scales
	 * the sum by box area.
	 */
	private final int
	MIN_MOVES_TO_PRESENT=6, MAX_MOVES_TO_PRESENT=8;
	/**
	 * Counted moves left before the next spawn attempt; it starts at -1 and is clamped to 0 on
	 * decrement, so the first counted move already spawns a box.
	 */
	private int mMovesToNextBox=-1;
	
	/**
	 * Box UIDs; index i here is the same box as row i of mBoxSizes, mBoxPositions and mBoxOffsets.
	 */
	private int mBoxSpriteInds[]={
		UID_SP_XMAS_BOX001, UID_SP_XMAS_BOX002, UID_SP_XMAS_BOX003
	};
	/**
	 * Footprints as {columns, rows}, top-left cell of each placed box ({-1, -1} while it is not on
	 * the board), and pixel offsets subtracted from the sprite pivot when placing.
	 */
	private int mBoxSizes[][]={
		{2, 3}, {2, 2}, {3, 1}
	},
	mBoxPositions[][]={
		{-1, -1},
		{-1, -1},
		{-1, -1}
	},
	mBoxOffsets[][]={
		{9, 9}, {9, 9}, {7, 7}
	};
	/**
	 * Scratch list of linear cell indices (col + row*9) where the chosen box fits; only the first
	 * cellWaitInd entries are valid, and 81 slots cover every cell.
	 */
	private int mOkCells[]=new int[81];
	/**
	 * True until the first box spawns; while true, BOX003 is left out of the candidates.
	 */
	private boolean miSFirstBox=true;
	
	/**
	 * Cloned burst effect; non-null only from a burst until its cleanup callback 0.9 s later or a
	 * restart.
	 */
	private SceneNode mGrpBurst=null;
	
	@Override
	public void init() {
	}
	
	@Override
	public void deinit() {
	}
	
	@Override
	public void process(float dt) {
		// Each box sprite is updated every frame, whether or not it is currently active.
		for (int i=0; i<mBoxSpriteInds.length; ++i) {
			SpritePool.update(Goal.getSpriteByUid(mBoxSpriteInds[i]), dt);
		}
		
		if (mGrpBurst!=null) {
			mGrpBurst.update(dt);
		}
	}
	
	@Override
	public void draw(int groupTag, int pass) {
		super.draw(groupTag, pass);
		// The burst effect is triggered only on draw pass 3.
		if (mGrpBurst!=null&&pass==3) {
			mGrpBurst.trigger(groupTag);
		}
	}
	
	@Override
	public boolean handle(InputQueue.TouchEvent ev) {
		return super.handle(ev);
	}
	
	@Override
	public boolean onKrBurst(int comboChain, Tile tile) {
		// Without a tile there is no neighbourhood to search, so nothing bursts.
		if (tile==null) return false;
		
		//look for locks
		int lockCol=-1, lockRow=-1;
		// Scan the four orthogonal neighbours in the order left, up, down, right; the first locked
		// one wins.
		srch:
		for (int i=-1; i<=1; ++i) {
			for (int j=-1; j<=1; ++j) {
				// Skips the centre (both zero) and the four diagonals (both non-zero).
				if (i==0&&j==0||i!=0&&j!=0) continue;
				if (Board.isLockedAt(tile.col+i, tile.row+j)) {
					lockCol=tile.col+i;
					lockRow=tile.row+j;
					break srch;
				}
			}
		}
		// -1 means no orthogonal neighbour is locked.
		if (lockCol==-1) return false;
		
		//ok, we found a lock! is it part of box?
		int boxNo=-1;
		// Find the placed box whose rectangle holds the lock; slots at -1 are empty and skipped.
		for (int i=0; i<mBoxPositions.length; ++i) {
			if (mBoxPositions[i][0]==-1) continue;
			
			if (TextFormatter.isInRect(lockCol, lockRow,
					mBoxPositions[i][0], mBoxPositions[i][1],
					mBoxSizes[i][0], mBoxSizes[i][1])) {
				boxNo=i; break;
			}
		}
		// A lock that belongs to no box is left alone.
		if (boxNo==-1) return false;
		
		//it is if the lock was in the box bounds
		Board.pauseGame();
		
		// Effectively final copy so the scheduled Runnables can read it.
		final int finalBoxNo=boxNo;
		
		//array of possible rewards
		final int idsHigh[]={
			8224,
			8240
		}, idsMidTier[]={
			4112,
			4128,
			4144
		}, idsLow[]={
			1
		};
		
		// Pop the box to 1.3x over 0.3 s, the same delay after which the unlock callback runs.
		final int spriteId=Goal.getSpriteByUid(mBoxSpriteInds[finalBoxNo]);
		NodeTable.setScaleXYZ(spriteId, 1, 1, 1);
		NodeTable.tweenScale(spriteId, 1.3f, 1.3f, 1.0f, 0.3f, 7);
		ParticleSystem.instance.spawn(14, 0.3f, NodeTable.getPivotX(spriteId), NodeTable.getPivotY(spriteId), 0.0f, -1);
		
		//spawn explosion stuff
		SoundManager.instance.play(R.raw.adv2_box_burst);
		// Keep the origin for the callbacks, then clear the slot so later bursts beside these
		// cells no longer match this box.
		int burstCol=mBoxPositions[finalBoxNo][0],
				burstRow=mBoxPositions[finalBoxNo][1];
		mBoxPositions[finalBoxNo][0]=-1;
		mBoxPositions[finalBoxNo][1]=-1;
		// One burst particle per covered cell, e.g. six for the 2x3 box.
		for (int i=0; i<mBoxSizes[finalBoxNo][0]; ++i) {
			for (int j=0; j<mBoxSizes[finalBoxNo][1]; ++j) {
				ParticleSystem.instance.spawn(11,
						0.15f, Board.pixelX(burstCol+i), Board.pixelY(burstRow+j), 0.0f, -1);
			}
		}
		
		//prepare the sprite
		mGrpBurst=Assets.obtainClone(Assets.sceneGraph.getGroup(184), 184);
		mGrpBurst.getState().setPosition(NodeTable.posX[spriteId], NodeTable.posY[spriteId], 0.0f);
		// Effect scale follows sprite size: a 240-pixel-wide sprite gives 240/120+0.4 = 2.4.
		mGrpBurst.getState().setScaleX(SpritePool.width[spriteId]/120.0f+0.4f);
		mGrpBurst.getState().setScaleY(SpritePool.height[spriteId]/120.0f+0.4f);
		mGrpBurst.getPlayer().play("cgeff_b3", 1, 1, 0.0f);
		
		//2. unlock items - remove locks etc
		AppState.stage.schedule(this, new Runnable() {
			@Override
			public void run() {
				//this is where we should spawn the items
				NodeTable.setScaleXYZ(spriteId, 1, 1, 1);
				NodeTable.setPivotZ(spriteId, 0);
				SpritePool.setColor(spriteId, 1.0f, 1.0f, 1.0f, 1.0f);
				SpritePool.setRotatedRect(spriteId, 1.0f, 1.0f, 1.0f, 0.0f, 0.25f, 2);
				
				//set everything as movable, no locks anymore, some drops
				for (int i=0; i<mBoxSizes[finalBoxNo][0]; ++i) {
					for (int j=0; j<mBoxSizes[finalBoxNo][1]; ++j) {
						int cellId=0;
						// Tier roll: r<0.15 gives the low list (about 15%), r>0.95 the high list
						// (about 5%), anything else the mid list; e.g. r=0.5 picks one of the
						// three mid ids uniformly.
						float r=MathUtil.random();
						if (r<0.15f) {
							cellId=idsLow[MathUtil.randomInt(idsLow.length)];
						} else if (r>0.95f) {
							cellId=idsHigh[MathUtil.randomInt(idsHigh.length)];
						} else {
							cellId=idsMidTier[MathUtil.randomInt(idsMidTier.length)];
						}
						
						// Linear index col+row*9; a box at (3,4) with i=1, j=2 unlocks cell 4+6*9
						// = 58.
						Board.unlockCell(burstCol+i+(burstRow+j)*9, cellId);
						ParticleSystem.instance.spawn(11,
								0.0f, Board.pixelX(burstCol+i), Board.pixelY(burstRow+j), 0.0f, -1);
					}
				}
			}
		}, 0.3f);
		
		//3. deactivate sprite - after stuff gets away
		AppState.stage.schedule(this, new Runnable() {
			@Override
			public void run() {
				SpritePool.active[spriteId]=false;
				Board.resume();
				
				if (mGrpBurst!=null) {
					Assets.release(mGrpBurst);
					mGrpBurst=null;
				}
			}
		}, 0.9f);
		
		// Returns false on every path.
		return false;
	}
	
	@Override
	public void onMovePerformed() {
		// Moves made during a combo or while paused do not count.
		if (Board.isComboActive()||Board.isPaused()) return;
		
		--mMovesToNextBox;
		if (mMovesToNextBox<0) mMovesToNextBox=0;
		
		//if movestilnextbox==0 -> spawn the next box
		if (mMovesToNextBox==0) {
			// Captured before the flag is cleared, so only the first spawn of a game leaves out
			// BOX003.
			final boolean fiAllowLastBox=!miSFirstBox;
			miSFirstBox=false;
			
			//pick a random not-active box for spawning
			int inxs[]=new int[mBoxSpriteInds.length];
			Arrays.fill(inxs, -1);
			int len=0;
			for (int i=0; i<mBoxSpriteInds.length; ++i) {
				//check if sprite active
				boolean f2Box=(fiAllowLastBox||
						(mBoxSpriteInds[i]!=UID_SP_XMAS_BOX003));
				
				if ((!f2Box||
						SpritePool.active[Goal.getSpriteByUid(mBoxSpriteInds[i])])) continue;
				inxs[len]=mBoxSpriteInds[i];
				++len;
			}
			// No free box: return with the counter at 0, so the next counted move tries again.
			if (len==0) return;
			final int boxSpriteUID=inxs[MathUtil.randomInt(len)];
			
			int boxSizeX=-1, boxSizeY=-1, boxDeltaX=-1, boxDeltaY=-1, boxInd=-1;
			// Map the picked UID back to its index to read size and offset.
			for (int i=0; i<mBoxSpriteInds.length; ++i) {
				if (boxSpriteUID==mBoxSpriteInds[i]) {
					boxSizeX=mBoxSizes[i][0];
					boxSizeY=mBoxSizes[i][1];
					boxDeltaX=mBoxOffsets[i][0];
					boxDeltaY=mBoxOffsets[i][1];
					boxInd=i;
				}
			}
			
			/*
			this code finds out if there are enough support tiles to
			generate the box - we need boxSizeX*boxSizeY
			tiles; for flags/chains/powerups, there should also
			have at least one cell around these items
			 */
			char gameField[]=new char[81];
			// Map for the debug log: '-' unplayable, 'x' playable, 'o' valid origin, '*' later
			// marks the chosen area.
			ArrayUtils.fillChars(gameField, '-');
			int cellWaitInd=0;
			for (int i=0; i<gameField.length; ++i) {
				int x=i%9, y=i/9;
				if (!Board.isPlayableAt(x, y)) {
					continue;
				} else {
					gameField[i]='x';
				}
				// The box must stay inside the grid; a 3x1 box at x=7 reaches column 9 and is
				// skipped.
				if (x+boxSizeX>9||y+boxSizeY>9) continue; //out of bounds
				if (Board.isBlockedCell(x, y)) continue; //not a place to spawn our box
				
				// The origin tile must exist and be neither matchable, flagged nor of fixed type.
				Tile xtile=Board.tileAtCoord(x,y);
				if (xtile==null) continue;
				if (xtile.isMatchable()||xtile.hasFlag()||xtile.isFixedType()) continue;
				
				{//do we have a free space around the box area?
					// Check a ring one cell wider on each side, (boxSizeX+2) by (boxSizeY+2); at
					// the edge this asks Board.isBlockedCell about column or row -1 or 9.
					boolean fiFayrSpace=true;
					for (int m=0; m<boxSizeX+2; ++m) {
						for (int n=0; n<boxSizeY+2; ++n) {
							if (Board.isBlockedCell(x+m-1, y+n-1)) { fiFayrSpace=false; break; }
						}
						if (!fiFayrSpace) break;
					}
					if (!fiFayrSpace) continue;
				}
				
				//here we check that every cell under the box holds a suitable tile
				boolean fiEnoughTiles=true;
				// Every covered cell, origin included, must be playable and hold a suitable tile.
				for (int m=0; m<boxSizeX; ++m) {
					for (int n=0; n<boxSizeY; ++n) {
						int cx=x+m, cy=y+n;
						Tile tile=Board.tileAtCoord(cx, cy);
						if (!Board.isPlayableAt(cx, cy)||
								tile==null||
								tile.isMatchable()||tile.hasFlag()||tile.isFixedType()) {
							fiEnoughTiles=false; break;
						}
					}
					if (!fiEnoughTiles) break;
				}
				if (!fiEnoughTiles) continue;
				
				//great, the box fits here
				mOkCells[cellWaitInd++]=i;
				gameField[i]='o';
			}
			
			//log gamefield
			String dbgStr="Gamefield:\n";
			// Adds a newline after every ninth character so the log shows one grid row per line.
			for (int i=0; i<gameField.length; ++i) {
				dbgStr+=(gameField[i]+((i+1)%9==0?"\n":""));
			}
			FileSlots.logDebug(dbgStr);
			
			//pick a random fitting cell
			int pickedCellX=-1, pickedCellY=-1;
			if (cellWaitInd>0) {
				// Uniform choice among fitting origins; index 40 gives cell (4,4).
				int pickedInd=mOkCells[MathUtil.randomInt(cellWaitInd)];
				pickedCellX=pickedInd%9;
				pickedCellY=pickedInd/9;
			}
			// Nowhere to fit: no spawn, the counter stays 0 and the next counted move tries again.
			if (pickedCellX==-1||pickedCellY==-1) {
				return;
			}
			
			//mark the picked area
			for (int i=0; i<boxSizeX; ++i) {
				for (int j=0; j<boxSizeY; ++j) {
					gameField[Board.indexAt(pickedCellX+i, pickedCellY+j)]='*';
				}
			}
			dbgStr="Gamefield:\n";
			for (int i=0; i<gameField.length; ++i) {
				dbgStr+=(gameField[i]+((i+1)%9==0?"\n":""));
			}
			FileSlots.logDebug(dbgStr);
			
			//spawn the box at that place
			Board.pauseGame();
			int spriteInd=Goal.getSpriteByUid(boxSpriteUID);
			@SuppressWarnings("UnnecessaryLocalVariable")
			final float fcellSize=84.0f;
			// Pivot = cell pixel minus half the 84-pixel cell plus the sprite origin minus the box
			// offset; e.g. pixelX 300, originX 90, offset 9 gives 300-42+90-9 = 339.
			int pivotX=(int) (Board.pixelX(pickedCellX)-fcellSize/2+SpritePool.originX[spriteInd]-boxDeltaX),
					pivotY=(int) (Board.pixelY(pickedCellY)-fcellSize/2+SpritePool.originY[spriteInd]-boxDeltaY);

			// Marked active at once, so later candidate scans skip this box.
			SpritePool.active[spriteInd]=true;
			if (!(pivotX<fcellSize*9)) {
				int screenW=GameBootstrap.displayWidth;
			}
			if (!(pivotY<fcellSize*9)) {
				int screenH=GameBootstrap.displayHeight;
			}
			
			//spawn this box, lock its cells
			SoundManager.instance.play(R.raw.adv2_box_born);
			// The box starts invisible at 2x scale and a full turn back, fading in, shrinking to
			// 0.8 over 0.35 s and spinning to 0 over 0.7 s.
			SpritePool.setColor(spriteInd, 1.0f, 1.0f, 1.0f, 0.0f);
			SpritePool.setRotatedRect(spriteInd,
					1.0f, 1.0f, 1.0f, 1.0f, 0.7f, 2);
			NodeTable.setScaleXYZ(spriteInd, 2.0f, 2.0f, 1.0f);
			NodeTable.tweenScale(spriteInd, 0.8f, 0.8f, 1.0f, 0.35f, 2);
			NodeTable.setPos2D(spriteInd, pivotX, pivotY);
			NodeTable.setPivotZ(spriteInd, -((float)Math.PI*2));
			NodeTable.tweenPivotZ(spriteInd, 0.0f, 0.7f, 0);
			
			// At 0.35 s, settle the scale from 0.8 to 1.0.
			AppState.stage.schedule(this, new Runnable() { //first stage of putting the box into the hole
				@Override
				public void run() {
					NodeTable.setScaleXYZ(spriteInd, 0.8f, 0.8f, 1.0f);
					NodeTable.tweenScale(spriteInd, 1.0f, 1.0f, 1.0f, 1.05f, 5);
				}
			}, 0.35f);
			
			for (int i=0; i<boxSizeX; ++i) {
				for (int j=0; j<boxSizeY; ++j) {
					ParticleSystem.instance.spawn(3,
							0.7f, Board.pixelX(pickedCellX+i), Board.pixelY(pickedCellY+j), 0.0f, -1);
				}
			}
			
			final int finalBoxInd=boxInd;
			final int finalPivotX=pickedCellX, finalPivotY=pickedCellY;
			final int finalBoxSizeX=boxSizeX, finalBoxSizeY=boxSizeY;
			
			// At 0.7 s, lock the covered cells and re-evaluate the board; the position is stored
			// only now, so onKrBurst cannot match the box before its cells are locked.
			AppState.stage.schedule(this, new Runnable() { //second stage of... put the box into the hole
				@Override
				public void run() {
					for (int i=0; i<finalBoxSizeX; ++i) {
						for (int j=0; j<finalBoxSizeY; ++j) {
							Board.lockCell(Board.indexAt(finalPivotX+i, finalPivotY+j), true);
						}
					}
					Board.evaluateBoard();
					mBoxPositions[finalBoxInd][0]=finalPivotX;
					mBoxPositions[finalBoxInd][1]=finalPivotY;
					
					ParticleSystem.instance.spawn(14,
							0.0f, NodeTable.getPivotX(spriteInd), NodeTable.getPivotY(spriteInd), 0.0f, -1);
				}
			}, 0.7f);
			
			// The board stays paused until 2.2 s after the spawn.
			AppState.stage.schedule(this, new Runnable() { //resume the board once the box is in place
				@Override
				public void run() {
					Board.resume();
				}
			}, 2.2f);
			
			//reset init box timer
			int tmpBoxSize=mBoxSizes[boxInd][0]*mBoxSizes[boxInd][1];
			// Wait = (6 or 7) * ((area/3-1)*0.4+1), truncated: area 3 gives 6 or 7, area 4 gives 6
			// or 7, area 6 gives 8 or 9.
			mMovesToNextBox=(int) ((MathUtil.randomInt(2)+MIN_MOVES_TO_PRESENT)*(
					((float) tmpBoxSize/3-1.0f)*0.4f+1.0f)
					);
			//the wait is 6 or 7 moves, scaled up with the box area
			FileSlots.logDebug("Steps until next box: "+mMovesToNextBox);
		}
	}
	
	@Override
	public void onRestartGame() {
		// A restart again leaves out BOX003 first; the counter is 1, so the first counted move
		// spawns a box.
		miSFirstBox=true;
		mMovesToNextBox=1;
		
		for (int i=0; i<mBoxSpriteInds.length; ++i) {
			SpritePool.active[Goal.getSpriteByUid(mBoxSpriteInds[i])]=false;
		}
		for (int i=0; i<mBoxPositions.length; ++i) {
			Arrays.fill(mBoxPositions[i], -1);
		}
		// Only entries below cellWaitInd are ever read, so this fill is a reset to a known state.
		ArrayUtils.fillInts(mOkCells, -1);
		if (mGrpBurst!=null) {
			Assets.release(mGrpBurst);
			mGrpBurst=null;
		}
	}
}
