/*
 * Drives one booted game through a first start and then the menu and map levels. The tests run in
 * name order because each one continues from the state the previous one left on the shared host.
 * The name typed early, flag 6 and the open menu level carry into later tests, and only the last
 * test closes the host. Dialogs are answered through host helpers, and level scenes are fetched by
 * byte id from AppState.sceneManager.
 */
package launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;

import adventure.AppState;
import alrorio.jewellust_adv.R;
import app.billing.ByteCodec;
import app.core.Scene;
import app.core.SpritePool;
import app.core.TextFormatter;
import app.strings.Strings;
import game.scene.SceneManager;

/** The levels outside the board on a first start: the age gate, the main menu's buttons, the map. */
@RunWith(GameHost.Runner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    /**
     * Set only by the age-gate test, so the other tests assume it ran first in the same class run.
     */
    private static GameHost host;

    // First start: an age below 4 is refused with a notice and asked again; the accepted age is kept.
    @Test
    public void a_ageGateAsksUntilFourOrOlder() throws Exception {
        host = GameHost.boot();
        host.awaitDialog("spinner1");
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner1)).setSelection(2); // born 2 years ago
        // Lets the spinner selection reach the dialog before ag_specify confirms it.
        GameHost.run(0.5f);
        host.answer("ag_specify");
        host.awaitDialog("button1");
        assertTrue(host.dialogText().contains(Strings.get(600)));
        // Dismissing the notice brings the age dialog back, which is why spinner1 can be answered
        // again.
        host.answer("button1");
        host.answer("spinner1"); // 13 years ago
        host.answer("ag_specify");
        // The accepted age is kept as an int at offset 0 of agedata.bin; LaterStartTest seeds the
        // same file to skip the gate.
        assertEquals(13, ByteCodec.readInt(TextFormatter.readFile("agedata.bin"), 0));
        host.answer("button3"); // back-up folder prompt: Later
        // Level 1 is only checked after every start dialog has closed.
        GameHost.await(() -> host.dialogText() == null, "the start prompts close");
        assertEquals(1, host.level());
    }

    // Name button: the edit prompt starts with the name; OK shows and keeps the typed name; a blank one changes nothing.
    @Test
    public void b_nameButtonRenames() throws Exception {
        // "Anna" is the name the later toggle and map tests still expect.
        name("Anna", "button1");
        assertTrue(host.texts(level(1)).contains("Anna"));
        assertEquals("Anna", AppState.audio.getName());
        // A whitespace-only name must be refused: the profile and the menu text both keep "Anna".
        name("   ", "button1");
        assertEquals("Anna", AppState.audio.getName());
        assertTrue(host.texts(level(1)).contains("Anna"));
    }

    // Toggle: each tap flips its frame and profile flag 6; the flag is kept in the profile's backup keys.
    @Test
    public void c_toggleSetsFlagSix() throws Exception {
        assertTrue(host.texts(level(1)).contains(Strings.get(587)));
        // The node index is looked up before the tap so the toggle's sprite frame can be compared
        // after it.
        int node = level(1).getNodeIndex(38);
        boolean was = AppState.audio.getFlag(6);
        host.tap(level(1), 38);
        GameHost.run(1);
        assertEquals(!was, AppState.audio.getFlag(6));
        // Frame 1 pairs with the flag set and frame 0 with it cleared, whichever state the profile
        // started in.
        assertEquals(was ? 0 : 1, SpritePool.getCurrentFrame(node));
        name("Bob", "button3"); // the name button reads the profile's backup keys back; Cancel
        assertEquals("Anna", AppState.audio.getName());
        assertEquals(!was, AppState.audio.getFlag(6));
    }

    // Back key on the menu opens the small menu (set 11) and closes it; button 39 opens it, its button 2 the options.
    @Test
    public void d_backKeyAndSmallMenu() throws Exception {
        // Each BACK is followed by 1.5 s so the open or close transition finishes before sets() is
        // read.
        host.key("BACK");
        GameHost.run(1.5f);
        assertArrayEquals(new int[] {11}, host.sets());
        host.key("BACK");
        GameHost.run(1.5f);
        assertArrayEquals(new int[0], host.sets());
        host.tap(level(1), 39);
        GameHost.await(() -> host.sets().length > 0, "the small menu");
        GameHost.run(1.5f);
        assertArrayEquals(new int[] {11}, host.sets());
        // Element 2 of set 11 swaps the small menu for set 0, and a single BACK then leaves no set
        // open.
        host.tap(SceneManager.getInstance().getSet(11), 2);
        GameHost.run(1.5f);
        assertArrayEquals(new int[] {0}, host.sets());
        host.key("BACK");
        GameHost.run(1.5f);
        assertArrayEquals(new int[0], host.sets());
    }

    // Play with a name goes straight to the map: its missions, locked ones don't open, pages, back button and back key.
    @Test
    public void e_mapListsPagesAndGoesBack() throws Exception {
        // The name kept from the rename test makes Play go straight to the map, with no name
        // prompt.
        play();
        assertEquals("Anna", AppState.audio.getName());
        Scene map = level(2);
        int count = AppState.ads.getLevelCount(); // the asset's level data
        // A page shows at most 25 mission numbers; element 55, the next-page button, exists only
        // when there are more.
        for (int i = 1; i <= Math.min(count, 25); i++) assertTrue(host.texts(map).contains("" + i));
        assertEquals(count > 25, host.at(map, 55) != null);
        host.tap(map, 2); // mission 2 is locked
        GameHost.run(1);
        // No set opening is how the test sees that the locked mission did nothing.
        assertArrayEquals(new int[0], host.sets());
        host.key("BACK");
        GameHost.await(() -> host.level() == 1, "the menu");
        GameHost.run(1);
        // After returning, the toggle frame still matches flag 6, so the menu redraws it from the
        // profile.
        assertEquals(AppState.audio.getFlag(6) ? 1 : 0, SpritePool.getCurrentFrame(level(1).getNodeIndex(38)));

        // Sized as 16 header bytes plus 22 four-byte values for each of 30 missions; the mission
        // count goes at byte offset 4.
        byte[] db = new byte[16 + 30 * 22 * 4]; // 30 missions, as an update of the level data gives
        ByteCodec.writeInt(30, db, 4);
        AppState.ads.setData(db);
        play();
        map = level(2);
        // The first page has no previous-page button (54), only next (55).
        assertNull(host.at(map, 54));
        // The second page holds missions 26 to 30, so it ends without a next button, and 54 leads
        // back to the first page.
        host.tap(map, 55);
        GameHost.run(1);
        assertTrue(host.texts(map).contains("30"));
        assertFalse(host.texts(map).contains("25"));
        assertNull(host.at(map, 55));
        host.tap(map, 54);
        GameHost.run(1);
        assertTrue(host.texts(map).contains("25"));
        // Element 53 is the map's back button and returns to the menu just as the back key did.
        host.tap(map, 53);
        GameHost.await(() -> host.level() == 1, "the menu");
        host.close();
    }

    /**
     * The 2 s runs let the menu settle before element 29 is tapped and the map finish opening
     * before it is read.
     */
    private static void play() throws Exception {
        GameHost.run(2);
        host.tap(level(1), 29);
        GameHost.await(() -> host.level() == 2, "the map");
        GameHost.run(2);
    }

    /**
     * Opens the name dialog from menu element 27, checks that it is prefilled with the current
     * profile name, then types and answers with the given button; the tests use button1 to confirm
     * and button3 to cancel.
     */
    private static void name(String name, String button) throws Exception {
        GameHost.run(1);
        host.tap(level(1), 27);
        host.awaitDialog("profilename_edit");
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.profilename_edit);
        assertEquals(AppState.audio.getName(), edit.getText().toString());
        edit.setText(name);
        host.answer(button);
    }

    private static Scene level(int id) {
        return AppState.sceneManager.getLevel((byte) id);
    }
}
