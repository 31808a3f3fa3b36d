/*
 * Routes each broadcast one of two ways: an intent with the extra named by table entry 421 has
 * that value sent through GcmRegistrar with package name, version code and device id, and any
 * other intent is queued for GcmIntentService.
 */
package data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.billing.GcmRegistrar;

import app.core.TextFormatter;

import app.strings.StringTable5;

public class GcmBroadcastReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ( intent.hasExtra( StringTable5.get(421) ) )
        {
            GcmRegistrar.sendRegistration( intent.getStringExtra( StringTable5.get(421) ), context.getPackageName(), TextFormatter.getVersionCode( context ), TextFormatter.getDeviceId( context ), context );
        }
        else
        {
            // The intent is retargeted at GcmIntentService before queuing, and job id 400 must
            // stay the same for every enqueue of that service class.
            JobIntentService.enqueueWork( context.getApplicationContext(), GcmIntentService.class, 400, intent.setClass( context.getApplicationContext(), GcmIntentService.class ) );
        }
    }
}
