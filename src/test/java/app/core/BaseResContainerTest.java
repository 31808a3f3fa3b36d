package app.core;

import static org.junit.Assert.*;

import adventure.AppState;
import android.app.Activity;
import app.sync.FileSlots;
import game.scene.BaseScreen;
import game.scene.PurchaseResultScene;
import game.scene.SceneManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseResContainerTest {
  static final String FILE = "bin/levels/item_bought.bin";

  @Before public void assets() {
    FileSlots.init(RuntimeEnvironment.getApplication());
    AppState.activity = Robolectric.buildActivity(Activity.class).get();
  }

  @After public void release() {
    AppState.activity = null;
  }

  // The popup loads its GUI set the way SceneManager does on first show (onExit -> showTitle ->
  // loadResource); the nodes its code reads are then found by index and by uid.
  @Test public void guiSetLoadsIntoNodesFoundByIndexAndUid() {
    GameBootstrap.init(); // what the render thread runs first; it loads bin/levels/common.bin
    SceneManager.ensureInstance();
    BaseScreen screen = SceneManager.getInstance().getSet(18);
    assertTrue(screen instanceof PurchaseResultScene);
    screen.onExit();
    assertTrue(screen.isLoaded());
    assertEquals(17, screen.getRootCount()); // 26 records, 9 of them group children
    SceneNode group = screen.getGroup(16);
    assertEquals(3, group.getCount());
    assertEquals(screen.getNodeHandle(17), group.getId(group.getFlag(1001)));
    assertEquals(screen.getNodeHandle(19), screen.getRasterText(19).getSlotId());
    assertEquals(17, screen.getNodeKey(1001));
    assertEquals(-1, screen.getNodeKey(999));
    assertEquals(18, screen.findNodeIndex(screen.getNodeHandle(16), 18));
    assertEquals(screen.getNodeHandle(0), NodeTable.getParent(screen.getNodeHandle(23)));
  }

  // The file's last 20 bytes are the digest of the payload: a changed digest or a changed body is
  // refused, and a missing file fails the load.
  @Test public void damagedFileIsRefused() {
    byte[] data = FileSlots.readAllBytes(FILE, 0);
    assertNotNull(BaseResContainer.decompressFile(FILE, data.clone()));
    byte[] digest = data.clone();
    digest[digest.length - 1] ^= 1;
    assertNull(BaseResContainer.decompressFile(FILE, digest));
    byte[] body = data.clone();
    body[body.length / 2] ^= 1;
    assertNull(BaseResContainer.decompressFile(FILE, body));
    Scene missing = new Scene();
    assertFalse(missing.loadResource("bin/levels/none.bin"));
    assertFalse(missing.isLoaded());
  }

  // A new node draws in mode 1, where the pivot is a quaternion: a pivot Z tween moves Z alone.
  @Test public void pivotZTweenKeepsTheOtherChannels() {
    int node = NodeTable.allocateNode(4096, 8096);
    NodeTable.setPivotRect(node, 0.1f, 0.2f, 0.3f, 0.9f);
    NodeTable.tweenPivotZ(node, 0.5f, 1f, 0);
    NodeTable.updateFromNative(node, 1f);
    assertArrayEquals(new float[] {0.1f, 0.2f, 0.5f, 0.9f},
        new float[] {NodeTable.pivotX[node], NodeTable.pivotY[node], NodeTable.pivotZ[node], NodeTable.pivotW[node]}, 1e-6f);
    NodeTable.deleteNode(node);
  }
}
