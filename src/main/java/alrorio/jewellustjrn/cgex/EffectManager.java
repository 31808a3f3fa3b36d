/*
 * Runs the special board gadgets of a puzzle level. load looks up marker nodes in PuzzleScene by
 * numeric id and builds one handler object for each gadget it finds; gadgets that are not found
 * stay null, and every dispatcher skips them. Three entry points drive the handlers: updateAll for
 * each tile hit, with its board index; refreshAll, called without a tile; and tick, with the frame
 * delta. onEvent forwards animation events to them. Handlers charge up from flying sprites or
 * react to hits on chosen cells, then change the board through Board calls, often pausing it and
 * resuming from a scheduled Runnable. All state is static, so load disposes the previous set
 * before building a new one.
 */
package alrorio.jewellustjrn.cgex;

import adventure.AppState;
import adventure.Assets;
import adventure.ParticleSystem;
import app.core.SoundManager;
import app.core.ArrayUtils;
import app.core.BaseResContainer;
import app.core.EventScheduler;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.sync.FileSlots;
import game.jewellustjrn.Board;
import game.jewellustjrn.Board.Tile;
import game.jewellustjrn.JewelSolver;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;
import alrorio.jewellust_adv.R;

public class EffectManager {

	/**
	 * Sprite ids of the root nodes with id 3300. It is null when the level has none, and then
	 * updateHeat and updateSteam return at once.
	 */
	private static int[] cellIds;

	/**
	 * Two floats for each entry of cellIds: the x and y midpoint of that sprite's rectangle,
	 * filled by loadCells.
	 */
	private static float[] cellCenters;

	private static float[] cellStates;

	/**
	 * Each handler field below stays null when load finds no marker for it, and every dispatcher
	 * tests for null before calling.
	 */
	private static Discharger discharger;

	private static Totem totem;

	private static Stemt stemt;

	private static Cross cross;

	private static Gong gong;

	private static Arrows arrows;

	/**
	 * Array handlers hold one object per matching node, in the order the nodes were collected,
	 * except that initVacuums may re-sort the vacuums.
	 */
	private static Shooter[] shooters;

	private static Vacuum[] vacuums;

	private static GlUtil beacon;

	private static BoxSpawner vacuumBurst;

	private static FreezgenHandler guardTotem;

	private static DemCell demCell;

	private static Kremitter[] kremitters;

	private static Convertor convertor;

	/**
	 * Needs node 3070 and either 3071 or, failing that, 3073. The node id of the one found becomes
	 * the DemCell tier, and DemCell adds its particle trail only for 3071.
	 */
	public static void initDemCell() {
		int demHeadGroup = PuzzleScene.instance.getNodeKey(3070);
		int demCellKey = PuzzleScene.instance.getNodeKey(3071);
		if (demCellKey == -1) {
			demCellKey = PuzzleScene.instance.getNodeKey(3073);
		}
		if (demHeadGroup == -1 || demCellKey == -1) {
			return;
		}
		SceneNode demHeadEfe = PuzzleScene.instance.getGroup(demHeadGroup);
		SceneNode demCellEfe = PuzzleScene.instance.getGroup(demCellKey);
		if (demCellEfe == null || demHeadEfe == null) {
			return;
		}
		demCell = new DemCell();
		demCell.init(demHeadEfe, demCellEfe, PuzzleScene.instance.getNodeId(demCellKey));
	}

	public static void initGuardTotem() {
		// Uses the node that findIndexInRange reports for ids 3190 to 3210 and passes that node's
		// id relative to 3190 to the handler.
		int firstTotemCellNode = PuzzleScene.instance.findIndexInRange(3190, 3210);
		if (firstTotemCellNode == -1) {
			return;
		}
		guardTotem = new FreezgenHandler(PuzzleScene.instance.getGroup(firstTotemCellNode), PuzzleScene.instance.getNodeId(firstTotemCellNode) - 3190);
	}

	public static void initVacuumBurst() {
		int usbConNode = PuzzleScene.instance.findIndexInRange(3220, 3240);
		// The connector and capsule ids are passed relative to 3220 and 3250, or as -1 when
		// absent. The handler is skipped only when all three sprite nodes 3170, 3171 and 3172 are
		// missing.
		int usbConId = usbConNode == -1 ? -1 : (PuzzleScene.instance.getNodeId(usbConNode) - 3220);
		int capsNode = PuzzleScene.instance.findIndexInRange(3250, 3280);
		int capsId = capsNode == -1 ? -1 : (PuzzleScene.instance.getNodeId(capsNode) - 3250);
		int capsleftNode = PuzzleScene.instance.getNodeKey(3170);
		int capsrightNode = PuzzleScene.instance.getNodeKey(3171);
		int dataNode = PuzzleScene.instance.getNodeKey(3172);
		if (capsleftNode == -1 && capsrightNode == -1 && dataNode == -1) {
			return;
		}
		int capsleft = PuzzleScene.instance.getSpriteId(capsleftNode);
		int capsright = PuzzleScene.instance.getSpriteId(capsrightNode);
		int data = PuzzleScene.instance.getSpriteId(dataNode);
		vacuumBurst = new BoxSpawner(capsleft, capsright, data, usbConId, capsId);
	}

	/**
	 * Prefers node 3040 and falls back to 3041. The id found is passed to Gong.init, which picks
	 * the bell animations and sound for 3041 and the gong ones for any other value. Finding either
	 * node also turns on the secondary bonus chance.
	 */
	public static void initGong() {
		int sound = 3040;
		int bellNode = PuzzleScene.instance.getNodeKey(sound);
		if (bellNode == -1) {
			sound = 3041;
			bellNode = PuzzleScene.instance.getNodeKey(sound);
			if (bellNode == -1) {
				return;
			}
		}
		setSoundEnabled(true);
		gong = new Gong();
		gong.init(PuzzleScene.instance.getGroup(bellNode), Assets.sceneGraph.getSpriteId(11), sound);
	}

	public static void initKremitters() {
		// Gathers every node with ids 3100 to 3112 into two parallel buffers of 64 entries. The id
		// of each node is kept so its Kremitter knows its kind. c ends as the total found and
		// sizes the array, which may be empty.
		int[] kremittersEfe = ArrayUtils.newFilledInts(64, -1);
		int[] indexes = ArrayUtils.newFilledInts(64, 0);
		int c = 0;
		for (int type = 0; type < 13; type++) {
			int[] temp = PuzzleScene.instance.collectNodesWithId(type + 3100);
			if (temp != null) {
				for (int i = 0; i < temp.length; i++) {
					kremittersEfe[c] = temp[i];
					indexes[c] = type + 3100;
					c++;
				}
			}
		}
		kremitters = new Kremitter[c];
		for (int i = 0; i < c; i++) {
			kremitters[i] = new Kremitter();
			kremitters[i].init(PuzzleScene.instance.getGroup(kremittersEfe[i]), indexes[i]);
		}
	}

	public static void initShooters() {
		int[] shooterGroup = PuzzleScene.instance.collectNodesWithId(3060);
		if (shooterGroup == null) {
			return;
		}
		shooters = new Shooter[shooterGroup.length];
		for (int i = 0; i < shooterGroup.length; i++) {
			shooters[i] = new Shooter();
			shooters[i].init(PuzzleScene.instance.getGroup(shooterGroup[i]));
		}
	}

	public static void initStemt() {
		int temntGroup = PuzzleScene.instance.getNodeKey(3020);
		if (temntGroup == -1) {
			return;
		}
		stemt = new Stemt();
		stemt.init(PuzzleScene.instance.getGroup(temntGroup));
	}

	public static void initBeacon() {
		// Portal pairs rewrite Board.nextCell, prevCell, lineHead and lineTail in place through
		// setLinks. load runs this right after loadCells, before any other handler is built.
		int[] oscScreenGroup = PuzzleScene.instance.collectNodesWithId(3160);
		if (oscScreenGroup == null) {
			return;
		}
		beacon = new GlUtil();
		beacon.init(oscScreenGroup);
		beacon.setLinks(Board.nextCell, Board.prevCell, Board.lineHead, Board.lineTail);
	}

	public static void initTotem() {
		int totemGroup = PuzzleScene.instance.getNodeKey(3010);
		int totemCellGroup = PuzzleScene.instance.getNodeKey(3011);
		int totemCellTag = PuzzleScene.instance.getNodeKey(3012);
		if (totemGroup == -1 || totemCellGroup == -1) {
			return;
		}
		// The secondary bonus chance is (volume / 100 + 1) * 0.05. With volume 50 that is 1.5 *
		// 0.05 = 0.075. initDischarger and setSoundEnabled use the same formula.
		JewelSolver.setSecondaryBonusChance((LevelData.state.volume * 0.01f + 1.0f) * 0.05f);
		totem = new Totem();
		// Only nodes 3010 and 3011 are checked. The 3012 tag supplies the gauge sprite, and shared
		// sprite 11 is the template for the flying charge sprites, as it is for Gong and
		// Discharger.
		totem.init(PuzzleScene.instance.getGroup(totemGroup), PuzzleScene.instance.getGroup(totemCellGroup), PuzzleScene.instance.getSpriteId(totemCellTag), Assets.sceneGraph.getSpriteId(11), false);
	}

	public static void initVacuums() {
		int[] vacuumsEfe = PuzzleScene.instance.collectNodesWithId(3150);
		if (vacuumsEfe == null) {
			return;
		}
		int c = vacuumsEfe.length;
		Vacuum[] temp = new Vacuum[c];
		// p records a vacuum facing quadrant 1 or 3, which works on a row; c2 records one facing 0
		// or 2, which works on a column. Column vacuums are ordered by originX and row vacuums by
		// originY.
		boolean p = false, c2 = false;
		for (int i = 0; i < vacuumsEfe.length; i++) {
			temp[i] = new Vacuum(PuzzleScene.instance.getGroup(vacuumsEfe[i]));
			if (temp[i].quadrant == 0 || temp[i].quadrant == 2) {
				c2 = true;
			}
			if (temp[i].quadrant == 3 || temp[i].quadrant == 1) {
				p = true;
			}
		}
		vacuums = new Vacuum[vacuumsEfe.length];
		// vacuums all on one axis are ordered along it
		if ((p && !c2) || (!p && c2)) {
			// Selection sort: each pass takes the remaining vacuum with the smallest coordinate,
			// moves it to the next slot and nulls it in temp, until none is left.
			int k = 0;
			while (true) {
				int best = -1;
				for (int i = 0; i < c; i++) {
					if (temp[i] == null) {
						continue;
					}
					if (best == -1 || (c2 ? (temp[i].originX < temp[best].originX) : (temp[i].originY < temp[best].originY))) {
						best = i;
					}
				}
				if (best == -1) {
					break;
				}
				vacuums[k] = temp[best];
				temp[best] = null;
				k++;
			}
		} else {
			// With vacuums on both axes, the collection order is kept.
			for (int j = 0; j < c; j++) {
				vacuums[j] = temp[j];
			}
		}
		// Each vacuum gets its ordinal 1..n and the count n, which setDirection stores as offset
		// and period. With n = 3, the vacuum with ordinal 3 arms on tick 0, ordinal 2 on tick 1
		// and ordinal 1 on tick 2, so they take turns, one per refreshAll.
		int counter = 0;
		for (Vacuum vacuum : vacuums) {
			vacuum.setDirection(++counter, vacuums.length);
		}
	}

	public static void updateHeat(int index, Tile tile) {
		if (cellIds == null) {
			return;
		}
		float cx = tile.getSpriteRef().getCenterX();
		float cy = tile.getSpriteRef().getCenterY();
		for (int i = 0; i < cellIds.length; i++) {
			// len is 70 divided by the distance, so only cells closer than 875 units pass the 0.08
			// test. A cell 70 units away with amplitude 0 gains (0.1 - 0) / 0.1 * 1 * 0.05 = 0.05,
			// and the amplitude is then capped at 0.1.
			float len = 70.0f / MatrixUtil.length2D(cx - cellCenters[i * 2 + 0], cy - cellCenters[i * 2 + 1]);
			if (len > 0.08f) {
				cellStates[i * 4 + 0] += (0.1f - cellStates[i * 4 + 0]) / 0.1f * len * 0.05f;
				cellStates[i * 4 + 0] = MathUtil.min(cellStates[i * 4 + 0], 0.1f);
			}
		}
	}

	// cellStates per cell: amplitude, frequency, phase, rest rotation
	private static void updateSteam(float deltaTime) {
		if (cellIds == null) {
			return;
		}
		for (int i = 0; i < cellIds.length; i++) {
			int cell = cellIds[i];
			// Amplitude decays by 0.1 * dt * (3a + 0.1), so large swings die faster. At a = 0.1
			// and dt = 0.016, it drops by 0.00064 in one frame.
			cellStates[i * 4 + 0] -= 0.1f * deltaTime * (cellStates[i * 4 + 0] * 3.0f + 0.1f);
			if (cellStates[i * 4 + 0] > 0.0f) {
				cellStates[i * 4 + 2] += deltaTime;
				// Rotation is the rest angle plus amplitude times the sine of frequency times
				// elapsed phase.
				NodeTable.pivotZ[cell] = cellStates[i * 4 + 0] * MathUtil.sin(cellStates[i * 4 + 1] * cellStates[i * 4 + 2]) + cellStates[i * 4 + 3];
			} else {
				// Once the swing has died out, the amplitude is clamped to 0. The phase restarts
				// at randomInt(2) half-periods, that is, that number times pi over the frequency.
				// For an integer count the sine there is zero, so the next swing leaves the rest
				// angle without a jump.
				cellStates[i * 4 + 0] = 0.0f;
				cellStates[i * 4 + 2] = MathUtil.randomInt(2) * 3.1415927f / cellStates[i * 4 + 1];
			}
		}
	}

	/**
	 * Passes the index through the guard totem's rollCharge when one exists; otherwise it returns
	 * the index unchanged.
	 */
	public static int remapIndex(int index) {
		if (guardTotem != null) {
			return guardTotem.rollCharge(index);
		}
		return index;
	}

	/**
	 * Hit dispatch for one board index and its tile. Each handler filters the hit itself: by its
	 * own cell, by bonusLevel 2, by neighbour cells or by tile type.
	 */
	public static void updateAll(int boardIndex, Tile tile) {
		updateHeat(boardIndex, tile);
		updateDischarger(boardIndex, tile);
		updateTotem(boardIndex, tile);
		updateGong(boardIndex, tile);
		updateShooters(boardIndex, tile);
		updateDemCell(boardIndex, tile);
		updateKremitters(boardIndex, tile);
		updateConvertor(boardIndex, tile);
		if (vacuumBurst != null) {
			vacuumBurst.tryHitBox(boardIndex, tile);
		}
		if (guardTotem != null) {
			guardTotem.onIcicleHit(boardIndex, tile);
		}
	}

	/**
	 * Handlers that need no tile: Stemt charges, Cross casts, Arrows and Vacuums arm their next
	 * move, and the vacuum burst ticks.
	 */
	public static void refreshAll() {
		updateStemt();
		updateCross();
		showArrows();
		updateVacuums();
		if (vacuumBurst != null) {
			vacuumBurst.tick();
		}
	}

	/**
	 * Frame update. Every handler advances its animations here, and Vacuum, Arrows and DemCell
	 * also carry out their armed moves from inside their update.
	 */
	public static void tick(float deltaTime) {
		updateSteam(deltaTime);
		if (discharger != null) {
			discharger.update(deltaTime);
		}
		if (totem != null) {
			totem.update(deltaTime);
		}
		if (stemt != null) {
			stemt.updateSprite(deltaTime);
		}
		if (cross != null) {
			cross.update(deltaTime);
		}
		if (gong != null) {
			gong.update(deltaTime);
		}
		if (arrows != null) {
			arrows.update(deltaTime);
		}
		if (demCell != null) {
			demCell.update(deltaTime);
		}
		if (shooters != null) {
			for (int i = 0; i < shooters.length; i++) {
				shooters[i].update(deltaTime);
			}
		}
		if (kremitters != null) {
			for (int i = 0; i < kremitters.length; i++) {
				kremitters[i].update(deltaTime);
			}
		}
		if (vacuums != null) {
			for (int i = 0; i < vacuums.length; i++) {
				vacuums[i].update(deltaTime);
			}
		}
		if (beacon != null) {
			beacon.update(deltaTime);
		}
		if (vacuumBurst != null) {
			vacuumBurst.setAlpha(deltaTime);
		}
		if (guardTotem != null) {
			guardTotem.setScale(deltaTime);
		}
		if (convertor != null) {
			convertor.update(deltaTime);
		}
	}

	public static int[] readCellIds(BaseResContainer flr, int id) {
		// Collects the sprite ids of root nodes whose type is 65536 and whose id matches, keeping
		// at most 256 and skipping any further matches. Returns null when none match, otherwise an
		// array trimmed to the count.
		int[] rects = ArrayUtils.newFilledInts(256, -1);
		int rectCount = 0;
		int count = flr.getRootCount();
		for (int i = 0; i < count; i++) {
			int handle = flr.getRootNodeKey(i);
			if (flr.getNodeType(handle) != 65536) {
				continue;
			}
			if (flr.getNodeId(handle) != id) {
				continue;
			}
			if (rectCount >= rects.length) {
				continue;
			}
			rects[rectCount] = flr.getSpriteId(handle);
			rectCount++;
		}
		if (rectCount == 0) {
			return null;
		}
		return ArrayUtils.resizeInts(rects, rectCount);
	}

	public static void loadCells(BaseResContainer flr) {
		cellIds = readCellIds(flr, 3300);
		if (cellIds == null) {
			return;
		}
		// Four state floats and two centre floats per cell, indexed from i * 4 and i * 2.
		cellStates = ArrayUtils.newFilledFloats(cellIds.length * 4, 0);
		cellCenters = ArrayUtils.newFilledFloats(cellIds.length * 2, 0);
		for (int i = 0; i < cellIds.length; i++) {
			int rect = cellIds[i];
			cellCenters[i * 2 + 0] = (SpritePool.getLeftX(rect) + SpritePool.getRightX(rect)) / 2.0f;
			cellCenters[i * 2 + 1] = (SpritePool.getTopY(rect) + SpritePool.getBottomY(rect)) / 2.0f;
			cellStates[i * 4 + 0] = 0.0f;
			// Frequency is 4 plus 4 times MathUtil.random() and stays fixed for the level; the
			// phase slot starts at 0.
			cellStates[i * 4 + 1] = MathUtil.random() * 4.0f + 4.0f;
			// The sprite's current rotation becomes the rest angle that the swing oscillates
			// around.
			cellStates[i * 4 + 3] = NodeTable.pivotZ[rect];
		}
	}

	public static void updateDischarger(int cellIndex, Tile cell) {
		if (discharger == null) {
			return;
		}
		// Only tiles with bonusLevel 2 feed the discharger; each such hit sends one flying sprite
		// from the tile's cell position.
		if (cell.bonusLevel != 2) {
			return;
		}
		discharger.addSprite(Board.cellX(cellIndex), Board.cellY(cellIndex));
	}

	public static void disposeAll() {
		// Every dispose method returns early, or only nulls the field, when its handler is absent,
		// so calling this with nothing loaded just clears the fields.
		clearCells();
		disposeDischarger();
		disposeTotem();
		disposeStemt();
		disposeCross();
		disposeGong();
		disposeArrows();
		disposeShooters();
		disposeDemCell();
		disposeKremitters();
		disposeVacuums();
		disposeBeacon();
		disposeVacuumBurst();
		disposeGuardTotem();
		disposeConvertor();
	}

	public static void clearCells() {
		cellIds = null;
		cellCenters = null;
		cellStates = null;
	}

	public static void disposeDischarger() {
		if (discharger == null) {
			return;
		}
		discharger.dispose();
		discharger = null;
	}

	public static void disposeArrows() {
		if (arrows == null) {
			return;
		}
		arrows.dispose();
		arrows = null;
	}

	public static void disposeConvertor() {
		if (convertor == null) {
			return;
		}
		convertor.clear();
		convertor = null;
	}

	public static void disposeCross() {
		if (cross == null) {
			return;
		}
		cross.release();
		cross = null;
	}

	public static void disposeDemCell() {
		if (demCell == null) {
			return;
		}
		demCell.release();
		demCell = null;
	}

	public static void disposeGuardTotem() {
		// The guard totem's teardown goes through its onEnter method.
		if (guardTotem != null) {
			guardTotem.onEnter();
		}
		guardTotem = null;
	}

	public static void disposeVacuumBurst() {
		if (vacuumBurst != null) {
			vacuumBurst.release();
		}
		vacuumBurst = null;
	}

	public static void disposeGong() {
		if (gong == null) {
			return;
		}
		gong.dispose();
		gong = null;
	}

	public static void disposeKremitters() {
		if (kremitters == null) {
			return;
		}
		for (int i = 0; i < kremitters.length; i++) {
			kremitters[i].release();
		}
		kremitters = null;
	}

	public static void disposeShooters() {
		if (shooters == null) {
			return;
		}
		for (int i = 0; i < shooters.length; i++) {
			shooters[i].release();
		}
		shooters = null;
	}

	public static void disposeStemt() {
		if (stemt == null) {
			return;
		}
		stemt.release();
		stemt = null;
	}

	public static void disposeBeacon() {
		if (beacon != null) {
			beacon.release();
		}
		beacon = null;
	}

	public static void disposeTotem() {
		if (totem == null) {
			return;
		}
		totem.dispose();
		totem = null;
	}

	public static void disposeVacuums() {
		if (vacuums == null) {
			return;
		}
		for (int i = 0; i < vacuums.length; i++) {
			vacuums[i].releaseCell();
		}
		vacuums = null;
	}

	public static void onEvent(int originId, int eventId) {
		// Event 3 reaches the sprite-drawing hooks of most handlers, with originId as the
		// argument. DemCell, the portals, the vacuum burst and the guard totem receive both ids
		// and filter the events themselves.
		if (discharger != null && eventId == 3) {
			discharger.hideSprites(originId);
		}
		if (totem != null && eventId == 3) {
			totem.hideSprites(originId);
		}
		if (gong != null && eventId == 3) {
			gong.hideSprites(originId);
		}
		if (arrows != null && eventId == 3) {
			arrows.onEvent(originId);
		}
		if (shooters != null && eventId == 3) {
			for (int i = 0; i < shooters.length; i++) {
				shooters[i].onEvent(originId);
			}
		}
		if (vacuums != null && eventId == 3) {
			for (int i = 0; i < vacuums.length; i++) {
				vacuums[i].onEvent(originId);
			}
		}
		if (demCell != null) {
			demCell.onEvent(originId, eventId);
		}
		if (beacon != null) {
			beacon.onEvent(originId, eventId);
		}
		if (vacuumBurst != null) {
			vacuumBurst.onEffectEvent(originId, eventId);
		}
		if (guardTotem != null) {
			guardTotem.onEvent(originId, eventId);
		}
		if (convertor != null && eventId == 3) {
			convertor.hide(originId);
		}
	}

	public static void setSoundEnabled(boolean enable) {
		// Sets JewelSolver's secondary bonus chance: the volume-based value when true, 0 when
		// false. Gong.fire calls this according to whether it found any target.
		if (enable) {
			JewelSolver.setSecondaryBonusChance((LevelData.state.volume * 0.01f + 1.0f) * 0.05f);
		} else {
			JewelSolver.setSecondaryBonusChance(0.0f);
		}
	}

	public static void load() {
		// The order matters. disposeAll clears the last level, and the bonus chance is zeroed so
		// that only initTotem, initDischarger or initGong set it again. loadCells and initBeacon
		// run before the other handlers are built.
		disposeAll();
		JewelSolver.setSecondaryBonusChance(0.0f);
		loadCells(PuzzleScene.instance);
		initBeacon();
		initDischarger();
		initTotem();
		initStemt();
		initCross();
		initGong();
		initArrows();
		initShooters();
		initDemCell();
		initKremitters();
		initVacuums();
		initVacuumBurst();
		initGuardTotem();
		initConvertor();
	}

	public static void initCross() {
		int crossGroup = PuzzleScene.instance.getNodeKey(3030);
		if (crossGroup == -1) {
			return;
		}
		cross = new Cross();
		cross.init(PuzzleScene.instance.getGroup(crossGroup));
	}

	public static void initDischarger() {
		// Node 3001 gives a fixed discharger. Failing that, node 3003 gives a doubled one, which
		// steps between rows and needs one arrival fewer to charge. Both forms also need effect
		// group 3002.
		int dischargerGroup = PuzzleScene.instance.getNodeKey(3001);
		boolean doubled = false;
		if (dischargerGroup == -1) {
			dischargerGroup = PuzzleScene.instance.getNodeKey(3003);
			if (dischargerGroup != -1) {
				doubled = true;
			}
		}
		int dischargerCellGroup = PuzzleScene.instance.getNodeKey(3002);
		if (dischargerGroup == -1 || dischargerCellGroup == -1) {
			return;
		}
		JewelSolver.setSecondaryBonusChance((LevelData.state.volume * 0.01f + 1.0f) * 0.05f);
		discharger = new Discharger();
		discharger.init(PuzzleScene.instance.getGroup(dischargerGroup), PuzzleScene.instance.getGroup(dischargerCellGroup), Assets.sceneGraph.getSpriteId(11), doubled);
	}

	public static void initArrows() {
		int cellsGroup = PuzzleScene.instance.getNodeKey(3050);
		if (cellsGroup == -1) {
			return;
		}
		arrows = new Arrows();
		// When setup rejects the arrow layout, the handler is dropped and the level has no arrows.
		if (!arrows.setup(PuzzleScene.instance.getNodeHandle(cellsGroup))) {
			arrows = null;
		}
	}

	public static void initConvertor() {
		int convertorGroup = PuzzleScene.instance.getNodeKey(3290);
		if (convertorGroup == -1) {
			return;
		}
		convertor = new Convertor();
		convertor.init(PuzzleScene.instance.getGroup(convertorGroup));
	}

	public static void updateStemt() {
		if (stemt == null) {
			return;
		}
		stemt.update();
	}

	public static void updateDemCell(int index, Tile cell) {
		if (demCell == null) {
			return;
		}
		// DemCell compares the index with its own cell.
		demCell.onCellHit(index);
	}

	public static void updateGong(int cellIndex, Tile cell) {
		if (gong == null) {
			return;
		}
		// As with the discharger and totem, only bonusLevel 2 tiles charge the gong.
		if (cell.bonusLevel != 2) {
			return;
		}
		gong.addSprite(Board.cellX(cellIndex), Board.cellY(cellIndex));
	}

	public static void updateKremitters(int index, Tile tile) {
		if (kremitters == null) {
			return;
		}
		for (int i = 0; i < kremitters.length; i++) {
			kremitters[i].onCellHit(index);
		}
	}

	public static void updateShooters(int index, Tile cell) {
		if (shooters == null) {
			return;
		}
		for (int i = 0; i < shooters.length; i++) {
			shooters[i].shoot(index);
		}
	}

	public static void updateCross() {
		if (cross == null) {
			return;
		}
		cross.cast();
	}

	public static void updateConvertor(int index, Tile tile) {
		if (convertor == null) {
			return;
		}
		convertor.onHit(index, tile);
	}

	public static void updateTotem(int cellIndex, Tile cell) {
		if (totem == null) {
			return;
		}
		if (cell.bonusLevel != 2) {
			return;
		}
		totem.addSprite(Board.cellX(cellIndex), Board.cellY(cellIndex));
	}

	public static void updateVacuums() {
		if (vacuums == null) {
			return;
		}
		for (int i = 0; i < vacuums.length; i++) {
			vacuums[i].tick();
		}
	}

	public static void showArrows() {
		if (arrows == null) {
			return;
		}
		arrows.show();
	}

	/**
	 * Accessors for callers outside the manager; both return null when the level has no arrows or
	 * no portals.
	 */
	public static Arrows getArrows() {
		return arrows;
	}

	public static GlUtil getBeacon() {
		return beacon;
	}

	/**
	 * Head that sweeps across one random row or column when its cell is hit, ticking every
	 * unlocked tile it passes. launch places the head at one board edge and pauses the board.
	 * After 0.8 s a scheduled Runnable raises busy, and update then calls finish, which tweens the
	 * head to the far edge over 1.5 s. update ticks the cells under the head as it moves and
	 * restores the board when the tween ends.
	 */
	public static class DemCell {

		private static final int REF_SPRITE = 3072;

		/**
		 * Raised by the scheduled Runnable once the sweep may start; update consumes it through
		 * finish.
		 */
		private boolean busy;

		/**
		 * Destination of the sweep, stored by scheduleShow.
		 */
		private float offsetX;

		private float offsetY;

		private SceneNode owner;

		private SceneNode target;

		private int effectCell;

		private boolean active;

		private int headSprite;

		/**
		 * Offset added to the head position before looking up the cell under it.
		 */
		private float headDx;

		private float headDy;

		/**
		 * Last cell checked during the current sweep, so that each cell is ticked at most once;
		 * launch resets it to -1.
		 */
		private int lastCell;

		private int tier;

		/**
		 * Board cell under the owner node; only hits on this cell start a sweep.
		 */
		private int cellIndex;

		public DemCell() {
			busy = false;
			offsetX = offsetY = 0;
			owner = target = null;
			effectCell = -1;
			active = false;
			headSprite = -1;
			headDx = headDy = 0;
			lastCell = -1;
			tier = 0;
			cellIndex = -1;
		}

		private void finish() {
			// When the board is not in auto mode, this returns without clearing busy, so update
			// calls it again each frame until the mode changes.
			if (!Board.isAutoMode()) {
				return;
			}
			Board.setInputEnabled(false);
			if (headSprite != -1) {
				ParticleSystem.instance.fadeSlot(headSprite);
			}
			NodeTable.tweenPosition(target.getTransform().getHandle(), offsetX, offsetY, 0.0f, 1.5f, 0);
			owner.getPlayer().playFile("so_demcell_idle", 1, 0, 0.0f);
			SoundManager.instance.playEffect(R.raw.cg_eff_devil2);
			busy = false;
		}

		private void launch() {
			int targetHandle = target.getTransform().getHandle();
			int direction = MathUtil.randomInt(2);
			int offset = MathUtil.randomInt(7) + 1;
			// free becomes false as soon as any scanned line holds a tile, which ends the loop.
			// After 9 tries, the last offset is used even if its line is empty.
			boolean free = true;
			int attempts = 0;
			// look for a line holding at least one tile
			do {
				for (int i = 0; i < 81; i++) {
					// For direction 0 the scan reads tileAtCoord(i, offset), along one row; for
					// direction 1 it reads tileAtCoord(offset, i), along one column.
					int alongX = direction % 2;
					int alongY = (direction + 1) % 2;
					if (Board.tileAtCoord(offset * alongX + i * alongY, alongY * offset + alongX * i) != null) {
						free = false;
					}
				}
				if (free) {
					offset = MathUtil.randomInt(7) + 1;
				}
				attempts++;
			} while (free && attempts < 9);
			Board.pauseGame();
			// Direction 0 starts at column 0 of the chosen row and ends 42 units past column 8.
			// Direction 1 starts at row 8 and ends 42 units beyond row 0.
			switch (direction) {
				case 0: {
					NodeTable.setPos2D(targetHandle, Board.pixelX(0), Board.pixelY(offset));
					scheduleShow(targetHandle, Board.pixelX(8) + 42.0f, Board.pixelY(offset), 0.8f);
					this.headDx = -33.600002f;
					this.headDy = 0.0f;
					break;
				}
				case 1: {
					NodeTable.setPos2D(targetHandle, Board.pixelX(offset), Board.pixelY(8));
					scheduleShow(targetHandle, Board.pixelX(offset), Board.pixelY(0) - 42.0f, 0.8f);
					this.headDx = 0.0f;
					this.headDy = 33.600002f;
					break;
				}
			}
			// Scale is reset to 1 before the pop tween, so repeated launches start from the same
			// size.
			NodeTable.setScaleXY(targetHandle, 1.0f, 1.0f);
			NodeTable.tweenScale(targetHandle, 1.4f, 1.4f, 1.0f, 0.84f, 7);
			if (tier == 3071) {
				headSprite = ParticleSystem.instance.acquireSlot(5);
				ParticleSystem.instance.activate(headSprite);
				ParticleSystem.instance.setSlotScale(headSprite, 0, 1.5f);
				NodeTable.setParent(ParticleSystem.instance.getHandle(headSprite), target.getHandle());
			}
			target.getPlayer().playFile("so_demhead_act", 1, 0, 0.0f);
			lastCell = -1;
			active = true;
			SoundManager.instance.playEffect(R.raw.cg_eff_devil1);
			// Autoplay stays off and the board stays paused until update sees the head's tween
			// finish.
			Board.setAutoPlay(false);
		}

		public void onEvent(int originId, int eventId) {
			// Event 1 draws the effect sprite. Event 3 shows the target only long enough for
			// target.trigger(0), with the effect sprite switched off meanwhile. Either way the
			// target ends hidden, as init left it.
			if (!active) {
				return;
			}
			switch (eventId) {
				case 1: {
					SpritePool.draw2(effectCell);
					break;
				}
				case 3: {
					target.visible = true;
					SpritePool.active[effectCell] = false;
					target.trigger(0);
					SpritePool.active[effectCell] = true;
					break;
				}
			}
			target.visible = false;
		}

		public void init(SceneNode eff, SceneNode sound, int tier) {
			this.tier = tier;
			this.owner = eff;
			this.target = sound;
			this.owner.getPlayer().playFile("so_demcell_idle", 1, 0, 0.0f);
			this.target.visible = false;
			// effectCell is the id of the child found through REF_SPRITE, and cellIndex comes from
			// the owner's position.
			effectCell = this.target.getId(this.target.getFlag(REF_SPRITE));
			cellIndex = Board.cellAt(this.owner.getTransform().getX(), this.owner.getTransform().getY());
		}

		public final void onCellHit(int index) {
			// Hits are ignored while a sweep runs or while a combo is active.
			if (active || Board.isComboActive()) {
				return;
			}
			if (index != cellIndex) {
				return;
			}
			owner.getPlayer().playFile("so_demcell_act", 1, 1, 0.0f);
			launch();
		}

		public void release() {
		}

		public void update(float delta) {
			// The owner animates every frame; the rest of the method runs only during a sweep.
			owner.update(delta);
			if (!active) {
				return;
			}
			if (busy) {
				finish();
				return;
			}
			int handle = target.getTransform().getHandle();
			// Samples the cell under the head, shifted by headDx and headDy. A new cell with an
			// unlocked tile is ticked once, and lastCell advances even over empty cells.
			int cell = Board.cellAt(NodeTable.posX[handle] + headDx, NodeTable.posY[handle] + headDy);
			if (NodeTable.hasPos(handle) && cell != -1 && cell != lastCell) {
				if (Board.getTile(cell) != null && !Board.getTile(cell).isLocked()) {
					Board.tickCell(cell, true, false);
				}
				lastCell = cell;
			}
			target.update(delta);
			// When NodeTable.hasHandles reports false for the head, the sweep is over: the
			// animation stops, the board resumes, input and autoplay return, and the trail fades.
			if (!NodeTable.hasHandles(handle)) {
				target.getPlayer().stop();
				Board.resume();
				Board.setInputEnabled(true);
				Board.setAutoPlay(true);
				if (headSprite != -1) {
					ParticleSystem.instance.fadeSlot(headSprite);
				}
				active = false;
			}
		}

		private void scheduleShow(int cell, final float x, final float y, float delay) {
			// The Runnable only stores the destination and raises busy once the delay has passed.
			AppState.stage.schedule(this, new Runnable() {

				@Override
				public void run() {
					offsetX = x;
					offsetY = y;
					busy = true;
				}

			}, delay);
		}

	}

	/**
	 * Emitter beside the board that reacts when one of its four orthogonal neighbour cells is hit.
	 * It throws a jewel of its own kind at a random eligible tile and turns that tile into its
	 * kind on arrival. A trail of orbs follows the thrown sprite.
	 */
	public static class Kremitter {

		/**
		 * Node id minus 3100; it also forms the two-digit number in the animation file names.
		 */
		private int index;

		private int kind;

		private SceneNode actor;

		private int[] neighbors;

		private int flyEffect;

		/**
		 * Node copied for each trail orb; -1 disables the trail.
		 */
		private int spawnCell;

		/**
		 * Frame number given to the next orb; it grows with every orb.
		 */
		private int ordinal;

		private float cooldown;

		/**
		 * Limits the emitter to one throw per frame: onCellHit sets it, and update clears it at
		 * the start of each frame.
		 */
		private boolean fired;

		public Kremitter() {
			index = -1;
			kind = -1;
			actor = null;
			neighbors = new int[4];
			flyEffect = -1;
			spawnCell = -1;
			ordinal = 0;
			cooldown = 0;
			fired = false;
		}

		/**
		 * Index 0 maps to kind 8, indexes 1 to 12 keep their value, and any other index becomes 1.
		 */
		private static int kindOf(int index) {
			switch (index) {
				case 0: {
					return 8;
				}
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12: {
					break;
				}
				default: {
					index = 1;
				}
			}
			return index;
		}

		public void init(SceneNode efe, int kind) {
			index = kind - 3100;
			this.kind = kindOf(index);
			actor = efe;
			spawnCell = -1;
			fired = false;
			// The spawn node is the first collected node for which actor.indexOf returns -1.
			int[] spawnCells = PuzzleScene.instance.collectNodesOfKind(efe.getTransform().getHandle());
			if (spawnCells != null && spawnCells.length > 0) {
				for (int i = 0; i < spawnCells.length; i++) {
					if (actor.indexOf(spawnCells[i]) == -1) {
						spawnCell = spawnCells[i];
						break;
					}
				}
			}
			actor.getTransform().reset();
			int col = Board.columnOf(actor.getTransform().getX());
			int row = Board.rowAt(actor.getTransform().getY());
			ArrayUtils.fillInts(neighbors, -1);
			// Offsets right, down, left and up. Neighbours outside the playable area stay -1, and
			// cells are numbered col + row * 9.
			int[] d = { +1, 0, 0, +1, -1, 0, 0, -1 };
			for (int i = 0; i < neighbors.length; i++) {
				int dx = col + d[i * 2 + 0];
				int dy = row + d[i * 2 + 1];
				if (Board.isPlayableAt(dx, dy)) {
					neighbors[i] = dx + dy * 9;
				}
			}
			// %02d pads the index, so index 3 names so_kremitter03_idle. The start is delayed by
			// MathUtil.random() * 0.5 seconds.
			AppState.stage.schedule(this, new Runnable() {

				@Override
				public void run() {
					actor.getPlayer().playFile(String.format("so_kremitter%02d_idle", index), 1, 0, 0.0f);
				}

			}, MathUtil.random() * 0.5f);
		}

		public final void onCellHit(int index) {
			if (fired) {
				return;
			}
			boolean triggered = false;
			for (int cell : neighbors) {
				triggered = (cell == index);
				if (triggered) {
					break;
				}
			}
			if (!triggered) {
				return;
			}
			// Scans all 81 cells from a random start, wrapping around. It takes the first
			// playable, idle, unselected, unlocked tile in state 0 whose base kind is neither 0
			// nor the emitter's own kind.
			int target = MathUtil.randomInt(81);
			int dest = -1;
			for (int i = 0; i < 81; i++) {
				if (Board.isPlayable(target)) {
					Tile cell = Board.getTile(target);
					if (cell != null && cell.state == 0 && !cell.selected && cell.isIdle() && cell.getBaseKind() != 0 && !cell.isLocked() && cell.getBaseKind() != kind) {
						dest = target;
						break;
					}
				}
				target = (target + 1) % 81;
			}
			if (dest != -1) {
				SoundManager.instance.playEffect(R.raw.cg_kremitter_fly);
				actor.getPlayer().playFile(String.format("so_kremitter%02d_act", this.index), 1, 1, 0.1f);
				// Flight time grows with distance: 500 units gives 500 * 0.0004 + 0.25 = 0.45 s.
				float dt = MathUtil.distance(actor.getTransform().getX(), actor.getTransform().getY(), Board.cellX(dest), Board.cellY(dest)) * 0.0004f + 0.25f;
				int dummy = SpritePool.duplicate(Board.recipeInput(kind));
				NodeTable.setPos2D(dummy, actor.getTransform().getX(), actor.getTransform().getY());
				NodeTable.tweenPosition(dummy, Board.cellX(dest), Board.cellY(dest), 0.0f, dt, 2);
				NodeTable.tweenScale(dummy, 1.5f, 1.5f, 1.0f, dt, 4);
				NodeTable.tweenPivotZ(dummy, 6.2831855f, dt, 0);
				EventScheduler.scheduleEffectIfFree(dummy, 0.0f, 0);
				flyEffect = dummy;
				cooldown = 0.1f;
				final int hitCell = dest;
				// The target is checked again on arrival, without the state test, because it can
				// change during the flight. Only a tile that still qualifies is ticked and
				// replaced with the emitter's kind, and then the board is re-evaluated.
				AppState.stage.schedule(this, new Runnable() {

					@Override
					public void run() {
						Tile cell = Board.getTile(hitCell);
						if (cell != null && !cell.selected && cell.isIdle() && cell.getBaseKind() != 0 && !cell.isLocked() && cell.getBaseKind() != kind) {
							Board.tickCell(hitCell, true, true);
							Board.placeTile(kind, hitCell, 0);
							Board.evaluateBoard();
						}
						flyEffect = -1;
					}

				}, dt);
			}
			// Set even when no target was found, so further hits in the same frame are ignored.
			fired = true;
		}

		public void release() {

		}

		public void update(float deltaTime) {
			fired = false;
			actor.update(deltaTime);
			if (!actor.getPlayer().isPlaying()) {
				actor.getPlayer().playFile(String.format("so_kremitter%02d_idle", index), 1, 0, 0.0f);
			}
			// While a jewel flies, the first orb appears once the 0.1 s cooldown set by the throw
			// has run out. After that one appears every 0.03 s at the flying sprite's pivot, with
			// random size and spin.
			cooldown -= deltaTime;
			// trail of orbs behind the flying jewel
			if (flyEffect != -1 && spawnCell != -1 && cooldown <= 0) {
				int orb = SpritePool.duplicate(spawnCell);
				NodeTable.setParent(orb, -1);
				SpritePool.setFrame(orb, ordinal);
				ordinal++;
				SpritePool.setColor(orb, 1, 1, 1, 0);
				NodeTable.setPos2D(orb, NodeTable.getPivotX(flyEffect), NodeTable.getPivotY(flyEffect));
				NodeTable.setUniformScale(orb, MathUtil.random() * 0.6f + 1.5f);
				NodeTable.tweenPivotZ(orb, MathUtil.random() * 3.1415927f - 1.5707964f, 0.2f, 0);
				SpritePool.setRotatedRect(orb, 1, 1, 1, 1.2f, 0.2f, 4);
				NodeTable.tweenScale(orb, 0.75f, 0.75f, 1.0f, 0.2f, 0);
				EventScheduler.scheduleEffectIfFree(orb, 0, 0);
				cooldown = 0.03f;
			}
		}

	}

	/**
	 * Launcher that fires a projectile at a random eligible tile when a neighbouring cell is hit,
	 * and marks that tile selected on arrival. busy blocks new shots until the projectile lands.
	 */
	public static class Shooter {

		private SceneNode actor;

		private boolean busy;

		private int[] neighbors;

		public Shooter() {
			actor = null;
			busy = false;
			// Eight slots, but init fills only the first four; the rest stay -1.
			neighbors = new int[8];
		}

		public void init(SceneNode eff) {
			actor = eff;
			actor.getPlayer().playFile("so_lkshooter_idle", 1, 0, 0.0f);
			busy = false;
			ArrayUtils.fillInts(neighbors, -1);
			int col = Board.columnOf(actor.getTransform().getX());
			int row = Board.rowAt(actor.getTransform().getY());
			int[] d = { +1, 0, 0, +1, -1, 0, 0, -1 };
			for (int i = 0; i < neighbors.length / 2; i++) {
				int dx = col + d[i * 2 + 0];
				int dy = row + d[i * 2 + 1];
				if (Board.isPlayableAt(dx, dy)) {
					neighbors[i] = dx + dy * 9;
				}
			}
		}

		public final void shoot(int index) {
			if (busy) {
				return;
			}
			boolean triggered = false;
			for (int cell : neighbors) {
				triggered = (cell == index);
				if (triggered) {
					break;
				}
			}
			if (!triggered) {
				return;
			}
			int target = MathUtil.randomInt(81);
			int dest = -1;
			for (int i = 0; i < 81; i++) {
				if (Board.isPlayable(target)) {
					Tile cell = Board.getTile(target);
					if (cell != null && cell.state == 0 && !cell.selected && cell.isIdle() && cell.getBaseKind() != 0 && !cell.isLocked()) {
						dest = target;
						break;
					}
				}
				target = (target + 1) % 81;
			}
			if (dest != -1) {
				busy = true;
				actor.getPlayer().playFile("so_lkshooter_act", 1, 1, 0.0f);
				SoundManager.instance.playEffect(R.raw.cg_bkr7);
				// Flight time is distance * 0.001 + 0.22, so 500 units take 0.72 s.
				float dt = MathUtil.distance(actor.getTransform().getX(), actor.getTransform().getY(), Board.cellX(dest), Board.cellY(dest)) * 0.001f + 0.22f;
				int dummy = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(65));
				NodeTable.setPos2D(dummy, actor.getTransform().getX(), actor.getTransform().getY());
				NodeTable.tweenPosition(dummy, Board.cellX(dest), Board.cellY(dest), 0.0f, dt, 2);
				NodeTable.tweenScale(dummy, 1.5f, 1.5f, 1.0f, dt, 4);
				NodeTable.tweenPivotZ(dummy, 6.2831855f, dt, 0);
				EventScheduler.scheduleEffectIfFree(dummy, 0.0f, 0);
				// A particle flash is parented to the projectile so it travels with it, and is
				// scheduled to end at the same time dt.
				int flash = ParticleSystem.instance.acquireSlot(1);
				NodeTable.setParent(ParticleSystem.instance.getHandle(flash), dummy);
				ParticleSystem.instance.setPosition(flash, 0.0f, 0.0f, 0.0f);
				ParticleSystem.instance.activate(flash);
				EventScheduler.scheduleEffect(flash, dt, 0);
				final int targetCell = dest;
				AppState.stage.schedule(this, new Runnable() {

					@Override
					public void run() {
						// On arrival the tile is selected only if it still qualifies; busy clears
						// either way.
						Tile cell = Board.getTile(targetCell);
						if (cell != null && !cell.selected && cell.isIdle() && cell.getBaseKind() != 0 && !cell.isLocked()) {
							cell.selected = true;
						}
						busy = false;
					}

				}, dt);
				AppState.stage.schedule(this, new Runnable() {

					@Override
					public void run() {
						actor.getPlayer().playFile("so_lkshooter_idle", 1, 0, 0.1f);
					}

				}, 1.0f);
			} else {
				busy = false;
			}
		}

		public void release() {

		}

		public void onEvent(int index) {

		}

		public void update(float deltaTime) {
			actor.update(deltaTime);
		}

	}

	/**
	 * Accumulator. Bonus tiles send sprites to it, and each arrival adds a hit and advances the
	 * counter sprite. At 8 hits, fire gathers chained or hammered cells ring by ring, and decay
	 * ticks them outward over about 0.86 s.
	 */
	public static class Gong {

		private String idleAnim;

		private String activeAnim;

		private String chargeAnim;

		private int sound;

		/**
		 * Counts down from 1.3 after a fire; cells are ticked only during its last unit.
		 */
		private float timer;

		/**
		 * Targets of the last fire, in ring order; each entry becomes -1 once ticked.
		 */
		private int[] cells;

		private int count;

		private int hits;

		private SceneNode actor;

		/**
		 * Counter sprite, shown while hits > 0, with frame hits - 1.
		 */
		private int cell;

		private int centerCell;

		/**
		 * Eight slots for flying charge sprites; -1 marks a free slot.
		 */
		private int[] sprites;

		public Gong() {
			idleAnim = null;
			activeAnim = null;
			chargeAnim = null;
			sound = R.raw.so_accum_b;
			timer = 0.0f;
			cells = new int[81];
			count = 0;
			hits = 0;
			actor = null;
			cell = -1;
			centerCell = -1;
			sprites = new int[8];
		}

		// collects chained or hammered cells ring by ring around the gong
		private final void fire() {
			int x = Board.columnOf(actor.getTransform().getX());
			int y = Board.rowAt(actor.getTransform().getY());
			ArrayUtils.fillInts(cells, -1);
			count = 0;
			// Ring i holds the cells at Chebyshev distance i from the gong's cell. Each ring is
			// scanned from a random start, so order within a ring is random, but nearer rings
			// always come first.
			for (int i = 1; i < 9; i++) {
				int start = MathUtil.randomInt(81);
				for (int c = 0; c < 81; c++) {
					int k = (c + start) % 81;
					int dx = MathUtil.absInt(x - k % 9);
					int dy = MathUtil.absInt(y - k / 9);
					if ((float) MathUtil.maxInt(dx, dy) == i) {
						Tile cell = Board.getTile(k);
						if (cell == null) {
							continue;
						}
						// A cell qualifies if its tile has hammers or chains left, or if its type
						// is 12304 or 12352.
						if (!(cell.hammersLeft > 0 || cell.chainsLeft > 0)) {
							if (!(cell.type == 12304 || cell.type == 12352)) {
								continue;
							}
						}
						cells[count] = k;
						count++;
					}
				}
			}
			// With no target, the hit count drops to 7, so the next arrival fires again, and the
			// bonus chance is set to 0 until a fire finds targets.
			if (count == 0) {
				hits--;
				EffectManager.setSoundEnabled(false);
				return;
			}
			EffectManager.setSoundEnabled(true);
			hits = 0;
			timer = 1.3f;
			actor.getPlayer().playFile(activeAnim, 1, 1, 0.0f);
			SoundManager.instance.playSound(sound);
			AppState.stage.schedule(this, new Runnable() {

				@Override
				public void run() {
					actor.getPlayer().playFile(idleAnim, 1, 0, 0.0f);
				}

			}, 1.0f);
		}

		private void decay(float deltaTime) {
			// For the first 0.3 s, while timer is above 1, nothing is ticked. Then timer falls 1.8
			// times faster and the first count * (1 - timer) cells are ticked. With 10 cells and
			// timer 0.5, cells 0 to 4 are done.
			if (timer > 1) {
				timer -= deltaTime;
				return;
			}
			timer -= deltaTime * 1.8f;
			if (timer <= 0) {
				timer = 0.0f;
			}
			float p = 1 - timer;
			for (int i = 0; i < (int) (count * p); i++) {
				if (cells[i] == -1) {
					continue;
				}
				Board.tickCell(cells[i], false, false);
				cells[i] = -1;
			}
		}

		public void addSprite(float x, float y) {
			// Takes the first of eight free slots and drops the sprite when all are in use. The
			// copy starts at (x, y), faces the gong and flies to it in distance * 0.0008 + 0.1 s,
			// so 400 units take 0.42 s.
			int index = 0;
			for (index = 0; index < sprites.length; index++) {
				if (sprites[index] != -1) {
					continue;
				}
				break;
			}
			if (index >= sprites.length) {
				return;
			}
			int flipped = SpritePool.duplicate(centerCell);
			float t = MatrixUtil.length2D(actor.getTransform().getCenterX() - x, actor.getTransform().getCenterY() - y);
			float duration = t * 0.0008f + 0.1f;
			NodeTable.setPos2D(flipped, x, y);
			NodeTable.setPivotZ(flipped, MathUtil.atan2(actor.getTransform().getX() - x, actor.getTransform().getY() - y));
			NodeTable.tweenPosition(flipped, actor.getTransform().getX(), actor.getTransform().getY(), 0.0f, duration, 2);
			NodeTable.setScaleXYZ(flipped, 0.8f, 1.0f, 1.0f);
			NodeTable.tweenScale(flipped, 1.2f, 1.1f, 1.0f, duration, 4);
			SpritePool.playAnimation(flipped, 3, 0, 0.0f, 0, -1);
			sprites[index] = flipped;
		}

		public void dispose() {
			SpritePool.destroyAll(sprites);
		}

		public void hideSprites(int index) {
			// Draws every live flying sprite with SpritePool.draw2.
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == -1) {
					continue;
				}
				SpritePool.draw2(sprites[i]);
			}
		}

		public void init(SceneNode eff, int centerCell, int type) {
			actor = eff;
			// The counter sprite is the child found through flag 500. Type 3041 selects the bell
			// names and sound; any other value selects the gong set.
			this.cell = eff.getId(eff.getFlag(500));
			this.centerCell = centerCell;
			ArrayUtils.fillInts(sprites, -1);
			activeAnim = type == 3041 ? "so_bell_act" : "so_gong_act";
			if (type != 3041) {
				idleAnim = "so_gong_idle";
				chargeAnim = "so_gong_charge";
				sound = R.raw.so_gong_act;
			} else {
				idleAnim = "so_bell_idle";
				chargeAnim = "so_bell_charge";
				sound = R.raw.adv2_so_bell;
			}
			actor.getPlayer().playFile(idleAnim, 1, 0, 0.0f);
		}

		public void update(float deltaTime) {
			actor.update(deltaTime);
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == -1) {
					continue;
				}
				SpritePool.update(sprites[i], deltaTime);
				// A sprite counts as arrived once NodeTable.hasPos reports false for it; its slot
				// is then freed and the hit is counted.
				if (!NodeTable.hasPos(sprites[i])) {
					SpritePool.destroy(sprites[i]);
					sprites[i] = -1;
					int nl = hits + 1;
					SpritePool.active[cell] = true;
					SpritePool.setFrame(cell, nl - 1);
					hits = nl;
					// The charge animation plays only while no fire is decaying.
					if (timer <= 0) {
						actor.getPlayer().playFile(chargeAnim, 1, 1, 0.0f);
						AppState.stage.schedule(this, new Runnable() {

							@Override
							public void run() {
								actor.getPlayer().playFile(idleAnim, 1, 0, 0.0f);
							}

						}, 1.0f);
					}
					SoundManager.instance.playSound(R.raw.so_accum_b);
				}
			}
			// The hit count is checked every frame, after this frame's arrivals are counted.
			if (hits >= 8) {
				fire();
			}
			if (timer > 0) {
				decay(deltaTime);
			}
			SpritePool.active[cell] = hits > 0;
		}

	}

	/**
	 * Charges one step per refreshAll call and discharges on the third. It searches a random path
	 * from the cell next to it through passable tiles to an ending cell. It shifts every tile on
	 * that path one step forward and drops a new tile of type 12304 at the start.
	 */
	public static class Stemt {

		/**
		 * During search, a visited marker per board cell, -1 meaning unvisited; afterwards reused
		 * as the list of path cells.
		 */
		private int[] pathA;

		/**
		 * Direction taken at each step of the path.
		 */
		private int[] pathB;

		private int count;

		private float charge;

		private SceneNode actor;

		private int sprite;

		private int index;

		/**
		 * Starting search direction. It is 0, which neighbor maps to row - 1, and nothing in this
		 * class changes it.
		 */
		private int dir;

		public Stemt() {
			pathA = new int[81];
			pathB = new int[81];
			count = 0;
			charge = 0.0f;
			actor = null;
			sprite = -1;
			index = -1;
			dir = 0;
		}

		// 0 blocks the path, 1 ends it, 2 lets it pass through
		private static int cellState(int cell) {
			if (Board.isLockedCell(cell)) {
				return 0;
			}
			Tile tile = Board.getTile(cell);
			if (tile == null) {
				return 1;
			}
			if (tile.type == 4176) {
				return 2;
			}
			if (tile.isIdle() && !tile.isFixedType() && !tile.isCollectable()) {
				return 1;
			}
			if (tile.isIdle() || (tile.type == 12304 && tile.chainsLeft == 0 && tile.hammersLeft == 0)) {
				return 2;
			}
			return 0;
		}

		// depth-first path search, never turning back
		private final boolean search(int idx, int dir, boolean right) {
			// step 1 tries dir, dir+1 and dir+3; step 3 tries dir, dir+3 and dir+1. In both orders
			// the third try is dir+2, the way back, and it is skipped.
			int step = (right ? 0 : 2) + 1;
			for (int i = 0; i < 4; i++) {
				if (i == 2) {
					dir = (dir + step) % 4;
					continue;
				}
				int cell = neighbor(idx, dir);
				if (cell == -1 || pathA[cell] != -1) {
					dir = (dir + step) % 4;
					continue;
				}
				int state = cellState(cell);
				// An ending cell stops the search at once. Its direction is stored, but count is
				// not raised, so the path has count + 1 steps.
				if (state == 1) {
					pathB[count] = dir;
					pathA[idx] = state;
					return true;
				}
				if (state == 2) {
					pathB[count] = dir;
					pathA[idx] = state;
					count++;
					// A passable cell recurses with a random turning preference; if that branch
					// fails, the step is undone.
					if (search(cell, dir, MathUtil.randomInt(2) == 0)) {
						return true;
					}
					pathA[idx] = -1;
					count--;
				}
				dir = (dir + step) % 4;
			}
			return false;
		}

		private final int neighbor(int idx, int dir) {
			int x = idx % 9;
			int y = idx / 9;
			switch (dir) {
				case 0: {
					y--;
					break;
				}
				case 1: {
					x++;
					break;
				}
				case 2: {
					y++;
					break;
				}
				case 3: {
					x--;
					break;
				}
			}
			return Board.indexAt(x, y);
		}

		private final void discharge() {
			ArrayUtils.fillInts(pathA, -1);
			count = 0;
			// Starts from the cell beside the actor in direction dir. If there is no such cell or
			// no path, charge stays above 2 and the next update tries again.
			int firstCell = neighbor(Board.cellAt(actor.getTransform().getX(), actor.getTransform().getY()), dir);
			if (firstCell == -1) {
				return;
			}
			if (!search(firstCell, dir, false)) {
				return;
			}
			charge = 0.0f;
			ArrayUtils.fillInts(pathA, -1);
			// Turns directions into cells: pathA[0] is firstCell and each following cell lies one
			// step along pathB, giving count + 1 source cells.
			int dst = firstCell;
			for (int i = 0; i <= count; i++) {
				pathA[i] = dst;
				dst = neighbor(dst, pathB[i]);
			}
			Board.pauseGame();
			Board.setInputEnabled(false);
			// Works from the far end backwards, so each destination has been emptied with
			// removeCellAt before the tile behind moves into it. At the ending cell, an unlocked
			// tile of base kind 0 is taken off and revived. Any other tile there is ticked, with
			// the source tile marked scored.
			for (int i = count; i >= 0; i--) {
				int src = pathA[i];
				int cell = neighbor(src, pathB[i]);
				Tile destTile = Board.getTile(cell);
				if (destTile != null) {
					if (!destTile.isLocked() && destTile.getBaseKind() == 0) {
						destTile = Board.removeCellAt(cell);
						destTile.revive();
					} else {
						Tile cell2 = Board.getTile(src);
						if (cell2 != null) {
							cell2.markScored();
							Board.tickCell(cell, false, false);
						}
					}
					destTile.col = destTile.row = -1;
				}
				Tile srcTile = Board.removeCellAt(src);
				if (srcTile != null && srcTile.type != 0) {
					Board.swapCell(cell, srcTile);
					srcTile.placeAtIndex(cell, 6, 0.4f);
				}
			}
			SpritePool.clearClip(sprite);
			actor.getPlayer().playFile("so_stemt_discahrge", 1, 1, 0.0f);
			SoundManager.instance.playEffect(R.raw.so_totem_act);
			int flash = ParticleSystem.instance.acquireSlot(3);
			if (flash != -1) {
				ParticleSystem.instance.setPosition(flash, Board.cellX(firstCell), Board.cellY(firstCell), 0.0f);
				ParticleSystem.instance.setDuration(flash, 0.3f);
			}
			final int cellCaptured = firstCell;
			// After 0.7 s a fresh 12304 tile fills the vacated start cell. The gauge sprite is
			// hidden and lowered to its empty position, and input and the board resume.
			AppState.stage.schedule(this, new Runnable() {

				@Override
				public void run() {
					Board.placeTile(12304, cellCaptured, 0);
					actor.startTrack(0, 0.0f, 0);
					actor.update(0.0f);
					SpritePool.active[sprite] = false;
					NodeTable.setPos2D(sprite, 0.0f, SpritePool.getHeight(sprite));
					Board.setInputEnabled(true);
					Board.resume();
				}

			}, 0.7f);
		}

		public void init(SceneNode eff) {
			actor = eff;
			// The gauge sprite comes from flag 3021 and starts hidden, one full height down.
			sprite = eff.getId(eff.getFlag(3021));
			SpritePool.playAnimation(sprite, 1, 0, 18.0f, 0, -1);
			SpritePool.active[sprite] = false;
			NodeTable.setPos2D(sprite, 0.0f, SpritePool.getHeight(sprite));
		}

		public void update() {
			// Each call raises the gauge by half its height: charge 1 tweens it up by 0.5 *
			// height, charge 2 by the full height. Above 2 it discharges, so the third call fires.
			charge += 1.0f;
			SpritePool.active[sprite] = true;
			float delta = SpritePool.getHeight(sprite) * (MathUtil.min(charge, 2.0f) / 2.0f);
			NodeTable.tweenPosition(sprite, 0.0f, SpritePool.getHeight(sprite) - delta, 0.0f, 0.5f, 1);
			if (charge > 2.0f) {
				discharge();
			}
		}

		public void updateSprite(float deltaTime) {
			actor.update(deltaTime);
			// Clips the gauge to the part risen above its start, which is its height minus its
			// current y.
			if (charge > 0) {
				float fullHeight = SpritePool.getHeight(sprite);
				float stop = fullHeight - NodeTable.posY[sprite];
				SpritePool.setClip(sprite, 0.0f, 0.0f, SpritePool.getWidth(sprite), stop);
			}
		}

		public void release() {

		}

	}

	public static class Cross {

		private SceneNode actor;

		public Cross() {
			actor = null;
		}

		public void init(SceneNode eff) {
			actor = eff;
			eff.getPlayer().playFile("so_cross_idle", 1, 0, 0.0f);
		}

		public void release() {

		}

		/**
		 * Runs on every refreshAll. It pauses the board, taps the four orthogonal neighbours of
		 * its cell after 0.1 s and then resumes; the idle animation returns after 1 s.
		 */
		private final void cast() {
			Board.pauseGame();
			final int col = Board.columnOf(actor.getTransform().getX());
			final int row = Board.rowAt(actor.getTransform().getY());
			actor.getPlayer().playFile("so_cross_act", 1, 1, 0.0f);
			SoundManager.instance.playEffect(R.raw.cg_bkr3);
			AppState.stage.schedule(this, new Runnable() {

				@Override
				public void run() {
					Board.tapCell(col - 1, row);
					Board.tapCell(col + 1, row);
					Board.tapCell(col, row - 1);
					Board.tapCell(col, row + 1);
					Board.resume();
				}

			}, 0.1f);
			AppState.stage.schedule(this, new Runnable() {

				@Override
				public void run() {
					actor.getPlayer().playFile("so_cross_idle", 1, 0, 0.1f);
				}

			}, 1.0f);
		}

		public void update(float deltaTime) {
			actor.update(deltaTime);
		}

	}

	/**
	 * Sucker at one end of a row or column, armed by tick in turn with the other vacuums. It
	 * removes the first tile from its end of the line and slides the following movable tiles one
	 * slot towards itself. A new queued piece then fills the last cell vacated.
	 */
	public static class Vacuum {

		boolean active;

		/**
		 * Tile being sucked in; it is released after its 0.6 s shrink, or on dispose.
		 */
		Tile cell;

		public int originX;

		public int originY;

		public int dirX;

		private int dirY;

		/**
		 * Arming schedule: the vacuum arms whenever offset plus the tick count is a multiple of
		 * period.
		 */
		private int period;

		private int offset;

		private int tickCount;

		/**
		 * Facing, taken from the node's rotation by quadrantOfSine. Quadrants 0 and 2 work on
		 * column originX, 1 and 3 on row originY.
		 */
		private int quadrant;

		private SceneNode actor;

		public Vacuum(SceneNode node) {
			active = false;
			cell = null;
			originX = originY = 0;
			dirX = dirY = 0;
			period = offset = tickCount = 0;
			quadrant = 0;
			actor = node;
			originX = Board.columnOf(node.getTransform().getX());
			originY = Board.rowAt(this.actor.getTransform().getY());
			quadrant = MatrixUtil.quadrantOfSine(actor.getTransform().getPivotZ());
		}

		public void releaseCell() {
			if (cell != null) {
				cell.release();
			}
		}

		// removes the first tile on the vacuum's line and shifts the rest towards it
		public void suck() {
			// Quadrant 0 scans the column from index 0 and quadrant 2 from index 8. Quadrant 1
			// scans the row from index 8 and quadrant 3 from index 0. The first playable cell
			// holding a tile is taken.
			int line = (((quadrant == 0) || (quadrant == 2)) ? originX : originY);
			int found = -1;
			int cellIndex = -1;
			for (int i = 0; i < 9; i++) {
				switch (quadrant) {
					case 0: {
						cellIndex = Board.indexOf(line, i);
						if (Board.isPlayable(cellIndex) && Board.getTile(cellIndex) != null) {
							found = i;
						}
						break;
					}
					case 1: {
						int pos = 8 - i;
						cellIndex = Board.indexOf(pos, line);
						if (Board.isPlayable(cellIndex) && Board.getTile(cellIndex) != null) {
							found = pos;
						}
						break;
					}
					case 2: {
						int pos = 8 - i;
						cellIndex = Board.indexOf(line, pos);
						if (Board.isPlayable(cellIndex) && Board.getTile(cellIndex) != null) {
							found = pos;
						}
						break;
					}
					case 3: {
						cellIndex = Board.indexOf(i, line);
						if (Board.isPlayable(cellIndex) && Board.getTile(cellIndex) != null) {
							found = i;
						}
						break;
					}
					default: {
						cellIndex = -1;
					}
				}
				if (found != -1) {
					break;
				}
			}
			if (found == -1) {
				active = false;
				return;
			}
			Tile originCell = Board.getTile(cellIndex);
			// Only an idle tile that is neither collectable nor fixed is sucked. Otherwise the
			// vacuum disarms without moving anything.
			if (originCell == null || !originCell.isIdle() || originCell.isCollectable() || originCell.isFixedType()) {
				active = false;
				return;
			}
			originCell = Board.swapCell(cellIndex, null);
			if (originCell != null && originCell.getSpriteId() != -1) {
				cell = originCell;
				SpritePool.setColor(originCell.getSpriteId(), 1, 1, 1, 1);
				SpritePool.setRotatedRect(cell.getSpriteId(), 1, 1, 1, 0.1f, 0.6f, 0);
				// The tile slides along the line to the actor's pivot while shrinking to 0.4, both
				// over 0.6 s.
				if (quadrant == 0 || quadrant == 2) {
					NodeTable.tweenPosition(cell.getSpriteId(), NodeTable.posX[cell.getSpriteId()], NodeTable.getPivotY(actor.getTransform().getHandle()), 0, 0.6f, 2);
				} else {
					NodeTable.tweenPosition(cell.getSpriteId(), NodeTable.getPivotX(actor.getTransform().getHandle()), NodeTable.posY[cell.getSpriteId()], 0, 0.6f, 2);
				}
				NodeTable.tweenScale(cell.getSpriteId(), 0.4f, 0.4f, 1, 0.6f, 2);
				AppState.stage.schedule(this, new Runnable() {

					@Override
					public void run() {
						if (cell != null) {
							cell.release();
						}
						cell = null;
						Board.evaluateBoard();
					}

				}, 0.6f);
			}
			// Walks away from the removed cell: up in index for quadrants 0 and 3, down for 1 and
			// 2. Each idle, non-fixed tile moves into the hole and leaves a new hole behind; other
			// tiles stay put and are jumped over. With quadrant 0 and row 2 removed, row 3 moves
			// to 2, row 4 to 3, and so on.
			for (int i = ((quadrant == 0 || quadrant == 3) ? (found + 1) : (found - 1)), to = ((quadrant == 0 || quadrant == 3) ? 8 : 0), inc = ((quadrant == 0 || quadrant == 3) ? 1 : -1); ((inc > 0) ? (i <= to) : (i >= to)); i += inc) {
				int srcIndex = -1;
				if (quadrant == 0 || quadrant == 2) {
					srcIndex = Board.indexOf(line, i);
				} else {
					srcIndex = Board.indexOf(i, line);
				}
				if (Board.isPlayable(srcIndex) && Board.getTile(srcIndex) != null) {
					if (Board.getTile(srcIndex).isIdle() && !Board.getTile(srcIndex).isFixedType()) {
						Tile srcCell = Board.getTile(srcIndex);
						if (srcCell != null) {
							Board.swapCell(cellIndex, srcCell);
							srcCell.placeAtIndex(cellIndex, 6, 0.4f);
							cellIndex = srcIndex;
						}
					}
				}
			}
			// The last hole gets a queued piece that starts 84 units further along the line, past
			// the hole, and slides into place.
			Board.swapCell(cellIndex, null);
			Tile newTile = Board.placeTile(JewelSolver.pickQueuedPiece(), cellIndex, 0);
			int dx = ((quadrant == 3) ? 1 : (quadrant == 1 ? -1 : 0));
			int dy = ((quadrant == 0) ? 1 : quadrant == 2 ? -1 : 0);
			newTile.setPosition(newTile.getSpriteRef().getCenterX() + dx * 84.0f, newTile.getSpriteRef().getCenterY() + dy * 84.0f);
			newTile.placeAtIndex(cellIndex, 6, 0.4f);
			actor.getPlayer().playFile("so_vacuum_idle", 3, 1, 0.0f);
			SoundManager.instance.playEffect(R.raw.adv3_suck);
			active = false;
		}

		public void onEvent(int index) {
			if (cell != null) {
				cell.notifyEvent(index);
			}
		}

		public void setDirection(int dx, int dy) {
			this.dirX = dx;
			this.dirY = dy;
			setPeriod(dy, dx);
		}

		public final void tick() {
			int look = tickCount;
			if ((offset + look) % period == 0) {
				active = true;
			}
			tickCount = look + 1;
		}

		public void update(float deltaTime) {
			// Sucking waits for auto mode and a turn state other than 1; while it waits, the
			// vacuum stays armed.
			if (active && Board.isAutoMode() && PuzzleScene.instance.getTurnState() != 1) {
				suck();
			}
			if (cell != null) {
				cell.tick(deltaTime);
			}
			actor.update(deltaTime);
		}

		public void setPeriod(int period, int offset) {
			this.period = period;
			this.offset = offset;
		}

	}

	/**
	 * Loop of arrows, each on a board cell and pointing to the next. Every refreshAll arms a move
	 * that shifts each tile one step around the loop. The arrows animate along with the tiles and
	 * then snap back.
	 */
	public static class Arrows {

		private boolean visible = true;

		/**
		 * Background node whose children are the arrows; setup hides it.
		 */
		private int owner = -1;

		private int[] arrowSprites = null;

		/**
		 * Loop cells and their directions in loop order, with arrow sprite i sitting on path[i].
		 */
		private int[] path = null;

		private int[] dirs = null;

		private float phase = 0.0f;

		private boolean pending = false;

		/**
		 * Time left of the 0.8 s move; the ripple animation pauses while it runs.
		 */
		private float timer = 0.0f;

		public void dispose() {
			SpritePool.destroyAll(arrowSprites);
		}

		public void onEvent(int originId) {
			if (!visible) {
				return;
			}
			switch (originId) {
				case 0: {
					for (int i = 0; i < arrowSprites.length; i++) {
						SpritePool.draw2(arrowSprites[i]);
					}
					break;
				}
			}
		}

		/**
		 * Direction 0 is column + 1, 1 is row + 1, 2 is column - 1 and 3 is row - 1, an order
		 * different from Stemt.neighbor. Returns -1 off the 9 by 9 grid.
		 */
		private int step(int cell, int dir) {
			int col = cell % 9;
			int row = cell / 9;
			switch (dir) {
				case 0: {
					col++;
					break;
				}
				case 1: {
					row++;
					break;
				}
				case 2: {
					col--;
					break;
				}
				case 3: {
					row--;
					break;
				}
			}
			if (col >= 0 && col < 9 && row >= 0 && row < 9) {
				return col + row * 9;
			}
			return -1;
		}

		// orders the arrows into a closed loop following their directions
		public boolean setup(int backgroundNode) {
			owner = backgroundNode;
			int[] arrowNodes = PuzzleScene.instance.collectNodesOfKind(backgroundNode);
			// The arrows are copies; the original nodes and the background are hidden.
			arrowSprites = new int[arrowNodes.length];
			for (int i = 0; i < arrowNodes.length; i++) {
				arrowSprites[i] = SpritePool.duplicate(arrowNodes[i]);
				SpritePool.active[arrowSprites[i]] = true;
				SpritePool.active[arrowNodes[i]] = false;
			}
			SpritePool.active[owner] = false;
			int c = arrowSprites.length;
			int[] origin = new int[c];
			int[] directions = new int[c];
			for (int i = 0; i < c; i++) {
				int cell = Board.cellAt(NodeTable.getPivotX(arrowSprites[i]), NodeTable.getPivotY(arrowSprites[i]));
				int dir = MatrixUtil.angleToQuadrant(NodeTable.pivotZ[arrowSprites[i]]);
				if (!Board.isPlayable(cell)) {
					return topologyError();
				}
				origin[i] = cell;
				directions[i] = dir;
			}
			path = new int[c];
			dirs = new int[c];
			int[] permutation = new int[c];
			permutation[0] = 0;
			int base = 0;
			// Starting at arrow 0, it follows each arrow's direction to the next cell and takes
			// the arrow standing there, the last match if there are several, repeating c - 1
			// times. An arrow pointing off the grid fails the setup.
			for (int i = 0; i < (c - 1); i++) {
				int dest = step(origin[base], directions[base]);
				if (dest == -1) {
					return topologyError();
				}
				for (int k = 0; k < c; k++) {
					if (origin[k] == dest) {
						permutation[i + 1] = k;
						base = k;
					}
				}
			}
			// The sprites themselves are not reordered; placeArrows moves sprite i to path[i].
			for (int i = 0; i < c; i++) {
				path[i] = origin[permutation[i]];
				dirs[i] = directions[permutation[i]];
			}
			placeArrows();
			return true;
		}

		private void placeArrows() {
			for (int i = 0; i < path.length; i++) {
				// Each arrow sits half a step, 42 units, from its cell centre towards the next
				// cell, rotated by dirs * pi / 2.
				float dx = dirX(dirs[i]) * 84.0f / 2.0f;
				float dy = dirY(dirs[i]) * 84.0f / 2.0f;
				NodeTable.setParent(arrowSprites[i], -1);
				NodeTable.setPos2D(arrowSprites[i], Board.cellX(path[i]) + dx, Board.cellY(path[i]) + dy);
				NodeTable.setPivotZ(arrowSprites[i], dirs[i] * 3.1415927f / 2.0f);
				SpritePool.setRotatedRect(arrowSprites[i], 1, 1, 1, 0.9f, 0.3f, 0);
				NodeTable.tweenScale(arrowSprites[i], 1.0f, 1.0f, 1.0f, 0.3f, 4);
			}
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}

		public void show() {
			// Refreshes the arrows and arms a move, which update carries out once the board is in
			// auto mode.
			if (!visible) {
				return;
			}
			for (int i = 0; i < arrowSprites.length; i++) {
				SpritePool.setRotatedRect(arrowSprites[i], 1, 1, 1, 1, 0.3f, 0);
				NodeTable.tweenScale(arrowSprites[i], 1.0f, 1.0f, 1.0f, 0.3f, 4);
			}
			pending = true;
		}

		public void update(float deltaTime) {
			for (int i = 0; i < arrowSprites.length; i++) {
				SpritePool.update(arrowSprites[i], deltaTime);
			}
			if (pending && Board.isAutoMode()) {
				advance();
			}
			// When the 0.8 s move ends, the board resumes and placeArrows snaps every sprite back
			// to its own cell, so the arrows only appear to travel.
			if (timer > 0) {
				timer -= deltaTime;
				if (timer <= 0) {
					Board.resume();
					placeArrows();
				}
			} else {
				animate(deltaTime);
			}
		}

		private void animate(float deltaTime) {
			// A ripple runs along the arrows, passing each twice per sweep. phase grows 12 per
			// second, t goes from 0 to 1 over 2 * length, and s = t(1 - t) peaks at 0.25, giving a
			// scale of up to 1.1875. phase wraps after 80, about every 6.7 s, and arrows still
			// tweening are skipped.
			phase += deltaTime * 12.0f;
			if (phase < arrowSprites.length * 2) {
				float t = 0.5f * phase / arrowSprites.length;
				float s = (t * (1.0f - t));
				float c = (s * 0.75f + 1.0f);
				float b = (s + 1.0f);
				int sprite = arrowSprites[(int) phase % arrowSprites.length];
				if (!NodeTable.hasHandles(sprite)) {
					NodeTable.setUniformScale(sprite, 1.0f);
					SpritePool.setRotatedRect(sprite, b, b, 1, 1.0f, 0.4f, 4);
					NodeTable.tweenScale(sprite, c, c, 1, 0.4f, 4);
				}
			}
			if (phase > 80.0f) {
				phase = 0.0f;
			}
		}

		// moves every tile one step along the loop
		private void advance() {
			pending = false;
			// Moves only when the turn state is 0; otherwise the armed move is dropped.
			if (PuzzleScene.instance.getTurnState() != 0) {
				return;
			}
			Board.pauseGame();
			timer = 0.8f;
			// The tile at path[0] is lifted out. Each moving tile takes path[i+1], and the tile
			// that swapCell hands back moves next, so the last one lands in the emptied path[0].
			// An empty cell ends the chain, and the tiles beyond it stay.
			Tile current = Board.getTile(path[0]);
			Board.swapCell(path[0], null);
			for (int i = 0; i < path.length; i++) {
				if (current == null) {
					break;
				}
				int next = (i + 1) % path.length;
				int dst = path[next];
				current.placeAtIndex(dst, 6, 0.8f);
				current = Board.swapCell(dst, current);
				int arrow = arrowSprites[i];
				float dx = dirX(dirs[next]) * 84.0f / 2.0f;
				float dy = dirY(dirs[next]) * 84.0f / 2.0f;
				float a = dirs[next] * 3.1415927f / 2.0f;
				// Keeps each turn under half a circle by shifting the current angle a full turn
				// when it is more than pi away from the target.
				if (NodeTable.pivotZ[arrow] - a > 3.1415927f) {
					NodeTable.pivotZ[arrow] -= 6.2831855f;
				}
				if ((a - NodeTable.pivotZ[arrow]) > 3.1415927f) {
					NodeTable.pivotZ[arrow] += 6.2831855f;
				}
				NodeTable.tweenPosition(arrow, Board.cellX(dst) + dx, dy + Board.cellY(dst), 0.0f, 0.8f, 3);
				NodeTable.tweenPivotZ(arrow, a, 0.8f, 3);
			}
		}

		private float dirX(int dir) {
			switch (dir) {
				case 0: {
					return +1;
				}
				case 2: {
					return -1;
				}
				default: {
					return 0.0f;
				}
			}
		}

		private float dirY(int dir) {
			switch (dir) {
				case 1: {
					return +1;
				}
				case 3: {
					return -1;
				}
				default: {
					return 0.0f;
				}
			}
		}

		private boolean topologyError() {
			FileSlots.logError("GexSoCellArrows: topology error!");
			return false;
		}

	}

	/**
	 * Row blaster. Bonus tiles send sprites to it, and each arrival adds 1/chargeMax to its
	 * charge. When full, it taps all nine cells of its row, once the row has settled or an extra
	 * arrival comes in. The doubled form also steps one row after each shot.
	 */
	public static class Discharger {

		/**
		 * Starting height, restored on dispose because bouncing moves the actor.
		 */
		private float baseY;

		private float charge;

		private float fireProgress;

		private SceneNode actor;

		private SceneNode effect;

		/**
		 * Optional flash sprites from flags 501 and 502; -1 when absent.
		 */
		private int flashA;

		private int flashB;

		private int templateHandle;

		private int[] sprites;

		private boolean bouncing;

		/**
		 * +1 or -1, the way the next row step goes.
		 */
		private float direction;

		private float wobbleTime;

		/**
		 * Static, so the last init decides it: 7 arrivals to charge, or 6 when doubled.
		 */
		private static float chargeMax = 7;

		public Discharger() {
			baseY = 0.0f;
			charge = fireProgress = 0.0f;
			actor = null;
			effect = null;
			flashA = flashB = -1;
			templateHandle = -1;
			sprites = new int[8];
			bouncing = false;
			direction = 1.0f;
			wobbleTime = 0.0f;
		}

		private final void fire() {
			charge = 0.0f;
			fireProgress = 0.0f;
			final int col = Board.columnOf(actor.getTransform().getX());
			int row = Board.rowAt(this.actor.getTransform().getY());
			// The discharge effect is centred on column 4, at the actor's height.
			float winX = Board.pixelX(4);
			effect.getTransform().setPosition(winX, actor.getTransform().getY(), 0.0f);
			effect.getPlayer().playFile("cgex_discharge", 1, 1, 0.0f);
			if (flashA != -1) {
				SpritePool.setColor(flashA, 1, 1, 1, 1);
				SpritePool.setRotatedRect(flashA, 1, 1, 1, 0.0f, 0.7f, 0);
			}
			if (flashB != -1) {
				SpritePool.setColor(flashB, 1, 1, 1, 1);
				SpritePool.setRotatedRect(flashB, 1, 1, 1, 0.0f, 1.0f, 2);
			}
			NodeTable.setUniformScale(actor.getTransform().getHandle(), 0.85f);
			NodeTable.tweenScale(actor.getTransform().getHandle(), 1.0f, 1.0f, 1.0f, 0.3f, 0);
			NodeTable.tweenPivotZ(actor.getTransform().getHandle(), 0.0f, 0.3f, 0);
			for (int c = 0; c < 9; c++) {
				Board.tapCell(c, row);
			}
			SoundManager.instance.playEffect(R.raw.cg_bkr1);
			AppState.stage.schedule(this, new Runnable() {

				@Override
				public void run() {
					SoundManager.instance.playEffect(R.raw.cg_bkr2);
				}

			}, 0.2f);
			if (bouncing) {
				// turn around at the board edge or in front of a playable cell
				if ((direction > 0 && (row >= 8 || Board.isPlayable((row + 1) * 9 + col))) || (direction < 0 && (row <= 0 || Board.isPlayable(col + (row - 1) * 9)))) {
					direction *= -1;
				}
				// After 0.3 s the actor moves 84 units in the current direction, squashing as it
				// goes.
				AppState.stage.schedule(this, new Runnable() {

					@Override
					public void run() {
						NodeTable.setUniformScale(actor.getTransform().getHandle(), 1);
						NodeTable.tweenScale(actor.getTransform().getHandle(), 1.1f, 0.9f, 1.0f, 0.3f, 4);
						NodeTable.tweenPosition(actor.getTransform().getHandle(), actor.getTransform().getCenterX(), direction * 84.0f + actor.getTransform().getCenterY(), 0.0f, 0.3f, 3);
					}

				}, 0.3f);
			}
		}

		public void addSprite(float x, float y) {
			int index = 0;
			for (index = 0; index < sprites.length; index++) {
				if (sprites[index] != -1) {
					continue;
				}
				break;
			}
			if (index >= sprites.length) {
				return;
			}
			int flipped = SpritePool.duplicate(templateHandle);
			float t = MatrixUtil.length2D(actor.getTransform().getCenterX() - x, actor.getTransform().getCenterY() - y);
			float duration = t * 0.0008f + 0.1f;
			NodeTable.setPos2D(flipped, x, y);
			NodeTable.setPivotZ(flipped, MathUtil.atan2(actor.getTransform().getX() - x, actor.getTransform().getY() - y));
			NodeTable.tweenPosition(flipped, actor.getTransform().getX(), actor.getTransform().getY(), 0.0f, duration, 2);
			NodeTable.setScaleXYZ(flipped, 0.8f, 1.0f, 1.0f);
			NodeTable.tweenScale(flipped, 1.2f, 1.1f, 1.0f, duration, 4);
			SpritePool.playAnimation(flipped, 3, 0, 0.0f, 0, -1);
			sprites[index] = flipped;
		}

		public void dispose() {
			actor.getTransform().setPosY(baseY);
			SpritePool.destroyAll(sprites);
		}

		public void hideSprites(int index) {
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == -1) {
					continue;
				}
				SpritePool.draw2(sprites[i]);
			}
		}

		public void init(SceneNode actor, SceneNode effect, int image, boolean doubled) {
			this.actor = actor;
			this.effect = effect;
			int flash = actor.getFlag(501);
			if (flash != -1) {
				this.flashA = this.actor.getId(flash);
			}
			flash = this.actor.getFlag(502);
			if (flash != -1) {
				this.flashB = this.actor.getId(flash);
			}
			this.templateHandle = image;
			ArrayUtils.fillInts(sprites, -1);
			bouncing = doubled;
			direction = 1.0f;
			chargeMax = 7;
			if (doubled) {
				chargeMax = 7 - 1;
			}
			baseY = this.actor.getTransform().getCenterY();
		}

		public void update(float deltaTime) {
			actor.update(deltaTime);
			boolean full = false;
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == -1) {
					continue;
				}
				SpritePool.update(sprites[i], deltaTime);
				if (!NodeTable.hasPos(sprites[i])) {
					SpritePool.destroy(sprites[i]);
					sprites[i] = -1;
					charge += 1.0f / chargeMax;
					NodeTable.setUniformScale(actor.getTransform().getHandle(), 1.08f);
					NodeTable.tweenScale(actor.getTransform().getHandle(), 1.0f, 1.0f, 1.0f, 0.25f, 0);
					if (flashA != -1) {
						SpritePool.setColor(flashA, 1, 1, 1, 1);
						SpritePool.setRotatedRect(flashA, 1, 1, 1, 0.0f, 0.5f, 0);
					}
					SoundManager.instance.playSound(R.raw.so_accum_b);
				}
			}
			if (charge >= 1) {
				// The row counts as settled when no tile in it has a state other than 0; empty
				// cells count as settled.
				int row = MathUtil.clampInt(Board.rowAt(actor.getTransform().getY()), 0, 8);
				for (int c = 0; c < 9; c++) {
					Tile cell = Board.tileAt(c, row);
					if (cell != null && cell.state != 0) {
						full = false;
						break;
					}
					full = true;
				}
				// Fires when the row is settled, or once an extra arrival has pushed charge past
				// 1.1. fireProgress climbs 3.2 per second, giving about 0.31 s of squash and
				// wobble before the shot.
				if (full || charge > 1.1f) {
					if (fireProgress == 0.0f) {
						SoundManager.instance.playEffect(R.raw.so_accum_act);
					}
					fireProgress += 3.2f * deltaTime;
					if (fireProgress > 1.0f) {
						fire();
					}
					float progress = fireProgress;
					float p = 0.7f * progress;
					float scaleX = (MathUtil.sin(15.0f * progress) * 0.2f + 0.8f) * p + 1.0f;
					float scaleY = p * (MathUtil.cos(15.0f * progress) * 0.2f + 0.8f) + 1.0f;
					float angle = MathUtil.cos(6.2831855f * progress * 2.0f) * 0.1f * progress;
					actor.getTransform().setScaleX(scaleX);
					actor.getTransform().setScaleY(scaleY);
					actor.getTransform().setPivotZ(angle);
					if (flashB != -1) {
						SpritePool.alpha[flashB] = progress * 0.5f + 0.5f;
					}
					if (flashA != -1) {
						SpritePool.alpha[flashA] = progress * 0.1f + 0.9f;
					}
				}
			} else {
				// Idle glow: fb is 0.925 * charge plus a 0.15 sine wobble whose speed grows with
				// charge, so at charge 0.5 it swings around 0.46. flashB adds fa, the part of fb
				// above 1. Batched sprites are updated instead of having their alpha set.
				wobbleTime += deltaTime;
				float fb = MathUtil.sin((6.0f * charge + 3.0f) * wobbleTime) * 0.15f;
				fb = fb + charge * 1.0f - charge * 0.15f * 0.5f;
				float fa = MathUtil.clamp(fb - 1, 0.0f, 1.0f);
				fb = MathUtil.clamp(fb, 0.0f, 1.0f);
				if (flashA != -1) {
					if (!SpritePool.isBatched(flashA)) {
						SpritePool.alpha[flashA] = fb;
					} else {
						SpritePool.update(flashA, deltaTime);
					}
				}
				if (flashB != -1) {
					if (!SpritePool.isBatched(flashB)) {
						SpritePool.alpha[flashB] = fa * 0.5f + fb * 0.2f;
					} else {
						SpritePool.update(flashB, deltaTime);
					}
				}
			}
			effect.update(deltaTime);
			// The effect node is visible only while its animation plays.
			effect.visible = effect.getPlayer().isPlaying();
		}

	}

	/**
	 * When a tile of type 1 to 12 is hit on its centre cell, it sends markers to its target cells.
	 * 0.4 s later it turns every eligible target tile into that type.
	 */
	public static class Convertor {

		private boolean active;

		private int centerCell;

		private SceneNode actor;

		/**
		 * One marker copy per target, or none when group 3291 is missing; activate still converts
		 * the targets in that case.
		 */
		private int[] sprites;

		/**
		 * Cells under the nodes with id 3292.
		 */
		private int[] targetCells;

		public Convertor() {
			active = false;
			centerCell = -1;
			actor = null;
			sprites = null;
			targetCells = null;
		}

		public void init(SceneNode eff) {
			actor = eff;
			eff.getPlayer().playFile("so_convertor_idle", 1, 0, 0.0f);
			centerCell = Board.cellAt(actor.getTransform().getCenterX(), actor.getTransform().getCenterY());
			int[] nodes = PuzzleScene.instance.collectNodesWithId(3292);
			targetCells = ArrayUtils.newFilledInts(nodes.length, -1);
			for (int i = 0; i < targetCells.length; i++) {
				int index = PuzzleScene.instance.getSpriteId(nodes[i]);
				targetCells[i] = Board.cellAt(NodeTable.posX[index], NodeTable.posY[index]);
			}
			sprites = new int[0];
			int convertorMarkerGroup = PuzzleScene.instance.getNodeKey(3291);
			if (convertorMarkerGroup != -1) {
				PuzzleScene.instance.setNodeFlag(convertorMarkerGroup, false);
				int convertorMarker = PuzzleScene.instance.getSpriteId(convertorMarkerGroup);
				sprites = ArrayUtils.newFilledInts(targetCells.length, -1);
				for (int i = 0; i < targetCells.length; i++) {
					sprites[i] = SpritePool.duplicate(convertorMarker);
				}
			}
			active = false;
		}

		public void onHit(int boardCellIndex, Tile cell) {
			if (boardCellIndex != centerCell) {
				return;
			}
			if (cell.type < 1 || cell.type > 12) {
				return;
			}
			activate(cell.type);
		}

		public void update(float deltaTime) {
			actor.update(deltaTime);
			if (!active) {
				return;
			}
			for (int i = 0; i < sprites.length; i++) {
				SpritePool.update(sprites[i], deltaTime);
			}
		}

		// sends markers to the target cells and turns their tiles into the given kind
		private final void activate(final int kind) {
			Board.pauseGame();
			float dx = Board.cellX(centerCell);
			float dy = Board.cellY(centerCell);
			// Markers start at the centre at scale 3, facing their targets, then fly out and fade
			// in over 0.4 s.
			for (int i = 0; i < sprites.length; i++) {
				float dx2 = Board.cellX(targetCells[i]);
				float dy2 = Board.cellY(targetCells[i]);
				float angle = MathUtil.atan2(dx2 - dx, dy2 - dy);
				SpritePool.active[sprites[i]] = true;
				NodeTable.setUniformScale(sprites[i], 3.0f);
				NodeTable.setPivotZ(sprites[i], angle);
				NodeTable.setPos2D(sprites[i], dx, dy);
				SpritePool.setColor(sprites[i], 1, 1, 1, 0);
				NodeTable.tweenPosition(sprites[i], dx2, dy2, 0.0f, 0.4f, 0);
				SpritePool.setRotatedRect(sprites[i], 1, 1, 1, 1, 0.4f, 4);
			}
			active = true;
			SoundManager.instance.playEffect(R.raw.so_accum_act);
			AppState.stage.schedule(this, new Runnable() {

				@Override
				public void run() {
					for (int i = 0; i < targetCells.length; i++) {
						int cellIndex = targetCells[i];
						Tile cell = Board.getTile(cellIndex);
						// Only idle, unselected, unlocked tiles whose base kind is not 0 are
						// converted; the board is re-evaluated once after all conversions.
						if (cell == null || cell.selected || !cell.isIdle() || cell.getBaseKind() == 0 || cell.isLocked()) {
							continue;
						}
						Board.tickCell(cellIndex, true, true);
						Board.placeTile(kind, cellIndex, 0);
						ParticleSystem.instance.spawn(8, 0.0f, Board.cellX(cellIndex), Board.cellY(cellIndex), 0.0f, -1);
					}
					Board.evaluateBoard();
					active = false;
					Board.resume();
				}

			}, 0.4f);
		}

		public void hide(int eventId) {
			// Draws the markers only during an activation, and not when the argument is 1.
			if (!active) {
				return;
			}
			if (eventId == 1) {
				return;
			}
			for (int i = 0; i < sprites.length; i++) {
				SpritePool.draw2(sprites[i]);
			}
		}

		public void clear() {
			active = false;
			SpritePool.destroyAll(sprites);
		}

	}

	/**
	 * Charges from the sprites sent by bonus tiles; eight arrivals fill its gauge. It then fires a
	 * ray at a random tile of type 12368 and calls that tile's item onRelease.
	 */
	public static class Totem {

		private float progress;

		private SceneNode actor;

		/**
		 * Ray node, stretched from the totem to the target on each shot.
		 */
		private SceneNode actor2;

		/**
		 * Gauge sprite, clipped to the charged fraction of its width.
		 */
		private int cell;

		private int sprite;

		private int[] sprites;

		Tile target;

		public Totem() {
			progress = 0.0f;
			actor = null;
			actor2 = null;
			cell = -1;
			sprite = -1;
			sprites = new int[8];
			target = null;
		}

		private final void findTarget() {
			// Collects every cell holding a type 12368 tile into the shared totemCells buffer and
			// picks one at random. With none, target stays null and the charged totem tries again
			// next frame.
			int count = 0;
			for (int i = 0; i < 81; i++) {
				Tile cell = Board.getTile(i);
				if (cell != null && cell.type == 12368) {
					totemCells[count] = i;
					count++;
				}
			}
			if (count > 0) {
				target = Board.getTile(totemCells[MathUtil.randomInt(count)]);
			} else {
				target = null;
			}
		}

		private final void fire() {
			if (target == null) {
				return;
			}
			progress = 0.0f;
			int dest = target.getIndex();
			float dx = Board.cellX(dest) - actor.getTransform().getX();
			float dy = Board.cellY(dest) - actor.getTransform().getY();
			actor.getPlayer().playFile("cgex_totem_discharge", 1, 1, 0.0f);
			// The ray starts at the totem, points at the target and is stretched by distance /
			// 120, so 360 units give scale 3.
			actor2.getTransform().setPosition(actor.getTransform().getX(), actor.getTransform().getY(), 0.0f);
			actor2.getTransform().setPivotZ(MathUtil.atan2(dx, dy));
			actor2.getTransform().setScaleX(MatrixUtil.length2D(dx, dy) / 120.0f);
			actor2.getPlayer().playFile("cgex_totem_ray", 1, 1, 0.0f);
			NodeTable.tweenPivotZ(actor.getTransform().getHandle(), 0.0f, 0.3f, 0);
			int flash = ParticleSystem.instance.acquireSlot(11);
			ParticleSystem.instance.setPosition(flash, Board.cellX(dest), Board.cellY(dest), 1.0f);
			ParticleSystem.instance.activate(flash);
			SoundManager.instance.playEffect(R.raw.so_totem_act);
			target.getItem().onRelease(target);
			target = null;
		}

		public void addSprite(float x, float y) {
			int index = 0;
			for (index = 0; index < sprites.length; index++) {
				if (sprites[index] != -1) {
					continue;
				}
				break;
			}
			if (index >= sprites.length) {
				return;
			}
			int flipped = SpritePool.duplicate(sprite);
			float t = MatrixUtil.length2D(actor.getTransform().getCenterX() - x, actor.getTransform().getCenterY() - y);
			float duration = t * 0.0008f + 0.1f;
			NodeTable.setPos2D(flipped, x, y);
			NodeTable.setPivotZ(flipped, MathUtil.atan2(actor.getTransform().getX() - x, actor.getTransform().getY() - y));
			NodeTable.tweenPosition(flipped, actor.getTransform().getX(), actor.getTransform().getY(), 0.0f, duration, 2);
			NodeTable.setScaleXYZ(flipped, 0.8f, 1.0f, 1.0f);
			NodeTable.tweenScale(flipped, 1.2f, 1.1f, 1.0f, duration, 4);
			SpritePool.playAnimation(flipped, 3, 0, 0.0f, 0, -1);
			sprites[index] = flipped;
		}

		public void hideSprites(int index) {
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == -1) {
					continue;
				}
				SpritePool.draw2(sprites[i]);
			}
		}

		public void init(SceneNode actor, SceneNode actor2, int flag, int sprite, boolean turbo) {
			this.actor = actor;
			this.actor2 = actor2;
			this.cell = flag;
			this.sprite = sprite;
			ArrayUtils.fillInts(sprites, -1);
			// The static rate is reset to 8 on every init.
			chargeRate = 8;
		}

		public void update(float deltaTime) {
			actor.update(deltaTime);
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] == -1) {
					continue;
				}
				SpritePool.update(sprites[i], deltaTime);
				if (!NodeTable.hasPos(sprites[i])) {
					SpritePool.destroy(sprites[i]);
					sprites[i] = -1;
					// Each arrival adds 1/8 and widens the gauge clip; three arrivals show 0.375
					// of its width.
					progress += 1.0f / chargeRate;
					actor.getPlayer().playFile("cgex_totem_charge", 1, 1, 0.0f);
					SoundManager.instance.playSound(R.raw.so_accum_b);
					int cell = this.cell;
					SpritePool.setClip(cell, 0.0f, 0.0f, SpritePool.getWidth(cell) * progress, SpritePool.getHeight(this.cell));
				}
			}
			if (progress >= 1.0f) {
				if (target == null) {
					findTarget();
				}
				if (target != null) {
					// A target whose state is not 0 is waited for, until another arrival lifts
					// progress above 1.1 (one more arrival gives 1.125).
					if (!(target.state != 0 && progress <= 1.1f)) {
						fire();
					}
				}
			}
			actor2.update(deltaTime);
			actor2.visible = actor2.getPlayer().isPlaying();
			SpritePool.active[cell] = progress > 0.0f;
		}

		public void dispose() {
			SpritePool.destroyAll(sprites);
		}

		/**
		 * Static state shared by all totems: the number of arrivals needed and the scratch buffer
		 * used by findTarget.
		 */
		private static float chargeRate = 8;

		private static int[] totemCells = new int[81];

	}

	// Portals: each root holds an in group (id 100) and an out group (id 200). A piece that falls
	// into the cell of the in portal comes out at the cell of the out portal, so the two lines of
	// the board's gravity links are joined into one.
	public static class GlUtil {

		private SceneNode[] inGroups;

		private SceneNode[] outGroups;

		/**
		 * inCells[i] and outCells[i] are the board cells under the pivots of pair i, or -1 when a
		 * group is missing.
		 */
		private int[] inCells;

		private int[] outCells;

		public void init(int[] roots) {
			int n = roots.length;
			inGroups = new SceneNode[n];
			outGroups = new SceneNode[n];
			inCells = new int[n];
			outCells = new int[n];
			for (int i = 0; i < n; i++) {
				int root = PuzzleScene.instance.getNodeHandle(roots[i]);
				inGroups[i] = findGroup(root, 100);
				outGroups[i] = findGroup(root, 200);
				inCells[i] = cellOf(inGroups[i]);
				outCells[i] = cellOf(outGroups[i]);
			}
		}

		private static SceneNode findGroup(int root, int id) {
			// Logs and returns null when the root has no child with this id.
			int index = PuzzleScene.instance.findNodeIndex(root, id);
			if (index == -1) {
				FileSlots.logError("GexSoPortal: group " + id + " not found");
				return null;
			}
			return PuzzleScene.instance.getGroup(index);
		}

		private static int cellOf(SceneNode group) {
			if (group == null) {
				return -1;
			}
			return Board.cellAt(NodeTable.getPivotX(group.getHandle()), NodeTable.getPivotY(group.getHandle()));
		}

		// walks a chain of links to its end
		private static int follow(int[] links, int cell) {
			// Stops at -1 or at a cell with no further link; setLinks refuses pairs that would
			// form a cycle, which keeps this walk finite.
			while (cell != -1 && links[cell] != -1) {
				cell = links[cell];
			}
			return cell;
		}

		// joins the line ending at each in portal to the line starting at its out portal
		public void setLinks(int[] next, int[] prev, int[] head, int[] tail) {
			for (int i = 0; i < inCells.length; i++) {
				int from = inCells[i];
				int to = outCells[i];
				if (!Board.isPlayable(from) || !Board.isPlayable(to)) {
					continue;
				}
				// Only the last cell of a line leads into a portal and only the first cell of a
				// line comes out of one; a pair that would close a loop is left apart.
				if (next[from] != -1 || prev[to] != -1 || follow(prev, from) == to) {
					continue;
				}
				next[from] = to;
				prev[to] = from;
			}
			// Every line's head is walked back and its tail forward along the new links, so two
			// joined lines report the same head and tail. If line A ends at cell 40 and its portal
			// leads to cell 4, which starts line B, then next[40] = 4 and both lines get A's head
			// and B's tail.
			for (int line = 0; line < head.length; line++) {
				head[line] = follow(prev, head[line]);
				tail[line] = follow(next, tail[line]);
			}
		}

		// pulses every portal
		public void signal(int id) {
			// Gives both ends of each pair a 0.8 s scale pop to 1.2.
			for (int i = 0; i < inGroups.length; i++) {
				pulse(inGroups[i]);
				pulse(outGroups[i]);
			}
		}

		private static void pulse(SceneNode group) {
			if (group == null) {
				return;
			}
			NodeTable.setScaleXY(group.getHandle(), 1.0f, 1.0f);
			NodeTable.tweenScale(group.getHandle(), 1.2f, 1.2f, 1.0f, 0.8f, 7);
		}

		public void onEvent(int originId, int eventId) {

		}

		public void update(float deltaTime) {
			// Missing groups are skipped, so a pair with only one group found still animates that
			// one.
			for (int i = 0; i < inGroups.length; i++) {
				if (inGroups[i] != null) {
					inGroups[i].update(deltaTime);
				}
				if (outGroups[i] != null) {
					outGroups[i].update(deltaTime);
				}
			}
		}

		public void release() {

		}

	}
}
