package com.appodeal.consent;

/**
 * Stand-in for the Appodeal consent SDK's error (not served).
 */
public class ConsentManagerError {
    private final String message;

    ConsentManagerError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
