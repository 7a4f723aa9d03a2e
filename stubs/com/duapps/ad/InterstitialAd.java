package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial ad (the ad SDK is not served by any registry): no
 * network. A load fills a blank placeholder ad and reports it on the main looper; a show presents
 * it once.
 */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int adUnitId;
    private InterstitialListener listener;
    private boolean ready = false;

    public InterstitialAd(Context context, int adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isReadyToShow() {
        return ready;
    }

    public void load() {
        Log.i("DuAd", "interstitial load " + adUnitId);
        handler.post(() -> {
            ready = true;
            listener.onAdReceive();
        });
    }

    public void show() {
        Log.i("DuAd", "interstitial show " + adUnitId);
        ready = false;
        handler.post(() -> listener.onAdPresent());
    }

    public void destroy() {
        Log.i("DuAd", "interstitial destroy " + adUnitId);
        ready = false;
    }
}
