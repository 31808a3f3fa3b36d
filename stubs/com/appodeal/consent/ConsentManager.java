package com.appodeal.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Appodeal consent SDK's manager (not served). There is no consent service
 * here: an update answers, on the main thread, with the consent state kept in this process,
 * which is unknown (so the form should show) until a consent form has closed.
 */
public class ConsentManager {
    static Consent consent = new Consent(Consent.Status.UNKNOWN);

    public static void requestConsentInfoUpdate(Context context, final String appKey, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only a null or empty key fails here; the SDK also fails when its service is
                // unreachable.
                if (appKey == null || appKey.isEmpty()) listener.onFailedToUpdateConsentInfo(new ConsentManagerError("no app key"));
                else listener.onConsentInfoUpdated(consent);
            }
        });
    }

    public static Consent getConsent() {
        return consent;
    }

    public static boolean getShouldShow() {
        return consent.status == Consent.Status.UNKNOWN;
    }
}
