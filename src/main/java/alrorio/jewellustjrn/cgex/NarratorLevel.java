/*
 * Drives the narrator bubble and sliding dialog box for adventure group 1. onEventInt shows a
 * level's opening line, marks the mode pending and records the level in trackLevel. clearPending
 * then advances multi-step dialogs through timed runnables that read and bump narratorStep. Each
 * frame, onUpdate wobbles the bubble and lays its trail dots toward node 34. dialogBox is only
 * assigned in onLoad, so onLoad must run before onUpdate or any dialog method. Static helpers keep
 * a countdown in timer slot 20 and map tiers 1, 4 and 10 to indexes and to the values 12, 18 and
 * 24.
 */
package alrorio.jewellustjrn.cgex;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adventure.AdventureMissions;
import adventure.AppState;
import app.core.SoundManager;
import app.billing.TimerManager;
import app.core.ArrayUtils;
import app.core.DelayedCaller;
import app.core.MathUtil;
import app.core.MatrixUtil;
import app.core.NodeTable;
import app.core.SceneNode;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.Strings;
import app.sync.FileSlots;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.PuzzleScene;

public class NarratorLevel extends ModeManager {
    /**
     * Scene node 32, assigned in onLoad; it stays null until then, so every method that touches it
     * depends on onLoad having run.
     */
    private SceneNode dialogBox = null;
    /**
     * History of picks, created lazily with five ints per variant type; the newest pick for a type
     * sits at type*5. Every entry starts at -1.
     */
    private int[] choices = null;
    /**
     * Step counter for the multi-part dialogs in clearPending; onEventInt resets it to 0 for level
     * indexes 5 and 7 so each chain starts at its first stage.
     */
    private int narratorStep = 0;
    /**
     * Node keys of the bubble pieces. Entry 0 (22) is the bubble body that showText moves and
     * animateBobbing scales; the other three are trail dots placed between the bubble and node 34.
     */
    private final int[] narratorSlots = {22, 23, 24, 30};
    /**
     * Accumulated frame time feeding the sine and cosine wobble in animateBobbing.
     */
    private float bobPhase = 0.0f;
    private int lastLevel = -1;
    private int repeatCount = 0;

    /**
     * A higher level resets repeatCount, the same level increments it, and a lower level changes
     * neither field. For example, events for levels 3, 3, 3 then 2 leave lastLevel 3 and
     * repeatCount 2.
     */
    private void trackLevel(int level) {
        int prev = this.lastLevel;
        if (level > prev) {
            this.lastLevel = level;
            this.repeatCount = 0;
        } else if (prev == level) {
            this.repeatCount++;
        }
    }

    public static int getElapsedSeconds() {
        long[] corrected = new long[1];
        // Only corrected[0] of the two out arrays is read afterwards; the int[1] result is
        // discarded.
        int remaining = TimerManager.readTimer(20, true, false, corrected, new int[1]);
        if (remaining == -1) {
            return -1;
        }
        // A positive remaining value clears slot 20 and reports 0, so playNarratorClip can start a
        // new countdown straight away.
        if (remaining > 0) {
            TimerManager.clearTimer(20);
            return 0;
        }
        // Converts the milliseconds written to corrected[0], truncating toward zero; 2500 gives 2.
        return (int) (corrected[0] / 1000);
    }

    public static boolean playNarratorClip(int index) {
        // Refuses while slot 20 reports elapsed seconds. A result of 0 or -1 lets a new countdown
        // start.
        if (getElapsedSeconds() > 0) {
            return false;
        }
        byte[] narratorData = null;
        // Only 12, 18 and 24 select a period, and these are the non-zero results of tierBonusFor.
        // Any other index, including 0, returns false without touching the timer.
        if (index != 12) {
            if (index != 18) {
                if (index == 24) {
                    narratorData = TimerManager.PERIOD_24;
                }
            } else {
                narratorData = TimerManager.PERIOD_18;
            }
        } else {
            narratorData = TimerManager.PERIOD_12;
        }
        if (narratorData == null) {
            return false;
        }
        // Stores the current time together with the period decoded from the chosen table.
        TimerManager.storeTimer(20, FileSlots.nowMillis(), TimerManager.decodePeriodMillis(narratorData));
        return true;
    }

    /**
     * The resource is loaded only once. The box is hidden at once, and fadeNarrator(true)
     * schedules the bubble pieces to hide with no fade delay.
     */
    @Override
    public void onLoad() {
        if (!isLoaded()) {
            loadResource("bin/levels/adv2_visuals.bin");
        }
        this.dialogBox = getSceneNode(32);
        setNodeFlag(34, false);
        animateDialogBox(true);
        fadeNarrator(true);
        this.lastLevel = -1;
        this.repeatCount = 0;
        // Clears the flag on every root node so nothing from a previous session stays shown.
        for (int i = 0; i < getRootCount(); i++) {
            setNodeFlag(getRootNodeKey(i), false);
        }
    }

    /**
     * Updates the dialog box, draws node 34, then repositions the bubble and trail for this frame.
     */
    @Override
    public void onUpdate(float delta) {
        this.dialogBox.update(delta);
        NodeTable.draw(getNodeIndex(34));
        animateBobbing(delta);
    }

    /**
     * Picks text by level index. For index 1 a non-zero langIndex returns string 500 instead of
     * 499; indexes 2 and 3 give an empty string; indexes outside 1..7 give null.
     */
    @Override
    public String formatText(int path, int langIndex, int line, int key) {
        int[] params = AdventureMissions.getLevelData(path);
        switch (AdventureMissions.getLevelIndex(path)) {
            case 1:
                if (langIndex == 0) {
                    return Strings.get(499);
                }
                return Strings.get(500);
            case 2:
                if (langIndex == 0) {
                    return Strings.get(501) + " " + Strings.get(502);
                }
                return "";
            case 3:
                if (langIndex == 0) {
                    // Inserts the fifth level-data value into format string 457 with an English
                    // locale.
                    return String.format(Locale.ENGLISH, Strings.get(457), Integer.valueOf(params[4]));
                }
                return "";
            case 4:
                return Strings.get(504);
            case 5:
                return Strings.get(505);
            case 6:
                return Strings.get(506);
            case 7:
                return Strings.get(509);
            default:
                return null;
        }
    }

    /**
     * For level indexes 0..6, volume v is tier/10 capped at 1, L = (level/8)^0.8 and V = v^0.7.
     * The result is (1 - 0.11·V·L)·(1 - 0.15·V). With tier 10 and level 0 this gives 0.85; at
     * level 4, L ≈ 0.574, so about 0.937·0.85 ≈ 0.796. Other indexes give 1.
     */
    @Override
    public float getFloatValue(int var) {
        int currentLevel = AdventureMissions.getLevelIndex(var);
        float volumeLevel = AppState.audio.getTier(1) / 10.0f;
        switch (currentLevel) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Only the top is capped; a tier above 10 still yields v = 1.
                if (volumeLevel > 1.0f) {
                    volumeLevel = 1.0f;
                }
                float levelNorm = MathUtil.pow(currentLevel / 8.0f, 0.8f);
                float volumeNorm = MathUtil.pow(volumeLevel, 0.7f);
                return (1.0f - ((volumeNorm * 0.11f) * levelNorm)) * (1.0f - (volumeNorm * 0.15f));
            default:
                return 1.0f;
        }
    }

    /**
     * Returns a fresh duplicate from SpritePool for the level index and index pair, or -1 when
     * that pair has no sprite.
     */
    @Override
    public int getIntValue(int level, int index, int colIndex, int maxDigit) {
        int[] params = AdventureMissions.getLevelData(level);
        int currentLevel = AdventureMissions.getLevelIndex(level);
        int tier = params[8];
        switch (currentLevel) {
            case 0:
                if (index == 0) {
                    return -1;
                }
                // For level 0 the sprite follows tier params[8]: tiers 1..7 map to nodes 5..11.
                // Any other tier falls through to -1, as does index 0.
                switch (tier) {
                    case 1:
                        return SpritePool.duplicate(getNodeIndex(5));
                    case 2:
                        return SpritePool.duplicate(getNodeIndex(6));
                    case 3:
                        return SpritePool.duplicate(getNodeIndex(7));
                    case 4:
                        return SpritePool.duplicate(getNodeIndex(8));
                    case 5:
                        return SpritePool.duplicate(getNodeIndex(9));
                    case 6:
                        return SpritePool.duplicate(getNodeIndex(10));
                    case 7:
                        return SpritePool.duplicate(getNodeIndex(11));
                }
                break;
            case 1:
                if (index == 0) {
                    return SpritePool.duplicate(getNodeIndex(3));
                }
                return SpritePool.duplicate(getNodeIndex(4));
            case 2:
                return SpritePool.duplicate(getNodeIndex(26));
            case 3:
                if (index == 0) {
                    return SpritePool.duplicate(getNodeIndex(25));
                }
                return -1;
            case 4:
                return SpritePool.duplicate(getNodeIndex(27));
            case 5:
                return SpritePool.duplicate(getNodeIndex(29));
            case 6:
                return SpritePool.duplicate(getNodeIndex(28));
            case 7:
                if (index == 0) {
                    return SpritePool.duplicate(getNodeIndex(19));
                }
                break;
        }
        return -1;
    }

    /**
     * Only level indexes 1, 5, 6 and 7 have a goal object; every other index returns null.
     */
    @Override
    public Goal createSprite(int levelId) {
        int groupIndex = AdventureMissions.getLevelIndex(levelId);
        switch (groupIndex) {
            case 1:
                return new Cgm20016();
            case 2:
            case 3:
            case 4:
            default:
                return null;
            case 5:
                return new Cgm20020();
            case 6:
                return new Cgm20021();
            case 7:
                return new Cgm20022();
        }
    }

    @Override
    public void onEventInt(int var) {
        int groupId = AdventureMissions.getGroupIndex(var);
        if (groupId != 1) {
            return;
        }
        SoundManager.instance.play(alrorio.jewellust_adv.R.raw.xmas_otb_gamestart);
        int i = AdventureMissions.getLevelIndex(var);
        switch (i) {
            case 0:
                // Each narration places the dialog box 262 right of and 100 above the mission
                // controller's current position.
                showNarration(Strings.get(498), 330.0f, 640.0f, "adv2_narrator_idle", GameScreen.missionController.update().getPosX() + 262.0f, GameScreen.missionController.update().getPosY() - 100.0f, true);
                break;
            case 1:
                showNarration(Strings.get(499) + " " + Strings.get(500), 330.0f, 640.0f, "adv2_narrator_idle", GameScreen.missionController.update().getPosX() + 262.0f, GameScreen.missionController.update().getPosY() - 100.0f, true);
                break;
            case 2:
                showNarration(Strings.get(501) + " " + Strings.get(502), 330.0f, 640.0f, "adv2_narrator_idle", GameScreen.missionController.update().getPosX() + 262.0f, GameScreen.missionController.update().getPosY() - 100.0f, true);
                break;
            case 3:
                showNarration(Strings.get(503), 330.0f, 640.0f, "adv2_narrator_pup", GameScreen.missionController.update().getPosX() + 262.0f, GameScreen.missionController.update().getPosY() - 100.0f, true);
                break;
            case 4:
                showNarration(Strings.get(504), 330.0f, 640.0f, "adv2_narrator_idle", GameScreen.missionController.update().getPosX() + 262.0f, GameScreen.missionController.update().getPosY() - 100.0f, true);
                break;
            case 5:
                this.narratorStep = 0;
                showNarration(Strings.get(505), 330.0f, 640.0f, "adv2_narrator_pup", GameScreen.missionController.update().getPosX() + 262.0f, GameScreen.missionController.update().getPosY() - 100.0f, true);
                break;
            case 6:
                showNarration(Strings.get(506), 330.0f, 640.0f, "adv2_narrator_idle", GameScreen.missionController.update().getPosX() + 262.0f, GameScreen.missionController.update().getPosY() - 100.0f, true);
                break;
            case 7:
                this.narratorStep = 0;
                // Level 7 opens with bare bubble text and no dialog box, so pending has to be set
                // here by hand.
                showText(Strings.get(507), 400.0f, 520.0f, true, false);
                setPending();
                break;
        }
        trackLevel(i);
    }

    @Override
    public void onEventFlagged(int level, boolean isActive, int index) {
        int i = AdventureMissions.getGroupIndex(level);
        if (i != 1) {
            return;
        }
        if (isActive) {
            AdventureMissions.getLevelIndex(level);
        }
    }

    /**
     * Returns false when nothing is pending. Otherwise it clears pending, fades the bubble out
     * over 0.5 s and picks the follow-up by the current puzzle level.
     */
    @Override
    public boolean clearPending() {
        if (!isPending()) {
            return false;
        }
        super.clearPending();
        fadeNarrator(false);
        int groupId = AdventureMissions.getLevelIndex(PuzzleScene.levelId);
        switch (groupId) {
            case 5:
                // After 0.6 s the first pass shows string 450, which sets pending again through
                // showNarration. The next clearPending finds step 1 and slides the box away.
                AppState.stage.schedule(this, new Runnable() {
                    @Override
                    public void run() {
                        if (NarratorLevel.this.narratorStep == 0) {
                            NarratorLevel.this.showNarration(Strings.get(450), 330.0f, 640.0f, "adv2_narrator_pup", GameScreen.missionController.update().getPosX() + 262.0f, GameScreen.missionController.update().getPosY() - 100.0f, false);
                            NarratorLevel.this.narratorStep = 1;
                        } else {
                            NarratorLevel.this.animateDialogBox(false);
                        }
                    }
                }, 0.6f);
                break;
            case 7:
                // A three-stage chain, 0.5 s apart: step 0 shows text 508, step 1 shows narration
                // 509 with the happy animation, and any later step slides the box off.
                AppState.stage.schedule(this, new Runnable() {
                    @Override
                    public void run() {
                        if (NarratorLevel.this.narratorStep == 0) {
                            NarratorLevel.this.narratorStep++;
                            NarratorLevel.this.showText(Strings.get(508), 400.0f, 520.0f, true, false);
                            NarratorLevel.this.setPending();
                            return;
                        }
                        if (NarratorLevel.this.narratorStep == 1) {
                            NarratorLevel.this.narratorStep++;
                            NarratorLevel.this.showNarration(Strings.get(509), 330.0f, 640.0f, "adv2_narrator_happy", GameScreen.missionController.update().getPosX() + 262.0f, GameScreen.missionController.update().getPosY() - 100.0f, true);
                        } else {
                            NarratorLevel.this.animateDialogBox(false);
                        }
                    }
                }, 0.5f);
                break;
            default:
                animateDialogBox(false);
                break;
        }
        return true;
    }

    // Picks a random variant, skipping the most recently picked one when more than one exists.
    public int pickUniqueValue(int type, int max) {
        // type must be below the group-1 size, because offsets type*5 and type*5+1 are written.
        if (this.choices == null) {
            this.choices = new int[AdventureMissions.getGroupSize(1) * 5];
            ArrayUtils.fillInts(this.choices, -1);
        }
        int size = AdventureMissions.getVariantCount(1, type);
        // With a single variant nothing is excluded and that value is always returned. Otherwise
        // only the most recent pick is skipped.
        int keep = size != 1 ? 1 : 0;
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int value = AdventureMissions.getVariantValue(1, type, i);
            boolean exists = false;
            int j = 0;
            while (true) {
                if (j >= keep) {
                    break;
                }
                int[] iArr = this.choices;
                // For example, variants {4, 7, 9} with 7 stored at type*5 leave the candidates {4,
                // 9}.
                int index = (type * 5) + j;
                if (iArr[index] != value) {
                    j++;
                } else {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                values.add(Integer.valueOf(value));
            }
        }
        int result = values.get(MathUtil.randomInt(values.size())).intValue();
        // Shifts the history down by keep entries (at most one), then stores the new pick at the
        // front.
        for (int i2 = keep; i2 > 0; i2--) {
            int[] iArr2 = this.choices;
            int baseIndex = type * 5;
            iArr2[baseIndex + i2] = iArr2[(baseIndex + i2) - 1];
        }
        this.choices[type * 5] = result;
        return result;
    }

    public void fadeNarrator(boolean hide) {
        float delay = 0.5f;
        // Showing false starts a 0.5 s tween of the text node and every slot to alpha 0. The hide
        // below waits the same 0.5 s so it lands after the fade; with true it runs with no delay.
        if (!hide) {
            SpritePool.setRotatedRect(getTextNode(31).getSlotId(), 1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0);
            for (int i = 0; i < this.narratorSlots.length; i++) {
                SpritePool.setRotatedRect(getNodeIndex(this.narratorSlots[i]), 1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0);
            }
        } else {
            delay = 0.0f;
        }
        AppState.stage.schedule(AppState.stage, new Runnable() {
            @Override
            public void run() {
                for (int i2 = 0; i2 < NarratorLevel.this.narratorSlots.length; i2++) {
                    NarratorLevel.this.setNodeFlag(NarratorLevel.this.narratorSlots[i2], false);
                }
                NarratorLevel.this.getTextNode(31).visible = false;
            }
        }, delay);
    }

    // Slides the dialog box off screen, sideways or downwards, whichever edge is nearer.
    public void animateDialogBox(boolean hide) {
        // true hides the box at once with no motion.
        if (hide) {
            this.dialogBox.visible = false;
            return;
        }
        float fromX = this.dialogBox.getState().getRotationX() < 0.0f ? -1.0f : 1.0f;
        float fromY = 1.0f;
        float toX = 0.0f;
        // Example: rotation 700 and scale 300 give 900 versus 100, so the box slides horizontally
        // by 800 toward the rotation's sign.
        if (!(1200.0f - this.dialogBox.getState().getScaleY() < 800.0f - this.dialogBox.getState().getRotationX())) {
            toX = fromX;
            fromY = 0.0f;
        }
        NodeTable.NodeHandle box = this.dialogBox.getState();
        // The scale tween is offset by 0.2 in the same direction as the position tween.
        NodeTable.tweenScale(box.getIndex(), box.getRotationX() + (0.2f * toX), (0.2f * fromY) + box.getScaleY(), 1.0f, 0.5f, 4);
        NodeTable.tweenPosition(box.getIndex(), box.getPosX() + (toX * 800.0f), box.getPosY() + (fromY * 1200.0f), 0.0f, 0.75f, 1);
        // Hiding waits 0.75 s, the length of the position tween.
        AppState.stage.schedule(AppState.stage, new Runnable() {
            @Override
            public void run() {
                NarratorLevel.this.dialogBox.visible = false;
            }
        }, 0.75f);
    }

    public void animateBobbing(float delta) {
        int i = getNodeIndex(22);
        float headX = NodeTable.posX[i];
        float headY = NodeTable.posY[i];
        // The wobble only runs while node 22 has no handles. The vertical term uses 1.13 times the
        // phase so the two axes drift apart.
        if (!NodeTable.hasHandles(i)) {
            float hScale = MathUtil.sin(this.bobPhase) * 0.02f;
            float vScale = 0.02f * MathUtil.cos(this.bobPhase * 1.13f);
            NodeTable.setScaleXYZ(i, hScale + 0.98f, 0.98f + vScale, 1.0f);
            // The text gets the inverse scale so its size stays fixed: a bubble scale of 0.96
            // gives the text 1/0.96 ≈ 1.042.
            NodeTable.setScaleXYZ(getTextNode(31).getSlotId(), 1.0f / (hScale + 0.98f), 1.0f / (vScale + 0.98f), 1.0f);
            this.bobPhase += delta;
        }
        float targetX = NodeTable.getPivotX(getNodeIndex(34));
        float targetY = NodeTable.getPivotY(getNodeIndex(34));
        MatrixUtil.normalize2D(targetX - headX, targetY - headY);
        float normalX = MatrixUtil.normX;
        float normalY = MatrixUtil.normY;
        // The trail starts 1.15 half-sizes out from the bubble center, along the unit direction
        // toward node 34's pivot.
        float startX = headX + (((SpritePool.width[i] * normalX) / 2.0f) * 1.15f);
        float startY = headY + (((SpritePool.height[i] * normalY) / 2.0f) * 1.15f);
        // The trail never stretches past 110 units, however far node 34 is.
        float distance = MathUtil.min(110.0f, MathUtil.distance(startX, startY, targetX, targetY));
        float dx = distance * normalX;
        float dy = distance * normalY;
        float lastIndex = this.narratorSlots.length - 2;
        for (int j = 0; j < this.narratorSlots.length; j++) {
            int slot = getNodeIndex(this.narratorSlots[j]);
            if (j > 0 && isPending()) {
                // With four slots, the dots j = 1, 2, 3 get t = 0, 0.5 and 1, eased to 0, about
                // 0.583 and 1. The dots only follow while pending, but every slot is updated every
                // frame.
                float t = (j - 1) / lastIndex;
                float eased = (0.6f * t) + (0.4f * MathUtil.sqrt(t));
                NodeTable.setPos2D(slot, startX + (dx * eased), startY + (eased * dy));
            }
            SpritePool.update(slot, delta);
        }
        // The text's alpha follows the bubble body every frame.
        SpritePool.alpha[getTextNode(31).getSlotId()] = SpritePool.alpha[getNodeIndex(22)];
    }

    @Override
    public void dispose() {
        // Dropping the history makes the next pickUniqueValue start a fresh buffer.
        this.choices = null;
        super.dispose();
    }

    public void showText(String message, float x, float y, final boolean popup, final boolean skipDelay) {
        int length = message.length();
        float delayStep = 0.0f;
        // An empty message just hides the bubble pieces with no fade.
        if (length == 0) {
            fadeNarrator(true);
            return;
        }
        // Without popup the step is 0, so every fade-in is scheduled at once with zero duration.
        if (popup) {
            delayStep = 0.08f;
        }
        final float finalDelayStep = delayStep;
        NodeTable.setPos2D(getNodeIndex(22), x, y);
        getTextNode(31).setText(TextFormatter.wrapText(message, 26, 6));
        getTextNode(31).visible = true;
        int newIndex = getTextNode(31).getSlotId();
        if (newIndex != -1) {
            SpritePool.centerOriginSnapped(newIndex);
            NodeTable.setPos2D(newIndex, 0.0f, 0.0f);
            // The bubble is sized to the wrapped text height plus 100 and re-centered around it.
            SpritePool.height[getNodeIndex(22)] = SpritePool.height[newIndex] + 100.0f;
            SpritePool.centerOriginSnapped(getNodeIndex(22));
        }
        for (int i = 0; i < this.narratorSlots.length; i++) {
            final int slot = getNodeIndex(this.narratorSlots[i]);
            // Only the bubble body starts active unless skipDelay is set.
            SpritePool.active[slot] = i == 0 || skipDelay;
            SpritePool.setColor(slot, 1.0f, 1.0f, 1.0f, 0.0f);
            NodeTable.setScaleXYZ(slot, 0.7f, 0.7f, 1.0f);
            DelayedCaller caller = AppState.stage;
            caller.schedule(caller, new Runnable() {
                @Override
                public void run() {
                    SpritePool.setRotatedRect(slot, 1.0f, 1.0f, 1.0f, 1.0f, finalDelayStep * 3.5f, 0);
                    NodeTable.tweenScale(slot, 1.0f, 1.0f, 1.0f, finalDelayStep * 4.5f, 5);
                }
            }, (this.narratorSlots.length - i) * finalDelayStep);
        }
    }

    public void moveDialogTo(float rx, float ry) {
        // The state is reset before the pivot is set, so the new pivot sits on a reset state and
        // not on the offsets left by animateDialogBox.
        this.dialogBox.getState().reset();
        this.dialogBox.visible = true;
        this.dialogBox.getState().setPivot(rx, ry, 0.0f);
    }

    /**
     * Unlike showNarration, skip is passed on as skipDelay, and the box tweens from the target to
     * the dialog point over 0.3 s.
     */
    public void showTextAt(String message, float x, float y, String sound, float targetX, float targetY, float dialogX, float dialogY, boolean skip) {
        showText(message, x, y, true, skip);
        moveDialogTo(targetX, targetY);
        NodeTable.tweenPosition(this.dialogBox.getState().getIndex(), dialogX, dialogY, 0.0f, 0.3f, 1);
        this.dialogBox.getPlayer().play(sound, 1, 0, 0.0f);
        setPending();
    }

    /**
     * skipDelay is always false here, and the box is placed directly at the dialog point without a
     * tween.
     */
    public void showNarration(String message, float x, float y, String sound, float dialogX, float dialogY, boolean skip) {
        showText(message, x, y, true, false);
        moveDialogTo(dialogX, dialogY);
        this.dialogBox.getPlayer().play(sound, 1, 0, 0.0f);
        setPending();
    }

    /**
     * Maps the exact thresholds 1, 4 and 10 to indexes 0, 1 and 2; any other tier gives -1. Tier
     * 7, for example, gives -1.
     */
    public static int tierToIndex(int tier) {
        if (tier == 1) {
            return 0;
        }
        if (tier == 4) {
            return 1;
        }
        if (tier != 10) {
            return -1;
        }
        return 2;
    }

    /**
     * Thresholds are inclusive: tier 7 gives 18, tier 10 or more gives 24, and anything below 1
     * gives 0.
     */
    public static int tierBonusFor(int tier) {
        if (tier >= 10) {
            return 24;
        }
        if (tier >= 4) {
            return 18;
        }
        return tier >= 1 ? 12 : 0;
    }

    /**
     * The cast throws ClassCastException if the shared instance is another mode.
     */
    public static NarratorLevel getInstance3() {
        return (NarratorLevel) ModeManager.instance;
    }

    /**
     * Tests value against the threshold of the given index (1, 4 or 10); an unknown index is never
     * reached.
     */
    public static boolean isTierReached(int index, int value) {
        if (index == 0) {
            return value >= 1;
        }
        if (index == 1) {
            return value >= 4;
        }
        if (index != 2) {
            return false;
        }
        return value >= 10;
    }

    @Override
    public void applyToAll(int var) {
        super.applyToAll(var);
    }
}
