package com.dianxinos.outerads.ad.notification;

import com.duapps.ad.video.AdResult;

/**
 * Stand-in for the ad SDK's notification-ad callback (the ad SDK is not served by any registry).
 */
public interface INotificationCallback {
    void result(AdResult result);
}
