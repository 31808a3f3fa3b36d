/*
 * Plays the game through GameHost as a player would: the start prompts are answered, the map is
 * opened, and missions 0, 1, 4, 3 and 5 are played by taps and drags at screen coordinates. Board
 * state is read through Board and LevelData, and kept results through AppState.audio's values. The
 * helpers pick a swap by simulating it on a copy of the board's types, then wait for the board to
 * settle or the turn to end. Where a case needs exact tiles, the layout is forced with placeTile
 * inside onFrame.
 */
package game.jewellustjrn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import adventure.AppState;
import adventure.Assets;
import adventure.TutorialScreen;
import app.core.NodeTable;
import app.core.Scene;
import game.scene.SceneManager;
import launcher.GameHost;

/**
 * The board and the puzzle, played as a player does from the map (missions 0-5 of bin/leveldb.bin):
 * swaps are drags between neighbouring cells, found on the screen through Board's cells and GameScreen's
 * transform; the board is random, so the swaps are chosen from the tiles on it.
 */
@RunWith(GameHost.Runner.class)
public class MissionPlayTest {
    private GameHost host;

    @After
    public void stop() throws Exception {
        if (host != null) host.close();
    }

    @Test
    public void missionsPlayFromTheMap() throws Exception {
        host = GameHost.boot();
        host.answer("spinner1");
        host.answer("ag_specify");
        host.answer("button3");
        GameHost.await(() -> host.dialogText() == null, "the start prompts close");
        // Button 29 of the first screen leads to the map, which is level 2.
        host.tap(level(1), 29);
        GameHost.await(() -> host.level() == 2, "the map");
        GameHost.run(2);

        // Mission 0 starts from its record: 20 moves, a score goal of 40.
        play(0);
        assertEquals("20", hud(231));
        // Goal slot 0 is of type 1 with 40 as its target; label 231 shows the moves left.
        assertEquals(1, LevelData.state.getSlotType(0));
        assertEquals(40, LevelData.state.getSlotDelta(0));
        // A swap that makes no line is refused: the gems go back, no move is spent.
        int[] sw = find(0);
        Board.Tile a = Board.getTile(sw[0]), b = Board.getTile(sw[1]);
        swap(sw);
        assertSame(a, Board.getTile(sw[0]));
        assertSame(b, Board.getTile(sw[1]));
        assertEquals("20", hud(231));
        assertEquals(0, LevelData.state.score);
        // A swap that makes a line: the line bursts (a point a gem), a move is spent, the score goal counts it.
        sw = find(-1);
        // If the first cell is in a line after the swap, that cell then holds the tile from sw[1],
        // so that tile is the one expected to burst.
        Board.Tile moved = lines(sw)[0] ? Board.getTile(sw[1]) : Board.getTile(sw[0]);
        swap(sw);
        assertTrue(moved.isDetonating());
        assertEquals("19", hud(231));
        assertTrue(LevelData.state.score >= 3);
        assertEquals("" + LevelData.state.score, hud(229));
        assertEquals(LevelData.state.score, LevelData.state.getSlotProgress(0));
        // A beam bonus hit on its cell fires along its row; the tile stays until the beam's animation (1 s) ends.
        Board.Tile[] beam = new Board.Tile[1];
        GameHost.onFrame(() -> {
            // Cell 40 is row 4, column 4 (4 * 9 + 4), the cell then tapped; placing and tapping in
            // one frame keeps the game loop from acting in between.
            beam[0] = Board.placeTile(4112, 40, 0);
            Board.tapCell(4, 4);
        });
        GameHost.run(0.6f);
        // At 0.6 s the beam's animation is still playing; dirty holds it until it ends and is then
        // cleared.
        assertTrue(beam[0].dirty != null && beam[0].dirty.getPlayer().isPlaying());
        GameHost.await(() -> beam[0].dirty == null, "the beam's end");
        // The score goal reached wins the mission; the win is kept.
        for (int n = 0; n < 19 && PuzzleScene.instance.getTurnState() == 0 && !LevelData.state.isSlotFull(0); n++) swap(find(-1));
        GameHost.run(20); // leftover moves turn into bonuses
        GameHost.await(() -> host.sets().length > 0 && host.sets()[0] == 9, "the win popup");
        // Value 2 is one past the highest mission won: 1 after mission 0, 5 after mission 4, 6
        // after mission 5.
        assertEquals(1, AppState.audio.readValue(2));
        int firstScore = AppState.audio.readValue(28); // the score when the win was kept; bonuses still landing add to it
        assertTrue(firstScore >= 40 && firstScore <= LevelData.state.score);
        toMap(9, 18);

        // Moves mode: out of moves with the goal (15 gems of colour 1) not reached, mission 1 is lost; the loss is kept.
        AppState.audio.setFlag(1, false); // the tutorial switched off: no hint holds the board
        play(1);
        GameHost.onFrame(() -> {
            // Colour (column + 2 * row) mod 3 from {3, 5, 6} never puts three alike in a row or
            // column; the 2s at 72, 73 and 75 of the bottom row make 74 and 75 the only
            // line-making swap.
            for (int i = 0; i < 81; i++) Board.placeTile(new int[] {3, 5, 6}[(i % 9 + 2 * (i / 9)) % 3], i, 0);
            for (int i : new int[] {72, 73, 75}) Board.placeTile(2, i, 0);
            // One move left, so the forced swap ends the mission.
            LevelData.state.movesLeft = 1;
        });
        for (int n = 0; n < 5 && LevelData.state.movesLeft > 0; n++) swap(n == 0 ? new int[] {74, 75} : find(-1));
        assertEquals(0, LevelData.state.movesLeft);
        GameHost.await(() -> host.sets().length > 0 && host.sets()[0] == 7, "the game-over popup");
        GameHost.run(0.5f); // the loss is kept just after the popup opens
        // Value 28 + id keeps a mission's result: -1 after a loss, a score after a win, as value
        // 28 held mission 0's score.
        assertEquals(-1, AppState.audio.readValue(28 + 1));
        assertEquals(2, AppState.audio.readValue(4));
        assertEquals(1, AppState.audio.readValue(2));
        toMap(7, 14);

        // Mission 4 (two colour goals, 15 gems of colour 2 and of colour 4); missions 1-3 count as passed.
        AppState.audio.writeValue(2, 4);
        GameHost.run(1);
        play(4);
        assertEquals("25", hud(231));
        // A cascade: the line of 2s that the swap makes bursts, the 4s above fall into a line and burst too;
        // each colour goal counts its own colour.
        int[] layout = {72, 2, 73, 2, 74, 4, 75, 2, 64, 4, 65, 4};
        Board.Tile[] fours = new Board.Tile[3];
        GameHost.onFrame(() -> {
            // The same no-line pattern over colours 1, 3, 5, then layout pairs cell and colour;
            // swapping 74 and 75 lines up 2s in 72 to 74, and once they burst, the 4s at 64 and 65
            // fall into 73 and 74 beside the 4 now at 75.
            for (int i = 0; i < 81; i++) Board.placeTile(new int[] {1, 3, 5}[(i % 9 + 2 * (i / 9)) % 3], i, 0);
            for (int k = 0, n = 0; k < layout.length; k += 2) {
                Board.Tile t = Board.placeTile(layout[k + 1], layout[k], 0);
                if (layout[k + 1] == 4) fours[n++] = t;
            }
        });
        swap(new int[] {74, 75});
        for (Board.Tile t : fours) assertTrue(t.isDetonating());
        assertTrue(LevelData.state.getSlotProgress(0) >= 3);
        assertTrue(LevelData.state.getSlotProgress(1) >= 3);
        // Both goals full wins the mission (no more is counted on a full goal); the win is kept.
        for (int n = 0; n < 30 && !(LevelData.state.isSlotFull(0) && LevelData.state.isSlotFull(1)); n++) {
            assertEquals(0, PuzzleScene.instance.getTurnState());
            // Targets colour 2 until goal 0 is full, then colour 4.
            swap(find(LevelData.state.isSlotFull(0) ? 4 : 2));
        }
        GameHost.run(20); // leftover moves turn into bonuses
        GameHost.await(() -> host.sets().length > 0 && host.sets()[0] == 9, "the win popup");
        assertEquals(15, LevelData.state.getSlotProgress(0));
        assertEquals(15, LevelData.state.getSlotProgress(1));
        assertEquals(5, AppState.audio.readValue(2));
        int best = AppState.audio.readValue(28 + 4);
        assertTrue(best > 0 && best <= LevelData.state.score);
        // Value 3 sums the kept scores: mission 0's first score plus mission 4's.
        assertEquals(firstScore + best, AppState.audio.readValue(3));
        assertEquals(3, AppState.audio.readValue(4));
        toMap(9, 18);

        // Time mode (mission 3, 60 s): the clock starts with the first move; at 0 the mission is lost.
        play(3);
        GameHost.run(2);
        assertEquals("60", hud(280));
        assertEquals(60, LevelData.state.timeLeft, 0);
        swap(find(-1));
        GameHost.run(2);
        assertTrue(LevelData.state.timeLeft < 59);
        GameHost.run(50);
        GameHost.await(() -> host.sets().length > 0 && host.sets()[0] == 7, "the game-over popup");
        GameHost.run(0.5f); // the loss is kept just after the popup opens
        assertEquals(-1, AppState.audio.readValue(28 + 3));
        toMap(7, 14);

        // Mission 5 is a crystal mission (type 10): its popup (set 6) leads to the crystal level with 10 taps.
        host.tap(level(2), 6);
        GameHost.await(() -> host.sets().length > 0, "the crystal popup");
        assertArrayEquals(new int[] {6}, host.sets());
        GameHost.run(1);
        host.tap(SceneManager.getInstance().getSet(6), 5);
        GameHost.await(() -> host.level() == 4, "the crystal level");
        GameHost.run(2);
        CrystalScreen crystal = (CrystalScreen) level(4);
        assertEquals("10", crystal.getLabel(13).getText());
        // The plates are pressed in their hidden cyclic order from any plate; a wrong one starts the order anew.
        Field f = CrystalScreen.class.getDeclaredField("pattern");
        f.setAccessible(true);
        int[] order = (int[]) f.get(crystal);
        // Pressing position 4 right after 2 skips 3, so it breaks the order and counts as a new
        // start; 4, 0, 1, 2, 3 then runs the whole cycle, and the six taps take the counter from
        // 10 to 4.
        for (int k : new int[] {2, 4, 0, 1, 2, 3}) {
            assertEquals(0, host.sets().length);
            int plate = crystal.getSprite(order[k]);
            float[] p = GameHost.view(NodeTable.posX[plate], NodeTable.posY[plate]);
            host.tap(p[0], p[1]);
            GameHost.run(1);
        }
        assertEquals("4", crystal.getLabel(13).getText());
        assertArrayEquals(new int[] {9}, host.sets());
        assertEquals(6, AppState.audio.readValue(2));
        assertEquals(1, AppState.audio.readValue(28 + 5));
        toMap(9, 18);
    }

    private static String hud(int label) {
        return Assets.sceneGraph.getLabel(label).getText();
    }

    /** Opens the mission from the map and plays it; the help pages and the goals at the start are closed. */
    private void play(int id) throws Exception {
        // Map button id + 1 opens mission id; button 80 of the mission popup (set 5) starts it,
        // and level 3 is the puzzle.
        host.tap(level(2), id + 1);
        GameHost.await(() -> host.sets().length > 0, "the mission popup");
        GameHost.run(1);
        host.tap(SceneManager.getInstance().getSet(5), 80);
        GameHost.await(() -> host.level() == 3, "the puzzle");
        GameHost.run(2);
        host.closeMissionStart();
        assertArrayEquals(new int[0], host.sets());
        assertFalse(TutorialScreen.getInstance().isActive());
    }

    private void toMap(int set, int button) throws Exception {
        GameHost.run(1);
        host.tap(SceneManager.getInstance().getSet(set), button);
        GameHost.await(() -> host.level() == 2, "the map");
        GameHost.run(2);
    }

    /** Whether the cell i of the board ty is in a line of 3. */
    private static boolean line(int[] ty, int i) {
        // Cell i is column i % 9, row i / 9; h and v count the run of cell i's type across and
        // down, starting at 1 for the cell itself, so equal types at 39 and 41 give cell 40 h = 3.
        int c = i % 9, r = i / 9, h = 1, v = 1;
        for (int k = c - 1; k >= 0 && ty[r * 9 + k] == ty[i]; k--) h++;
        for (int k = c + 1; k < 9 && ty[r * 9 + k] == ty[i]; k++) h++;
        for (int k = r - 1; k >= 0 && ty[k * 9 + c] == ty[i]; k--) v++;
        for (int k = r + 1; k < 9 && ty[k * 9 + c] == ty[i]; k++) v++;
        return h >= 3 || v >= 3;
    }

    /** For the swap of cells sw: whether the first cell, and the second, are then in a line. */
    private static boolean[] lines(int[] sw) {
        int[] ty = new int[81];
        // Simulates the swap on a copy of the board's types and leaves the real board unchanged.
        for (int i = 0; i < 81; i++) ty[i] = Board.getSlotType(i);
        ty[sw[0]] = Board.getSlotType(sw[1]);
        ty[sw[1]] = Board.getSlotType(sw[0]);
        return new boolean[] {line(ty, sw[0]), line(ty, sw[1])};
    }

    /** Two neighbouring plain gems: want 0, a swap that makes no line; else one that makes a line, of colour
     *  want if there is one. */
    private static int[] find(int want) {
        int[] any = null;
        for (int i = 0; i < 81; i++) {
            for (int j : new int[] {i + 1, i + 9}) {
                int ti = Board.getSlotType(i), tj = Board.getSlotType(j);
                // Skips pairs past the board, right neighbours that wrap from column 8 to the next
                // row, types outside 1 to 12, and equal types, whose swap changes nothing.
                if (j >= 81 || j == i + 1 && i % 9 == 8 || ti < 1 || ti > 12 || tj < 1 || tj > 12 || ti == tj) continue;
                boolean[] l = lines(new int[] {i, j});
                // A line through the first cell holds tj, the colour moved there, and one through
                // the second holds ti; want -1 matches no colour, so the first line-making pair is
                // returned below.
                if (want == 0 ? !l[0] && !l[1] : l[0] && tj == want || l[1] && ti == want) return new int[] {i, j};
                if (want != 0 && (l[0] || l[1]) && any == null) any = new int[] {i, j};
            }
        }
        // For want 0, any is never set, so a board where every swap makes a line fails here.
        assertNotNull("no swap on the board", any);
        return any;
    }

    /** A player's drag from the cell sw[0] onto its neighbour sw[1]; then the board settles. */
    private void swap(int[] sw) throws Exception {
        float[] from = GameHost.view(Board.cellX(sw[0]), Board.cellY(sw[0])), to = GameHost.view(Board.cellX(sw[1]), Board.cellY(sw[1]));
        host.drag(from[0], from[1], to[0], to[1]);
        // Gives the swap animation time to start, so the settle check does not pass on the board
        // as it was before the drag.
        GameHost.run(0.3f);
        // Done once the board is full and idle, or once the turn state leaves 0, which also ends
        // the swap loops above.
        GameHost.await(() -> Board.isBoardComplete() && !Board.isBusy() || PuzzleScene.instance.getTurnState() != 0, "the board settles");
    }

    private static Scene level(int id) {
        // Levels are keyed by a byte id: 1 is the first screen, 2 the map, 3 the puzzle and 4 the
        // crystal level.
        return AppState.sceneManager.getLevel((byte) id);
    }
}
