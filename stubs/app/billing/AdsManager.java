package app.billing;

import android.app.Activity;

import com.appodeal.consent.Consent;

/**
 * Stand-in for the game's adapter to the Appodeal ad SDK, an outside service that is not part of
 * this build. It holds the consent answer from SplashActivity, loads no ads, so it reports no ad
 * loaded or shown for any type, and takes no back key.
 */
public class AdsManager implements ActivityListener {
    public static Consent consent;

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onLoad(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onSave(Activity activity) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean canHandle(int adsType) {
        return false;
    }

    @Override
    public boolean isEnabled(int adsType) {
        return false;
    }

    @Override
    public void onSelect(int adsType) {
    }

    @Override
    public void onChange(int adsType) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onEvent(int eventId) {
    }
}
