/*
 * Runs a bonus crystal mini-game: five crystal slots hide a random permutation of 1..5, and the
 * player must tap them in the pattern's cyclic order, starting from whichever crystal is tapped
 * first. onUserInput hit-tests a tap and marks the crystal. After a short scheduled delay it asks
 * checkPattern whether the chain continues: five consecutive correct picks call winLevel, and
 * spending the whole tap budget calls endLevel. The canPick flag blocks new taps while a pick is
 * being evaluated or faded. onEnter runs resetLevel so the tap budget and pattern exist before
 * play.
 */
package game.jewellustjrn;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.GameScene;
import app.core.SoundManager;
import app.billing.Statistics;
import app.billing.VideoLifeManager;
import app.core.ArrayUtils;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.SpritePool;
import game.scene.SceneManager;
import alrorio.jewellust_adv.R;
import app.sync.FileSlots;
import app.sync.InputQueue;

public class CrystalScreen extends GameScene{

    private int levelNo = 0;
    /**
     * Tap budget read from level data entry 2; matchCount counts taps made, and label 13 shows the
     * difference.
     */
    private int targetCount = 0;
    private int matchCount = 0;
    /**
     * Scene ids of the five crystal sprites; position i corresponds to pick value i + 1.
     */
    private int[] slotIds = new int[]{1, 2, 3, 4, 5};
    private int[] pattern = null;
    /**
     * -1 means no chain has started; otherwise it is the number of correct picks after the chain's
     * first crystal, so 4 means five in a row. startIndex is the pattern position of that first
     * crystal.
     */
    private int stepIndex = -1;
    private int startIndex = 0;
    /**
     * Rest position of sprite 6, read in onLoadFinished and used as the bobbing centre and the
     * reset position; it is 0,0 until then.
     */
    private int originX = 0;
    private int originY = 0;
    private int failCount = 0;
    /**
     * Cleared while a pick is waiting for its scheduled evaluation.
     */
    private boolean canPick = true;
    float elapsedTime = 0f;
    private boolean animating = false;
    /**
     * Scene ids of the four sparkle sprites animated by flashBonuses.
     */
    private int[] flashIds = new int[]{8, 7, 9, 10};

    @Override
    public void onEnter() {
        super.onEnter();
        resetLevel(true);
    }

    @Override
    protected boolean onUserInput(InputQueue.TouchEvent e) {

        int i;
        // Menu event: it opens scene 11 only when SceneManager reports no sets, and it is always
        // consumed.
        if (e.type == 8 && e.source == 4) {
            if (!SceneManager.getInstance().hasSets()) {
            	SoundManager.instance.stopSound(R.raw.menu_btn);
                SceneManager.getInstance().showExclusive(11);
            }
            return true;
        }
        // Taps are ignored while a pick is pending or once the tap budget is spent.
        if (e.type == 2) {
        if (!canPick || matchCount >= targetCount)
            return false;
            int idx = -1;
            // The first slot whose sprite contains the touch point is taken.
            for (i = 0; i < slotIds.length; i++) {
                if (SpritePool.containsPoint(getSprite(slotIds[i]), e.x, e.y)) {
                    idx = i;
                    break;
                }
            }
            if (idx == -1) return false;
            // An active crystal is already part of the current chain, so tapping it again does
            // nothing and costs no tap.
            if (SpritePool.active[getSprite(slotIds[idx])])
                return false;
            // Every accepted tap costs one, right or wrong; e.g. a budget of 8 shows 5 after three
            // taps.
            matchCount++;
            getLabel(13).setText(""+(targetCount - matchCount));
            NodeTable.setScaleXY(getSprite(11),0.95f, 0.95f);
            NodeTable.tweenScale(getSprite(11),1f,1f,1f,0.3f, 5);
            SpritePool.active[getSprite(slotIds[idx])] = true;
            SpritePool.setColor(getSprite(slotIds[idx]), 1f, 1f, 1f, 0.f);
            SpritePool.setRotatedRect(getSprite(slotIds[idx]), 1, 1, 1, 1, 0.2f, 0);
            SoundManager.instance.stopSound(R.raw.b1_press);

            // The 1-based crystal value compared against pattern entries.
            final int pick = idx + 1;
            canPick = false;
            final CrystalScreen self = this;
            // Evaluation runs 0.2 s later so the selection animation plays first.
            AppState.stage.schedule(this,new Runnable() {
                @Override
                public void run() {
                    boolean success = checkPattern(pick);
                    boolean won = false;
                    if (success) {
                        // stepIndex 4 after a success means the fifth crystal in a row matched.
                        if (stepIndex == 4) {
                            winLevel();
                            won = true;
                        }
                        canPick = true;
                    } else {
                        // Wrong pick: fade out every other selected crystal
                        for (int i = 0; i < slotIds.length; i++) {
                            int spr = getSprite(slotIds[i]);
                            if (SpritePool.active[spr]) {
                                // The wrong pick itself stays active, because checkPattern has
                                // already made it the first crystal of a new chain.
                                if ((i + 1) != pick) {
                                    SpritePool.setColor(spr, 1f, 1f, 1f, 1f);
                                    SpritePool.setRotatedRect(spr, 1, 1, 1, 0, 0.2f, 0);
                                }
                            }
                        }
                        // Deactivation waits 0.25 s so the fade-out can finish, and canPick is
                        // restored only after the crystals are cleared.
                        AppState.stage.schedule((Object)self,new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < slotIds.length; i++) {
                                    int spr = getSprite(slotIds[i]);
                                    if (SpritePool.active[spr])
                                        if ((i + 1) != pick)
                                            SpritePool.active[spr] = false;
                                }
                                canPick = true;
                            }
                        }, 0.25f);
                    }
                    // Running out is checked only when this pick did not win, so a win on the
                    // final allowed tap is not also reported as a loss.
                    if (!won)
                        if (matchCount >= targetCount)
                            endLevel(1);
                }
            }, 0.2f);
        }
        // Event type 20 from source 14 with x of -1 also opens scene 11, here without the sets
        // check.
        if (e.type == 20 && e.x == -1 && e.source == 14) {
        	
        	SceneManager.getInstance().showExclusive(11);
        }

        // Every event that is not returned early is forwarded to onInput, which is empty here, and
        // reported as handled.
        onInput(e);

        return true;
    }

    @Override
    protected void updateLogic(float deltaTime) {

        // elapsedTime runs at twice real time; while animating, sprite 6 swings up to 10 units
        // either side of originY.
        elapsedTime += deltaTime * 2f;
        if (animating)
            NodeTable.setPos2D(getSprite(6), originX, originY + 10f * MathUtil.sin(elapsedTime));
    }



    /**
     * Any result other than 3 or 4 (the tap loop passes 1) blocks taps, shows scene 7 with
     * argument 2 and consumes a life. Results 3 and 4 leave the level: if at least one tap was
     * made, a loss is recorded and saved first, then setLevel(2) runs.
     */
    public void endLevel(int result) {
        if (result != 3 && result != 4) {
            canPick = false;
            SceneManager.getInstance().showExclusiveAt(7, 2);
            VideoLifeManager.getInstance().consumeLife(2);
        } else {
            if (hasMatches()) {
            	SoundManager.instance.stopSound(R.raw.seff_loss);
                int cnt = AppState.audio.readValue(4) + 1;
                AppState.audio.writeValue(4, cnt);
                // The per-level value at levelNo + 28 is turned into a falling negative: any value
                // of 0 or above gives -1, and -2 gives -3. The result is passed to checkRange.
                int lev = AppState.audio.readValue(levelNo + 28);
                if (lev > -1)
                    lev = -1;
                else
                    lev = lev - 1;
                AppState.audio.checkRange(levelNo, lev);
                AppState.network.save(AppState.audio);
                int bestBooks = AdventureMissions.getMissingCount(levelNo);
                Statistics.loss(levelNo, 0, bestBooks, 0, AppState.ads.getStatValue(), failCount, 0, 0, 0, AppState.audio.readValue(4), AppState.audio.readValue(2));
            }
            AppState.sceneManager.setLevel((byte)2);
        }
    }

    /**
     * Stops bobbing, hides the sparkles and ends the flashBonuses loop by clearing animating. It
     * then records progress and statistics, tweens sprite 6 past offsetX + 800, offsetY + 1200
     * while tripling its scale, and shows scene 9 for this level.
     */
    public void winLevel() {
    	SoundManager.instance.stopSound(R.raw.seff_win);
        animating = false;
        for (int i = 0; i < flashIds.length; i++)
            SpritePool.setColor(getSprite(flashIds[i]), 1f, 1f, 1f, 0f);
        int bestBooks = AdventureMissions.getMissingCount(levelNo);
        int bestLev = 1;
        AppState.audio.checkRange(levelNo, bestLev);
        // Index 2 holds the highest level reached. It becomes levelNo + 1 only when this level is
        // at or past it: a stored 12 with levelNo 12 gives 13, while a stored 15 is kept.
        int l = AppState.audio.readValue(2);
        if (levelNo >= l)
            AppState.audio.writeValue(2, levelNo + 1);
        int cnt = AppState.audio.readValue(4) + 1;
        AppState.audio.writeValue(4, cnt);
        AppState.network.save(AppState.audio);

        // The seventh argument is the number of taps left unused.
        Statistics.win(levelNo, 0, bestBooks, 0, AppState.ads.getStatValue(), failCount, targetCount - matchCount, 0, 0,
                AppState.audio.readValue(4), AppState.audio.readValue(2));

        NodeTable.tweenPosition(getSprite(6), GameScreen.offsetX + 800 + SpritePool.width[getSprite(6)] * 3, GameScreen.offsetY + 1200 + SpritePool.height[getSprite(6)] * 3, 0f, 1f, 2);
        NodeTable.tweenScale(getSprite(6), 3f, 3f, 1f, 1f, 2);
        SpritePool.setRotatedRect(getSprite(6), 1f, 1f, 1f, 0.5f, 1.8f, 2);

        SceneManager.getInstance().showExclusiveAt(9, levelNo);
    }

    /**
     * Restores sprite 6, hides the sparkles, clears every crystal selection and loads the tap
     * budget and crystal frame from level data. The pattern is rebuilt only when init is true or
     * none exists yet, but chain progress always resets.
     */
    public void resetLevel(boolean init) {

        int i;
        NodeTable.setPos2D(getSprite(6), originX, originY);
        NodeTable.setScaleXY(getSprite(6), 1, 1);
        SpritePool.setColor(getSprite(6), 1f, 1f, 1f, 1f);
        for (i = 0; i < flashIds.length; i++)
            SpritePool.setColor(getSprite(flashIds[i]), 1f, 1f, 1f, 0f);

        for (int i1 = 0; i1 < slotIds.length; i1++) {
            SpritePool.active[getSprite(slotIds[i1])] = false;
        }

        levelNo = 0;
        // levelNo is set only for a bonus mission that has level data. Otherwise it stays 0,
        // targetCount keeps its old value, and an error is logged.
        if (AdventureMissions.isBonusMission(LevelData.state.currentLevel)) {
            int[] data = AdventureMissions.getLevelData(LevelData.state.currentLevel);
            if (data != null) {
                targetCount = data[2];

                // data[5] picks the crystal frame modulo the sprite's frame count; e.g. 7 with 5
                // frames gives frame 2.
                int frame = data[5] % SpritePool.getFrameCount(getSprite(6));
                SpritePool.setFrame(getSprite(6), frame);
                getLabel(13).setText(targetCount + "");

                levelNo = LevelData.state.currentLevel;
            }
        }
        if (levelNo == 0) {
            FileSlots.logError("Wrong level no passed to crystal level: " + LevelData.state.currentLevel);
        }

        if (init || pattern == null) {
            // Random permutation of 1..slotIds.length; the last slot takes the remaining value
            pattern = new int[slotIds.length];
            for (i = 0; i < slotIds.length; i++) {
                int r = 0;
                // The fresh array holds zeros, which never equal 1..5, so indexOf only sees values
                // already placed. The last entry takes the one value still missing instead of
                // rerolling.
                if (i >= slotIds.length - 1) {
                    for (int k = 1; k <= slotIds.length; k++) {
                        if (ArrayUtils.indexOf(pattern,k) == -1) {
                            r = k;
                            break;
                        }
                    }
                } else {
                    // Earlier entries reroll until they draw a value not yet used.
                    do {
                        r = MathUtil.randomInt(slotIds.length)+1;
                    } while (ArrayUtils.indexOf(pattern, r) != -1);
                }
                pattern[i] = r;
            }
            FileSlots.log("Crystal pattern: {" + pattern[0] +", " + pattern[1] + ", " + pattern[2] + ", " + pattern[3] + ", " + pattern[4] + "} ");
        }

        matchCount = 0;
        stepIndex = -1;
        startIndex = 0;
    }

    /**
     * While animating, each sparkle is scheduled to show a random frame 0..3 and fade out after
     * 0.3 to 0.7 s, and then the method reschedules itself after 0.7 to 1.7 s. Once animating is
     * false, the next call does nothing and the loop ends.
     */
    public void flashBonuses() {

        if (animating) {
            for(int i = 0; i < flashIds.length; i++) {

                final int spriteId = getSprite(flashIds[i]);
                AppState.stage.schedule(this,new Runnable() {
                    @Override
                    public void run() {
                        int rnd = (int)(Math.random() * 32000 % flashIds.length);
                        SpritePool.setFrame(spriteId, rnd);
                        SpritePool.setColor(spriteId, 1f, 1f, 1f, 1f);
                        SpritePool.setRotatedRect(spriteId, 1f, 1f, 1f, 0f, 0.3f,0);
                    }
                }, 0.3f + (float)Math.random() * 0.4f);
            }
            AppState.stage.schedule(this,new Runnable() {
                @Override
                public void run() {
                    flashBonuses();
                }
            }, 0.7f + (float)Math.random() * 1f);
        }
    }

    /**
     * Builds a new pattern and reopens input; failCount is kept, unlike in onLoadFinished, which
     * zeroes it.
     */
    public void restart() {
        resetLevel(true);
        canPick = true;
    }

    /**
     * Counts a failure and lowers matchCount by amount, never below 0, which returns that many
     * taps to the remaining budget.
     */
    public void penalize(int amount) {
        failCount++;
        matchCount -= amount;
        if (matchCount < 0)
            matchCount = 0;
    }

    /**
     * Follows pattern cyclically from the chain's first crystal. The first pick of a chain always
     * succeeds and records its position, and each later pick must equal pattern[(startIndex +
     * stepIndex + 1) % 5]. A wrong pick returns false but starts a new chain at its own position
     * with stepIndex 0. With pattern {3,1,5,2,4}, picking 5 sets startIndex 2; then 2, 4, 3 and 1
     * are expected in turn, and the last of them brings stepIndex to 4.
     */
    public boolean checkPattern(int index) {
        if (stepIndex == -1) {
            for (int i = 0; i < slotIds.length; i++) {
                if (index == pattern[i]) {
                    startIndex = i;
                }
            }
            stepIndex++;
            return true;
        }
        int idx = (startIndex + stepIndex + 1) % slotIds.length;
        if (pattern[idx] == index) {
            stepIndex++;
            return true;
        } else {
            stepIndex = -1;
            for (int i = 0; i < slotIds.length; i++) {
                if (index == pattern[i]) {
                    startIndex = i;
                }
            }
            stepIndex++;
            return false;
        }
    }
    
    @Override
	protected void onStart2() {
	}

    @Override
    public void onLoadFinished() {

        // Fits background sprite 0 to the design size relative to an 800×1200 layout; e.g.
        // designWidth 960 gives an x scale of 1.2.
        getLabel(13).setMode(1);
        getLabel(13).setText("0");
        NodeTable.setPos2D(getSprite(0), -GameScreen.offsetX, -GameScreen.offsetY);
        NodeTable.setScaleXY(getSprite(0), GameScreen.designWidth / 800.0f, GameScreen.designHeight / 1200.0f);
        NodeTable.setPos2D(getSprite(14), GameScreen.offsetX + 800, GameScreen.offsetY + 1200);
        NodeTable.setPos2D(getSprite(14), GameScreen.offsetX + 800, GameScreen.offsetY + 1200);
        // Sprite 6's loaded position becomes the bobbing origin before the sparkle loop starts.
        originX = (int)NodeTable.posX[getSprite(6)];
        originY = (int)NodeTable.posY[getSprite(6)];
        setHighlights(new int[]{14, 15});
        animating = true;
        flashBonuses();
        canPick = true;
        failCount = 0;
    }

    @Override
    public void onInput(InputQueue.TouchEvent e) {

    }
    
    /**
     * True once at least one tap has been made this round.
     */
    public boolean hasMatches() {
        return matchCount > 0;
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Shorthand for getSpriteId with a scene-local index.
     */
    public int getSprite(int i) { return getSpriteId(i); }
}
