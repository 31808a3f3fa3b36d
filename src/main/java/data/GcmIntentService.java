/*
 * Accepts work queued by the receiver and does nothing with it.
 */
package data;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public class GcmIntentService extends JobIntentService
{

    @Override
    protected void onHandleWork(Intent intent)
    {
    }
}
