package game.scene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import adventure.AdventureMissions;
import adventure.AppState;
import adventure.MapLevel;
import app.billing.ProfileStore;
import app.core.NodeTable;
import app.core.Scene;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.StringTable5;
import app.strings.Strings;
import app.sync.InputQueue;
import game.jewellustjrn.GameScreen;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;
import launcher.GameHost;

/**
 * The popups (GUI sets of SceneManager): opened as the game opens them (taps, or the game's own call on
 * its render thread where no tap leads there), their texts, their buttons. The game boots once; the tests run in
 * name order, each from where the one before left it.
 */
@RunWith(GameHost.Runner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PopupsTest {
    private static GameHost host;

    @Before
    public void boot() throws Exception {
        if (host != null) return;
        host = GameHost.boot();
        for (String view : new String[] {"spinner1", "ag_specify", "button3"}) host.answer(view); // age gate, back-up folder: Later
        GameHost.await(() -> host.dialogText() == null, "the start prompts close");
    }

    @AfterClass
    public static void close() throws Exception {
        host.close();
    }

    // Settings (set 0, from the small menu): the toggles flip and keep the profile flags, the language row asks
    // (set 8) and only Ok applies and keeps it, the back-up folder button asks Android for a folder, the close
    // button hides the set.
    @Test
    public void a_settings() throws Exception {
        tap(level(1), 39);
        assertArrayEquals(new int[] {11}, host.sets());
        tap(set(11), 2);
        assertArrayEquals(new int[] {0}, host.sets());
        assertTrue(texts(0).containsAll(List.of(Strings.get(181), Strings.get(182), Strings.get(183), Strings.get(186))));
        int[] buttons = {4, 5, 6, 7, 8}, flags = {2, 3, 1, 0, 5};
        for (int k = 0; k < 2; k++) {
            for (int i = 0; i < buttons.length; i++) {
                boolean was = AppState.audio.getFlag(flags[i]);
                tap(set(0), buttons[i]);
                assertEquals("button " + buttons[i], !was, AppState.audio.getFlag(flags[i]));
                assertEquals("kept", !was, saved().getFlag(flags[i]));
            }
        }

        tap(set(0), 10); // the language panel
        tapRow(set(0).getNodeHandle(26), 2, 7); // the third row: French
        assertArrayEquals(new int[] {8}, host.sets());
        assertEquals(List.of(Strings.get(187), Strings.get(2), Strings.get(1)), texts(8));
        tap(set(8), 4); // Cancel
        assertArrayEquals(new int[0], host.sets());
        assertEquals(0, Strings.getLanguage());

        tap(level(1), 39);
        tap(set(11), 2);
        tap(set(0), 10);
        tapRow(set(0).getNodeHandle(26), 2, 7);
        tap(set(8), 7); // Ok
        assertEquals(1, Strings.getLanguage());
        assertEquals(1, saved().getByte(2));
        onGame(() -> {
            Strings.setLanguage(0);
            AppState.audio.setByte(2, (byte) 0);
            AppState.network.save(AppState.audio);
        });

        tap(level(1), 39);
        tap(set(11), 2);
        tap(set(0), 22); // no back-up folder yet: the prompt, whose Ok asks Android for one
        assertTrue(host.dialogText().contains(Strings.get(590).replace('\n', '|')));
        host.answer("button1");
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started().getAction());
        tap(set(0), 11);
        assertArrayEquals(new int[0], host.sets());
    }

    // The small menu (set 11, menu button 39): help pages (12), share (16), rate prompt (14); a tap beside its
    // buttons or the back key closes it.
    @Test
    public void b_smallMenu() throws Exception {
        tap(level(1), 39);
        tap(set(11), 6);
        assertArrayEquals(new int[] {12}, host.sets());
        for (int page = 147; page <= 150; page++) {
            assertTrue(texts(12).contains(Strings.get(page)));
            tap(set(12), 40); // next; the last page's next closes the help
        }
        assertArrayEquals(new int[0], host.sets());

        tap(level(1), 39);
        tap(set(11), 7);
        assertArrayEquals(new int[] {16}, host.sets());
        assertTrue(texts(16).contains(Strings.get(260)));
        tap(set(16), 4); // copy the invite link: no referrer id yet
        assertEquals(Strings.get(265), ShadowToast.getTextOfLatestToast());
        tap(set(16), 3);
        assertArrayEquals(new int[0], host.sets());

        tap(level(1), 39);
        tap(set(11), 8);
        assertArrayEquals(new int[] {11, 14}, host.sets());
        assertTrue(texts(14).containsAll(List.of(Strings.get(237), Strings.get(238), Strings.get(239), Strings.get(240), Strings.get(241))));
        SharedPreferences rate = AppState.activity.getSharedPreferences("rateappplease", 0);
        tap(set(14), 5); // Later: the prompt counts launches again
        assertArrayEquals(new int[] {11}, host.sets());
        assertEquals(1, rate.getLong("launch_count", 0));
        assertFalse(rate.getBoolean("dontshowagain", false));
        tap(set(11), 8);
        tap(set(14), 14); // I like it: the store page, and no more prompts
        assertEquals("market://details?id=" + AppState.activity.getPackageName(), started().getDataString());
        assertTrue(rate.getBoolean("dontshowagain", false));
        rate.edit().clear().commit();

        host.tap(3, 3); // beside the buttons
        GameHost.run(1);
        assertArrayEquals(new int[0], host.sets());
        tap(level(1), 39);
        host.key("BACK");
        GameHost.run(1);
        assertArrayEquals(new int[0], host.sets());

        // The small menu is hidden, the stack cleared and the share popup shown: its exit ends, the popup stays.
        tap(level(1), 39);
        onGame(() -> {
            SceneManager.getInstance().hide(11);
            SceneManager.getInstance().clearStack();
            SceneManager.getInstance().showSet(16);
        });
        assertArrayEquals(new int[] {16}, host.sets());
        tap(set(16), 3);
        assertArrayEquals(new int[0], host.sets());
    }

    // The mission popup (5) shows the goals (15); in the puzzle the small menu's settings hide the language and its
    // quit asks (8): Cancel stays, Yes before any move goes to the map and costs no life.
    @Test
    public void c_missionAndQuit() throws Exception {
        tap(level(1), 29);
        awaitLevel(2);
        tap(level(2), 1);
        assertArrayEquals(new int[] {5}, host.sets());
        tap(set(5), 77);
        assertArrayEquals(new int[] {5, 15}, host.sets());
        assertEquals(List.of("You have 20 moves to complete\nthis mission.", "Collect 40 points.", "", "", ""), texts(15));
        tap(set(15), 1);
        assertArrayEquals(new int[] {5}, host.sets());
        tap(set(5), 80);
        play();

        host.key("BACK");
        GameHost.run(1);
        tap(set(11), 2);
        assertEquals(null, host.at(set(0), 10));
        tap(set(0), 11);
        int lives = AppState.audio.getValue(0);
        host.key("BACK");
        GameHost.run(1);
        tap(set(11), 3);
        assertArrayEquals(new int[] {8}, host.sets());
        assertEquals(List.of(Strings.get(189), Strings.get(2), Strings.get(3)), texts(8));
        tap(set(8), 4); // Cancel
        assertArrayEquals(new int[0], host.sets());
        assertEquals(3, host.level());
        host.key("BACK");
        GameHost.run(1);
        tap(set(11), 3);
        tap(set(8), 7); // Yes
        awaitLevel(2);
        assertEquals(lives, AppState.audio.getValue(0));
    }

    // Results: a quit after a move loses a life and shows the lost banner (10) that leads to the map; out of moves
    // the game over (7) says why and offers replay, which opens the mission popup again; a won mission shows set 9,
    // opens the next mission and goes back to the map.
    @Test
    public void d_results() throws Exception {
        int lives = AppState.audio.getValue(0), games = AppState.audio.readValue(4);
        openMission1AndPlay();
        onGame(() -> puzzle().onTurnAdvance()); // the first move
        host.key("BACK");
        GameHost.run(1);
        tap(set(11), 3);
        assertEquals(TextFormatter.wrap(Strings.get(188), 32, 3), texts(8).get(0));
        tap(set(8), 7);
        assertArrayEquals(new int[] {10}, host.sets());
        assertEquals(lives - 1, AppState.audio.getValue(0));
        assertEquals(games + 1, saved().readValue(4));
        assertEquals(-1, saved().readValue(28)); // mission 1: one failure
        awaitLevel(2); // the banner closes itself

        openMission1AndPlay();
        onGame(() -> puzzle().handleLoss(1, 0)); // out of moves
        assertArrayEquals(new int[] {7}, host.sets());
        assertTrue(texts(7).containsAll(List.of(Strings.get(155), Strings.get(158))));
        assertEquals(lives - 2, AppState.audio.getValue(0));
        tap(set(7), 8); // replay
        assertArrayEquals(new int[] {5}, host.sets());
        tap(set(5), 80);
        GameHost.await(() -> host.sets().length == 0 || host.sets()[0] == 12, "the mission starts again");
        if (host.sets().length > 0) tap(set(12), 43);
        onGame(() -> puzzle().handleLoss(1, 0));
        host.key("BACK"); // the game over closes like its close button: the map
        awaitLevel(2);

        openMission1AndPlay();
        onGame(() -> puzzle().addScore(40)); // the goal: 40 points
        GameHost.await(() -> host.sets().length == 1 && host.sets()[0] == 9, "the won popup");
        GameHost.run(1);
        assertTrue(texts(9).contains(Strings.get(193)));
        assertEquals(LevelData.state.score, saved().readValue(28)); // 40 and the bonus for the moves left
        assertEquals(1, saved().readValue(2));
        tap(set(9), 11); // share
        assertArrayEquals(new int[] {9, 16}, host.sets());
        tap(set(16), 3);
        tap(set(9), 18); // go to map
        awaitLevel(2);
    }

    // The small menu's sound and music toggles keep profile flags 2 and 3; with the sound off it offers the
    // profile (25), which shows the player's name and records.
    @Test
    public void e_profile() throws Exception {
        tap(level(2), 53);
        awaitLevel(1);
        tap(level(1), 39);
        tap(set(11), 4);
        assertFalse(AppState.audio.getFlag(2));
        assertFalse(saved().getFlag(2));
        tap(set(11), 5);
        assertFalse(AppState.audio.getFlag(3));
        assertFalse(saved().getFlag(3));
        host.key("BACK");
        GameHost.run(1);
        tap(level(1), 39);
        tap(set(11), 1);
        assertArrayEquals(new int[] {25}, host.sets());
        assertTrue(texts(25).containsAll(List.of(Strings.get(405), AppState.audio.getName(), "" + AppState.audio.readValue(3), "" + AppState.audio.readValue(4))));
        tap(set(25), 8);
        assertArrayEquals(new int[0], host.sets());
        tap(level(1), 39);
        tap(set(11), 4);
        tap(set(11), 5);
        assertTrue(AppState.audio.getFlag(2) && AppState.audio.getFlag(3));
        host.key("BACK");
        GameHost.run(1);
    }

    // The Platinum upsell (41; shown by the out-of-lives shop's button 40 and by the name flow when there is
    // storage): mode 1 opens the store page; mode 0 (found) launches it, and with nothing installed only closes;
    // in mode 2 its Cancel leads to the map.
    @Test
    public void f_upsell() throws Exception {
        onGame(() -> SceneManager.getInstance().showAt(41, 1));
        assertArrayEquals(new int[] {41}, host.sets());
        assertTrue(texts(41).containsAll(List.of(Strings.get(546), "^ffffffff" + Strings.get(547), Strings.get(462))));
        tap(set(41), 3);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(StringTable5.get(542) + StringTable5.get(669), store.getDataString());
        assertArrayEquals(new int[0], host.sets());

        onGame(() -> SceneManager.getInstance().showAt(41, 0));
        assertEquals(Strings.get(551), texts(41).get(0));
        tap(set(41), 3);
        assertEquals(null, started());
        assertArrayEquals(new int[0], host.sets());
        assertEquals(1, host.level());

        onGame(() -> SceneManager.getInstance().showAt(41, 2));
        tap(set(41), 9);
        awaitLevel(2);
    }

    // The crystal mission's start (6, from its mission on the map): its number; Close hides it, Play starts the
    // crystal level (4) and keeps it as the mission played.
    @Test
    public void g_crystalStart() throws Exception {
        int crystal = 0;
        while (crystal < AppState.ads.getLevelCount() && !AdventureMissions.isBonusMission(crystal)) crystal++;
        int id = crystal;
        onGame(() -> { // the missions before it are passed
            AppState.audio.writeValue(2, id);
            ((MapLevel) level(2)).requestRefresh();
        });
        tap(level(2), 53);
        awaitLevel(1);
        tap(level(1), 29);
        awaitLevel(2);
        tap(level(2), id + 1);
        assertArrayEquals(new int[] {6}, host.sets());
        assertTrue(texts(6).containsAll(List.of(Strings.get(160), String.format(Locale.ENGLISH, Strings.get(161), id + 1))));
        tap(set(6), 4);
        assertArrayEquals(new int[0], host.sets());
        tap(level(2), id + 1);
        tap(set(6), 5);
        GameHost.await(() -> host.level() == 4, "the crystal level");
        assertEquals(id, saved().readValue(1));
    }

    /** Waits for the level with no popup, and for its fade-in, which takes no input. */
    private static void awaitLevel(int id) throws Exception {
        GameHost.await(() -> host.level() == id && host.sets().length == 0, "level " + id);
        GameHost.run(2);
    }

    private static void openMission1AndPlay() throws Exception {
        tap(level(2), 1);
        tap(set(5), 80);
        play();
    }

    /** The puzzle starts; mission 1 opens the help (tutorial) first, which is closed. */
    private static void play() throws Exception {
        GameHost.await(() -> host.level() == 3, "the puzzle");
        GameHost.await(() -> host.sets().length > 0, "the help");
        GameHost.run(1);
        assertArrayEquals(new int[] {12}, host.sets());
        tap(set(12), 43);
        assertArrayEquals(new int[0], host.sets());
    }

    private static PuzzleScene puzzle() {
        return (PuzzleScene) level(3);
    }

    /** Taps the button with this id where the game shows it, and lets the game answer. */
    private static void tap(Scene s, int button) throws Exception {
        host.tapWhenShown(s, button);
        GameHost.run(0.8f);
    }

    /** Taps the given row (of rows) of a sprite, at a view point the game maps into it. */
    private static void tapRow(int sprite, int row, int rows) throws Exception {
        InputQueue.TouchEvent e = new InputQueue.TouchEvent();
        float top = NodeTable.getPivotY(sprite) - SpritePool.originY[sprite], height = SpritePool.height[sprite] / rows;
        for (int y = 0; y < host.view.getHeight(); y += 4) {
            e.type = 1;
            e.x = host.view.getWidth() / 2;
            e.y = y;
            GameScreen.scene.transform(e);
            if (SpritePool.containsPoint(sprite, e.x, e.y) && (int) ((e.y - top) / height) == row) {
                host.tap(host.view.getWidth() / 2, y);
                GameHost.run(0.8f);
                return;
            }
        }
        throw new AssertionError("no point taps row " + row);
    }

    /** Runs the action on the render thread, between frames, as the game's own callers run. */
    private static void onGame(Runnable action) throws Exception {
        boolean[] done = {false};
        SceneManager.getInstance().setListener(dt -> {
            SceneManager.getInstance().setListener(null);
            action.run();
            done[0] = true;
        });
        GameHost.await(() -> done[0], "the render thread runs the action");
        GameHost.run(1);
    }

    /** The next activity the game started (through its activity, which the first test's start made). */
    private static Intent started() {
        return ReflectionHelpers.callInstanceMethod(shadowOf((Instrumentation) ReflectionHelpers.getField(AppState.activity, "mInstrumentation")), "getNextStartedActivity");
    }

    private static ProfileStore saved() {
        ProfileStore p = new ProfileStore();
        AppState.network.loadFromBackup(p);
        AppState.network.loadProfile(p, null, AppState.activity, new boolean[1]);
        return p;
    }

    private static List<String> texts(int set) {
        return host.texts(set(set));
    }

    private static BaseScreen set(int id) {
        return SceneManager.getInstance().getSet(id);
    }

    private static Scene level(int id) {
        return AppState.sceneManager.getLevel((byte) id);
    }
}
