/*
 * Shows interstitial ads from the ad network for JavaScript through one shared instance, set up on
 * the first show or load call with the ad unit id from the params. isWait records whether a show
 * call asked to wait: a waiting call shows the ad when it arrives, while a non-waiting call with
 * no ready ad is told of failure at once and starts a load for the next try. Results go to
 * JSBridge's showInterstitialAD callback with 0 when the ad appears and -1 on failure.
 */
package sdk;

import android.content.Context;

import com.duapps.ad.InterstitialListener;

import demo.JSBridge;

import eldetia.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * interstitial ad
 *
 */
public class InterstitialAd extends BaseSDK {
    private static InterstitialAd _instance;

    private com.duapps.ad.InterstitialAd iad;
    private String tag = "InterstitialAd";

    /**
     * Set per call from the wait param and cleared by each callback except onAdClicked, so a late
     * callback does not show an ad or report failure for an earlier request.
     */
    private Boolean isWait = false;

    public static InterstitialAd getInstance(){
        if(_instance == null)
        {
            _instance = new InterstitialAd();
        }
        return _instance;
    }



    public void destroy(){
        if(iad != null)
            iad.destroy();
    }

    public void initInterstitialAD(final Context context,final int adUnitId){
        super.init();
        iad = new com.duapps.ad.InterstitialAd(context.getApplicationContext(),adUnitId);
        iad.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onAdFail(int errorCode) {
                // Only a waiting caller hears of a failed load; loads from loadInterstitialAD or
                // from a non-waiting show fail silently.
                if(isWait) ExportJavaFunction.CallBackToJS(JSBridge.class,"showInterstitialAD",getResult(tag,-1, "InterstitialFail").toString());
                isWait = false;
            }

            @Override
            public void onAdReceive() {
                // A received ad is shown only if a caller is waiting; otherwise it stays loaded
                // for the next show call.
                if(isWait) iad.show();
                isWait = false;

            }

            @Override
            public void onAdDismissed() {
                isWait = false;

            }

            @Override
            public void onAdPresent() {

                ExportJavaFunction.CallBackToJS(JSBridge.class,"showInterstitialAD",getResult(tag,0, "InterstitialonAdPresent").toString());
                isWait = false;
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    public void showInterstitialAd(final Context context,JSONObject param){
        // Resetting first means a call without a wait key never waits, even if an earlier call
        // did.
        isWait = false;
        try {
            if(!_inited)
            {
                int adUnitId = param.getInt("adUnitId");
                initInterstitialAD(context,adUnitId);
            }
            if(param.has("wait")){
                isWait = param.getBoolean("wait");
            }

            // No wait and no ready ad: failure is posted to the main thread and a load starts so
            // that a later call can show at once.
            if(!isWait && !iad.isReadyToShow()){
                m_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(JSBridge.class,"showInterstitialAD",getResult(tag,-1, "InterstitialFail").toString());
                    }
                });
                iad.load();
                return;
            }

            // On the waiting path, a ready ad is shown now; otherwise onAdReceive shows it when
            // the load finishes.
            if(iad.isReadyToShow())
                iad.show();
            else
                iad.load();

        } catch (JSONException e) {
            e.printStackTrace();
            ExportJavaFunction.CallBackToJS(JSBridge.class,"showInterstitialAD",getResult(tag,-1, "InterstitialFail").toString());
        }
    }

    public void loadInterstitialAD(final Context context,JSONObject param){
        // Preloads without showing; clearing isWait stops this load from showing an ad for an
        // earlier waiting request.
        isWait = false;
        try {
            if(!_inited)
            {
                int adUnitId = param.getInt("adUnitId");
                initInterstitialAD(context,adUnitId);
            }
            iad.load();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
