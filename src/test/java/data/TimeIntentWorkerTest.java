/*
 * Schedules the version work and checks timer 0's state right after. It then moves the main looper
 * forward by the work's decoded period, so the worker's background checks run and change that
 * state.
 */
package data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.billing.TimerManager;

/** WorkManager's clock follows Robolectric's (instrumentedPackages), so its delays can pass. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class TimeIntentWorkerTest {
    @Test
    public void versionWorkRunsBackgroundChecksAfterItsDelay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestWork.init(app);
        TimerManager.scheduleVersionWork(app);
        ShadowLooper.idleMainLooper();
        // Right after scheduling, timer 0 reads state 7; the delayed work has not run yet.
        assertEquals(7, TimerManager.getTimerState(0));

        // versionWorkPeriod is kept encoded; decodePeriodMillis turns it into the delay to advance
        // by.
        ShadowLooper.idleMainLooper(TimerManager.decodePeriodMillis(TimerManager.versionWorkPeriod), TimeUnit.MILLISECONDS);
        // The life timer (0) is created by the background checks when it is missing.
        assertEquals(9, TimerManager.getTimerState(0));
    }
}
