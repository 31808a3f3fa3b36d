package com.appodeal.consent;

/**
 * Stand-in for the Appodeal consent SDK's update callback (not served).
 */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(Consent consent);

    void onFailedToUpdateConsentInfo(ConsentManagerError error);
}
