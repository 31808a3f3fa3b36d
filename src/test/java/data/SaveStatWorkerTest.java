/*
 * Schedules the statistics save work and moves Robolectric's main-looper clock forward to show it
 * waits ten seconds: still enqueued after 9 s and succeeded after one more. TestWork makes
 * WorkManager run inline. AppState.activity is set for the scheduler and cleared after the test
 * because it is static.
 */
package data;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import adventure.AppState;
import app.billing.Statistics;
import app.strings.StringTable5;

/** WorkManager's clock follows Robolectric's (instrumentedPackages), so its delays can pass. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class SaveStatWorkerTest {
    @After
    public void tearDown() {
        AppState.activity = null;
    }

    @Test
    public void statisticsWorkRunsTenSecondsAfterTheGameStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager work = TestWork.init(app);
        AppState.activity = Robolectric.buildActivity(Activity.class).get();
        Statistics.scheduleSaveWorker();
        // Nine seconds, one short of the delay, so the work must still be waiting.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosByTag(StringTable5.get(484)).get().get(0).getState());

        // The tenth second passes the delay, and the inline executor runs the worker to completion
        // within this call.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfosByTag(StringTable5.get(484)).get().get(0).getState());
    }
}
