package com.duapps.ad.video;

/**
 * Stand-in for the ad SDK's result of an ad view (the ad SDK is not served by any registry).
 */
public class AdResult {
    private final boolean successfulView;
    private final boolean callToActionClicked;

    public AdResult(boolean successfulView, boolean callToActionClicked) {
        this.successfulView = successfulView;
        this.callToActionClicked = callToActionClicked;
    }

    public boolean isSuccessfulView() {
        return successfulView;
    }

    public boolean isCallToActionClicked() {
        return callToActionClicked;
    }
}
