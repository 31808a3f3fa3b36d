/*
 * Drives the booted game by taps through every path that spends coins: the mission booster popup,
 * the puzzle spell slot, the out-of-moves continue, the game-over lives, the forge reset and the
 * mission skip. Each path runs out of coins and reaches the coin shop, where buyPack sets the
 * store's answer and taps the first pack. A static host and NAME_ASCENDING order make each test
 * start from the screen the one before it left, so renaming or reordering tests changes what each
 * one starts from. The helpers find buttons by set and id, read private fields by reflection, and
 * reload the stored profile to confirm that changes were saved.
 */
package app.billing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

import adventure.AppState;
import app.core.ListBox;
import app.core.NodeTable;
import app.core.Scene;
import app.core.SpritePool;
import game.jewellustjrn.ItemSlots;
import game.jewellustjrn.LevelData;
import game.jewellustjrn.PuzzleScene;
import game.scene.ItemListScreen;
import game.scene.SceneManager;
import launcher.GameHost;

/**
 * Buying for coins with the shipped price table (100 coins buy the first offer of each shop). The player
 * has no coins, so each shop answers "not enough coins" with the coin shop (GUI set 3), whose packs the store
 * stand-in offers; then (the test's call) the store takes the payment, the pack's 100 coins are credited and the
 * shop that lacked them repeats the purchase. The game boots once; the tests run in name order, each from where
 * the one before left it. Out of moves stands for the last move played (handleLoss, the game's own call).
 */
@RunWith(GameHost.Runner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CoinPurchasesTest {
    /**
     * Static so the game boots once for the whole class. boot returns early once it is set, and
     * close shuts it after the last test.
     */
    private static GameHost host;

    @Before
    public void boot() throws Exception {
        if (host != null) return;
        host = GameHost.boot();
        // The three start prompts are answered by view name, in this order.
        for (String view : new String[] {"spinner1", "ag_specify", "button3"}) host.answer(view);
        GameHost.await(() -> host.dialogText() == null, "the start prompts close");
    }

    @AfterClass
    public static void close() throws Exception {
        host.close();
    }

    // Mission 16's popup (the missions before it passed) offers the first booster, Hammers (code 5), none owned.
    // The coin shop's first answer is the store's refusal: nothing is charged.
    @Test
    public void a_boosterFromTheMissionPopup() throws Exception {
        // Value 2 is the mission counter that f_skipTheMission later sets to 3 and expects at 4
        // after the skip.
        GameHost.onFrame(() -> AppState.audio.writeValue(2, 16));
        tap(level(1), 39); // the tutorial off in the settings: no hint holds the board
        tap(set(11), 2);
        tap(set(0), 6);
        tap(set(0), 11);
        tap(level(1), 29);
        GameHost.await(() -> host.level() == 2, "the map");
        GameHost.run(2);
        tap(level(2), 17);
        tap(set(5), 54);
        // sets() lists the open GUI sets from bottom to top: the popup (5) with the shop (4) above
        // it. buyPack likewise reads the last element as the set on top.
        assertArrayEquals(new int[] {5, 4}, host.sets());
        assertEquals(List.of("3", "10", "25", "-10%", "-28%", "You're about to buy\nHammers"), host.texts(set(4)).subList(0, 6));
        tap(set(4), 3);
        // With no coins, the buy opens the coin shop. The refused payment adds message set 8 on
        // top, which names the pack's price and says nothing was charged.
        buyPack(false);
        assertArrayEquals(new int[] {5, 4, 8}, host.sets());
        String answer = String.join("|", host.texts(set(8)));
        assertTrue(answer, answer.contains("(102)") && answer.contains("You are not charged"));
        // readCheck is the coin count: still 0, so the refusal cost nothing.
        assertEquals(0, AppState.audio.readCheck());
        tap(set(8), 7);

        tap(set(4), 3);
        // The second try is paid: the pack credits 100 coins and the shop repeats the purchase of
        // 3 Hammers at 100, so coins go 0 + 100 − 100 = 0.
        buyPack(true);
        assertEquals(3, AppState.audio.getValue(5));
        // saved() reads the profile back from storage, so this shows that the purchase was written
        // out and not only held in AppState.audio.
        assertEquals(3, saved().getValue(5));
        assertEquals(0, saved().readCheck());
    }

    // In the puzzle, the spell slot with none owned opens its shop (set 4): the Meteors (code 1) bought there are kept.
    @Test
    public void b_spellInThePuzzle() throws Exception {
        GameHost.await(() -> host.sets().length == 1, "the bought item's notice closes");
        tap(set(5), 80);
        GameHost.await(() -> host.level() == 3, "the puzzle");
        started();
        // The slot's screen position is found through its private effectId field. Tapping there
        // with none owned opens shop set 4.
        int[] slot = host.at((int) field(ItemSlots.getSlot(0), ItemSlots.Item.class, "effectId"));
        host.tap(slot[0], slot[1]);
        tap(set(4), 3);
        assertEquals("You're about to buy\nMeteors", host.texts(set(4)).get(5));
        buyPack(true);
        assertEquals(3, AppState.audio.getValue(1));
        assertEquals(3, saved().getValue(1));
    }

    // Out of moves: a continue spell of set 2 buys 5 moves.
    @Test
    public void c_continueWhenOutOfMoves() throws Exception {
        GameHost.await(() -> host.sets().length == 0, "the notice closes");
        GameHost.onFrame(() -> PuzzleScene.instance.handleLoss(1, 0));
        // Moves are read before buying, so the continue is measured as exactly +5 on whatever was
        // left.
        int moves = LevelData.state.movesLeft;
        tap(set(2), 81);
        buyPack(true);
        assertEquals(moves + 5, LevelData.state.movesLeft);
        assertArrayEquals(new int[0], host.sets());
    }

    // Out of moves five times, given up: the lives are spent, and the game over's replay offers lives (set 1).
    @Test
    public void d_livesFromTheGameOver() throws Exception {
        // This counts lives down from 4 to 0. The first pass is still inside the puzzle left by
        // c_continueWhenOutOfMoves; later passes restart it with button 80 before losing again.
        // Each give-up (84) spends one life, and button 8 of the game over moves on.
        for (int lives = 4; lives >= 0; lives--) {
            if (lives < 4) {
                tap(set(5), 80);
                started();
            }
            GameHost.onFrame(() -> PuzzleScene.instance.handleLoss(1, 0));
            tap(set(2), 84);
            assertEquals(lives, AppState.audio.getValue(0));
            tap(set(7), 8);
        }
        // After the fifth loss, with 0 lives, the game over (7) has the lives offer (1) on top.
        assertArrayEquals(new int[] {7, 1}, host.sets());
        tap(set(1), 29);
        buyPack(true);
        assertEquals(5, AppState.audio.getValue(0));
        assertEquals(5, saved().getValue(0));
    }

    // The Booster Forge (set 13; the map's medallion button opens it), shown by the game's own call with
    // one improvement made (2 medallions, which the level data can't give yet): its reset costs 1 coin a medallion.
    @Test
    public void e_forgeReset() throws Exception {
        GameHost.onFrame(() -> {
            // Open sets are cleared first, so set 13 opens alone, with one improvement recorded
            // for index 1.
            SceneManager.getInstance().collapseStack();
            AppState.audio.setField7(1, 1);
            SceneManager.getInstance().showSet(13);
        });
        tap(set(13), 8);
        tap(set(8), 7);
        // The reset needs 2 coins (1 per medallion for 2 medallions) and 0 are held, so the coin
        // shop opens. The bought pack then pays for it: 0 + 100 − 2 = 98.
        buyPack(true);
        assertEquals(0, AppState.audio.getField7(1));
        assertEquals(98, AppState.audio.readCheck());
    }

    // The time mission (Mission #4, the next to pass) timed out a third time, two losses stored: the game
    // over (set 7) offers to skip it for the table's 150 coins (its code 105 falls back to group 90). The coins held
    // are too few, the coin shop answers; once a pack is bought the popup repeats the skip, which takes the price:
    // the mission counts as passed and the map opens the next one.
    @Test
    public void f_skipTheMission() throws Exception {
        GameHost.onFrame(() -> {
            SceneManager.getInstance().collapseStack();
            AppState.audio.writeValue(2, 3);
            AppState.sceneManager.setLevel((byte) 2);
        });
        // Whatever the earlier tests left is taken as the base, so the later sums do not depend on
        // it.
        int coins = AppState.audio.readCheck();
        tap(level(2), 4);
        tap(set(5), 80);
        GameHost.await(() -> host.level() == 3, "the puzzle");
        started();
        GameHost.onFrame(() -> {
            // The stored score -2 stands for the two earlier losses, so this loss is the third,
            // and that brings up the skip offer.
            AppState.audio.setLevelScore(3, -2);
            PuzzleScene.instance.handleLoss(2, 0);
        });
        GameHost.run(1);
        assertArrayEquals(new int[] {7}, host.sets());
        assertTrue(host.texts(set(7)).toString(), host.texts(set(7)).contains("150"));
        tap(set(7), 13);
        // The refused payment credits nothing, and closing its message leaves the coin count
        // unchanged.
        buyPack(false);
        tap(set(8), 7);
        assertEquals(coins, AppState.audio.readCheck());

        tap(set(7), 13);
        buyPack(true);
        // The pack adds 100 and the skip takes 150, so, for example, 98 coins become 48.
        assertEquals(coins + 100 - 150, AppState.audio.readCheck());
        // The mission counter moves from 3 to 4, so the skipped mission counts as passed.
        assertEquals(4, saved().readValue(2));
        GameHost.await(() -> host.level() == 2, "the map");
        tap(level(2), 5);
        assertTrue(host.texts(set(5)).contains("Mission #5"));
    }

    /** The coin shop is open (the answer to too few coins): a tap on the first pack's buy button (100 coins). */
    private static void buyPack(boolean paid) throws Exception {
        // Set 3 must be on top before the tap, or the tap would land on another set's button.
        GameHost.run(1); // the coin shop slides in
        assertEquals(3, host.sets()[host.sets().length - 1]);
        // The store's reply is set before the tap, because the tap starts the payment: OK credits
        // the pack and BILLING_UNAVAILABLE refuses it.
        PlayStore.purchaseAnswer = paid ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE;
        // The list box's private slotHandles are read through reflection. Index 2 is taken as the
        // first pack's buy button.
        int button = ((int[]) field(field(set(3), ItemListScreen.class, "itemList"), ListBox.class, "slotHandles"))[2];
        // The tap point is the sprite's centre: its pivot plus half its size minus its origin,
        // converted to screen coordinates by GameHost.view. For example, a pivot of 100, a width
        // of 40 and an origin of 10 give 110.
        float[] p = GameHost.view(NodeTable.getPivotX(button) + SpritePool.width[button] / 2 - SpritePool.originX[button],
                NodeTable.getPivotY(button) + SpritePool.height[button] / 2 - SpritePool.originY[button]);
        host.tap(p[0], p[1]);
        GameHost.run(2);
    }

    /** The mission's start: the goals and help pages are closed. */
    private static void started() throws Exception {
        GameHost.run(3);
        host.closeMissionStart();
    }

    /** Taps the button with this id where the game shows it, once its set has slid in, and lets the game answer. */
    private static void tap(Scene s, int button) throws Exception {
        // The wait for a reachable point and the 0.7 s pause let the set finish sliding in, so the
        // tap does not miss a moving button. The final 1 s lets the game answer.
        GameHost.await(() -> host.at(s, button) != null, "a point that taps button " + button);
        GameHost.run(0.7f);
        host.tap(s, button);
        GameHost.run(1);
    }

    /**
     * A fresh ProfileStore is filled from the backup and then from the stored profile, so its
     * values are independent of the in-memory AppState.audio.
     */
    private static ProfileStore saved() {
        ProfileStore p = new ProfileStore();
        AppState.network.loadFromBackup(p);
        AppState.network.loadProfile(p, null, AppState.activity, new boolean[1]);
        return p;
    }

    private static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Scene set(int id) {
        return SceneManager.getInstance().getSet(id);
    }

    private static Scene level(int id) {
        return AppState.sceneManager.getLevel((byte) id);
    }
}
