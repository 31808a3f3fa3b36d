package com.appodeal.consent;

/**
 * Stand-in for the Appodeal consent SDK's consent answer (not served).
 */
public class Consent {
    enum Status { UNKNOWN, NON_PERSONALIZED }

    final Status status;

    Consent(Status status) {
        this.status = status;
    }
}
