/*
 * Delivers BOOT_COMPLETED and checks that the receiver stores the offset between wall-clock time
 * and elapsed real time as timer origin 3. It also checks that exactly one time work item is
 * enqueued, tagged with the TimeIntentWorker class.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.billing.TimerManager;
import app.strings.StringTable5;

@RunWith(RobolectricTestRunner.class)
public class TimeBootReceiverTest {
    @Test
    public void bootStoresClockOffsetAndSchedulesTimerWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager work = TestWork.init(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        // The same subtraction the stored value comes from; both clocks move between the
        // receiver's read and this one, and the 5 s tolerance absorbs that gap.
        long offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        assertTrue(Math.abs(TimerManager.readTimerOrigin(3, null) - offset) < 5000);
        List<WorkInfo> infos = work.getWorkInfosByTag(StringTable5.get(468)).get();
        assertEquals(1, infos.size());
        assertTrue(infos.get(0).getTags().contains(TimeIntentWorker.class.getName()));
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    }
}
