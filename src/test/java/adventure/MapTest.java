/*
 * Plays the booted game as a user would: it taps numbered buttons of scenes once they are shown
 * and lets the game run a second after each tap, then asserts which hints, GUI sets and levels
 * follow. The host field is the only link between the tests. a_ boots it and b_ and c_ use it, so
 * b_ or c_ run alone would find it null. Game state is changed directly only inside
 * GameHost.onFrame callbacks, so profile values and forced wins happen on the game's own thread.
 */
package adventure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

import app.billing.ByteCodec;
import app.billing.TimerManager;
import app.core.Scene;
import app.core.TextFormatter;
import app.strings.StringTable5;
import app.strings.Strings;
import game.jewellustjrn.Board;
import game.jewellustjrn.CrystalScreen;
import game.jewellustjrn.PuzzleScene;
import game.scene.SceneManager;
import launcher.GameHost;

/**
 * What only the map starts: its tutorial hints, the medallion button's Booster Forge (GUI set 13), and the
 * gold mission that the crystal mission's record links. The game boots once; the tests run in name order, each from
 * where the one before left it.
 */
@RunWith(GameHost.Runner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapTest {
    /**
     * Static, since JUnit makes a new test instance per method and the booted game must survive
     * between them.
     */
    private static GameHost host;

    // First visit: the greeting with the player's name, then the pointer at the first mission; not while the options
    // switch the tutorial off, and neither again once shown.
    @Test
    public void a_hintsShowOnceNotWhileSwitchedOff() throws Exception {
        host = GameHost.boot();
        for (String view : new String[] {"spinner1", "ag_specify", "button3"}) host.answer(view); // age gate, back-up folder: Later
        TutorialScreen tut = TutorialScreen.getInstance();
        // Switched off before the first map visit, so the two seconds on the map below must pass
        // with no hint.
        switchTutorial(false);
        toMap();
        GameHost.run(2);
        assertFalse(tut.isActive());

        // Button 53 leaves the map for level 1, whose buttons switchTutorial and toMap tap.
        tap(level(2), 53);
        switchTutorial(true);
        toMap();
        GameHost.await(tut::isActive, "the greeting");
        // Hint 0 is the greeting; the pointer that follows it is hint 1.
        assertEquals(0, tut.getCurrentLevel());
        assertTrue(String.join(" ", host.texts(tut)).contains(AppState.audio.getName()));
        GameHost.run(1.5f);
        host.tap(3, 3); // beside the buttons: the greeting closes, the pointer follows
        GameHost.await(() -> tut.getCurrentLevel() == 1, "the first mission's pointer");
        assertTrue(tut.getNode(0).visible); // the hand
        GameHost.run(1.5f);
        host.tap(3, 3);
        GameHost.await(() -> !tut.isActive(), "the pointer closes");

        tap(level(2), 53);
        toMap();
        GameHost.run(2);
        assertFalse(tut.isActive());
        byte[] kept = TextFormatter.readFile(StringTable5.get(482), 16);
        // Pairs of hint id and 1: hint 0 and hint 1 were each kept as shown.
        assertArrayEquals(new int[] {0, 1, 1, 1}, ByteCodec.decodeInts(kept, 0, kept.length));
    }

    // The medallion button opens the forge (with its own hint); its close button goes back to the map.
    @Test
    public void b_medallionButtonOpensTheForge() throws Exception {
        // Button 60 is the medallion; the forge, set 13, must be the only set open.
        tap(level(2), 60);
        assertArrayEquals(new int[] {13}, host.sets());
        assertTrue(host.texts(SceneManager.getInstance().getSet(13)).contains(Strings.get(223)));
        closeHint(30);
        // Button 9 of the forge closes it: no set stays open and the map, level 2, is still
        // current.
        tap(SceneManager.getInstance().getSet(13), 9);
        assertArrayEquals(new int[0], host.sets());
        assertEquals(2, host.level());
    }

    // Once the crystal level is won, its mission opens the gold mission: a loss keeps the player waiting for the
    // gold timer, after it a win gives the mission's prize.
    @Test
    public void c_goldMissionAfterTheCrystal() throws Exception {
        GameHost.onFrame(() -> {
            AppState.audio.writeValue(2, 5); // missions 1-5 passed
            ((MapLevel) level(2)).requestRefresh();
        });
        tap(level(2), 53);
        toMap();
        // Mission button 6 opens set 6; its button 5 starts the crystal level, level 4.
        tap(level(2), 6);
        tap(SceneManager.getInstance().getSet(6), 5);
        GameHost.await(() -> host.level() == 4, "the crystal level");
        GameHost.run(1);
        // winLevel is called directly, so the crystal puzzle itself is never played.
        GameHost.onFrame(((CrystalScreen) level(4))::winLevel); // the plates guessed
        GameHost.await(() -> host.sets().length == 1 && host.sets()[0] == 9, "the win popup");
        GameHost.run(1);
        tap(SceneManager.getInstance().getSet(9), 18);
        GameHost.await(() -> host.level() == 2, "the map");
        closeHint(2); // the Magic Crystal
        // The same mission button now opens set 5, whose text must contain string 177 formatted
        // with 1.
        tap(level(2), 6);
        assertArrayEquals(new int[] {5}, host.sets());
        assertTrue(host.texts(SceneManager.getInstance().getSet(5)).contains(String.format(Strings.get(177), 1)));
        closeHint(3); // the gold mission's rule

        // After one move, quitting through set 11 button 3 and then set 8 button 7 counts as a
        // loss, and set 10 must be the only set shown.
        play();
        GameHost.onFrame(() -> PuzzleScene.instance.onTurnAdvance()); // a move
        host.key("BACK"); // small menu: quit, yes
        GameHost.run(1);
        tap(SceneManager.getInstance().getSet(11), 3);
        tap(SceneManager.getInstance().getSet(8), 7);
        assertArrayEquals(new int[] {10}, host.sets());
        GameHost.await(() -> host.level() == 2 && host.sets().length == 0, "the map");
        // Slot 28 + 5 holds -10001 after this loss and 100 after the win below.
        assertEquals(-10001, AppState.audio.readValue(28 + 5));
        GameHost.run(2);
        tap(level(2), 6);
        tap(SceneManager.getInstance().getSet(5), 80); // the wait isn't over: Play closes the popup only
        GameHost.run(2);
        assertEquals(2, host.level());

        // Timer 100 is stored as started one period and a second ago, so it reads as fired and the
        // mission can be played.
        long period = TimerManager.decodePeriodMillis(TimerManager.goldLevelPeriod); // the wait passes
        TimerManager.storeTimer(100, System.currentTimeMillis() - period - 1000, period);
        int lives = AppState.audio.getValue(0);
        tap(level(2), 6);
        play();
        // Each of the four rounds waits for the board to settle, then hits eight cells in one
        // frame; cell c is column c % 9, row c / 9, so 57 is (3, 6).
        for (int i = 0; i < 4; i++) {
            GameHost.await(Board::isBoardComplete, "the board settles");
            GameHost.onFrame(() -> { for (int c : new int[] {12, 57, 14, 59, 29, 33, 38, 42}) Board.tapCell(c % 9, c / 9); }); // blasts on the rods' ends
        }
        GameHost.await(() -> host.sets().length == 1 && host.sets()[0] == 9, "the win popup");
        assertEquals(100, AppState.audio.readValue(28 + 5));
        assertTrue(AppState.audio.getValue(0) > lives); // the prize: lives
    }

    @AfterClass
    public static void stop() throws Exception {
        // host is null if a_ never got past boot.
        if (host != null) host.close();
    }

    /** The options (small menu, set 0) switch the tutorial; back to the menu. */
    private static void switchTutorial(boolean on) throws Exception {
        GameHost.run(2);
        // Menu button 39 opens the small menu, set 11; its button 2 opens the options, set 0;
        // button 6 there toggles the tutorial.
        tap(level(1), 39);
        tap(SceneManager.getInstance().getSet(11), 2);
        tap(SceneManager.getInstance().getSet(0), 6);
        // Button 6 toggles, so on must be the opposite of the flag before the call; two calls with
        // the same value fail here.
        assertEquals(on, AppState.audio.getFlag(1));
        host.key("BACK");
        GameHost.run(1);
    }

    private static void toMap() throws Exception {
        GameHost.run(2);
        tap(level(1), 29);
        GameHost.await(() -> host.level() == 2, "the map");
        GameHost.run(1);
    }

    /** Waits for the hint and closes it, once read, with a tap beside the buttons. */
    private static void closeHint(int id) throws Exception {
        TutorialScreen tut = TutorialScreen.getInstance();
        // Waits for this hint id to be the active one, not just any hint.
        GameHost.await(() -> tut.isActive() && tut.getCurrentLevel() == id, "hint " + id);
        GameHost.run(1.5f);
        host.tap(3, 3);
        GameHost.await(() -> !tut.isActive(), "hint " + id + " closes");
    }

    /** The gold popup's Play; the puzzle's opening popups are closed. */
    private static void play() throws Exception {
        tap(SceneManager.getInstance().getSet(5), 80);
        // Gold missions run in level 3 with levelId 10000.
        GameHost.await(() -> host.level() == 3 && PuzzleScene.levelId == 10000, "the gold mission");
        GameHost.run(2);
        host.closeMissionStart();
    }

    private static void tap(Scene s, int button) throws Exception {
        host.tapWhenShown(s, button);
        GameHost.run(1);
    }

    private static Scene level(int id) {
        // Levels are addressed by byte id: 1 the menu, 2 the map, 3 the puzzle and 4 the crystal
        // level, as these tests use them.
        return AppState.sceneManager.getLevel((byte) id);
    }
}
