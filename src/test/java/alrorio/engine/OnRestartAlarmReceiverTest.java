/*
 * Schedules a relaunch 3000 ms ahead and fires the alarm's PendingIntent at once instead of
 * waiting for it. It then checks that the started activity is main, with FLAG_ACTIVITY_NEW_TASK
 * set.
 */
package alrorio.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import adventure.AppState;
import app.sync.FileSlots;
import game.jewellustjrn.main;

@RunWith(RobolectricTestRunner.class)
public class OnRestartAlarmReceiverTest {
    @After
    public void tearDown() {
        // AppState.activity is static; it is cleared so it does not reach other tests.
        AppState.activity = null;
    }

    @Test
    public void relaunchAlarmStartsTheGameInANewTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppState.activity = Robolectric.buildActivity(Activity.class).get();
        FileSlots.scheduleRelaunch(3000);
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        // Runs the work that the send posted to the main looper before the started activity is
        // read.
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(main.class.getName(), started.getComponent().getClassName());
        // Checked as one bit, so other flags may be set too.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
