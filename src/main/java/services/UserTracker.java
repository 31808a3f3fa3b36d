/*
 * Counts each onResume after start has set a non-null user id and logs it as a numbered session;
 * resumes before that are neither counted nor logged.
 */
package services;

import android.util.Log;

/**
 * Tracks the player's sessions for analytics: after start, each resume of the game reports a
 * session of that player to the analytics log.
 */
public class UserTracker {
    private static String user;
    private static int sessions;

    public static void start(String userId) {
        user = userId;
    }

    public static void onResume() {
        if (user == null) return;
        sessions++;
        Log.i("Analytics", "session " + sessions + " user=" + user);
    }
}
