/*
 * Shows a banner ad from the ad network for the JavaScript side through one shared instance. The
 * banner view must be handed in with setBannerAdView before the first showBannerAd, which reads
 * the ad unit id and style once, attaches a listener and loads; later calls only load again. When
 * an ad loads, the listener positions the banner from the style JSON and reports to JSBridge's
 * showBannerAD callback with result 0, or -1 on an error.
 */
package sdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.duapps.ad.AdSize;
import com.duapps.ad.BannerAdListener;
import com.duapps.ad.BannerAdView;

import demo.JSBridge;

import eldetia.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * banner ad
 *
 */
public class BannerAD extends BaseSDK {
    private static BannerAD _instance;

    private View bannerADView = null;
    private BannerAdView	bannerAd;
    private String tag = "BannerAD";
    private String _style;

    public static BannerAD getInstance(){
        if(_instance == null)
        {
            _instance = new BannerAD();
        }
        return _instance;
    }

    public void setBannerAdView(View view){
        bannerADView = view;
    }

    void destroy(){
        if(bannerAd != null) bannerAd.destroy();
        if(bannerADView != null) bannerADView = null;
    }

    /**
     * Runs once per instance: it marks the instance inited, which showBannerAd checks.
     */
    private void initBannerAD(final Context context,int adUnitId)
    {
        super.init();
        // The view given to setBannerAdView must be a BannerAdView; if none was given, bannerAd is
        // null and setBannerListener below throws.
        bannerAd= (BannerAdView) bannerADView;
        bannerAd.setBannerListener(new BannerAdListener() {

            @Override
            public void onError(String error) {
                Log.i("ads", error);
                ExportJavaFunction.CallBackToJS(JSBridge.class,"showBannerAD",getResult(tag,-1,"BannerShowError="+error).toString());
            }

            @Override
            public void onAdLoaded() {
                AdSize size=bannerAd.getAdSize();
                FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                // This margin is replaced below by the margin that centres the banner.
                params.leftMargin = 400;
                try {
                    // A malformed style or a missing left or top key is only logged and leaves the
                    // banner at the bottom.
                    JSONObject style = new JSONObject(_style);
                    int left = style.getInt("left");
                    int top = style.getInt("top");
                    switch (top)
                    {   // 1 top
                        case 1:
                            params.gravity = Gravity.TOP;
                            break;
                        default:
                            params.gravity = Gravity.BOTTOM;
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                DisplayMetrics dm = context.getResources().getDisplayMetrics();

                bannerAd.setLayoutParams(params);
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                int width=size.getWidthInPixels(context);
                int height=size.getHeightInPixels(context);
                // Centres the banner horizontally, e.g. a 1080-pixel screen and a 320-pixel banner
                // give a left margin of 380.
                params.leftMargin=(screenWidth - width)/2;
                // Height beyond a fifth of the screen becomes a negative bottom margin, e.g. a
                // 1920 screen allows 384, so a 400-pixel banner gets -16 and a 50-pixel one gets
                // 0.
                height = height - (int)(screenHeight * 0.2);
                params.bottomMargin=(height > 0)? -height : 0;

                ExportJavaFunction.CallBackToJS(JSBridge.class,"showBannerAD",getResult(tag,0,"BannerOnShow").toString());
            }

			@Override
			public void onClick() {
				
				
			}
        });
        bannerAd.setPlacementIdAndLoad(adUnitId);

    }

    public void showBannerAd(final Context context,JSONObject param){
        try {
            if(!_inited)
            {
                // A missing adUnitId or style throws before init marks the instance, so the next
                // call tries set up again with its own params.
                int adUnitId = param.getInt("adUnitId");
                _style = param.getString("style");
                initBannerAD(context,adUnitId);    }
            if(bannerAd==null) return;
            // load runs on every show, including the first one right after setPlacementIdAndLoad.
            bannerAd.load();
        } catch (JSONException e) {
            e.printStackTrace();
            ExportJavaFunction.CallBackToJS(JSBridge.class,"showBannerAD",getResult(tag,-1,"BannerShowError="+e).toString());
        }
    }

}
