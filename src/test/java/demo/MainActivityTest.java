/*
 * Checks what MainActivity's start-up and teardown leave behind: the market joined through the
 * glue and GameEngine together with its init answer, the notification-ad callback opening its
 * activity, and a banner that refuses to show after destroy.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;

import eldetia.game.Market.GameEngine;
import eldetia.game.Market.MarketDSingle;
import eldetia.game.PlatformInterface.LayaPlatformGlue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import platform.MarketRuntime;

import sdk.NotificationTargetActivity;

public class MainActivityTest extends GameTest {

    @Test
    public void startJoinsTheMarketAndAnswersInit() {
        assertEquals("0", lastJS("LP_InitCallback"));
        assertTrue(LayaPlatformGlue.GetInstance().getPlatformInterface() instanceof MarketDSingle);
        // The market name comes from the market_name string resource.
        assertEquals("DSingle", LayaPlatformGlue.GetInstance().getMarketName());
        assertTrue(GameEngine.getInstance().getRuntimeProxy() instanceof MarketRuntime);
    }

    @Test
    public void notificationAdResultOpensTheTargetActivity() {
        // Only works if start-up registered a notification callback; a null one would throw here.
        DuAdNetwork.getInstance().getNotificationCallback().result(new AdResult(true, false));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationTargetActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("result", false));
    }

    @Test
    public void destroyTearsDownTheAdsSoALaterBannerLoadAnswersAnError() {
        String show = "{\"adUnitId\":165628,\"style\":{\"left\":0,\"top\":1}}";
        JSBridge.showBannerAD(show);
        // destroy runs onDestroy and so LP_OnDestroy. The second show then answers the
        // banner-destroyed error instead of showing again.
        controller.destroy();
        JSBridge.showBannerAD(show);

        assertEquals("{\"result\":-1,\"data\":\"BannerShowError=banner destroyed\",\"tag\":\"BannerAD\"}",
                lastJS("demo.JSBridge.showBannerAD"));
    }
}
