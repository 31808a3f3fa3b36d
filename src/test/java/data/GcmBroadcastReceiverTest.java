/*
 * Sends the push RECEIVE broadcast with the package as its category and checks that the receiver
 * schedules pending job 400 for GcmIntentService. Idling the main looper delivers the broadcast
 * before the scheduler is read.
 */
package data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GcmBroadcastReceiverTest {
    @Test
    public void pushMessageIsQueuedForTheIntentService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()));
        ShadowLooper.idleMainLooper();

        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(400);
        assertEquals(GcmIntentService.class.getName(), job.getService().getClassName());
    }
}
