/*
 * Builds one text line per analytics event and writes it to the Android log under the tag
 * "Analytics". logEvent does nothing until init has set the static started flag. The id from
 * setUser, once set, ends every later line.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

/**
 * The game's analytics events: each event with its parameters goes to the analytics log. Events
 * are reported once init has run, for the player set with setUser.
 */
public class AnalyticsLogger {
    private static boolean started;
    private static String user;

    public static void init(Context context) {
        started = true;
    }

    public static void setUser(String userId) {
        user = userId;
    }

    public static void logEvent(String event, int[] values, String[] names, String param, String value, int playedDays) {
        if (!started) return;
        StringBuilder line = new StringBuilder(event);
        // Names and values are paired by index and the loop stops at the shorter array, so names
        // {"a","b"} with values {1} give only " a=1".
        for (int i = 0; i < values.length && i < names.length; i++) {
            line.append(' ').append(names[i]).append('=').append(values[i]);
        }
        if (param != null && value != null) line.append(' ').append(param).append('=').append(value);
        line.append(" days=").append(playedDays);
        if (user != null) line.append(" user=").append(user);
        Log.i("Analytics", line.toString());
    }
}
