/*
 * Runs a fuel-driven race goal: canister tiles (kind 1) appear with a level-set probability, and
 * bursting one sends a copy of the canister sprite flying to the car, which calls addFuel(1) when
 * it lands. Each unit of fuel raises the distance value. The ratio of distance to total moves four
 * background layers, widens the progress bar and slides the car from x 550 toward 190. Reaching
 * the total ends the game. init must run before process or addFuel, since both use the groups it
 * fetches, and onRestartGame sets the total distance that the ratio divides by.
 */
package alrorio.jewellustjrn.cgex;

import adventure.AppState;
import app.core.SoundManager;
import app.core.BaseResContainer;
import app.core.EventScheduler;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import alrorio.jewellust_adv.R;
import game.jewellustjrn.Board;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;
import app.sync.InputQueue;

public class Cgm20035 extends Goal {
    public static final int UID_GRP_CAR = 1040;
    public static final int UID_GRP_FINISH = 1041;
    public static final int UID_SP_CGBG04 = 1002;
    public static final int UID_SP_FON_ROOT1 = 1030;
    public static final int UID_SP_FON_ROOT2 = 1031;
    public static final int UID_SP_FON_ROOT3 = 1032;
    public static final int UID_SP_FON_ROOT4 = 1033;
    public static final int UID_SP_GF_ROOT = 4000;
    public static final int UID_SP_GF_ROOTBIAS = 4001;
    public static final int UID_SP_LOVECAN = 5017;
    public static final int UID_SP_LOVECAN001 = 5117;
    public static final int UID_SP_PROGRESS_HP = 1012;
    private static final float COORD_CAR_END = 190;
    private static final float COORD_CAR_START = 550;
    private static final float COORD_FONROOT1_ENDPOSX = 1160;
    private static final float COORD_FONROOT2_ENDPOSX = 2420;
    private static final float COORD_FONROOT3_ENDPOSX = 3540;
    private static final float COORD_FONROOT4_ENDPOSX = 4200;
    private static final int DRAWTAG_FUEL = 10;
    /**
     * Fetched in init; process, addFuel and onKrBurst dereference it, so they assume init has
     * already run.
     */
    private SceneNode mGrpCar = null;
    /**
     * Target distance, read from level slot 0 in onRestartGame; mDistCurVal counts up to it and is
     * clamped so it never exceeds it.
     */
    private int mTotalDist = 0;
    private float mDistCurVal = 0;

    /**
     * Base canister chance from level data (a percentage divided by 100); mProbCanister is that
     * base after the audio-tier reduction.
     */
    private float mProbCanBase = 0.1f;
    private float mProbCanister = mProbCanBase;
    /**
     * Seconds left before addFuel may trigger the car sound again; process counts it down.
     */
    private float mSndTimerWind = 0;

    private SceneNode mGrpFinish = null;

    private void addFuel(int delta) {
        // Once full, further fuel is ignored, so doEndGame cannot run twice.
        if (mDistCurVal >= mTotalDist) return;

        mGrpCar.getPlayer().play("grp_car_jump", 1, 1, 0.2f);

        mDistCurVal += delta;
        if (mDistCurVal > mTotalDist) {
            mDistCurVal = mTotalDist;
        }
        // Throttles the sound to at most once per 0.6 seconds, whichever of the two clips is
        // picked at random.
        if (mSndTimerWind <= 0) {
            SoundManager.instance.stopSound(MathUtil.random() > 0.5f ?
                    R.raw.adv3_car1 : R.raw.adv3_car2);
            mSndTimerWind = 0.6f;
        }

        // Example: total 20 and current 5 give ratio 0.25, so layer 1 tweens to x 290 and layer 4
        // tweens to x 1050, each over 1.5 seconds.
        float ratio = mDistCurVal / mTotalDist;

        int sp = Goal.getSpriteByUid(UID_SP_FON_ROOT1);
        NodeTable.tweenPosition(sp, ratio * COORD_FONROOT1_ENDPOSX, NodeTable.posY[sp], 0, 1.5f, 1);
        sp = Goal.getSpriteByUid(UID_SP_FON_ROOT2);
        NodeTable.tweenPosition(sp, ratio * COORD_FONROOT2_ENDPOSX, NodeTable.posY[sp], 0, 1.5f, 1);
        sp = Goal.getSpriteByUid(UID_SP_FON_ROOT3);
        NodeTable.tweenPosition(sp, ratio * COORD_FONROOT3_ENDPOSX, NodeTable.posY[sp], 0, 1.5f, 1);
        sp = Goal.getSpriteByUid(UID_SP_FON_ROOT4);
        NodeTable.tweenPosition(sp, ratio * COORD_FONROOT4_ENDPOSX, NodeTable.posY[sp], 0, 1.5f, 1);

        // Cancels the car's running tween before the new one below starts toward the updated
        // target.
        mGrpCar.getState().stopTween();
        sp = Goal.getSpriteByUid(UID_SP_PROGRESS_HP);

        // The bar shows progress by clipping its width: ratio 0.25 reveals the left quarter.
        SpritePool.setClip(sp, 0, 0, (int) (ratio * SpritePool.getWidth(sp)),
                SpritePool.getHeight(sp));

        // Interpolates from start to end: ratio 0.25 gives 190*0.25 + 550*0.75 = 460.
        NodeTable.tweenPosition(mGrpCar.getState().getIndex(),
                COORD_CAR_END * ratio + COORD_CAR_START * (1-ratio),
                mGrpCar.getState().getPosY(), 0, 1.5f, 1);

        // Checked after the visuals update, so the final fuel unit still moves everything to its
        // end position.
        if (mDistCurVal >= mTotalDist) {
            doEndGame();
        }
    }

    private void doEndGame() {
        mGrpCar.getPlayer().stop();
        // The finish animation starts half a second after the car stops.
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                mGrpFinish.getPlayer().play("grp_finish_jump", 3, 0, 0.1f);
            }
        }, 0.5f);
        PuzzleScene.instance.resetBoosters();
    }

    @Override
    public String goalGetDesc() {
        return "";
    }

    @Override
    public int onGenKr(int kind) {
        // kind 1 is the fuel canister
        if (MathUtil.random() < mProbCanister) {
            kind = 1;
        }
        return kind;
    }

    @Override
    public void init() {
        BaseResContainer container = PuzzleScene.instance;

        mGrpCar = container.getGroup(container.getNodeKey(UID_GRP_CAR));
        mGrpCar.getState().setPosX(COORD_CAR_START);

        NodeTable.setPos2D(Goal.getSpriteByUid(UID_SP_FON_ROOT1), 0,
                NodeTable.posY[Goal.getSpriteByUid(UID_SP_FON_ROOT1)]);
        NodeTable.setPos2D(Goal.getSpriteByUid(UID_SP_FON_ROOT2), 0,
                NodeTable.posY[Goal.getSpriteByUid(UID_SP_FON_ROOT2)]);
        NodeTable.setPos2D(Goal.getSpriteByUid(UID_SP_FON_ROOT3), 0,
                NodeTable.posY[Goal.getSpriteByUid(UID_SP_FON_ROOT3)]);
        NodeTable.setPos2D(Goal.getSpriteByUid(UID_SP_FON_ROOT4), 0,
                NodeTable.posY[Goal.getSpriteByUid(UID_SP_FON_ROOT4)]);

        mGrpCar.getPlayer().play("grp_car_idle", 3, 0, 0);

        container = PuzzleScene.instance;
        mGrpFinish = container.getGroup(container.getNodeKey(UID_GRP_FINISH));
        mGrpFinish.getPlayer().stop();
    }

    @Override
    public boolean isGoalAchieved() {
        // Met once distance reaches the total, because addFuel clamps the ratio to at most 1.
        return statGetGoalCompletedPercent() >= 1;
    }

    @Override
    public void process(float dt) {
        // Falls back to the idle loop after a one-shot animation such as the jump finishes.
        if (!mGrpCar.getPlayer().isPlaying()) {
            mGrpCar.getPlayer().play("grp_car_idle", 1, 0, 0.2f);
        }
        mGrpCar.update(dt);
        mGrpFinish.update(dt);

        SpritePool.update(Goal.getSpriteByUid(UID_SP_FON_ROOT1), dt);
        SpritePool.update(Goal.getSpriteByUid(UID_SP_FON_ROOT2), dt);
        SpritePool.update(Goal.getSpriteByUid(UID_SP_FON_ROOT3), dt);
        SpritePool.update(Goal.getSpriteByUid(UID_SP_FON_ROOT4), dt);

        // Can go negative; addFuel treats any value at or below 0 as ready.
        mSndTimerWind -= dt;
    }

    @Override
    public void deinit() {
    }

    @Override
    public void onRestartGame() {
        // Maps the audio tier to 0..1 by dividing by 8 and clamping, so tier 8 or above counts as
        // 1.
        float deco = AppState.audio.getTier(2);
        deco /= 8;
        deco = MathUtil.clamp(deco, 0, 1);

        mTotalDist = LevelData.state.getSlotFirst(0);
        mProbCanBase = LevelData.state.getSlotValue(0);
        mProbCanBase /= 100.0f;
        // Example: slot value 30 gives base 0.3, and tier 4 gives deco 0.5, so the chance is 0.3 *
        // 0.95 = 0.285. The reduction is at most 10%.
        mProbCanister = mProbCanBase * (1 - deco * 0.1f);

        // Hides the standard mission panel; renderer 1 is checked for null because it may not
        // exist.
        GameScreen.missionController.setActive(false);
        GameScreen.missionController.getRenderer(0).visible = false;
        if (GameScreen.missionController.getRenderer(1) != null)
            GameScreen.missionController.getRenderer(1).visible = false;
        GameScreen.missionController.refresh(false);

        int cgSp = Goal.getSpriteByUid(UID_SP_PROGRESS_HP);
        // The progress bar restarts with zero visible width.
        SpritePool.setClip(cgSp, 0, 0, 0, SpritePool.getHeight(cgSp));
    }

    @Override
    public boolean handle(InputQueue.TouchEvent te) {
        return false;
    }

    @Override
    public boolean onKrBurst(int kr, Board.Tile tile) {
        if (tile.kind == 1) {
            // Flight time grows with distance to the car: 800 units gives 0.2 + 0.2 plus up to 0.1
            // random, so 0.4 to 0.5 seconds.
            float dist = MatrixUtil.length2D(mGrpCar.getState().getPivotX() -
                    tile.getSpriteRef().getWorldX(),
                    mGrpCar.getState().getPivotY() - tile.getSpriteRef().getWorldY());
            dist *= 0.00025f;
            dist += 0.2f;
            dist += MathUtil.random() * 0.1f;

            int effSp = SpritePool.duplicate(Goal.getSpriteByUid(UID_SP_LOVECAN));
            NodeTable.setPos2D(effSp, tile.getSpriteRef().getWorldX(), tile.getSpriteRef().getWorldY());
            NodeTable.tweenPosition(effSp, mGrpCar.getState().getPivotX() + 10,
                    mGrpCar.getState().getPivotY() + 10, 0, dist, 2);
            // Spins the copy by a random angle within plus or minus one full turn (2π) during the
            // flight.
            NodeTable.tweenPivotZ(effSp, ((MathUtil.random() * 2) - 1) * 6.2831855f,
                    dist, 0);
            NodeTable.tweenScale(effSp, 0.9f, 0.9f, 1, dist, 0);
            SpritePool.setRotatedRect(effSp, 1.0f, 1, 1, 0.5f, dist, 2);
            // Registered under DRAWTAG_FUEL so that draw renders the flying copies at pass 0,
            // stage 3.
            EventScheduler.scheduleEffectIfFree(effSp, 0, DRAWTAG_FUEL);
            // Uses the same delay as the flight, so fuel is added when the copy reaches the car.
            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    addFuel(1);
                }
            }, dist);
            // True only for canister tiles; other kinds return false.
            return true;
        }
        return false;
    }

    @Override
    public void draw(int pass, int stage) {
        // Only pass 0 draws anything, and the fuel effects draw only at stage 3.
        if (pass != 0) return;
        if (stage == 3) {
            EventScheduler.fireByParam(pass, DRAWTAG_FUEL);
        }
    }

    @Override
    public float statGetGoalCompletedPercent() {
        // Progress as a fraction of the total; addFuel's clamp keeps it at or below 1.
        return mDistCurVal / mTotalDist;
    }
}
