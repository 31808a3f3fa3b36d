package launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import adventure.AppState;
import alrorio.engine.GameView;
import app.core.GameLoop;
import app.core.Scene;
import com.appodeal.consent.ConsentManager;
import game.jewellustjrn.PuzzleScene;
import game.scene.SceneManager;

/** The start: from SplashActivity through the menu, the map and a mission popup to the puzzle, by taps. */
@RunWith(GameHost.Runner.class)
public class StartTest {
    private GameHost host;

    @After
    public void stop() throws Exception {
        if (host != null) host.close();
    }

    @Test
    public void tapsLeadFromMenuToPuzzle() throws Exception {
        host = GameHost.boot();
        host.answer("spinner1"); // age gate: the year list picks the year 13 years ago
        host.answer("ag_specify"); // age gate: OK
        host.answer("button3"); // back-up folder prompt: Later
        GameHost.await(() -> host.dialogText() == null, "the start prompts close");
        assertFalse(ConsentManager.getShouldShow()); // the consent form was shown and answered
        assertEquals(1, host.level());
        int[] sets = host.sets();
        host.tap(3, 3); // no button there
        GameHost.run(2);
        assertEquals(1, host.level());
        assertArrayEquals(sets, host.sets());

        host.tap(level(1), 29); // menu: Play
        GameHost.await(() -> host.level() == 2, "the map");
        GameHost.run(2); // it fades in
        host.tap(level(2), 1); // the first mission
        GameHost.await(() -> host.sets().length > 0, "the mission popup");
        assertArrayEquals(new int[] {5}, host.sets());
        GameHost.run(1);
        host.tap(SceneManager.getInstance().getSet(5), 80); // popup: Play
        GameHost.await(() -> host.level() == 3, "the puzzle");
        assertTrue(level(3) instanceof PuzzleScene);

        // The battery heats past both thresholds in one check: the critical slow-down (40 ms a frame) stands.
        host.activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 600));
        GameHost.run(0.1f);
        GameLoop loop = (GameLoop) GameHost.field(host.view, GameView.class, "game");
        GameHost.onFrame(() -> { for (int i = 0; i < 3; i++) loop.checkTemperature(6); });
        assertEquals(40, GameHost.field(null, Scene.class, "frameLimitMs"));
    }

    private static Scene level(int id) {
        return AppState.sceneManager.getLevel((byte) id);
    }
}
