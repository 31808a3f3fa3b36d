/*
 * Gives menu-like screens a fixed order for each frame and each touch: the scene's own tick, then
 * the button group, then the subclass's updateLogic. A touch goes through
 * GameScreen.scene.transform, is offered to the buttons, and only then reaches handleTap. The
 * class also tracks whether the screen is entered and tears the buttons down before the base scene
 * on dispose.
 */
package adventure;

import app.core.Scene;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;
import game.scene.ButtonGroup;

/**
 * Base of the full-screen levels that are not puzzle boards (the main menu and the crystal
 * level): the level manager's scene hooks run the screen's own steps.
 */
public abstract class GameScene extends Scene {
    protected ButtonGroup inputHandler = new ButtonGroup(this);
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

    /** The screen's buttons as (node, touch area) pairs; a tap posts event 20 with the node. */
    public void setHighlights(int[] buttonAreas) {
        inputHandler.setButtons(buttonAreas);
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
        inputHandler.update(deltaTime);
        updateLogic(deltaTime);
    }

    protected void updateLogic(float deltaTime) {
    }

    @Override
    public boolean handleEvent(InputQueue.TouchEvent event) {
        GameScreen.scene.transform(event);
        // The short-circuit means a touch the buttons consume never reaches onUserInput.
        return inputHandler.onTouch(event) || onUserInput(event);
    }

    protected boolean onUserInput(InputQueue.TouchEvent event) {
        return handleTap(event);
    }

    protected boolean handleTap(InputQueue.TouchEvent event) {
        return false;
    }

    public void onInput(InputQueue.TouchEvent event) {
    }

    /** Draws the particle layer, which the scene's nodes leave out. */
    protected void setPage(int layer) {
        ParticleSystem.instance.draw(layer);
    }

    @Override
    public void applyToAll(int actionId) {
        super.applyToAll(actionId);
        // Action 0 also brings the buttons back, after the base scene has handled it.
        if (actionId == 0) {
            inputHandler.showButtons();
        }
    }

    @Override
    public void dispose() {
        // The buttons are reset and the subclass hooks run before the base scene disposes itself.
        inputHandler.reset();
        onExit();
        onDestroy();
        super.dispose();
    }
}
