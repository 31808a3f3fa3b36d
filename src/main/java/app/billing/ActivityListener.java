/*
 * Defines the contract between the activity and one ad handler: lifecycle callbacks that receive
 * the activity, and requests that each take a numeric ad type. Because the type is passed on every
 * call, one handler can serve interstitial and rewarded types side by side. isEnabled and
 * canHandle answer per type before onSelect or onChange shows or plays an ad.
 */
package app.billing;

import android.app.Activity;

/**
 * An ad handler driven by VideoLifeManager: activity lifecycle calls plus the ad requests for an
 * ad type (1 and 2 interstitial, 3 to 6 rewarded video).
 */
public interface ActivityListener {
    void onCreate(Activity activity);

    void onLoad(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    /** Called when the activity is destroyed. */
    void onSave(Activity activity);

    /** Drops the ads this handler has loaded. */
    void onDestroy();

    /** Returns true when the handler consumed the back key. */
    boolean onBackPressed();

    /** Whether the handler can show an ad of this type now. */
    boolean canHandle(int adsType);

    /** Whether an ad of this type is loaded and ready to play. */
    boolean isEnabled(int adsType);

    /** Shows an ad of this type. */
    void onSelect(int adsType);

    /** Plays the loaded rewarded ad of this type. */
    void onChange(int adsType);

    /** Starts loading ads. */
    void onReset();

    void onEvent(int eventId);
}
