/*
 * Runs TimerManager's background checks only while the app is not active, preparing the codec and
 * file slots first and logging the time taken in whole seconds.
 */
package data;

import app.sync.FileSlots;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.billing.ByteCodec;
import app.billing.TimerManager;

import adventure.AppState;

import game.jewellustjrn.main;

public class TimeIntentWorker extends Worker
{
    private Context context;

    public TimeIntentWorker(Context context, WorkerParameters workerParams)
    {
        super( context, workerParams );
        this.context = context;
    }

    @Override
    public Result doWork()
    {
        // If main.alive is set or audio state exists, the job returns retry, so WorkManager runs
        // it again later instead of running the checks now.
        if ( (main.alive) || (AppState.audio != null) )
        {
            FileSlots.logDebug("DBG_TIMER TimeIntentService doWakefulWork... but app is online, exiting.");
            return Result.retry();
        }
        FileSlots.logDebug("DBG_TIMER TimeIntentService doWakefulWork...");
        ByteCodec.prepare();
        FileSlots.init( context );
        long startTime = FileSlots.nowMillis();

        TimerManager.runBackgroundChecks( context );
        FileSlots.logDebug("DBG_TIMER TimeIntentService doWakefulWork finished in " + ((FileSlots.nowMillis() - startTime) / 1000L) + "s");
        return Result.success();
    }
}
