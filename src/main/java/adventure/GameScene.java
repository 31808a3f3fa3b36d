package adventure;

import app.core.Scene;
import app.sync.InputQueue;

/**
 * Base of the full-screen levels that are not puzzle boards (the main menu and the crystal
 * level): the level manager's scene hooks run the screen's own steps.
 */
public abstract class GameScene extends Scene {
    private boolean active = false;

    @Override
    public void onEnter() {
        active = true;
        onStart2();
    }

    /** Runs once the screen has been entered. */
    protected void onStart2() {
    }

    public void onExit() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void setPaused(boolean paused) {
        if (paused) {
            onPause();
        } else {
            onResume();
        }
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public void onTick(float deltaTime) {
        tick(deltaTime);
        updateLogic(deltaTime);
    }

    protected void updateLogic(float deltaTime) {
    }

    @Override
    public boolean handleEvent(InputQueue.TouchEvent event) {
        return onUserInput(event);
    }

    protected boolean onUserInput(InputQueue.TouchEvent event) {
        return handleTap(event);
    }

    protected boolean handleTap(InputQueue.TouchEvent event) {
        return false;
    }

    public void onInput(InputQueue.TouchEvent event) {
    }

    @Override
    public void dispose() {
        onExit();
        onDestroy();
        super.dispose();
    }
}
