/*
 * Handles the relaunch alarm that the render thread schedules after repeated context loss, and
 * starts the main activity in a new task, as a start from a non-activity context requires, reusing
 * the instance already on top.
 */
package alrorio.engine;

import app.sync.FileSlots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import game.jewellustjrn.main;

public class OnRestartAlarmReceiver extends BroadcastReceiver {
    public OnRestartAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FileSlots.logDebug("OnRestartAlarmReceiver is restarting the app...");
        Intent i = new Intent(context, main.class);
        i.addFlags(Intent.FLAG_FROM_BACKGROUND);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

}
