/*
 * On each broadcast, stores the difference between nowMillis and time since boot in timer slot 3.
 * It then schedules version work through TimerManager and writes one byte into the file whose path
 * comes from table entry 544.
 */
package data;

import app.sync.FileSlots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.billing.ByteCodec;
import app.billing.TimerManager;

import app.core.TextFormatter;

import app.strings.StringTable5;

public class TimeBootReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ByteCodec.prepare();
        FileSlots.init( context );

        // For example, nowMillis 1000000 and elapsedRealtime 400000 store 600000.
        long localDiff = (FileSlots.nowMillis() - SystemClock.elapsedRealtime());
        TimerManager.storeTimerValue( 3, localDiff );

        TimerManager.scheduleVersionWork( context );

        String id = StringTable5.get(544);
        TextFormatter.writeBytes(ByteCodec.loadValue(id), new byte[]{-2}, 0, 1, 16);
        FileSlots.logDebug( "TIMER_DBG TimeBootReceiver local diff stored: " + localDiff + " " );
    }
}
