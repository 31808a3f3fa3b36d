/*
 * Keeps a single static active scene and switches it by mode number. setMode disposes the current
 * instance when the mode changes, then creates and starts the subclass for mode 0, 1 or 2. The
 * static helpers forward events, pending checks and updates to that instance, and do nothing when
 * it is null. A per-instance pending flag is set by setPending and cleared through consumePending.
 */
package alrorio.jewellustjrn.cgex;

import adventure.AdventureMissions;
import app.core.Scene;
import app.sync.InputQueue;

public class ModeManager extends Scene {

    public static ModeManager instance;
    /**
     * Starts at -1, so the first setMode call never matches it.
     */
    private static int currentMode = -1;

    private static final int[] modeCodes = new int[]{30, 35, 37};
    private boolean pending = false;

    public static ModeManager getInstance() {
        return instance;
    }

    /**
     * The flag is cleared only when an instance exists and is pending. Both branches return false,
     * since clearPending returns false.
     */
    public static boolean consumePending() {
        if (instance != null && instance.isPending()) {
            return instance.clearPending();
        }
        return false;
    }

    public static boolean hasPending() {
        if (instance != null) {
            return instance.isPending();
        }
        return false;
    }

    public void setPending() {
        this.pending = true;
    }

    public boolean isPending() {
        return this.pending;
    }

    public boolean clearPending() {
        this.pending = false;
        return false;
    }

    /**
     * For example, with currentMode 0, setMode(1) disposes the instance and creates a
     * NarratorLevel, while setMode(0) keeps the existing instance. A mode outside 0 to 2 still
     * disposes the instance and records the mode, but leaves instance null.
     */
    public static void setMode(int mode) {
        if (instance != null && mode != currentMode) {
            destroyInstance();
        }
        switch (mode) {
            case 0:
                if (instance == null) {
                    instance = new ParrotLevel();
                    instance.start();
                }
                break;
            case 1:
                if (instance == null) {
                    NarratorLevel goal = new NarratorLevel();
                    instance = goal;
                    goal.start();
                }
                break;
            case 2:
                if (instance == null) {
                    NarratorGoal warp = new NarratorGoal();
                    instance = warp;
                    warp.start();
                }
                break;
        }
        currentMode = mode;
    }

    /**
     * True only when an instance exists and the group index of recId equals the stored mode.
     */
    public static boolean isCurrentMode(int recId) {
        return instance != null
                && AdventureMissions.getGroupIndex(recId) == currentMode;
    }

    public static void destroyInstance() {
        if (instance != null) {
            instance.dispose();
        }
        instance = null;
    }

    public static void dispatchInt(int value) {
        if (instance != null) {
            instance.applyToAll(value);
        }
    }

    public static void dispatchFloat(float value) {
        if (instance != null) {
            instance.update(value);
        }
    }

    public String formatText(int textRef, int arg1, int arg2, int arg3) {
        throw null;
    }

    public int getIntValue(int keyA, int keyB, int keyC, int keyD) {
        throw null;
    }

    public float getFloatValue(int keyId) {
        throw null;
    }

    public Goal createSprite(int spriteRef) {
        throw null;
    }

    public void onEventInt(int event) {
        throw null;
    }

    public void onEventFlagged(int event, boolean flag, int extra) {
        onEventResult(event, flag, extra);
    }

    public void onEventResult(int event, boolean flag, int extra) {
        throw null;
    }

    /**
     * start runs loadLevel, then onLoad, then onStart; update forwards to onUpdate. Subclasses
     * override these hooks.
     */
    public void start() { loadLevel(); }
    public void loadLevel() { onLoad(); }
    public void onLoad() { onStart(); }
    public void onStart() {}
    public void update(float delta) { onUpdate(delta); }
    public void onUpdate(float delta) {}

    /**
     * Out-of-range indices return 0; for example, index 1 gives 35 and index 3 gives 0.
     */
    public static int getModeCode(int index) {
        if (index < 0 || index >= modeCodes.length) {
            return 0;
        }
        return modeCodes[index];
    }

    /**
     * Only events of type 2 reach consumePending.
     */
    public static boolean consumeIfType2(InputQueue.TouchEvent event) {
        if (instance != null && event.type == 2) {
            return consumePending();
        }
        return false;
    }
}
