package com.duapps.ad;

/**
 * Stand-in for the ad SDK's error (the ad SDK is not served by any registry).
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
