/*
 * Runs the per-frame work of the game using timing fields shared through AppState. tick measures
 * and smooths the frame time, checks a temperature reading from the activity, tracks idle time and
 * routes queued input. update runs the scene and stage once the loop is enabled, and drawFrame
 * renders and counts frames. startTime holds the previous tick's timestamp, so each tick measures
 * only its own interval. update starts the loop on its first call, and pause and resume switch
 * between running and paused under a lock, restarting the clock on resume so a pause does not
 * become one long frame.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import app.billing.BillingManager;
import app.billing.ServerResponseDispatcher;
import app.billing.TimerManager;
import app.sync.AgeGateDialog;
import app.sync.FairLock;
import app.sync.FileSlots;
import app.sync.InputQueue;
import adventure.AppState;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.main;

public class GameLoop {
    /**
     * state is 0 until start sets STATE_RUNNING. pause only moves RUNNING to PAUSED, and resume
     * only moves PAUSED to RUNNING.
     */
    private static final int STATE_RUNNING = 4;
    private static final int STATE_PAUSED = 5;
    public boolean active;
    public boolean frameDelta;
    /**
     * Counts frames drawn by drawFrame since the last once-a-second rate update in update, which
     * resets it to 0.
     */
    private int frameCount;
    private int state;
    public boolean fpsEnabled;
    /**
     * Seconds of frame time accumulated while main.resumed is false. tick exits the app once this
     * passes 2400 and resets it to 0 whenever main.resumed is true.
     */
    public float elapsedSeconds;
    private long lastFpsTime;
    /**
     * These four arrays hold leading characters followed by room for digits. updateHud writes
     * digits from index 5 of tempChars, index 2 of fpsChars and index 6 of the two memory arrays,
     * and copies the leading characters unchanged.
     */
    private char[] tempChars;
    private char[] fpsChars;
    private char[] freeMemChars;
    private char[] totalMemChars;
    /**
     * Scratch buffers for TextFormatter.formatInt. numberBuffer is reused for the elapsed value
     * and both memory figures, so each result is copied out before the next format.
     */
    private char[] numberBuffer;
    private char[] digitBuffer;
    /**
     * hudBuffer holds the assembled status line padded to 50 characters. hudLength keeps its
     * length before padding.
     */
    private char[] hudBuffer;
    private int hudLength;
    private boolean started;
    /**
     * Parallel tables for typed text: a character found at keyChars[k] is sent to the scene as key
     * code keyCodes[k]. Characters not in keyChars are dropped.
     */
    private int[] keyCodes;
    private char[] keyChars;
    /**
     * A single reused event object for the key presses that tick builds from typed text.
     */
    private InputQueue.TouchEvent keyEvent;
    /**
     * True until the first drawFrame, which draws only the opening highlight and is not counted
     * toward the frame rate.
     */
    protected boolean firstFrame;

    private FairLock lock;
    /**
     * Starts at -1, so the first blend gives 0.7 of the first reading minus 0.3.
     */
    protected float smoothedTemp;
    protected float tempTimer;
    /**
     * heatLevel and warmLevel count from 0 to 2. Each check above 50 (or 45) raises them by one,
     * and each check at or below lowers them by one. Two net hot checks are needed to slow down,
     * and critical mode ends only when heatLevel is back to 0.
     */
    protected int heatLevel;
    protected int warmLevel;
    /**
     * volatile so that writes made in checkTemperature are visible to other threads that read
     * these flags.
     */
    public volatile boolean slowed;
    public volatile boolean criticallySlowed;

    public GameLoop(SurfaceHolder holder, Context context) {
        this.lock = new FairLock();
        this.active = false;
        this.frameDelta = false;
        this.state = 0;
        this.fpsEnabled = false;
        this.elapsedSeconds = 0.0f;
        this.lastFpsTime = 0L;
        this.frameCount = 0;
        this.tempChars = new char[0];
        this.fpsChars = new char[0];
        this.freeMemChars = new char[0];
        this.totalMemChars = new char[0];
        this.numberBuffer = new char[20];
        this.digitBuffer = new char[20];
        this.hudBuffer = new char[200];
        this.hudLength = 0;
        this.started = false;
        this.keyCodes = new int[]{};
        this.keyChars = new char[0];
        this.keyEvent = new InputQueue.TouchEvent();
        this.firstFrame = true;
        this.smoothedTemp = -1.0f;
        this.tempTimer = 0.0f;
        this.heatLevel = 0;
        this.warmLevel = 0;
        this.slowed = false;
        this.criticallySlowed = false;
        AppState.isReady = false;
    }

    private void start() {
        // Resets the shared clock so the first tick measures from this moment. The game is started
        // only if it is not already running.
        AppState.frameTime = 0.0f;
        AppState.startTime = FileSlots.nowMillis();
        AppState.lastTime = AppState.startTime;

        if (!AppState.game.isRunning()) {
            AppState.game.start();
        }

        state = STATE_RUNNING;
        // Setting started stops update from calling start again.
        started = true;
    }

    private void updateHud() {
        // Shows elapsed with two decimals: the value times 100 is formatted as an integer, and a
        // point is placed before its last two digits. For example, 59.87 gives 5987: '5' and '9'
        // at indexes 5 and 6, then '.', '8', '7', and tempLen 10.
        int i = TextFormatter.formatInt((int) (AppState.elapsed * 100.0f), numberBuffer);
        int tempLen;
        if (i >= 3) {
            for (int j = 5; j < i - 2 + 5; j++) {
                tempChars[j] = numberBuffer[j - 5];
            }
            tempChars[(i - 2) + 5] = '.';
            tempChars[(i - 2) + 5 + 1] = numberBuffer[i - 2];
            tempChars[(i - 2) + 5 + 1 + 1] = numberBuffer[i - 1];
            tempLen = i + 6;
        } else {
            tempChars[5] = '0';
            tempLen = 6;
        }

        fpsChars[0] = '|';
        fpsChars[1] = 'L';
        // The number between "|L" and "|" is the current level in scene mode 3. Otherwise it is
        // audio.readValue(1) + 1 when AppState.audio is not empty, and 0 when it is.
        int fpsLen = TextFormatter.formatInt(AppState.sceneManager.getMode() == 3 ? LevelData.state.currentLevel
                : !AppState.audio.isEmpty() ? AppState.audio.readValue(1) + 1 : 0, digitBuffer);
        for (int j = 0; j < fpsLen; j++) {
            fpsChars[j + 2] = digitBuffer[j];
        }
        fpsChars[fpsLen + 2] = '|';
        int totalFpsLen = fpsLen + 3;

        // Both memory figures are cast to int before formatting. Each is written after its six
        // leading characters.
        int i2 = TextFormatter.formatInt((int) Runtime.getRuntime().freeMemory(), numberBuffer);
        for (int j = 6; j < i2 + 6; j++) {
            freeMemChars[j] = numberBuffer[j - 6];
        }
        int i3 = TextFormatter.formatInt((int) Runtime.getRuntime().totalMemory(), numberBuffer);
        for (int j = 6; j < i3 + 6; j++) {
            totalMemChars[j] = numberBuffer[j - 6];
        }

        // Concatenates the four parts in order: elapsed, level, free memory, total memory.
        for (int j = 0; j < tempLen; j++) {
            hudBuffer[j] = tempChars[j];
        }
        for (int j = 0; j < totalFpsLen; j++) {
            hudBuffer[j + tempLen] = fpsChars[j];
        }
        for (int j = 0; j < i2 + 6; j++) {
            hudBuffer[j + tempLen + totalFpsLen] = freeMemChars[j];
        }
        for (int j = 0; j < i3 + 6; j++) {
            hudBuffer[j + tempLen + totalFpsLen + (i2 + 6)] = totalMemChars[j];
        }

        int totalHudLen = tempLen + totalFpsLen + (i2 + 6) + (i3 + 6);
        hudLength = totalHudLen;
        // Pads with spaces so that 50 characters are always drawn, overwriting characters a longer
        // earlier line left in the buffer. Beyond 50, only the first 50 are drawn.
        while (totalHudLen < 50) {
            hudBuffer[totalHudLen] = ' ';
            totalHudLen++;
        }
        TitleScreen.drawText(hudBuffer, 50);
    }

    // Lowers the frame rate while the device temperature stays high.
    public void checkTemperature(float f) {
        // tempTimer accumulates frame time. A check runs only once it passes 5 seconds or turns
        // negative, and the timer then restarts from 0. Between checks the method returns at once.
        this.tempTimer += f;
        if (!(this.tempTimer < 0.0f || this.tempTimer > 5.0f)) {
            return;
        }
        this.tempTimer = 0.0f;
        if (AppState.activity == null) {
            return;
        }
        main mainVar = (main) AppState.activity;
        int i = mainVar.batteryTemperature.get();
        // A reading of 0 or below counts as none: the timer has already restarted, but the levels
        // stay as they are.
        if (i <= 0) {
            return;
        }
        // Readings are in tenths and are blended 30% old, 70% new. With 520 from the start, the
        // checks give 36.1, then 47.23 (warmLevel 1), then 50.57 (warmLevel 2, heatLevel 1,
        // slowed), then 51.57 (heatLevel 2, critical).
        this.smoothedTemp = (this.smoothedTemp * 0.3f) + ((i / 10.0f) * 0.7f);
        if (this.smoothedTemp > 50.0f) {
            if (this.heatLevel < 2) {
                this.heatLevel++;
            }
        } else if (this.heatLevel > 0) {
            this.heatLevel--;
        }
        if (this.smoothedTemp > 45.0f) {
            if (this.warmLevel < 2) {
                this.warmLevel++;
            }
        } else if (this.warmLevel > 0) {
            this.warmLevel--;
        }
        // Critical mode sets a frame limit of 40. Leaving it restores 33.
        if (this.heatLevel >= 2 && !this.criticallySlowed) {
            FileSlots.logDebug("Temperature critical threshold! Slowing down...");
            this.criticallySlowed = true;
            Scene.setFrameLimit(40);
        }
        if (this.heatLevel == 0 && this.criticallySlowed) {
            FileSlots.logDebug("Temperature is lower than critical threshold! Speeding up...");
            this.criticallySlowed = false;
            Scene.setFrameLimit(33);
        }
        // The warm step turns slowed on, switches GameBootstrap.soundOn off and sets a frame limit
        // of 33.
        if (this.warmLevel >= 2 && !this.slowed) {
            FileSlots.logDebug("Temperature threshold! Slowing down...");
            this.slowed = true;
            GameBootstrap.soundOn = false;
            // A critical slow-down reached in the same check keeps its longer frame.
            if (!this.criticallySlowed) {
                Scene.setFrameLimit(33);
            }
        }
    }

    public void drawFrame() {
        if (this.firstFrame) {
            GameBootstrap.engine.setState(0);
            TitleScreen.drawHighlight(0.0f);
            this.firstFrame = false;
        } else {
            AppState.sceneManager.drawLevel();
            TitleScreen.onUpdate();
            if (AppState.hasFocus) {
                TitleScreen.renderText();
            }
            // The frames counted here feed the once-a-second rate update in update.
            this.frameCount++;
        }
    }

    public void pause() {
        this.lock.acquire();
        try {
            if (this.state == STATE_RUNNING) {
                this.state = STATE_PAUSED;
            }
            // frameTime is zeroed and the scene paused even when the state was not RUNNING. The
            // scene manager may not exist yet, hence the null check.
            AppState.frameTime = 0.0f;
            LevelManager levelManager = AppState.sceneManager;
            if (levelManager != null) {
                levelManager.setPaused(true);
            }
        } finally {
            this.lock.release();
        }
    }

    public void tick() {
        // Nothing runs while AppState.isRunning is false, not even the idle timeout.
        if (!AppState.isRunning) {
            return;
        }
        // A startTime of 0 means there was no previous tick. Seeding it makes the first interval
        // about zero.
        if (AppState.startTime == 0) {
            AppState.startTime = FileSlots.nowMillis();
        }
        AppState.lastTime = FileSlots.nowMillis();
        // Smooths the interval, with AppState.scale as the weight of the previous value. With
        // scale 0.5, a previous 0.02 s and a new 0.04 s interval give 0.03 s.
        AppState.frameTime = (AppState.frameTime * AppState.scale) + (((AppState.lastTime - AppState.startTime) / 1000.0f) * (1.0f - AppState.scale));
        if (AppState.frameTime < 0.0f) {
            AppState.frameTime = 0.0f;
        }
        // Caps a frame at 0.1 s while main.resumed is true and at 5 s otherwise, so a stall cannot
        // produce one huge step.
        if (main.resumed) {
            if (AppState.frameTime > 0.1f) {
                AppState.frameTime = 0.1f;
            }
        } else if (AppState.frameTime > 5.0f) {
            AppState.frameTime = 5.0f;
        }
        // The current time becomes the start of the next interval.
        AppState.startTime = AppState.lastTime;

        checkTemperature(AppState.frameTime);

        // Closes the app after a long time without activity.
        if (main.resumed) {
            this.elapsedSeconds = 0.0f;
        } else {
            this.elapsedSeconds += AppState.frameTime;
            if (this.elapsedSeconds > 2400.0f) {
                FileSlots.logDebug("Auto closing by timeout! Bye!");
                TextFormatter.exitApp();
            }
        }

        // Input is read from a flushed snapshot, and each handled slot is cleared after it is
        // dispatched.
        InputQueue.instance.tick(AppState.frameTime);
        InputQueue.instance.flush();
        for (int i2 = 0; i2 < InputQueue.instance.getSnapshotSize(); i2++) {
            InputQueue.TouchEvent event2 = InputQueue.instance.getEvent(i2);
            if (event2 != null) {
                // Types 16, 17 and 14 go to the scene. Type 18 goes to the server response
                // dispatcher with its source, x, y and time fields. Type 13 carries typed text.
                if (event2.type == 16 || event2.type == 17 || event2.type == 14) {
                    AppState.sceneManager.onInput(event2);
                    InputQueue.instance.clearSlot(i2);
                }
                if (event2.type == 18) {
                    ServerResponseDispatcher.getInstance().handleResponse(event2.source, event2.x, event2.y, event2.time);
                    InputQueue.instance.clearSlot(i2);
                }
                if (event2.type == 13) {
                    String takeText = InputQueue.instance.takeText();
                    // Each character found in keyChars becomes a press (type 9) and then a release
                    // (type 8) of the matching key code. These are the same type values that
                    // onKeyDown and onKeyUp pass to the input queue.
                    for (int i3 = 0; i3 < takeText.length(); i3++) {
                        int i4 = 0;
                        while (true) {
                            if (i4 >= this.keyChars.length) {
                                i4 = -1;
                                break;
                            } else if (this.keyChars[i4] == takeText.charAt(i3)) {
                                break;
                            } else {
                                i4++;
                            }
                        }
                        if (i4 != -1) {
                            this.keyEvent.source = this.keyCodes[i4];
                            this.keyEvent.type = 9;
                            AppState.sceneManager.onInput(this.keyEvent);
                            this.keyEvent.type = 8;
                            AppState.sceneManager.onInput(this.keyEvent);
                        }
                    }
                    InputQueue.instance.clearSlot(i2);
                }
            }
        }

        // Timers and the age gate advance by the same smoothed frame time, after input is handled.
        TimerManager.onTick(AppState.frameTime);
        AgeGateDialog.tick(AppState.frameTime);
    }

    public void update() {
        // The first call starts the loop, even while the app is not running.
        if (!this.started) {
            start();
        }
        if (!AppState.isRunning) {
            return;
        }
        // On any update where the billing callback differs from AppState.ads, it is rebound, so a
        // replaced ads object is picked up.
        if (BillingManager.getInstance() != null && AppState.ads != null && BillingManager.getInstance().getCallback() != AppState.ads) {
            BillingManager.getInstance().setCallback(AppState.ads);
        }
        if (!this.fpsEnabled) {
            return;
        }
        if (!this.active) {
            return;
        }
        // Scene updates run only when fpsEnabled and active are set, the engine exists and reports
        // dirty, and the loop is not paused.
        if (GameBootstrap.engine == null || !GameBootstrap.engine.isDirty() || this.state == STATE_PAUSED) {
            return;
        }
        // Unlike tick, this passes every non-empty slot to the scene without clearing it.
        for (int i = 0; i < InputQueue.instance.getSnapshotSize(); i++) {
            if (!InputQueue.instance.isEmptySlot(i)) {
                InputQueue.TouchEvent event = InputQueue.instance.getEvent(i);
                if (event != null) {
                    AppState.sceneManager.onInput(event);
                }
            }
        }
        AppState.sceneManager.updateLevel();
        AppState.sceneManager.update(AppState.frameTime);
        AppState.stage.update(AppState.frameTime);
        // Once at least a second has passed, the frames drawn since the last update become a
        // per-second rate; for example, 58 frames over 1160 ms gives 50. A zero frame time gives
        // 0.
        if (AppState.lastTime - this.lastFpsTime >= 1000) {
            AppState.elapsed = AppState.frameTime > 0.0f ? 1000.0f * ((float) this.frameCount / (AppState.lastTime - this.lastFpsTime)) : 0.0f;
            this.lastFpsTime = AppState.lastTime;
            if (AppState.hasFocus) {
                // The HUD is built only while the app has focus. Any exception from it is ignored,
                // so frameCount is still reset.
                try {
                    updateHud();
                } catch (Exception e) {
                }
            }
            this.frameCount = 0;
        }
    }
    
    public void resume() {
        this.lock.acquire();
        try {
            // Only a paused loop resumes. The clock restarts at the current time with a zero frame
            // time, so the pause is not measured as one long frame.
            if (this.state == STATE_PAUSED) {
                this.state = STATE_RUNNING;
                AppState.lastTime = FileSlots.nowMillis() + 0;
                AppState.startTime = AppState.lastTime;
                AppState.frameTime = 0.0f;
                AppState.sceneManager.setPaused(false);
            }
        } finally {
            this.lock.release();
        }
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return InputQueue.instance.onKey(i, keyEvent, 9);
    }

    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        return InputQueue.instance.onKey(i, keyEvent, 8);
    }

    public boolean isPaused() {
        return this.state == STATE_PAUSED;
    }

    public void relayout() {
        TitleScreen.layoutPanels();
    }
}
