package com.duapps.ad;

/**
 * Stand-in for the ad SDK's banner listener (the ad SDK is not served by any registry).
 */
public interface BannerAdListener {
    void onError(String error);

    void onAdLoaded();

    void onClick();
}
