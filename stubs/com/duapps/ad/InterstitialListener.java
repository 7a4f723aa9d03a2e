package com.duapps.ad;

/**
 * Stand-in for the ad SDK's interstitial listener (the ad SDK is not served by any registry).
 */
public interface InterstitialListener {
    void onAdFail(int errorCode);

    void onAdReceive();

    void onAdDismissed();

    void onAdPresent();

    void onAdClicked();
}
