/*
 * Sends an install-referrer broadcast and checks both results of the receiver: the referrer text
 * is stored in a file whose name ByteCodec loads from a table string, and a lookup worker tagged
 * with its class name has run to success.
 */
package data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.billing.ByteCodec;
import app.core.TextFormatter;
import app.strings.StringTable5;

@RunWith(RobolectricTestRunner.class)
public class InitialLookupReceiverTest {
    @Test
    public void referrerIsStoredAndLookedUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager work = TestWork.init(app);
        String referrer = "utm_source=1&utm_content=Abc";
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra(StringTable5.get(501), referrer));
        ShadowLooper.idleMainLooper();

        byte[] stored = TextFormatter.readFile(ByteCodec.loadValue(StringTable5.get(510)));
        // The stored bytes are keyed with the device id; applying that key here, in place, must
        // give back the referrer's bytes exactly.
        ByteCodec.applyKey(stored, ByteCodec.makeKey(true, TextFormatter.getDeviceId(app)));
        assertArrayEquals(ByteCodec.toBytes(referrer), stored);
        WorkInfo lookup = work.getWorkInfosByTag(InitialLookupWorker.class.getName()).get().get(0);
        assertEquals(WorkInfo.State.SUCCEEDED, lookup.getState());
    }
}
