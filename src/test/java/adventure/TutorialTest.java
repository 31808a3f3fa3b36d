/*
 * Boots a game of its own, enters the first mission from the map and checks when tutorial hints
 * open on the board, toggling the option mid-mission through the back key's menus. swap picks the
 * first move JewelSolver accepts and plays it as a drag on the view, so the hint after a move
 * comes from real input. @After closes the host whatever the outcome.
 */
package adventure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import app.billing.ByteCodec;
import app.core.TextFormatter;
import app.strings.StringTable5;
import app.strings.Strings;
import game.jewellustjrn.Board;
import game.jewellustjrn.JewelSolver;
import game.scene.SceneManager;
import launcher.GameHost;

/** The tutorial: its bubbles on the first mission, and none once the options switch it off. */
@RunWith(GameHost.Runner.class)
public class TutorialTest {
    /**
     * Per test: booted in the test method and closed in stop.
     */
    private GameHost host;

    @Test
    public void bubblesShowOnTheFirstMissionUntilSwitchedOff() throws Exception {
        host = GameHost.boot();
        for (String view : new String[] {"spinner1", "ag_specify", "button3"}) host.answer(view); // age gate, back-up folder: Later
        host.tap(AppState.sceneManager.getLevel((byte) 1), 29); // menu: Play
        GameHost.await(() -> host.level() == 2, "the map");
        GameHost.run(2);
        host.tap(AppState.sceneManager.getLevel((byte) 2), 1); // the first mission
        GameHost.await(() -> host.sets().length > 0, "the mission popup");
        GameHost.run(1);
        host.tap(SceneManager.getInstance().getSet(5), 80); // Play
        // Set 12 is the mission's help; no hint shows while it is open.
        GameHost.await(() -> host.sets().length == 1 && host.sets()[0] == 12, "the mission's help");
        GameHost.run(1);
        TutorialScreen tut = TutorialScreen.getInstance();
        assertFalse(tut.isActive());

        host.tap(SceneManager.getInstance().getSet(12), 43); // help closed: the first hint (id 32, a hand with no text box)
        GameHost.await(tut::isActive, "the first hint");
        assertEquals(32, tut.getCurrentLevel());
        // The hint is already active before the help set has gone, so the sets are awaited after
        // it.
        GameHost.await(() -> host.sets().length == 0, "the help closes");

        switchTutorial(false); // options: the tutorial switch clears profile flag 1
        swap(); // the first move would show the goal bubble (id 8); switched off, none shows
        GameHost.run(4);
        assertFalse(tut.isActive());

        switchTutorial(true);
        swap(); // switched on again, the next move shows it, with its text
        GameHost.await(tut::isActive, "the bubble after a move");
        GameHost.run(0.5f);
        assertEquals(8, tut.getCurrentLevel());
        assertEquals(Collections.singletonList(Strings.get(122).replace('\n', ' ')), host.texts(tut));
        byte[] kept = TextFormatter.readFile(StringTable5.get(482), 16); // each shown once, kept (0: the map's greeting)
        assertArrayEquals(new int[] {0, 1, 32, 1, 8, 1}, ByteCodec.decodeInts(kept, 0, kept.length));
    }

    @After
    public void stop() throws Exception {
        if (host != null) host.close();
    }

    /** The back key's small menu, its options (set 0), the tutorial switch (button 6), back to the board. */
    private void switchTutorial(boolean on) throws Exception {
        host.key("BACK");
        GameHost.await(() -> SceneManager.getInstance().getSet(11).isActive(), "the small menu");
        GameHost.run(1);
        host.tap(SceneManager.getInstance().getSet(11), 2);
        GameHost.await(() -> SceneManager.getInstance().getSet(0).isActive(), "the options");
        GameHost.run(1);
        // Button 6 toggles, so on must be the opposite of the flag before the call.
        host.tap(SceneManager.getInstance().getSet(0), 6);
        GameHost.run(0.5f);
        assertEquals(on, AppState.audio.getFlag(1));
        host.key("BACK");
        // A second BACK returns to the board, with no set left open.
        GameHost.await(() -> host.sets().length == 0, "back to the board");
        GameHost.run(1);
    }

    /** Drags the first tile that makes a line onto its neighbour, as a player's swipe, between two frames. */
    private void swap() throws Exception {
        // The board must be settled, so that trySwap sees the tiles that will be dragged.
        GameHost.await(() -> !Board.isBusy() && Board.isBoardComplete(), "a settled board");
        int from = -1, to = -1;
        // Scans the 81 cells of the 9x9 board row by row; d = 1 tries the right neighbour, d = 9
        // the one below.
        for (int i = 0; i < 81 && to < 0; i++) {
            for (int d : new int[] {1, 9}) {
                // i % 9 < 8 keeps a right swap in its row, so cell 8 is never paired with cell 9;
                // i + d < 81 keeps a lower swap on the board.
                if (to < 0 && (d == 9 || i % 9 < 8) && i + d < 81 && JewelSolver.trySwap(i, i + d)) {
                    from = i;
                    to = i + d;
                }
            }
        }
        // Board positions are turned into view coordinates, so the drag goes through the host's
        // touch input.
        float[] a = GameHost.view(Board.cellX(from), Board.cellY(from)), b = GameHost.view(Board.cellX(to), Board.cellY(to));
        host.drag(a[0], a[1], b[0], b[1]);
    }
}
