/*
 * Runs one puzzle level from entry to result. onEnter sets up the level through beginLevel, which
 * loads the level's scene, fills sceneData from the scene's trailer or a random fallback, resets
 * LevelData.state and the board, and pre-renders the static board into a texture. onTick advances
 * the board, timers, effects and the bonus phase, and handleEvent passes each touch through a
 * fixed chain of handlers. Board callbacks such as onTileCleared and onGemCollected add progress
 * to up to four goal slots and call checkWinCondition, which leads to handleWin. Running out of
 * moves or time leads to handleLoss. The phase field is 0 while the player can act and 1 once a
 * result is shown, and static fields carry the current instance, level id and per-level counters.
 */
package game.jewellustjrn;

import java.util.Locale;

import app.billing.BillingManager;
import app.billing.ByteCodec;
import app.billing.TimerManager;
import app.billing.ProfileStore;
import app.billing.ServerResponseDispatcher;
import app.billing.VideoLifeManager;
import app.billing.Statistics;

import app.core.ArrayUtils;
import app.core.Camera;
import app.core.FrameBuffer;
import app.core.MatrixUtil;
import app.core.MathUtil;
import app.core.NodeTable;
import app.core.GameBootstrap;
import app.core.Scene;
import app.core.SceneNode;
import app.core.SpritePool;
import app.core.TextFormatter;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.Assets;
import adventure.TutorialScreen;
import adventure.MoveStats;
import adventure.ParticleSystem;
import app.core.SoundManager;

import app.sync.FileSlots;
import app.sync.InputQueue;

import game.scene.SceneManager;
import game.scene.HintStage;
import game.scene.ItemGridScene;
import game.scene.ItemShopScreen;
import game.scene.MissionDetailsScreen;

import app.strings.StringTable5;
import app.strings.Strings;

import alrorio.jewellustjrn.cgex.Cgm20039;
import alrorio.jewellustjrn.cgex.GoalManager;
import alrorio.jewellustjrn.cgex.ModeManager;
import alrorio.jewellustjrn.cgex.NarratorGoal;
import alrorio.jewellustjrn.cgex.NarratorLevel;
import alrorio.jewellustjrn.cgex.ParrotLevel;
import alrorio.jewellustjrn.cgex.TutorialManager;

/**
 * Scene that plays one level. onEnter registers it with ServerResponseDispatcher and dispose
 * removes it; most of the listener callbacks at the end of the class have empty bodies.
 */
public class PuzzleScene extends Scene implements ServerResponseDispatcher.ResponseListener {
    /**
     * Set by the constructor to the most recently built scene. onTileCleared scores through this
     * reference rather than through this.
     */
    public static PuzzleScene instance;
    /**
     * Copied from LevelData.state.currentLevel in onEnter before beginLevel runs. It keys the
     * level data table, the scene file name and the parity-based gem colours.
     */
    public static int levelId;
    /**
     * Holds two ints per cell for 81 cells, 162 in all. onTrailerLoaded copies it from the scene
     * file, initTiles builds it when the file gave none, Board.loadLevel consumes it, and
     * initFlags nulls it.
     */
    public static int[] sceneData;
    /**
     * Where the current finger went down, in the coordinates handleEvent passes on after
     * GameScene.transform. A value of -1 means no touch is being tracked, and the move handler
     * then ignores events.
     */
    private static int touchStartX = -1;
    private static int touchStartY = -1;
    /**
     * Seconds since the last board touch that handleBoardTouch consumed. applyToAll turns it into
     * the idle hint's glow.
     */
    private static float idleTime;
    private static final int[] frameIds = {20496, 20528, 4112, 4128, 4144, 4160, 4176, 4192, 8208, 8224, 8240, 73793, 73810};
    /**
     * Moves or time left as a fraction of the limit, captured by showResultDialog. Win and loss
     * statistics report it times 100.
     */
    private static float lastFill = 0.0F;
    /**
     * Written as the first four bytes of the confirm file while a level is running.
     * hasConfirmMarker compares only the first byte against this array.
     */
    private static final byte[] confirmMarkerOn = {123, 45, 6, 7};
    private static final byte[] confirmMarkerOff = {0, 0, 0, 0};
    /**
     * Count of continues accepted in the shop dialog for the current level. It is reset in
     * resetLevelState, reported in statistics, and one of the triggers for the win mascot.
     */
    private static int continueCount = 0;
    /**
     * Incremented by addBonusCount and reset in resetLevelState. It is reported with win and loss
     * statistics.
     */
    private static int helperUseCount = 0;
    /**
     * Ability-cell taps in this level, counted in handleAbilityTap and returned by getTimeLeft.
     */
    private static int itemTapCount = 0;
    /**
     * Per-kind tap counts for ability kinds 1 to 4, at index kind minus 1. resetLevelState
     * allocates the array, so handleAbilityTap needs a level to have been started first.
     */
    public int[] boughtItems = null;
    /**
     * Per-kind counts for items of kind 1 to 3, filled by addBonusCount at index kind minus 1.
     */
    public int[] rewardCounts = null;
    /**
     * Set to FileSlots.nowSeconds() each time a level starts.
     */
    public int saveSlot = 0;
    /**
     * 0 while the level accepts play and 1 after showResultDialog or finishLevel. It gates board
     * input, the win and loss checks and the streak banner. resetLevelState and a continue in
     * handleShopEvent set it back to 0.
     */
    private int phase = 0;
    /**
     * True between startWinSequence and retryWait. onTick runs updateWinSequence only while it is
     * set, and updatePenalty is skipped meanwhile.
     */
    private boolean winSequenceActive = false;
    /**
     * Countdown to the next conversion of leftover moves or time, refilled to 0.3 s each tick and
     * started at 1 s.
     */
    private float bonusTickTimer = 0.0F;
    /**
     * Seconds the win hint sprite has pulsed. Cell ticking at the end of the bonus phase stops
     * once it reaches 25.
     */
    private float bonusElapsed = 0.0F;
    /**
     * Taken from trailer value 1. Mode 1 spawns rising particles from updateAmbientEffect, and
     * mode 3 starts one directional effect in setAmbientMode.
     */
    private int ambientMode = 0;
    /**
     * Texture index of the pre-rendered board, or -1 before renderBoardTexture has run. In that
     * case applyToAll clears the screen to a solid colour instead.
     */
    private int boardSprite = -1;
    /**
     * Column and row of the cell under the finger when it went down. They are reset to -1 after a
     * tap or swipe, so one drag yields at most one swap.
     */
    private int touchColumn = -1;
    private int touchRow = -1;
    /**
     * Handle of scene node 4000, which loadLevelScene moves to the board origin.
     */
    private int boardRootNode = -1;
    /**
     * Particle slot for the swipe trail, -1 when none. onTick deactivates it once dragEffectTimer
     * runs below zero.
     */
    private int dragEffectSlot = -1;
    private float dragEffectTimer = 0.0F;
    /**
     * False until the first move of the level, and set back to false by a timed extension. The
     * timed-mode clock runs only while it is true, and loss penalties in handleLoss apply only
     * when it is set.
     */
    private boolean turnStarted = false;
    private HintStage helpScreen = new HintStage();
    /**
     * Scene-graph element ids for recipes 1 to 11, as tile sprite in A and glow sprite in B. The
     * -1 entries at positions 7 and 8 line up with the recipes refreshHud skips.
     */
    private int[] rowSlotsA = {154, 103, 104, 105, 106, 107, 108, -1, -1, 109, 110};
    private int[] rowSlotsB = {111, 112, 113, 114, 115, 116, 117, -1, -1, 118, 119};
    /**
     * Gem sprite ids for goal positions 1 to 8. A and C hold the sprite and B and D the glow, and
     * refreshHud chooses between the two pairs by level and slot parity.
     */
    private int[] gemSlotsA = {122, 124, 126, 128, 130, 132, 134, 136, -1, -1, -1};
    private int[] gemSlotsB = {123, 125, 127, 129, 131, 133, 135, 137, -1, -1, -1};
    private int[] gemSlotsC = {138, 140, 142, 144, 146, 148, 150, 152, -1, -1, -1};
    private int[] gemSlotsD = {139, 141, 143, 145, 147, 149, 151, 153, -1, -1, -1};
    /**
     * One flag per gem position, set by refreshHud when a colour goal uses that position and read
     * by isSlotActive.
     */
    private boolean[] unlockedFlags = {false, false, false, false, false, false, false, false};
    private boolean bonusShown = false;
    public boolean loadingSave = false;
    private boolean helpOpen = false;
    /**
     * While true, onTick refreshes the HUD icons every frame. addScore sets it.
     */
    private boolean cameraFollow = true;
    /**
     * Blend factor from 0 to 1 toward the combo tint of the board texture.
     */
    private float highlightAmount = 0.0F;
    /**
     * True while the low-time warning sound is on. Only the off-to-on and on-to-off transitions
     * play or stop sounds.
     */
    private boolean timerWarningOn = false;
    /**
     * Countdown to the next sparkle, refilled to 1.4 s.
     */
    private float sparkleTimer = 0.0F;
    /**
     * Countdown to the next mode-1 ambient particle.
     */
    private float ambientTimer = 0.0F;
    /**
     * Particle slot held by ambient mode 3 and released in dispose.
     */
    private int ambientEffectSlot = -1;
    /**
     * Off-screen target that renderBoardTexture draws the static board into once per level.
     */
    FrameBuffer board = new FrameBuffer();
    private boolean lostFlag = false;
    private boolean wonFlag = false;
    private boolean warnFlag = false;
    private int startLives = 6;
    public boolean paused = false;
    public boolean showHints = false;
    private boolean autoPlay = true;
    private boolean savedGameLoaded = false;
    /**
     * Moves made in move-limited mode since loadLevelData reset it.
     */
    private int stepCount = 0;
    /**
     * Moves left at the moment a result was shown.
     */
    private int lastProgress = 0;
    /**
     * Reset per level and raised by move extensions in applyTurnReward.
     */
    public int comboCount = 0;
    private int maxCombo = 3;
    /**
     * Rises by 1 per cleared tile and drains at 2 per second. The value when boostTimer expires
     * picks the streak banner.
     */
    private float streakMeter = 0.0F;
    /**
     * Delay before the streak is judged. addStreak keeps it at least 0.3 s, and a banner pushes it
     * to 2 s.
     */
    private float boostTimer = 0.0F;
    /**
     * Sprite of the animating streak banner, -1 when none. updatePenalty frees it once its tweens
     * end.
     */
    private int rewardSlot = -1;
    /**
     * Set by handleLoss so the timer and out-of-moves checks don't raise a second loss. A continue
     * or a purchased extension clears it.
     */
    private boolean lossPending = false;
    /**
     * Up to 32 flying bonus tiles during the win sequence, each a duplicated sprite, with -1
     * marking a free entry.
     */
    private int[] spriteSlots = new int[32];

    public PuzzleScene() {
        // Publishes this scene through the static field and marks every flying-tile entry free.
        instance = this;
        ArrayUtils.fillInts(spriteSlots, -1);
    }

    /**
     * Judges the streak meter against three thresholds with the highest first: above 21 picks
     * element 38, above 15 element 37, above 8 element 36. For example, a meter of 16 fails the
     * first test and gets 37. At 8 or less nothing is shown and the meter keeps its value, so it
     * can keep draining.
     */
    private void showStreakBonus() {
        float meter = streakMeter;
        int boost;
        if (meter > 21.0F) {
            boost = 38;
        } else {
            boost = -1;
        }
        if (boost == -1 && meter > 15.0F) {
            boost = 37;
        }
        if (boost == -1 && meter > 8.0F) {
            boost = 36;
        }
        // A banner resets the meter and pushes the next judgement at least 2 s away, which spaces
        // out the banners.
        if (boost != -1) {
            streakMeter = 0.0F;
            boostTimer = 2.0F;
            rewardSlot = Assets.sceneGraph.getSpriteId(boost);
            // The banner starts over board column 4 and rises 400 px while it grows and fades out
            // over 1.5 s.
            float boostY = Board.pixelY(4);
            NodeTable.setPos2D(rewardSlot, Board.pixelX(4), boostY);
            NodeTable.tweenPosition(rewardSlot, Board.pixelX(4), boostY - 400.0F, 0.0F, 1.5F, 2);
            NodeTable.tweenScale(rewardSlot, 1.3F, 1.3F, 1.0F, 1.5F, 7);
            SpritePool.setColor(rewardSlot, 1.0F, 1.0F, 1.0F, 1.0F);
            SpritePool.tweenColor(rewardSlot, 1.0F, 1.0F, 1.0F, 0.0F, 1.5F, 2);
        }
    }

    /**
     * Gives each colour goal slot (type 2) whose colour is still 0 a random colour from the
     * solver's queue.
     */
    private void prepareItems() {
        for (int i = 0; i < 4; i++) {
            if (LevelData.state.getSlotType(i) == 2 && LevelData.state.getSlotValue(i) == 0) {
                int tileType = JewelSolver.pickQueuedPiece();
                // When slots 0 and 1 both get random colours, slot 1 is redrawn until it differs
                // from slot 0, so the two targets are never the same colour.
                if (i == 1 && LevelData.state.getSlotType(0) == 2) {
                    while (LevelData.state.getSlotValue(0) == tileType) {
                        tileType = JewelSolver.pickQueuedPiece();
                    }
                }
                LevelData.state.setSlotValue(i, tileType);
            }
        }
        // resetSlots and setupMission run after all colours are chosen, so the mission UI sees the
        // final values.
        LevelData.state.resetSlots();
        GameScreen.missionController.setupMission();
    }

    /**
     * Copies one row of the level table into LevelData.state and the solver. Index 1 is the mode,
     * 2 the move or time limit, 3 to 14 four goal triples, 15 the target score, 16 and 18 the
     * solver's start arguments, 17 the fade code, 19 the volume, and 20 and 21 percentages.
     */
    private void loadLevelData() {
        int[] data = AdventureMissions.getLevelData(levelId);
        LevelData.LevelState state = LevelData.state;
        state.mode = data[1];
        state.targetScore = data[15];
        // Gold missions always get volume 0, whatever their table row says.
        if (!AdventureMissions.isGoldMission(state.currentLevel)) {
            LevelData.state.volume = data[19];
        } else {
            LevelData.state.volume = 0;
        }
        for (int i = 0; i < 4; i++) {
            if (i < 4) {
                // Slot i reads triple i from index 3 + 3i: type, then first, then the value. For
                // example, slot 2 reads indexes 9, 10 and 11.
                int base = i * 3;
                LevelData.state.setSlot(i, data[base + 3], data[base + 4], data[base + 5]);
            } else {
                LevelData.state.setSlot(i, 0, 0, 0);
            }
            int type = LevelData.state.getSlotType(i);
            // Goal types 1, 2, 3 and 10 count progress up from zero. Board-counted types get their
            // totals later from countTiles.
            if (type == 1 || type == 2 || type == 3 || type == 10) {
                LevelData.state.setSlotProgress(i, 0);
            }
        }
        JewelSolver.startLevel(data[16], data[18]);
        // Table percentages become fractions: a stored 35 gives a difficulty of 0.35.
        JewelSolver.setDifficulty(data[20] * 0.01F);
        JewelSolver.bonusChanceOne = data[21] * 0.01F;
        // Move-limited levels get 20% more bonus chance, so a table value of 25 becomes 0.30.
        if (LevelData.state.mode == 1) {
            JewelSolver.bonusChanceOne *= 1.2F;
        }
        int fade = data[17];
        // A positive code packs two percentages, the tens and units pair into levels[0] and the
        // next pair into levels[1]. For example, 2550 gives levels[0] = 0.50 and levels[1] = 0.25.
        // Zero or less copies the default steps instead.
        if (fade > 0) {
            float[] levels = LevelData.fadeLevels;
            levels[1] = fade / 100 % 100 * 0.01F;
            levels[0] = fade % 100 * 0.01F;
        } else {
            float[] levels = LevelData.fadeLevels;
            float[] steps = LevelData.fadeSteps;
            levels[1] = steps[1];
            LevelData.fadeLevels[0] = steps[0];
        }
        int limit = data[2];
        // An active mode can scale the limit, and the product is truncated: a limit of 30 at 1.5
        // gives 45, and at 1.33 gives 39.
        if (ModeManager.isCurrentMode(levelId)) {
            limit = (int) (limit * ModeManager.getInstance().getFloatValue(levelId));
        }
        LevelData.LevelState current = LevelData.state;
        current.movesLeft = limit;
        // Both counters start from the same limit, and only the one that matches the mode is
        // consumed.
        current.timeLeft = current.limit = limit;
        stepCount = 0;
        lastProgress = 0;
        comboCount = 0;
        current.score = 0;
    }

    /**
     * Stores the mode for updateAmbientEffect. Mode 3 starts one long-lived particle effect here,
     * with parameter 0 set to 1 when the board direction is 2 and to -1 otherwise.
     */
    private void setAmbientMode(int mode) {
        ambientMode = mode;
        if (mode == 3) {
            int slot = ambientEffectSlot = ParticleSystem.instance.acquireSlot(12);
            ParticleSystem.instance.activate(slot);
            ParticleSystem.instance.setParam(ambientEffectSlot, 0, Board.direction == 2 ? 1.0F : -1.0F);
        }
    }

    /**
     * Installs tile sprites for recipes in three passes, where later passes override earlier ones.
     * It also recomputes unlockedFlags and bonusShown for the level.
     */
    private void refreshHud() {
        bonusShown = false;
        // With profile feature 6 and outside special missions, recipes 1 to 7 and 10 to 11 come
        // from the row tables. Recipes 8 and 9 are skipped.
        if (AppState.audio.hasFeature(6) && !AdventureMissions.isSpecialMission(LevelData.state.currentLevel)) {
            for (int i = 1; i <= 11; i++) {
                if (i <= 7 || i >= 10) {
                    Scene sceneGraph = Assets.sceneGraph;
                    int index = i - 1;
                    Board.putRecipe(i, sceneGraph.getSpriteId(rowSlotsA[index]), Assets.sceneGraph.getSpriteId(rowSlotsB[index]));
                }
            }
        }
        ArrayUtils.fillBooleans(unlockedFlags, false);
        // Gem colour overrides apply only above level 1104 and outside the excluded list. A type-2
        // goal whose third value is p recolours recipe p.
        if (LevelData.state.currentLevel > 1104 && ArrayUtils.indexOf(MissionDetailsScreen.excludedLevels, LevelData.state.currentLevel) == -1) {
            int[] stats = AdventureMissions.getLevelData(levelId);
            for (int i = 0; i < 4; i++) {
                for (int pos = 0; pos < gemSlotsA.length; pos++) {
                    int base = i * 3;
                    if (stats[base + 3] == 2 && stats[base + 5] == pos + 1 && gemSlotsA[pos] != -1) {
                        // Even and odd levels swap the gem colours between neighbouring slots
                        int sprite = Assets.sceneGraph.getSpriteId(levelId % 2 == 0 ? i % 2 == 0 ? gemSlotsA[pos] : gemSlotsC[pos]
                                : i % 2 == 1 ? gemSlotsA[pos] : gemSlotsC[pos]);
                        int glow = Assets.sceneGraph.getSpriteId(levelId % 2 == 0 ? i % 2 == 0 ? gemSlotsB[pos] : gemSlotsD[pos]
                                : i % 2 == 1 ? gemSlotsB[pos] : gemSlotsD[pos]);
                        Board.putRecipe(pos + 1, sprite, glow);
                        if (pos >= 0 && pos < unlockedFlags.length) {
                            unlockedFlags[pos] = true;
                        }
                    }
                }
                // A type-5 goal installs sprite 155 as both tile and glow for tile type 12304, and
                // flags the bonus as shown.
                if (stats[i * 3 + 3] == 5) {
                    Board.putRecipe(12304, Assets.sceneGraph.getSpriteId(155), Assets.sceneGraph.getSpriteId(155));
                    bonusShown = true;
                }
            }
        }
        // Scene nodes 5001 to 5012 override recipes 1 to 12. When one is missing the code tries
        // the node 16 higher, so recipe 3 falls back from 5003 to 5019, and marks that recipe as
        // an alert unlock. A missing glow node 5100 + i reuses the tile node.
        for (int i = 1; i <= 12; i++) {
            int key = i + 5000;
            int node = findNode(key);
            boolean alertSlot;
            if (node == -1) {
                key += 16;
                node = findNode(key);
                alertSlot = true;
            } else {
                alertSlot = false;
            }
            if (node != -1) {
                int glowNode = findNode(i + 5100);
                if (glowNode == -1) {
                    glowNode = node;
                }
                Board.putRecipe(i, getSpriteId(node), getSpriteId(glowNode));
                Board.setUnlock(i, alertSlot);
            }
        }
    }

    /**
     * Unlocks a profile entry once and grants amount of its normalized stat type. It queues input
     * event 18 with 271 for type 80 and 241 otherwise. It returns true only on the call that did
     * the unlocking, and later calls change nothing.
     */
    public static boolean unlockHelper(int id, int amount) {
        if (!AppState.audio.isUnlocked(id)) {
            AppState.audio.unlock(id);
            int type = ProfileStore.normalizeCode(id);
            AppState.analytics.addStat(type, amount, false);
            InputQueue.instance.pushSimple(18, type != 80 ? 241 : 271);
            return true;
        }
        return false;
    }

    /**
     * A first slot of type 6 hands the decision to GoalManager. Otherwise every non-empty slot
     * must be full, so all four empty slots also count as done. Only phase 0 reaches handleWin, so
     * callbacks that arrive after a result has been shown do nothing.
     */
    private void checkWinCondition() {
        boolean done;
        if (LevelData.state.getSlotType(0) == 6) {
            done = GoalManager.isGoalAchieved();
        } else {
            done = true;
            for (int i = 0; i < 4; i++) {
                if (LevelData.state.getSlotType(i) != 0 && !LevelData.state.isSlotFull(i)) {
                    done = false;
                }
            }
        }
        if (phase == 0 && done) {
            handleWin();
        }
    }

    /**
     * Writes 8 bytes: the on marker, then the current level id as a 4-byte int, which loadSaveFlag
     * reads back at offset 4. resetLevelState calls it at every level start and showResultDialog
     * overwrites it with the off marker, so the on marker stays only while a level has no result
     * yet.
     */
    public static void writeConfirmMarker() {
        int marker = FileSlots.openFile(ByteCodec.buildSavePath("cg_confirm.dat"), 17);
        FileSlots.writeAll(marker, confirmMarkerOn);
        byte[] slotBytes = new byte[4];
        ByteCodec.writeIntBytes(LevelData.state.currentLevel, slotBytes, 0);
        FileSlots.writeAll(marker, slotBytes);
        FileSlots.releaseSlot(marker);
    }

    /**
     * Grants a bought extension, but only when the level allows one. Move mode gets 3 moves for
     * the larger offer and 1 for the smaller, and adds the same amount to comboCount. Timed mode
     * gets 15 or 5 seconds and stops the clock until the next move.
     */
    private void applyTurnReward(boolean active) {
        if (!LevelData.state.canExtend()) {
            return;
        }
        LevelData.LevelState state = LevelData.state;
        int mode = state.mode;
        if (mode != 1) {
            if (mode == 2) {
                state.timeLeft += active ? 15.0F : 5.0F;
                turnStarted = false;
            }
        } else {
            state.movesLeft += active ? 3 : 1;
            comboCount += active ? 3 : 1;
        }
        lossPending = false;
        // The smaller offer also closes set 2, the extension dialog that handleLoss opens.
        if (!active) {
            SceneManager.getInstance().hide(2);
        }
        GameScreen.hudController.updateIcons();
    }

    /**
     * Same 8-byte layout as writeConfirmMarker, but with the all-zero marker, so the level id
     * stays readable.
     */
    public static void clearConfirmMarker() {
        int marker = FileSlots.openFile(ByteCodec.buildSavePath("cg_confirm.dat"), 17);
        FileSlots.writeAll(marker, confirmMarkerOff);
        byte[] slotBytes = new byte[4];
        ByteCodec.writeIntBytes(LevelData.state.currentLevel, slotBytes, 0);
        FileSlots.writeAll(marker, slotBytes);
        FileSlots.releaseSlot(marker);
    }

    /**
     * Returns false when the file is absent. Otherwise it reads the first four bytes and compares
     * only the first byte against the on marker.
     */
    public static boolean hasConfirmMarker() {
        if (!FileSlots.fileExists(ByteCodec.buildSavePath("cg_confirm.dat"), 16)) {
            return false;
        }
        int marker = FileSlots.openFile(ByteCodec.buildSavePath("cg_confirm.dat"), 16);
        byte[] tmp = new byte[4];
        FileSlots.readSlotFully(marker, tmp);
        FileSlots.releaseSlot(marker);
        return tmp[0] == confirmMarkerOn[0];
    }

    /**
     * Bakes the static part of the level into boardSprite so each frame draws one texture. It
     * needs loadLevelScene to have run first, because it walks that scene's root nodes.
     */
    private void renderBoardTexture() {
        int backdrop = getSpriteId(findNode(1002));
        if (backdrop != -1) {
            // A backdrop with negative x scale is mirrored. It is stretched to the design size
            // with the sign kept and anchored at the right edge plus the offset, so the flipped
            // image still covers the screen.
            if (NodeTable.scaleX[backdrop] > 0.0F) {
                NodeTable.setScaleXY(backdrop, GameScreen.designWidth / SpritePool.width[backdrop], GameScreen.designHeight / SpritePool.height[backdrop]);
                NodeTable.setPos2D(backdrop, -GameScreen.offsetX, -GameScreen.offsetY);
            } else {
                NodeTable.setScaleXY(backdrop, -GameScreen.designWidth / SpritePool.width[backdrop], GameScreen.designHeight / SpritePool.height[backdrop]);
                NodeTable.setPos2D(backdrop, GameScreen.designWidth + GameScreen.offsetX, -GameScreen.offsetY);
            }
        }
        board.initialize(GameScreen.getViewportWidth(), GameScreen.getViewportHeight(), false);
        Camera.setActive(GameScreen.scene);
        board.bind();
        int count = getRootCount();
        // Only root nodes of type 3 are baked. Everything else is drawn live in applyToAll.
        for (int i = 0; i < count; i++) {
            int id = getRootNodeKey(i);
            if (getNodeType(id) == 3) {
                applyAction(id, 0);
            }
        }
        GoalManager.prerenderGoal();
        board.end();
        // The texture is sized to the design area and placed at the negative offset, matching the
        // backdrop.
        SpritePool.setSize(boardSprite = board.getTextureIndex(), GameScreen.designWidth, GameScreen.designHeight);
        SpritePool.setColor(boardSprite, 1.0F, 1.0F, 1.0F, 1.0F);
        NodeTable.setPos2D(boardSprite, -GameScreen.offsetX, -GameScreen.offsetY);
    }

    /**
     * Every 1.4 s it moves sparkle sprite 0 onto a random settled tile and fades it in. The sprite
     * is advanced every frame, whether it moved or not.
     */
    private void updateSparkle(float dt) {
        sparkleTimer -= dt;
        int glow = Assets.sceneGraph.getSpriteId(0);
        if (sparkleTimer <= 0.0F) {
            sparkleTimer = 1.4F;
            int cellIdx = MathUtil.randomInt(81);
            int i = 0;
            // Starting at a random cell, the scan walks forward and wraps after 80, so a start of
            // 79 checks 79, 80, 0, 1 and so on, until it finds an existing tile in state 0 with a
            // non-zero base kind. If none exists after 81 steps, the index has wrapped back to
            // where it started.
            while (i < 81 && (Board.getTile(cellIdx) == null || Board.getTile(cellIdx).state != 0 || Board.getTile(cellIdx).getBaseKind() == 0)) {
                cellIdx++;
                cellIdx %= 81;
                i++;
            }
            // The sparkle is jittered up to 20 px right and down, fades to 0.8 alpha over 0.7 s,
            // and its pivot z moves from a random start by pi/2.
            NodeTable.setPos2D(glow, Board.cellX(cellIdx) + MathUtil.random() * 20.0F, Board.cellY(cellIdx) + MathUtil.random() * 20.0F);
            SpritePool.setColor(glow, 1.0F, 1.0F, 1.0F, 0.0F);
            SpritePool.tweenColor(glow, 1.0F, 1.0F, 1.0F, 0.8F, 0.7F, 4);
            float bobSeed = MathUtil.random();
            NodeTable.setPivotZ(glow, bobSeed);
            NodeTable.tweenPivotZ(glow, bobSeed + 1.5707964F, 0.7F, 0);
        }
        SpritePool.update(glow, dt);
    }

    /**
     * Moves highlightAmount toward 1 while a combo runs and toward 0 otherwise, at one unit per
     * second. Once it is 0 outside a combo it returns early and doesn't set the colour again.
     */
    private final void updateHighlight(float dt) {
        if (Board.isComboActive()) {
            this.highlightAmount = MathUtil.min(this.highlightAmount + dt, 1.0F);
        } else {
            float amount = this.highlightAmount;
            if (amount <= 0.0F) {
                return;
            }
            this.highlightAmount = MathUtil.max(amount - dt, 0.0F);
        }
        float amt = this.highlightAmount;
        float rest = 1.0F - amt;
        // Blends white toward the combo tint. At 1 the colour is (0.6, 0.75, 1.2) and at 0.5 it is
        // (0.8, 0.875, 1.1); blue goes above 1 while red and green drop.
        SpritePool.setColor(this.boardSprite, 0.6F * amt + rest, 0.75F * amt + rest, amt * 0.2F + 1.0F, 1.0F);
    }

    private void updateAmbientEffect(float dt) {
        // The timer is decremented only in mode 1 because of the short-circuit test. When it
        // expires, a particle of kind 9 starts at a random x at the bottom edge, and the next one
        // is due in 2 to 10 s. If no slot is free the timer stays expired and it tries again next
        // frame.
        if (ambientMode == 1 && !((ambientTimer -= dt) > 0.0F)) {
            int slot = ParticleSystem.instance.acquireSlot(9);
            if (slot != -1) {
                NodeTable.setPos(ParticleSystem.instance.getHandle(slot), MathUtil.random() * GameScreen.designWidth, GameScreen.designHeight + GameScreen.offsetY, 0.0F);
                ambientTimer = MathUtil.random() * 8.0F + 2.0F;
                ParticleSystem.instance.activate(slot);
            }
        }
    }

    /**
     * Runs the timed-mode clock and raises the time-out loss. It does nothing in move mode or
     * during a combo.
     */
    private final void updateDanger(float dt) {
        if (LevelData.state.mode == 2 && !Board.isComboActive()) {
            // With the board idle and set 11 not shown, any visible set or the tutorial stops the
            // clock completely. With the board busy or set 11 active, time runs at half speed
            // instead.
            if (!Board.isBusy() && !SceneManager.getInstance().getSet(11).isActive()) {
                if (SceneManager.getInstance().isAnyVisible() || TutorialScreen.getInstance().isActive()) {
                    return;
                }
            } else {
                dt *= 0.5F;
            }
            // Before the first move the clock holds, and it is clamped so it never goes below
            // zero.
            if (turnStarted) {
                LevelData.state.timeLeft -= dt;
            }
            LevelData.LevelState state = LevelData.state;
            if (state.timeLeft < 0.0F) {
                state.timeLeft = 0.0F;
            }
            // Time-out needs the board to have settled, so a cascade that is still falling can
            // finish. lossPending stops a second loss while the offer or the loss dialog is up.
            if (phase == 0 && state.timeLeft == 0.0F && Board.isBoardComplete() && !lossPending) {
                handleLoss(2, 0);
            }
            if (phase == 0) {
                LevelData.LevelState current = LevelData.state;
                float timeLeft = current.timeLeft;
                // The warning needs under 16 s and also less than half the limit. With a 60 s
                // limit it starts below 16 s, and with a 20 s limit below 10 s. The early return
                // keeps the flag set until the condition fails.
                if (timeLeft > 0.0F && timeLeft < 16.0F && timeLeft < current.limit * 0.5F) {
                    if (!timerWarningOn) {
                        SoundManager.instance.play(alrorio.jewellust_adv.R.raw.cg_timer, 0.8F, 0.0F, 20);
                    }
                    timerWarningOn = true;
                    return;
                }
            }
            // Leaving the warning range stops all sounds, which ends the looping timer cue.
            if (timerWarningOn) {
                SoundManager.instance.stopAllSounds();
            }
            timerWarningOn = false;
        }
    }

    /**
     * Drives the bonus phase after a win. Every 0.3 s it takes some of the leftover moves or time
     * and sends a flying tile onto the board, and lands the tiles that arrive. Once the leftovers
     * are exhausted it ticks matchable cells and then hands off to retryWait.
     */
    private void updateWinSequence(float dt) {
        bonusTickTimer -= dt;
        SceneNode mascot = Assets.sceneGraph.getGroup(288);
        if (mascot.visible) {
            mascot.update(dt);
        }
        float pixelX = 0.0F;
        boolean readyToFinish = false;
        boolean exhausted;
        if (bonusTickTimer <= 0.0F) {
            bonusTickTimer = 0.3F;
            LevelData.LevelState state = LevelData.state;
            int mode = state.mode;
            float pixelY;
            int type;
            // Leftover moves or time are turned into bonus tiles flying onto the board
            if (mode != 1) {
                if (mode != 2) {
                    pixelY = 0.0F;
                    exhausted = false;
                    type = 0;
                } else if (!(state.timeLeft > 6.0F)) {
                    state.timeLeft = 0.0F;
                    pixelY = 0.0F;
                    exhausted = true;
                    type = 0;
                } else {
                    // The normal amount is the smaller of 6 and movesLeft. Over 30 s left takes 24
                    // s instead and sends a type-2 tile, so 40 s drops to 16 s in one tick.
                    float amount = MathUtil.min(6.0F, state.movesLeft);
                    LevelData.LevelState current = LevelData.state;
                    float timeLeft = current.timeLeft;
                    if (timeLeft > 30.0F) {
                        amount = 24.0F;
                        type = 2;
                    } else {
                        type = 1;
                    }
                    current.timeLeft = timeLeft - amount;
                    NodeTable.NodeHandle source = Assets.sceneGraph.getElement(280).getTransform();
                    pixelX = source.getX();
                    pixelY = source.getY();
                    exhausted = false;
                }
            } else {
                // Moves go 2 per tick as type-1 tiles, but 10 or more go 6 at a time as type-2
                // tiles. For example, 12 moves go 12, 6, 4, 2, 0, one type-2 tile followed by
                // three type-1 tiles.
                int movesLeft = state.movesLeft;
                if (movesLeft <= 0) {
                    pixelY = 0.0F;
                    exhausted = true;
                    type = 0;
                } else {
                    int amount = MathUtil.minInt(2, movesLeft);
                    LevelData.LevelState current = LevelData.state;
                    int moves = current.movesLeft;
                    if (moves > 9.6F) {
                        amount = 6;
                        type = 2;
                    } else {
                        type = 1;
                    }
                    current.movesLeft = moves - amount;
                    int source = Assets.sceneGraph.getElement(231).getTransform().getIndex();
                    pixelX = NodeTable.getPivotX(source);
                    pixelY = NodeTable.getPivotY(source);
                    exhausted = false;
                }
            }
            // The target is the first cell, scanning from a random start, with a tile that isn't
            // matchable, fixed or linked. If there is no such cell or all 32 sprite entries are
            // busy, the leftovers taken this tick are still spent but no tile flies.
            if (type != 0) {
                int startCell = MathUtil.randomInt(81);
                int targetCell = -1;
                for (int i = 0; i < 81; i++) {
                    int cellIdx = (i + startCell) % 81;
                    Board.Tile tile = Board.getTile(cellIdx);
                    if (tile == null || tile.isMatchable() || tile.isFixedType() || tile.tileLink != -1) {
                        continue;
                    }
                    targetCell = cellIdx;
                    break;
                }
                if (targetCell != -1) {
                    for (int i = 0; i < spriteSlots.length; i++) {
                        if (spriteSlots[i] != -1) {
                            continue;
                        }
                        spriteSlots[i] = SpritePool.duplicate(Assets.sceneGraph.getSpriteId(227));
                        int sprite = spriteSlots[i];
                        NodeTable.setPos2D(sprite, pixelX, pixelY);
                        NodeTable.tweenPosition(sprite, Board.cellX(targetCell), Board.cellY(targetCell), 0.0F, 0.5F, 1);
                        NodeTable.tweenPivotZ(sprite, 4.0F, 0.5F, 0);
                        // The sprite tag carries the tile type to the landing code below.
                        SpritePool.tag[sprite] = type;
                        break;
                    }
                }
            }
        } else {
            exhausted = false;
        }
        for (int i = 0; i < spriteSlots.length; i++) {
            if (spriteSlots[i] != -1) {
                int sprite = spriteSlots[i];
                SpritePool.update(sprite, dt);
                // A sprite that has no tweens left has arrived. The solver turns its tag into a
                // tile, kind 0x1000 scores rewardValues[1] + 4 and kind 0x2000 scores
                // rewardValues[2] + 5, and the entry is freed.
                if (!NodeTable.hasHandles(sprite)) {
                    int cell = Board.cellAt(NodeTable.posX[sprite], NodeTable.posY[sprite]);
                    int info = JewelSolver.pickTile(SpritePool.tag[sprite], 0);
                    int kind = 0xf000 & info;
                    if (kind != 4096) {
                        if (kind == 8192) {
                            addScore(JewelSolver.rewardValues[2] + 5);
                        }
                    } else {
                        addScore(JewelSolver.rewardValues[1] + 4);
                    }
                    Board.placeTile(info, cell, 0);
                    SpritePool.destroy(sprite);
                    spriteSlots[i] = -1;
                }
            }
        }
        boolean boardComplete = Board.isBoardComplete();
        explode: {
            // While leftovers are exhausted and the board has settled, each frame ticks one
            // matchable cell and leaves readyToFinish false. This stops after 25 s of pulse time
            // or when no matchable cell is left.
            if (exhausted && boardComplete && bonusElapsed < 25.0F) {
                int startCell = MathUtil.randomInt(81);
                for (int i = 0; i < 81; i++) {
                    int cellIdx = (i + startCell) % 81;
                    Board.Tile tile = Board.getTile(cellIdx);
                    if (tile != null && tile.isMatchable()) {
                        Board.tickCell(cellIdx, true, true);
                        break explode;
                    }
                }
            }
            readyToFinish = boardComplete;
        }
        // The finish also waits for ModeManager and for the mascot to leave. retryWait then waits
        // for the board to settle once more.
        if (exhausted && readyToFinish && !ModeManager.hasPending() && !mascot.visible) {
            retryWait();
            return;
        }
        int hint = Assets.sceneGraph.getSpriteId(40);
        // The hint pulses only when no tween drives it, and bonusElapsed advances only here. The
        // 25 s limit therefore counts pulse time, not time since the win.
        if (!NodeTable.hasHandles(hint)) {
            float t = bonusElapsed * 5.0F;
            float pulseA = MathUtil.cos(t);
            float pulseB = MathUtil.sin(t + 0.1F);
            NodeTable.setScaleXY(hint, pulseA * 0.05F + 0.95F, 0.05F * pulseB + 0.95F);
            NodeTable.setPivotZ(hint, pulseB * pulseA * 0.1F);
            SpritePool.alpha[hint] = (pulseA + pulseB) * 0.1F + 0.8F;
            bonusElapsed += dt;
        }
    }

    /**
     * Highlights every item and ability the player can ask about, then shows the help prompt
     * (string 453 wrapped at 22 with argument 3) at 400, 480.
     */
    private void showHelpLayout() {
        int[] bonusLevels = {6, 7, 8, -1, -1};
        int[] foundationLevels = {4, 5};
        int[] tileHandles = ArrayUtils.newFilledInts(8, -1);
        int index = 0;
        // Item slots 0 to 2 map to highlight handles 6, 7 and 8, and ability cells 0 and 1 with a
        // non-zero kind map to 4 and 5. With all of them present, five of the eight entries are
        // used and the rest stay -1.
        for (int level = 0; level < 3; level++) {
            if (ItemSlots.getSlot(level) != null) {
                tileHandles[index] = bonusLevels[level];
                index++;
            }
        }
        for (int level = 0; level < 2; level++) {
            if (BoardManager.getCell(level).getKind() != 0) {
                tileHandles[index] = foundationLevels[level];
                index++;
            }
        }
        TutorialManager.drawHighlights(new int[]{-1}, tileHandles);
        Assets.sceneGraph.setVisible(287, true);
        Assets.sceneGraph.getLabel(287).setText(TextFormatter.wrap(Strings.get(453), 22, 3));
        Assets.sceneGraph.getLabel(287).setPosition(400.0F, 480.0F);
    }

    /**
     * Closes the help prompt and, if a section matches, opens the help screen on it. Item kinds 1
     * to 3 map to sections 0 to 2, and otherwise ability kinds 1 to 4 map to sections 3 to 6. For
     * example, an item of kind 2 opens section 1, while (0, 0) only closes.
     */
    private void handleHelpButton(int tileKind, int bonusType) {
        helpOpen = false;
        MaskLayer.instance.setFadeIn(false);
        Assets.sceneGraph.setVisible(287, false);
        int section = -1;
        switch (tileKind) {
            case 1:
                section = 0;
                break;
            case 2:
                section = 1;
                break;
            case 3:
                section = 2;
        }
        if (section == -1) {
            switch (bonusType) {
                case 1:
                    section = 3;
                    break;
                case 2:
                    section = 4;
                    break;
                case 3:
                    section = 5;
                    break;
                case 4:
                    section = 6;
            }
        }
        if (section != -1 && !helpScreen.isActive()) {
            // The help resource is loaded on first use and kept until dispose.
            if (!helpScreen.isLoaded()) {
                helpScreen.loadResource("bin/levels/product_help.bin");
            }
            helpScreen.enter(section);
            TutorialManager.drawHighlights(new int[]{-1}, null);
        }
    }

    /**
     * Builds a random layout, used when the scene gave no trailer data. Entry 2i holds the tile
     * type of cell i and entry 2i + 1 its flags.
     */
    private void initTiles() {
        sceneData = new int[162];
        ArrayUtils.fillInts(sceneData, 0);
        for (int i = 0; i < 81; i++) {
            sceneData[i * 2] = 0;
            // Even cells stay type 0 with flags 256 to 258. Odd cells that are multiples of 13
            // (13, 39, 65) get type 12304. Other odd cells get type 1 to 5, and 40% of them also
            // get flag 65536 added.
            if (i % 2 == 0) {
                sceneData[i * 2 + 1] = MathUtil.randomInt(3) + 256;
            } else if (i % 13 == 0) {
                sceneData[i * 2] = 12304;
            } else {
                sceneData[i * 2] = MathUtil.randomInt(5) + 1;
                if (MathUtil.random() > 0.6F) {
                    sceneData[i * 2 + 1] += 65536;
                }
            }
        }
        // Type entries 6, 10 and 44 are set to -1, which covers cells 3, 5 and 22.
        sceneData[10] = -1;
        sceneData[6] = -1;
        sceneData[44] = -1;
        int[] special = {19, 21, 36, 41, 47};
        for (int i = 0; i < 5; i++) {
            int idx = special[i];
            // Addition binds before the shift, so each listed cell gains 1 << 17 or 2 << 17 in its
            // flags: 131072 or 262144.
            sceneData[idx * 2 + 1] += MathUtil.randomInt(2) + 1 << 17;
        }
        sceneData[10] = -1;
        sceneData[6] = -1;
    }

    /**
     * Plays the level theme on loop, or stops the music when the level has none.
     */
    private void playLevelMusic() {
        int music = AdventureMissions.getThemeResId(LevelData.state.currentLevel);
        if (music != -1) {
            SoundManager.instance.playMusic(music, true);
        } else {
            SoundManager.instance.stopMusic(false);
        }
    }

    /**
     * Starts the bonus phase. It empties the flying-tile table, pauses the board with input left
     * enabled, fades in hint sprite 40 as it shrinks from double size, and sets the solver
     * difficulty to zero.
     */
    private void startWinSequence() {
        ArrayUtils.fillInts(spriteSlots, -1);
        Board.pauseGame();
        Board.setInputEnabled(true);
        winSequenceActive = true;
        bonusTickTimer = 1.0F;
        int hint = Assets.sceneGraph.getSpriteId(40);
        SpritePool.visible[hint] = true;
        NodeTable.setPos2D(hint, 400.0F, Board.pixelY(4));
        NodeTable.setScaleXY(hint, 2.0F, 2.0F);
        NodeTable.tweenScale(hint, 1.0F, 1.0F, 1.0F, 0.5F, 2);
        SpritePool.setColor(hint, 1.0F, 1.0F, 1.0F, 0.0F);
        SpritePool.tweenColor(hint, 1.0F, 1.0F, 1.0F, 1.0F, 0.5F, 0);
        JewelSolver.setDifficulty(0.0F);
        bonusElapsed = 0.0F;
        Assets.sceneGraph.setVisible(288, false);
        LevelData.LevelState state = LevelData.state;
        // The score ratio is computed in float, so 995 of 1000 gives 0.995 and passes the 0.99
        // test.
        float progress = (float) state.score / state.targetScore;
        // Below level 10000, the mascot appears after any continue, helper or item use, or a
        // near-perfect score. It jumps in at 1 s, slides out at 3.5 s and is hidden at 4 s, and
        // updateWinSequence waits for it to be hidden.
        if (levelId < 10000 && (getContinueCount() > 0 || progress > 0.99F || helperUseCount > 0 || itemTapCount > 0)) {
            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    SceneNode mascot = Assets.sceneGraph.getGroup(288);
                    mascot.getTransform().setPosition(400.0F, GameScreen.offsetY + 1200 + 400, 0.0F);
                    NodeTable.tweenPosition(mascot.getTransform().getIndex(), 400.0F, 1100.0F, 0.0F, 0.5F, 3);
                    mascot.visible = true;
                    mascot.getAnimator().play("girlrad_jump", 1, 0, 0.0F);
                    ParticleSystem.instance.spawn(14, 0.0F, mascot.getTransform().getPosX(), 900.0F, 0.0F, -1);
                }
            }, 1.0F);
            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    NodeTable.tweenPosition(Assets.sceneGraph.getGroup(288).getTransform().getIndex(), 400.0F, GameScreen.offsetY + 1200 + 400, 0.0F, 0.5F, 2);
                }
            }, 3.5F);
            AppState.stage.schedule(this, new Runnable() {
                @Override
                public void run() {
                    Assets.sceneGraph.setVisible(288, false);
                }
            }, 4.0F);
        }
    }

    /**
     * Averages completion over the non-empty goal slots. Board-counted types compare the tiles
     * left with first times a per-type factor (5, 8, 6 or 1): type 7 with first 3 and 6 tiles left
     * gives 1 - 6/24 = 0.75. Type 6 adds GoalManager's value as it is, and the other types use
     * progress over first.
     */
    public static float getProgress() {
        int count = 0;
        float sum = 0.0F;
        for (int a = 0; a < 4; a++) {
            int t = LevelData.state.getSlotType(a);
            if (t != 0) {
                count++;
                float remaining;
                int total;
                switch (t) {
                    case 5:
                        remaining = Board.countTileType(12304);
                        total = LevelData.state.getSlotFirst(a) * 5;
                        break;
                    case 6:
                        sum += GoalManager.getGoalCompletedPercent();
                        continue;
                    case 7:
                        remaining = Board.countTileType(12320);
                        total = LevelData.state.getSlotFirst(a) * 8;
                        break;
                    case 8:
                        remaining = Board.countTileType(12352);
                        total = LevelData.state.getSlotFirst(a) * 6;
                        break;
                    case 9:
                        remaining = Board.countTileType(12368);
                        total = LevelData.state.getSlotFirst(a);
                        break;
                    default:
                        sum += (float) LevelData.state.getSlotProgress(a) / LevelData.state.getSlotFirst(a);
                        continue;
                }
                sum += 1.0F - remaining / total;
            }
        }
        return sum / count;
    }

    /**
     * Returns the remaining fraction of the limit: 5 of 20 moves gives 0.25. Modes other than 1
     * and 2 give 0.
     */
    public static float getFillRatio() {
        LevelData.LevelState state = LevelData.state;
        float num;
        float den;
        switch (state.mode) {
            case 1:
                num = state.movesLeft;
                den = state.limit;
                break;
            case 2:
                num = state.timeLeft;
                den = state.limit;
                break;
            default:
                return 0.0F;
        }
        return num / den;
    }

    /**
     * Draws layer 0, back to front. The call order is the stacking order: goal layers sit between
     * the tiles, particles, overlay and ability cells. Free particles are skipped while any set,
     * the tutorial or the help screen is shown.
     */
    private final void drawBackLayer() {
        applyTo(0, 2);
        GoalManager.drawGoal(0, 1);
        GameScreen.hudController.setHudState(0);
        GameScreen.missionController.setMode(0);
        Board.drawTiles(0);
        GoalManager.drawGoal(0, 2);
        GameScreen.missionController.drawParticles();
        Board.drawEffects(0);
        applyTo(0, 1);
        for (int i = 0; i < 2; i++) {
            BoardManager.getCell(i).onSlotEvent(0);
        }
        GoalManager.drawGoal(0, 3);
        SpritePool.draw2(Assets.sceneGraph.getSpriteId(0));
        Board.drawOverlay(0);
        if (!SceneManager.getInstance().hasSets() && !TutorialScreen.getInstance().isActive() && !helpScreen.isActive()) {
            ParticleSystem.instance.draw(0);
        }
        hideFrame();
        notifyItems(0);
        SpritePool.draw2(Assets.sceneGraph.getSpriteId(176));
        if (!SceneManager.getInstance().hasSets()) {
            MaskLayer.instance.pulse();
        }
    }

    /**
     * Sets the target counts of board-counted goals from the board as loaded. It runs after
     * Board.loadLevel in resetLevelState, so getProgress can later compare what remains with these
     * start counts.
     */
    private void countTiles() {
        int layerSlot = LevelData.state.findSlot(4, 0);
        if (layerSlot != -1) {
            int count = 0;
            for (int cell = 0; cell < 81; cell++) {
                // A type-4 goal counts playable cells whose flag byte 0xff00 equals 0x100, which
                // excludes the 258 and other values.
                if (Board.isPlayable(cell) && (Board.getCellFlags(cell) & 0xff00) == 256 && layerSlot != -1) {
                    count++;
                }
            }
            LevelData.state.setSlotFirst(layerSlot, count);
        }
        int slotA = LevelData.state.findSlot(5, 0);
        int slotB = LevelData.state.findSlot(7, 0);
        int slotC = LevelData.state.findSlot(8, 0);
        int slotD = LevelData.state.findSlot(9, 0);
        int segA = 0;
        int segB = 0;
        int segC = 0;
        int segD = 0;
        // Goal types 5, 7, 8 and 9 count tiles of type 12304, 12320, 12352 and 12368. Tile types
        // without a matching goal slot are not counted.
        for (int i = 0; i < 81; i++) {
            Board.Tile cell = Board.getTile(i);
            if (cell != null) {
                switch (cell.type) {
                    case 12304:
                        if (slotA != -1) {
                            segA++;
                        }
                        break;
                    case 12320:
                        if (slotB != -1) {
                            segB++;
                        }
                        break;
                    case 12352:
                        if (slotC != -1) {
                            segC++;
                        }
                        break;
                    case 12368:
                        if (slotD != -1) {
                            segD++;
                        }
                }
            }
        }
        if (slotA != -1) {
            LevelData.state.setSlotFirst(slotA, segA);
        }
        if (slotB != -1) {
            LevelData.state.setSlotFirst(slotB, segB);
        }
        if (slotC != -1) {
            LevelData.state.setSlotFirst(slotC, segC);
        }
        if (slotD != -1) {
            LevelData.state.setSlotFirst(slotD, segD);
        }
        GameScreen.missionController.refresh(false);
    }

    /**
     * Draws the menu button and the help prompt label on layer 1, so the prompt sits above the
     * tiles.
     */
    private final void hideMenu() {
        SpritePool.draw2(Assets.sceneGraph.getSpriteId(4));
        Assets.sceneGraph.getLabel(287).draw();
    }

    /**
     * Loads item kinds 1 to 3 into the three item slots. A slot is left empty (kind 0) while its
     * unlock id (1, 2 or 8) is locked and the level is at or below that item's unlock level.
     */
    private final void updateLevelButtons() {
        int[] slotItems = {1, 2, 3};
        int[] unlockIds = {1, 2, 8};
        for (int i = 0; i < 3; i++) {
            if (!AppState.audio.isUnlocked(unlockIds[i]) && levelId <= ItemSlots.unlockLevels[slotItems[i]]) {
                slotItems[i] = 0;
            }
        }
        ItemSlots.loadSlots(slotItems);
        ItemSlots.refreshAll();
        // The help button sits 100 px to the right of item slot 2.
        NodeTable.setPos2D(Assets.sceneGraph.getSpriteId(176), ItemSlots.slotX(2) + 100, ItemSlots.slotY(2));
        NodeTable.draw(Assets.sceneGraph.getSpriteId(176));
    }

    /**
     * Forwards a draw layer to every occupied item slot.
     */
    private final void notifyItems(int layer) {
        for (int a = 0; a < 3; a++) {
            if (ItemSlots.getSlot(a) != null) {
                ItemSlots.getSlot(a).onEvent(layer);
            }
        }
    }

    /**
     * Draws the flying bonus tiles and the mascot. applyToAll calls it on layer 1 during the win
     * sequence.
     */
    private void clearEffects() {
        for (int i = 0; i < spriteSlots.length; i++) {
            if (spriteSlots[i] != -1) {
                SpritePool.draw2(spriteSlots[i]);
            }
        }
        SceneNode mascot = Assets.sceneGraph.getGroup(288);
        if (mascot.visible) {
            mascot.trigger(0);
        }
    }

    /**
     * Polls until the board has settled. Each run either finishes the level or reschedules itself
     * with zero delay, so the check repeats on each scheduler pass. winSequenceActive is cleared
     * before the first run, so updateWinSequence stops converting at once.
     */
    private void retryWait() {
        winSequenceActive = false;
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                if (Board.isBoardComplete()) {
                    int hint = Assets.sceneGraph.getSpriteId(40);
                    NodeTable.tweenPivotZ(hint, 4.0F, 0.4F, 2);
                    SpritePool.tweenColor(hint, 1.0F, 1.0F, 1.0F, 0.0F, 0.4F, 0);
                    // Flying sprites are destroyed before finishLevel shows the result.
                    PuzzleScene.this.stopEffects();
                    PuzzleScene.this.finishLevel();
                    PuzzleScene.this.winSequenceActive = false;
                } else {
                    PuzzleScene.this.retryWait();
                }
            }
        }, 0.0F);
    }

    /**
     * Picks the variant of the game-over dialog. The first matching rule wins: under 4 moves after
     * the first attempt gives 4; timed gives 5; a type-6 goal with value 4 gives 7; a type-3 goal
     * with value 60 to 64 gives 6; a listed level after the second attempt gives 9; a plain level
     * after 5 attempts with at most 3 spare lives gives 8; anything else gives -1. For example, a
     * timed level on its second attempt gives 5.
     */
    private int chooseLossReason() {
        int[] hardLevels = {106, 158, 197, 234, 247, 262, 266, 293, 313, 321, 349, 452, 465, 479, 510, 539, 548, 551, 563, 598,
                609, 697, 773, 784, 795, 796, 798, 854, 870, 898};
        ProfileStore profile = AppState.audio;
        boolean isHardLevel = false;
        int spareLives = profile.getItemCount(0);
        int attempts = AdventureMissions.getAttemptCount(LevelData.state.currentLevel);
        LevelData.LevelState state = LevelData.state;
        boolean fewMoves = state.limit < 4.0F;
        boolean timed = state.mode == 2;
        boolean goalLevel = state.getSlotType(0) == 6 && LevelData.state.getSlotValue(0) == 4;
        boolean colorLevel = LevelData.state.getSlotType(0) == 3 && LevelData.state.getSlotValue(0) >= 60 && LevelData.state.getSlotValue(0) <= 64;
        if (ArrayUtils.indexOf(hardLevels, LevelData.state.currentLevel) != -1) {
            isHardLevel = true;
        }
        if (fewMoves && attempts > 1) {
            return 4;
        }
        if (timed && attempts > 1) {
            return 5;
        }
        if (goalLevel && attempts > 1) {
            return 7;
        }
        if (colorLevel && attempts > 1) {
            return 6;
        }
        if (isHardLevel && attempts > 2) {
            return 9;
        }
        if (attempts > 5 && !fewMoves && !timed && !goalLevel && !colorLevel && !isHardLevel && spareLives <= 3) {
            return 8;
        }
        return -1;
    }

    /**
     * Returns the level id saved after the marker. It returns -1 when the file is missing or
     * shorter than the 8 bytes that writeConfirmMarker writes.
     */
    public static int loadSaveFlag() {
        if (!FileSlots.fileExists(ByteCodec.buildSavePath("cg_confirm.dat"), 16)) {
            return -1;
        }
        int slot = FileSlots.openFile(ByteCodec.buildSavePath("cg_confirm.dat"), 16);
        if (FileSlots.getSlotSize(slot) < 8) {
            FileSlots.releaseSlot(slot);
            return -1;
        }
        byte[] tmp = new byte[8];
        FileSlots.readSlotFully(slot, tmp);
        FileSlots.releaseSlot(slot);
        return ByteCodec.readIntBytes(tmp, 4);
    }

    /**
     * Draws the streak banner, except after a result.
     */
    private void hideFrame() {
        if (phase == 1) {
            return;
        }
        int sprite = rewardSlot;
        if (sprite != -1) {
            SpritePool.draw2(sprite);
        }
    }

    private void updatePenalty(float dt) {
        if (winSequenceActive) {
            return;
        }
        // The meter drains at 2 per second, so a meter of 10 is 8 a second later, and it never
        // goes below zero.
        if ((streakMeter -= 2.0F * dt) < 0.0F) {
            streakMeter = 0.0F;
        }
        float delay = boostTimer;
        // The banner is judged once, on the frame the delay crosses zero, and only if streak
        // remains.
        if (delay > 0.0F && (boostTimer = delay - dt) < 0.0F && streakMeter > 0.0F) {
            showStreakBonus();
        }
        int sprite = rewardSlot;
        if (sprite != -1) {
            SpritePool.update(sprite, dt);
            // The banner entry is freed once its tweens have finished.
            if (!NodeTable.hasHandles(rewardSlot)) {
                rewardSlot = -1;
            }
        }
    }

    /**
     * Passes a touch down a chain of handlers until one consumes it. An active help screen takes
     * everything. Otherwise the goal manager, the shop results and the menu are always tried, and
     * board, item and ability input only in phase 0.
     */
    @Override
    public boolean handleEvent(InputQueue.TouchEvent t) {
        if (helpScreen.isLoaded() && helpScreen.isActive()) {
            helpScreen.handleEvent(t);
            return true;
        }
        // The event is transformed into scene coordinates before any handler sees it.
        GameScreen.scene.transform(t);
        super.onEvent(t);
        if (GoalManager.handleInput(t)) {
            return true;
        }
        if (handleShopEvent(t)) {
            return true;
        }
        if (phase == 0) {
            if (handleBoardTouch(t)) {
                return true;
            }
            if (handleSlotTap(t)) {
                return true;
            }
            if (handleAbilityTap(t)) {
                return true;
            }
        }
        if (handleMenuTap(t)) {
            return true;
        }
        return false;
    }

    /**
     * An active ability cell takes all input and its result is returned. Otherwise a tap on an
     * owned ability either opens its help, when help is open, or activates it and counts the tap
     * under kinds 1 to 4.
     */
    public boolean handleAbilityTap(InputQueue.TouchEvent t) {
        for (int i = 0; i < 2; i++) {
            if (BoardManager.getCell(i).isActive()) {
                return BoardManager.getCell(i).onInput(t);
            }
        }
        int cellHit = BoardManager.onTouch(t);
        if (cellHit != -1 && BoardManager.getCell(cellHit).getKind() != 0) {
            if (helpOpen) {
                handleHelpButton(0, BoardManager.getCell(cellHit).getKind());
                return true;
            }
            activateCell(cellHit);
            BoardManager.BaseCell cell = BoardManager.getCell(cellHit);
            if (cell != null && cell.getKind() > 0 && cell.getKind() <= 4) {
                boughtItems[cell.getKind() - 1]++;
            }
            itemTapCount++;
            return true;
        }
        return false;
    }

    /**
     * Handles tapping and swiping tiles. Touches are ignored while the board is busy or help is
     * open, and any consumed event resets the idle timer.
     */
    public boolean handleBoardTouch(InputQueue.TouchEvent t) {
        boolean busy = Board.isBusy();
        boolean consumed = false;
        if (!busy && !helpOpen) {
            int type = t.type;
            if (type == 1) {
                touchStartX = t.x;
                touchStartY = t.y;
                this.touchColumn = Board.columnOf(touchStartX);
                this.touchRow = Board.rowAt(t.y);
                // A touch outside the board returns false so that later handlers can use it.
                if (this.touchColumn == -1 || this.touchRow == -1) {
                    return false;
                }
                consumed = true;
            } else if (type == 2) {
                dragEffectTimer = 0.0F;
                if (this.touchColumn == -1 || this.touchRow == -1) {
                    return false;
                }
                int cellX = Board.columnOf(t.x);
                int cellY = Board.rowAt(t.y);
                Board.Tile cell = null;
                if (cellX >= 0 && cellY >= 0) {
                    cell = Board.tileAt(cellX, cellY);
                }
                // A short tap on an idle, untouched tile activates it
                if (!Board.isComboActive() && cell != null && cellX == this.touchColumn && cellY == this.touchRow
                        && cell.getBaseKind() == 0 && cell.isMatchable() && cell.lockCount == 0 && cell.moveCount == 0
                        && (Board.isBoardComplete() || LevelData.state.mode == 2)
                        && MatrixUtil.squaredLength2D(touchStartX - t.x, touchStartY - t.y) < 256.0F) {
                    Board.tapCell(cellX, cellY);
                }
                this.touchRow = -1;
                this.touchColumn = -1;
                touchStartY = -1;
                touchStartX = -1;
                consumed = true;
            } else if (type == 3) {
                // A move with no recorded touch-down, or after a swipe has already fired, is not
                // consumed.
                if (touchStartX == -1) {
                    return false;
                }
                int dx = t.x - touchStartX;
                int dy = t.y - touchStartY;
                if (this.touchColumn == -1 || this.touchRow == -1) {
                    return false;
                }
                int absX = MathUtil.absInt(dx);
                int absY = MathUtil.absInt(dy);
                if (!(absX < 42.0F) || !(absY < 42.0F)) {
                    // Swipe: swap one cell along the dominant axis
                    int stepX = 0;
                    int stepY;
                    // Swipes fire once either axis reaches 42 px, and ties go vertical. For
                    // example, dx 50 and dy -20 gives a step of (1, 0).
                    if (absX > absY) {
                        stepX = MathUtil.signInt(dx);
                        stepY = 0;
                    } else {
                        stepY = MathUtil.signInt(dy);
                    }
                    // With no moves left, a swipe is still allowed during a combo.
                    if (LevelData.state.movesLeft > 0 || Board.isComboActive()) {
                        int column = this.touchColumn;
                        int row = this.touchRow;
                        Board.trySwap(column, row, stepX + column, stepY + row);
                    }
                    this.touchRow = -1;
                    this.touchColumn = -1;
                    touchStartY = -1;
                    touchStartX = -1;
                    // The swipe trail moves to the finger for 1 s while it is over the board, and
                    // otherwise its timer is zeroed so onTick stops it.
                    if (dragEffectSlot != -1) {
                        if (Board.cellAt(t.x, t.y) != -1) {
                            if (!ParticleSystem.instance.isActive(dragEffectSlot)) {
                                ParticleSystem.instance.activate(dragEffectSlot);
                            }
                            ParticleSystem.instance.setPosition(dragEffectSlot, t.x, t.y, 0.0F);
                            dragEffectTimer = 1.0F;
                        } else {
                            dragEffectTimer = 0.0F;
                        }
                    }
                }
                consumed = true;
            }
            if (consumed) {
                idleTime = 0.0F;
            }
        }
        return consumed;
    }

    /**
     * Acts on shop results that arrive as event type 20, with the result group in x and the code
     * in source.
     */
    public boolean handleShopEvent(InputQueue.TouchEvent t) {
        if (t.type == 20) {
            // Group 4 with codes 3 to 5 grants the smaller extension, and group 31 with code 0 the
            // larger one.
            if (t.x == 4) {
                int code = t.source;
                if (code == 3 || code == 4 || code == 5) {
                    ItemSlots.refreshAll();
                    FileSlots.logDebug("Weapon items bought");
                    applyTurnReward(false);
                }
            }
            if (t.x == 31 && t.source == 0) {
                ItemSlots.refreshAll();
                FileSlots.logDebug("SO may have weapon items bought");
                applyTurnReward(true);
            }
            // In group 2, code 84 is a refused offer and becomes loss reason 4. Codes 81 and 83
            // resume play and count a continue. Every group-2 event is consumed, whatever its
            // code.
            if (t.x == 2) {
                if (t.source == 84) {
                    FileSlots.logDebug("User refused to buy additional moves or time, -1 life");
                    handleLoss(4, 0);
                }
                int code = t.source;
                if (code == 81 || code == 83) {
                    lossPending = false;
                    GameScreen.hudController.updateIcons();
                    phase = 0;
                    Board.resume();
                    FileSlots.logDebug("User decided to continue");
                    continueCount++;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Prepares the scene each time it is entered: it resets effects and the camera, loads the
     * level, and registers for server responses. It also uses up one video life.
     */
    @Override
    public void onEnter() {
        winSequenceActive = false;
        stopEffects();
        Assets.sceneGraph.setVisible(323, ParrotLevel.getPlaybackSeconds() > 0);
        Assets.sceneGraph.setVisible(324, NarratorLevel.getElapsedSeconds() > 0);
        Camera.setActive(GameScreen.scene);
        Camera.reset();
        levelId = LevelData.state.currentLevel;
        Assets.sceneGraph.setVisible(287, false);
        SoundManager.instance.stopAllSounds();
        int[] stars = LevelData.state.starScores;
        // The star scores are put in order: {500, 300} becomes {300, 500}, and a zero first entry
        // is moved to the back, so {0, 400} becomes {400, 0}.
        if (stars[0] == 0 || stars[1] != 0 && stars[0] > stars[1]) {
            int first = stars[0];
            stars[0] = stars[1];
            stars[1] = first;
        }
        Board.initialize();
        beginLevel();
        NodeTable.setPos2D(Assets.sceneGraph.getSpriteId(4), GameScreen.designWidth - GameScreen.offsetX, GameScreen.designHeight - GameScreen.offsetY);
        Assets.sceneGraph.setVisible(176, levelId >= ItemSlots.unlockLevels[1]);
        ServerResponseDispatcher.getInstance().addListener(this);
        // The mission intro set 15 opens only while introLevel is below 1, and opening it stores
        // the level, so it shows once. onTick freezes the level while set 15 is active.
        if (!SceneManager.getInstance().isAnyVisible() && !TutorialScreen.getInstance().isActive() && MissionDetailsScreen.introLevel < 1
                && !ModeManager.isCurrentMode(levelId)) {
            MissionDetailsScreen.introLevel = LevelData.state.currentLevel;
            SceneManager.getInstance().showSet(15);
        }
        VideoLifeManager.getInstance().consumeLife(1);
    }

    /**
     * Handles the menu button (sprite 4), the help button (176) and event type 8 from source 4.
     */
    public boolean handleMenuTap(InputQueue.TouchEvent t) {
        int button;
        switch (t.type) {
            case 1:
                // The menu opens on touch-down. The help button is only armed on touch-down
                // through tag 1, and fires on a touch-up over the same button.
                if (!this.helpOpen) {
                    button = Assets.sceneGraph.getSpriteId(4);
                    if (this.phase == 0 && SpritePool.containsPoint(button, t.x, t.y)) {
                        NodeTable.setUniformScale(button, 1.0f);
                        NodeTable.tweenScale(button, 1.1F, 1.1F, 1.0F, 0.5F, 7);
                        SceneManager.getInstance().showExclusive(11);
                        return true;
                    }
                    button = Assets.sceneGraph.getSpriteId(176);
                    if (this.phase == 0 && SpritePool.visible[button] && SpritePool.containsPoint(button, t.x, t.y)) {
                        SpritePool.tag[button] = 1;
                    } else {
                        SpritePool.tag[button] = 0;
                    }
                }
                break;
            case 2:
                // While help is open, any touch-up closes it before the help button is tested
                // again.
                if (this.helpOpen) {
                    this.handleHelpButton(0, 0);
                    return true;
                }
                button = Assets.sceneGraph.getSpriteId(176);
                if (this.phase == 0 && SpritePool.visible[button] && SpritePool.containsPoint(button, t.x, t.y) && SpritePool.tag[button] == 1) {
                    NodeTable.setUniformScale(button, 1.0f);
                    NodeTable.tweenScale(button, 1.1F, 1.1F, 1.0F, 0.5F, 7);
                    this.helpOpen = true;
                    this.showHelpLayout();
                    SpritePool.tag[button] = 0;
                }
                break;
            case 8:
                // Type 8 from source 4 closes help when it is open. Otherwise, in phase 0 with no
                // set shown, it opens the menu. It is consumed in either case.
                if (t.source == 4) {
                    if (this.helpOpen) {
                        this.handleHelpButton(0, 0);
                        return true;
                    }
                    if (this.phase == 0 && !SceneManager.getInstance().hasSets()) {
                        SoundManager.instance.play(alrorio.jewellust_adv.R.raw.menu_btn);
                        SceneManager.getInstance().showExclusive(11);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * An item that is ready to aim takes all input. Otherwise a touch-down on an item slot opens
     * its help, goes to the shop when the item has run out, or makes the item ready.
     */
    public boolean handleSlotTap(InputQueue.TouchEvent t) {
        int active = ItemSlots.findReady();
        if (active != -1) {
            ItemSlots.getSlot(active).handleInput(t);
            return true;
        }
        // Item slots respond while help is open, or when the board has settled with no combo
        // running.
        if (t.type == 1 && (helpOpen || Board.isBoardComplete() && !Board.isComboActive())) {
            for (int i = 0; i < 3; i++) {
                ItemSlots.Item item = ItemSlots.getSlot(i);
                if (item == null || !item.hitTest(t.x, t.y)) {
                    continue;
                }
                if (helpOpen) {
                    handleHelpButton(item.getKind(), 0);
                    return true;
                }
                // An empty counter opens shop set 4 for that counter when its group is loaded, and
                // shows a toast otherwise.
                if (AppState.audio.getItemCount(item.getCounterId()) == 0) {
                    item.refreshCount();
                    if (AppState.analytics.findGroup(item.getCounterId()) != null) {
                        SceneManager.getInstance().showExclusiveAt(4, item.getCounterId());
                        return false;
                    }
                    BillingManager.showToast("Warning: Items are not loaded yet.");
                    return false;
                }
                // Readying an item returns false, so the same touch still reaches the ability and
                // menu handlers.
                item.setActive(true);
                return false;
            }
        }
        return false;
    }

    /**
     * Advances the level by dt. Nothing moves while the intro set is up, and a busy goal halts
     * everything after the HUD refresh.
     */
    @Override
    public void onTick(float dt) {
        if (SceneManager.getInstance().getSet(15).isActive()) {
            return;
        }
        ParticleSystem.instance.update(dt, true);
        if (helpScreen.isLoaded()) {
            helpScreen.advance(dt);
        }
        if (!helpOpen && !helpScreen.isActive()) {
            if (cameraFollow) {
                GameScreen.hudController.updateIcons();
            }
            if (GoalManager.isGoalBusy()) {
                return;
            }
            Board.update(dt);
            updateHighlight(dt);
            GameScreen.missionController.update(dt);
            updateDanger(dt);
            GameScreen.hudController.update(dt);
            for (int i = 0; i < 2; i++) {
                BoardManager.getCell(i).updateSprites(dt);
            }
            ItemSlots.updateAll(dt);
            // The swipe trail is stopped once its timer runs out, and stays stopped until the next
            // swipe over the board.
            if ((dragEffectTimer -= dt) < 0.0F) {
                int slot = dragEffectSlot;
                if (slot != -1 && ParticleSystem.instance.isActive(slot)) {
                    ParticleSystem.instance.deactivate(dragEffectSlot);
                }
            }
            updatePenalty(dt);
            int banner = Assets.sceneGraph.getSpriteId(39);
            if (SpritePool.visible[banner]) {
                SpritePool.update(banner, dt);
            }
            updateSparkle(dt);
            MaskLayer.instance.advance(dt);
            GoalManager.processGoal(dt);
            if (winSequenceActive) {
                updateWinSequence(dt);
            }
            if (phase == 1) {
                SpritePool.update(Assets.sceneGraph.getSpriteId(40), dt);
            }
            updateAmbientEffect(dt);
            ModeManager.dispatchFloat(dt);
            idleTime += dt;
            return;
        }
        // While help is open, only the mask and the help button animate.
        MaskLayer.instance.advance(dt);
        SpritePool.update(Assets.sceneGraph.getSpriteId(176), dt);
    }

    /**
     * Decides whether handleLoss offers an extension. Gold missions and move-limited levels under
     * 4 moves never get one. Otherwise it needs profile value 2 at 7 or more, which finishLevel
     * raises past each newly beaten level, or at most 1 spare life.
     */
    public boolean canUseHelp() {
        if (AdventureMissions.isGoldMission(LevelData.state.currentLevel)) {
            return false;
        }
        LevelData.LevelState state = LevelData.state;
        boolean isTooFast = state.mode == 1 && state.limit < 4.0F;
        if (isTooFast) {
            return false;
        }
        return AppState.audio.readValue(2) >= 7 || AppState.audio.getItemCount(0) <= 1;
    }

    /**
     * Loads the level's scene file, with the name formatted from string 480 and the id, through
     * the base loader. It then takes node 4000 as the board root, and node 4001, if present,
     * shifts the board origin to its position.
     */
    public void loadLevelScene(int id) {
        super.loadResource(String.format(Locale.ENGLISH, StringTable5.get(480), Integer.valueOf(id)));
        boardRootNode = -1;
        int node = findNode(4000);
        if (node == -1) {
            // Without node 4000 the method stops here, and refreshHud and root placement are
            // skipped.
            return;
        }
        boardRootNode = getNodeHandle(node);
        int originNode = findNode(4001);
        if (originNode != -1) {
            int handle = getNodeHandle(originNode);
            Board.shiftOrigin(NodeTable.posX[handle], NodeTable.posY[handle]);
        }
        refreshHud();
        NodeTable.setPos2D(boardRootNode, Board.getOriginX(), Board.getOriginY());
    }

    /**
     * Activates an ability cell unless its state is -1 or it is already active.
     */
    public void activateCell(int idx) {
        BoardManager.BaseCell cell = BoardManager.getCell(idx);
        if (cell.getState() != -1 && !cell.isActive()) {
            cell.activate(true);
        }
    }

    /**
     * Adds points to the score and to every ability cell's charge. A score goal (type 1) tracks
     * the total score, and filling it in phase 0 with the board settled wins at once.
     */
    public void addScore(int points) {
        LevelData.state.score += points;
        BoardManager.advanceAll(points);
        cameraFollow = true;
        int slot = LevelData.state.findSlot(1, 0);
        if (slot != -1) {
            LevelData.LevelState state = LevelData.state;
            state.setSlotProgress(slot, state.score);
            GameScreen.missionController.refresh(points > 0);
            if (phase == 0 && LevelData.state.isSlotFull(slot) && Board.isBoardComplete()) {
                handleWin();
            }
        }
        MoveStats.points += points;
    }

    /**
     * The order matters. Loading the scene can fill sceneData through onTrailerLoaded, so
     * initTiles runs only if it did not. resetLevelState then loads the board from sceneData, and
     * the baking of the board texture comes last.
     */
    public void beginLevel() {
        loadLevelScene(levelId);
        if (sceneData == null) {
            initTiles();
        }
        resetLevelState();
        updateLevelButtons();
        renderBoardTexture();
    }

    /**
     * Called when a turn finishes. In move mode, with no moves left and no loss pending, every
     * idle matchable tile that isn't already detonating is detonated. The loss comes only on a
     * later turn end, when nothing is left to detonate.
     */
    public void onTurnEnd() {
        if (phase == 0) {
            LevelData.LevelState state = LevelData.state;
            if (state.mode == 1 && state.movesLeft == 0 && !lossPending) {
                boolean detonated = false;
                for (int a = 0; a < 81; a++) {
                    Board.Tile cell = Board.getTile(a);
                    if (cell != null && cell.lockCount == 0 && cell.moveCount == 0 && cell.isMatchable() && !cell.isDetonating()) {
                        cell.detonate(true);
                        detonated = true;
                    }
                }
                if (!detonated) {
                    handleLoss(1, 0);
                }
            }
        }
        if (phase == 0) {
            // The tutorial hears action 2 after each turn end in phase 0.
            TutorialManager.onAction(2);
        }
    }

    /**
     * A set loadingSave flag is used once. It reads the compressed save copy of the same base file
     * name from the saves folder, with argument 32, and later calls go back to the normal loader.
     */
    @Override
    public boolean loadFromFile(String name) {
        if (loadingSave) {
            savedGameLoaded = true;
            String fileName = ByteCodec.getFileName(name);
            loadingSave = false;
            return super.loadCompressedFile("AcmeStudio/saves/JewellustJourney/" + fileName, 32);
        }
        savedGameLoaded = false;
        return super.loadFromFile(name);
    }

    /**
     * Adds one to the first colour goal of this colour only, with 2 points. The win check runs
     * only if a slot matched.
     */
    public void activateBooster(int color) {
        boolean done = false;
        for (int a = 0; a < 4; a++) {
            if (LevelData.state.getSlotType(a) == 2 && LevelData.state.getSlotValue(a) == color) {
                LevelData.state.setSlotProgress(a, LevelData.state.getSlotProgress(a) + 1);
                GameScreen.missionController.refresh(true);
                this.addScore(2);
                done = true;
                break;
            }
        }
        if (done) {
            this.checkWinCondition();
        }
    }

    /**
     * Slot 0 always gains one. The particle, sound and 15 points come only when the mission
     * controller has a particle for the gem.
     */
    public void onGemCollected(int gem) {
        int value = LevelData.state.getSlotProgress(0) + 1;
        LevelData.state.setSlotProgress(0, value);
        int spriteIdx = GameScreen.missionController.getParticle(gem);
        if (spriteIdx != -1) {
            int slot = ParticleSystem.instance.acquireSlot(4);
            if (slot != -1) {
                NodeTable.setParent(ParticleSystem.instance.getHandle(slot), NodeTable.getParent(spriteIdx));
                ParticleSystem.instance.setPosition(slot, NodeTable.posX[spriteIdx], NodeTable.posY[spriteIdx], 1.0F);
                ParticleSystem.instance.activate(slot);
            }
            SoundManager.instance.play(alrorio.jewellust_adv.R.raw.cg_mos_collect);
            this.addScore(15);
        }
        LevelData.LevelState state = LevelData.state;
        // Records the gem as a bit in hits: gem 3 sets bit 8.
        state.hits = 1 << gem | state.hits;
        GameScreen.missionController.refresh(true);
        this.checkWinCondition();
    }

    /**
     * Adds one to the type-10 goal, if the level has one, and checks for a win.
     */
    public void onSpecialCollected() {
        int slot = LevelData.state.findSlot(10, 0);
        if (slot != -1) {
            LevelData.state.setSlotProgress(slot, LevelData.state.getSlotProgress(slot) + 1);
            GameScreen.missionController.refresh(true);
            checkWinCondition();
        }
    }

    /**
     * Handles one cleared tile. Types 0 to 15 score 1 point, since no bits above the low four are
     * set, so 12304 scores nothing.
     */
    public void onTileCleared(int cell, Board.Tile tile) {
        if ((tile.type & 0xfff0) == 0) {
            instance.addScore(1);
        }
        // A bonus-level-1 tile adds 5 s, capped at the limit (58 of 60 becomes 60), or one move,
        // which has no cap.
        if (tile.bonusLevel == 1) {
            LevelData.LevelState state = LevelData.state;
            int mode = state.mode;
            if (mode != 1) {
                if (mode == 2) {
                    float timeLeft = state.timeLeft += 5.0F;
                    float limit = state.limit;
                    if (timeLeft > limit) {
                        state.timeLeft = limit;
                    }
                }
            } else {
                state.movesLeft++;
            }
        }
        addStreak();
        // A cleared tile can also complete the goal, in which case the win check runs.
        if (GoalManager.krBurst(cell, tile)) {
            checkWinCondition();
        }
        MoveStats.tilesCleared++;
    }

    /**
     * Reads 178 ints from the scene trailer. Value 1 is the ambient mode, value 2 the board
     * direction, and values 16 to 177 become the 162 sceneData entries.
     */
    @Override
    protected void onTrailerLoaded(byte[] bytes, int offset) {
        int[] values = TextFormatter.decodeInts(bytes, offset, 178);
        Board.setDirection(values[2]);
        this.setAmbientMode(values[1]);
        sceneData = new int[162];
        for (int i = 0; i < 162; i++) {
            sceneData[i] = values[i + 16];
        }
    }

    /**
     * Called for every move. In phase 0, move mode spends a move, clamped at zero. Timed mode
     * plays the start cue before the first move, and from then on updateDanger runs the clock.
     */
    public void onTurnAdvance() {
        if (this.phase == 0) {
            LevelData.LevelState state = LevelData.state;
            int mode = state.mode;
            if (mode != 1) {
                if (mode == 2 && !this.turnStarted) {
                    SoundManager.instance.play(alrorio.jewellust_adv.R.raw.cg_timer_begin);
                }
            } else {
                stepCount++;
                if (--state.movesLeft < 0) {
                    state.movesLeft = 0;
                }
            }
            GoalManager.movePerformed();
            SpawnManager.advance();
            MoveStats.moves++;
        }
        // The tutorial hears action 1 only on the first move, and turnStarted is set even after a
        // result.
        if (!this.turnStarted) {
            TutorialManager.onAction(1);
        }
        this.turnStarted = true;
    }

    /**
     * Adds one to the type-4 goal when present, but checks for a win either way.
     */
    public void addBoosterCount(int cell) {
        int n = LevelData.state.findSlot(4, 0);
        if (n != -1) {
            LevelData.state.setSlotProgress(n, LevelData.state.getSlotProgress(n) + 1);
            GameScreen.missionController.refresh(true);
        }
        this.checkWinCondition();
    }

    /**
     * Rebuilds the ability cells by clearing, initialising and then updating them, in that order.
     */
    public final void initBoard() {
        BoardManager.clearAll();
        BoardManager.initAll();
        BoardManager.updateAll();
    }

    @Override
    public void onDialogClosed(int code) {
        if (!isLoaded()) {
            return;
        }
        // Closing any of dialogs 205, 206, 208, 209 or 210 switches the scene manager to level 2,
        // but only while this scene is loaded.
        if (code == 208 || code == 209 || code == 210 || code == 205 || code == 206) {
            AppState.sceneManager.setLevel((byte) 2);
        }
    }

    /**
     * Shows the help icon pulsing over board column 4 and pauses the board. 1.5 s later it hides
     * the icon and resumes.
     */
    public void flashHelpIcon() {
        int hint = Assets.sceneGraph.getSpriteId(39);
        SpritePool.visible[hint] = true;
        NodeTable.setPos2D(hint, Board.pixelX(4), Board.pixelY(4));
        NodeTable.setScaleXY(hint, 1.0F, 1.0F);
        NodeTable.tweenScale(hint, 1.2F, 1.2F, 1.0F, 1.5F, 7);
        SpritePool.setColor(hint, 1.0F, 1.0F, 1.0F, 1.0F);
        SpritePool.tweenColor(hint, 1.0F, 1.0F, 1.0F, 0.6F, 0.75F, 7);
        Board.pauseGame();
        AppState.stage.schedule(this, new Runnable() {
            @Override
            public void run() {
                SpritePool.visible[Assets.sceneGraph.getSpriteId(39)] = false;
                Board.resume();
            }
        }, 1.5F);
    }

    /**
     * Resets everything for a fresh attempt at levelId. Level data is loaded before the goal slots
     * are used by prepareItems, and the board is loaded before countTiles counts it.
     */
    public void resetLevelState() {
        this.lossPending = false;
        this.phase = 0;
        GameScreen.release();
        loadLevelData();
        GameScreen.update();
        GoalManager.loadGoal(levelId);
        prepareItems();
        Board.loadLevel(sceneData);
        Board.resume();
        countTiles();
        resetStreak();
        initBoard();
        this.turnStarted = false;
        SpritePool.visible[Assets.sceneGraph.getSpriteId(39)] = false;
        GoalManager.restartGoal();
        playLevelMusic();
        int nLevel;
        // The attempt count reported is the level's count for gold and regular levels, and -1 for
        // other ids. Special missions report their group's attempts instead.
        if (AdventureMissions.isGoldMission(LevelData.state.currentLevel)) {
            nLevel = AdventureMissions.getAttemptCount(LevelData.state.currentLevel);
        } else {
            int level = LevelData.state.currentLevel;
            nLevel = level < 10000 ? AdventureMissions.getAttemptCount(level) : -1;
        }
        int group = AdventureMissions.getGroupIndex(LevelData.state.currentLevel);
        int reported = AdventureMissions.isSpecialMission(LevelData.state.currentLevel) ? AppState.audio.getAttempts(group) : nLevel;
        Statistics.levelStart(LevelData.state.currentLevel, reported, AppState.ads.getStatValue(), AppState.audio.readValue(4), AppState.audio.readValue(2));
        // Per-attempt counters and arrays are renewed, and the confirm file is marked as in
        // progress.
        continueCount = 0;
        helperUseCount = 0;
        itemTapCount = 0;
        saveSlot = FileSlots.nowSeconds();
        boughtItems = new int[4];
        rewardCounts = new int[3];
        MoveStats.reset();
        writeConfirmMarker();
    }

    /**
     * Maps a collected tile to its goal type: 12304 to 5, 12320 to 7, 12352 to 8 and 12368 to 9.
     * Other types change nothing.
     */
    public void applyPurchase(Board.Tile item) {
        int type = item.type;
        int slot;
        if (type != 12304) {
            if (type != 12320) {
                if (type != 12352) {
                    if (type != 12368) {
                        slot = -1;
                    } else {
                        slot = LevelData.state.findSlot(9, 0);
                    }
                } else {
                    slot = LevelData.state.findSlot(8, 0);
                }
            } else {
                slot = LevelData.state.findSlot(7, 0);
            }
        } else {
            slot = LevelData.state.findSlot(5, 0);
        }
        if (slot != -1) {
            LevelData.state.setSlotProgress(slot, LevelData.state.getSlotProgress(slot) + 1);
            GameScreen.missionController.refresh(true);
            this.checkWinCondition();
        }
    }

    /**
     * Counts kinds 1 to 3 per kind, but counts every call, including null, as a helper use.
     */
    public void addBonusCount(ItemSlots.Item b) {
        if (b != null && b.getKind() > 0 && b.getKind() <= 3) {
            rewardCounts[b.getKind() - 1]++;
        }
        helperUseCount++;
    }

    /**
     * Frees the board, the baked texture and the base scene, and clears sceneData, so the next
     * beginLevel gets fresh trailer data or a random layout.
     */
    public void initFlags() {
        Scene.defaultFlag = false;
        sceneData = null;
        Board.release();
        board.dispose();
        super.dispose();
    }

    /**
     * Ends an attempt in a loss. Reasons seen here are 1 for out of moves, 2 for out of time and 4
     * for a refused offer, and reason 3 takes a separate exit. lossPending is set first so no
     * other loss fires.
     */
    public void handleLoss(int reason, int extra) {
        int lossReason = this.chooseLossReason();
        lossPending = true;
        FileSlots.logDebug("doLoss " + reason);
        int activeSlot = ItemSlots.findReady();
        int reportedAttempts = -1;
        if (activeSlot != -1) {
            ItemSlots.getSlot(activeSlot).setActive(false);
        }
        // An offer can be made when both shop groups 85 and 86 are loaded. The method then
        // returns, and a refusal comes back as reason 4. Without the groups it shows a toast and
        // the loss goes ahead.
        if ((reason == 1 || reason == 2) && this.canUseHelp()) {
            if (AppState.analytics.findGroup(86) != null && AppState.analytics.findGroup(85) != null) {
                SceneManager.getInstance().showExclusiveAt(2, LevelData.state.mode);
                return;
            }
            BillingManager.showToast("Warning: Items is not loaded yet.");
        }
        int level = LevelData.state.currentLevel;
        boolean hasAds;
        // Gold levels from 10000 to 10999 start their retry timer. The other branch reduces to
        // level < 10000, and consumes a slot and marks the profile to be sent.
        if (level >= 10000 && level <= 10999) {
            if (this.isStarted() || reason != 3) {
                TimerManager.startGoldLevelTimer(LevelData.state.currentLevel - 10000);
            }
            hasAds = false;
        } else if ((level < 20000 || level >= 20999) && level < 10000 && (this.isStarted() || reason != 3)) {
            AppState.analytics.consumeFirstSlot();
            hasAds = true;
        } else {
            hasAds = false;
        }
        // Reason 3 shows set 10 when a move was made, and otherwise just leaves to scene level 2.
        if (reason == 3) {
            if (this.isStarted()) {
                SceneManager.getInstance().showExclusiveAt(10, LevelData.state.currentLevel >= 10000 ? 1 : 0);
            } else {
                AppState.sceneManager.setLevel((byte) 2);
            }
        } else {
            FileSlots.logDebug("Showing dialog GUI_GAMEOVER");
            if (!AdventureMissions.isSpecialMission(LevelData.state.currentLevel) && !AdventureMissions.isGoldMission(LevelData.state.currentLevel)) {
                // Regular levels show dialog 7 with the chosen variant, 3 when none applies.
                // Special group 1 uses set 10 with 2, and others use set 10 with 1.
                int dialogArg = lossReason == -1 ? 3 : lossReason;
                SceneManager.getInstance().showExclusiveAt(7, dialogArg);
                VideoLifeManager.getInstance().consumeLife(2);
            } else if (AdventureMissions.isSpecialMission(LevelData.state.currentLevel) && AdventureMissions.getGroupIndex(LevelData.state.currentLevel) == 1) {
                SceneManager.getInstance().showExclusiveAt(10, 2);
            } else {
                SceneManager.getInstance().showExclusiveAt(10, 1);
            }
        }
        this.showResultDialog(false, reason);
        if (this.isStarted()) {
            onResult(false);
            if (AdventureMissions.isSpecialMission(LevelData.state.currentLevel)) {
                SoundManager.instance.play(alrorio.jewellust_adv.R.raw.adv_loss);
            } else {
                SoundManager.instance.play(alrorio.jewellust_adv.R.raw.cg_loss);
            }
        }
        // Penalties and statistics apply only when a move was made.
        if (this.isStarted()) {
            int attempts = AdventureMissions.getAttemptCount(LevelData.state.currentLevel);
            int current = LevelData.state.currentLevel;
            if (current >= 10000 && current <= 10999) {
                int goldIndex = AdventureMissions.getGoldLevelIndex(current);
                if (goldIndex != -1) {
                    int stored = AppState.audio.readValue(goldIndex + 28);
                    // For gold levels, the stored value counts losses down from -10000: the first
                    // loss stores -10000, the next -10001.
                    AppState.audio.setLevelScore(goldIndex, stored <= -10000 ? stored - 1 : -10000);
                }
            } else if (current < 10000) {
                int stored = AppState.audio.readValue(LevelData.state.currentLevel + 28);
                // For a regular level, a stored value of 0 or less means not beaten yet, and each
                // loss lowers it by one (0 to -1). A beaten level keeps its best score.
                if (stored <= 0) {
                    AppState.audio.setLevelScore(LevelData.state.currentLevel, stored - 1);
                }
            } else if (current >= 20000 && current <= 20999) {
                int group = AdventureMissions.getGroupIndex(current);
                if (group == 0 || group == 2) {
                    ProfileStore profile = AppState.audio;
                    profile.setAttempts(group, profile.getAttempts(group) + 1);
                    AppState.audio.setStage(group, 0);
                }
                if (group == 1) {
                    ProfileStore profile = AppState.audio;
                    profile.setAttempts(group, profile.getAttempts(group) + 1);
                    // Group 1 falls back two stages, clamped at 0, so stage 3 becomes 1 and stage
                    // 1 becomes 0. Groups 0 and 2 restart at stage 0.
                    int stage = AppState.audio.getStage(group) - 2;
                    int clamped = stage < 0 ? 0 : stage;
                    AppState.audio.setStage(group, clamped);
                    AppState.audio.refreshGroupState();
                }
            }
            ProfileStore profile = AppState.audio;
            // Profile value 4 counts finished attempts, both wins and losses.
            profile.writeValue(4, profile.readValue(4) + 1);
            AppState.network.save(AppState.audio);
            int reportedLevel = LevelData.state.currentLevel;
            int reportedScore;
            if (AdventureMissions.isSpecialMission(reportedLevel)) {
                int group = AdventureMissions.getGroupIndex(LevelData.state.currentLevel);
                if (AppState.audio.getTier(group) == 0) {
                    reportedAttempts = AppState.audio.getAttempts(group);
                }
                reportedScore = AppState.audio.getTier(group);
                // Level 20039 is reported as 20049 when its goal ended closed.
                if (LevelData.state.currentLevel == 20039) {
                    Cgm20039 cgm = (Cgm20039) GoalManager.getCurrentGoal();
                    if (cgm != null && cgm.isClosed()) {
                        reportedLevel = 20049;
                    }
                }
            } else {
                reportedScore = LevelData.state.score;
                reportedAttempts = attempts;
            }
            Statistics.loss(reportedLevel, (int) (getProgress() * 100.0F), reportedAttempts, reportedScore, AppState.ads.getStatValue(),
                    continueCount, (int) (lastFill * 100.0F), itemTapCount, helperUseCount, AppState.audio.readValue(4), AppState.audio.readValue(2));
            if (hasAds) {
                BillingManager.getInstance().sendProfile(false, false, false);
            }
        }
    }

    /**
     * Shows the result first, which sets phase 1 and stops further checks, then starts the bonus
     * phase. finishLevel runs later from retryWait.
     */
    public void handleWin() {
        this.showResultDialog(true, 0);
        startWinSequence();
        if (AdventureMissions.isSpecialMission(LevelData.state.currentLevel)) {
            SoundManager.instance.play(alrorio.jewellust_adv.R.raw.s_win);
        } else {
            SoundManager.instance.play(alrorio.jewellust_adv.R.raw.cg_win);
        }
    }

    /**
     * Records the win in the profile, reports it, and opens the result screen that matches the
     * level type.
     */
    public void finishLevel() {
        onResult(true);
        boolean isGold = AdventureMissions.isGoldMission(LevelData.state.currentLevel);
        int attempts = -1;
        if (isGold) {
            attempts = AdventureMissions.getAttemptCount(LevelData.state.currentLevel);
            int goldIndex = AdventureMissions.getGoldLevelIndex(LevelData.state.currentLevel);
            if (goldIndex != -1) {
                // A gold level stores 100 as done, and grants its reward if the reward type is a
                // unit, a secondary type, 0 or 80.
                AppState.audio.setLevelScore(goldIndex, 100);
                int[] goldReward = AdventureMissions.getGoldLevelReward2(LevelData.state.currentLevel);
                if (goldReward != null && (ProfileStore.isUnitType(goldReward[0]) || ProfileStore.isSecondaryType(goldReward[0]) || goldReward[0] == 0 || goldReward[0] == 80)) {
                    AppState.analytics.addStat(goldReward[0], goldReward[1], false);
                }
            }
        } else {
            int level = LevelData.state.currentLevel;
            if (level < 10000) {
                attempts = AdventureMissions.getAttemptCount(level);
                int maxLevel = AppState.audio.readValue(2);
                // Profile value 2 tracks the highest level reached, and moves past the current
                // level when it is beaten for the first time.
                if (LevelData.state.currentLevel >= maxLevel) {
                    AppState.audio.writeValue(2, LevelData.state.currentLevel + 1);
                }
                int best = AppState.audio.readValue(LevelData.state.currentLevel + 28);
                if (LevelData.state.score > best) {
                    ProfileStore profile = AppState.audio;
                    LevelData.LevelState state = LevelData.state;
                    profile.setLevelScore(state.currentLevel, state.score);
                    int total = AppState.audio.readValue(3);
                    // The total score in value 3 swaps the old best for the new one: total 5000,
                    // best 800 and new 1000 give 5200. A best of 0 or less, being unbeaten or a
                    // loss count, is not subtracted.
                    int newTotal = (best > 0 ? total - best : total) + LevelData.state.score;
                    AppState.audio.writeValue(3, newTotal);
                }
            } else if (level >= 20000 && level <= 20999) {
                int group = AdventureMissions.getGroupIndex(level);
                int groupSize = AdventureMissions.getGroupSize(group);
                int position = AdventureMissions.getLevelIndex(LevelData.state.currentLevel);
                // Finishing the last level of a group raises its tier, capped at 15, and restarts
                // the stages. It also generates the tier reward items and plays that group's clip.
                // Otherwise the stage moves to the next level.
                if (position == groupSize - 1) {
                    int tier = AppState.audio.getTier(group);
                    int next = tier + 1;
                    if (tier < 15) {
                        AppState.audio.setTier(group, next);
                    }
                    AppState.audio.setStage(group, 0);
                    int[] reward = ((ItemShopScreen) SceneManager.getInstance().getSet(24)).generateItems(group, next, 0, false);
                    if (group == 0) {
                        ParrotLevel.playClip(ParrotLevel.stageValue(next));
                    }
                    if (group == 1) {
                        NarratorLevel.playNarratorClip(NarratorLevel.tierBonusFor(next));
                    }
                    if (group == 2) {
                        NarratorGoal.playNarratorClip(NarratorGoal.levelToThreshold(next));
                    }
                    if (reward != null) {
                        AppState.analytics.applyStatBonus(AppState.audio, reward, 1, true);
                    }
                } else {
                    AppState.audio.setStage(group, position + 1);
                }
                if (group == 1) {
                    AppState.audio.advanceGroupState();
                }
            }
        }
        int reportedScore;
        boolean flashSlot;
        if (AdventureMissions.isSpecialMission(LevelData.state.currentLevel)) {
            int group = AdventureMissions.getGroupIndex(LevelData.state.currentLevel);
            int groupSize = AdventureMissions.getGroupSize(group);
            int position = AdventureMissions.getLevelIndex(LevelData.state.currentLevel);
            attempts = AppState.audio.getAttempts(group);
            int last = groupSize - 1;
            if (position == last) {
                AppState.audio.setAttempts(group, 0);
                flashSlot = true;
            } else {
                flashSlot = false;
            }
            int tier = AppState.audio.getTier(group);
            // The tier was already raised for a finished group, so one is subtracted to report the
            // tier that was played.
            reportedScore = position == last ? tier - 1 : tier;
        } else {
            reportedScore = LevelData.state.score;
            flashSlot = false;
        }
        int played = AppState.audio.readValue(4) + 1;
        AppState.audio.writeValue(4, played);
        AppState.network.save(AppState.audio);
        Statistics.win(LevelData.state.currentLevel, (int) (getProgress() * 100.0F), attempts, reportedScore, AppState.ads.getStatValue(),
                continueCount, (int) (lastFill * 100.0F), itemTapCount, helperUseCount, AppState.audio.readValue(4), AppState.audio.readValue(2));
        BillingManager.getInstance().syncProfile();
        this.phase = 1;
        if (!AdventureMissions.isSpecialMission(LevelData.state.currentLevel)) {
            SceneManager.getInstance().showExclusiveAt(9, LevelData.state.currentLevel);
        } else {
            int group = AdventureMissions.getGroupIndex(LevelData.state.currentLevel);
            switch (group) {
                case 0:
                    // Argument 100 tells the group's result screen that the group was completed.
                    if (flashSlot) {
                        SceneManager.getInstance().showExclusiveAt(26, 100);
                    } else {
                        SceneManager.getInstance().showExclusiveAt(26, 0);
                    }
                    break;
                case 1:
                    if (flashSlot) {
                        SceneManager.getInstance().showExclusiveAt(33, 100);
                    } else {
                        SceneManager.getInstance().showExclusiveAt(33, 0);
                    }
                    break;
                case 2:
                    if (flashSlot) {
                        SceneManager.getInstance().showExclusiveAt(36, 100);
                    } else {
                        SceneManager.getInstance().showExclusiveAt(36, 0);
                    }
                    break;
                default:
                    SceneManager.getInstance().showExclusiveAt(9, LevelData.state.currentLevel);
            }
        }
        // Bonus missions also ask the item grid scene to restart.
        if (AdventureMissions.isBonusMission(LevelData.state.currentLevel)) {
            ItemGridScene.restartRequested = true;
        }
    }

    /**
     * Freezes the level when a result is decided. The fill ratio is captured before the board
     * stops, and the confirm marker is turned off so the attempt no longer counts as in progress.
     */
    public void showResultDialog(boolean won, int loseReason) {
        lastFill = getFillRatio();
        lastProgress = LevelData.state.movesLeft;
        phase = 1;
        JewelSolver.disableRebuild();
        Board.stopAll();
        GoalManager.endGame(won, loseReason);
        MoveStats.finish();
        clearConfirmMarker();
        SoundManager.instance.stopAllSounds();
    }

    /**
     * Returns the first colour goal of this colour that isn't full yet. It returns -1 when none
     * exists or after a result.
     */
    public int findTurnSlot(int value) {
        if (phase != 0) {
            return -1;
        }
        for (int a = 0; a < 4; a++) {
            if (LevelData.state.getSlotType(a) == 2 && LevelData.state.getSlotValue(a) == value && !LevelData.state.isSlotFull(a)) {
                return a;
            }
        }
        return -1;
    }

    /**
     * Tears the scene down: it releases the effects, goal, board, texture, item slots, ability
     * cells, shared assets and help screen, and stops listening to the dispatcher.
     */
    @Override
    public void dispose() {
        int slot = ambientEffectSlot;
        if (slot != -1) {
            ParticleSystem.instance.release(slot);
            ambientEffectSlot = -1;
        }
        SoundManager.instance.stopAllSounds();
        ServerResponseDispatcher.getInstance().removeListener(this);
        stopEffects();
        ParticleSystem.instance.releaseAll();
        GoalManager.clearGoal();
        initFlags();
        ItemSlots.stopAll();
        BoardManager.clearAll();
        GameScreen.release();
        Assets.release();
        helpScreen.dispose();
    }

    @Override
    public void applyToAll(int n) {
        // Layer 0 starts with the baked board, or a solid clear when none is baked yet.
        if (n == 0) {
            int sprite = this.boardSprite;
            if (sprite != -1) {
                SpritePool.draw2(sprite);
            } else {
                GameBootstrap.engine.clear(-7405568);
            }
        }
        Camera.pop();
        Camera.setActive(GameScreen.scene);
        if (n != 0) {
            if (n == 1) {
                Board.drawTiles(n);
                Board.drawEffects(n);
                if (winSequenceActive) {
                    clearEffects();
                }
                SpritePool.draw2(Assets.sceneGraph.getSpriteId(40));
                ParticleSystem.instance.draw(n);
                applyTo(n, 1);
                Board.drawOverlay(n);
                notifyItems(n);
                hideMenu();
                SpritePool.draw2(Assets.sceneGraph.getSpriteId(39));
            }
        } else {
            drawBackLayer();
            if (helpScreen.isLoaded() && helpScreen.isActive()) {
                helpScreen.applyToAll(n);
            }
        }
        drawExtra(n);
        ModeManager.dispatchInt(n);
        Camera.push();
        // The glow is 20 plus 2.5 per idle second, capped at 33, and drawn only above 20. After 2
        // s it is 25, and from 5.2 s on it stays at 33.
        if (n == 1) {
            // The hint glow grows the longer the player stays idle
            int glow = (int) (idleTime * 2.5F) + 20;
            if (glow > 33) {
                glow = 33;
            }
            if (glow > 20) {
                drawIdleHint(glow);
            }
        }
    }

    /**
     * Called per cleared tile. The meter is judged at least 0.3 s after the last clear, but a
     * longer pending delay, such as the 2 s after a banner, is kept.
     */
    public void addStreak() {
        streakMeter += 1.0F;
        if (boostTimer < 0.3F) {
            boostTimer = 0.3F;
        }
    }

    private void onResult(boolean won) {}

    /**
     * Removing the file makes hasConfirmMarker false and loadSaveFlag -1.
     */
    public static void clearConfirmFile() {
        FileSlots.deleteFile(ByteCodec.buildSavePath("cg_confirm.dat"), 16);
    }

    /**
     * Destroys every flying bonus tile sprite.
     */
    private void stopEffects() {
        SpritePool.destroyAll(spriteSlots);
    }

    /**
     * Returns the ability-tap count of the current attempt.
     */
    public static int getTimeLeft() {
        return itemTapCount;
    }

    public static int getContinueCount() {
        return continueCount;
    }

    public static int getHelperUseCount() {
        return helperUseCount;
    }

    private void drawExtra(int layer) {}

    /**
     * Shows the best move the solver found at the last settled board: the cells of the move glow,
     * more the longer the player stays idle (glow 21 to 33).
     */
    private void drawIdleHint(int glow) {
        int[] hint = JewelSolver.getPlacements();
        if (hint[1] == -1) {
            return;
        }
        int sprite = Assets.sceneGraph.getSpriteId(325);
        // The solver data holds the best move's index at 1 and 7-int entries from index 2, with up
        // to six cells and then a count. Move 2 starts at 16 and keeps its count at 22. Alpha runs
        // from 1/13 at glow 21 to 1 at glow 33.
        int entry = 2 + hint[1] * 7;
        SpritePool.alpha[sprite] = (glow - 20) / 13.0F;
        for (int i = 0; i < hint[entry + 6]; i++) {
            NodeTable.setPos2D(sprite, Board.cellX(hint[entry + i]), Board.cellY(hint[entry + i]));
            SpritePool.draw2(sprite);
        }
    }

    private void resetStreak() {
        streakMeter = 0.0F;
    }

    /**
     * Indexes are 1-based gem positions. Anything outside 1 to 8 is false.
     */
    public boolean isSlotActive(int index) {
        if (index >= 1 && index <= 8) {
            return unlockedFlags[index - 1];
        }
        return false;
    }

    public boolean isStarted() {
        return turnStarted;
    }

    public boolean isBonusShown() {
        return bonusShown;
    }

    public void onBoosterUsed(BoardManager.BaseCell booster) {}

    /**
     * Ignores the name given and loads the shared storage file, always reporting success.
     * loadLevelScene calls the base loader directly, so the level scene doesn't come through here.
     */
    @Override
    public boolean loadResource(String value) {
        Assets.loadStorage("bin/levels/cg_storage.bin");
        return true;
    }

    /**
     * Only re-runs the win check.
     */
    public void resetBoosters() {
        checkWinCondition();
    }

    @Override
    public void onItemUsed(int code) {}

    @Override
    public void onSyncComplete(int code) {}

    @Override
    public void onStart() {}

    @Override
    public void onStateChanged(int code) {}

    @Override
    public void onStop() {}

    @Override
    public void onRankChanged(int code) {}

    @Override
    public void onStaticDataUpdated() {}

    @Override
    public void onUpdateSuccess(int code) {}

    @Override
    public void onPurchaseFinished(int resultCode) {}

    @Override
    public void onPricelistUpdated() {}

    @Override
    public void onRanksReceived() {}

    /**
     * Returns phase: 0 while playing, 1 after a result.
     */
    public int getTurnState() {
        return phase;
    }
}
