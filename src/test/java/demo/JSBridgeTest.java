/*
 * Drives each JSBridge entry point with JSON as the game's JS would send it. Each test checks the
 * reply handed back under the entry point's qualified name, which carries result, data and tag. It
 * also checks the banner's layout and counts the ad loads in the log.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.duapps.ad.BannerAdView;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAdListener;

import eldetia.game.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import sdk.VideoAD;

public class JSBridgeTest extends GameTest {
    /**
     * These are the names ExportJavaFunction builds from JSBridge's class and method names, so
     * renaming either breaks the match.
     */
    private static final String BANNER = "demo.JSBridge.showBannerAD";
    private static final String INTERSTITIAL = "demo.JSBridge.showInterstitialAD";
    private static final String VIDEO = "demo.JSBridge.showVideoAD";

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void bannerWithTopOneIsDockedAtTheTopAndCentred() {
        JSBridge.showBannerAD("{\"adUnitId\":165628,\"style\":{\"left\":0,\"top\":1}}");

        assertEquals("{\"result\":0,\"data\":\"BannerOnShow\",\"tag\":\"BannerAD\"}", lastJS(BANNER));
        BannerAdView banner = activity.findViewById(R.id.banner);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.TOP, params.gravity);
        assertEquals((480 - 320) / 2, params.leftMargin);
    }

    @Test
    public void bannerWithOtherTopIsDockedAtTheBottom() {
        JSBridge.showBannerAD("{\"adUnitId\":165628,\"style\":{\"left\":0,\"top\":0}}");

        // Called only to run the queued UI-thread work before the layout is read.
        lastJS(BANNER);
        BannerAdView banner = activity.findViewById(R.id.banner);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void interstitialNotReadyAndNotWaitingAnswersFailAndLoads() {
        JSBridge.showInterstitialAD("{\"adUnitId\":165631}");

        assertEquals("{\"result\":-1,\"data\":\"InterstitialFail\",\"tag\":\"InterstitialAd\"}", lastJS(INTERSTITIAL));
        // The failed show also starts exactly one load of the same ad unit.
        assertEquals(1, adCalls("interstitial load 165631"));
    }

    @Test
    public void interstitialFirstShownWithoutAdUnitIsSetUpByTheNextShow() {
        // An empty parameter has no ad unit, so the second show is the first to load 165631; the
        // ad is still not ready, so that show answers -1.
        JSBridge.showInterstitialAD("{}");
        JSBridge.showInterstitialAD("{\"adUnitId\":165631}");

        assertEquals(-1, result(lastJS(INTERSTITIAL)));
        assertEquals(1, adCalls("interstitial load 165631"));
    }

    @Test
    public void waitingInterstitialIsPresentedOnceLoaded() {
        // With wait true, the show waits for the load and reports the present instead of failing.
        JSBridge.showInterstitialAD("{\"adUnitId\":165631,\"wait\":true}");

        assertEquals("{\"result\":0,\"data\":\"InterstitialonAdPresent\",\"tag\":\"InterstitialAd\"}", lastJS(INTERSTITIAL));
    }

    @Test
    public void loadedInterstitialIsPresentedWithoutWaiting() {
        JSBridge.loadInterstitialAD("{\"adUnitId\":165631}");
        // Loading alone sends nothing to the JS.
        assertNull(lastJS(INTERSTITIAL));

        JSBridge.showInterstitialAD("{\"adUnitId\":165631}");
        assertEquals(0, result(lastJS(INTERSTITIAL)));
    }

    @Test
    public void videoAdPlaysOutToAFullView() {
        // With no wait key, the show waits like wait true and plays the video to its end; compare
        // wait false in the next test.
        JSBridge.showVideoAD("{\"adUnitId\":165630}");

        assertEquals("{\"result\":0,\"data\":\"videoFulView\",\"tag\":\"VideoAD\"}", lastJS(VIDEO));
    }

    @Test
    public void videoAdNotPlayableAndNotWaitingAnswersFailAndLoads() {
        JSBridge.showVideoAD("{\"adUnitId\":165630,\"wait\":false}");

        assertEquals("{\"result\":-1,\"data\":\"videoOtherBack\",\"tag\":\"VideoAD\"}", lastJS(VIDEO));
        assertEquals(1, adCalls("video load 165630"));
    }

    @Test
    public void loadedVideoAdPlaysWithoutWaiting() {
        JSBridge.loadVideoAD("{\"adUnitId\":165630}");
        assertNull(lastJS(VIDEO));

        JSBridge.showVideoAD("{\"adUnitId\":165630,\"wait\":false}");
        assertEquals(0, result(lastJS(VIDEO)));
    }

    @Test
    public void videoEndWithCallToActionAnswersMinusOneAndOtherEndsMinusTwo() throws Exception {
        JSBridge.loadVideoAD("{\"adUnitId\":165630}");
        // Reaches the listener the video ad registered, through the private fields duVideoAd and
        // listener, to end the ad by hand.
        DuVideoAdListener listener = (DuVideoAdListener) field(field(VideoAD.getInstance(), "duVideoAd"), "listener");

        listener.onAdEnd(new AdResult(false, true));
        assertEquals("{\"result\":-1,\"data\":\"videoViewBack\",\"tag\":\"VideoAD\"}", lastJS(VIDEO));
        listener.onAdEnd(new AdResult(false, false));
        assertEquals("{\"result\":-2,\"data\":\"videoOtherBack\",\"tag\":\"VideoAD\"}", lastJS(VIDEO));
    }

    /**
     * Reads result from a reply, turning a parse failure into a test failure that shows the reply
     * text.
     */
    private static int result(String json) {
        try {
            return new org.json.JSONObject(json).getInt("result");
        } catch (org.json.JSONException e) {
            throw new AssertionError(json, e);
        }
    }
}
