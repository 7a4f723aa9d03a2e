package com.duapps.ad.base;

import android.content.Context;
import android.util.Log;

import com.dianxinos.outerads.ad.notification.INotificationCallback;

/**
 * Stand-in for the ad SDK's network (the ad SDK is not served by any registry): no network. It
 * keeps the notification-ad callback where a caller can reach it and shows no notification itself.
 */
public class DuAdNetwork {
    private static DuAdNetwork _instance;

    private INotificationCallback notificationCallback;

    public static void initWithJsonInAssets(Context context) {
        Log.i("DuAd", "initWithJsonInAssets " + context.getPackageName());
    }

    public static DuAdNetwork getInstance() {
        if (_instance == null) {
            _instance = new DuAdNetwork();
        }
        return _instance;
    }

    public void setNotificationParams(int sid, INotificationCallback callback) {
        Log.i("DuAd", "setNotificationParams " + sid);
        notificationCallback = callback;
    }

    public INotificationCallback getNotificationCallback() {
        return notificationCallback;
    }
}
