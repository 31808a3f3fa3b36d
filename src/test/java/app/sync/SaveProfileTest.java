/*
 * Runs the profile save path end to end under Robolectric: a ProfileStore is filled, saved by
 * SaveProfileManager and read back by a second start that repeats the game's start-up sequence.
 * Damaged copies are made by flipping one bit, and FileSlots is pointed at a folder served by
 * TreeProvider to restore after local storage is wiped. Static state is shared between tests, so
 * tearDown clears FileSlots' tree URI by reflection.
 */
package app.sync;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adventure.AppState;
import app.billing.BillingManager;
import app.billing.ByteCodec;
import app.billing.ProfileStore;
import app.billing.SaveProfileManager;
import app.billing.SdkBootstrap;
import app.core.AppHelpers;
import app.strings.StringTable5;

@RunWith(RobolectricTestRunner.class)
public class SaveProfileTest {
  private Activity a;

  @Before public void setUp() {
    a = Robolectric.buildActivity(Activity.class).get();
    AppHelpers.init(a);
    ByteCodec.init();
    FileSlots.init(a);
    AppState.attach(a);
  }

  @After public void tearDown() throws Exception {
    // treeUri is private and static; left set, the next test would find a backup folder that no
    // longer exists.
    Field tree = FileSlots.class.getDeclaredField("treeUri");
    tree.setAccessible(true);
    tree.set(null, null);
  }

  /** A start as main.initGame makes it: profile manager, billing with the user id, store session, profile load. */
  private SaveProfileManager start(ProfileStore p) {
    AppState.deviceInfo = FileSlots.loadStoredId();
    SaveProfileManager m = new SaveProfileManager(AppHelpers.getDeviceId(a), a.getPackageName(), AppState.deviceInfo);
    m.loadFromBackup(p);
    BillingManager.init(a.getPackageName(), "1", 1, AppState.deviceInfo, AppHelpers.getDeviceId(a), p, m, null, null, null);
    SdkBootstrap.start();
    // The boolean array is an out-parameter for an error flag that this helper ignores; the
    // results are read from p.
    m.loadProfile(p, null, a, new boolean[1]);
    return m;
  }

  private void damage(String name) throws Exception {
    File f = new File(a.getFilesDir(), name);
    byte[] b = Files.readAllBytes(f.toPath());
    // Flips the lowest bit of the middle byte, so the file length is unchanged and only a check of
    // the content can notice it.
    b[b.length / 2] ^= 1;
    Files.write(f.toPath(), b);
  }

  // What the player has (name, mission results and records, items, coins, adventure stage,
  // settings) is there again after the game restarts.
  @Test public void profileKeepsItsValuesAcrossARestart() {
    ProfileStore p = new ProfileStore();
    SaveProfileManager m = start(p);
    p.setName("Anna");
    p.setLevelScore(7, 4200);
    p.addLevel(7, 4200, 3, 95000L, 1700000000000L);
    p.setItem(5, 2);
    p.encodeCheckFor(150);
    p.setStage(1, 4);
    p.setByte(2, (byte) 3);
    p.setFlag(6, true);
    assertTrue(m.save(p));

    ProfileStore q = new ProfileStore();
    start(q);
    assertEquals("Anna", q.getName());
    assertEquals(4200, q.getInt(ProfileStore.LEVEL_BASE + 7));
    assertEquals(3, q.getLevels()[0].stars);
    assertEquals(1700000000000L, q.getLevels()[0].date);
    assertEquals(2, q.getItem(5));
    assertEquals(150, q.getCoins());
    assertEquals(4, q.getStage(1));
    assertEquals(3, q.getByte(2));
    assertTrue(q.getFlag(6));
  }

  // A save whose bytes changed is refused: the previous save, kept as a second copy, loads
  // instead; with that copy damaged as well no profile loads.
  @Test public void damagedSaveIsRefused() throws Exception {
    ProfileStore p = new ProfileStore();
    SaveProfileManager m = start(p);
    p.setName("Anna");
    p.setInt(3, 100);
    m.save(p);
    p.setInt(3, 200);
    m.save(p);
    // The main save's name is built from two table strings through ByteCodec.toFileName; its
    // second copy's name appends a third string before mapping.
    String save = ByteCodec.toFileName(StringTable5.get(385) + StringTable5.get(667));
    damage(save);
    ProfileStore q = new ProfileStore();
    start(q);
    // The main file held 200 and is refused, so 100 must come from the earlier save's copy.
    assertEquals(100, q.getInt(3));

    // Both the main save and its second copy are damaged before this start; r is left without a
    // name, so no profile loaded.
    damage(save);
    damage(ByteCodec.toFileName(StringTable5.get(385) + StringTable5.get(667) + StringTable5.get(398)));
    ProfileStore r = new ProfileStore();
    start(r);
    assertTrue(r.hasNoName());
  }

  // With a backup folder picked (SAF), the profile comes back after a reinstall has wiped the
  // app's storage: from the folder's copy, or, with that gone too, from the exported backup.
  @Test public void backupFolderRestoresTheProfileAfterAReinstall() throws Exception {
    // TreeProvider reads root statically, so root is set before the provider is created.
    TreeProvider.root = Files.createTempDirectory("saf").toFile();
    File folder = new File(TreeProvider.root, "primary:JewellustJourney");
    folder.mkdir();
    Robolectric.buildContentProvider(TreeProvider.class).create("saf.test");
    Uri tree = DocumentsContract.buildTreeDocumentUri("saf.test", "primary:JewellustJourney");
    // The folder pick is fed in as FileSlots would receive it; a true return means it took the
    // tree as its folder.
    assertTrue(FileSlots.onActivityResult(10005, Activity.RESULT_OK, new Intent().setData(tree)));
    ProfileStore p = new ProfileStore();
    SaveProfileManager m = start(p);
    p.setName("Anna");
    p.setInt(3, 100);
    m.save(p);

    // Wiping the files directory plays the reinstall; only the folder's copy is left.
    for (File f : a.getFilesDir().listFiles()) f.delete();
    ProfileStore q = new ProfileStore();
    boolean[] error = new boolean[1];
    start(q).exportProfile(q, error);
    assertEquals(100, q.getInt(3));
    // exportProfile, run after the restore, must not raise the error flag.
    assertFalse(error[0]);

    for (File f : a.getFilesDir().listFiles()) f.delete();
    // With the folder's save gone as well, only the backup written by exportProfile can bring the
    // values back.
    new File(folder, ByteCodec.toFileName(StringTable5.get(385) + StringTable5.get(667))).delete();
    ProfileStore r = new ProfileStore();
    start(r);
    assertEquals("Anna", r.getName());
    assertEquals(100, r.getInt(3));
  }
}
