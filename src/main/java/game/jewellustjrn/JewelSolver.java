/*
 * Picks the next piece for a 9x9 grid, mixing random draws from a per-level queue with choices
 * that set up or avoid matches, and scans the grid for possible moves and fixed shapes. startLevel
 * fills pieceQueue and the slot goals, initialize builds the rotated shape tables, and nextPiece
 * either emits a sequence piece or calls choosePiece, which reads the snapshot in board through
 * bestShape, searchChain and the side and tail patterns. updateTick retunes currentRandomness and
 * the free-move countdown every ninth call. findPlacements and buildPatternTable publish their
 * scans in placementResult and occupiedCells. All state is static and shared, so initialize must
 * run before any shape lookup and startLevel before any queue draw.
 */
package game.jewellustjrn;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.Assets;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.sync.FileSlots;

/**
 * Every member is static, so all callers share one snapshot, one piece queue and one set of tuning
 * values.
 */
public class JewelSolver {

	public static final int[] rowOffsets = new int[]{ 0, 6, 20 };
	// Each entry: width, height, weight, then (value, dx, dy) triples.
	private static final int[][] placementPatterns = new int[][]{
		new int[]{5, 3, 2, 256, 0, 0, 1280, 1, 0, 5888, 2, 0, 1280, 3, 0, 1024, 4, 0, 2048, 2, 1, 2048, 2, 2 }
		, new int[]{5, 3, 2, 256, 0, 2, 1280, 1, 2, 7424, 2, 2, 1280, 3, 2, 1024, 4, 2, 2048, 2, 1, 2048, 2, 0 }
		, new int[]{3, 5, 2, 512, 0, 0, 2560, 0, 1, 6912, 0, 2, 2560, 0, 3, 2048, 0, 4, 1280, 1, 2, 1024, 2, 2 }
		, new int[]{3, 5, 2, 512, 2, 0, 2560, 2, 1, 7680, 2, 2, 2560, 2, 3, 2048, 2, 4, 1280, 1, 2, 256, 0, 2 }
		, new int[]{5, 1, 2, 256, 0, 0, 1280, 1, 0, 5376, 2, 0, 1280, 3, 0, 1024, 4, 0 }
		, new int[]{1, 5, 2, 512, 0, 0, 2560, 0, 1, 6656, 0, 2, 2560, 0, 3, 2048, 0, 4 }
		, new int[]{3, 3, 1, 512, 0, 0, 6656, 0, 1, 2048, 0, 2, 1280, 1, 1, 1024, 2, 1 }
		, new int[]{3, 3, 1, 512, 2, 0, 256, 0, 1, 1280, 1, 1, 7680, 2, 1, 2048, 2, 2 }
		, new int[]{3, 3, 1, 512, 1, 0, 2560, 1, 1, 256, 0, 2, 5376, 1, 2, 1024, 2, 2 }
		, new int[]{3, 3, 1, 256, 0, 0, 5376, 1, 0, 1024, 2, 0, 2560, 1, 1, 2048, 1, 2 }
		, new int[]{4, 1, 1, 256, 0, 0, 5376, 1, 0, 1280, 2, 0, 1024, 3, 0 }
		, new int[]{1, 4, 1, 512, 0, 0, 6656, 0, 1, 2560, 0, 2, 2048, 0, 3 }
		, new int[]{3, 3, 1, 4864, 0, 0, 1280, 0, 1, 1024, 0, 2, 2560, 1, 0, 2048, 2, 0 }
		, new int[]{3, 3, 1, 512, 0, 0, 2560, 1, 0, 6400, 2, 0, 1280, 2, 1, 1024, 2, 2 }
		, new int[]{3, 3, 1, 256, 0, 0, 1280, 0, 1, 5632, 0, 2, 2560, 1, 2, 2048, 2, 2 }
		, new int[]{3, 3, 1, 512, 0, 2, 2560, 1, 2, 256, 2, 0, 1280, 2, 1, 6400, 2, 2 }
		, new int[]{1, 3, 0, 512, 0, 0, 6656, 0, 1, 2048, 0, 2 }
		, new int[]{3, 1, 0, 256, 0, 0, 5376, 1, 0, 1024, 2, 0 }
	};
	// Each entry: block count, direction, weight, up to three child indices, then (dx, dy) offsets.
	private static final int[][] shapeTemplates = new int[][]{
		new int[]{2, 0, 0, 4, 5, 6, 1, -1, 1, 1 }
		, new int[]{2, 0, 0, 4, 7, 0, 1, 1, 1, 2 }
		, new int[]{2, 0, 0, 5, 8, 0, 1, -2, 1, -1 }
		, new int[]{2, 0, 0, 6, 7, 8, 2, 0, 3, 0 }
		, new int[]{3, 0, 1, 9, 0, 0, 1, -1, 1, 1, 1, 2 }
		, new int[]{3, 0, 1, 9, 0, 0, 1, -2, 1, -1, 1, 1 }
		, new int[]{4, 0, 1, 0, 0, 0, 1, -1, 1, 1, 2, 0, 3, 0 }
		, new int[]{4, 0, 1, 0, 0, 0, 1, 1, 1, 2, 2, 0, 3, 0 }
		, new int[]{4, 0, 1, 0, 0, 0, 1, -2, 1, -1, 2, 0, 3, 0 }
		, new int[]{4, 0, 2, 0, 0, 0, 1, -2, 1, -1, 1, 1, 1, 2 }
	};
	/**
	 * Unit steps (dx, dy) for directions 0 to 3, with y growing by row; matchColorAt uses a
	 * shape's rotation as its direction, so rotation 1 looks at the cell one row below.
	 */
	private static final int[] directionVectors = new int[]{1, 0, 0, 1, -1, 0, 0, -1 };
	/**
	 * Flat-index offsets read in pairs by wouldFormPair: (-2,-1) and (1,2) along the row, (-9,-18)
	 * and (9,18) along the column.
	 */
	private static final int[] neighbourOffsets = new int[]{-2, -1, 1, 2, -9, -18, 9, 18 };
	/**
	 * Two (dx, dy) points per entry; rotatePatterns expands these four entries to sixteen.
	 */
	private static final int[][] sidePatterns = new int[][]{ new int[]{1, 0, 2, -1 }, new int[]{1, 0, 2, 1 }, new int[]{-1, 0, 1, -1 }, new int[]{-1, 0, 1, 1 } };
	/**
	 * Two (dx, dy) points per entry, expanded to twelve by rotatePatterns and used by
	 * findSideMatch.
	 */
	private static final int[][] tailPatterns = new int[][]{ new int[]{1, 0, 2, 0 }, new int[]{-1, 0, 1, 0 }, new int[]{-2, 0, -1, 0 } };
	/**
	 * Filled by buildPatternTable; a nonzero cell belongs to a found pattern and holds pattern
	 * number + block value + (weight << 16).
	 */
	public static int[] occupiedCells = new int[81];
	/**
	 * Block count for each pattern number from buildPatternTable; numbering starts at 1, so index
	 * 0 stays 0.
	 */
	public static int[] patternSizes = new int[32];
	/**
	 * The floor that computeRandomness returns and raises from; set by setDifficulty.
	 */
	public static float baseRandomness = 1.0F;
	/**
	 * The threshold choosePiece compares its roll against; below it the more helpful branch is
	 * taken.
	 */
	public static float currentRandomness = 0.0F;
	/**
	 * Countdown set by updateFreeMoves; while positive, and rebuildNeeded holds, each choosePiece
	 * call spends one and tries findSideMatch first.
	 */
	public static int freeMoveCount = 0;
	public static float bonusChanceOne = 0.0F;
	public static float bonusChanceTwo = 0.0F;
	/**
	 * Added to a type-dependent base in nextSequencePiece and compared with a per-level baseline
	 * in shouldUseSequence.
	 */
	public static int sequenceCounter = 0;
	public static int moveCount = 0;
	/**
	 * Up to four goal pieces from level slots of type 2, packed from index 0; slotIndices holds
	 * the matching LevelData slot, or -1 when unused.
	 */
	public static int[] slotPieces = new int[4];
	public static int[] slotIndices = new int[4];
	/**
	 * Snapshot written by refreshBoardState: 0 for no tile or an excluded state, -1 for
	 * collectable or locked tiles, -2 for matchable kind-0 tiles, otherwise a kind or a spawner's
	 * raw type.
	 */
	public static int[] board = new int[81];
	/** Extra score for a made bonus, by level (0x1000 class 1, 0x2000 class 2). */
	public static int[] rewardValues = new int[]{ 0, 5, 10 };
	/**
	 * Number of valid entries in pieceQueue; draws use only indices below it.
	 */
	private static int queueSize = 0;
	/**
	 * startLevel adds colours in ascending order, so colours 1 to 8 occupy indices 0 to
	 * regularQueueSize-1 and pickBasicQueued can draw from that prefix alone.
	 */
	private static int regularQueueSize = 0;
	/**
	 * Sixteen entries hold the most startLevel can add: twelve colours plus four resolved slot
	 * goals.
	 */
	private static int[] pieceQueue = new int[16];
	/**
	 * Bit n-1 set means colour n is allowed; checked by matchColorAt, findPatternMatch and
	 * isAllowed.
	 */
	private static int allowedMask = 0;
	private static int lastLevelKey = -1;
	/**
	 * Counts consecutive startLevel calls for the same LevelData level; reset when the level
	 * changes.
	 */
	private static int sameLevelCount = 0;
	/**
	 * Defaults only; buildPieceSets replaces all three sets at each startLevel.
	 */
	private static int[] commonPieces = new int[]{ 4112, 4128, 4144, 4160, 4176, 4192 };
	private static int[] specialPieces = new int[]{ 8208, 8224, 8240, 73792, 73808 };
	private static int[] basicPieces = new int[]{ 8208, 8224, 8240 };
	/**
	 * Forty entries after buildRotatedShapes: index = rotation * shapeTemplates.length + template,
	 * so rotation 2 of template 4 is index 24.
	 */
	private static int[][] rotatedShapes = null;
	/**
	 * findPlacements writes at most 2 + 81 * 7 = 569 ints, one entry per cell.
	 */
	private static int[] placementResult = new int[897];
	private static int[][] rotatedSidePatterns = null;
	private static int[][] rotatedTailPatterns = null;
	private static int tickCounter = 0;
	private static boolean hintEnabled = true;
	/**
	 * Set by startLevel and overwritten by normalizeTile; hints need at least 5, and
	 * updateFreeMoves scales its roll and countdown by it.
	 */
	private static int availableMatches = 0;
	/**
	 * The piece choosePiece redraws away from, with chance hintStrength; chosen by planHint, 0
	 * means none.
	 */
	private static int lastPiece = 0;
	private static float hintStrength = 0.0F;
	/**
	 * Missing-mission count for the current level, clamped at 0; raises baseRandomness in
	 * setDifficulty and the fallback probability in choosePiece.
	 */
	private static int levelDifficulty = 0;
	/**
	 * While true, updateTick runs updateFreeMoves and choosePiece spends freeMoveCount;
	 * disableRebuild clears it and startLevel sets it again.
	 */
	private static boolean rebuildNeeded = true;

	/**
	 * Returns -1 if the root shape does not match; otherwise, with chance 1 - probability it stops
	 * at the root, else it tries each child with the squared probability. A later matching child
	 * replaces an earlier one, so the result is the last successful branch. With 0.9, children are
	 * tried at 0.81 and grandchildren at 0.6561; with 1.0 the chance stays 1.0 at every depth.
	 */
	private static int searchChain(int cellIndex, int row, int patternIndex, boolean allowFewer, float probability) {
		if(matchColorAt(cellIndex, row, rotatedShapes[patternIndex], allowFewer) == 0) {
			return -1;
		} else if(MathUtil.random() > probability) {
			return patternIndex;
		} else{
			int bestMatch = patternIndex;

			for(int i = 0; i < 3; ++i) {
				int childIndex = rotatedShapes[patternIndex][i + 3];
				// A child index of 0 ends the list; template 0 is never a child, so 0 is free to
				// act as the terminator.
				if(childIndex == 0) {
					break;
				}

				int resultIndex = searchChain(cellIndex, row, childIndex, allowFewer, probability * probability);
				if(resultIndex != -1) {
					bestMatch = resultIndex;
				}
			}

			return bestMatch;
		}
	}

	/**
	 * Tries the first four templates in all four rotations as chain roots and scores each result
	 * as block count + weight * 2. A weight of 2 is the highest in shapeTemplates and gives score
	 * 8 (4 blocks), so it returns at once; a probability of 0 or less returns the first match
	 * found. Returns -1 when no root matches.
	 */
	private static int bestShape(int cellIndex, int row, float probability, boolean allowFewer) {
		int bestMatch = -1;
		int bestScore = 0;

		for(int i = 0; i < 4; ++i) {
			for(int j = 0; j < 4; ++j) {
				int patternIndex = searchChain(cellIndex, row, i * shapeTemplates.length + j, allowFewer, probability);
				if(patternIndex != -1) {
					if(probability <= 0.0F) {
						return patternIndex;
					}

					int matchCount = rotatedShapes[patternIndex][0];
					int primaryMatches = rotatedShapes[patternIndex][2];
					int score = matchCount + primaryMatches * 2;
					if(score > bestScore) {
						if(rotatedShapes[patternIndex][2] == 2) {
							return patternIndex;
						}

						bestMatch = patternIndex;
						bestScore = score;
					}
				}
			}
		}

		return bestMatch;
	}

	/**
	 * Fills rotatedShapes with four rotated versions of each template. Each (dx, dy) from index 6
	 * on is multiplied by the rotation matrix: rotation 1 maps (x, y) to (-y, x), so (1, -1)
	 * becomes (1, 1). The rotation number is stored in slot 1, which matchColorAt reads as the
	 * direction to its neighbour.
	 */
	private static void buildRotatedShapes() {
		int[][] rotationMatrices = new int[][]{{ 1, 0, 0, 1 }, { 0, -1, 1, 0 }, { -1, 0, 0, -1 }, { 0, 1, -1, 0 }};
		rotatedShapes = new int[shapeTemplates.length * 4][];

		for(int rotation = 0; rotation < 4; ++rotation) {
			for(int t = 0; t < shapeTemplates.length; ++t) {
				int index = shapeTemplates.length * rotation + t;
				rotatedShapes[index] = ArrayUtils.copyOfInts(shapeTemplates[t]);
				int[] shape = rotatedShapes[index];
				int[] matrix = rotationMatrices[rotation];

				for(int point = 0; point < shape[0]; ++point) {
					int offset = 6 + point * 2;
					int x = shape[offset + 0];
					int y = shape[offset + 1];
					shape[offset + 0] = x * matrix[0] + y * matrix[1];
					shape[offset + 1] = x * matrix[2] + y * matrix[3];
				}

				shape[1] = rotation;

				// Child indices point into the same rotation block
				for(int childIndex = 0; childIndex < 3; ++childIndex) {
					// Only nonzero children are shifted, so the 0 terminator survives; in rotation
					// 2, child 4 becomes 24.
					if(shape[childIndex + 3] != 0) {
						shape[childIndex + 3] = shape[childIndex + 3] + shapeTemplates.length * rotation;
					}
				}
			}
		}

	}

	/**
	 * Returns the colour shared by every block of the shape placed at (cellIndex, row), or 0. The
	 * target cell and the neighbour one step in the shape's direction must both be unfixed and
	 * free, and the neighbour must lie on the grid with a nonzero snapshot value. Each block must
	 * be on the grid, positive, allowed when allowFewer is set, and equal to the rest.
	 */
	private static int matchColorAt(int cellIndex, int row, int[] shape, boolean allowFewer) {
		int blockCount = shape[0];
		int index = row * 9 + cellIndex;
		if(Board.isFixed(index)) {
			return 0;
		} else{
			Board.Tile tile = Board.getTile(index);
			if(tile != null && !tile.isFree()) {
				return 0;
			} else{
				int direction = shape[1];
				int neighborX = directionVectors[direction * 2 + 0] + cellIndex;
				int neighborY = directionVectors[direction * 2 + 1] + row;
				int neighborIndex = neighborY * 9 + neighborX;
				if(neighborX >= 0 && neighborX < 9 && neighborY >= 0 && neighborY < 9 && board[neighborIndex] != 0) {
					if(Board.isFixed(neighborIndex)) {
						return 0;
					} else{
						Board.Tile neighbor = Board.getTile(neighborIndex);
						if(neighbor != null && !neighbor.isFree()) {
							return 0;
						} else{
							// Starting from the target's own snapshot value makes blocks match a
							// coloured target; a negative target value never equals a positive
							// block, and an empty target lets the first block set the colour.
							int matchColor = board[index];

							for(int b = 0; b < blockCount; ++b) {
								int blockX = shape[b * 2 + 6 + 0] + cellIndex;
								int blockY = shape[b * 2 + 6 + 1] + row;
								if(blockX < 0 || blockX >= 9 || blockY < 0 || blockY >= 9) {
									return 0;
								}

								int blockColor = board[blockX + blockY * 9];
								if(blockColor <= 0) {
									return 0;
								}

								if(allowFewer && (allowedMask >> blockColor - 1 & 1) == 0) {
									return 0;
								}

								if(matchColor == 0) {
									matchColor = blockColor;
								} else if(matchColor != blockColor) {
									return 0;
								}
							}

							return matchColor;
						}
					}
				} else{
					return 0;
				}
			}
		}
	}

	/**
	 * Returns patterns.length * 4 entries indexed rotation * patterns.length + p, rotating only
	 * the first two (dx, dy) points of each with the same matrices as buildRotatedShapes.
	 */
	private static int[][] rotatePatterns(int[][] patterns) {
		int[][] rotationMatrices = new int[][]{{ 1, 0, 0, 1 }, { 0, -1, 1, 0 }, { -1, 0, 0, -1 }, { 0, 1, -1, 0 }};
		int[][] rotated = new int[patterns.length * 4][];

		for(int rotation = 0; rotation < 4; ++rotation) {
			for(int p = 0; p < patterns.length; ++p) {
				int index = patterns.length * rotation + p;
				rotated[index] = ArrayUtils.copyOfInts(patterns[p]);
				int[] pattern = rotated[index];
				int[] matrix = rotationMatrices[rotation];

				for(int point = 0; point < 2; ++point) {
					int offset = point * 2;
					int x = pattern[offset + 0];
					int y = pattern[offset + 1];
					pattern[offset + 0] = x * matrix[0] + y * matrix[1];
					pattern[offset + 1] = x * matrix[2] + y * matrix[3];
				}
			}
		}

		return rotated;
	}

	/**
	 * Returns the index of the first pattern whose two points are on the grid, positive, allowed
	 * and equal in the snapshot, or -1. Rotation 0 entries are tested first, so they win ties.
	 */
	private static int findPatternMatch(int cellIndex, int row, int[][] patterns) {
		for(int i = 0; i < patterns.length; ++i) {
			int[] pattern = patterns[i];
			int matchColor = -1;

			for(int part = 0; part < 2; ++part) {
				int coordinateIndex = part * 2;
				int x = pattern[coordinateIndex + 0] + cellIndex;
				if(x < 0 || x >= 9) {
					break;
				}

				int y = pattern[coordinateIndex + 1] + row;
				if(y < 0 || y >= 9) {
					break;
				}

				int color = board[x + y * 9];
				if(color <= 0 || (allowedMask >> color - 1 & 1) == 0) {
					break;
				}

				if(matchColor != -1) {
					if(matchColor != color) {
						break;
					}
				} else {
					matchColor = color;
				}

				if(part == 1) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * Refreshes the snapshot over all tile states, then takes a colour from a matching shape
	 * chain, else with a 55% chance from a side pattern, else from the queue. The colour comes
	 * from the first block or point, passed through normalizeTile.
	 */
	private static int chooseFallbackPiece(int cellIndex, int row, float probability) {
		refreshBoardState(false);
		int patternIndex = bestShape(cellIndex, row, probability, true);
		int match;
		if(patternIndex != -1) {
			int[] shape = rotatedShapes[patternIndex];
			int x = shape[6] + cellIndex;
			int y = shape[7] + row;
			match = normalizeTile(board[x + y * 9]);
		} else{
			if(MathUtil.random() < 0.55F) {
				patternIndex = findPatternMatch(cellIndex, row, rotatedSidePatterns);
			}

			if(patternIndex != -1) {
				int[] pattern = rotatedSidePatterns[patternIndex];
				int x = pattern[0] + cellIndex;
				int y = pattern[1] + row;
				match = normalizeTile(board[x + y * 9]);
			} else{
				match = pickQueuedPiece();
			}
		}

		// A colour that would make a second pair on either side is redrawn once from the queue;
		// the redraw is not checked again.
		if(wouldFormPair(match, cellIndex, row)) {
			match = pickQueuedPiece();
		}

		return match;
	}

	/**
	 * Returns the normalised colour at the first point of the first matching tail pattern, or 0;
	 * it reads board as left by the last refresh and does not refresh it.
	 */
	public static int findSideMatch(int cellIndex, int row) {
		int patternIndex = findPatternMatch(cellIndex, row, rotatedTailPatterns);
		if(patternIndex != -1) {
			int[] pattern = rotatedTailPatterns[patternIndex];
			int x = cellIndex + pattern[0];
			int y = row + pattern[1];
			return normalizeTile(board[x + y * 9]);
		}

		return 0;
	}

	/**
	 * Splits the flat index into column and row. Free moves come first, then a roll against
	 * currentRandomness picks the helpful branch or the random one. With currentRandomness 0.3 and
	 * levelDifficulty 2, the helpful branch calls chooseFallbackPiece with 0.3 * 0.4 + 0.5 + 0.16
	 * = 0.78.
	 */
	private static int choosePiece(int cellIndex) {
		float roll = MathUtil.random();
		float baseThreshold = currentRandomness;
		int col = cellIndex % 9;
		int row = cellIndex / 9;
		if(rebuildNeeded && freeMoveCount > 0) {
			--freeMoveCount;
			int match = findSideMatch(col, row);
			if(match != 0) {
				return match;
			}
		}

		if(roll < baseThreshold) {
			// When slot goals exist, a queued draw that equals one of them is returned as is,
			// before the shape search runs.
			if(slotPieces[0] != 0) {
				int queued = pickQueuedPiece();
				if(queued == slotPieces[0] || queued == slotPieces[1] || queued == slotPieces[2]  || queued == slotPieces[3] ) {
					return queued;
				}
			}

			return chooseFallbackPiece(col, row, baseThreshold * 0.4F + 0.5F + (float)levelDifficulty * 0.08F);
		}else{
			// A 10% chance still uses the shape search, but with probability 0 it returns the
			// first root match rather than searching deeper.
			if(MathUtil.random() < 0.1F) {
				return chooseFallbackPiece(col, row, 0.0F);
			}

			int piece = pickQueuedPiece();
			if(lastPiece != 0 && MathUtil.random() < hintStrength) {
				// At most five redraws, so the result can still equal lastPiece.
				for(int attempts = 0; piece == lastPiece && attempts < 5; ++attempts) {
					piece = pickQueuedPiece();
				}
			}

			return piece;
		}
	}

	private static void buildPatterns() {
		rotatedSidePatterns = rotatePatterns(sidePatterns);
		rotatedTailPatterns = rotatePatterns(tailPatterns);
	}

	/**
	 * Replaces the first occurrence of oldValue in slotPieces and then in pieceQueue; if oldValue
	 * is not a slot piece, the queue is left as it was.
	 */
	public static void replacePiece(int oldValue, int newValue) {
		int slotIndex = ArrayUtils.indexOf(slotPieces, oldValue);
		if(slotIndex == -1) {
			return;
		} else{
			slotPieces[slotIndex] = newValue;
			int queueIndex = ArrayUtils.indexOf(pieceQueue, oldValue);
			if(queueIndex == -1) {
				return;
			} else{
				pieceQueue[queueIndex] = newValue;
			}
		}
	}

	/**
	 * Resets the per-level counters and flags, then builds the queue from bits 0 to 11 of
	 * availableMask: mask 0b1011 gives queue [1, 2, 4], with both sizes 3. Slot goals 9 and 12
	 * become fixed piece codes appended to the queue; other goals are stored raw. Call before any
	 * piece is drawn and before setDifficulty, which reads levelDifficulty.
	 */
	public static void startLevel(int availableMask, int levelKey) {
		rebuildNeeded = true;
		moveCount = 0;
		sequenceCounter = 0;
		tickCounter = 0;
		freeMoveCount = 0;
		hintEnabled = false;
		lastPiece = 0;
		hintStrength = 0.0F;
		queueSize = 0;
		regularQueueSize = 0;
		allowedMask = availableMask;

		for(int piece = 1; piece <= 12; ++piece) {
			if((availableMask >> piece - 1 & 1) == 1) {
				pieceQueue[queueSize] = piece;
				++queueSize;
				if(piece < 9) {
					++regularQueueSize;
				}
			}
		}

		buildPieceSets(levelKey);

		int counter;
		// All four slots are cleared first so goals from the previous level cannot remain.
		for(counter = 0; counter < 4; ++counter) {
			slotPieces[counter] = 0;
			slotIndices[counter] = -1;
		}

		availableMatches = 0;
		counter = 0;

		for(int slot = 0; slot < 4; ++slot) {
			if(LevelData.state.getSlotType(slot) == 2) {
				int goalPiece = LevelData.state.getSlotValue(slot);
				int resolved;
				switch(goalPiece) {
				case 9:
					resolved = 20496;
					break;
				case 10:
				case 11:
				default:
					resolved = 0;
					break;
				case 12:
					resolved = 20528;
				}

				if(resolved != 0) {
					slotPieces[counter] = resolved;
					pieceQueue[queueSize] = resolved;
					++queueSize;
					++availableMatches;
				} else{
					slotPieces[counter] = goalPiece;
				}

				slotIndices[counter] = slot;
				++counter;
			}
		}

		// Resolved goals were already added to queueSize, so each counts twice: six colours plus
		// one resolved goal give 1 + 7 = 8.
		availableMatches += queueSize;
		int currentKey = LevelData.state.currentLevel;
		if(currentKey != lastLevelKey) {
			sameLevelCount = 0;
		}

		++sameLevelCount;
		lastLevelKey = currentKey;
		levelDifficulty = MathUtil.maxInt(AdventureMissions.getMissingCount(currentKey), 0);
	}

	/**
	 * Sets baseRandomness to difficulty, or from levelDifficulty 2 up to min(0.8, 0.08 *
	 * levelDifficulty * (1 - difficulty) + difficulty): 0.5 with level 3 gives 0.62.
	 * currentRandomness takes the unraised value until the next recompute in updateTick.
	 */
	public static void setDifficulty(float difficulty) {
		baseRandomness = difficulty;
		if(levelDifficulty >= 2) {
			baseRandomness = MathUtil.min(0.8F, 0.08F * (float)levelDifficulty * (1.0F - difficulty) + difficulty);
		}

		currentRandomness = difficulty;
	}

	/**
	 * With a nonzero strength and at least 5 matches, draws queue pieces, redrawing up to five
	 * times past 10, 11 and, when slot goals exist, the first two goal pieces. An accepted pick
	 * becomes lastPiece; running out, or a zero strength, leaves no piece to avoid.
	 */
	public static void planHint(float nextHintStrength) {
		hintStrength = nextHintStrength;
		if(nextHintStrength != 0.0F && availableMatches >= 5) {
			int attempt = 0;
			int pick = pieceQueue[MathUtil.randomInt(queueSize)];

			while(true) {
				if(attempt < 5) {
					if(pick != 10 && pick != 11) {
						if(slotIndices[0] == -1 || pick != slotPieces[0] && pick != slotPieces[1]) {
							break;
						}
					}

					pick = pieceQueue[MathUtil.randomInt(queueSize)];
					++attempt;
					continue;
				}

				break;
			}

			if(attempt < 5) {
				lastPiece = pick;
			} else {
				lastPiece = 0;
			}
		} else {
			lastPiece = 0;
			hintStrength = 0.0F;
		}

	}

	/**
	 * The counter reaches 9 on every ninth call, which recomputes currentRandomness and, while
	 * rebuildNeeded holds, may start free moves; the hint check runs on every call while enabled.
	 */
	public static void updateTick() {
		if(++tickCounter > 8) {
			tickCounter = 0;
			currentRandomness = computeRandomness();
			float score = PuzzleScene.getContinueCount();
			if(rebuildNeeded) {
				updateFreeMoves(score);
			}
		}

		if(hintEnabled) {
			maybeHint();
		}
	}

	/**
	 * True when the slot's goal piece appears fewer times than LevelData's required count in
	 * Board's 160 slot types; false for an unused slot or a required count of 0.
	 */
	public static boolean isSlotOpen(int slotIndex) {
		int piece = slotPieces[slotIndex];
		int stateIndex = slotIndices[slotIndex];
		if(piece != 0 && stateIndex != -1) {
			int required = LevelData.state.getSlotFirst(stateIndex);
			if(required == 0) {
				return false;
			}

			int found = 0;

			for(int index = 0; index < 160; ++index) {
				if(Board.getSlotType(index) == piece && ++found >= required) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * Clears both tables and snapshots only state-0 tiles, then tries each placement pattern at
	 * every origin that keeps its box on the grid. Earlier entries claim cells first, and claimed
	 * cells block later fits. A cell of pattern number 1 with block value 256 and weight 2 holds 1
	 * + 256 + 131072 = 131329. Returns the number of patterns found.
	 */
	public static int buildPatternTable() {
		ArrayUtils.fillInts(occupiedCells, 0);
		ArrayUtils.fillInts(patternSizes, 0);
		refreshBoardState(true);
		int patternNumber = 1;

		for(int patternIndex = 0; patternIndex < placementPatterns.length; ++patternIndex) {
			int[] pattern = placementPatterns[patternIndex];
			int maxX = 9 - pattern[0];
			int maxY = 9 - pattern[1];

			for(int x = 0; x <= maxX; ++x) {
				for(int y = 0; y <= maxY; ++y) {
					if(fitsPattern(x, y, pattern)) {
						int blockCount = (pattern.length - 3) / 3;

						for(int b = 0; b < blockCount; ++b) {
							int cellIndex = x + pattern[b * 3 + 3 + 1] + (y + pattern[b * 3 + 3 + 2]) * 9;
							occupiedCells[cellIndex] = patternNumber + pattern[b * 3 + 3 + 0] + (pattern[2] << 16);
						}

						patternSizes[patternNumber] = blockCount;
						++patternNumber;
					}
				}
			}
		}

		return patternNumber - 1;
	}

	/**
	 * Returns whether swapping the two tiles would line up three. When either tile has one of two
	 * listed types, the answer is only that neither is collectable. Otherwise the cells are
	 * swapped, both tiles' rows and columns are tested, and the cells are swapped back so Board is
	 * unchanged.
	 */
	public static boolean trySwap(int firstIndex, int secondIndex) {
		if(firstIndex >= 0 && secondIndex >= 0) {
			Board.Tile first = Board.getTile(firstIndex);
			Board.Tile second = Board.getTile(secondIndex);
			if(first != null && second != null) {
				if(first.type == 4176 || second.type == 4176 || first.type == 12368 || second.type == 12368) {
					return !first.isCollectable() && !second.isCollectable();
				} else{
					Board.cells[firstIndex] = second;
					Board.cells[secondIndex] = first;
					boolean hasMatch = hasThreeInLine(first.col, first.row, true) || hasThreeInLine(first.col, first.row, false) || hasThreeInLine(second.col, second.row, true) || hasThreeInLine(second.col, second.row, false);
					Board.cells[firstIndex] = first;
					Board.cells[secondIndex] = second;
					return hasMatch;
				}
			} else{
				return false;
			}
		} else{
			return false;
		}
	}

	/**
	 * Scans five cells centred on the position, clipped to the grid: column 3 scans columns 1 to
	 * 5. Null or locked tiles end the streak. Types with the 20480 high bits keep their low 16
	 * bits and plain types keep their low four bits before streak comparison.
	 */
	private static boolean hasThreeInLine(int col, int row, boolean horizontal) {
		int startPos = horizontal ? col : row;
		int lastType = -1;
		int streak = 0;

		for(int pos = startPos - 2; pos <= startPos + 2; ++pos) {
			if(pos >= 0 && pos < 9) {
				Board.Tile tile;
				if(horizontal) {
					tile = Board.tileAt(pos, row);
				} else{
					tile = Board.tileAt(col, pos);
				}

				if(tile == null || tile.locked) {
					lastType = -1;
					streak = 0;
					continue;
				}

				int type = tile.type;
				if((type & 61440) != 0 && (type & 61440) != 20480 && (type & 65536) == 0) {
					streak = 0;
				} else if((type & 61440) == 20480) {
					type &= 65535;
				} else{
					type &= 15;
				}

				if(lastType == -1) {
					lastType = type;
				}

				if(type == lastType) {
					++streak;
					if(streak >= 3) {
						return true;
					}
				} else{
					lastType = type;
					streak = 1;
				}
			}
		}

		return false;
	}

	/**
	 * True when both cells of any pair in neighbourOffsets hold piece; for centre 40 the pairs are
	 * (38,39), (41,42), (31,22) and (49,58). The count resets at each even index, so the two cells
	 * must be on the same side.
	 */
	private static boolean wouldFormPair(int piece, int cellIndex, int row) {
		int center = cellIndex + row * 9;
		int pairs = 0;

		for(int i = 0; i < 8; ++i) {
			if(i % 2 == 0) {
				pairs = 0;
			}

			int neighbor = center + neighbourOffsets[i];
			if(neighbor >= 0 && neighbor < 81 && board[neighbor] == piece && ++pairs >= 2) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Acts only when slot goals exist and the piece is 10 or 11. For each slot holding that piece,
	 * a closed slot, or a 25% roll, swaps it for a random queue piece other than 10 or 11; later
	 * slots are compared with the swapped piece. Overwrites availableMatches with queueSize minus
	 * closed slots.
	 */
	public static int normalizeTile(int piece) {
		if(slotIndices[0] != -1 && (piece == 10 || piece == 11)) {
			int unavailableCount = 0;

			for(int i = 0; i < slotPieces.length; ++i) {
				if(slotPieces[i] == piece) {
					boolean open = isSlotOpen(i);
					if(!open || MathUtil.random() > 0.75F) {
						while(piece == 10 || piece == 11) {
							piece = pieceQueue[MathUtil.randomInt(queueSize)];
						}

						if(!open) {
							++unavailableCount;
						}
					}
				}
			}

			availableMatches = queueSize - unavailableCount;
			return piece;
		}else{
			return piece;
		}
	}

	/**
	 * Returns baseRandomness unless the queue has at least 5 entries, base is below 0.8, progress
	 * is at least 0.05, headroom is at least 0.2 and exceeds progress. Then it adds min(1, 2 *
	 * (headroom - progress)) * min(0.4, 0.8 - base): base 0.3, fill 0.4, progress 0.2 gives 0.3 +
	 * 0.8 * 0.4 = 0.62, never above 0.8.
	 */
	private static float computeRandomness() {
		if(queueSize < 5) {
			return baseRandomness;
		}else{
			float range = 0.8F - baseRandomness;
			if(range <= 0.0F) {
				return baseRandomness;
			}else{
				float levelProgress = PuzzleScene.getProgress();
				if(levelProgress < 0.05F) {
					return baseRandomness;
				}else{
					float scoreRatio = PuzzleScene.getFillRatio();
					float boardHeadroom = 1.0F - scoreRatio;
					if(boardHeadroom < 0.2F) {
						return baseRandomness;
					}else{
						float randomness = boardHeadroom - levelProgress;
						if(randomness <= 0.0F) {
							return baseRandomness;
						}else{
							randomness *= 2.0F;
							if(randomness > 1.0F) {
								randomness = 1.0F;
							}

							float spread = range > 0.4F ? 0.4F : range;
							return baseRandomness + randomness * spread;
						}
					}
				}
			}
		}
	}

	/**
	 * Runs only when no countdown is active, behind two rolls. With 8 matches and a score of 4 the
	 * first threshold is 0.064 + 2 * 0.15 = 0.364; the second probability is 0.64 * headroom^4 *
	 * (1 - 0.85 * progress) plus 0.115 * threshold. Passing both sets freeMoveCount to 300 /
	 * availableMatches, 37 here.
	 */
	private static void updateFreeMoves(float score) {
		float comboBonus = (float)availableMatches * 0.008F;
		float scoreBonus = MathUtil.pow(score, 0.5F) * 0.15F;
		float rollThreshold = comboBonus + scoreBonus;
		if(freeMoveCount <= 0 && !(MathUtil.random() > rollThreshold)) {
			float boardFill = PuzzleScene.getFillRatio();
			float boardHeadroom = 1.0F - boardFill;
			float levelProgress = PuzzleScene.getProgress();
			// With no progress reported, headroom stands in, so an empty board still lowers the
			// probability.
			if(levelProgress == 0.0F) {
				levelProgress = boardHeadroom;
			}

			float probability = 0.64F * boardHeadroom * boardHeadroom * boardHeadroom * boardHeadroom * (1.0F - levelProgress * 0.85F);
			if(rollThreshold > 0.0F) {
				probability += rollThreshold * 0.115F;
			}

			if(MathUtil.random() > probability) {
				return;
			}

			freeMoveCount = 300 / availableMatches;
			boolean appFocused = AppState.hasFocus;
		}
	}

	/**
	 * Plans a 0.9-strength hint when at least 5 matches exist, headroom is at least 0.7, no 0.9
	 * hint is active, and progress / headroom² is below 0.88: headroom 0.8 and progress 0.5 give
	 * 0.78, so a hint is planned.
	 */
	private static void maybeHint() {
		if(availableMatches < 5) {
			return;
		}

		float boardHeadroom = 1.0F - PuzzleScene.getFillRatio();
		if(boardHeadroom < 0.7F) {
			return;
		}

		if(hintStrength >= 0.9F) {
			return;
		}

		float levelProgress = PuzzleScene.getProgress();
		float pressure = levelProgress / (boardHeadroom * boardHeadroom);
		if(pressure < 0.88F) {
			planHint(0.9F);
		}

	}

	/**
	 * Clears and rebuilds board from Board's tiles; with the flag set only state-0 tiles are
	 * copied, otherwise every tile is. Spawners are tested first, so a spawner keeps its raw type
	 * even if it is also locked.
	 */
	private static void refreshBoardState(boolean includeLockedForFixed) {
		ArrayUtils.fillInts(board, 0);

		for(int cell = 0; cell < 81; ++cell) {
			Board.Tile tile = Board.getTile(cell);
			if(tile != null && (tile.state == 0 || !includeLockedForFixed)) {
				if(tile.isSpawner()) {
					board[cell] = tile.type;
				} else if(tile.isCollectable() || tile.locked) {
					board[cell] = -1;
				} else if(tile.getBaseKind() == 0 && tile.isMatchable()) {
					board[cell] = -2;
				} else{
					board[cell] = tile.getBaseKind();
				}
			}
		}
	}

	/**
	 * Writes the piece into board, and the write stays, then returns the first placement pattern
	 * whose box includes cells within two of the placed cell and fits, or -1. At column 0 a 3-wide
	 * box can only start at x 0, and a 5-wide one not at all. Cells claimed by buildPatternTable
	 * cannot fit.
	 */
	public static int placeTile(int cellIndex, int row, int piece) {
		board[row * 9 + cellIndex] = piece;
		int startX = MathUtil.maxInt(cellIndex - 2, 0);
		int startY = MathUtil.maxInt(row - 2, 0);

		for(int patternIndex = 0; patternIndex < placementPatterns.length; ++patternIndex) {
			int[] pattern = placementPatterns[patternIndex];
			int maxX = MathUtil.minInt(cellIndex + 2 + 1, 9) - pattern[0];
			int maxY = MathUtil.minInt(row + 2 + 1, 9) - pattern[1];

			for(int x = startX; x <= maxX; ++x) {
				for(int y = startY; y <= maxY; ++y) {
					if(fitsPattern(x, y, pattern)) {
						return patternIndex;
					}
				}
			}
		}

		return -1;
	}

	/**
	 * Fills empty bit groups of levelKey (low six bits, bits 12 to 16), may clear bit 5 depending
	 * on slot 0, then sorts AdventureMissions.flagPairs (mask, piece) entries whose mask overlaps
	 * the key. Masks of 4096 or more go to the special set and, without bit 16, also to the basic
	 * set; the rest go to the common set.
	 */
	private static void buildPieceSets(int levelKey) {
		if((levelKey & 63) == 0) {
			levelKey |= 63;
		}

		if((levelKey & 31 << 12) == 0) {
			levelKey |= 31 << 12;
		}

		if((levelKey & 32) != 0 && (LevelData.state.getSlotType(0) != 3 || LevelData.state.getSlotType(0) == 3 && AdventureMissions.getRangeIndex(LevelData.state.getSlotValue(0)) == 3)) {
			levelKey -= 32;
		}

		// With neither group set, an error is logged and the key falls back to bits 12 to 16 plus
		// bit 0.
		if((levelKey & (31 << 12 | 63)) == 0) {
			FileSlots.logError("GGen.formPossibleB1 incorrect bitarray:" + levelKey);
			levelKey = 31 << 12 | 1;
		}

		int[] pairs = AdventureMissions.flagPairs;
		int pairCount = pairs.length / 2;
		int[] regularCandidates = new int[32];
		int[] specialCandidates = new int[32];
		int[] basicCandidates = new int[32];
		int regularIndex = 0;
		int specialIndex = 0;
		int basicIndex = 0;

		for(int i = 0; i < pairCount; ++i) {
			int pairIndex = i * 2;
			int mask = pairs[pairIndex + 0];
			if((mask & levelKey) != 0) {
				if(mask >= 4096) {
					specialCandidates[specialIndex] = pairs[pairIndex + 1];
					if((specialCandidates[specialIndex] & 65536) == 0) {
						basicCandidates[basicIndex] = specialCandidates[specialIndex];
						++basicIndex;
					}

					++specialIndex;
				} else {
					regularCandidates[regularIndex] = pairs[pairIndex + 1];
					++regularIndex;
				}
			}
		}

		commonPieces = ArrayUtils.resizeInts(regularCandidates, regularIndex);
		specialPieces = ArrayUtils.resizeInts(specialCandidates, specialIndex);
		basicPieces = ArrayUtils.resizeInts(basicCandidates, basicIndex);
	}

	/**
	 * Bit 14 of flags blocks any bonus; class 1 is rolled first and class 2 only if class 1
	 * misses, so chances 0.1 and 0.2 give class 2 with probability 0.9 * 0.2 = 0.18. A zero chance
	 * skips its roll.
	 */
	public static int rollBonus(int flags) {
		if((flags & 16384) != 0) {
			return 0;
		} else if(bonusChanceOne != 0.0F && MathUtil.random() <= bonusChanceOne) {
			return 1;
		} else {
			return bonusChanceTwo != 0.0F && MathUtil.random() <= bonusChanceTwo ? 2 : 0;
		}
	}

	/**
	 * A negative index is clamped to cell 0. The tick and move count are updated after the choice,
	 * so it uses the randomness from earlier calls; the piece is passed to GoalManager.genKr and
	 * that result returned.
	 */
	public static int nextPiece(int baseIndex) {
		if(baseIndex <= -1) {
			baseIndex = 0;
		}

		int piece;
		if(shouldUseSequence()) {
			piece = nextSequencePiece();
		} else {
			piece = choosePiece(baseIndex);
		}

		updateTick();
		++moveCount;
		return alrorio.jewellustjrn.cgex.GoalManager.genKr(piece);
	}

	/**
	 * Types 0 to 2 and 4 share one base and type 3 has another; any other type yields 0, but the
	 * counter still advances.
	 */
	public static int nextSequencePiece() {
		int type = Assets.currentType;
		int piece;
		if(type == 0 || type == 1 || type == 2) {
			piece = sequenceCounter + 16640;
		} else if(type == 3) {
			piece = sequenceCounter + 16896;
		} else if(type == 4) {
			piece = sequenceCounter + 16640;
		} else {
			piece = 0;
		}

		++sequenceCounter;
		return piece;
	}

	/**
	 * Kind 1 draws from commonPieces and redraws two listed results with a 70% chance; kind 2 with
	 * flags draws a special piece, redrawing 73792 half the time and ORing the low four flag bits
	 * into results with bit 16 set. Kind 2 without flags draws a basic piece; other kinds give
	 * 4112. A redraw can repeat the same value.
	 */
	public static int pickTile(int kind, int flags) {
		int result;
		if (kind == 1) {
			result = commonPieces[MathUtil.randomInt(commonPieces.length)];
			if (((result == 4176) && (LevelData.state.mode == 1)) || (result == 4192)) {
				if (MathUtil.random() > 0.3F) {
					result = commonPieces[MathUtil.randomInt(commonPieces.length)];
				}
			}
		} else if (kind == 2) {
			if (flags != 0) {
				result = specialPieces[MathUtil.randomInt(specialPieces.length)];
				if ((result == 73792) && (MathUtil.random() < 0.5F)) {
					result = specialPieces[MathUtil.randomInt(specialPieces.length)];
				}
				if ((result & 65536) != 0) {
					result |= flags & 15;
				}
			} else {
				result = basicPieces[MathUtil.randomInt(basicPieces.length)];
			}
		} else {
			result = 4112;
		}
		return result;
	}

	public static int pickQueuedPiece() {
		return normalizeTile(pieceQueue[MathUtil.randomInt(queueSize)]);
	}

	/**
	 * Draws only from the colour prefix of the queue and skips normalizeTile, so goal pieces and
	 * colours above 8 never come back.
	 */
	public static int pickBasicQueued() {
		int index = MathUtil.randomInt(regularQueueSize);
		return pieceQueue[index];
	}

	/**
	 * Must run once before any shape or pattern search, since those read the tables built here.
	 */
	public static void initialize() {
		buildRotatedShapes();
		buildPatterns();
	}

	/**
	 * True when every block is unclaimed in occupiedCells, positive in board and the same value.
	 * The caller must keep the box on the grid; both callers limit the origin to 9 minus the
	 * pattern's width and height.
	 */
	private static boolean fitsPattern(int cellIndex, int row, int[] pattern) {
		int blockCount = (pattern.length - 3) / 3;
		int expectedColor = -1;

		for(int i = 0; i < blockCount; ++i) {
			int index = cellIndex + row * 9 + pattern[i * 3 + 3 + 1] + pattern[i * 3 + 3 + 2] * 9;
			if(occupiedCells[index] != 0) {
				return false;
			}

			int color = board[index];
			if(color <= 0) {
				return false;
			}

			if(color != expectedColor && expectedColor != -1) {
				return false;
			}

			expectedColor = color;
		}

		return true;
	}

	/**
	 * False until moveCount reaches Board.dragIndex, or once steps past the baseline reach 1 +
	 * dragIndex * 4 / 81 in integer division: dragIndex 40 allows steps 0 and 1. The first step
	 * rolls at 0.7 below the limit, later ones at 0.028 * (1 - 0.1 * steps), 0.0252 at step 1.
	 * Slot 0 must have type 3.
	 */
	private static boolean shouldUseSequence() {
		if(moveCount < Board.dragIndex) {
			return false;
		} else{
			int baseline = LevelData.state.getSlotSecond(0);
			int steps = sequenceCounter - baseline;
			if(steps >= 1 + Board.dragIndex * 4 / 81) {
				return false;
			} else{
				int sequenceLimit = LevelData.state.computeScore();
				float chance = steps == 0 && sequenceCounter < sequenceLimit ? 0.7F : 0.028F * (1.0F - steps * 0.1F);
				return LevelData.state.getSlotType(0) == 3 && sequenceCounter < sequenceLimit && MathUtil.random() < chance;
			}
		}
	}

	/**
	 * Stops free moves, returns randomness to its base and clears the hint through planHint(0).
	 */
	public static void disableRebuild() {
		rebuildNeeded = false;
		currentRandomness = baseRandomness;
		freeMoveCount = 0;
		planHint(0.0F);
	}

	// Result layout: count, best entry, then 7 ints per entry (origin cell, up to four cells, rotation, cell count).
	public static boolean findPlacements() {
		// Snapshots only state-0 tiles and resets every result slot to -1, so block cells a short
		// shape leaves unused stay -1.
		refreshBoardState(true);
		ArrayUtils.fillInts(placementResult, -1);
		// Scanning starts at a random cell and wraps: start 70 scans 70 to 80, then 0 to 69.
		int startIndex = MathUtil.randomInt(81);
		int count = 0;
		int bestIndex = -1;
		int bestScore = 0;
		int writeIndex = 2;

		for(int offset = 0; offset < 81; ++offset) {
			int cellIndex = (offset + startIndex) % 81;
			if(board[cellIndex] > 0) {
				// Probability 1.0 always descends, so each cell reports the last matching branch
				// of its best chain.
				int patternIndex = bestShape(cellIndex % 9, cellIndex / 9, 1.0F, false);
				if(patternIndex != -1) {
					int rotationIndex = patternIndex / shapeTemplates.length;
					int matchCount = rotatedShapes[patternIndex][0];
					int primaryMatches = rotatedShapes[patternIndex][2];
					int score = matchCount + primaryMatches * 2;
					if(count > startIndex && score >= bestScore || count <= startIndex && score > bestScore) {
						bestIndex = count;
						bestScore = score;
					}

					placementResult[writeIndex + 0] = cellIndex;

					for(int i = 0; i < matchCount; ++i) {
						placementResult[writeIndex + 1 + i] = cellIndex + rotatedShapes[patternIndex][6 + i * 2 + 0] + rotatedShapes[patternIndex][6 + i * 2 + 1] * 9;
					}

					placementResult[writeIndex + 5] = rotationIndex;
					// The cell count includes the origin, so a 2-block shape reports 3.
					placementResult[writeIndex + 6] = matchCount + 1;
					writeIndex += 7;
					++count;
				}
			}
		}

		// With no entries the count is 0 and the best index stays -1.
		placementResult[0] = count;
		placementResult[1] = bestIndex;
		return count > 0;
	}

	public static int[] getPlacements() {
		// Returns the shared array itself; the next findPlacements call overwrites it.
		return placementResult;
	}

	/**
	 * Turns on maybeHint in updateTick; startLevel turns it off again.
	 */
	public static void setHintEnabled(boolean enabled) {
		hintEnabled = enabled;
	}

	public static void setSecondaryBonusChance(float chance) {
		bonusChanceTwo = chance;
	}

	/**
	 * Orders the pair so the smaller value comes first, masks off the low four bits, and looks up
	 * the combined piece; unlisted pairs give 0. Results with bit 16 set get a random colour from
	 * 1 to 8 ORed in. (4128, 4112) is reordered to (4112, 4128) and gives 8208.
	 */
	public static int combinePieces(int firstPiece, int secondPiece) {
		if(firstPiece > secondPiece) {
			int temp = firstPiece;
			firstPiece = secondPiece;
			secondPiece = temp;
		}

		firstPiece &= 65520;
		secondPiece &= 65520;
		int result;
		if(firstPiece == 4112) {
			if(secondPiece == 4128) {
				result = 8208;
			} else if(secondPiece == 4144 || secondPiece == 4160) {
				result = 8224;
			} else if(secondPiece == 4176) {
				result = 73792;
			} else if(secondPiece == 4192) {
				result = 8224;
			} else{
				result = 0;
			}
		} else if(firstPiece == 4128) {
			if(secondPiece == 4144 || secondPiece == 4160) {
				result = 8240;
			} else if(secondPiece == 4176) {
				result = 73792;
			} else if(secondPiece == 4192) {
				result = 8240;
			} else{
				result = 0;
			}
		} else if(firstPiece == 4144) {
			if(secondPiece == 4160) {
				result = 8208;
			} else if(secondPiece == 4176) {
				result = 73808;
			} else if(secondPiece == 4192) {
				result = 73792;
			} else{
				result = 0;
			}
		} else if(firstPiece == 4160) {
			if(secondPiece == 4176) {
				result = 73808;
			} else if(secondPiece == 4192) {
				result = 8208;
			} else{
				result = 0;
			}
		} else if(firstPiece == 4176 && secondPiece == 4192) {
			result = 73808;
		} else{
			result = 0;
		}

		if((result & 65536) != 0) {
			result |= pieceQueue[MathUtil.randomInt(regularQueueSize)];
		}

		return result;
	}

	public static boolean isAllowed(int colorCode) {
		// Colour n tests bit n-1: with mask 0b101, colour 3 is allowed and colour 2 is not.
		return (allowedMask >> colorCode - 1 & 1) == 1;
	}

	public static void refreshBoard() {
		// Snapshots every tile regardless of state, as chooseFallbackPiece does.
		refreshBoardState(false);
	}
}
