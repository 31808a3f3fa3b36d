/*
 * Maps a tile's type bits to a shared effect handler and defines what each special tile does on an
 * 81-cell board, which the effects scan in runs of 9 per row or column. initEffects fills the
 * handler array; forType only masks the type and picks a slot, and it returns null for any slot
 * that initEffects has not filled. BaseEffect supplies the default hooks: tryStart, a per-frame
 * advance, isFinished, onEnd, cleanup, plus the touch, enter and update hooks. One handler
 * instance serves many tiles, so all per-activation state lives on the Board.Tile: the scene node
 * in dirty, a sprite handle in pendingIcon (-1 when there is none), projectile handles in
 * spriteLinks, and the counters stackCount and pulse. Effects that fire projectiles pause the
 * board and disable input, then restore both once every projectile has landed or cleanup runs.
 */
package game.jewellustjrn;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.ParticleSystem;
import adventure.Assets;
import app.core.SoundManager;
import app.core.ArrayUtils;
import app.core.EventScheduler;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;

import alrorio.jewellust_adv.R;

public class EffectRegistry {

    /**
     * Indexed by the slot numbers that forType returns; initEffects fills slots 0 to 17 and forType never
     * returns any other slot.
     */
    private static BaseEffect[] effects = new BaseEffect[32];

    // Effect handlers are shared per tile type; only the type bits (mask 0x1fff0) select one.
    public static BaseEffect forType(int type) {
        // Masking drops the low 4 bits and every bit above 0x1ffff. For example, type 4115 &
        // 0x1fff0 gives 4112, which selects slot 0. Slots are not in key order: 73792 and 73808
        // map to slots 8 and 9, and 8240 maps to slot 10. Callers must handle the null returned by
        // the default branch.
        switch (type & 0x1fff0) {
            case 4112:
                return effects[0];
            case 4128:
                return effects[1];
            case 4144:
                return effects[2];
            case 4160:
                return effects[3];
            case 4176:
                return effects[4];
            case 4192:
                return effects[5];
            case 8208:
                return effects[6];
            case 8224:
                return effects[7];
            case 8240:
                return effects[10];
            case 8288:
                return effects[11];
            case 12304:
                return effects[12];
            case 12320:
                return effects[13];
            case 12336:
                return effects[14];
            case 12352:
                return effects[15];
            case 12368:
                return effects[16];
            case 16896:
                return effects[17];
            case 73792:
                return effects[8];
            case 73808:
                return effects[9];
            default:
                return null;
        }
    }

    /**
     * Must run before forType is used, because the array starts out all null. Calling it again
     * replaces the shared instances. The order of assignment does not matter; only the slot
     * indices must agree with forType.
     */
    public static void initEffects() {
        effects[0] = new RightBeamEffect();
        effects[1] = new LeftBeamEffect();
        effects[2] = new BombEffect();
        effects[3] = new BurstEffect();
        effects[4] = new ConvertEffect();
        effects[5] = new TargetLockEffect();
        effects[6] = new CrossBeamEffect();
        effects[7] = new ColumnBeamEffect();
        effects[10] = new RowBeamEffect();
        effects[8] = new RandomLinkEffect();
        effects[9] = new BreakEffect();
        effects[12] = new TimedStoneEffect();
        effects[13] = new CountdownEffect();
        effects[14] = new HintEffect();
        effects[15] = new DelayedRemoveEffect();
        effects[16] = new BlockEffect();
        effects[17] = new CollectEffect();
    }

    /**
     * Default handler that the concrete effects extend. Overrides of advance, onEnd and cleanup
     * call these versions first or last, so the scene node in dirty and the pendingIcon sprite
     * always get ticked, triggered and released.
     */
    public static class BaseEffect {
        /**
         * Ticks the attached scene node and the pending icon sprite by dt. A null node or an icon
         * of -1 is skipped, so this is harmless on tiles that have neither.
         */
        public void advance(Board.Tile tile, float dt) {
            if (tile.dirty != null) {
                tile.dirty.update(dt);
            }
            if (tile.pendingIcon != -1) {
                SpritePool.update(tile.pendingIcon, dt);
            }
        }

        /**
         * Starts the effect; the default accepts at once. Overrides return false on paths where
         * they cannot run, such as when no scene clone is free.
         */
        public boolean tryStart(Board.Tile tile) {
            return true;
        }

        /**
         * Reason 0 draws the pending icon once more through draw2. Any other reason only forwards
         * the reason to the scene node's trigger.
         */
        public void onEnd(Board.Tile tile, int reason) {
            if (reason == 0 && tile.pendingIcon != -1) {
                SpritePool.draw2(tile.pendingIcon);
            }
            if (tile.dirty != null) {
                tile.dirty.trigger(reason);
            }
        }

        /**
         * A tile that still has projectiles is never finished. When it has a scene node, the
         * result is the inverse of the player's isPlaying. Otherwise it is finished once it has
         * no icon, or once the icon has no handles left on it.
         */
        public boolean isFinished(Board.Tile tile) {
            if (tile.spriteLinks != null) {
                return false;
            }
            if (tile.dirty != null) {
                return !tile.dirty.getPlayer().isPlaying();
            }
            return tile.pendingIcon == -1 || !NodeTable.hasHandles(tile.pendingIcon);
        }

        /**
         * Releases the node back to Assets and destroys the icon, then resets both fields to null
         * and -1. A second call therefore does nothing.
         */
        public void cleanup(Board.Tile tile) {
            if (tile.dirty != null) {
                Assets.release(tile.dirty);
                tile.dirty = null;
            }
            if (tile.pendingIcon != -1) {
                SpritePool.destroy(tile.pendingIcon);
                tile.pendingIcon = -1;
            }
        }

        public boolean onTouch(Board.Tile tile, boolean down) {
            return false;
        }

        public void onRelease(Board.Tile tile) {
        }

        public void onEnter(Board.Tile tile) {
        }

        public boolean update(Board.Tile tile, Board.Tile source) {
            return false;
        }

        /**
         * Spawns a copy of frameId at the start point, turns it toward the centre of targetCell
         * and tweens it there at a constant speed. Callers keep the returned handle and poll
         * NodeTable.hasHandles to learn when the tween has ended and the projectile has arrived.
         */
        protected int spawnProjectile(int frameId, int targetCell, float speed, float startX, float startY, int tweenEase) {
            float targetX = Board.cellX(targetCell);
            float targetY = Board.cellY(targetCell);
            // Flight time is distance divided by speed, so 400 px at 800 gives 0.5 s. The speed
            // must be nonzero.
            float travelTime = MatrixUtil.length2D(startX - targetX, startY - targetY) / speed;
            float angle = MathUtil.atan2(targetX - startX, targetY - startY);
            int handle = SpritePool.duplicate(frameId);
            SpritePool.playAnimation(handle, -1, 0, -1.0f, 0, -1);
            NodeTable.setPos2D(handle, startX, startY);
            NodeTable.setPivotZ(handle, angle);
            NodeTable.tweenPosition(handle, targetX, targetY, 0.0f, travelTime, tweenEase);
            return handle;
        }
    }

    /**
     * Plays the beam art horizontally across the source tile's row and taps all 9 cells of that
     * row.
     */
    public static class RightBeamEffect extends BaseEffect {
        @Override
        public boolean tryStart(final Board.Tile source) {
            SceneNode node = Assets.obtainClone(Assets.sceneGraph.getGroup(238), 238);
            // The node is stored before the null check. A failed clone therefore leaves dirty
            // null, and the base advance, isFinished and cleanup skip it.
            source.dirty = node;
            if (node == null) {
                return false;
            }
            // The pivot sits at column 0 of the source row, with rotation 0.
            node.getState().setPivot(Board.pixelX(0), Board.pixelY(source.row), 0.0f);
            node.getPlayer().play("cgeff_b1", 1, 1, 0.0f);
            node.getState().setPivotZ(0.0f);
            for (int i = 0; i < 9; i++) {
                Board.tapCell(i, source.row);
            }
            SoundManager.instance.playSound(R.raw.cg_bkr1);
            return true;
        }
    }

    /**
     * Uses the same beam art as the row effect, but pivots it at the top of the source column.
     * Rotating it by π/2 turns it vertical, and it taps all 9 cells of that column.
     */
    public static class LeftBeamEffect extends BaseEffect {
        @Override
        public boolean tryStart(final Board.Tile source) {
            SceneNode node = Assets.obtainClone(Assets.sceneGraph.getGroup(238), 238);
            source.dirty = node;
            if (node == null) {
                return false;
            }
            node.getState().setPivot(Board.pixelX(source.col), Board.pixelY(0), 0.0f);
            node.getState().setPivotZ(1.5707964f);
            node.getPlayer().play("cgeff_b1", 1, 1, 0.0f);
            for (int i = 0; i < 9; i++) {
                Board.tapCell(source.col, i);
            }
            SoundManager.instance.playSound(R.raw.cg_bkr2);
            return true;
        }
    }

    /**
     * Taps the 3x3 block centred on the source. At the board edge, coordinates of -1 or 9 go to
     * tapCell unchanged.
     */
    public static class BombEffect extends BaseEffect {
        @Override
        public boolean tryStart(final Board.Tile source) {
            // Like the beam effects, this path returns false when no clone is free.
            SceneNode node = Assets.obtainClone(Assets.sceneGraph.getGroup(184), 184);
            if (node == null) {
                return false;
            }
            node.getState().setScale(1.0f);
            node.getState().setPivot(Board.pixelX(source.col), Board.pixelY(source.row), 0.0f);
            node.getPlayer().play("cgeff_b3", 1, 1, 0.0f);
            // Unlike the beam effects, dirty is assigned only after the clone succeeded.
            source.dirty = node;
            for (int dx = source.col - 1; dx <= source.col + 1; dx++) {
                for (int dy = source.row - 1; dy <= source.row + 1; dy++) {
                    Board.tapCell(dx, dy);
                }
            }
            SoundManager.instance.playSound(R.raw.cg_bkr3);
            return true;
        }
    }

    /**
     * Fires up to 9 projectiles, or 20 when fastMode is set, from the tile to randomly picked
     * cells. Each landing taps its cell. The board stays paused with input off until all
     * projectiles have landed or cleanup runs.
     */
    public static class BurstEffect extends BaseEffect {
        /**
         * Static, so it affects every burst tile at once. It chooses the projectile count, the
         * projectile frame and whether onEnter attaches an overlay.
         */
        public static boolean fastMode = false;

        @Override
        public boolean tryStart(final Board.Tile source) {
            int maxProjectiles = fastMode ? 20 : 9;
            int frameIndex = fastMode ? 1 : 0;
            // Every slot starts at -1, so unused slots read as "no projectile" in onEnd and
            // advance.
            source.spriteLinks = new int[maxProjectiles];
            ArrayUtils.fillInts(source.spriteLinks, -1);
            float centerX = source.getSpriteRef().getPosX();
            float centerY = source.getSpriteRef().getPosY();
            int count = 0;
            int startCell = MathUtil.randomInt(81);
            // Walks cells from a random start and wraps modulo 81, for at most 162 steps, which is
            // two full passes. It stops early once the maximum is reached, so fewer projectiles
            // are fired when too few cells qualify.
            for (int attempts = 0; attempts < 162 && count < maxProjectiles; attempts++) {
                Board.Tile tile = Board.getTile(startCell);
                // An unflagged cell that is empty or not matchable gets the low chance: 9 × 1.2 /
                // 81 ≈ 0.133, or 20 × 1.2 / 81 ≈ 0.296 in fastMode. Any other cell gets 0.5.
                // Either way, only a non-null tile that has a base kind, chains or hammers, is not
                // a spawner and is not yet marked can be hit.
                float chance = (Board.getCellFlags(startCell) == 0 && (tile == null || !tile.isMatchable()))
                        ? (maxProjectiles * 1.2f) / 81.0f
                        : 0.5f;
                if (MathUtil.random() < chance && tile != null && (tile.getBaseKind() != 0 || tile.chainsLeft > 0 || tile.hammersLeft > 0) && tile.bonusCount != 1 && !tile.isSpawner()) {
                    source.spriteLinks[count] = spawnProjectile(Assets.sceneGraph.getSpriteId(23), startCell, 800.0f, centerX, centerY, 0);
                    SpritePool.setFrame(source.spriteLinks[count], frameIndex);
                    // Setting bonusCount to 1 marks the tile, so the second pass cannot aim
                    // another projectile at it.
                    tile.bonusCount = 1;
                    count++;
                }
                startCell = (startCell + 1) % 81;
            }
            source.reviveSprite();
            // Drops the fastMode overlay that onEnter attached.
            if (source.dirty != null) {
                Assets.release(source.dirty);
                source.dirty = null;
            }
            // Stays in effect until finishBurst runs, either from advance once every projectile
            // has landed or from cleanup.
            Board.pauseGame();
            Board.setInputEnabled(false);
            SoundManager.instance.playSound(R.raw.cg_bkr4);
            return true;
        }

        @Override
        public void onEnd(final Board.Tile source, int reason) {
            super.onEnd(source, reason);
            if (reason == 1 && source.spriteLinks != null) {
                for (int i = 0; i < source.spriteLinks.length; i++) {
                    if (source.spriteLinks[i] != -1) {
                        SpritePool.draw2(source.spriteLinks[i]);
                    }
                }
            }
        }

        @Override
        public void onEnter(final Board.Tile source) {
            if (fastMode) {
                SceneNode node = Assets.obtainClone(Assets.sceneGraph.getGroup(160), 160);
                source.dirty = node;
                if (node == null) {
                    return;
                }
                node.getState().setParent(source.getSprite());
                node.getState().setPivot(0.0f, 0.0f, 0.0f);
                node.getPlayer().play("cgeff_b4_bst_ovp", 1, 0, 0.0f);
            }
        }

        /**
         * Clearing spriteLinks stops advance and lets isFinished move past the projectile check.
         * It also restores input and resumes the board.
         */
        private void finishBurst(final Board.Tile source) {
            source.spriteLinks = null;
            Board.setInputEnabled(true);
            Board.resume();
        }

        @Override
        public void cleanup(final Board.Tile source) {
            finishBurst(source);
            super.cleanup(source);
        }

        @Override
        public void advance(final Board.Tile source, float dt) {
            super.advance(source, dt);
            if (source.spriteLinks == null) {
                return;
            }
            source.pulse += dt;
            boolean active = false;
            boolean hit = false;
            for (int i = 0; i < source.spriteLinks.length; i++) {
                int handle = source.spriteLinks[i];
                if (source.spriteLinks[i] != -1) {
                    SpritePool.update(handle, dt);
                    if (!NodeTable.hasHandles(handle)) {
                        Board.tapCell(Board.columnOf(NodeTable.posX[handle]), Board.rowAt(NodeTable.posY[handle]));
                        SpritePool.destroy(handle);
                        source.spriteLinks[i] = -1;
                        hit = true;
                    } else {
                        active = true;
                    }
                }
            }
            if (!active) {
                finishBurst(source);
            }
            // A frame with at least one hit plays the break sound with a 1-in-2 chance, instead of
            // once per projectile.
            if (hit && MathUtil.randomInt(2) == 0) {
                SoundManager.instance.playSound(R.raw.cg_krbreak1);
            }
        }
    }

    /**
     * Taps the source row, the source column and both diagonals through the source. The source
     * cell itself is tapped several times.
     */
    public static class CrossBeamEffect extends BaseEffect {
        @Override
        public boolean tryStart(final Board.Tile source) {
            SceneNode node = Assets.obtainClone(Assets.sceneGraph.getGroup(232), 232);
            if (node == null) {
                return false;
            }
            node.getState().setPivot(Board.pixelX(source.col), Board.pixelY(source.row), 0.0f);
            source.dirty = node;
            node.getPlayer().play("cgeff_sb1", 1, 1, 0.0f);
            // For col 2, row 5, the first diagonal is (i, 3+i), running from (0,3) to (5,8). The
            // second is (i, 7-i), running from (0,7) to (7,0). Points outside 0..8, such as (6,9)
            // and (8,-1), still go to tapCell.
            for (int i = 0; i < 9; i++) {
                Board.tapCell(i, source.row);
                Board.tapCell(source.col, i);
                Board.tapCell(i, (source.row - source.col) + i);
                Board.tapCell(i, (source.row + source.col) - i);
            }
            SoundManager.instance.playSound(R.raw.cg_sb1);
            return true;
        }

        @Override
        public void advance(final Board.Tile source, float dt) {
            super.advance(source, dt);
            if (source.dirty == null) {
                return;
            }
            float dx = Board.pixelX(4) - source.getSpriteRef().getPosX();
            float dy = Board.pixelY(4) - source.getSpriteRef().getPosY();
            float col = Board.columnOf(source.getSpriteRef().getPosX());
            float row = Board.rowAt(source.getSpriteRef().getPosY());
            source.dirty.setOffset(source.dirty.getFlag(201), dx, 0.0f, 0.0f);
            source.dirty.setOffset(source.dirty.getFlag(202), 0.0f, dy, 0.0f);
            // For example, col 2, row 5 gives (2 - 3) × 84 + dx = dx - 84 here, and (2 - 5) × 84 +
            // dx = dx - 252 on the next line.
            source.dirty.setOffset(source.dirty.getFlag(203), ((col - (8 - row)) * 84.0f) + dx, dy, 0.0f);
            source.dirty.setOffset(source.dirty.getFlag(204), ((col - row) * 84.0f) + dx, dy, 0.0f);
        }
    }

    /**
     * Pivots the beam at column 4 of the source row and taps every cell of the rows row-1, row and
     * row+1. Rows outside the board go to tapCell as they are.
     */
    public static class ColumnBeamEffect extends BaseEffect {
        @Override
        public boolean tryStart(final Board.Tile source) {
            SceneNode node = Assets.obtainClone(Assets.sceneGraph.getGroup(188), 188);
            if (node == null) {
                return false;
            }
            node.getState().setPivot(Board.pixelX(4), Board.pixelY(source.row), 0.0f);
            source.dirty = node;
            // Stores the horizontal gap from the node to the source column in pulse. advance
            // reapplies that gap to sub-node 201 every frame.
            float offset = Board.pixelX(source.col) - node.getState().getPosX();
            source.pulse = offset;
            node.getPlayer().play("cgeff_sb2", 1, 1, 0.0f);
            for (int i = 0; i < 9; i++) {
                Board.tapCell(i, source.row - 1);
                Board.tapCell(i, source.row);
                Board.tapCell(i, source.row + 1);
            }
            SoundManager.instance.playSound(R.raw.cg_sb1);
            return true;
        }

        @Override
        public void advance(final Board.Tile source, float dt) {
            super.advance(source, dt);
            if (source.dirty == null) {
                return;
            }
            source.dirty.setOffset(source.dirty.getFlag(201), source.pulse, 0.0f, 0.0f);
        }
    }

    /**
     * Mirrors ColumnBeamEffect on the other axis: it pivots at row 4 of the source column and taps
     * the columns col-1, col and col+1 over all 9 rows.
     */
    public static class RowBeamEffect extends BaseEffect {
        @Override
        public boolean tryStart(final Board.Tile source) {
            SceneNode node = Assets.obtainClone(Assets.sceneGraph.getGroup(188), 188);
            if (node == null) {
                return false;
            }
            node.getState().setPivot(Board.pixelX(source.col), Board.pixelY(4), 0.0f);
            source.dirty = node;
            // Stores the vertical gap from the node to the source row in pulse, for advance to
            // reapply.
            float offset = Board.pixelY(source.row) - node.getState().getPosY();
            source.pulse = offset;
            node.getPlayer().play("cgeff_sb3", 1, 1, 0.0f);
            for (int i = 0; i < 9; i++) {
                Board.tapCell(source.col - 1, i);
                Board.tapCell(source.col + 0, i);
                Board.tapCell(source.col + 1, i);
            }
            SoundManager.instance.playSound(R.raw.cg_sb1);
            return true;
        }

        @Override
        public void advance(final Board.Tile source, float dt) {
            super.advance(source, dt);
            if (source.dirty == null) {
                return;
            }
            source.dirty.setOffset(source.dirty.getFlag(201), 0.0f, source.pulse, 0.0f);
        }
    }

    /**
     * Sends one projectile to a tile whose type has bit 16384 set. On landing it keeps stepping
     * one cell at a time in the board's direction, ticking tiles on the way. The board stays
     * paused until the stepping stops.
     */
    public static class TargetLockEffect extends BaseEffect {
        @Override
        public boolean tryStart(final Board.Tile source) {
            int targetCell = -1;
            int offset = MathUtil.randomInt(81);
            // Does not break, so the result is the last matching cell in wrapped scan order. For
            // example, with offset 70 and matches at 75 and 3, the scan visits 75 first and then
            // 3, so cell 3 wins. With no match the result stays -1.
            for (int i = 0; i < 81; i++) {
                int cell = (offset + i) % 81;
                Board.Tile tile = Board.getTile(cell);
                if (tile == null || (tile.type & 16384) == 0) {
                    cell = targetCell;
                }
                targetCell = cell;
            }
            // With no target, nothing is spawned and the board is neither paused nor locked.
            // pendingIcon stays -1, so advance returns at once.
            if (targetCell != -1) {
                source.pendingIcon = spawnProjectile(Assets.sceneGraph.getSpriteId(7), targetCell, 1200.0f, source.getSpriteRef().getPosX(), source.getSpriteRef().getPosY(), 1);
                // The value 10 marks the first flight. advance replaces it with the number of
                // further hits.
                source.stackCount = 10;
                Board.pauseGame();
                Board.setInputEnabled(false);
                SoundManager.instance.playSoundOnce(R.raw.cg_bkr6);
            }
            return true;
        }

        @Override
        public void advance(final Board.Tile source, float dt) {
            super.advance(source, dt);
            if (source.pendingIcon == -1) {
                return;
            }
            if (source.stackCount == 10) {
                if (!NodeTable.hasHandles(source.pendingIcon)) {
                    float inputX = NodeTable.posX[source.pendingIcon];
                    float inputY = NodeTable.posY[source.pendingIcon];
                    NodeTable.tweenScale(source.pendingIcon, 1.4f, 1.4f, 1.0f, 0.2f, 7);
                    // Each step moves 84 px times the board's direction on each axis and lasts 0.2
                    // s.
                    NodeTable.tweenPosition(source.pendingIcon, inputX + (Board.directionX() * 84.0f), inputY + (Board.directionY() * 84.0f), 1.0f, 0.2f, 2);
                    source.stackCount = 3;
                    int cellIndex = Board.cellAt(inputX, inputY);
                    if (Board.getTile(cellIndex) != null) {
                        Board.tickCell(cellIndex, true, false);
                        return;
                    }
                    return;
                }
                return;
            }
            if (NodeTable.hasHandles(source.pendingIcon)) {
                return;
            }
            float inputX2 = NodeTable.posX[source.pendingIcon];
            float inputY2 = NodeTable.posY[source.pendingIcon];
            boolean stopped = false;
            int cellIndex2 = Board.cellAt(inputX2, inputY2);
            if (cellIndex2 != -1) {
                if (Board.getTile(cellIndex2) != null) {
                    Board.tickCell(cellIndex2, true, false);
                    // A hit is counted only on a cell that holds a tile, so empty cells along the
                    // path do not use up hits.
                    source.stackCount--;
                }
                if (source.stackCount > 0) {
                    NodeTable.tweenScale(source.pendingIcon, 1.2f, 1.2f, 1.0f, 0.2f, 7);
                    NodeTable.tweenPosition(source.pendingIcon, inputX2 + (Board.directionX() * 84.0f), inputY2 + (Board.directionY() * 84.0f), 1.0f, 0.2f, 2);
                } else {
                    stopped = true;
                }
            } else {
                // Leaving the board (cellIndex -1) also ends the effect, and the icon is made
                // inactive.
                stopped = true;
                SpritePool.active[source.pendingIcon] = false;
            }
            if (stopped) {
                Board.resume();
                Board.setInputEnabled(true);
            }
        }
    }

    /**
     * Places a jewel colour on the source cell, then resumes and re-evaluates the board after 0.4
     * s. It returns false even when a jewel was placed.
     */
    public static class ConvertEffect extends BaseEffect {
        @Override
        public boolean tryStart(final Board.Tile source) {
            int bestColor;
            JewelSolver.buildPatternTable();
            int bestScore = 1000;
            int bestColor2 = -1;
            int color = 1;
            // Tries colours 1 to 12 that the solver allows. A score of -1 rejects a colour, and a
            // score of 1000 or more can never win. The lowest score is kept, ties go to the
            // earlier colour, and a score of 0 ends the search at once.
            while (true) {
                if (color > 12) {
                    bestColor = bestColor2;
                    break;
                }
                if (JewelSolver.isAllowed(color)) {
                    int score = JewelSolver.placeTile(source.col, source.row, color);
                    if (score != -1 && score < bestScore) {
                        if (score == 0) {
                            bestColor = color;
                            break;
                        }
                        bestColor2 = color;
                        bestScore = score;
                    }
                }
                color++;
            }
            // Fallback: takes the base kind of the first allowed neighbour among directions 0 to
            // 3. The search stops at that neighbour if its cell type is nonzero. Otherwise a later
            // neighbour whose cell type is exactly 256 replaces it, and the search stops there.
            if (bestColor == -1) {
                int index = source.getIndex();
                for (int i = 0; i < 4; i++) {
                    Board.Tile neighbor = Board.neighborAt(index, i);
                    if (neighbor != null && neighbor.getBaseKind() != 0 && JewelSolver.isAllowed(neighbor.type)) {
                        int flags = Board.getCellType(neighbor.getIndex());
                        if (bestColor == -1 || flags == 256) {
                            bestColor = neighbor.getBaseKind();
                            if (flags != 0) {
                                break;
                            }
                        }
                    }
                }
                // If no neighbour qualifies, uses the solver's queued piece.
                if (bestColor == -1) {
                    bestColor = JewelSolver.pickQueuedPiece();
                }
            }
            if (bestColor != -1) {
                Board.Tile tile = Board.placeTile(JewelSolver.normalizeTile(bestColor), source.getIndex(), 1);
                int slot = ParticleSystem.instance.acquireSlot(4);
                ParticleSystem.instance.setPosition(slot, tile.getSpriteRef().getPosX(), tile.getSpriteRef().getPosY(), 0.0f);
                ParticleSystem.instance.activateSlot(slot, 0.0f);
                SoundManager.instance.playSoundOnce(R.raw.cg_bkr5);
                Board.pauseGame();
                // Paused until the scheduled runnable resumes the board and evaluates it 0.4 s
                // later.
                AppState.stage.schedule(this, new Runnable() {
                    @Override
                    public void run() {
                        Board.resume();
                        Board.evaluateBoard();
                    }
                }, 0.4f);
            }
            return false;
        }
    }

    /**
     * A stone that counts down by one on each board update while it is free. It shows frame
     * stackCount - 1 and removes itself when the count reaches 0.
     */
    public static class TimedStoneEffect extends BaseEffect {
        private final void setCountdown(Board.Tile tile, int value) {
            tile.stackCount = value;
            SpritePool.setFrame(tile.getSprite(), tile.stackCount - 1);
        }

        /**
         * A down touch resets the count to 5. Any other touch reapplies the current count, which
         * only refreshes the frame.
         */
        @Override
        public boolean onTouch(Board.Tile tile, boolean down) {
            setCountdown(tile, down ? 5 : tile.stackCount);
            return true;
        }

        @Override
        public void onEnter(Board.Tile tile) {
            tile.movable = false;
            if ((tile.type & 15) != 0) {
                setCountdown(tile, SpritePool.getFrameCount(tile.getSprite()));
            } else {
                setCountdown(tile, 3);
            }
            tile.type &= 131056;
        }

        @Override
        public boolean update(Board.Tile tile, Board.Tile source) {
            if (tile.chainsLeft > 0 || tile.hammersLeft > 0) {
                return true;
            }
            tile.stackCount--;
            if (tile.stackCount <= 0) {
                tile.reviveSprite();
                PuzzleScene.instance.applyPurchase(tile);
                Board.removeTile(tile);
                tile.type = 1;
            } else {
                SpritePool.setFrame(tile.getSprite(), tile.stackCount - 1);
            }
            // Particle style 10 is used while the bonus is shown, otherwise style 3.
            int slot = ParticleSystem.instance.acquireSlot(PuzzleScene.instance.isBonusShown() ? 10 : 3);
            if (slot != -1) {
                ParticleSystem.instance.setPosition(slot, tile.getSpriteRef().getPosX(), tile.getSpriteRef().getPosY(), 0.0f);
                ParticleSystem.instance.activateSlot(slot, 0.0f);
            }
            SoundManager.instance.playSound(R.raw.cg_stone);
            return true;
        }

        @Override
        public boolean tryStart(final Board.Tile tile) {
            tile.unlink();
            return true;
        }
    }

    /**
     * A countdown tile whose frame equals stackCount itself, not stackCount - 1. When it reaches 0
     * it flies off and is removed.
     */
    public static class CountdownEffect extends BaseEffect {
        @Override
        public boolean onTouch(Board.Tile tile, boolean down) {
            if (down) {
                int frame = Assets.sceneGraph.getSpriteId(98);
                tile.setBaseSprite(SpritePool.duplicate(frame), SpritePool.duplicate(frame));
                tile.stackCount = 12;
                SpritePool.setFrame(tile.getSprite(), tile.stackCount);
            }
            return true;
        }

        @Override
        public void onEnter(Board.Tile tile) {
            tile.movable = false;
            int handle = tile.getSprite();
            tile.stackCount = 8;
            SpritePool.setFrame(handle, tile.stackCount);
        }

        @Override
        public boolean update(Board.Tile tile, Board.Tile source) {
            if (tile.chainsLeft > 0 || tile.hammersLeft > 0) {
                return true;
            }
            tile.stackCount--;
            int handle = tile.getSprite();
            SpritePool.setFrame(handle, tile.stackCount);
            SpritePool.setColor(handle, 1.0f, 1.0f, 1.0f, 1.0f);
            NodeTable.setUniformScale(handle, 1.0f);
            SpritePool.setRotatedRect(handle, 1.5f, 1.5f, 1.5f, 1.0f, 0.5f, 7);
            NodeTable.tweenScale(handle, 1.2f, 1.2f, 1.0f, 0.5f, 4);
            if (tile.stackCount <= 0) {
                // Flies to the mission slot that findSlot(7, 0) reports, or straight down to the
                // design height when there is none.
                int targetIndex = LevelData.state.findSlot(7, 0);
                if (targetIndex != -1) {
                    NodeTable.NodeHandle targetHandle = GameScreen.missionController.getSpriteAt(targetIndex);
                    tile.animateTo(targetHandle.getPivotX(), targetHandle.getPivotY(), 3, -800.0f);
                } else {
                    tile.animateTo(tile.getSpriteRef().getPosX(), GameScreen.designHeight, 3, -800.0f);
                }
                Board.removeTile(tile);
            }
            return true;
        }

        @Override
        public boolean tryStart(final Board.Tile tile) {
            tile.unlink();
            return true;
        }
    }

    /**
     * A movable, non-collectable tile that advances one frame per free update and is removed on
     * the sixth. Each update also gives it a short decaying wobble.
     */
    public static class DelayedRemoveEffect extends BaseEffect {
        @Override
        public void onEnter(Board.Tile tile) {
            tile.movable = true;
            tile.collectable = false;
            int handle = tile.getSprite();
            tile.stackCount = 6;
            SpritePool.setFrame(handle, 0);
        }

        @Override
        public boolean update(Board.Tile tile, Board.Tile source) {
            if (tile.chainsLeft > 0 || tile.hammersLeft > 0) {
                return true;
            }
            tile.stackCount--;
            if (tile.stackCount <= 0) {
                tile.reviveSprite();
                PuzzleScene.instance.applyPurchase(tile);
                Board.removeTile(tile);
                tile.type = 1;
            } else {
                // Frame is 6 - stackCount: the first update shows frame 1, the fifth shows frame
                // 5, and the sixth removes the tile.
                SpritePool.setFrame(tile.getSprite(), 6 - tile.stackCount);
            }
            int slot = ParticleSystem.instance.acquireSlot(10);
            if (slot != -1) {
                ParticleSystem.instance.setPosition(slot, tile.getSpriteRef().getPosX(), tile.getSpriteRef().getPosY(), 0.0f);
                ParticleSystem.instance.activateSlot(slot, 0.0f);
                // Unlike TimedStoneEffect, the sound plays only when a particle slot was acquired.
                SoundManager.instance.playSound(R.raw.cg_stone);
            }
            // Restarts the wobble, which advance decays.
            tile.pulse = 1.0f;
            return true;
        }

        @Override
        public void advance(final Board.Tile tile, float dt) {
            super.advance(tile, dt);
            tile.pulse -= 3.0f * dt;
            if (tile.pulse < 0.0f) {
                tile.pulse = 0.0f;
            }
            float pulse = tile.pulse;
            NodeTable.setPivotZ(tile.getSprite(), (0.25f * pulse) * MathUtil.sin(10.0f * pulse));
        }

        @Override
        public boolean tryStart(final Board.Tile tile) {
            tile.unlink();
            return true;
        }
    }

    /**
     * Can never be started. On entry it animates from a random frame between 0 and 5. Releasing
     * the tile removes it and resets its type to 1.
     */
    public static class BlockEffect extends BaseEffect {
        @Override
        public boolean tryStart(final Board.Tile tile) {
            return false;
        }

        @Override
        public void advance(final Board.Tile tile, float dt) {
            super.advance(tile, dt);
        }

        @Override
        public void onEnter(Board.Tile tile) {
            tile.movable = true;
            tile.collectable = false;
            int handle = tile.getSprite();
            SpritePool.playAnimation(handle, -1, 0, 15.0f, 0, -1);
            SpritePool.setFrame(handle, MathUtil.randomInt(6));
        }

        @Override
        public void onRelease(Board.Tile tile) {
            PuzzleScene.instance.applyPurchase(tile);
            Board.removeTile(tile);
            tile.type = 1;
            tile.release();
        }
    }

    /**
     * Pops the icon and sends a projectile to every board tile of the same base kind. Each landing
     * taps a plus-shaped set of 5 cells. The board stays paused until all projectiles have landed.
     */
    public static class BreakEffect extends BaseEffect {
        /**
         * Clearing spriteLinks stops advance and releases the pause and the input lock.
         */
        private void finishBreak(final Board.Tile tile) {
            tile.spriteLinks = null;
            Board.setInputEnabled(true);
            Board.resume();
        }

        @Override
        public boolean tryStart(final Board.Tile tile) {
            int handle = tile.pendingIcon;
            NodeTable.setParent(handle, tile.getSprite());
            NodeTable.tweenScale(handle, 2.5f, 2.5f, 1.0f, 0.3f, 3);
            SpritePool.setRotatedRect(handle, 0.0f, 1.0f, 1.0f, 0.0f, 0.3f, 0);
            int kind = tile.getBaseKind();
            if (kind == 0) {
                return true;
            }
            // Holds 64 slots, one per matching tile found in the scan. Unused slots stay -1.
            tile.spriteLinks = new int[64];
            ArrayUtils.fillInts(tile.spriteLinks, -1);
            float startX = tile.getSpriteRef().getPosX();
            float startY = tile.getSpriteRef().getPosY();
            int count = 0;
            for (int i = 0; i < 81; i++) {
                Board.Tile other = Board.getTile(i);
                if (other != null && other.getBaseKind() == kind) {
                    other.playIdle(true);
                    tile.spriteLinks[count] = spawnProjectile(Assets.sceneGraph.getSpriteId(3), i, 800.0f, startX, startY, 0);
                    count++;
                }
            }
            tile.pulse = 0.0f;
            tile.reviveSprite();
            Board.pauseGame();
            Board.setInputEnabled(false);
            SoundManager.instance.playSoundOnce(R.raw.cg_sb5);
            return true;
        }

        @Override
        public void onEnd(final Board.Tile tile, int reason) {
            super.onEnd(tile, reason);
            if (reason == 1 && tile.spriteLinks != null) {
                for (int i = 0; i < tile.spriteLinks.length; i++) {
                    if (tile.spriteLinks[i] != -1) {
                        SpritePool.draw2(tile.spriteLinks[i]);
                    }
                }
            }
        }

        @Override
        public void onEnter(final Board.Tile tile) {
            int handle = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(27));
            tile.pendingIcon = handle;
            NodeTable.setParent(tile.pendingIcon, tile.getSprite());
            NodeTable.setPos2D(tile.pendingIcon, 0.0f, 0.0f);
            SpritePool.playAnimation(tile.pendingIcon, -1, 0, -1.0f, 0, -1);
        }

        @Override
        public void cleanup(final Board.Tile tile) {
            if (tile.spriteLinks == null) {
                super.cleanup(tile);
                return;
            }
            // Fast-forward the remaining projectiles so their cells still get hit.
            for (int i = 0; tile.spriteLinks != null && i < 100; i++) {
                advance(tile, 0.04f);
            }
            if (tile.spriteLinks != null) {
                finishBreak(tile);
            }
            super.cleanup(tile);
        }

        @Override
        public void advance(final Board.Tile tile, float dt) {
            super.advance(tile, dt);
            if (tile.spriteLinks == null) {
                return;
            }
            tile.pulse += dt;
            boolean active = false;
            for (int i = 0; i < tile.spriteLinks.length; i++) {
                int handle = tile.spriteLinks[i];
                if (tile.spriteLinks[i] != -1) {
                    SpritePool.update(handle, dt);
                    float wobble = MathUtil.cos((tile.pulse + i) * 20.0f) * 0.2f;
                    NodeTable.setScaleXY(handle, wobble + 1.8f, 1.8f - wobble);
                    if (!NodeTable.hasHandles(handle)) {
                        int col = Board.columnOf(NodeTable.posX[handle]);
                        int row = Board.rowAt(NodeTable.posY[handle]);
                        // Taps the landing cell and its four orthogonal neighbours; off-board
                        // coordinates go to tapCell unchanged.
                        Board.tapCell(col, row);
                        Board.tapCell(col - 1, row);
                        Board.tapCell(col, row - 1);
                        Board.tapCell(col + 1, row);
                        Board.tapCell(col, row + 1);
                        SpritePool.destroy(handle);
                        tile.spriteLinks[i] = -1;
                        SoundManager.instance.playSound(R.raw.cg_krbreak1);
                    } else {
                        active = true;
                    }
                }
            }
            if (!active) {
                finishBreak(tile);
            }
        }
    }

    /**
     * A tile that grows a hint icon over 6 free turns, then flies it to a random cell. There it
     * places a bonus jewel of the type kept in bonusCount and starts a new icon.
     */
    public static class HintEffect extends BaseEffect {
        /**
         * These are forType keys, matching slots 6, 7 and 10 (cross, column-band and row-band
         * beams). hintSprites gives the icon sprite for each entry at the same index.
         */
        private static final int[] hintTiles = {8208, 8224, 8240};
        private static final int[] hintSprites = {90, 24, 25};

        /**
         * Uses the solver's pick when it is one of the hint types; otherwise it picks one at
         * random. The new icon starts invisible at 0.2 scale, and update grows and fades it in.
         */
        private void placeHint(final Board.Tile tile) {
            int best = -1;
            int kind = JewelSolver.pickTile(2, 0);
            int i = 0;
            while (true) {
                if (i >= hintTiles.length) {
                    break;
                } else if (hintTiles[i] == kind) {
                    best = i;
                    break;
                } else {
                    i++;
                }
            }
            if (best == -1) {
                best = MathUtil.randomInt(hintTiles.length);
            }
            tile.bonusCount = hintTiles[best];
            int iconHandle = hintSprites[best];
            tile.pendingIcon = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(iconHandle));
            NodeTable.setUniformScale(tile.pendingIcon, 0.2f);
            SpritePool.setColor(tile.pendingIcon, 1.0f, 1.0f, 1.0f, 0.0f);
            SpritePool.playAnimation(tile.pendingIcon, -1, 0, -1.0f, 0, -1);
        }

        // Picks a random free cell (empty or holding a plain jewel) for the hint jewel.
        private void chooseTile(final Board.Tile tile) {
            // The first qualifying cell after a random start wins. If none qualifies, nothing
            // happens, and since the count is already 0, six more turns must pass before the next
            // try.
            int chosenCell = -1;
            int startCell = MathUtil.randomInt(81);
            for (int i = 0; i < 81; i++) {
                int cell = (startCell + i) % 81;
                if (Board.isPlayable(cell) && !Board.isLockedCell(cell)) {
                    Board.Tile candidate = Board.getTile(cell);
                    if (candidate == null || !candidate.isMatchable() && !candidate.isSpawner() && candidate.getBaseKind() != 0 && candidate.chainsLeft == 0 && candidate.hammersLeft == 0) {
                        chosenCell = cell;
                        break;
                    }
                }
            }
            if (chosenCell == -1) {
                return;
            }
            NodeTable.tweenPosition(tile.pendingIcon, Board.cellX(chosenCell), Board.cellY(chosenCell), 0.0f, 0.4f, 2);
            NodeTable.tweenPivotZ(tile.pendingIcon, 6.2831855f, 0.4f, 2);
            Board.pauseGame();
            final int target = chosenCell;
            // Runs after the 0.4 s flight. It destroys the icon, ticks the target cell, places and
            // shows the bonus tile, makes the next icon and resumes the board.
            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    SpritePool.destroy(tile.pendingIcon);
                    Board.tickCell(target, true, true);
                    Board.showBonus(Board.placeTile(tile.bonusCount, target, 0), true);
                    HintEffect.this.placeHint(tile);
                    Board.resume();
                }
            }, 0.4f);
        }

        @Override
        public void onEnter(final Board.Tile tile) {
            tile.movable = false;
            tile.stackCount = 0;
            placeHint(tile);
            SpritePool.playAnimation(tile.getSprite(), -1, 0, -1.0f, 0, -1);
        }

        @Override
        public boolean update(final Board.Tile tile, Board.Tile source) {
            if (PuzzleScene.instance.getTurnState() != 0) {
                return true;
            }
            tile.stackCount++;
            if (tile.stackCount >= 6) {
                tile.stackCount = 0;
                chooseTile(tile);
            } else {
                NodeTable.setPos2D(tile.pendingIcon, tile.getSpriteRef().getPosX(), tile.getSpriteRef().getPosY());
                float scale = 0.35f + (0.65f * (tile.stackCount / 6.0f));
                NodeTable.tweenScale(tile.pendingIcon, scale, scale, 1.0f, 0.3f, 5);
                SpritePool.setRotatedRect(tile.pendingIcon, 1.0f, 1.0f, 1.0f, scale, 0.3f, 0);
            }
            return true;
        }
    }

    /**
     * Pops the tile's icon and fills the combo. With chainEnabled it also links the tile to up to
     * 8 tiles of other kinds, and refills any of those cells that end up empty with its own kind.
     */
    public static class RandomLinkEffect extends BaseEffect {
        /**
         * Static, so one switch governs linking in tryStart and the overlay in onEnter for every
         * such tile.
         */
        public static boolean chainEnabled = false;

        /**
         * Walks cells in wrapped order from a random start, for at most 162 steps, which is two
         * passes. Only tiles with a nonzero base kind other than the source's, no chains or
         * hammers, and not spawners can be linked, each with a fixed chance.
         */
        private void linkTiles(final Board.Tile tile) {
            int linked = 0;
            int cell = MathUtil.randomInt(81);
            int attempts = 0;
            while (attempts < 162 && linked < 8) {
                Board.Tile other = Board.getTile(cell);
                float chance = MathUtil.random();
                if (chance < 0.118518524f && other != null && other.getBaseKind() != 0 && other.getBaseKind() != tile.getBaseKind() && other.chainsLeft == 0 && other.hammersLeft == 0 && !other.isSpawner()) {
                    float dx = Board.cellX(cell) - tile.getSpriteRef().getPosX();
                    float dy = Board.cellY(cell) - tile.getSpriteRef().getPosY();
                    float length = MatrixUtil.length2D(dx, dy);
                    // The link sprite is stretched to the distance and turned toward the cell. It
                    // then shrinks and fades over 0.8 s before being handed to the scheduler.
                    int link = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(62));
                    SpritePool.width[link] = length;
                    NodeTable.setPivotZ(link, MathUtil.atan2(dx, dy));
                    NodeTable.setPos2D(link, tile.getSpriteRef().getPosX(), tile.getSpriteRef().getPosY());
                    NodeTable.setScaleXYZ(link, 1.0f, 1.0f, 1.0f);
                    SpritePool.alpha[link] = 1.0f;
                    NodeTable.tweenScale(link, 0.4f, 2.0f, 1.0f, 0.8f, 1);
                    SpritePool.setRotatedRect(link, 1.0f, 1.0f, 1.0f, 0.0f, 0.8f, 0);
                    Board.tickCell(cell, false, false);
                    // Only a cell left empty after the tick is refilled with the source's kind.
                    // The particle delay grows with the cell index, at 0.002 per cell.
                    if (Board.getTile(cell) == null) {
                        Board.placeTile(tile.getBaseKind(), cell, 0);
                        ParticleSystem.instance.spawn(4, cell * 0.002f, Board.cellX(cell), Board.cellY(cell), 0.0f, -1);
                    }
                    EventScheduler.scheduleEffectIfFree(link, 0.0f, 0);
                    linked++;
                }
                attempts++;
                cell = (cell + 1) % 81;
            }
            // Drops the overlay that onEnter attached when chainEnabled.
            if (tile.dirty != null) {
                Assets.release(tile.dirty);
                tile.dirty = null;
            }
        }

        @Override
        public boolean tryStart(final Board.Tile tile) {
            int handle = tile.pendingIcon;
            NodeTable.setParent(handle, tile.getSprite());
            NodeTable.tweenScale(handle, 2.5f, 2.5f, 1.0f, 0.3f, 3);
            SpritePool.setRotatedRect(handle, 0.0f, 1.0f, 1.0f, 0.0f, 0.3f, 0);
            Board.fillCombo();
            SoundManager.instance.playSoundOnce(R.raw.cg_sb4);
            if (chainEnabled) {
                linkTiles(tile);
            }
            tile.reviveSprite();
            return true;
        }

        @Override
        public void onEnter(final Board.Tile tile) {
            int handle = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(26));
            tile.pendingIcon = handle;
            NodeTable.setParent(tile.pendingIcon, tile.getSprite());
            NodeTable.setPos2D(tile.pendingIcon, 0.0f, 0.0f);
            SpritePool.playAnimation(tile.pendingIcon, -1, 0, -1.0f, 0, -1);
            if (chainEnabled) {
                tile.dirty = Assets.obtainClone(Assets.sceneGraph.getGroup(172), 172);
                if (tile.dirty == null) {
                    return;
                }
                tile.dirty.getState().setParent(tile.getSprite());
                tile.dirty.getState().setPivot(0.0f, 0.0f, 0.0f);
                tile.dirty.getPlayer().play("grp_bs4_boosted_ovp", 1, 0, 0.0f);
            }
        }
    }

    /**
     * A collector tile that counts matched jewels of its reward kind. It shows its progress on
     * sprite D, and once the count reaches threshold it becomes movable and collectable.
     */
    public static class CollectEffect extends BaseEffect {
        /**
         * Static and shared by all collectors. Each onEnter overwrites it with that tile's
         * D-sprite frame count.
         */
        public static int threshold = 8;
        private boolean active = false;

        /**
         * The trail sprite is offset by 30% of the vector from the collector to the matched tile.
         * It starts at the matched tile and tweens back to the collector over 0.35 s, while
         * scaling and making a full turn.
         */
        private void drawCollectTrail(final Board.Tile source, final Board.Tile target) {
            int sourceSprite = source.getSprite();
            int helper = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(228));
            int effectId = helper;
            float dx = (Board.pixelX(target.col) - NodeTable.getPivotX(sourceSprite)) * 0.3f;
            float dy = (Board.pixelY(target.row) - NodeTable.getPivotY(sourceSprite)) * 0.3f;
            SpritePool.originX[helper] = SpritePool.originX[helper] + dx;
            SpritePool.originY[effectId] = SpritePool.originY[effectId] + dy;
            NodeTable.tweenScale(effectId, 1.6f, 1.6f, 1.0f, 0.35f, 4);
            NodeTable.tweenPivotZ(effectId, 6.2831855f, 0.35f, 0);
            int color = AdventureMissions.crystalColors[source.getRewardId()];
            // Masking with 0x8fffffff caps the alpha byte; for example, 0xff112233 becomes
            // 0x8f112233. The colour then tweens to the full value.
            SpritePool.setArgb(effectId, 0x8fffffff & color);
            SpritePool.setColorAlpha(effectId, color, 0.35f, 4);
            NodeTable.setPos2D(effectId, Board.pixelX(target.col) + dx, dy + Board.pixelY(target.row));
            NodeTable.tweenPosition(effectId, NodeTable.getPivotX(sourceSprite) + dx, NodeTable.getPivotY(sourceSprite) + dy, 1.0f, 0.35f, 0);
            EventScheduler.scheduleEffectIfFree(effectId, 0.0f, 0);
        }

        @Override
        public void onEnter(final Board.Tile tile) {
            tile.movable = false;
            tile.collectable = false;
            tile.stackCount = 0;
            int frame = tile.type & 255;
            SpritePool.setFrame(tile.getSprite(), frame);
            tile.spriteVariant = JewelSolver.sequenceCounter - 1;
            threshold = SpritePool.getFrameCount(tile.getSpriteD());
            SpritePool.active[tile.getSpriteD()] = false;
            SpritePool.setArgb(tile.getSpriteD(), AdventureMissions.goldColors[frame]);
            SpritePool.setFrame(GameScreen.missionController.getParticle(JewelSolver.sequenceCounter - 1), frame);
        }

        @Override
        public boolean update(final Board.Tile tile, final Board.Tile source) {
            if (tile.chainsLeft > 0 || tile.hammersLeft > 0) {
                return true;
            }
            if (tile.movable) {
                return true;
            }
            if (source.getBaseKind() != tile.getRewardId() + 1) {
                return false;
            }
            int handle = tile.getSpriteD();
            tile.stackCount++;
            int sourceSprite = tile.getSprite();
            SpritePool.active[handle] = true;
            SpritePool.setFrame(handle, tile.stackCount - 1);
            SpritePool.setColor(sourceSprite, 1.0f, 1.0f, 1.0f, 1.0f);
            SpritePool.setRotatedRect(sourceSprite, 1.2f, 1.2f, 1.2f, 1.0f, 0.6f, 7);
            NodeTable.setUniformScale(sourceSprite, 1.0f);
            drawCollectTrail(tile, source);
            // At the threshold, sprite C switches to frame 1, the tile spins back from 2π to 0 and
            // particles fire. The progress sprite D is hidden again.
            if (tile.stackCount == threshold) {
                SpritePool.setFrame(tile.getSpriteC(), 1);
                tile.movable = true;
                tile.collectable = true;
                NodeTable.setPivotZ(sourceSprite, 6.2831855f);
                NodeTable.tweenPivotZ(sourceSprite, 0.0f, 0.6f, 1);
                NodeTable.tweenScale(sourceSprite, 1.4f, 1.4f, 1.0f, 0.6f, 4);
                final int slot = ParticleSystem.instance.acquireSlot(4);
                ParticleSystem.instance.setPosition(slot, NodeTable.getPivotX(sourceSprite), NodeTable.getPivotY(sourceSprite), 1.0f);
                ParticleSystem.instance.activateSlot(slot, 0.3f);
                SoundManager.instance.playSoundOnce(R.raw.cg_krbreak1);
                SpritePool.active[handle] = false;
            } else {
                NodeTable.tweenScale(sourceSprite, 1.2f, 1.2f, 1.0f, 0.6f, 7);
                final int slot2 = ParticleSystem.instance.acquireSlot(10);
                ParticleSystem.instance.setPosition(slot2, NodeTable.getPivotX(sourceSprite), NodeTable.getPivotY(sourceSprite), 1.0f);
                ParticleSystem.instance.activateSlot(slot2, 0.25f);
                SoundManager.instance.playSoundOnce(R.raw.cg_mos_collect);
            }
            return true;
        }
    }
}
