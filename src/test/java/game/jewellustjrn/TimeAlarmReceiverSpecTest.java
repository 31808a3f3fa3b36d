/*
 * Checks under Robolectric that a broadcast sent straight to MainGame.TimeAlarmReceiverSpec, while
 * no game runs in the sandbox, ends with SplashActivity as the next activity the application
 * starts.
 */
package game.jewellustjrn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TimeAlarmReceiverSpecTest {
    @Test
    public void relaunchesTheLauncherActivityWhenTheGameIsNotAlive() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent names the receiver class, so only that receiver gets it.
        app.sendBroadcast(new Intent(app, MainGame.TimeAlarmReceiverSpec.class));
        // Robolectric delivers the broadcast through the paused main looper, so onReceive runs
        // only once the looper is idled here.
        ShadowLooper.idleMainLooper();

        // If nothing was started, getNextStartedActivity gives null and the test fails on the call
        // chain rather than on the comparison.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
