/*
 * Shows the loading tip and, after the delay TitleScreen.animateText returns, switches the level
 * manager to the menu through the frame-driven scheduler.
 */
package adventure;

import app.core.Scene;
import app.core.TitleScreen;

/**
 * Level 0, loading: starts the GUI sets, the tutorial overlay and the masks, which nothing else
 * starts outside test mode, shows a loading tip on the system panel and then leads to the menu.
 */
public class LevelScene extends Scene {
	@Override
	public void onEnter() {
		super.onEnter();
		// Frees what the game holds before the tip appears.
		AppState.game.releaseResources();
		TitleScreen.setDisplayText(TitleScreen.getStatusText());
		// The menu is opened once the tip has been up for its reading time.
		AppState.stage.schedule(this, new Runnable() {
			@Override public void run() {
				AppState.sceneManager.setLevel((byte) 1);
			}
		}, TitleScreen.animateText());
	}

	@Override
	public void render() {
		super.render();
		TitleScreen.drawTinted(1f);
	}
}
