/*
 * Tracks up to 72 wandering board creatures in parallel static arrays indexed by slot, where an
 * entity id of -1 marks a free slot. load calls reset and records scene nodes as spawn points;
 * each advance call moves every idle or attached creature onto a plain neighbouring tile and
 * spawns new creatures at those points while the objective still needs more. update ticks sprites
 * and moves a slot through states 0 (idle), 1 (tweening onto a tile) and 2 (flying off), with
 * spawnEffect starting the flight and dismiss freeing the slot when it ends. clearSlots must run
 * before the first spawn, because spawn only treats -1 entries as free.
 */
package game.jewellustjrn;

import adventure.ParticleSystem;
import adventure.Assets;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import game.jewellustjrn.Board.Tile;

public class SpawnManager {

    /**
     * Pairs of column and row offsets read at dir*2 and dir*2+1, giving four neighbour directions.
     */
    private static final int[] neighbourOffsets = {
            1, 0,
            0, 1,
            -1, 0,
            0, -1
    };

    /**
     * Maps the quadrant from MatrixUtil.directionQuadrant to setEffectStyle cases 1 to 4; case 0
     * is kept for the idle animation.
     */
    private static final int[] directionCodes = {2, 4, 1, 3};

    private static Tile[] pieces = new Tile[72];
    private static int[] entityIds = new int[72];
    private static float[] timers = new float[72];
    private static int[] states = new int[72];
    private static int activeCount = 0;
    private static int[] effectIds = new int[72];
    /**
     * Node handles of spawn points, null when the level has none; delays counts down per advance
     * call and counters banks how often a point was blocked.
     */
    private static int[] scheduledIds = null;
    private static int[] delays = null;
    private static int[] counters = null;

    public static int spawn(int cellIndex) {
        int slot;
        // Linear scan for the first free slot; all 72 in use returns -1.
        for (slot = 0; slot < 72 && entityIds[slot] != -1; slot++) ;
        if (slot >= 72) return -1;

        int entityId = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(101));
        entityIds[slot] = entityId;
        activeCount++;
        NodeTable.setPos2D(entityId, Board.cellX(cellIndex), Board.cellY(cellIndex));
        states[slot] = 0;
        // Staggers the first idle animation, since update plays it when the timer reaches zero and
        // then rearms it at 6.
        timers[slot] = MathUtil.random() * 6.0f;
        return slot;
    }

    public static void reset() {
        SpritePool.destroyAll(entityIds);
        // Kills running particle effects and drops tile links; timers and states are left as they
        // are and are rewritten by the next spawn.
        for (int index = 0; index < pieces.length; ++index) {
            if (effectIds[index] != -1) ParticleSystem.instance.killSlot(effectIds[index]);
            effectIds[index] = -1;
            pieces[index] = null;
        }
        activeCount = 0;
        scheduledIds = null;
        delays = null;
    }

    public static void remove(int slot) {
        int entityId = entityIds[slot];
        // The guard makes a second remove on the same slot a no-op, so activeCount is not
        // decremented twice.
        if (entityId == -1) return;
        SpritePool.destroy(entityId);
        entityIds[slot] = -1;
        pieces[slot] = null;
        activeCount--;
    }

    public static void spawnEffect(int slot) {

        int entityId = entityIds[slot];
        float baseX = NodeTable.getPivotX(entityId);
        float baseY = NodeTable.getPivotY(entityId);
        // Pins the sprite at its pivot position before detaching it from the tile it rode on.
        NodeTable.setPos2D(entityId, baseX, baseY);
        NodeTable.setParent(entityId, -1);

        int objectiveId = LevelData.state.findSlot(10, 0);
        float offsetX = (0.5f - MathUtil.random()) * 60.0f;
        float offsetY = (0.5f - MathUtil.random()) * 60.0f;

        float targetX;
        float targetY;

        if (objectiveId == -1) {
            // no objective node: fly off below the bottom edge
            targetX = GameScreen.designWidth / 2;
            targetY = GameScreen.designHeight + 50;
            // Shifting the origin by the offset and the position by minus the offset leaves the
            // sprite where it was but moves the point it spins around during the flight.
            SpritePool.setOrigin(entityId, SpritePool.originX[entityId] + offsetX, SpritePool.originY[entityId] + offsetY);
            NodeTable.setPos2D(entityId, baseX - offsetX, baseY - offsetY);
        } else {
            NodeTable.NodeHandle objectiveNode = GameScreen.missionController.getSpriteAt(objectiveId);
            targetX = objectiveNode.getPivotX();
            targetY = objectiveNode.getPivotY();
        }

        // Flight time grows with distance, e.g. 500 units gives 500*0.0009+0.25 = 0.7 seconds.
        float duration = MatrixUtil.length2D(targetX - baseX, targetY - baseY) * 0.0009f + 0.25f;

        NodeTable.tweenPosition(entityId, targetX + 0, targetY + 0, 0.0f, duration, 1);
        // Spins one full turn (2π) over the flight.
        NodeTable.tweenPivotZ(entityId, 6.2831855f, duration, 0);
        NodeTable.tweenScale(entityId, 1.2f, 1.2f, 1.0f, duration, 4);

        states[slot] = 2;
        int effectSlot = ParticleSystem.instance.acquireSlot(1);
        if (effectSlot != -1) {
            NodeTable.setParent(ParticleSystem.instance.getHandle(effectSlot), entityId);
            // Places the particle at minus the offset, so it sits on the shifted origin.
            ParticleSystem.instance.setPosition(effectSlot, -offsetX, -offsetY, 0.0f);
            ParticleSystem.instance.activate(effectSlot);
            effectIds[slot] = effectSlot;
        }

        Board.setInputEnabled(true);
    }

    public static void hideInactive(int boardState, int gameMode) {
        // Board state 1 skips drawing every creature.
        if (boardState == 1) return;
        for (int index = 0; index < entityIds.length; ++index) {
            if (entityIds[index] == -1) continue;
            int state = states[index];
            // idle/attached sprites draw outside mode 3, flying ones only in mode 3
            if (state == 0 || state == 1) {
                if (gameMode != 3) SpritePool.draw2(entityIds[index]);
            } else if (state != 2 || gameMode == 3) {
                SpritePool.draw2(entityIds[index]);
            }
        }
    }

    public static void clearSlots() {
        ArrayUtils.fillInts(entityIds, -1);
        ArrayUtils.fillInts(effectIds, -1);
    }

    public static void advance() {
        boolean toggled = false;
        for (int index = 0; index < entityIds.length; ++index) {
            int entityId = entityIds[index];
            // Flying creatures no longer wander.
            if (entityId == -1 || states[index] == 2) continue;
            int col = Board.columnOf(NodeTable.getPivotX(entityId));
            int row = Board.rowAt(NodeTable.getPivotY(entityId));
            // The direction is advanced before use, so the four steps still visit every neighbour;
            // later acceptable tiles overwrite earlier ones, so the last one found in this order
            // wins.
            int dir = MathUtil.randomInt(3);
            int targetIndex = -1;
            // check the four neighbours starting from a random direction
            for (int step = 0; step < 4; ++step) {
                dir = (dir + 1) % 4;
                int playCol = col + neighbourOffsets[dir * 2 + 0];
                int playRow = row + neighbourOffsets[dir * 2 + 1];
                if (!Board.isPlayableAt(playCol, playRow)) continue;
                Tile tile = Board.tileAt(playCol, playRow);
                // Only plain tiles qualify: not fixed, matchable or collectable, with no chains or
                // hammers left and no creature already linked.
                if (tile != null && !tile.isFixedType() && !tile.isMatchable() && !tile.isCollectable()
                        && tile.chainsLeft <= 0 && tile.hammersLeft <= 0 && tile.tileLink == -1) {
                    targetIndex = Board.indexAt(playCol, playRow);
                }
            }
            if (targetIndex != -1) {
                place(index, Board.getTile(targetIndex), false);
                toggled = true;
            }
        }
        // Holds the board while any creature moves; update state 1 re-enables input and resumes
        // once the tween ends.
        if (toggled) {
            Board.pauseGame();
            Board.setInputEnabled(false);
        }
        if (scheduledIds != null) {
            int objectiveId = LevelData.state.findSlot(10, 0);
            // Remaining need is first minus second; e.g. 10 - 7 = 3 with 3 active creatures stops
            // spawning.
            if (objectiveId != -1 && LevelData.state.getSlotFirst(objectiveId) - LevelData.state.getSlotSecond(objectiveId) <= activeCount) return;
            // The need is rechecked each iteration because spawn raises activeCount.
            for (int sIndex = 0; sIndex < scheduledIds.length && (objectiveId == -1 || LevelData.state.getSlotFirst(objectiveId) - LevelData.state.getSlotSecond(objectiveId) > activeCount); ++sIndex) {
                delays[sIndex]--;
                if (delays[sIndex] > 0) continue;
                float targetX = NodeTable.getPivotX(scheduledIds[sIndex]);
                float targetY = NodeTable.getPivotY(scheduledIds[sIndex]);
                int targetCell = Board.cellAt(targetX, targetY);
                boolean occupied = false;
                for (int lIndex = 0; lIndex < entityIds.length; ++lIndex) {
                    if (entityIds[lIndex] == -1) continue;
                    // A creature still in state 1 does not block the cell.
                    occupied |= Board.cellAt(NodeTable.getPivotX(entityIds[lIndex]), NodeTable.getPivotY(entityIds[lIndex])) == targetCell && states[lIndex] != 1;
                }
                if (!occupied) {
                    int newSlot = spawn(targetCell);
                    // No free slot leaves the delay at zero or below, so this point retries on the
                    // next call.
                    if (newSlot == -1) continue;
                    int entityId = entityIds[newSlot];
                    NodeTable.setPos2D(entityId, targetX, targetY);
                    NodeTable.setScaleXYZ(entityId, 0.0f, 0.0f, 0.0f);
                    NodeTable.tweenScale(entityId, 1.0f, 1.0f, 1.0f, 0.5f, 3);
                    SpritePool.setColor(entityId, 1.0f, 1.0f, 1.0f, 0.0f);
                    SpritePool.setRotatedRect(entityId, 1.0f, 1.0f, 1.0f, 1.0f, 0.5f, 3);
                    // After a spawn the point waits two calls, or one if it has banked blocked
                    // attempts.
                    delays[sIndex] = 2;
                    if (counters[sIndex] > 0) {
                        counters[sIndex]--;
                        delays[sIndex] = 1;
                    }
                    continue;
                }
                // A blocked point banks the attempt and, its delay still being zero or below,
                // retries next call.
                counters[sIndex]++;
            }
        }
    }

    public static void update(float delta) {
        for (int index = 0; index < entityIds.length; ++index) {
            if (entityIds[index] == -1) continue;
            int entityId = entityIds[index];
            SpritePool.update(entityId, delta);
            switch (states[index]) {
                case 0: {
                    timers[index] -= delta;
                    if (timers[index] <= 0.0f) {
                        setEffectStyle(index, 0);
                        timers[index] = 6.0f;
                    }
                    // When the idle animation finishes, the sprite returns to frame 1.
                    if (SpritePool.isAnimationDone(entityId)) SpritePool.setFrame(entityId, 1);
                    break;
                }
                case 1: {
                    // While the position tween is still running the creature stays attached and
                    // moving.
                    if (NodeTable.hasPos(entityId)) break;
                    states[index] = 0;
                    SpritePool.stopAnimation(entityId);
                    SpritePool.setFrame(entityId, 1);
                    Board.setInputEnabled(true);
                    Board.resume();
                    break;
                }
                case 2: {
                    if (NodeTable.hasPos(entityId)) break;
                    // As the last case it needs no break.
                    dismiss(index);
                }
            }
        }
    }

    public static void place(int slot, Tile piece, boolean drop) {
        int entityId = entityIds[slot];
        // A dropped creature sits at the tile's own position at once, since position becomes
        // relative to the tile after setParent below.
        if (drop) {
            NodeTable.setPos2D(entityId, 0.0f, 0.0f);
        } else {
            // The offset from the tile picks the walking animation, and the creature then tweens
            // from that offset to the tile over 0.7 seconds.
            float relX = NodeTable.getPivotX(entityId) - NodeTable.getPivotX(piece.getSprite());
            float relY = NodeTable.getPivotY(entityId) - NodeTable.getPivotY(piece.getSprite());
            int quadrant = MatrixUtil.directionQuadrant(relX, relY);
            setEffectStyle(slot, directionCodes[quadrant]);
            NodeTable.setPos2D(entityId, relX, relY);
            NodeTable.tweenPosition(entityId, 0.0f, 0.0f, 0.0f, 0.7f, 0);
        }
        NodeTable.setParent(entityId, piece.getSprite());
        // Unlinks the previous tile so only one tile points at this slot.
        if (pieces[slot] != null) pieces[slot].tileLink = -1;
        pieces[slot] = piece;
        piece.tileLink = slot;
        // Set for drops too, so the next update returns the creature to idle when no position
        // tween is running.
        states[slot] = 1;
    }

    private static void setEffectStyle(int slot, int direction) {
        int entityId = entityIds[slot];
        switch (direction) {
            // Case 0 is the idle animation; cases 1 to 4 are the directional walks chosen through
            // directionCodes.
            case 0:
                SpritePool.playAnimation(entityId, 3, 2, 42.0f, 0, 2);
                return;
            case 1:
                SpritePool.playAnimation(entityId, 1, 0, 28.0f, 3, 6);
                return;
            case 2:
                SpritePool.playAnimation(entityId, 2, 0, 28.0f, 3, 6);
                return;
            case 3:
                SpritePool.playAnimation(entityId, 1, 0, 28.0f, 7, 10);
                return;
            case 4:
                SpritePool.playAnimation(entityId, 2, 0, 28.0f, 7, 10);
        }
    }

    public static void load() {
        reset();
        int[] ids = PuzzleScene.instance.collectNodesWithId(3080);
        // A level without such nodes leaves scheduledIds null, which turns off spawning in
        // advance.
        if (ids == null || ids.length == 0) return;
        scheduledIds = new int[ids.length];
        delays = new int[ids.length];
        counters = ArrayUtils.newFilledInts(ids.length, 0);
        for (int index = 0; index < ids.length; ++index) {
            scheduledIds[index] = PuzzleScene.instance.getNodeHandle(ids[index]);
            // Initial delays alternate 1, 2, 1, 2 by index, so neighbouring points do not all fire
            // on the same call.
            delays[index] = index % 2 + 1;
        }
    }

    public static void placeAtStart(Tile tile) {
        // Spawns at cell 0 and then drops the creature straight onto the tile, with no walking
        // tween.
        place(spawn(0), tile, true);
    }

    public static void dismiss(int slot) {
        // Reports the collection before the slot is freed.
        PuzzleScene.instance.onSpecialCollected();
        remove(slot);
        if (effectIds[slot] != -1) {
            // The particle effect is faded out here, whereas reset kills effects at once.
            ParticleSystem.instance.fadeSlot(effectIds[slot]);
            effectIds[slot] = -1;
        }
    }
}
