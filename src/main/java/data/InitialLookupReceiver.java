/*
 * Turns a broadcast into one queued run of InitialLookupWorker. When the string extra named by
 * table entry 501 is present, it is passed on as the worker's input data under the same key.
 */
package data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.strings.StringTable5;

public class InitialLookupReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String referrer;
        // A null intent is treated like one without the extra.
        if ( intent != null )
        {
            referrer = intent.getStringExtra(StringTable5.get(501));
        }
        else
        {
            referrer = null;
        }
        WorkRequest work;
        // Null and empty values both give a request with no input data, so the worker reads null
        // and skips its referrer handling.
        if ( referrer != null && !referrer.isEmpty() )
        {
            Data data = new Data.Builder()
              .putString(StringTable5.get(501), referrer)
              .build();
            work = new OneTimeWorkRequest.Builder(InitialLookupWorker.class)
              .setInputData(data)
              .build();
        }
        else
        {
            work = new OneTimeWorkRequest.Builder(InitialLookupWorker.class)
              .build();
        }
        WorkManager.getInstance(context).enqueue(work);
    }
}
