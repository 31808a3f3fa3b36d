/*
 * Boots once and plays five missions in a row in one test. Each is started by play, which also
 * checks the Cgm class that GoalManager picked. Every change to game state goes through onFrame,
 * which waits for the render loop to be idle, schedules the action on AppState.stage and blocks
 * until it has run. hit taps its cells in one frame and waits until the board settles or the turn
 * ends, so goal checks read the state after cascades; won waits for set 9 alone.
 */
package alrorio.jewellustjrn.cgex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.IntStream;

import javax.microedition.khronos.egl.EGLContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import adventure.AppState;
import adventure.Assets;
import app.core.Scene;
import app.core.SpritePool;
import game.jewellustjrn.Board;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;
import game.scene.SceneManager;
import launcher.GameHost;

/**
 * Mission scripts: GoalManager gives the puzzle the goal of the mission's Cgm class (DefaultGoal when it
 * has none) and PuzzleScene asks it whether the mission is won. A mission starts as ItemListScene's Play starts
 * it; goal cells are hit as a bonus's blast hits them (Board.tapCell).
 */
@RunWith(GameHost.Runner.class)
public class MissionGoalTest {
    private GameHost host;

    @After
    public void stop() throws Exception {
        if (host != null) host.close();
    }

    @Test
    public void eachThemeRunsItsGoal() throws Exception {
        host = GameHost.boot();
        host.answer("spinner1");
        host.answer("ag_specify");
        host.answer("button3");

        // Chains: once every chain is broken, a player who has not passed this mission is told of the first
        // medal, and the win waits for it.
        play(77, Cgm0077.class);
        hit(31, 32, 51, 68, 67, 66, 47, 30);
        GameHost.await(() -> Arrays.equals(host.sets(), new int[] {8}), "the first medal's message");
        // Moves left when the message shows; the same count two seconds later means no move bonus
        // has fired.
        int moves = LevelData.state.movesLeft;
        GameHost.run(2);
        assertEquals(moves, LevelData.state.movesLeft); // the leftover moves' bonuses wait too
        tapAnyButton(8);
        won(9);

        // Sun rays: each sector's cell lights one of its two rays per hit; the goal card tells the theme.
        play(348, Cgm0348.class);
        assertTrue(host.texts(Assets.sceneGraph).contains(GoalManager.getGoalDescription()));
        int[] sun = {4, 15, 24, 33, 40, 29, 20, 11};
        // One pass over all eight sectors does not win; the second pass does.
        hit(sun);
        assertFalse(GoalManager.isGoalAchieved());
        hit(sun);
        won(9);

        // Ankh: a hit turns the lock of its cell; cells of one lock hit in one blast turn it once.
        play(192, Cgm0192.class);
        CgedAnkh ankh = (CgedAnkh) GoalManager.getCurrentGoal();
        // Cells 42 and 50 burst in one frame leave lock 1 false, and 50 alone in a later frame
        // sets it true; the short runs let the goal update.
        onFrame(() -> { GoalManager.krBurst(42, Board.getTile(42)); GoalManager.krBurst(50, Board.getTile(50)); });
        GameHost.run(0.2f);
        assertFalse(ankh.mLockStates[1]);
        onFrame(() -> GoalManager.krBurst(50, Board.getTile(50)));
        GameHost.run(0.2f);
        assertTrue(ankh.mLockStates[1]);
        // Maps a lock index to the cell that turns it; -1 where no cell is used.
        int[] lockCell = {-1, 42, -1, 48, -1, 20, -1, 14};
        // Up to eight rounds, each hitting the cells of the locks whose state is still true, until
        // the goal is achieved.
        for (int i = 0; i < 8 && !GoalManager.isGoalAchieved(); i++) hit(IntStream.range(0, 8).filter(l -> ankh.mLockStates[l]).map(l -> lockCell[l]).toArray());
        won(9);

        // Prisoned treasure (a gold mission): a hit on a rod's end takes a disk off that side.
        play(10000, Cgm10000.class);
        for (int i = 0; i < 4; i++) {
            assertFalse(GoalManager.isGoalAchieved());
            // The same eight rod-end cells that MapTest hits in the gold mission, hit four times.
            hit(12, 57, 14, 59, 29, 33, 38, 42);
            if (i == 0) { // a burst off the rods' ends tells the share of the 32 disks taken off
                onFrame(() -> GoalManager.krBurst(40, Board.getTile(40)));
                int left = 0;
                // left sums both sides' disk counts over all rods; with 24 left, the percent is 1
                // - 24 / 32 = 0.25.
                for (CgedPrisonedTreasure.Rod r : ((CgedPrisonedTreasure) GoalManager.getCurrentGoal()).mRods) left += r.diskCounts[0] + r.diskCounts[1];
                assertTrue(left <= 24);
                assertEquals(1 - left / 32f, GoalManager.getGoalCompletedPercent(), 1e-6f);
            }
        }
        won(9);

        // A plain Goal: the board's mosaic takes the mission's own sprite; the goal is never achieved, the mosaic wins.
        play(911, Cgm0911.class);
        // layerSprites is private and is read by reflection; cell 30 must use a sprite as wide as
        // uid 1103's.
        int[] layers = (int[]) field(Board.class, "layerSprites");
        assertEquals(SpritePool.width[Goal.getSpriteByUid(1103)], SpritePool.width[layers[30]], 0);
        hit(30, 31, 32, 40);
        assertFalse(GoalManager.isGoalAchieved());
        won(9);

        // A mission without a class falls back to DefaultGoal.
        play(0, null);
        // With a null class, play skips its goal checks.
        assertNull(GoalManager.getCurrentGoal());
        assertEquals("undefined goal", GoalManager.getGoalDescription());
        assertFalse(GoalManager.isGoalAchieved());
    }

    /** Starts the mission as ItemListScene's Play does and answers its opening popups. */
    private void play(int id, Class<?> goal) throws Exception {
        onFrame(() -> {
            // The mission id is set first, then level 3, both in one frame as Play does.
            LevelData.state.currentLevel = id;
            AppState.sceneManager.setLevel((byte) 3, true);
        });
        GameHost.await(() -> host.level() == 3 && PuzzleScene.levelId == id, "mission " + id);
        GameHost.run(1);
        if (goal != null) {
            assertEquals(goal, GoalManager.getCurrentGoal().getClass());
            // At most four opening popups, each dismissed by its first placeable button.
            for (int i = 0; i < 4 && host.sets().length > 0; i++) tapAnyButton(host.sets()[0]);
            assertFalse(GoalManager.isGoalAchieved());
        }
    }

    /** Hits the cells in one frame once the board has settled, and lets it settle again or end the mission. */
    private void hit(int... cells) throws Exception {
        GameHost.await(Board::isBoardComplete, "the board settles");
        onFrame(() -> { for (int c : cells) Board.tapCell(c % 9, c / 9); });
        // A turn state other than 0 also ends the wait, so a hit that ends the mission does not
        // wait for a settled board.
        GameHost.await(() -> Board.isBoardComplete() || PuzzleScene.instance.getTurnState() != 0, "the board settles");
    }

    private void won(int set) throws Exception {
        GameHost.await(() -> Arrays.equals(host.sets(), new int[] {set}), "the win popup");
    }

    private void tapAnyButton(int set) throws Exception {
        Scene s = SceneManager.getInstance().getSet(set);
        // Taps the first button that host.at can place on screen; buttons it returns null for are
        // skipped.
        for (int b : host.buttons(s)) {
            int[] p = host.at(s, b);
            if (p != null) {
                host.tap(p[0], p[1]);
                break;
            }
        }
        GameHost.run(1.5f);
    }

    /** Runs the action in the game's next frame, on its thread, as the game runs its own delayed work. */
    private static void onFrame(Runnable action) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        Field waiting = EGLContext.getEGL().getClass().getField("waiting");
        // Reads the static flag waiting by reflection from the EGL object's class and yields until
        // it is true, for one second at most, then goes on anyway.
        for (long end = System.currentTimeMillis() + 1000; !waiting.getBoolean(null) && System.currentTimeMillis() < end; ) Thread.yield();
        // A 0.001 s delay on the stage puts the action into the game's next frame.
        AppState.stage.schedule(AppState.sceneManager, () -> { action.run(); done.set(true); }, 0.001f);
        GameHost.await(done::get, "the next frame");
    }

    private static Object field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // The target is null, so only static fields can be read.
        return f.get(null);
    }
}
