/*
 * Stores and parses an install referrer, then contacts the billing backend. When input carries a
 * referrer, it is XORed with a device-derived key and written to a file. Its numeric utm_source is
 * saved through BillingManager, and so is its lowercased utm_content when the source is 1. Offline
 * devices then end the run as failed; online ones initialize BillingManager, call
 * fetchWithFallback and log the returned status code.
 */
package data;

import app.sync.FileSlots;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.billing.BillingManager;
import app.billing.ByteCodec;

import app.core.TextFormatter;

import adventure.AppState;

import app.strings.StringTable5;

public class InitialLookupWorker extends Worker
{
    private Context context;

    public InitialLookupWorker(Context context, WorkerParameters workerParams)
    {
        super( context, workerParams );
        this.context = context;
    }

    @Override
    public Result doWork()
    {
        // Codec and file setup runs only when AppState.engine or AppState.audio is null; otherwise
        // it is skipped.
        if ( (AppState.engine == null) || (AppState.audio == null) )
        {
            ByteCodec.prepare();
            FileSlots.init( context );
        }
        String source = getInputData().getString(StringTable5.get(501));
        if ( (source != null) && (!source.isEmpty()) )
        {
            // Encode the referrer with a device-derived key and save it
            byte[] out = ByteCodec.toBytes( source );
            ByteCodec.applyKey(out, ByteCodec.makeKey( true, TextFormatter.getDeviceId( context ) ));
            String refsPath = ByteCodec.loadValue(StringTable5.get(510));
            TextFormatter.saveBytes( out, refsPath, false );
            FileSlots.logDebug("Received full referrer: " + source);
            // The pattern also matches letters and underscores, but only an all-digit value
            // parses: utm_source=7 gives marker 7, while utm_source=ads fails parseInt and marker
            // stays 0.
            Matcher tail = Pattern.compile("utm_source=([0-9a-zA-Z_]+)").matcher(source);
            int marker = 0;
            if ( tail.find() )
            {
                String numText = tail.group(1);
                try
                {
                    marker = Integer.parseInt(numText, 10);
                }
                catch (Exception ignored) {}
                log("Here's your source value: " + marker);
            }
            String content = "";
            // Content is extracted only for source 1; any other source leaves content empty, so
            // nothing is saved for it below.
            if ( marker == 1 )
            {
                Matcher contentMatcher = Pattern.compile("utm_content=([0-9a-zA-Z_]+)").matcher(source);
                if ( contentMatcher.find() )
                {
                    content = contentMatcher.group(1).toLowerCase(Locale.ENGLISH);
                    log("Here's your referrer value: " + content);
                }
            }
            // Zero means no usable source, so it is not stored.
            if ( marker > 0 )
            {
                BillingManager.saveInt(marker, context);
            }
            if ( !content.isEmpty() )
            {
                BillingManager.saveEncoded(content, context);
            }
        }
        // Returning failure rather than retry means WorkManager does not reschedule this request.
        if ( !BillingManager.isNetworkAvailable( context ) )
        {
            log( "Device is offline" );
            return Result.failure();
        }
        BillingManager.initialize( context.getPackageName(), TextFormatter.getAccountId( context ), TextFormatter.getVersionCode( context ), TextFormatter.getDeviceId( context ) );
        BillingManager.disablePinning();
        BillingManager.getInstance().setHeaderInfo( StringTable5.get(493) );
        // Codes 248, 237 and 236 get their own log messages and any other code is logged as a
        // timeout. Every outcome still ends in success, so the job is not retried.
        switch ( BillingManager.getInstance().fetchWithFallback() )
        {
            case 248:
                log("Unable to retrieve pricelist");
                break;

            case 237:
                log("Unable to retrieve logic");
                break;

            case 236:
                log("Logic and pricelist retrieved ok");
                break;

            default:
                log("Network timeout");
                break;
        }
        return Result.success();
    }

    private void log(String message) {}
}
