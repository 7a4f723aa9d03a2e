package com.duapps.ad.video;

import com.duapps.ad.AdError;

/**
 * Stand-in for the ad SDK's video-ad listener (the ad SDK is not served by any registry).
 */
public interface DuVideoAdListener {
    void onAdEnd(AdResult adResult);

    void onAdStart();

    void onAdError(AdError error);

    void onAdPlayable();
}
