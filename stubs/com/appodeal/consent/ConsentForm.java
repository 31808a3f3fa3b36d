package com.appodeal.consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Appodeal consent SDK's form (not served). Loading it reports it loaded;
 * showing it reports it opened and closed at once, as there is no form to show; with no player
 * choice the consent is recorded as non-personalised.
 */
public class ConsentForm {
    private final ConsentFormListener listener;

    public ConsentForm(Activity activity, ConsentFormListener listener) {
        this.listener = listener;
    }

    public void load() {
        final ConsentForm form = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The SDK's form reports onConsentFormError when it cannot load; this load always
                // reports success.
                listener.onConsentFormLoaded(form);
            }
        });
    }

    public void showAsDialog() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormOpened();
                ConsentManager.consent = new Consent(Consent.Status.NON_PERSONALIZED);
                listener.onConsentFormClosed(ConsentManager.consent);
            }
        });
    }
}
