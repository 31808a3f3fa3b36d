/*
 * Builds and drives a static row of up to three inventory items that the player arms to act on the
 * 9x9 puzzle board. loadSlots creates one controller per item id and positions it, and the static
 * helpers then forward per-frame updates, count refreshes and stops to every non-null entry. Each
 * Item reads its charge count from AppState.audio under its counterId, and spendCharge decrements
 * that value and records statistics. Arming an item pauses the board and draws a MaskLayer
 * highlight, and disarming resumes the board. ThrowItem launches a projectile by drag, SwapItem
 * swaps two tiles by two taps, and ClearItem clears every tile of a tapped kind over about one
 * second.
 */
package game.jewellustjrn;

import adventure.AppState;
import adventure.Assets;
import app.core.SoundManager;
import app.billing.ProfileStore;
import app.billing.Statistics;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.Session;
import app.core.SpritePool;
import app.sync.InputQueue;

import java.util.Locale;

import alrorio.jewellust_adv.R;

/**
 * Inventory row holding up to three item slots.
 */
public class ItemSlots {

    /** Minimum level required for each slot index. */
    public static final int[] unlockLevels = {0, 6, 10, 27};

    /**
     * Shared by every static helper; entries may be null, and each loop skips nulls rather than
     * relying on a count of filled slots.
     */
    private static Item[] slots = new Item[3];

    /** Calls {@link Item#stop()} on all non-null slots. */
    public static void stopAll() {
        // Only EmptyItem's stop does real work among the shown subclasses, freeing its duplicated
        // sprite.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                slots[i].stop();
            }
        }
    }

    /**
     * Creates item controllers for slot indices and positions them in the row.
     *
     * @param itemIds per-slot id (0 empty, 1 throw, 2 swap, 3 clear)
     */
    public static void loadSlots(int[] itemIds) {
        // slotIndex walks itemIds while activeCount is the next write position, so itemIds must
        // hold at least three entries.
        int slotIndex = 0;
        int activeCount = 0;
        while (slotIndex < slots.length) {
            // Cleared first so an unrecognised id leaves the entry null and activeCount stays put;
            // with ids {5,1,2} the ThrowItem lands in slot 0 and the SwapItem in slot 1.
            slots[activeCount] = null;
            switch (itemIds[slotIndex]) {
                case 0:
                    slots[activeCount] = new EmptyItem();
                    break;
                case 1:
                    slots[activeCount] = new ThrowItem();
                    break;
                case 2:
                    slots[activeCount] = new SwapItem();
                    break;
                case 3:
                    slots[activeCount] = new ClearItem();
                    break;
            }
            if (slots[activeCount] != null) {
                // Uses the compacted index, so an item's screen position follows its place after
                // skipped ids, not its place in itemIds.
                slots[activeCount].getTransform().setPivot(slotX(activeCount), slotY(activeCount), 0.0f);
                activeCount++;
            }
            slotIndex++;
        }
    }

    /** Updates all active slot items for this frame. */
    public static void updateAll(float elapsedSeconds) {
        // Called once per frame; each item advances its own view or sprite animation.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                slots[i].update(elapsedSeconds);
            }
        }
    }

    /** Refreshes the count label for every slot that exists. */
    public static void refreshAll() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                slots[i].refreshCount();
            }
        }
    }

    /** Horizontal screen position for an item slot. */
    public static int slotX(int index) {
        // Slots are 102 pixels apart from x=58, so index 2 gives 58 + 204 = 262.
        return 58 + index * 102;
    }

    /** Vertical screen position of the inventory row. */
    public static int slotY(int index) {
        // The index is ignored, so every slot shares one row; with GameScreen.offsetY = 40 the row
        // sits at -20 + 52 = 32.
        return -GameScreen.offsetY / 2 + 52;
    }

    /**
     * Whether the slot index is unlocked at the current level.
     * Indices above 3 are never unlocked.
     */
    public static boolean isUnlocked(int slot) {
        // The short-circuit keeps indices above 3 away from the four-entry table, but a negative
        // index still throws; at level 8, slot 1 (needs 6) is unlocked and slot 2 (needs 10) is
        // not.
        return slot <= 3 && LevelData.state.currentLevel >= unlockLevels[slot];
    }

    /**
     * Index of the first active item, or {@code -1}.
     */
    public static int findReady() {
        // Scans in slot order and returns the first armed one, so when several are armed the
        // lowest index wins.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].isActive()) {
                return i;
            }
        }
        return -1;
    }

    /** Retrieves the {@link Item} at slot index, or {@code null}. */
    public static Item getSlot(int index) {
        // No bounds check, so an index outside 0..2 throws ArrayIndexOutOfBoundsException.
        return slots[index];
    }

    /**
     * Single inventory entry that positions the UI and fires board effects.
     */
    public static class Item {
        /**
         * Scene group for the control, bound by init; left null by EmptyItem, which overrides the
         * methods that would use it from its own paths.
         */
        protected SceneNode view = null;
        private Session countLabel = null;
        /**
         * Key into AppState.audio for this item's charge count; stays -1 when init is never
         * called.
         */
        private int counterId = -1;
        protected NodeTable.NodeHandle transform = null;
        protected boolean paused = false;
        protected boolean active = false;
        protected boolean hit = false;
        protected int wpnId = 0;
        /**
         * Sprite id used by hitTest for taps on the control itself.
         */
        protected int effectId = -1;

        /** Highlights the control as selected and pauses the game. */
        public void setActive(boolean isActive) {
            // Disarming re-enables board input and resumes play before refreshing the label, since
            // a charge may have just been spent.
            if (!isActive) {
                playFlash();
                view.startTrack(0, 0.0f, 0);
                Board.setInputEnabled(true);
                Board.resume();
                refreshCount();
            } else {
                playFlash();
                // Builds the activation clip name from the weapon kind, so wpnId 2 plays
                // "wpn02_act".
                view.getPlayer().play(String.format(Locale.ENGLISH, "wpn%02d_act", Integer.valueOf(wpnId)), 1, 0, 0.0f);
                Board.pauseGame();
            }
            // Set after the branch, so subclass overrides that call super see the new value once
            // super returns.
            active = isActive;
        }

        /** Consumes one charge and updates purchase statistics. */
        public void spendCharge() {
            // The value is read twice, but only a positive count is decremented, so spending at
            // zero leaves the store untouched while still refreshing the label and reporting to
            // PuzzleScene.
            int count = AppState.audio.getValue(counterId);
            if (AppState.audio.getValue(counterId) > 0) {
                ProfileStore store = AppState.audio;
                int id = counterId;
                count--;
                store.setValue(id, count);
                // Logs the spend with the current level plus profile values 4 and 2 and the check
                // flag; with 3 charges the store now holds 2 and the label shows "2".
                Statistics.innerSpent(counterId, LevelData.state.currentLevel, AppState.audio.readValue(4), AppState.audio.readValue(2), AppState.audio.readCheck());
            }
            refreshCount();
            PuzzleScene.instance.addBonusCount(this);
        }

        public void playFlash() {
            // Resetting scale to 1.0 first keeps repeated flashes from compounding the 1.1 tween.
            NodeTable.setScaleXY(view.getHandle(), 1.0f, 1.0f);
            NodeTable.tweenScale(view.getHandle(), 1.1f, 1.1f, 1.0f, 0.5f, 7);
        }

        /**
         * Handles global input; an event of type 8 from source 4 cancels the active item.
         *
         * @return {@code true} when the event was consumed
         */
        public boolean handleInput(InputQueue.TouchEvent touch) {
            // Subclasses call this before their own handling, so this cancel event always disarms
            // an armed item first.
            if (active && touch.type == 8 && touch.source == 4) {
                setActive(false);
                return true;
            }
            return false;
        }

        /** Binds the scene group, count label and hit sprite of this item. */
        protected void init(int wpnKind, int counterValueId, int viewGroupId) {
            wpnId = wpnKind;
            view = Assets.sceneGraph.getGroup(viewGroupId);
            // Flag 301 holds the label's sprite id, and -1 means the group has no label, leaving
            // countLabel null.
            int countId = view.getFlag(301);
            if (countId != -1) {
                countLabel = view.getSprite(countId);
            }
            // Flag 302 names the effect node whose sprite bounds define the tap area.
            effectId = view.getId(view.getFlag(302));
            counterId = counterValueId;
            transform = view.getState();
        }

        /** Updates the count label to match banked charges. */
        public void refreshCount() {
            int count = AppState.audio.getValue(counterId);
            if (countLabel != null) {
                // Zero or a negative count shows "+" instead of a number.
                if (count > 0) {
                    countLabel.setText(String.valueOf(count));
                } else {
                    countLabel.setText("+");
                }
            }
        }

        /** Cancels in-progress effects (override in subclasses). */
        public void stop() {
        }

        /** Passes timeline events into the scene graph root. */
        public void onEvent(int eventId) {
            view.trigger(eventId);
        }

        /** Exposes the root transform of this item. */
        public final NodeTable.NodeHandle getTransform() {
            return transform;
        }

        /** ProfileStore slot backing this inventory entry. */
        public int getCounterId() {
            return counterId;
        }

        /** Weapon kind of this inventory entry. */
        public final int getKind() {
            return wpnId;
        }

        /** Whether this slot is currently armed for play. */
        public final boolean isActive() {
            return active;
        }

        /** Hit test against the effect sprite bounds. */
        public boolean hitTest(float tx, float ty) {
            // Also kept in hit so later code can read the last result.
            hit = SpritePool.containsPoint(effectId, tx, ty);
            return hit;
        }

        public void update(float elapsedSeconds) {
            view.update(elapsedSeconds);
        }
    }

    /**
     * Empty slot placeholder that only shows an idle sprite.
     */
    public static class EmptyItem extends Item {
        /**
         * Has no view group and no counterId, so it must never reach spendCharge or the base
         * update.
         */
        public EmptyItem() {
            wpnId = 1;
            view = null;
            // Owns a private copy of sprite 102, which stop destroys, so stopAll should run before
            // the slots are rebuilt.
            effectId = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(102));
            // Wrapping the duplicated sprite lets loadSlots' setPivot move it like any other item.
            transform = new NodeTable.NodeHandle(effectId);
        }

        @Override
        public void stop() {
            SpritePool.destroy(effectId);
        }

        @Override
        public void onEvent(int eventId) {
            // Draws the idle sprite only on event 0, whereas armed items draw on event 1.
            if (eventId == 0) {
                SpritePool.draw2(effectId);
            }
        }

        @Override
        public boolean handleInput(InputQueue.TouchEvent inputEvent) {
            return false;
        }

        @Override
        public boolean hitTest(float x, float y) {
            return false;
        }

        @Override
        public void update(float deltaTime) {
            SpritePool.update(effectId, deltaTime);
        }

        @Override
        public void refreshCount() {
        }

        @Override
        public void setActive(boolean active) {
        }
    }

    /**
     * Projectile aimed by dragging on the board; it ticks every cell it passes.
     */
    public static class ThrowItem extends Item {
        /**
         * A value of -1 means no drag is in progress, or the drag began off the board.
         */
        private int startX = -1;
        private int startY = -1;
        /**
         * Holds the aim direction from the last drag, not a per-second speed; launch scales it by
         * distances.
         */
        private float velocityX = 0.0f;
        private float velocityY = 0.0f;
        private int sfxId = -1;
        private SceneNode projectile = null;
        private boolean flying = false;
        /**
         * Last board cell the projectile passed through, used so each entry into a cell ticks it
         * only once.
         */
        private int lastCell = -1;

        public ThrowItem() {
            // Weapon kind 1, charge counter 1, view group 200.
            init(1, 1, 200);
            // Aiming guide sprite stretched by aim.
            sfxId = Assets.sceneGraph.getSpriteId(5);
            projectile = Assets.sceneGraph.getGroup(179);
        }

        private void launch() {
            spendCharge();
            Board.setInputEnabled(false);
            flying = true;
            // Offsets of the drag start from Board.pixelX(4) and Board.pixelY(4).
            float dx = startX - Board.pixelX(4);
            float dy = startY - Board.pixelY(4);
            // Takes the smaller per-axis parameter that reaches 600 units beyond that point, e.g.
            // dx=100, vx=0.5 gives 1400, and dy=-50, vy=-0.8 gives 812.5, so 812.5 is used.
            float duration = velocityX != 0.0f ? (dx + MathUtil.sign(velocityX) * 600.0f) / velocityX : 1000.0f;
            if (velocityY != 0.0f) {
                float vertical = (dy + MathUtil.sign(velocityY) * 600.0f) / velocityY;
                if (vertical < duration) {
                    duration = vertical;
                }
            }
            // Starts the projectile that far back along the aim line from the touch point, so it
            // enters from off the board and crosses the start cell.
            projectile.getState().setPivot(startX - velocityX * duration, startY - velocityY * duration, 0.0f);
            // Tweens 600 * 2.4 = 1440 units along the direction from that start point.
            NodeTable.tweenPosition(projectile.getHandle(), projectile.getState().getPosX() + velocityX * 600.0f * 2.4f, projectile.getState().getPosY() + velocityY * 600.0f * 2.4f, 0.0f, 1.0f, 0);
            projectile.getPlayer().play("wpn1_eff_fly", 1, 0, 0.0f);
            projectile.visible = true;
            SoundManager.instance.play(R.raw.cg_wpn1);
        }

        private void aim(float length, float dirX, float dirY) {
            velocityX = dirX;
            velocityY = dirY;
            // Shows the guide and clips its width to originX plus the drag length, so it stretches
            // as the finger moves.
            SpritePool.active[sfxId] = true;
            SpritePool.setClip(sfxId, 0.0f, 0.0f, SpritePool.originX[sfxId] + length, SpritePool.height[sfxId]);
            float angle = MathUtil.atan2(dirX, dirY);
            NodeTable.setPivotZ(sfxId, angle);
            projectile.getState().setPivotZ(angle);
        }

        @Override
        public void setActive(boolean isActive) {
            // Reset on both arm and disarm so the first cell of the next flight is always ticked.
            lastCell = -1;
            if (!isActive) {
                flying = false;
            }
            super.setActive(isActive);
            // The mask is only redrawn when no combo is running, but its fade always follows
            // isActive.
            if (!Board.isComboActive() && isActive) {
                MaskLayer.instance.reset();
                MaskLayer.instance.draw();
                // The large 800-unit cut-out is centred on Board.pixelX(4)/pixelY(4) and the
                // 120-unit one on the item's own button.
                MaskLayer.instance.drawSprite(1, Board.pixelX(4), Board.pixelY(4), 800.0f, 800.0f);
                MaskLayer.instance.drawSprite(2, getTransform().getPosX(), getTransform().getPosY(), 120.0f, 120.0f);
                MaskLayer.instance.unload();
            }
            MaskLayer.instance.setFadeIn(isActive);
        }

        @Override
        public void onEvent(int eventId) {
            super.onEvent(eventId);
            // The projectile only receives timeline events during flight.
            if (flying) {
                projectile.trigger(eventId);
            }
            if (eventId == 1) {
                SpritePool.draw2(sfxId);
            }
        }

        @Override
        public boolean handleInput(InputQueue.TouchEvent inputEvent) {
            // All input is swallowed while the projectile flies, including the base cancel event.
            if (flying) {
                return true;
            }
            if (super.handleInput(inputEvent)) {
                return true;
            }
            switch (inputEvent.type) {
                case 1:
                    velocityX = 0.0f;
                    velocityY = 0.0f;
                    // Event type 1 clears the previous aim, and tapping the item itself disarms
                    // it.
                    if (hitTest(inputEvent.x, inputEvent.y)) {
                        setActive(false);
                        return true;
                    } else if (Board.columnOf(inputEvent.x) == -1 || Board.rowAt(inputEvent.y) == -1) {
                        SpritePool.active[sfxId] = false;
                        startX = -1;
                        startY = -1;
                        return true;
                    } else {
                        // A drag starting on the board records the start point and hides the guide
                        // until movement passes the threshold.
                        SpritePool.active[sfxId] = false;
                        startX = inputEvent.x;
                        startY = inputEvent.y;
                        return true;
                    }
                case 2:
                    SpritePool.active[sfxId] = false;
                    // Release launches only when the drag began on the board and aim produced a
                    // direction; a drag that never left the 10-pixel zone just resets.
                    if (startX >= 0 && (velocityX != 0.0f || velocityY != 0.0f)) {
                        launch();
                    }
                    startY = -1;
                    startX = -1;
                    return true;
                case 3:
                    if (startX < 0 || startY < 0) {
                        return true;
                    }
                    // Tests the distance from the start, so moves under 10 pixels on both axes
                    // are ignored.
                    if (MathUtil.absInt(inputEvent.x - startX) < 10 && MathUtil.absInt(inputEvent.y - startY) < 10) {
                        return true;
                    }
                    // normalize2D returns the length and leaves the direction in normX/normY;
                    // dragging to (+30,+40) gives 50 and only aims, while (+60,+80) gives 100 and
                    // launches without waiting for release.
                    float length = MatrixUtil.normalize2D(inputEvent.x - startX, inputEvent.y - startY);
                    aim(length, MatrixUtil.normX, MatrixUtil.normY);
                    if (length < 100.0f) {
                        return true;
                    }
                    // Same launch-and-reset path as the type 2 case, so reaching 100 pixels fires
                    // at once.
                    SpritePool.active[sfxId] = false;
                    if (startX >= 0 && (velocityX != 0.0f || velocityY != 0.0f)) {
                        launch();
                    }
                    startY = -1;
                    startX = -1;
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public void update(float deltaTime) {
            super.update(deltaTime);
            if (flying) {
                projectile.update(deltaTime);
                // Only a change of cell ticks, so A then B then A ticks A twice, but staying in
                // one cell across frames ticks it once.
                int cellIndex = Board.cellAt(projectile.getState().getPosX(), projectile.getState().getPosY());
                if (cellIndex >= 0 && lastCell != cellIndex) {
                    Board.tickCell(cellIndex, true, false);
                    lastCell = cellIndex;
                }
                // When the position tween has finished, the item disarms, which clears flying and
                // resumes the board.
                if (!NodeTable.hasPos(projectile.getHandle())) {
                    setActive(false);
                }
            }
        }

        @Override
        public void stop() {
        }
    }

    /**
     * Lets the player swap two tiles in the same row or column.
     */
    public static class SwapItem extends Item {
        /**
         * 0 idle, 1 picking the first tile, 2 picking the partner in the same row or column.
         */
        private int state = 0;
        private int selected = -1;
        /**
         * Drives the spin of the two selection markers while state is 2.
         */
        private float progress = 0.0f;

        public SwapItem() {
            // Weapon kind 2, charge counter 2, view group 56.
            init(2, 2, 56);
        }

        private void onTap(int cell) {
            switch (state) {
                case 1:
                    // First tap: remember the cell, redraw the mask to its row and column, and
                    // move markers 29 and 216 onto it.
                    selected = cell;
                    drawLines();
                    state = 2;
                    NodeTable.setPos2D(Assets.sceneGraph.getSpriteId(29), Board.cellX(cell), Board.cellY(cell));
                    NodeTable.setPos2D(Assets.sceneGraph.getSpriteId(216), Board.cellX(cell), Board.cellY(cell));
                    SoundManager.instance.play(R.raw.cg_ding1);
                    return;
                case 2:
                    // Tapping the already selected cell again does nothing and keeps waiting.
                    if (cell != selected) {
                        // Both tiles are fetched before either swapCell write, so neither is lost
                        // when the cells are overwritten.
                        Board.Tile firstTile = Board.getTile(selected);
                        Board.Tile secondTile = Board.getTile(cell);
                        Board.swapCell(cell, firstTile);
                        Board.swapCell(selected, secondTile);
                        // placeAtIndex then moves each tile visually to its new cell, and the
                        // charge is spent only after the swap succeeds.
                        firstTile.placeAtIndex(cell, 3, 1.0f);
                        secondTile.placeAtIndex(selected, 3, 1.0f);
                        spendCharge();
                        setActive(false);
                        SoundManager.instance.play(R.raw.cg_ding2);
                        SoundManager.instance.play(R.raw.cg_wpn2);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        /**
         * With allowDiagonal false the cell must share a row or column with selected, using index
         * = row * 9 + column.
         */
        private boolean canSelect(int cell, boolean allowDiagonal) {
            if (cell != -1 && !Board.isLockedCell(cell)) {
                Board.Tile tile = Board.getTile(cell);
                if (!allowDiagonal) {
                    // Example: selected 40 is column 4, row 4; 44 shares the row, 49 shares the
                    // column, 50 shares neither and is rejected.
                    int column = selected % 9;
                    int row = selected / 9;
                    int candidateColumn = cell % 9;
                    int candidateRow = cell / 9;
                    if (column != candidateColumn && row != candidateRow) {
                        return false;
                    }
                }
                // Beyond position, the tile must exist, be idle, not be collectable, and not
                // already be marked selected.
                return tile != null && tile.isIdle() && !tile.isCollectable() && !tile.selected;
            }
            return false;
        }

        private void drawRange() {
            MaskLayer.instance.reset();
            MaskLayer.instance.draw();
            MaskLayer.instance.drawSprite(2, getTransform().getPosX(), getTransform().getPosY(), 120.0f, 120.0f);
            // Checks all 81 cells of the 9x9 board for the first-tap highlight.
            for (int cellIndex = 0; cellIndex < 81; cellIndex++) {
                if (canSelect(cellIndex, true)) {
                    MaskLayer.instance.drawSprite(2, Board.cellX(cellIndex), Board.cellY(cellIndex), 90.0f, 90.0f);
                }
            }
            MaskLayer.instance.unload();
        }

        private void drawLines() {
            MaskLayer.instance.reset();
            MaskLayer.instance.draw();
            MaskLayer.instance.drawSprite(2, getTransform().getPosX(), getTransform().getPosY(), 120.0f, 120.0f);
            int column = selected % 9;
            int row = selected / 9;
            for (int i = 0; i < 9; i++) {
                int cellIndex = i + (row * 9);
                if (canSelect(cellIndex, false)) {
                    // cellX(i) takes cell i of the top row, which lies in column i, and
                    // cellY(selected) gives the selected row's height.
                    MaskLayer.instance.drawSprite(2, Board.cellX(i), Board.cellY(selected), 84.0f, 84.0f);
                }
            }
            for (int i2 = 0; i2 < 9; i2++) {
                int cellIndex2 = (i2 * 9) + column;
                if (canSelect(cellIndex2, false) && i2 != selected) {
                    // cellY(i2 * 9) takes the first cell of row i2 to get that row's height,
                    // paired with the selected column's x.
                    MaskLayer.instance.drawSprite(2, Board.cellX(selected), Board.cellY(i2 * 9), 84.0f, 84.0f);
                }
            }
            MaskLayer.instance.unload();
        }

        @Override
        public void setActive(boolean isActive) {
            super.setActive(isActive);
            // State becomes 1 only when arming also draws the range, so a combo in progress leaves
            // the previous state in place.
            if (!Board.isComboActive() && isActive) {
                drawRange();
                state = 1;
            }
            MaskLayer.instance.setFadeIn(isActive);
        }

        @Override
        public void onEvent(int eventId) {
            super.onEvent(eventId);
            // Markers are drawn only while armed and waiting for the second tap.
            if (eventId == 1 && active && state == 2) {
                SpritePool.draw2(Assets.sceneGraph.getSpriteId(29));
                SpritePool.draw2(Assets.sceneGraph.getSpriteId(216));
            }
        }

        @Override
        public boolean handleInput(InputQueue.TouchEvent inputEvent) {
            if (super.handleInput(inputEvent)) {
                return true;
            }
            if (inputEvent.type == 1) {
                if (hitTest(inputEvent.x, inputEvent.y)) {
                    setActive(false);
                    return true;
                }
                int cellIndex = Board.cellAt(inputEvent.x, inputEvent.y);
                // In state 1 any selectable cell is accepted; in state 2 only cells in the
                // selected row or column are.
                if (canSelect(cellIndex, state == 1)) {
                    onTap(cellIndex);
                }
            }
            // Always consumes input while armed so taps never reach the board.
            return true;
        }

        @Override
        public void update(float deltaTime) {
            super.update(deltaTime);
            if (state == 2) {
                progress += deltaTime;
                // Spins the two markers in opposite directions at rates 1.2 and 1.7 per second of
                // progress.
                NodeTable.setPivotZ(Assets.sceneGraph.getSpriteId(29), progress * 1.2f);
                NodeTable.setPivotZ(Assets.sceneGraph.getSpriteId(216), (-progress) * 1.7f);
            }
        }
    }

    /**
     * Clears every cell matching a tapped tile kind.
     */
    public static class ClearItem extends Item {
        /**
         * 0 idle, 1 picking a kind, 2 running the clear animation.
         */
        private int state = 0;
        private int targetKind = 0;
        private float progress = 0.0f;
        /**
         * Marks cells already ticked during the current clear so each is cleared once.
         */
        private boolean[] revealed = new boolean[81];

        public ClearItem() {
            // Weapon kind 3, charge counter 8, view group 59.
            init(3, 8, 59);
        }

        private void fire(int cellIndex) {
            // Only fires from the picking state, so taps during the animation cannot spend a
            // second charge.
            if (state == 1) {
                spendCharge();
                MaskLayer.instance.setFadeIn(false);
                state = 2;
                // Resets per-run progress before the animation so a second use starts from zero.
                ArrayUtils.fillBooleans(revealed, false);
                progress = 0.0f;
                for (int cell = 0; cell < 81; cell++) {
                    Board.Tile tile = Board.getTile(cell);
                    if (tile != null && tile.getBaseKind() == targetKind) {
                        tile.playIdle(true);
                    }
                }
                SoundManager.instance.play(R.raw.cg_wpn3);
            }
        }

        private int kindAt(int cellIndex) {
            Board.Tile tile = Board.getTile(cellIndex);
            // An empty cell reports kind 0, which the callers treat as nothing to target.
            return tile == null ? 0 : tile.getBaseKind();
        }

        private void drawHighlight() {
            MaskLayer.instance.reset();
            MaskLayer.instance.draw();
            MaskLayer.instance.drawSprite(2, getTransform().getPosX(), getTransform().getPosY(), 120.0f, 120.0f);
            for (int cellIndex = 0; cellIndex < 81; cellIndex++) {
                if (kindAt(cellIndex) != 0) {
                    MaskLayer.instance.drawSprite(2, Board.cellX(cellIndex), Board.cellY(cellIndex), 84.0f, 84.0f);
                }
            }
            MaskLayer.instance.unload();
        }

        @Override
        public void setActive(boolean isActive) {
            super.setActive(isActive);
            if (!Board.isComboActive() && isActive) {
                // Board input stays off while picking so the tap goes only to this item.
                Board.setInputEnabled(false);
                drawHighlight();
                state = 1;
            } else {
                // Any disarm, or an arm blocked by a combo, returns to idle, which stops the
                // update animation.
                state = 0;
            }
            MaskLayer.instance.setFadeIn(isActive);
        }

        @Override
        public boolean handleInput(InputQueue.TouchEvent inputEvent) {
            if (super.handleInput(inputEvent)) {
                return true;
            }
            // Taps are ignored while the clear animation runs.
            if (inputEvent.type == 1 && state != 2) {
                if (hitTest(inputEvent.x, inputEvent.y)) {
                    setActive(false);
                    return true;
                }
                int cellIndex = Board.cellAt(inputEvent.x, inputEvent.y);
                if (cellIndex != -1) {
                    int kind = kindAt(cellIndex);
                    if (kind != 0) {
                        targetKind = kind;
                        fire(cellIndex);
                    }
                }
            }
            return true;
        }

        @Override
        public void update(float deltaTime) {
            super.update(deltaTime);
            if (state == 2) {
                progress += deltaTime;
                // Wobble phase: cos(progress * 20) swings about three times per second.
                float cos = MathUtil.cos(progress * 20.0f);
                for (int cellIndex = 0; cellIndex < 81; cellIndex++) {
                    Board.Tile tile = Board.getTile(cellIndex);
                    if (tile != null && tile.getBaseKind() == targetKind && !revealed[cellIndex]) {
                        // Base scale grows from 0.92 by 0.1 per second, and y is 1 / (1 + 0.1cos);
                        // at progress 0.5, cos(10) is about -0.84, giving x about 0.89 and y about
                        // 1.09.
                        float scaleX = 0.92f + (progress * 0.1f);
                        float nodeScaleX = scaleX * (1.0f + (0.1f * cos));
                        NodeTable.setScaleXY(tile.getSprite(), nodeScaleX, (1.0f * scaleX) / nodeScaleX);
                        // Each cell clears when progress reaches 1 / (1 + 0.01 * index), so cell
                        // 80 goes at about 0.56 s and cell 0 last at exactly 1.0 s.
                        if (progress * ((cellIndex * 0.01f) + 1.0f) >= 1.0f) {
                            // Restores the tile's scale before ticking so a cleared tile does not
                            // keep the wobble.
                            tile.getSpriteRef().setScale(1.0f);
                            Board.tickCell(cellIndex, true, true);
                            revealed[cellIndex] = true;
                        }
                    }
                }
                // By 1.0 s every matching cell has passed its threshold, so disarming here leaves
                // none unticked.
                if (progress >= 1.0f) {
                    setActive(false);
                }
            }
        }

        @Override
        public void onEvent(int eventId) {
            // Only forwards to the base view trigger, as ClearItem draws no extra markers.
            super.onEvent(eventId);
        }
    }
}
