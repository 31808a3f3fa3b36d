/*
 * Drives a board generator that counts icicle hits on type-5 tiles. Each hit raises an anchor node
 * and steps an indicator frame. After five hits it pauses the board and sends a spinning sprite to
 * a randomly chosen eligible cell, where a new tile replaces the target. The constructor resolves
 * every node handle once, and onIcicleHit and its delayed callbacks on AppState.stage rely on
 * them, with dischargeCount as the state they share.
 */
package alrorio.jewellustjrn.cgex;

import adventure.AppState;
import app.core.SoundManager;
import app.core.EventScheduler;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.sync.FileSlots;
import game.jewellustjrn.Board;
import game.jewellustjrn.PuzzleScene;

import alrorio.jewellust_adv.R;

/**
 * Freeze generator: charges up as icicles reach it and, once full,
 * discharges onto a random eligible cell of the board.
 */
public class FreezgenHandler {

    private final int BURST_LENGTH  = 5;

    /**
     * Anchor Y targets indexed by dischargeCount-1, so hits one to four move the anchor to -50,
     * -70, -88 and -105; a fifth hit discharges instead of using a level.
     */
    private final int[] LEVEL_Y = {-50, -70, -88,-105};
    private final int ANCHOR_Y2  = -100;
    private final int FREEZE_INDICATOR_Y = 70;
    private final int ICICLE_BURST_DISCHARGE=-99;
    private final int NEWCICLE_INIT_POSY=-33;

    private final int BURST_DXN = 5;
    /**
     * Hits since the last discharge, clamped to 0..5; reset to 0 in the constructor and when a
     * discharge is actually started.
     */
    private int dischargeCount = 0;

    /**
     * Each handle stays -1 when its lookup fails, since the constructor only logs the miss and
     * carries on.
     */
    private int freezeCellNode    = -1;
    private int generatorSpriteUid  = -1;
    private int anchorNodeUid     = -1;
    private int freezeIndicator   = -1;
    private int icicleNode        = -1;
    /**
     * Threshold for rollCharge, from the constructor percent: percent 30 gives 0.3.
     */
    private float bias;
    SceneNode generatorNode;


    public FreezgenHandler(SceneNode generator, int percent) {
        bias=percent * 0.01f;
        generatorNode=generator;
        // Stops any animation already running so the generator starts idle.
        if (generator.getPlayer().isPlaying())
            generatorNode.getPlayer().stop();

        int node_102 = generator.getHandle();
        // The base sprite is looked up under the generator, and the anchor and indicator lookups
        // below search under the base sprite's handle, so this lookup must come first.
        int node_idx = PuzzleScene.instance.findNodeIndex(node_102 , 0x64);
        if (node_idx != -1) {
            generatorSpriteUid = PuzzleScene.instance.getNodeHandle(node_idx);
        }else
            FileSlots.log("FREEZGEN_BASE not found");
        node_idx = PuzzleScene.instance.findNodeIndex( generatorSpriteUid ,  0xC8);
        if (node_idx != -1) {
            anchorNodeUid = PuzzleScene.instance.getNodeHandle(node_idx);
        }else
            FileSlots.log("FREEZGEN_FORCER not found");

        node_idx = PuzzleScene.instance.findNodeIndex( generatorSpriteUid,  0x12C);
        if (node_idx != -1) {
            freezeIndicator = PuzzleScene.instance.getNodeHandle(node_idx);
        }else
            FileSlots.log("FREEZGEN_INDICATOR not found");

        // The icicle and freezer templates are found by key; their handles are only used as
        // sources for SpritePool.duplicate when effects are spawned.
        node_idx = PuzzleScene.instance.getNodeKey(3182/*BASIC_CHAR_TYPE_ICICLE*/);
        if (node_idx != -1) {
            icicleNode = PuzzleScene.instance.getNodeHandle(node_idx);
        }else
            FileSlots.log("ICICLE not found");

        node_idx = PuzzleScene.instance.getNodeKey(3181/*BASIC_CHAR_TYPE_FREEZER*/);
        if (node_idx != -1) {
            freezeCellNode = PuzzleScene.instance.getNodeHandle(node_idx);
        }else
            FileSlots.log("FREEZER not found");
        // The indicator stays hidden until the first hit sets a frame.
        SpritePool.active[freezeIndicator] = false;
        dischargeCount = 0;

        // The anchor starts at -33, below the first charge level of -50.
        NodeTable.setPos2D(anchorNodeUid, NodeTable.posX[anchorNodeUid], NEWCICLE_INIT_POSY);
    }

    /**
     * Clones the freezer template and animates it in two phases of duration/2 each. It first fades
     * in, grows from 0.2 to 1.1 and rises from pivot Y+70 to pivot Y-100, then spins one full turn
     * while shrinking to 1 and moving to the target cell; with duration 1 each phase takes 0.5.
     */
    private void drawDischarge(Board.Tile targetTile, float duration) {
        SoundManager.instance.playSound(R.raw.cg_sb4);
        int discharge = SpritePool.duplicate(freezeCellNode);
        SpritePool.setColor(discharge, 1.0f, 1.0f, 1.0f, 0.0f);
        SpritePool.setRotatedRect(discharge, 1.0f, 1.0f, 1.0f, 1.0f, (duration/3), 2);
        NodeTable.setScaleXYZ(discharge, 0.2f, 0.2f, 1.f);
        float grow=(duration/2);
        NodeTable.tweenScale(discharge, 1.1f, 1.1f, 1.f, grow, 2);

        // rise from below the generator up above it
        NodeTable.setPos2D(discharge, NodeTable.getPivotX(generatorNode.getHandle()), FREEZE_INDICATOR_Y + NodeTable.getPivotY(generatorNode.getHandle()));
        NodeTable.tweenPosition(discharge, NodeTable.getPivotX(generatorNode.getHandle()), ANCHOR_Y2 + NodeTable.getPivotY(generatorNode.getHandle()), 0,grow,0);

        // then spin down onto the target cell
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                NodeTable.tweenScale(discharge,1,1,1,duration/2,3);
                NodeTable.setPivotZ(discharge,0);
                NodeTable.tweenPivotZ(discharge, (float) Math.PI*2,duration/2,0);
                // Snapping to the rise's end point makes the second tween always start from there.
                NodeTable.setPos2D(discharge, NodeTable.getPivotX(generatorNode.getHandle()), ANCHOR_Y2 + NodeTable.getPivotY(generatorNode.getHandle()));
                NodeTable.tweenPosition(discharge, Board.pixelX(targetTile.col), Board.pixelY(targetTile.row), 0,duration/2,0);
            }
        }, grow);
        EventScheduler.scheduleEffectIfFree(discharge, 0,0);
    }

    /**
     * Counts, over the 81 board indices, playable cells whose tile is not matchable, not flagged
     * and not of fixed type, with a low four-bit type in 1..8 other than 5. onIcicleHit requires a
     * nonzero count before it discharges, and pickRandomCell repeats the same test.
     */
    private int countEligibleCells() {
        int n = 0;
        for (int i = 0; i < 81; i++) {
            Board.Tile tile = Board.getTile(i);
            if (Board.isPlayable(i) && tile != null && !tile.isMatchable()  && !tile.hasFlag() && !tile.isFixedType()) {
                if ((tile.type & 0xf) == 5)
                    continue;
                if (( tile.type & 0xf) <1 || (tile.type & 0xf) >8)
                    continue;
                n++;
            }
        }
        return n;
    }

    /**
     * Scans the board for an eligible cell at or after a random index,
     * wrapping to the start; returns -1 when none is found within 162 tries.
     */
    private int pickRandomCell() {
        int seed = MathUtil.randomInt( 81);
        int idx = 0;
        int col=-1;
        int tryCount=0;
        // Loop until idx has passed the random seed (or the scan has wrapped) and the last cell
        // checked is eligible, so the result is the first eligible cell at or after seed, wrapping
        // past 80 back to 0.
        while ((idx < seed && tryCount < 81) || col == -1) {
            if(idx>=81)
                idx=0;
            Board.Tile tile = Board.getTile(idx);
            if (Board.isPlayable(idx) && tile != null && !tile.isMatchable()   && !tile.hasFlag() && !tile.isFixedType()
                    && (tile.type & 0xf) != 5 && (tile.type & 0xf) >= 1 && (tile.type & 0xf) <= 8) {
                col = idx;
            } else {
                col = -1;
            }
            idx++;
            // Worked trace: with seed 10 and only cell 3 eligible, the scan runs from 0 to 80,
            // wraps, and reaches 3 on try 85; idx 4 is still below seed, but tryCount is past 81
            // and col is 3, so the loop ends and returns 3. With no eligible cell the cap ends the
            // loop with col -1.
            if(++tryCount>162)
                break;
        }
        return col;
    }

    /**
     * Clones the icicle template at the hit tile and, over duration, shrinks it to 0.3 while
     * spinning one turn, so it flies into the generator's pivot.
     */
    private void drawIcicle(Board.Tile targetTile, float duration) {
        int icicle = SpritePool.duplicate(icicleNode);
        NodeTable.setScaleXYZ(icicle, 1.f,1.f,1.f);
        NodeTable.tweenScale(icicle, 0.3f, 0.3f,  1.f, duration, 2);
        NodeTable.setPivotZ(icicle,0);
        NodeTable.tweenPivotZ(icicle, (float) Math.PI*2,duration,0);
        SpritePool.setColor(icicle, 1.f, 1.f, 1.f,1.f);
        SpritePool.setRotatedRect(icicle, 1.f, 1.f, 1.f, 0, duration, 0);
        NodeTable.setPos2D(icicle, Board.pixelX(targetTile.col), Board.pixelY( targetTile.row));
        NodeTable.tweenPosition(icicle,NodeTable.getPivotX(generatorNode.getHandle()), NodeTable.getPivotY(generatorNode.getHandle()),1,duration, 0);
        EventScheduler.scheduleEffectIfFree(icicle,0,0);
    }

    /**
     * Reacts only to tiles whose whole type equals 5, and always returns false. Each hit flies an
     * icicle in and raises the count. Below five, a callback after 0.55, just after the 0.5 icicle
     * flight, moves the anchor, shows the indicator frame and pulses the generator. At five, a
     * discharge is scheduled if the board allows it.
     */
    public boolean onIcicleHit(int kind, Board.Tile tile) {
        if( tile.type==5)
        {
            drawIcicle(tile,0.5f);
            SoundManager.instance.stopSound(R.raw.adv2_icicle_fly);
            // Holding the count at 5 means a hit arriving while discharge is blocked tries the
            // discharge again.
            if( ++dischargeCount > 5 )
                dischargeCount = 5;
            // not yet full: move the forcer and update the indicator
            if( dischargeCount < 5 )
            {
                AppState.stage.schedule(this, new Runnable() {
                    @Override
                    public void run() {
                        // The count is read when the callback runs, so two quick hits both move
                        // the anchor to the newer level.
                        if( dischargeCount > 0 && dischargeCount < 5 )
                        {
                            NodeTable.tweenPosition(anchorNodeUid, NodeTable.posX[anchorNodeUid], LEVEL_Y[dischargeCount-1], 0,.4f,0);

                            SpritePool.active[freezeIndicator] = dischargeCount > 0;
                            if( dischargeCount < 5 )
                                SpritePool.setFrame(freezeIndicator, dischargeCount -1);
                            NodeTable.setScaleXY(generatorNode.getState().getHandle(), 1,1);
                            NodeTable.tweenScale(generatorNode.getState().getHandle(), 1.05f,1.05f, 1.0f, 0.3f, 7);
                        }
                    }
                },0.55f);
            }
            // full charge: discharge onto a random cell
            if( dischargeCount >= 5 )
            {
                // If the board is paused, a combo is active or no cell qualifies, nothing is
                // scheduled and the count stays at 5 until the next hit.
                if( !Board.isPaused() && !Board.isComboActive() && countEligibleCells() > 0 )
                {
                    Board.pauseGame();
                    // Resetting now makes hits during the pending discharge start a new charge at
                    // 1.
                    dischargeCount = 0;
                    AppState.stage.schedule(this, new Runnable() {
                        @Override
                        public void run() {
                            generatorNode.getPlayer().play("so_freezegen_discharge",1,1,0);
                        }
                    }, 0.55f);

                    // The cell is chosen only at 1.2, so it reflects the board at that moment; if
                    // none is left the board just resumes.
                    AppState.stage.schedule(this, new Runnable() {
                        @Override
                        public void run() {
                            int cell = pickRandomCell();
                            if( cell == -1 )
                                Board.resume();
                            else
                            {
                                drawDischarge(Board.getTile(cell),1);
                                SpritePool.active[freezeIndicator] = false;

                                // The delay of 1 matches drawDischarge's duration, so the tile
                                // changes as the sprite lands. A cell whose base kind is 0 is left
                                // untouched, and otherwise 0x12040 ORed with its base kind is
                                // placed there before the board updates.
                                AppState.stage.schedule(this, new Runnable() {
                                    @Override
                                    public void run() {
                                        Board.resume();
                                        Board.Tile targetTile = Board.getTile(cell);
                                        if( targetTile != null && targetTile.getBaseKind() != 0 )
                                        {
                                            Board.placeTile( 0x12040 | targetTile.getBaseKind(), cell,0);
                                            Board.update(0);
                                        }
                                    }
                                }, 1);
                            }
                        }
                    }, 1.2f);
                }
            }
        }
        return false;
    }

    /**
     * Forwards delta to the generator node's update, skipping when no generator is set.
     */
    public void setScale(float delta){
        if(generatorNode!=null)
            generatorNode.update(delta);
    }
    public void onEnter() {
    }
    public void onEvent(int slot, int paramId) {}

    /** Returns 5 with probability {@code bias}, otherwise the given value. */
    public int rollCharge(int value) {
        // The draw is compared against bias each call, so with percent 0 the input value is
        // returned unless the draw is negative.
        return MathUtil.random() < bias ? 5 : value;
    }
}
