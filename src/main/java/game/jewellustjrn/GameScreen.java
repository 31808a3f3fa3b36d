package game.jewellustjrn;

import adventure.AdventureMissions;
import adventure.ParticleSystem;
import adventure.Assets;
import app.core.SoundManager;
import app.billing.CrashReporter;
import app.core.ArrayUtils;
import app.core.Camera;
import app.core.GameBootstrap;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import alrorio.jewellust_adv.R;
import alrorio.jewellustjrn.cgex.GoalManager;
import app.strings.Strings;

/**
 * Game screen controller.
 *
 * <p>Fits the 800x1200 design area to the display, sets up the camera
 * and viewport, and drives the HUD and mission goal panels.
 */
public class GameScreen {

    /** The main game camera. */
    public static Camera scene;

    /** Logical design dimensions used by the camera. */
    public static int designWidth   = 800;
    public static int designHeight  = 1200;

    /** How far the design area extends beyond the 800x1200 content on each side. */
    public static int offsetX, offsetY;

    /** Currently applied viewport rectangle inside the display buffer. */
    private static int viewportX = 0;
    private static int viewportY = 0;
    private static int viewportWidth = 0;
    private static int viewportHeight = 0;

    /** Controllers for the mission goal panel and the HUD. */
    public static MissionController missionController = new MissionController();
    public static HudController hudController = new HudController();

    /**
     * Creates the game camera and hands it to the engine.
     */
    public static void init() {
        // Calling init again is a no-op once the camera exists; resize below also relies on the
        // camera being present.
        if (scene != null) return;

        scene = Camera.create(0);
        // Render mode 2 is set on the camera target before the first resize so the scale and
        // position applied there go to a configured target.
        scene.getTarget().setRenderMode(2);

        // The initial fit always uses the non-full-screen path, which is what chooses the design
        // size that full-screen mode later keeps.
        resize(false);

        // Apply once so the renderer has the frustum/viewport set
        // before the first frame is drawn.
        Camera.setActive(scene);
        // The camera is made active and popped straight away, so the push leaves the camera stack
        // as it was.
        Camera.pop();
    }

    /**
     * Recomputes the viewport and design-space offset to fit the current
     * display size.
     *
     * @param fullScreen keep the current design size and pillarbox the viewport
     */
    public static void resize(boolean fullScreen) {
        // Without a camera, there is nothing to scale, so resize before init does nothing at all,
        // including leaving the viewport fields untouched.
        if (scene == null) {
            return;
        }

        float dmAspect = (float)GameBootstrap.displayWidth / GameBootstrap.displayHeight;
        // 0.6666667 is the 800/1200 design aspect; dmScale is above 1 when the display is narrower
        // than 2:3 and below 1 when it is wider.
        float dmScale = 0.6666667f / dmAspect;

        viewportX = 0;
        viewportY = 0;
        viewportWidth = GameBootstrap.displayWidth;

        viewportHeight = GameBootstrap.displayHeight;
        
        float imgScale;
        if (!fullScreen) {
            // Screen narrower than 2:3: keep the width, extend the design height
            if (dmScale > 1.0f) {
                // Taller-than-2:3 displays scale by width: a 1080x2400 screen gives imgScale 1.35
                // and dmScale of about 1.48, so the design height becomes 1778 and the extra
                // height is split above and below the content.
                imgScale = GameBootstrap.displayWidth / 800.0f;
                designWidth  = 800;
                // Adding 0.5 before the cast rounds to the nearest integer, so the design height
                // tracks the display aspect without a one-pixel shortfall from truncation.
                designHeight = (int)(dmScale * 1200.0f + 0.5f);
            } else {
                // At 2:3 or wider the height is the limiting side, so the scale maps the 1200
                // design rows onto the full display height.
                imgScale = viewportHeight / 1200.0f;

                // Above an aspect of 0.8 the content would sit in too wide an area, so it is
                // pillarboxed instead of widening the design past 1500 units.
                if (dmAspect > 0.8f) {
                    // Wide screens: pillarbox the 800 px wide content
                    designWidth  = 800;

                    viewportWidth = (int)(800.0f * imgScale + 0.5f);
                    // Adding width % 2 makes the width even, so the centering offset below splits
                    // the spare columns equally on both sides.
                    viewportWidth = viewportWidth + viewportWidth % 2;
                    // The offset is written to both the local viewport and
                    // GameBootstrap.viewOffsetX, so anything reading the bootstrap value sees the
                    // same left edge as the engine viewport.
                    viewportX = GameBootstrap.viewOffsetX = (GameBootstrap.displayWidth - viewportWidth) / 2;
                } else {
                    // Otherwise widen the design to fill the screen
                    designWidth = (int)(800.0f / dmScale + 0.5f);
                }
                designHeight = 1200;
            }
        } else {
            // Integer division of two ints; invDmScale is never read afterwards.
            int invDmScale = designWidth / designHeight;

            // Full-screen mode keeps whatever design size the last non-full-screen call chose and
            // only rescales to the display height.
            imgScale = (float)viewportHeight / designHeight;

            viewportWidth = (int)(800.0f * imgScale);
            viewportWidth = viewportWidth + viewportWidth % 2;
            viewportX = GameBootstrap.viewOffsetX = (GameBootstrap.displayWidth - viewportWidth) / 2;
        }

        // Apply the scale to the camera target
        scene.getTarget().setScaleX(imgScale);
        scene.getTarget().setScaleY(imgScale);

        // Center the 800x1200 content inside the design area
        offsetX = (designWidth  - 800)  / 2;
        // The target position is in display pixels, so the design-unit offset is multiplied by the
        // same scale the target uses.
        scene.getTarget().setPosX(offsetX * imgScale);
        offsetY = (designHeight - 1200) / 2;
        scene.getTarget().setPosY(offsetY * imgScale);

        // The frustum matches the viewport in pixels with a depth range of 2048 to -2048, so a
        // pixel in the viewport maps one-to-one to a frustum unit.
        scene.setFrustum(0.0f, viewportWidth, 0.0f, viewportHeight, 2048.0f, -2048.0f);

        // Rebuild/apply so the next render frame uses the new rect/frustum
        scene.updateMatrices();
        scene.apply();

        // The engine viewport and the scene view size are set last so they pick up the widths
        // computed above, including the pillarbox offset.
        GameBootstrap.engine.setViewport(viewportX, viewportY, viewportWidth, viewportHeight);
        GameBootstrap.scene.resize(getViewportWidth(), getViewportHeight());
    }

    public static int getViewportWidth() { return viewportWidth; }
    public static int getViewportHeight() { return viewportHeight; }
    
    public static void release() {
        missionController.freeSprites();
    }
    
    public static void update() {
        // Resetting the mission controller clears its sprite id tables, so any sprites still held
        // by it need to be freed through release first.
        missionController.reset();
        hudController.layoutHud();
    }

    public static class HudController {
        /** Scene ids of the HUD widgets. */
        private static final int[] hudIds = { 156, 66, 178, 177, 231, 229, 194, 275, 282 };
        /** Scene ids of the progress stars. */
        private static final int[] starIds = { 197, 198, 199 };
        /** Time since the move counter last pulsed. */
        private float timer = 0;

        public final int getCounterValue() { return Assets.sceneGraph.getSpriteId(156); }
        public final int getTimerValue() { return Assets.sceneGraph.getSpriteId(66); }
        public final int getLivesValue() { return Assets.sceneGraph.getSpriteId(275); }

        /**
         * Updates the timer dial and its lights based on
         * {@link LevelData#state}.
         */
        private void updateStatusLights() {
            LevelData.LevelState rec = LevelData.state;
            // r is the time left divided by the limit; a zero limit gives infinity or NaN, and the
            // lights and dial then follow that value.
            float r = rec.timeLeft / rec.limit;
            // The on light shows above half the ratio and the off light below or at it, so exactly
            // one of the two is visible.
            boolean on = r > 0.5f;

            // Turn the dial from PI down as the ratio grows
            NodeTable.setPivotZ(Assets.sceneGraph.indexOf(278), 3.1415927f - r * 6.2831855f);
            Assets.sceneGraph.setVisible(277, on);
            Assets.sceneGraph.setVisible(279, !on);
            // Round the remaining time up to whole units
            Assets.sceneGraph.getLabel(280).setValue((int)(LevelData.state.timeLeft + 0.95f));
        }

        /**
         * Positions all HUD elements for the current level.
         *
         * <p>Hides widgets that don't apply to the current level mode,
         * places the progress stars along the progress bar and anchors the
         * goals panel to the design area.
         */
        public void layoutHud() {
            int n0 = Assets.sceneGraph.indexOf(66);

            // Reset visibility; per-mode overrides follow
            for (int i = 0; i < hudIds.length; i++) {
                Assets.sceneGraph.setVisible(hudIds[i], true);
            }
            switch(LevelData.state.mode){
                case 1:
                Assets.sceneGraph.setVisible(275, false);
                break;
                case 2:
                Assets.sceneGraph.setVisible(156, false);
                Assets.sceneGraph.setVisible(178, false);
                Assets.sceneGraph.setVisible(231, false);
                break;
            }

            // Levels numbered 10000 and above have no progress bar
            boolean isRelaxedMode = LevelData.state.currentLevel < 10000;

            int n2 =  Assets.sceneGraph.indexOf(196);
            // The bar's active flag and the visibility of node 195 are driven by the same flag, so
            // they always appear and hide together.
            boolean k = SpritePool.active[n2] = isRelaxedMode;
            Assets.sceneGraph.setVisible(195, k);
            // Place each star along the bar at its threshold
            for (int i = 0; i < 3; i++) {
                int n3 = Assets.sceneGraph.indexOf(starIds[i]);
                // Each star sits at its threshold along the bar, leaving out 4 units of the bar's
                // width: with a bar 200 wide and a threshold of 0.5 the star is 98 units from the
                // bar's start.
                NodeTable.posX[n3] = NodeTable.posX[n2] + (SpritePool.width[n2] - 4.0f) * LevelData.fadeLevels[i];
                // Stars start at 0.85 alpha, so updateIcons, which sets them to 1.0 or 0.6, sees a
                // reached star as newly reached on the first update and pulses it.
                SpritePool.alpha[n3] = 0.85f;
                SpritePool.active[n3] = k;
            }

            // Anchor the goals panel to the bottom of the design area
            NodeTable.setPos(n0, 512, designHeight -offsetY*3/2-(304), 0);

            // The pivot is set from designWidth/2 so node 194 stays at the same distance from the
            // horizontal centre when the design is widened.
            Assets.sceneGraph.getNode(194).getState().setPivot(designWidth/2 + 364, 8 -offsetY/2, 0);
            NodeTable.draw(Assets.sceneGraph.getLabel(229).getSlotId());

            NodeTable.draw(Assets.sceneGraph.indexOf(66));
            NodeTable.draw(Assets.sceneGraph.indexOf(156));

            // The icons are refreshed after the layout so the stars compare against the alpha set
            // above.
            updateIcons();
        }

        /**
         * Per-frame update for {@link HudController}.
         *
         * @param deltaTime elapsed frame time in seconds
         */
        public void update(float deltaTime) {
            Assets.sceneGraph.updateSprites(deltaTime, hudIds);

            updateStatusLights();

            // In mode 1, pulse the move counter every two seconds while
            // only 1 to 3 moves are left.
            LevelData.LevelState rec = LevelData.state;
            
            if(rec.mode == 1) {
                // The pulse timer is held at zero unless 1 to 3 moves remain, so the first pulse
                // always waits a full two seconds after entering that range.
                if (rec.movesLeft > 3 || rec.movesLeft  <= 0) timer = 0;
                else if ((timer += deltaTime) > 2.0f) {
                    NodeTable.tweenScale(Assets.sceneGraph.getSpriteId(156), 1.1f, 1.1f, 1f, 0.65f, 7);
                    SoundManager.instance.playSound(R.raw.cg_ding_moves);
                    timer = 0;
                }
            }
        }

        /**
         * Updates the progress bar, the stars and the counters to match
         * {@link LevelData#state}.
         */
        public void updateIcons() {
            int n4 = Assets.sceneGraph.indexOf(196);
            LevelData.LevelState rec = LevelData.state;
            // progPct is score over targetScore; a target of zero makes it infinite or NaN, and the
            // clamp below only catches values above 1.
            float progPct = (float) rec.score / rec.targetScore;
            for (int i=0; i<LevelData.fadeLevels.length; i++) {
                int n5 = Assets.sceneGraph.indexOf(starIds[i]);
                float a0 = SpritePool.alpha[n5];
                // A star is lit at full alpha once progress reaches its threshold and dimmed to
                // 0.6 otherwise.
                float a1 = progPct >= LevelData.fadeLevels[i] ? 1.0f : 0.6f;

                // Only a rise in alpha counts as reaching a star, so a star that stays lit is not
                // pulsed again on later updates.
                if (a1 > a0) {
                    // Newly reached star: pulse it and spawn a particle effect at its position
                    NodeTable.setUniformScale(n5, 1.0f);
                    NodeTable.tweenScale(n5, 1.3f, 1.3f, 1, 0.5f, 7);
                    int pidx = ParticleSystem.instance.acquireSlot(8);
                    // acquireSlot returns -1 when no particle slot is free; the star still pulses
                    // but no effect is spawned.
                    if (pidx != -1) {
                        NodeTable.setUniformScale(ParticleSystem.instance.getHandle(pidx), 2.0f);
                        ParticleSystem.instance.setPosition(pidx, NodeTable.getPivotX(n5), NodeTable.getPivotY(n5), 0);
                        ParticleSystem.instance.activate(pidx);
                    }
                }
                SpritePool.alpha[n5] = a1;
            }

            // The progress is clamped after the stars are checked, so stars still see the
            // unclamped value.
            if (progPct > 1.0f) {
                progPct = 1.0f;
            }
            // The bar always shows at least 6 pixels
            SpritePool.setClip(n4, 0, 0, (int)((SpritePool.width[n4] - 6) * progPct) + 6, (int)SpritePool.height[n4]);

            Assets.sceneGraph.getLabel(229).setValue(LevelData.state.score);
            Assets.sceneGraph.getLabel(231).setValue(LevelData.state.movesLeft);
        }

        /**
         * set all hud widget to given state.
         * @param state state to set.
         */
        public void setHudState(int state) {
            Assets.sceneGraph.applyActions(hudIds, state);
        }
    }
    
    public static class MissionController {

        /** Pairs of goal type and the scene id of its icon. */
        private static final int[] goalIds =   {  4,  14,  5,  15,  7,  32,  8,  35,  9,  31,  2,  77, 10,  69 };
        /** Scene ids of the goal cards in the current layout. */
        private static int[] goalSlots =  {246, 250 };
        /** Scene ids belonging to the mission panel. */
        private static final int[] missionIds = { 73, 99, 100, 254, 257, 260, 263, 266, 269, 272, 246, 250, 281,213,230,243, 205,206,207,208 };
        /** Highlight icons pulsed when a goal changes. */
        private static final int[] pulseIds =   {                                                                                   205,206,207,208  };

        /** The mission panel node. */
        private NodeTable.NodeHandle sprite = null;
        /** Icon sprite of each goal, {@code -1} if none. */
        private int[] slotIds = new int[4];
        /** Gem counter sprites, {@code -1} if none. */
        private int[] particleIds = new int[32];
        /** Spark sprite of each gem counter; {@code -1} means no spark is in play. */
        private int[] sparkIds = new int[32];
        /** Node that replaces each goal card ({@code null} if none). */
        private NodeTable.NodeHandle[] sprites = new NodeTable.NodeHandle[4];
        /** Scene node that replaces each goal card ({@code null} if none). */
        private SceneNode[] renderers = new SceneNode[4];
    
        MissionController() {
            // Marking the icon slots empty before reset keeps them at -1, the value freeSprites
            // and setMode test for no sprite.
            for (int i =0; i<4; ++i) { slotIds[i] = -1; }
            reset();
        }
    
        /** Pulses the highlight icons. */
        private void flashIcons() {
            for (int id : pulseIds) {
                int index = Assets.sceneGraph.indexOf(id);
                NodeTable.setScaleXY(index, 1.0f, 1.0f);
                NodeTable.tweenScale(index, 1.2f, 1.2f, 1, 0.8f, 7);
            }
        }

        /** Places sparks on the first {@code amount} gem counters and marks them as pending. */
        private final void spawnSparks(int amount) {
            LevelData.LevelState rec = LevelData.state;
            // pendingBits is cleared and the loop index starts at zero in one assignment.
            int i = rec.pendingBits=0;
            // slotRatio is the share of the gem counters that get sparks, relative to the score
            // from computeScore.
            float  slotRatio = (float) amount / rec.computeScore();
            for (; i<amount; i++) {
                // amount - i is never larger than amount here, so every one of the first amount
                // counters gets a spark and the random test is never reached.
                if (amount -i <= amount || MathUtil.random() < slotRatio) {
                    rec.pendingBits |= (1 << i);
                    // The spark is placed on the counter it belongs to, so it reads the counter's
                    // pivot; the counter must already exist in particleIds.
                    sparkIds[i] = SpritePool.duplicate(Assets.sceneGraph.indexOf(65));
                    NodeTable.setPos2D(sparkIds[i], NodeTable.getPivotX(particleIds[i]), NodeTable.getPivotY(particleIds[i]));
                }
            }
        }

        /** Advances every live spark and marks the tile it lands on. */
        private final void updateSparks(float deltaTime) {
            for (int i=0; i<sparkIds.length; i++) {
                if (sparkIds[i] != -1) {
                    SpritePool.update(sparkIds[i], deltaTime);

                    // A spark only leaves its counter once the matching bit in hits is set and its
                    // tween has finished.
                    boolean hit = ((LevelData.state.hits >> i) & 1) == 1;
                    if (hit && !NodeTable.hasHandles(sparkIds[i])) {
                        int tile = Board.cellAt(NodeTable.posX[sparkIds[i]], NodeTable.posY[sparkIds[i]]);
                        // A spark over a non-board cell stays alive until a later frame finds it
                        // on a tile.
                        if (tile != -1) {
                            Board.Tile record = Board.getTile(tile);
                            // Only an idle, unselected tile with a non-zero base kind is marked;
                            // the spark is destroyed either way once it lands on a board cell.
                            if (record != null && !record.selected && record.isIdle() && record.getBaseKind() != 0) {
                                record.selected = true;
                            }
                            SpritePool.destroy(sparkIds[i]);
                            sparkIds[i] = -1;
                        }
                    }
                }
            }
        }

        /** Sends a pending spark to a random idle tile. */
         private final void releaseSpark(int i) {
            int mask = (1 << i);
            int spark = sparkIds[i];
            LevelData.LevelState rec = LevelData.state;
            // A spark is released only once, while it is still pending and exists; the bit is
            // cleared before it flies.
            if ((rec.pendingBits & mask) == 0 || spark == -1) return;

            rec.pendingBits -= mask;
            // Start from a random cell
            int start = MathUtil.randomInt(81);
            for (int s=0; s<81; s++) {
                // If no tile qualifies, start keeps the random cell and the spark flies there
                // anyway.
                int cell =(s +start)%81;
                Board.Tile tile = Board.getTile(cell);
                if (tile != null && !tile.selected && tile.isIdle() && tile.getBaseKind() != 0) {
                    start = cell;
                    break;
                }
            }

            NodeTable.tweenPosition(spark, Board.cellX(start),  Board.cellY(start), 0.0f, 0.6f, 1);
            // Spin the spark once while it flies to the tile
            NodeTable.tweenPivotZ(spark, 6.2831855f, 0.6f, 1);
        }

        /** Frees all sprites created for the goals. */
        public void freeSprites() {
            SpritePool.destroyAll(slotIds);
            SpritePool.destroyAll(particleIds);
            SpritePool.destroyAll(sparkIds);
        }

        /** Sets the state of the mission panel and its goal cards. */
        public final void setMode(int state) {
            // With a selected node shown in place of the panel, it is only drawn for state 0.
            if (selectedSlot != -1) {
                if (state == 0) SpritePool.draw2(selectedSlot);
            }
            Assets.sceneGraph.applyActions(missionIds, state);
            switch(state) {
                case 0:
                for (int i=0; i < slotIds.length; i++) {
                    if (renderers[i] != null) {
                        renderers[i].trigger(state);
                    }
                    if (slotIds[i] != -1) SpritePool.draw2(slotIds[i]);
                }
                break;
                case 1:
                for (int i=0; i < slotIds.length; i++) {
                    if (renderers[i] != null) {
                        renderers[i].trigger(state);
                    }
                }
                break;
            }
        }
        public final void drawParticles() {
            for (int i =0; i<particleIds.length; i++) {
                if (particleIds[i] != -1) SpritePool.draw2(particleIds[i]);
                if (sparkIds[i] != -1) SpritePool.draw2(sparkIds[i]);
            }
        }

        /** Shows or hides the mission panel (or the selected node) and the highlight icons. */
        public void setActive(boolean visible) {
            // When a node is selected it stands in for the mission panel, so visibility is applied
            // to that node instead.
            int index = selectedSlot == -1 ? sprite.getIndex() : selectedSlot;
            SpritePool.active[index] = visible;
            for (int i = 0; i < pulseIds.length; i++) {
                Assets.sceneGraph.setVisible(pulseIds[i], visible);
            }
        }

        // ------------------------------------------------------------------
        // Non-painting runtime services
        // ------------------------------------------------------------------
        
        private int selectedSlot = -1;

        /**
         * Shows the selected node in place of the mission panel.
         *
         * @param n selected node, or -1 for none
         */
        public void setSelected(int n) {
            selectedSlot = n;
            // The panel node is hidden while a selection exists and the selected node is copied
            // into its place.
            SpritePool.active[sprite.getIndex()] = n == -1;
            if (n != -1) NodeTable.copyNode(n, sprite.getIndex());
        }

        public NodeTable.NodeHandle attachRenderer(int slot, SceneNode behavior) {
            renderers[slot] = behavior;
            return createSprite(slot, behavior.getState().getIndex());
        }

        public NodeTable.NodeHandle createSprite(int slot, int entity) {
            sprites[slot] = new NodeTable.NodeHandle(entity);
            if (slotIds[slot] != -1) {
                // sprites[slot] has just been assigned a new handle, so this always turns the
                // slot's icon off.
                SpritePool.active[slotIds[slot]] = sprites[slot] == null;
            }
            // Slots beyond the current layout have no goal card, so only existing cards are
            // hidden.
            if (slot < goalSlots.length) Assets.sceneGraph.setVisible(goalSlots[slot], sprites[slot] != null ? false : true);
            return sprites[slot];
        }
        
        public final NodeTable.NodeHandle getSprite() {return sprite;}
        public final NodeTable.NodeHandle update() { return getSprite(); }
        public final NodeTable.NodeHandle getPanel() { return getSprite(); }
        public int getParticle(int slot) { return particleIds[slot]; }

        public NodeTable.NodeHandle getSpriteAt(int id) {
            if (sprites[id] != null) {
                return sprites[id];
            }
            // Ids past the layout fall back to the first goal card.
            if (id >= goalSlots.length) { id =0; }
            return Assets.sceneGraph.getNode(goalSlots[id]).getState();
        }

        public SceneNode getRenderer(int id) {
            if (renderers[id] != null) {
                return renderers[id];
            } else if (id >=0 && id<(goalSlots==null?0:goalSlots.length)) {
                return Assets.sceneGraph.getNode(goalSlots[id]);
            } else {
                return null;
            }
        }
        
        public void reset() {
            ArrayUtils.fillInts(particleIds, -1);
            ArrayUtils.fillInts(slotIds, -1);
            ArrayUtils.fillInts(sparkIds, -1);
            selectedSlot = -1;
            for (int i =0; i<sprites.length; ++i) {
                sprites[i] = null;
                renderers[i] = null;
            }
        }

        /**
         * Runs mission-phase animation and behaviour updates.
         *
         * @param deltaTime elapsed frame time in seconds
         */
        public void update(float deltaTime) {
            Assets.sceneGraph.updateSprites(deltaTime, missionIds);

            if (selectedSlot != -1) SpritePool.update(selectedSlot, deltaTime);
            updateSparks(deltaTime);
        }
    
        /**
         * Rebuilds the mission goal cards: chooses the goal card layout for
         * the number of goals and fills each card with the sprites for its
         * goal type.
         */
        public void setupMission() {
            Assets.sceneGraph.getText(281).setFontScale(1.2f);

            int reference = Assets.sceneGraph.indexOf(73);
            NodeTable.setPos2D(reference, 338, designHeight - offsetY * 3 / 2 - (158));
            sprite = new NodeTable.NodeHandle(reference);
            int[] ids = { 73, 99, 100, 246, 250, 254, 257, 260, 263, 266, 269, 272,281, 213,230,243 };

            int count = LevelData.state.getFilledCount();
            // A count below 1 is logged and then makes layouts[value] index -1; a count above 4
            // also runs past the layouts.
            if (count < 1) {
                CrashReporter.appendLog("getGoalsNum = " + count + " in mission " + LevelData.state.currentLevel);
            }

            // Select a goal card layout based on the number of goals
            int[][] layouts = { 
                {246},
                {246, 250},
                {254, 257, 260},
                {263, 266, 269, 272}
            };
            int value = count - 1;
            goalSlots = layouts[value];

            // Hide all panel parts before activating the needed ones
            for (int i = 0; i < 16; i++) {
                Assets.sceneGraph.setVisible(ids[i], false);
            }

            if (count <= 2) {
                // Simple layout: spread the cards horizontally
                for (int i =0; i<count; i++) {
                    // With two cards they sit at -76 and +76; with one card value is 0, so the
                    // card is centred.
                    Assets.sceneGraph.getNode(goalSlots[i]).getState().setPosX((i*2-1) * 76 * value);
                }
                Assets.sceneGraph.setVisible(73, true);
            } else {
                // Larger layouts use their own panel background
                int card = -1;
                switch(count)
                {
                    case 3:
                        card = Assets.sceneGraph.indexOf(99);
                        break;
                    case 4:
                        card = Assets.sceneGraph.indexOf(100);
                        break;
                }
                // For 3 or 4 goals the larger panel background is activated and copied onto the
                // reference node.
                SpritePool.active[card] = true;
                NodeTable.copyNode(card, reference);
            }

            // Create the sprites for each goal type
            for (int i = 0; i < count; i++) {
                int type = LevelData.state.getSlotType(i);
                switch(type) {
                    case 1:
                        Assets.sceneGraph.setVisible(281, true);
                        Assets.sceneGraph.setVisible(230, true);
                        Assets.sceneGraph.setVisible(213, true);
                        Assets.sceneGraph.getText(281).setText(Strings.get(243));
                        break;
                    case 2:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        {
                            int n0 = -1;
                            // Look up the icon for this goal type
                            for (int j = 0; j < goalIds.length/2; j++){
                                // goalIds holds pairs of type and icon id, read two at a time; a
                                // later match overwrites an earlier one.
                                if (type == goalIds[j * 2 + 0]) {
                                    n0 = goalIds[j * 2 + 1];
                                }
                            }

                            int recipeSprite;
                            if (type == 5) {
                                // Type 5 uses the recipe sprite for input 12304 when Board returns
                                // one, in place of the table icon.
                                recipeSprite = Board.recipeInput(12304);
                            } else {
                                recipeSprite = -1;
                            }

                            if (recipeSprite != -1) n0 = recipeSprite;

                            if(type == 2) {
                                slotIds[i] = SpritePool.duplicate(Board.recipeInput(LevelData.state.getSlotValue(i)));
                            } else {
                                slotIds[i] = SpritePool.duplicate(recipeSprite != -1 ? recipeSprite : Assets.sceneGraph.indexOf(n0));
                            }
                            NodeTable.setParent(slotIds[i], reference);
                            switch(type) {
                                case 2:
                                    SpritePool.setFrame(slotIds[i], 1);
                                    break;
                                case 5:
                                    SpritePool.setFrame(slotIds[i], 2);
                                    break;
                                default:
                                    SpritePool.setFrame(slotIds[i], 0);
                            }

                            SceneNode n1 = Assets.sceneGraph.getNode(goalSlots[i]);
                            NodeTable.setPos2D(slotIds[i], n1.getState().getPosX(), n1.getState().getPosY());
                            // An icon is only shown when no replacement node is attached to that
                            // slot, and the goal card is hidden or shown to match.
                            SpritePool.active[slotIds[i]] = sprites[i] == null;
                            Assets.sceneGraph.setVisible(goalSlots[i], sprites[i] == null);
                        }
                        break;

                    case 3:
                        // Gem counter: one sprite per needed gem, laid out from the mission data
                        int gemId = LevelData.state.getSlotValue(i);
                        Assets.showCell(gemId);

                        int total = LevelData.state.computeScore();
                        LevelData.state.setSlotFirst(i, total);

                        // Gem counter ids are indexed by the gem number j, not the goal slot, so
                        // only one gem counter goal can be held at a time.
                        for (int j = 0; j < total; j++) {
                            particleIds[j] = SpritePool.duplicate(Assets.currentSprite);
                            SpritePool.setFrame(particleIds[j], j);
                            NodeTable.setParent(particleIds[j], sprite.getIndex());
                            
                            // hits is cleared inside the loop, so every gem counter starts unmet.
                            LevelData.state.hits = 0;
                            
                            int key = AdventureMissions.variantTypes[gemId];
                            float[][] array = AdventureMissions.nodePositions;
                            // Positions are stored as (X,Y,Scale) or (X,Y,ScaleX,ScaleY)
                            if(array[key].length == AdventureMissions.getRequiredCount(gemId) *3){
                                NodeTable.setPos2D(particleIds[j],
                                    array[key][j*3+0] -SpritePool.originX[sprite.getIndex()], array[key][j*3+1] -SpritePool.originY[sprite.getIndex()]);
                                NodeTable.setUniformScale(particleIds[j], array[key][j*3+2]);
                            }

                            if(array[key].length == AdventureMissions.getRequiredCount(gemId) *4){
                                NodeTable.setPos2D(particleIds[j], 
                                    array[key][j*4+0] -SpritePool.originX[sprite.getIndex()], array[key][j*4+1] -SpritePool.originY[sprite.getIndex()]);
                                NodeTable.setScaleXY(particleIds[j],
                                    array[key][j*4+2], array[key][j*4+3]);
                            }
                            // Counters start inactive and are turned on by refresh as their hit
                            // bits become set.
                            SpritePool.active[particleIds[j]] = false;
                            NodeTable.draw(particleIds[j]);
                        }
                        // Spark count is capped at the number of counters, since sparks are placed
                        // on counters by index.
                        spawnSparks(MathUtil.minInt(total, LevelData.state.getSlotFirst(i)));
                        break;
                    case 6:
                        Assets.sceneGraph.setVisible(281, true);
                        Assets.sceneGraph.getText(281).setText(GoalManager.getGoalDescription());
                        break;
                }
            }
        }
    
        /**
         * Updates each goal card from the current record: remaining counts,
         * done marks and gem counters.
         *
         * @param playIntro also play the intro animations
         */
        public void refresh(boolean playIntro) {
            LevelData.LevelState state = LevelData.state;
            // At most four goals are refreshed, matching the four slots in the sprite tables.
            int n = MathUtil.minInt(state.getFilledCount(), 4);
            
            for (int i = 0; i < n; i++) {
                // Goals with neither a card in the layout nor an attached node are skipped.
                if (i >= goalSlots.length && renderers[i] == null) continue;
                int type = LevelData.state.getSlotType(i);
                int n0;
                switch (type) {
                    case 2:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        // A replaced slot with no behaviour to update has nothing to refresh.
                        if (sprites[i] != null && renderers[i] == null) break;
                        SceneNode goal = null;
                        if (renderers[i] != null) {
                            goal = renderers[i];
                        } else {
                            goal = Assets.sceneGraph.getNode(goalSlots[i]);
                        }
                        // The remaining count is first minus second, clamped at zero; at zero the
                        // count label hides and the done mark shows.
                        n0 = state.getSlotFirst(i) - state.getSlotSecond(i);
                        if (n0 <=0) n0 = 0;
                        goal.getModel(goal.getFlag(201)).enabled = n0 != 0; // Hide if 0
                        int goal1 = goal.getId(goal.getFlag(101));
                        // Pulsing only on a change of the done mark keeps the animation from
                        // repeating every refresh.
                        if (SpritePool.active[goal1] != (n0 == 0)) {
                            NodeTable.setScaleXY(goal1, 1.0f, 1.0f);
                            NodeTable.tweenScale(goal1, 1.3f, 1.3f, 1, 0.5f, 7);
                            flashIcons();
                        }
                        SpritePool.active[goal1] = n0 == 0;
                        if (n0 !=0) {
                            goal.getModel(goal.getFlag(201)).setText(String.valueOf(n0));
                        }
                        break;
                    case 1:
                        int amount = state.getSlotFirst(i) - state.getSlotSecond(i);
                        if (amount < 0) amount=0;
                        Assets.sceneGraph.getLabel(230).setValue(amount);
                        int animEntity = Assets.sceneGraph.indexOf(243);
                        if (SpritePool.active[animEntity] != (amount == 0)) {
                            NodeTable.tweenScale(animEntity, 1.2f, 1.2f, 1, 1.0f, 7);
                        }
                        SpritePool.active[animEntity] = amount == 0;
                        Assets.sceneGraph.getLabel(230).visible =amount != 0;

                        if (playIntro) {
                            // Tilt the icon by 3 to 5 degrees in a random direction
                            int p = Assets.sceneGraph.indexOf(213);
                            NodeTable.setPivotZ(p, 0);
                            NodeTable.tweenPivotZ(
                                p, 
                                MathUtil.sign(MathUtil.random() - 0.5f) * (MathUtil.random() * 2.0f + 3.0f) * 0.017453292f, 
                                0.35f, 7
                            );
                        }
                        break;

                    case 3:
                        for (int j = 0; j < LevelData.state.computeScore(); j++) {
                            if (particleIds[j] != -1) {
                                boolean met = SpritePool.active[particleIds[j]];
                                // A counter's active flag follows its hit bit; a change releases
                                // that counter's spark.
                                SpritePool.active[particleIds[j]] = (state.hits >> j & 1) == 1;
                                if (SpritePool.active[particleIds[j]] != met) {
                                    flashIcons();
                                    releaseSpark(j);
                                }
                            }
                        }
                        break;
                    case 6:
                        int animEntity0 = Assets.sceneGraph.indexOf(243);

                        boolean state0 = GoalManager.isGoalAchieved();
                        if (SpritePool.active[animEntity0] != state0) {
                            NodeTable.tweenScale(animEntity0, 1.2f, 1.2f, 1, 1.0f, 7);
                        }
                        SpritePool.active[animEntity0] = state0;
                        break;
                }
                
            }

            if (playIntro) {
                flashIcons();
            }
        }

    }
}
