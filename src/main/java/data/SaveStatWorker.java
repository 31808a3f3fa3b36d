/*
 * Loads the saved profile when a statistics log file exists and may run a blocking verification
 * through BillingManager. It retries while AppState.network and AppState.audio are both set or the
 * device is offline, and only then prepares the codec and file slots. The profile is filled from
 * backup first and then from the main store, and a nameless profile fails the job.
 */
package data;

import app.sync.FileSlots;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.billing.ByteCodec;
import app.billing.BillingManager;
import app.billing.ProfileStore;
import app.billing.SaveProfileManager;
import app.billing.Statistics;
import app.billing.TimerManager;

import app.core.TextFormatter;

import adventure.AppState;

import app.strings.Strings;

public class SaveStatWorker extends Worker
{
    private Context context;

    public SaveStatWorker(Context context, WorkerParameters workerParams)
    {
        super( context, workerParams );
        this.context = context;
    }

    @Override
    public Result doWork()
    {
        FileSlots.logDebug("DBG_TIMER SaveStatService doWork begin...");

        // With both set the job returns retry, so WorkManager runs it again later.
        if ( (AppState.network != null) && (AppState.audio != null) )
        {
            return Result.retry();
        }
        if ( !BillingManager.isNetworkAvailable( context ) )
        {
            return Result.retry();
        }

        ByteCodec.prepare();
        FileSlots.init( context );

        long startTime = FileSlots.nowMillis();
        FileSlots.logDebug("DBG_TIMER SaveStatService doWakefulWork...");

        // Without a log file the job skips all profile work and still reports success.
        if ( Statistics.hasLogFile() )
        {
            Context ctx = context;
            String packageName = ctx.getPackageName();
            String deviceId = TextFormatter.getDeviceId(ctx);
            String installOrigin = FileSlots.loadStoredId();
            int versionCode = TextFormatter.getVersionCode(ctx);
            String accountId = TextFormatter.getAccountId(ctx);

            ProfileStore profile = new ProfileStore();
            SaveProfileManager manager = new SaveProfileManager( deviceId, packageName, FileSlots.baseDir );
            BillingManager.createWithListeners( packageName, accountId, versionCode, deviceId, profile, manager, installOrigin );
            manager.loadFromBackup( profile );
            manager.loadProfile( profile, null, null, null );
            if ( profile.hasNoName() )
            {
                return Result.failure();
            }
            BillingManager.disablePinning();
            Statistics.init( ctx, manager.getPrimaryName(), installOrigin, false, profile.readValue(9), profile.getCountryCode() );
            Strings.setLanguage( profile.readByte(2) );
            int value = profile.readValue(2);
            // Verification runs when any one of these holds: the app is not recently active,
            // profile value 2 is below 10, statistics are ready to send for flag 31, or the
            // statistics timer has expired. For example, a value of 4 alone triggers it.
            if ( !Statistics.isRecentlyActive() || (value < 10) || Statistics.isReadyToSend( profile.isFlag31Set() ) || TimerManager.isStatisticsTimerExpired() )
            {
                BillingManager.getInstance().verifyBlocking( ctx );
            }
        }
        // Integer division drops the remainder, so a 1999 ms run logs 1s.
        FileSlots.logDebug("DBG_TIMER SaveStatService doWakefulWork finished in " + ((FileSlots.nowMillis() - startTime) / 1000L) + "s");
        return Result.success();
    }
}
