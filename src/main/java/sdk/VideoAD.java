/*
 * Plays video ads from the ad network for JavaScript through one shared instance, set up with the
 * ad unit id on the first play or load call that has params. Two flags gate playback: playVideoAD
 * sets _canPlay and the start, end and error callbacks clear it, while isWait says whether a play
 * call waits for an ad that is not yet playable. Results go to JSBridge's showVideoAD callback: 0
 * for a full view, -1 for a call-to-action click or a no-wait miss, and -2 for any other end or an
 * error.
 */
package sdk;

import android.content.Context;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdsManager;

import demo.JSBridge;

import eldetia.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * video ads
 *
 */

public class VideoAD extends BaseSDK {
    private static VideoAD _instance;

    private DuVideoAd duVideoAd;
    /**
     * _playVideo needs this set, so once an ad has started, ended or failed, nothing plays until
     * playVideoAD is called again.
     */
    private boolean _canPlay = false;
    private Boolean isWait = false;

    private String tag = "VideoAD";

    public static VideoAD getInstance(){
        if(_instance == null)
        {
            _instance = new VideoAD();
        }
        return _instance;
    }

    private  void initVideoAD(final Context context,int adUnitId)
    {
        super.init();
        duVideoAd = DuVideoAdsManager.getVideoAd(context,adUnitId);
        duVideoAd.setListener(new DuVideoAdListener() {
            @Override
            public void onAdEnd(AdResult adResult) {
                // Full view is checked first, so it is reported as 0 even if the call to action
                // was also clicked.
                if (adResult.isSuccessfulView()) {
                    ExportJavaFunction.CallBackToJS(JSBridge.class,"showVideoAD",getResult(tag,0,"videoFulView").toString());
                } else if (adResult.isCallToActionClicked()) {
                    ExportJavaFunction.CallBackToJS(JSBridge.class,"showVideoAD",getResult(tag,-1,"videoViewBack").toString());
                } else {
                    ExportJavaFunction.CallBackToJS(JSBridge.class,"showVideoAD",getResult(tag,-2,"videoOtherBack").toString());
                }
                _canPlay = false;
                isWait = false;
            }

            @Override
            public void onAdStart() {
                _canPlay = false;
                isWait = false;
            }

            @Override
            public void onAdError(AdError error) {
                // Errors reach JavaScript only while a play call is waiting.
                if(isWait)
                    ExportJavaFunction.CallBackToJS(JSBridge.class,"showVideoAD",getResult(tag,-2,"videoAdError="+error.getErrorMessage()).toString());
                _canPlay = false;
                isWait = false;
            }

            @Override
            public void onAdPlayable() {
                // A waiting play call starts the ad as soon as it becomes playable; _playVideo
                // still requires _canPlay.
                if(isWait)
                    _playVideo(context);
            }
        });
    }

    private Boolean _playVideo(Context context){
        // Plays only when the ad is ready and a play request is open, and returns false otherwise
        // so the caller can load.
        if (duVideoAd.isAdPlayable() && _canPlay) {
            duVideoAd.playAd(context);
            return true;
        } else {
            return false;
        }
    }

    public void destroy(){

    }

    public void playVideoAD(final Context context,JSONObject param){
        // Waiting is the default here, unlike in loadVideoAD; a wait key in the params overrides
        // it.
        isWait = true;
        try {
            // A null param skips set up, so a play before any call with params returns at the null
            // check below with no callback.
            if(param != null && !_inited)
            {
                int adUnitId = param.getInt("adUnitId");
                initVideoAD(context,adUnitId);
            }
            if(duVideoAd == null) return;
            if(param != null && param.has("wait")){
                isWait = param.getBoolean("wait");
            }
            _canPlay = true;

            // No wait and nothing playable: -1 with videoOtherBack is posted to the main thread,
            // and a load starts for the next call.
            if(!isWait && !duVideoAd.isAdPlayable()){
                m_Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ExportJavaFunction.CallBackToJS(JSBridge.class,"showVideoAD",getResult(tag,-1,"videoOtherBack").toString());
                    }
                });
                duVideoAd.load();
                return;
            }

            // When waiting and not yet playable, this load leads to onAdPlayable, which plays the
            // ad because isWait and _canPlay are still set.
            if(!_playVideo(context))
            {
                Log.d("test","<<<<<<<<<<< playVideoAD: load");
                duVideoAd.load();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ExportJavaFunction.CallBackToJS(JSBridge.class,"showVideoAD",getResult(tag,-2,"videoAdError="+e).toString());
        }
    }

    public void loadVideoAD(final Context context,JSONObject param){
        // Clearing isWait means this load never plays the ad it fetches and never reports its
        // errors.
        isWait = false;
        try {
            if(param != null && !_inited)
            {
                int adUnitId = param.getInt("adUnitId");
                initVideoAD(context,adUnitId);
            }
            if(duVideoAd == null) return;
            Log.d("test","<<<<<<<<<<< playVideoAD: load");
            duVideoAd.load();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
