package com.appodeal.consent;

/**
 * Stand-in for the Appodeal consent SDK's form callback (not served).
 */
public interface ConsentFormListener {
    void onConsentFormLoaded(ConsentForm form);

    void onConsentFormOpened();

    void onConsentFormClosed(Consent consent);

    void onConsentFormError(ConsentManagerError error);
}
