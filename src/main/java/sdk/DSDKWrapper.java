/*
 * Lazily created singleton whose destroy tears down the banner, video, interstitial and exit ad
 * singletons in that order, creating any of them that did not exist yet.
 */
package sdk;

/**
 * Advertising package class，
 *
 */
public class DSDKWrapper {
    private static DSDKWrapper _instance;

    private DSDKWrapper(){

    }

    public static DSDKWrapper getInstance(){
        if(_instance == null)
        {
            _instance = new DSDKWrapper();
        }
        return _instance;
    }

    public void destroy(){
        BannerAD.getInstance().destroy();
        VideoAD.getInstance().destroy();
        InterstitialAd.getInstance().destroy();
        ExitSceneAd.getInstance().destroy();
    }
}
