package alrorio.jewellustjrn.cgex;

import java.util.Arrays;

import app.core.ArrayUtils;
import app.core.GameBootstrap;
import app.core.TextFormatter;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.sync.FileSlots;
import adventure.AppState;
import adventure.Assets;
import adventure.ParticleSystem;
import app.core.SoundManager;
import game.jewellustjrn.Board;
import game.jewellustjrn.Board.Tile;
import game.jewellustjrn.JewelSolver;

import alrorio.jewellust_adv.R;

public class BoxSpawner {
	
	private final int DEFAULT_MIN_INTERVAL = 6; //steps
	private final int DEFAULT_MAX_INTERVAL = 8; //steps
	
	private int minInterval = DEFAULT_MIN_INTERVAL;
	private int maxInterval = DEFAULT_MAX_INTERVAL;
	
	private int stepsUntilNext = -1;
	
	private int[] boxIds = null;
	
	/** [w|h]
	 * w = width
	 * h = height
	 */
	private int[][] boxSizes = null;
	
	/** [px|py]
	 * px = position (grid) x
	 * py = position (grid) y
	 */
	private int[][] boxPositions = null;
	private int[][] boxOffsets = null;
	
	private int[] candidateCells = new int[81]; // one slot per cell of the 9x9 field
	
	private SceneNode effect = null;
	
	public BoxSpawner(int boxID1, int boxID2, int boxID3, int minInterval, int maxInterval) {
		
		// set interval vars
		if(minInterval > 0)
			this.minInterval = minInterval;
		else
			this.minInterval = DEFAULT_MIN_INTERVAL;
		
		if(maxInterval > 0)
			this.maxInterval = maxInterval;
		else
			this.maxInterval = DEFAULT_MAX_INTERVAL;
		
		// get box count
		int boxes = 0;
		int[] ids = new int[]{boxID1, boxID2, boxID3};
		
		for(int i=0; i<3; i++) {
			// 0xFFFFFFFF is -1 and marks an unused box slot. Only the ids that are set get an
			// entry, so the arrays have between 0 and 3 entries.
			if(ids[i] != 0xFFFFFFFF) {
				boxes++;
			}
		}
		boxIds = new int[boxes];
		
		// init arrays
		boxSizes = new int[boxes][];
		boxPositions = new int[boxes][];
		// set pos values to -1
		for (int i = 0; i < boxPositions.length; i++) boxPositions[i] = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
		boxOffsets = new int[boxes][];
		// set the right ids and values
		
		int idCounter = 0;
		// The order of the slots fixes the size: id1 is 3x1, id2 is 2x3 and id3 is 2x2. An index
		// into boxIds also indexes boxSizes, boxOffsets and boxPositions.
		if (boxID1 != 0xFFFFFFFF) {
			// both box and sprite have the same ID
			this.boxIds[idCounter] = boxID1;
			boxSizes[idCounter] = new int[]{3, 1};
			boxOffsets[idCounter] = new int[]{7, 7};
			idCounter++;
		}
		if (boxID2 != 0xFFFFFFFF) {
			// both box and sprite have the same ID
			this.boxIds[idCounter] = boxID2;
			boxSizes[idCounter] = new int[]{2, 3};
			boxOffsets[idCounter] = new int[]{9, 9};
			idCounter++;
		}
		if (boxID3 != 0xFFFFFFFF) {
			// both box and sprite have the same ID
			this.boxIds[idCounter] = boxID3;
			boxSizes[idCounter] = new int[]{2, 2};
			boxOffsets[idCounter] = new int[]{9, 9};
		}
		
		// first box is always spawned after one step
		stepsUntilNext = 1;
		
		// disable boxes
		for (int i = 0; i < boxIds.length; i++) SpritePool.active[ boxIds[i] ] = false;
		
		// reset positions
		for (int i = 0; i < boxPositions.length; i++) Arrays.fill(boxPositions[i], 0xFFFFFFFF);
		// reset candidateCells array
		ArrayUtils.fillInts(candidateCells, 0xFFFFFFFF);
		
		// reset effect
		if(effect != null) {
			Assets.release(effect);
			effect = null;
		}
		
	}
	
	public void release() {
	}
	
	public void onEffectEvent(int eventType, int arg1) {
		// Only events whose arg1 is 3 reach the effect.
		if (effect != null && arg1 == 3) {
			effect.trigger(eventType);
		}
	}
	
	public boolean tryHitBox(int x, Tile old) {
		
		if (old == null) return false;
		
		// find surrounding cells
		int cellX = 0xFFFFFFFF;
		int cellY = 0xFFFFFFFF;
		
		for (int i = -1; i <= 1; ++i) {
			for (int j = -1; j <= 1; ++j) {
				// Only the four orthogonal neighbours are checked; the centre and diagonals are
				// skipped. The first locked neighbour found wins.
				if (i == 0 && j == 0 || i != 0 && j != 0) continue;
				if (Board.isLockedAt(old.col + i, old.row + j)) {
					cellX = old.col + i;
					cellY = old.row + j;
					break;
				}
			}
			
			// break outer loop if we already found a matching cell
			if (cellX != 0xFFFFFFFF) break;
		}
		
		// found a matching cell...
		if (cellX != 0xFFFFFFFF) {
			
			// search the right box via position
			int bi = 0;
			// A box owns this cell only if it is placed (x != -1) and the cell lies inside its
			// rectangle.
			for (bi = 0; bi < boxPositions.length; bi++) {
				if (boxPositions[bi][0] != 0xFFFFFFFF && TextFormatter.pointInRect(cellX, cellY, boxPositions[bi][0], boxPositions[bi][1], boxSizes[bi][0], boxSizes[bi][1])) {
					break;
				}
			}
			
			// no matching box found
			if (bi == boxPositions.length) return false;
			
			Board.pauseGame();
			
			// new tiles at the end of box opening
			int[] possibleTiles3 = new int[]{0x00001010, 0x00001020, 0x00001030};
			int[] possibleTiles9 = new int[]{0x00002020, 0x00002030};
			
			// allowed tiles
			int[] types = new int[]{1, 2, 3, 4, 5, 6, 7};
			int amountOfTypes = 0;
			for (int i = 0; i < types.length; i++) if (JewelSolver.isAllowed(types[i])) amountOfTypes++;
			// If no type is allowed, this array is empty, and randomInt(0) is reached in the
			// delayed spawn below.
			int[] allowedTypes = new int[amountOfTypes]; // minimum of 1 type should be allowed, this array should be not empty
			
			for (int i = 0, j = 0; i < types.length; i++) if (JewelSolver.isAllowed(types[i])) allowedTypes[j++] = types[i];
			
			int boxId = boxIds[bi];
			
			NodeTable.setScaleXYZ(boxId, 1, 1, 1);
			NodeTable.tweenScale(boxId, 1.3f, 1.3f, 1, 0.3f, 7); // animation
			ParticleSystem.instance.spawn(14, 0.3f, NodeTable.getPivotX(boxId), NodeTable.getPivotY(boxId), 0, -1); // play particle effect
			SoundManager.instance.playSound(R.raw.adv2_box_burst); // play sound effect
			
			// set position to 0xFFFFFFFF
			final int col = boxPositions[bi][0];
			final int row = boxPositions[bi][1];
			
			boxPositions[bi][0] = 0xFFFFFFFF;
			boxPositions[bi][1] = 0xFFFFFFFF;
			
			// spawn particle effects for each slot on each row
			for (int k = 0; k < boxSizes[bi][0]; k++) {
				for (int l = 0; l < boxSizes[bi][1]; l++) {
					ParticleSystem.instance.spawn(11, 0.15f, Board.pixelX(col+k), Board.pixelY(row+l), 0, -1);
				}
			}
			
			// show effect
			effect = Assets.obtainClone(Assets.sceneGraph.getGroup(184), 184);
			effect.getState().setPosition(NodeTable.posX[boxId], NodeTable.posY[boxId], 0); // at center of sprite
			// The effect scales with the sprite size: a 120 px wide sprite gives a scale of 1.4.
			effect.getState().setScaleX(SpritePool.width[boxId]/120f+0.4f); // set size
			effect.getState().setScaleY(SpritePool.height[boxId]/120f+0.4f);
			effect.getPlayer().play("cgeff_b3", 1, 1, 0);
			
			final int c = bi;
			
			AppState.stage.schedule(this, new java.lang.Runnable() {
				public void run() {
					
					NodeTable.setScaleXYZ(boxId, 1, 1, 1);
					NodeTable.setPivotZ(boxId, 0);
					
					// reset spawn effect sprite, they have been changed by box spawn
					SpritePool.setColor(boxId, 1, 1, 1, 1);
					SpritePool.setRotatedRect(boxId, 1, 1, 1, 0, 0.25f, 2);
					
					// spawn new tiles
					for (int i = 0; i < boxSizes[c][0]; i++) {
						for (int k = 0; k < boxSizes[c][1]; k++) {
							
							float prob = MathUtil.random();
							
							int newTile;
							
							// chance 15%, set random valid tile
							if (prob < 0.15f) {
								newTile = allowedTypes[MathUtil.randomInt(allowedTypes.length)];
							}
							// chance 5%, randomly set one of the two possible new tiles
							else if (prob > 0.95f) {
								newTile = possibleTiles9[MathUtil.randomInt(possibleTiles9.length)];
							}
							// chance 80%, set random amojewel
							else {
								newTile = possibleTiles3[MathUtil.randomInt(possibleTiles3.length)];
							}
							
							// The cell index is column + row*9, the same layout as candidateCells.
							Board.unlockCell(col + i + (row + k) * 9, newTile);
							
							ParticleSystem.instance.spawn(11, 0, Board.pixelX(col + i), Board.pixelY(row + k), 0, -1);
						}
					}
					
				}
			}, 0.3f);
			
			// At 0.9 s this runs after the tile spawn at 0.3 s. It frees the box for a new spawn
			// and resumes the game that was paused above.
			AppState.stage.schedule(this, new Runnable() {
				@Override
				public void run() {
					
					// disable box sprite, it has been used for box hit
					SpritePool.active[boxId] = false;
					Board.resume();
					
					if (effect != null) {
						Assets.release(effect);
						effect = null;
					}
				}
			}, 0.9f);
			return true;
		}
		
		// No box was hit.
		return false;
	}
	
	public void tick() {
		
		// don't spawn a box during auto play
		if(Board.autoPlayStep() || Board.isPaused()) return;
		
		// Clamping at zero keeps the counter from drifting negative while no box can be spawned,
		// so a spawn is retried on every tick until one succeeds.
		if (--stepsUntilNext < 0) stepsUntilNext = 0;
		
		if (stepsUntilNext == 0) {
			
			// find a disabled box
			int disabledBoxCount = 0;
			int[] disabledBoxes = new int[boxIds.length];
			Arrays.fill(disabledBoxes, 0xFFFFFFFF);
			for (int i = 0; i < boxIds.length; i++) {
				if (!SpritePool.active[boxIds[i]]) {
					disabledBoxes[disabledBoxCount++] = boxIds[i];
				}
			}
			
			int currentBoxId;
			
			// exit since no box is available
			if (disabledBoxCount == 0) return;
			
			// get a random disabled box
			currentBoxId = disabledBoxes[MathUtil.randomInt(disabledBoxCount)];
			
			// find box with the same ID
			int bi = 0;
			int width = 0xFFFFFFFF;
			int height = 0xFFFFFFFF;
			int ox = 0xFFFFFFFF;
			int oy = 0xFFFFFFFF;
			
			int boxIdx = 0xFFFFFFFF;
			
			// get box properties
			for (bi = 0; bi < boxIds.length; bi++) {
				if (currentBoxId == boxIds[bi]) {
					width = boxSizes[bi][0];
					height = boxSizes[bi][1];
					
					ox = boxOffsets[bi][0];
					oy = boxOffsets[bi][1];
					
					FileSlots.logDebug(String.format("box [%d,%d] off {%d,%d}", width, height, ox, oy));
					
					boxIdx = bi;
				}
			}
			
			// debug array
			char[] field = new char[9*9];
			ArrayUtils.fillChars(field, '-');
			
			// find suitable spawn position
			int candidates = 0;
			
			int cx = 0xFFFFFFFF;
			int cy = 0xFFFFFFFF;
			
			// go through each x and y
			for (int i = 0; i < 9*9; i++) {
				
				// calculate x and y position
				int x = i % 9;
				int y = i / 9;
				
				// check if we can place a box there at all
				if (!Board.isPlayableAt(x, y)) continue;
				
				field[i] = 'x';
				
				// check if we are not out of boundary at x and y position
				if (x + width > 9 || y + height > 9) continue;
				
				// check if we cannot place a box at x and y position due to blocked cell
				if (Board.isBlockedCell(x, y)) continue;
				
				// get tile according to x and y position
				Tile tile = Board.tileAtCoord(x, y);
				
				// check if there is no tile
				if (tile == null) continue;
				// check if we cannot place box on specific tile
				if (tile.isMatchable() || tile.hasFlag() || tile.isFixedType() || tile.isCollectable()) continue;
				
				// check if the size of box is fully covered by valid tiles
				boolean validArea = true;
				
				// check also there is a blocked cell nearby
				for (int j1 = 0; j1 < width+2; j1++) {
					for (int j2 = 0; j2 < height+2; j2++) {
						// The scan covers a one-cell ring around the box, so the box never touches
						// a blocked cell even diagonally; coordinates of -1 or 9 are passed to
						// Board.isBlockedCell.
						if (Board.isBlockedCell(x + j1 - 1, y + j2 - 1)) {
							validArea = false;
							break;
						}
					}
					
					if (!validArea) break;
				}
				
				// check gmo presence
				for (int j1 = 0; validArea && j1 < width; j1++) {
					for (int j2 = 0; j2 < height; j2++) {
						
						int nx = x+j1;
						int ny = y+j2;
						
						Tile tile2 = Board.tileAtCoord(nx, ny);
						
						if (!Board.isPlayableAt(nx, ny) || tile2 == null) {
							if (tile.isCollectable()) {
								FileSlots.logDebug(">>>>>found gmos");
							}
							validArea = false;
							break;
						}
						
						// check if we cannot place within valid area
						if (tile2.isMatchable() || tile2.hasFlag() || tile2.isFixedType() || tile2.isCollectable()) {
							
							if (tile.isCollectable()) {
								FileSlots.logDebug(">>>>>found gmos");
								validArea = false;
								break;
							}
							else {
								validArea = false;
								break;
							}
							
						}
					}
					
					if (!validArea) break;
				}
				
				// no suitable spawn position found
				if (!validArea) continue;
				
				// Cells are stored as x + y*9. candidateCells holds 81 slots, so it can take every
				// cell of the field.
				candidateCells[candidates++] = x + y * 9;
				
				field[i] = 'o';
			}
			
			String s = "Gamefield:\n";
			for (int i = 0; i < field.length; i++) {
				s += field[i] + ((i+1) % 9 == 0 ? "\n": "");
			}
			FileSlots.logDebug(s);
			
			if (candidates > 0) {
				int cellIndex = MathUtil.randomInt(candidates);
				
				// obtain cell column and row
				cx = candidateCells[cellIndex] % 9;
				cy = candidateCells[cellIndex] / 9;
			}
			
			// No candidate was found: the box sprite stays inactive, and stepsUntilNext stays 0 so
			// the next tick retries.
			if (cx == 0xFFFFFFFF || cy == 0xFFFFFFFF) return;
			
			// occupy fields
			for (int i = 0; i < width; i++) {
				for (int k = 0; k < height; k++) {
					field[Board.indexAt(cx + i, cy + k)] = '*';
				}
			}
			
			s = "Gamefield:\n";
			for (int i = 0; i < field.length; i++) {
				s += field[i] + ((i+1) % 9 == 0 ? "\n": "");
			}
			FileSlots.logDebug(s);
			
			Board.pauseGame();
			
			// get map position according to calculated x, y
			int newPosX = (int) (Board.pixelX(cx) - 42.0f + SpritePool.originX[currentBoxId] - ox);
			int newPosY = (int) (Board.pixelY(cy) - 42.0f + SpritePool.originY[currentBoxId] - oy);
			
			final int wdt = width;
			final int hgt = height;
			final int boxId = currentBoxId;
			final int chosenIdx = boxIdx;
			final int tx = cx; // target x position
			final int ty = cy;
			
			// enable box sprite
			SpritePool.active[boxId] = true;
			
			// the screen size is only read when the box lies at or beyond 756 px
			if (newPosX >= 756) {
				int screenWidth = GameBootstrap.displayWidth;
			}
			if (newPosY >= 756) {
				int screenHeight = GameBootstrap.displayHeight;
			}
			
			// show up animation
			// also play the appearance sound
			SoundManager.instance.playSound(R.raw.adv2_box_born);
			SpritePool.setColor(boxId, 1, 1, 1, 0);
			SpritePool.setRotatedRect(boxId, 1, 1, 1, 1, 0.7f, 2);
			NodeTable.setScaleXYZ(boxId, 2, 2, 1);
			NodeTable.tweenScale(boxId, 0.8f, 0.8f, 1, 0.35f, 2);
			NodeTable.setPos2D(boxId, newPosX, newPosY);
			NodeTable.setPivotZ(boxId, -6.2831855f);
			NodeTable.tweenPivotZ(boxId, 0, 0.7f, 0);
			
			AppState.stage.schedule(this, new java.lang.Runnable() {
				public void run() {
					NodeTable.setScaleXYZ(boxId, 0.8f, 0.8f, 1);
					NodeTable.tweenScale(boxId, 1, 1, 1, 1.05f, 5);
				}
			}, 0.35f);
			
			// spawn particle effects for each slot on each row
			for (int i = 0; i < width; i++) {
				for (int k = 0; k < height; k++) {
					ParticleSystem.instance.spawn(3, 0.7f, Board.pixelX(tx+i), Board.pixelY(ty+k), 0, -1);
				}
			}
			
			final int cellX = tx;
			final int cellY = ty;
			
			// lock target cells to prevent spawn of jewels
			AppState.stage.schedule(this, new Runnable() {
				@Override
				public void run() {
					// lock cells
					for (int i = 0; i < wdt; i++) {
						for (int k = 0; k < hgt; k++) {
							Board.lockCell(Board.indexAt(cellX + i, cellY + k), true);
						}
					}
					
					// evaluate board for updated locked cells to prevent jewel-spawn
					Board.evaluateBoard();
					
					// set position
					boxPositions[chosenIdx][0] = cellX;
					boxPositions[chosenIdx][1] = cellY;

					ParticleSystem.instance.spawn(14, 0, NodeTable.getPivotX(boxId), NodeTable.getPivotY(boxId), 0, -1);
				}
			}, 0.7f);
			
			// resume turn system
			AppState.stage.schedule(this, new Runnable() {
				@Override
				public void run() {
					Board.resume();
				}
			}, 2.2f);
			
			// compute spawn interval for the next box
			// formula: (minInterval + randomInt(maxInterval - minInterval)) * (1 + ((boxArea / 3) - 1) * 0.4)
			int boxArea = boxSizes[boxIdx][0] * boxSizes[boxIdx][1];
			// Worked example, min 6 and max 8 with a 3x1 box (area 3): the factor is 1, so the
			// result is 6 or 7. With a 2x3 box (area 6) the factor is 1.4, giving 8 or 9. The
			// result is truncated toward zero, and the random part never reaches maxInterval
			// itself.
			stepsUntilNext = (int) ((minInterval + MathUtil.randomInt(maxInterval - minInterval)) * (1 + (((float) boxArea / 3) - 1) * 0.4f));
			FileSlots.logDebug("Steps until next box: " + stepsUntilNext);
		}
	}
	
	// updates alpha of all boxes and of the effect
	public void setAlpha(float alpha) {
		for (int i = 0; i < boxIds.length; i++) {
			SpritePool.update(boxIds[i], alpha);
		}
		if(effect != null) effect.update(alpha);
	}
}
