/*
 * Seeds the app's private files as an earlier start leaves them, then boots the game. It checks
 * that the start skips the age question and that declining the back-up folder prompt leads,
 * through a notice, to set 0 over the menu level. It also checks that the choice is kept as a
 * preference.
 */
package launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.core.TextFormatter;
import app.strings.Strings;

/** A later start: the stored age is not asked again; the back-up prompt's "don't ask" opens the options. */
@RunWith(GameHost.Runner.class)
public class LaterStartTest {
    @Test
    public void storedAgeAndDontAskLeadToOptions() throws Exception {
        // This is the file and layout that MenuTest's first start writes; there its int at offset
        // 0 reads back as 13, so the age gate has nothing to ask.
        write("agedata.bin", new byte[] {0, 0, 0, 13}); // what the first start kept
        write("SAF_first", new byte[] {1});
        GameHost host = GameHost.boot();
        GameHost.await(() -> host.dialogText() != null, "the back-up folder prompt");
        // A dialog without spinner1 means the age dialog was not shown before the back-up prompt.
        assertFalse(host.dialogText().contains("spinner1"));
        assertTrue(host.dialogText().contains(Strings.get(241)));
        host.dialog("button2"); // don't ask again
        GameHost.await(() -> host.dialogText() != null && host.dialogText().contains(Strings.get(594)), "the notice");
        host.dialog("button1");
        // The 1.5 s run lets the options set finish opening before level and sets are read.
        GameHost.run(1.5f);
        assertEquals(1, host.level());
        assertArrayEquals(new int[] {0}, host.sets());
        assertNotNull(TextFormatter.readPref("SAF_dont"));
        host.close();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so any file left by an earlier test is replaced rather than
     * appended to.
     */
    private static void write(String name, byte[] data) throws Exception {
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, 0)) {
            out.write(data);
        }
    }
}
