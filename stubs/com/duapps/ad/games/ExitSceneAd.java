package com.duapps.ad.games;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK's exit-scene ad (the ad SDK is not served by any registry): no network.
 * A fill fills a blank placeholder ad and reports it on the main looper; a show presents it.
 */
public class ExitSceneAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int adUnitId;
    private ExitSceneAdListener listener;
    private boolean filled = false;

    public interface ExitSceneAdListener {
        void onAdLoaded();

        void onAdFail(int errorCode);

        void onAdPresent();

        void onAdClicked();

        void onAdDismissed();

        void onExit();

        void onCancel();
    }

    public ExitSceneAd(Activity activity, int adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(ExitSceneAdListener listener) {
        this.listener = listener;
    }

    public void fill() {
        Log.i("DuAd", "exit fill " + adUnitId);
        filled = true;
        handler.post(() -> listener.onAdLoaded());
    }

    public void show() {
        Log.i("DuAd", "exit show " + adUnitId);
        if (filled) handler.post(() -> listener.onAdPresent());
    }

    public void destory() {
        Log.i("DuAd", "exit destroy " + adUnitId);
        filled = false;
    }
}
