package com.duapps.ad.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK's video ad (the ad SDK is not served by any registry): no network. A load
 * fills a blank placeholder ad and reports it playable on the main looper; a play plays it out at
 * once to a full view.
 */
public class DuVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int adUnitId;
    private DuVideoAdListener listener;
    private boolean playable = false;

    DuVideoAd(int adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(DuVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void load() {
        Log.i("DuAd", "video load " + adUnitId);
        handler.post(() -> {
            playable = true;
            listener.onAdPlayable();
        });
    }

    public void playAd(Context context) {
        Log.i("DuAd", "video playAd " + adUnitId);
        playable = false;
        handler.post(() -> {
            listener.onAdStart();
            listener.onAdEnd(new AdResult(true, false));
        });
    }
}
