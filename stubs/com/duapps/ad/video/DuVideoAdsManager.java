package com.duapps.ad.video;

import android.content.Context;

/**
 * Stand-in for the ad SDK's video-ad manager (the ad SDK is not served by any registry).
 */
public class DuVideoAdsManager {
    public static DuVideoAd getVideoAd(Context context, int adUnitId) {
        return new DuVideoAd(adUnitId);
    }
}
