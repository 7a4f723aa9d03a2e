/*
 * Static entry points that each parse a JSON parameter string on the main activity's UI thread.
 * Each then passes the parsed object and that activity to the banner, interstitial or video ad
 * singleton. MainActivity must store itself in mMainActivity before the first call, because every
 * entry point posts through it.
 */
package demo;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.BannerAD;
import sdk.InterstitialAd;
import sdk.VideoAD;

/**
 * The methods that the game's JS calls, each with a JSON parameter string. Each runs on the UI
 * thread with the main activity as context; its answer reaches the JS through ExportJavaFunction.
 */
public class JSBridge {
    /**
     * Set by MainActivity.onCreate. A call made before that throws NullPointerException on the
     * calling thread, not on the UI thread.
     */
    public static Activity mMainActivity = null;

    private interface AdCall {
        void run(JSONObject param);
    }

    /**
     * Parsing happens inside the posted runnable, so a malformed string only prints a stack trace
     * on the UI thread and the ad call is skipped; the caller never sees the error.
     */
    private static void runOnUiThread(final String jsonParam, final AdCall call) {
        mMainActivity.runOnUiThread(() -> {
            try {
                call.run(new JSONObject(jsonParam));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public static void showBannerAD(String jsonParam) {
        runOnUiThread(jsonParam, param -> BannerAD.getInstance().showBannerAd(mMainActivity, param));
    }

    public static void showInterstitialAD(String jsonParam) {
        runOnUiThread(jsonParam, param -> InterstitialAd.getInstance().showInterstitialAd(mMainActivity, param));
    }

    public static void loadInterstitialAD(String jsonParam) {
        runOnUiThread(jsonParam, param -> InterstitialAd.getInstance().loadInterstitialAD(mMainActivity, param));
    }

    public static void showVideoAD(String jsonParam) {
        runOnUiThread(jsonParam, param -> VideoAD.getInstance().playVideoAD(mMainActivity, param));
    }

    public static void loadVideoAD(String jsonParam) {
        runOnUiThread(jsonParam, param -> VideoAD.getInstance().loadVideoAD(mMainActivity, param));
    }
}
