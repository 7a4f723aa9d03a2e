/*
 * Shows an exit-scene ad through one shared instance, set up on the first showExit with the ad
 * unit id from the params. Set up needs an Activity and starts filling the ad at once; each
 * showExit then shows it. Every listener callback is empty, so no result goes back to JavaScript,
 * and JSON errors are only logged.
 */
package sdk;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * exit scene ad
 *
 */
public class ExitSceneAd extends BaseSDK {

    private static ExitSceneAd _instance;

    private String		tag = "ExitSceneAd";
    private com.duapps.ad.games.ExitSceneAd mExitSceneAd;


    public static ExitSceneAd getInstance(){
        if(_instance == null)
        {
            _instance = new ExitSceneAd();
        }
        return _instance;
    }

    private void initExitSceneAD(Activity activity,final int adUnitId) {
        super.init();
        // The network's class has the same simple name as this one, so it is written fully
        // qualified.
        mExitSceneAd = new com.duapps.ad.games.ExitSceneAd(activity, adUnitId);
        mExitSceneAd.setAdListener(new com.duapps.ad.games.ExitSceneAd.ExitSceneAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFail(int errorCode) {
            }

            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onExit() {
            }

            @Override
            public void onCancel() {

            }
        });

        // Filling starts right after set up, so the first showExit calls show immediately after
        // the fill request.
        mExitSceneAd.fill();
    }

    public void destroy(){
        if (mExitSceneAd != null)
            mExitSceneAd.destory();
    }

    public void showExit(final Context context, JSONObject param) {
        try {
            // Calls read adUnitId only until the ad is set up; later params are ignored.
            if (!_inited) {
                int adUnitId = param.getInt("adUnitId");
                // The context is cast to Activity; a non-activity context throws
                // ClassCastException, which this catch does not handle.
                initExitSceneAD((Activity) context, adUnitId);
            }
            if (mExitSceneAd == null) return;
            mExitSceneAd.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
