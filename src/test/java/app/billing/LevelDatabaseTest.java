/*
 * Feeds the level database its static data as main.initGame does, and checks that each mission id
 * maps to its own record. Before loading, a stored server file is planted whose signature does not
 * verify, so that the shipped data has to be the data that gets loaded.
 */
package app.billing;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sync.FileSlots;
import services.Session;

@RunWith(RobolectricTestRunner.class)
public class LevelDatabaseTest {
  // As main.initGame joins them, the static data (a stored server file, else the level database
  // the app ships) goes to the level database, where each mission finds its own record (the
  // shipped records start with the mission id). A stored file whose signature does not verify is
  // not used, and data cut short leaves the records as they are.
  @Test public void eachMissionGetsItsRecord() throws Exception {
    Context c = RuntimeEnvironment.getApplication();
    FileSlots.init(c);
    // The file is 112 bytes: a 4-byte length of 104, then 16 bytes of fields and 88 bytes of body
    // (only its first int, 77, is nonzero), with nothing that verifies as a signature.
    ByteBuffer forged = ByteBuffer.allocate(4 + 16 + 88 + 4).putInt(16 + 88).putInt(1).putInt(1).putInt(0).putInt(0).putInt(77);
    try (OutputStream out = c.openFileOutput(SignedFileLoader.STORED_FILE, 0)) {
      out.write(forged.array());
    }
    SignedFileLoader files = new SignedFileLoader();
    Session levels = new Session();
    levels.init(c.getPackageName(), "1", "");
    files.init(c.getPackageName(), "1", "");
    levels.setData(files.getData());
    // The second call passes only the first 100 bytes. The checks below show that the records from
    // the full load are still in place.
    levels.setData(Arrays.copyOf(files.getData(), 100));

    assertTrue(levels.getLevelCount() > 1);
    // A mission's record begins with its own id, so a record found under another index would fail
    // here.
    for (int id = 0; id < levels.getLevelCount(); id++) assertEquals(id, levels.getLevel(id)[0]);
    assertNull(levels.getLevel(levels.getLevelCount()));
  }
}
