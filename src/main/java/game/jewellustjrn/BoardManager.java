/*
 * Runs the two booster slots beside the puzzle board. Each slot holds a cell that charges by
 * adding progress toward a maximum derived from its price, and once charged it can be fired as a
 * targeted hammer strike, a radial blast, a chaining flyer that converts a tile, or a bomb.
 * initAll builds the cells from the level's item kinds. onTouch and each cell's onInput route
 * touches, advanceAll and updateAll push charge, and each cell's updateSprites steps its firing
 * animation through phase fields until it calls activate(false). The static cells array is shared
 * by every entry point, so initAll must run before the others.
 */
package game.jewellustjrn;

import app.billing.BillingManager;
import app.billing.ProfileStore;
import app.billing.Statistics;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.sync.InputQueue;

import adventure.AppState;
import adventure.ParticleSystem;
import adventure.Assets;
import app.core.SoundManager;

import alrorio.jewellust_adv.R;

public class BoardManager {

    /**
     * Indexed by item kind 0..4, the same numbers getKind returns and LevelData.state.items
     * stores. initAll passes the entry to setMaxProgress, so the charge a cell needs is this price
     * divided by its level scale.
     */
    final public static int[] PRICES = {1, 180, 440, 260, 300};
    final public static int[] DELAYS = {0, 15, 30, 45, 60};

    /**
     * Returns the index of the slot whose tap finished on this event, or -1. A press (type 1) arms
     * every slot the point hits. A release (type 2) returns the first slot that was armed and is
     * hit again, so a tap counts only if both ends land inside the slot's circle. Other event
     * types give -1.
     */
    public static int onTouch(InputQueue.TouchEvent event) {
        for (int i = 0 ; i < 2;i++){
            switch (event.type) {
                case 1:
                    cells[i].handleTouch(true,event.x,event.y);
                    break;
                case 2:
                    if(cells[i].handleTouch(false,event.x,event.y))
                        return i;
                    break;
            }
        }
        return -1;
    }

    /**
     * When activated, pauses the board and highlights the cells it may hit. A press on one of them
     * flies the hammer sprite there and plays its strike animation, then ticks that cell and
     * empties the charge.
     */
    public static class HammerCell extends BaseCell {
        /**
         * Board cell index chosen by the last press; -1 when the press missed the board.
         */
        private int targetIndex = -1;
        private final static int[] spriteIds = new int[]{
                164,
                214};
        /**
         * Sprite that travels to the target; onSlotEvent draws it only while phase is nonzero.
         */
        private int hammerSprite = -1;

        public HammerCell() {
            spriteId = Assets.sceneGraph.getSpriteId(214);
            hammerSprite = Assets.sceneGraph.getSpriteId(242);
            phase =0;
        }

        /**
         * Rebuilds the mask overlay. After reset and draw it draws sprite 2 at 90x90 on every
         * targetable cell of the 81 and sprite 3 at 200x200 on the slot itself, then unloads and
         * starts the fade-in.
         */
        public void drawHighlights() {
            MaskLayer.instance.reset();
            MaskLayer.instance.draw();
            for (int i = 0; i < 81; i++)
                if (isTargetable(i))
                    MaskLayer.instance.drawSprite(2, Board.cellX(i), Board.cellY(i), 90, 90);
            MaskLayer.instance.drawSprite(3, getX(), getY(), 200, 200);
            MaskLayer.instance.unload();
            MaskLayer.instance.setFadeIn(true);
        }

        /**
         * Turning on pauses the board and shows the highlights. Turning off resumes the board and
         * shows the slot sprite again, which a strike had hidden. phase is cleared both ways, so
         * each activation starts idle. The mask fades in only when turning on.
         */
        @Override
        public boolean activate(boolean force) {
            if(!super.activate(force))
                return false;
            phase = 0;
            if (active) {
                Board.pauseGame();
                drawHighlights();
            } else {
                Board.resume();
                SpritePool.active[spriteId] = true;
            }
            MaskLayer.instance.setFadeIn(force);
            return  true;
        }

        @Override
        public final void advance(float dt) {
            super.advance(dt);
            // The gauge node 166 is clipped to the current charge ratio.
            drawProgress(166, progress / maxProgress);
        }

        @Override
        public void onSlotEvent(int eventMask) {
            // Only mask 0 draws. The effect overlay is drawn while ready and idle, the hammer
            // during a strike, and the icon always.
            if (eventMask == 0) {
                Assets.sceneGraph.applyActions(spriteIds, eventMask);
                if (state != -1 && phase == 0)stopEffect();
                if (phase != 0)SpritePool.draw2(hammerSprite);
                SpritePool.draw2(iconSprite);
            }
        }

        /**
         * Consumes every touch while active, so none reach the board. A release that completes a
         * tap on the slot while idle cancels the hammer. A press on a targetable cell launches it.
         * A press anywhere else while idle arms the slot for a cancel tap.
         */
        @Override
        public boolean onInput(InputQueue.TouchEvent e) {
            if (!active)
                return false;
            switch (e.type) {
                case 2:
                    if (phase == 0 && handleTouch(false, e.x, e.y)) {
                        activate(false);
                        return true;
                    }
                    break;
                case 1:
                    targetIndex = Board.cellAt(e.x, e.y);
                    if (isTargetable(targetIndex)) {
                        // The hammer starts at the slot and tweens to the target cell. Hiding the
                        // slot sprite and fading the mask out mark the strike as committed.
                        NodeTable.setPos2D(hammerSprite, getX(), getY());
                        NodeTable.tweenPosition(hammerSprite, Board.cellX(targetIndex), Board.cellY(targetIndex), 0.0f, 1.0f, 1);
                        phase =1;
                        SpritePool.active[spriteId] = false;
                        MaskLayer.instance.setFadeIn(false);
                    }
                    // phase is tested after the launch, so a press that launched the hammer does
                    // not also arm the cancel tap.
                    if (phase == 0) {
                        handleTouch(true, e.x, e.y);
                    }
                    break;
            }
            return true;
        }

        /**
         * Phase 1 waits for the position tween to end (hasPos false) and then starts the strike
         * animation. Phase 2 waits for that animation to finish and then applies the hit. If the
         * target tile is gone by then, the cell only deactivates, with no reward or reset.
         */
        @Override
        public void updateSprites(float dt) {
            super.updateSprites(dt);
            if (state !=-1)
                updateEffect(dt);
            Assets.sceneGraph.updateSprites(dt, spriteIds);
            if (active){
                SpritePool.update(hammerSprite, dt);
                switch (phase) {
                    case 1:
                        if(!NodeTable.hasPos(hammerSprite)){
                            phase = 2;
                            SpritePool.playAnimation(hammerSprite,1,1,0,0,-1);
                        }
                        break;
                    case 2:
                        if(SpritePool.isAnimationDone(hammerSprite)){
                            if (targetIndex != -1 && Board.getTile(targetIndex) != null) {
                                Board.tickCell(targetIndex, true, false);
                                SoundManager.instance.stopSound(R.raw.cg_hammer);
                                // Deactivating first restores the board and the slot sprite.
                                // reset(0) then empties the charge.
                                activate(false);
                                playReward();
                                reset(0);
                                phase = 0;
                                // At level 3, a random value above 0.45 refills the charge at
                                // once, shown by particle slot 4 at the slot.
                                if(level == 3 && MathUtil.random() > 0.45f) {
                                    reset(maxProgress);
                                    SoundManager.instance.stopSound(R.raw.cg_mos_collect);
                                    int index = ParticleSystem.instance.acquireSlot(4);
                                    ParticleSystem.instance.setPosition(index,getX(),getY(),0);
                                    ParticleSystem.instance.activate(index);
                                }
                            }else{
                                activate(false);
                            }
                        }
                        break;
                }
            }
        }

        /**
         * A cell qualifies if it is on the board, holds a tile and is not fixed, and also meets
         * one of these: it still has chains, it has no hammers left, or it is a non-collectable
         * tile whose base kind is nonzero or which is of fixed type. The -1 test comes first, so a
         * press off the board yields false.
         */
        private final boolean isTargetable(int i) {
            return  i != -1
                    && Board.getTile(i) != null
                    && !Board.isFixed(i)
                    &&(
                        Board.getTile(i).chainsLeft > 0
                    || Board.getTile(i).hammersLeft == 0
                    || (
                            !Board.getTile(i).isCollectable()
                            && (
                                    Board.getTile(i).getBaseKind() != 0
                                    || Board.getTile(i).isFixedType()
                               )
                        )
              );
        }

        /**
         * setMaxProgress divides the price by this. Level 1 gives 1.5 and levels 2 and 3 give 2,
         * so the price of 180 becomes 120 or 90.
         */
        @Override
        public float getScale() {
            switch (level) {
                case 1: return 1.5f;
                case 2:
                case 3: return 2.0f;
            }
            return 1.0f;
        }

        @Override
        public final int getKind(){
            return 1;
        }

        /**
         * Moves the hammer's scene sprites and the icon. This override does not move bgSprite.
         */
        @Override
        public void setPosition(float x, float y) {
            setPositions(spriteIds, x, y);
        }

    }

    /**
     * Charges in three visible stages. When fired it sends a copy of its sprite toward a random
     * spot near the board's middle, wobbles it, and then ticks every tile within a radius that
     * grows with the stage reached.
     */
    public static class SparkCell extends BaseCell {
        /**
         * Sprite scale for stages 0, 1 and 2.
         */
        private final static float[] scales = {
                0.52f,
                0.7f,
                1f};
        private final static int[] spriteIds = new int[]{
                167,
                245};
        /**
         * Gauge sprites, one per stage; advance shows only the one for the stage being filled.
         */
        private final static int[] hitSprites = new int[]{
                171,
                170,
                169};
        /**
         * Counts down from 1 to 0 during the wobble before the blast.
         */
        private float progress2 = 0.0f;
        /**
         * Flying duplicate of spriteId; -1 when none exists.
         */
        private int spriteId2 = -1;
        /**
         * Particle slot attached to the duplicate; it is faded when the flight ends or the cell
         * deactivates.
         */
        private int iconSprite2 = -1;
        /**
         * Blast scene clone, created at the blast and released on deactivation.
         */
        private SceneNode effect = null;

        /**
         * Turning on pauses the board, duplicates the sprite and attaches particle slot 5, scaled
         * by stage (stage 2 gives 0.5+0.5*3 = 2.0). It then tweens the copy toward a random cell
         * and spends the booster through playReward. Turning off resumes the board and runs
         * advance(0) to refresh the stage visuals, then destroys the copy and releases the effect.
         */
        @Override
        public boolean activate(boolean force) {
            if(!super.activate(force))
                return false;
            if (active) {
                Board.pauseGame();
                spriteId2 = SpritePool.duplicate(spriteId);
                NodeTable.setPos2D(spriteId2, getX(), getY());
                iconSprite2 = ParticleSystem.instance.acquireSlot(5);
                ParticleSystem.instance.activate(iconSprite2);
                ParticleSystem.instance.setSlotScale(iconSprite2, 0, 0.5f + 0.5f * (1 + state));
                NodeTable.setParent(ParticleSystem.instance.getNode(iconSprite2), spriteId2);
                // The target column is 4 shifted by the board direction times a random step plus a
                // random spread; the row is handled the same way. Up to half of 84 units of random
                // jitter is then added to the pixel position.
                int directionX = Board.directionX() * MathUtil.randomInt(3);
                int directionY = Board.directionY() * MathUtil.randomInt(3);
                int dx = 4 + directionX - 3 + MathUtil.randomInt(7);
                int dy = 4 + directionY - 2 + MathUtil.randomInt(5);
                NodeTable.tweenPosition(spriteId2, Board.pixelX(dx) + 0.5f * 84 * MathUtil.random(), Board.pixelY(dy) + 0.5f * 84 * MathUtil.random(), 0.0f, 1.0f, 1);
                phase =0;
                SpritePool.active[spriteId] = false;
                playReward();
                SoundManager.instance.stopSound(R.raw.cg_bbang1);
            } else {
                Board.resume();
                advance(0);
                SpritePool.destroy(spriteId2);
                spriteId2 = -1;
                Assets.release(effect);
                if (iconSprite2 != -1) ParticleSystem.instance.fadeSlot(iconSprite2);
            }
            return  true;
        }

        @Override
        public final void advance(float dt) {
            super.advance(dt);
            // The ratio is clamped and tripled, and the stage is floor(p)-1. A ratio of 0.5 gives
            // p 1.5, stage 0, scale 0.52, and gauge hitSprites[1] filled to 0.5. A ratio of 1
            // gives p 3 and stage 2; index 3 is past the gauge array, so no gauge shows. Below one
            // third the sprite is hidden.
            float p = progress / maxProgress;
            if (p > 1) p = 1;
            p *= 3;

            int newState = (int)p -1;
            // After this block state equals newState. The base call sets -1 when not full, which
            // already matches a hidden stage, and the branch copies newState whenever the sprite
            // is visible.
            SpritePool.active[spriteId] = (newState != -1);
            if(newState != state && SpritePool.active[spriteId]){
                state = newState;
                NodeTable.tweenScale(spriteId,scales[newState],scales[newState],1.0f,0.5f,5);
            }

            for (int i = 0; i < hitSprites.length; i++) {
                boolean a = i == newState + 1;
                int sprite = Assets.sceneGraph.getSpriteId(hitSprites[i]);
                SpritePool.active[sprite] = a;
                if (a)
                    drawProgress(hitSprites[i], p - newState - 1);
            }
        }

        @Override
        public void onSlotEvent(int eventMask) {
            if (eventMask == 0) {
                Assets.sceneGraph.applyActions(spriteIds, eventMask);
                if (state == 2)stopEffect();
                if (spriteId2 != -1) SpritePool.draw2(spriteId2);
                SpritePool.draw2(iconSprite);
            }
            if(effect != null)
                effect.trigger(eventMask);
        }

        /**
         * The sprite starts hidden at scale 0.4 until advance reaches stage 0.
         */
        public SparkCell() {
            spriteId = Assets.sceneGraph.getSpriteId(245);
            NodeTable.setUniformScale(spriteId, 0.4f);
            SpritePool.active[spriteId] = false;
            SpritePool.playAnimation(spriteId,-1,0,-1,0,-1);
        }

        /**
         * At stage 2 the pulse effect runs, and the icon follows the sprite's scale but never
         * drops below 1. Phase 0 waits for the copy's move tween, phase 1 wobbles and then blasts,
         * and phase 2 plays the blast until it stops and then deactivates.
         */
        @Override
        public void updateSprites(float dt) {
            super.updateSprites(dt);
            if (state == 2) {
                updateEffect(dt);
                NodeTable.setUniformScale(iconSprite, MathUtil.max(NodeTable.scaleX[spriteId],1));
            }
            Assets.sceneGraph.updateSprites(dt, spriteIds);
            if(active) {
                switch (phase) {
                    case 0://move
                        SpritePool.update(spriteId2, dt);
                        if(!NodeTable.hasPos(spriteId2)){
                            phase = 1;
                            progress2 = 1;
                            if (iconSprite2 != -1) ParticleSystem.instance.fadeSlot(iconSprite2);
                        }
                        break;
                    case 1:
                        if (progress2 <= 0) {
                            SpritePool.active[spriteId2] = false;
                            phase =2;
                            float cx = NodeTable.posX[spriteId2];
                            float cy = NodeTable.posY[spriteId2];
                            // Blast radius is (1.9 + 1.2*stage)*84: about 159.6 at stage 0 and
                            // 361.2 at stage 2. Squared distances from the copy's centre to each
                            // tile sprite are compared with r2, so no square root is needed; a
                            // tile exactly on the edge is not hit.
                            float r = (1.9f + state * 1.2f) * 84;
                            float r2 = r * r;
                            effect =Assets.obtainClone(Assets.sceneGraph.getGroup(184),184);
                            effect.getState().setPivot(NodeTable.posX[spriteId2],NodeTable.posY[spriteId2],0);
                            effect.getState().setScale(0.7f + 0.4f * state);
                            effect.getPlayer().play("cgeff_b3",1,1,0);
                            for(int i = 0;i< 81;i++){
                                Board.Tile tile = Board.getTile(i);
                                if(tile !=  null) {
                                    float dx =tile.getSpriteRef().getPosX()- cx;
                                    float dy = tile.getSpriteRef().getPosY()- cy;
                                    if(dx*dx + dy*dy < r2)
                                        Board.tickCell(i, true, true);
                                }
                            }
                            SoundManager.instance.stopSound(R.raw.cg_sb5);
                            reset(0);
                        } else {
                            // p runs from 0 to 1 as progress2 falls by 1.6 per second, about 0.625
                            // s in all. The scale grows toward 1.8 times the stage scale, while a
                            // sin/cos wobble with amplitude 0.2p makes x and y differ.
                            float p = 1 - progress2;
                            float s = scales[state];
                            float px = 1 + MathUtil.sin(21* p)* 0.2f * p  + 0.8f * p;
                            float py = 1 + MathUtil.cos(21* p)* 0.2f * p  + 0.8f * p;
                            NodeTable.setScaleXY(spriteId2, px*s, py*s);
                            progress2 -= dt * 1.6f;
                        }
                    break;
                    case 2:
                        effect.update(dt);
                    if(!effect.getPlayer().isPlaying())
                        activate(false);
                    break;
                }
            }
        }

        /**
         * The base call refills the charge to 70%; at level 2 it is then raised to full.
         */
        @Override
        public void onFinish(){
            super.onFinish();
            if(level == 2)
                reset(maxProgress);

        }

        /**
         * Levels 1 and 2 halve the price (440 becomes 220). Any other level, including 3, leaves
         * it at 1.0.
         */
        @Override
        public float getScale() {
            switch (level) {
                case 2:
                case 1: return 2.0f;
            }
            return 1.0f;
        }

        @Override
        public final int getKind(){
            return 2;
        }

        @Override
        public void setPosition(float x, float y) {
            setPositions(spriteIds, x, y);
        }

    }

    /**
     * Fires a copy of its sprite at a random eligible tile and hops through up to five
     * neighbouring tiles, ticking each. On the last hop it replaces the tile with a newly picked
     * one and launches the copy on an arc.
     */
    public static class TimerCell extends  BaseCell{

        private final static int[] spriteIds = new int[]{
                157,
                204};

        /**
         * 1 while homing and hopping, 2 during the closing flight.
         */
        private int phase2 = 0;
        /**
         * Hops left. activate sets 5 and chainTo decrements before acting, so the fifth landing
         * calls explodeCell.
         */
        private int count = 0;
        /**
         * Sprite id of the flying copy; -1 when none exists.
         */
        private int target = -1;
        /**
         * Current rotation in radians, kept so aimAt can unwrap the next turn.
         */
        private float angle = 0;
        /**
         * Seconds since the last landing or since the flight started; it drives the wobble and the
         * arc.
         */
        private float timer = 0;

        public TimerCell() {
            spriteId = Assets.sceneGraph.getSpriteId(204);
            SpritePool.active[spriteId] = false;
            SpritePool.setFrame(Assets.sceneGraph.getSpriteId(158),0);
        }

        /**
         * Tweens the copy to the right by 3*84 times a random value, spins its pivot to 20 and
         * shrinks it to 0.7. The vertical arc is added in updateSprites phase 2.
         */
        private void startFlight() {
            phase2 = 2;
            timer = 0;
            float p =NodeTable.posX[target] + 84*3 *MathUtil.random() ;
            NodeTable.tweenPosition(target, p, NodeTable.posY[target],0,1,0);
            NodeTable.tweenPivotZ(target,20,1,0);
            SpritePool.setRotatedRect(target, 1,1,1,0,1,0);
            NodeTable.tweenScale(target, 0.7f,0.7f,1,1,0);
        }

        /**
         * If the cell holds a tile, the piece kind is redrawn from the queue while
         * Board.isUnlocked reports it. Chains and hammers are zeroed before the tile is ticked. A
         * tile picked with pickTile(2, kind) is placed either way, shown as a bonus, the charge is
         * emptied, and the copy flies off.
         */
        private void explodeCell(int index,int slotKind) {
            Board.Tile prevTile = Board.getTile(index);
            if(prevTile != null){
                while (Board.isUnlocked(slotKind))
                    slotKind = JewelSolver.pickQueuedPiece();
                if (prevTile.chainsLeft > 0) prevTile.setChains(0);
                if (prevTile.hammersLeft > 0) prevTile.setHammers(0);
                Board.tickCell(index, true, true);
            }
            Board.Tile t = Board.placeTile(JewelSolver.pickTile(2, slotKind), index, 0);
            Board.showBonus(t,true);
            reset(0);
            startFlight();
        }

        /**
         * The heading is atan2 of the offset plus a quarter turn, wrapped below 2π. If the turn
         * exceeds π, angle is shifted by 2π first so the rotation tween takes the short way. For
         * example, angle 0.2 and heading 6.1 give dz 5.9, so angle becomes about 6.48 and the copy
         * turns by -0.38 instead of +5.9.
         */
        private void aimAt(int index,float speed) {
            float tx = Board.cellX(index);
            float ty = Board.cellY(index);
            float l = MathUtil.atan2(tx- NodeTable.posX[target],ty- NodeTable.posY[target]);
            l += 1.5707964f;
            if(l>6.2831855f)l-=6.2831855f;
            float dz = l - angle;
            if(MathUtil.absFloat(dz)>3.1415927f){
                angle += MathUtil.sign(dz) * 6.2831855f;
            }
            NodeTable.setPivotZ(target,angle);
            NodeTable.tweenPosition(target,tx,ty,0,speed,0);
            NodeTable.tweenPivotZ(target,l,speed*0.3f,1);
            angle = l;
        }

        /**
         * Expects a tile at index, because its type is read first. The neighbour scan starts in a
         * random direction of the four and wraps modulo 4, so each direction is tried once. The
         * first eligible neighbour is aimed at. If none qualifies, the chain ends here with
         * explodeCell.
         */
        private void chainTo(int index) {
            int slotKind =  Board.getTile(index).type;
            timer= 0;
            if(--count <=0){
                explodeCell(index,slotKind );
                return;
            }
            Board.tickCell(index,true,true);
            SoundManager.instance.stopSound(R.raw.cg_krbreak1);
            int p = MathUtil.randomInt(4);
            int j = -1;
            for(int i =0;i<4;i++){
                int q = (p + i)%4;
                Board.Tile n = Board.neighborAt(index, q);
                if (n != null
                        && n.getBaseKind() != 0
                        && !n.isMatchable()
                        && !n.isSpawner()
                        && !Board.isLockedCell(n.getIndex())
                        ){
                    j = n.getIndex();
                    break;
                }
            }
            if(j!=-1){
                aimAt(j,0.4f);
            }else{
                explodeCell(index,slotKind);
            }

        }

        /**
         * The scan starts at a random cell and wraps over all 81. Because it has no break, it
         * keeps the last eligible index in scan order. Board input stays disabled and the board
         * paused until deactivation. The copy is detached from its parent, placed at the slot and
         * aimed at speed 0.6.
         */
        @Override
        public boolean activate(boolean force) {
            if(!super.activate(force))
                return false;
            timer = 0;
            if(active){
                int start = MathUtil.randomInt(81);
                int f = -1;
                for (int i = 0; i < 81; i++) {
                    int k = (i + start)%81;
                    Board.Tile tile = Board.getTile(k);
                    if ( tile != null
                            && tile.getBaseKind() != 0
                            && !tile.isMatchable()
                            && !tile.isSpawner()
                            && !Board.isLockedCell(k))
                        f = k;
                }
                Board.setInputEnabled(false);
                Board.pauseGame();
                phase2 =1;
                count = 5;
                target = SpritePool.duplicate(spriteId);
                NodeTable.setParent(target,-1);
                NodeTable.setPos2D(target,getX(), getY());
                SpritePool.setColor(target,1,1,1,1);
                NodeTable.setUniformScale(target,1);
                angle = 0;
                aimAt(f,0.6f);
                NodeTable.tweenScale(target, 1.4f,1.4f,1,0.5f,4);
                playReward();
            }else{
                SpritePool.destroy(target);
                target = -1;
                Board.setInputEnabled(true);
                Board.resume();
            }
            return  true;
        }

        @Override
        public final void advance(float dt) {
            super.advance(dt);
            // Gauge node 159 tracks the ratio. The sprite shows only when ready, the node flag is
            // set while charging, and sprite 158 shows frame 0 while charging and frame 1 when
            // ready.
            drawProgress(159, progress / maxProgress);
            SpritePool.active[spriteId] = state != -1;
            Assets.sceneGraph.setNodeFlag(159,state == -1);
            SpritePool.setFrame(Assets.sceneGraph.getSpriteId(158),state + 1);
        }

        @Override
        public void onSlotEvent(int eventMask) {
            if (eventMask == 0) {
                Assets.sceneGraph.applyActions(spriteIds, eventMask);
                if (state != -1) stopEffect();
                if (target != -1) SpritePool.draw2(target);
                SpritePool.draw2(iconSprite);
            }
        }

        @Override
        public void updateSprites(float dt) {
            super.updateSprites(dt);
            if (state != -1)
                updateEffect(dt);
            Assets.sceneGraph.updateSprites(dt, spriteIds);
            // The copy is updated whenever it exists, even while inactive. In phase 1, once the
            // scale tween ends, the heading wobbles by sin(24t)*0.15 rad. When the position
            // tween's handles clear, the landing cell decides between chainTo and startFlight.
            if(target != -1)
                SpritePool.update(target, dt);
            if(!active)
                return;
            switch (phase2) {
                case 1: {
                    if (!NodeTable.hasScale(target)) {
                        timer += dt;
                        float p = MathUtil.sin(24 * timer) * 0.15f;
                        NodeTable.setPivotZ(target, angle + p);
                    }
                    if (!NodeTable.hasHandles(target)) {
                        int i = Board.cellAt(NodeTable.posX[target], NodeTable.posY[target]);
                        if (i == -1) {
                            startFlight();
                        } else {
                            Board.Tile tile = Board.getTile(i);
                            if (tile !=null &&  tile.getBaseKind() != 0 && !tile.isMatchable() && !tile.isSpawner())
                                chainTo(i);
                            else
                                startFlight();
                        }
                    }
                }
                    break;
                case 2:
                    timer += dt;
                    // With t = timer - 0.4, each call adds -900*(0.16 - t²) to y. This is 0 at
                    // timer 0, -144 at 0.4, 0 again at 0.8, and of the opposite sign after that.
                    // The amount is added per call and is not scaled by dt. Once the tweens end,
                    // the cell deactivates.
                    float t = timer - 0.4f;
                    NodeTable.posY[target] += -900* (0.16000001f - t*t);
                    if(!NodeTable.hasHandles(target))
                        activate(false);
                    break;
            }


        }

        /**
         * Level 3 divides the price of 260 by 2 (130), level 2 by 1.5 (about 173.3), level 1 by
         * 1.25 (208).
         */
        @Override
        public float getScale() {
            switch (level) {
                case 3: return 2.0f;
                case 2: return 1.5f;
                case 1: return 1.25f;
            }
            return 1.0f;
        }

        @Override
        public final int getKind(){
            return 3;
        }

        @Override
        public void setPosition(float x, float y) {
            setPositions(spriteIds, x, y);
        }

    }

    /**
     * Fires in the same call that activates it. It lights the board's bonus glow, places particle
     * slot 13 at board pixel (4,4), empties the charge, spends the booster and clears active again
     * before returning. Charging then resumes through a scheduled advance.
     */
    public static class BombCell extends  BaseCell{

        private final static int[] spriteIds = new int[]{
                224
        };

        /**
         * Particle slot acquired on each activation.
         */
        private int bombSprite =-1;

        public BombCell() {
            spriteId = Assets.sceneGraph.getSpriteId(226);
            phase = 0;
        }

        @Override
        public boolean activate(boolean force) {
            if(!super.activate(force))
                return false;
            phase = 0;
            if(active)
                Board.updateBonusGlow(11 * (level * 0.5f + 1));
            SpritePool.setRotatedRect(spriteId,1,1,1,0, 0.5f,0);
            NodeTable.tweenScale(spriteId, 1.5f, 1.5f, 1f, 0.5f, 3);
            bombSprite = ParticleSystem.instance.acquireSlot(13);
            ParticleSystem.instance.activate(bombSprite);
            ParticleSystem.instance.setPosition(bombSprite, Board.pixelX(4),Board.pixelY(4),0);
            // Only progress is zeroed here, because this class's advance returns on dt 0. state
            // keeps its old value until the advance(1) scheduled 0.55 s later.
            reset(0);
            SoundManager.instance.playSound(R.raw.cg_ding1);
            SoundManager.instance.playSound(R.raw.cg_sb4);
            SpritePool.stopAnimation(spriteId);
            playReward();
            active = false;
            AppState.stage.schedule(this,new Runnable() {
                @Override
                public void run() {
                    advance( 1);
                }
            },0.55f);

            return  true;
        }

        @Override
        public final void advance(float dt) {
            // Returns early on dt 0 and when already full, so reset(0), initAll's advance(0) and
            // further charge do nothing then. Reaching full plays animation 3 and skips the
            // scaling. Otherwise the scale is 0.3+0.7*sqrt(ratio): 0.25 gives 0.65, and it tweens
            // to 10% larger. When the current animation finishes, the next is 1 or 2, chosen by
            // the frame it stopped on.
            if(dt ==0)
                return;
            if(progress == maxProgress)
                return;
            super.advance(dt);
            if(progress == maxProgress) {
                SpritePool.playAnimation(spriteId,3,0,30,0,2);
                return;
            }
            float p = 0.3f + 0.7f *MathUtil.sqrt(progress/maxProgress);
            NodeTable.setUniformScale(spriteId,p);
            NodeTable.tweenScale(spriteId, p *1.1f, p *1.1f, 1f, 0.3f, 7);
            SpritePool.setColor(spriteId,1,1,1,1);
            if (SpritePool.isAnimationDone(spriteId)) {
                if (SpritePool.getCurrentFrame(spriteId) == 0) {
                    SpritePool.playAnimation(spriteId,1,1,30,0,-1);
                } else {
                    SpritePool.playAnimation(spriteId,2,1,30,0,-1);
                }
            }
        }

        @Override
        public void onSlotEvent(int eventMask) {
            if (eventMask == 0) {
                Assets.sceneGraph.applyActions(spriteIds, eventMask);
                if (state != -1 && phase == 0)stopEffect();
                SpritePool.draw2(iconSprite);
            }
        }

        @Override
        public boolean onInput(InputQueue.TouchEvent e) {
            if(!active)
                return false;
            switch (e.type){
                case  2:
                    if(phase == 0 && handleTouch(false, e.x, e.y)){
                        activate(false);
                        return true;
                    }
                    break;
                case 1:
                    if(phase == 0)
                        handleTouch(true, e.x, e.y);
                    break;
            }
            return true;
        }

        @Override
        protected void init() {
            super.init();
            SpritePool.setFrame(spriteId,0);
        }

        @Override
        public void updateSprites(float dt) {
            super.updateSprites(dt);
            if (state !=-1)
                updateEffect(dt);
            Assets.sceneGraph.updateSprites(dt, spriteIds);
        }

        @Override
        public void onFinish(){
            super.onFinish();
            reset(maxProgress * 0.9f);
        }
        @Override
        public final int getKind(){
            return 4;
        }

        @Override
        public void setPosition(float x, float y) {
            setPositions(spriteIds, x, y);
        }
    }

    /**
     * Used as is for an empty slot (kind 0) and extended by every booster. It holds the charge,
     * the tap detection, the shared sprites and inventory spending. The meaning of phase is up to
     * each subclass.
     */
    public static class BaseCell {

        /**
         * Set and cleared through activate; while true, onInput consumes touches.
         */
        protected boolean active = false;
        /**
         * True when the last press landed inside the slot circle.
         */
        protected boolean touched = false;
        /*0->ready,-1 ->charging*/
        protected int state = -1;
        /**
         * Kept in [0, maxProgress] by advance.
         */
        protected float progress = 0.0f;
        protected float maxProgress = 1.0f;
        protected int phase = 0;
        /**
         * Booster level read in init; it feeds getScale and the subclass bonuses.
         */
        protected int level =0;

        /**
         * Drawn at alpha 0.5, only by the base onSlotEvent.
         */
        private int bgSprite = -1;
        protected int iconSprite = -1;
        protected int spriteId = -1;
        /**
         * Overlay copy of spriteId, created lazily by updateEffect.
         */
        private int effectSprite = -1;
        private float effectTimer = 0.0f;
        private  float posX = 0.0f;
        private  float posY = 0.0f;

        /**
         * Both sprites are duplicates owned by this cell and destroyed in release.
         */
        BaseCell() {
            bgSprite = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(71));
            iconSprite = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(223));
            SpritePool.alpha[bgSprite] = 0.5f;
        }

        /**
         * true asks for on and false for off. A request for the state already held returns false.
         * While a combo is active, turning on is refused but turning off is allowed. Subclasses
         * continue only when this returns true.
         */
        public boolean activate(boolean force) {
            if (!Board.isComboActive() || !force) {
                if (force && active || !force && !active)
                    return false;
                active = force;
                return true;
            }
            return false;
        }

        /**
         * The clamp makes exact equality with maxProgress reachable, which the ready test depends
         * on.
         */
        public void advance(float dt) {
            progress += dt;
            if(progress > maxProgress)
                progress = maxProgress;
            state = (progress == maxProgress) ? 0 : -1;
        }

        /**
         * Eased fill: with p = 2r-1, a = (p³ + 2r + 1)/4. r 0 gives a 0 (nothing visible), r 0.5
         * gives 0.5, and r 1 gives 1. The clip starts yOff = (1-a)*height rows in and keeps height
         * - yOff rows.
         */
        public final void drawProgress(int sprite,float ratio) {
            float p = ratio * 2;
            p -= 1;

            int id =Assets.sceneGraph.getSpriteId(sprite);
            float height = SpritePool.height[id];
            float a = (p * p *p + ratio * 2 + 1)*0.25f;
            float yOff =(1 - a) * height ;
            SpritePool.setClip(id,0,(int)yOff,(int)SpritePool.width[id],(int)(height - yOff));
        }

        public int getState(){
            return state;
        }

        protected void onReset(){

        }

        /**
         * Destroys the sprites this cell duplicated. bgSprite and iconSprite must not be used
         * afterwards.
         */
        protected void release() {
            if(effectSprite !=-1)
                SpritePool.destroy(effectSprite);
            SpritePool.destroy(bgSprite);
            SpritePool.destroy(iconSprite);
        }

        /**
         * Draws the overlay copy when it exists.
         */
        public void stopEffect() {
            if (effectSprite != -1)
                SpritePool.draw2(effectSprite);
        }

        /**
         * A circle of radius 72 (72² = 5184) around the position last given to setPosition.
         */
        public final boolean hitTest(float x, float y) {
            float dx = x - posX;
            float dy = y - posY;
            return (dx * dx + dy * dy <= 5184.0f);
        }

        /**
         * A press (ready true) records whether it hit and returns false. A release returns true
         * only if the press was armed and the release also hits. Either way onReset runs.
         */
        public boolean handleTouch(boolean ready, float x, float y) {
            boolean hit = hitTest(x, y);
            if (ready) {
                touched = hit;
                onReset();
            } else {
                if (touched) {
                    touched = false;
                    onReset();
                    return hit;
                }
            }
            return false;
        }

        public void updateSprites(float dt) {
            SpritePool.update(iconSprite, dt);
            // The icon is turned off once it has faded below alpha 0.05.
            if (SpritePool.alpha[iconSprite] < 0.05f)
                SpritePool.active[iconSprite] = false;
        }

        /**
         * Creates the overlay once, invisible and parented at the sprite's origin. Every 2 seconds
         * it restarts a pulse: the sprite tilts to -0.08 and grows to 1.1, and the overlay flashes
         * and grows to 1.3.
         */
        public void updateEffect(float dt) {
            if (spriteId != -1) {
                if (effectSprite == -1) {
                    effectSprite = SpritePool.duplicate(spriteId);
                    SpritePool.alpha[effectSprite] = 0;
                    SpritePool.blendMode[effectSprite] = 1;
                    NodeTable.setParent(effectSprite,spriteId);
                    NodeTable.setPos2D(effectSprite,0,0);
                }
                SpritePool.update(effectSprite,dt);
                effectTimer += dt;
                if (effectTimer > 2) {
                    effectTimer = 0;
                    NodeTable.setUniformScale(spriteId, 1);
                    NodeTable.pivotZ[spriteId] = 0;
                    NodeTable.tweenPivotZ(spriteId, -0.08f, 0.5f, 7);
                    NodeTable.tweenScale(spriteId, 1.1f, 1.1f, 1, 0.5f, 7);
                    NodeTable.setUniformScale(effectSprite, 1);
                    SpritePool.alpha[effectSprite] = 0;
                    SpritePool.setRotatedRect(effectSprite, 1,1,1,1,0.25f,4);
                    NodeTable.tweenScale(effectSprite, 1.3f, 1.3f, 1, 0.25f, 0);
                }
            }
        }

        public void onFinish(){
            // Shows the icon and refills the charge to 70% of the maximum.
            SpritePool.active[iconSprite] = true;
            reset(maxProgress * 0.7f);
        }

        public void reset(float amount) {
            // Goes through advance, so state and any subclass visuals are recomputed for the new
            // amount.
            progress = 0.0f;
            advance(amount);
        }

        protected final void setPositions(int[] sprites, float x, float y) {
            this.posX = x;
            this.posY = y;
            // Scene sprite ids are turned into node handles before placing; the icon is moved too.
            for (int i = 0; i < sprites.length; i++)
                NodeTable.setPos2D(Assets.sceneGraph.getNodeHandle(sprites[i]), x, y);
            NodeTable.setPos2D(iconSprite, x, y);
        }

        public void setPosition(float x,float y){
            posX = x;
            posY = y;
            NodeTable.setPos2D(bgSprite, x, y);
        }

        /**
         * Does nothing while the icon is hidden. Otherwise it pulses the icon and, for a nonzero
         * kind with a positive count, spends one from the mapped inventory slot, logs it and
         * notifies the puzzle scene.
         */
        public final void playReward() {
            if(!SpritePool.active[iconSprite])
                return;
            NodeTable.tweenScale(iconSprite,1.2f,1.2f, 1,0.6f,3);
            SpritePool.setRotatedRect(iconSprite,1,1,1,0, 0.6f,0);;
            int k = getKind();
            if (k != 0) {
                int b = ProfileStore.mapToSlot(k);
                int a = AppState.audio.getCount(b);
                if (a > 0) {
                    AppState.audio.setCount(b, a - 1);
                    // The first argument is 40 when a hammer is used with the bonus active;
                    // otherwise it is the inventory slot.
                    Statistics.innerSpent(k == 1 && BillingManager.getInstance().isBonusActive() ?  40:b,LevelData.state.currentLevel, AppState.audio.getAmount(4),AppState.audio.getAmount(2),AppState.audio.getTotal());
                    PuzzleScene.instance.onBoosterUsed(this);
                }
            }
        }

        public void onSlotEvent(int eventMask) {
            if (eventMask == 0)SpritePool.draw2(bgSprite);
        }

        public float getScale() {
            return 1.0f;
        }

        public float getMaxProgress() {
            return maxProgress;
        }

        public float getProgress() {
            return progress;
        }

        public final float getX(){
            return posX;
        }

        public final float getY(){
            return posY;
        }

        public int getKind(){
            return 0;
        }

        protected void init(){
            // Must run before setMaxProgress, because getScale reads level; initAll keeps this
            // order.
            level = AppState.audio.getLevelFor(getKind());
        }

        public boolean onInput(InputQueue.TouchEvent e) {
            if(active)
                return true;
            return false;
        }

        public boolean isActive(){
            return  active;
        }

        /**
         * Example: a spark's 440 points at level 1 become a maximum of 220.
         */
        public void setMaxProgress(int points){
            maxProgress = points / getScale();
        }

    }

    /**
     * Releases each existing cell and leaves every slot null until initAll runs.
     */
    public static void clearAll() {
        for (int i = 0; i < 2; i++) {
            if (cells[i] != null)
                cells[i].release();
            cells[i] = null;
        }
    }

    public static void initAll() {
        for (int i = 0; i < 2; i++) {
            // Each slot gets the cell class for its item kind, is initialised and priced, placed,
            // and then refreshed once.
            switch (LevelData.state.items[i]) {
                case 0:
                default:
                    // Unknown kinds are turned into 0 and written back, so the PRICES lookup below
                    // stays in range.
                    LevelData.state.items[i] = 0;
                    cells[i] = new BaseCell();
                    break;
                case 1:
                    cells[i] = new HammerCell();
                    break;
                case 2:
                    cells[i] = new SparkCell();
                    break;
                case 3:
                    cells[i] = new TimerCell();
                    break;
                case 4:
                    cells[i] = new BombCell();
                    break;
            }
            cells[i].init();
            cells[i].setMaxProgress(PRICES[LevelData.state.items[i]]);
            // Both slots sit at x 84 and are stacked 144 apart vertically.
            cells[i].setPosition(84,GameScreen.designHeight - GameScreen.offsetY*3/2 - 236 + i * 144);
            // Refreshes state and gauges without adding charge.
            cells[i].advance(0);
        }
    }

    /**
     * Runs onFinish on every slot, which refills each according to its class.
     */
    public static void updateAll() {
        for (int i = 0; i < 2; i++)
            if (cells[i] != null)
                cells[i].onFinish();
    }

    /**
     * Has no null check, so it needs initAll first; dt is whole units.
     */
    public static void  advanceAll(int dt){
        for (int i = 0; i < 2; i++)
            cells[i].advance(dt);
    }

    public static BaseCell getCell(int i) {
        return cells[i];
    }


    /**
     * Two slots, null after clearAll until initAll fills them.
     */
    private static BaseCell[] cells = new BaseCell[2];
}
