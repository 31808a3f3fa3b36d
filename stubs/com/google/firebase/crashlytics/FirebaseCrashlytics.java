/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase crash reporting). The
 * served library needs the app's Firebase project (its configuration values and servers), which the
 * tree doesn't hold, so this keeps only the calls the game makes: the collection switch is taken
 * and nothing is sent.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /**
     * The library keeps this setting across app launches; this body ignores it.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
