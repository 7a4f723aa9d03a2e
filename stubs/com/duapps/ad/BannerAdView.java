package com.duapps.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view (the ad SDK is not served by any registry): no network. A
 * load fills a blank grey placeholder of the banner's size and reports it on the main looper; a
 * load after destroy reports an error.
 */
public class BannerAdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerAdListener listener;
    private int adUnitId;
    private boolean destroyed = false;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setPlacementIdAndLoad(int adUnitId) {
        this.adUnitId = adUnitId;
        load();
    }

    public void load() {
        Log.i("DuAd", "banner load " + adUnitId);
        handler.post(() -> {
            if (destroyed) {
                listener.onError("banner destroyed");
                return;
            }
            setBackgroundColor(Color.GRAY);
            listener.onAdLoaded();
        });
    }

    public AdSize getAdSize() {
        return AdSize.BANNER;
    }

    public void destroy() {
        Log.i("DuAd", "banner destroy " + adUnitId);
        destroyed = true;
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getAdSize().getWidthInPixels(getContext()), getAdSize().getHeightInPixels(getContext()));
    }
}
