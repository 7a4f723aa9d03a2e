/*
 * Exercises MarketDSingle through LayaPlatformGlue, as the engine would. The platform runtime is
 * wrapped in a dynamic proxy that records each request before passing it on. Each test then checks
 * both the request sent and the JSON answer the market hands the JS under each callback name. The
 * answers carry result and desc, taken from the runtime's status and msg, as the refused-login
 * test shows with 2 and cancelled.
 */
package eldetia.game.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.webkit.ValueCallback;

import demo.GameTest;

import eldetia.game.PlatformInterface.LayaPlatformGlue;
import eldetia.game.PlatformInterface.LayaPlatformInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import platform.MarketRuntime;

public class MarketDSingleTest extends GameTest {
    /**
     * Requests in the order the runtime received them. JUnit makes a new test instance for each
     * test, so the list starts empty every time.
     */
    private final List<JSONObject> sent = new ArrayList<>();

    /** The market as the engine's side reaches it; what it sends the platform runtime is kept in sent. */
    private LayaPlatformInterface market() {
        // Captured before the swap so the proxy delegates to the current runtime. A second
        // market() call wraps the wrapper, so each later request is recorded twice, as in the
        // double-login test.
        final RuntimeProxy runtime = GameEngine.getInstance().getRuntimeProxy();
        GameEngine.getInstance().setRuntimeProxy((RuntimeProxy) Proxy.newProxyInstance(RuntimeProxy.class.getClassLoader(),
                new Class<?>[] {RuntimeProxy.class}, (proxy, method, args) -> {
                    // Every RuntimeProxy method takes its request first, so args[0] is always the
                    // JSONObject sent.
                    sent.add((JSONObject) args[0]);
                    // An exception inside the runtime comes back from invoke as
                    // InvocationTargetException, which the proxy then surfaces as
                    // UndeclaredThrowableException.
                    return method.invoke(runtime, args);
                }));
        return LayaPlatformGlue.GetInstance().getPlatformInterface();
    }

    private JSONObject lastSent() {
        // Throws IndexOutOfBoundsException when nothing was sent.
        return sent.get(sent.size() - 1);
    }

    private static JSONObject answer(String callback) throws Exception {
        return new JSONObject(lastJS(callback));
    }

    @Test
    public void rechargeSendsTheRenamedOrderAndAnswersUnpaid() throws Exception {
        // other is itself a JSON string nested inside the order; its goodsId and notifyUrl come
        // out as goodId and callbackUrl in the request.
        market().LP_Recharge("{\"orderId\":\"o1\",\"amount\":6,\"goodName\":\"gems\",\"customer_name\":\"u1\",\"appid\":\"g1\","
                + "\"other\":\"{\\\"goodsId\\\":\\\"p1\\\",\\\"notifyUrl\\\":\\\"http://localhost/paid\\\"}\"}");

        // The amount 6 goes out as the string "6", and the printer escapes each slash in the URL
        // as \/.
        assertEquals("{\"orderId\":\"o1\",\"payAmount\":\"6\",\"goodsName\":\"gems\",\"userId\":\"u1\",\"gameId\":\"g1\","
                + "\"callbackUrl\":\"http:\\/\\/localhost\\/paid\",\"goodId\":\"p1\"}", lastSent().toString());
        JSONObject answer = answer("LP_onRechargeCallback");
        // Only a non-zero result and some desc are checked, since the runtime reports the order as
        // unpaid.
        assertTrue(answer.getInt("result") != 0);
        assertNotNull(answer.getString("desc"));
    }

    @Test
    public void loginTwiceAnswersTheSameGuestWithItsSessionKey() throws Exception {
        market().LP_Login("{}");
        JSONObject first = answer("LP_LoginCallback");
        market().LP_Login("{}");
        JSONObject second = answer("LP_LoginCallback");

        assertEquals(0, second.getInt("result"));
        assertEquals(first.getString("unionUserId"), second.getString("unionUserId"));
        assertEquals("DSingle", second.getString("marketName"));
        // In this market the session key equals the refresh token.
        assertEquals(second.getString("refreshToken"), second.getString("sessionKey"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusedLoginAnswersItsStatus() throws Exception {
        // Replaces the runtime with one that refuses every call at once with status 2, so no
        // MarketRuntime is reached.
        GameEngine.getInstance().setRuntimeProxy((RuntimeProxy) Proxy.newProxyInstance(RuntimeProxy.class.getClassLoader(),
                new Class<?>[] {RuntimeProxy.class}, (proxy, method, args) -> {
                    ((ValueCallback<JSONObject>) args[1]).onReceiveValue(new JSONObject("{\"status\":2,\"msg\":\"cancelled\"}"));
                    return null;
                }));
        LayaPlatformGlue.GetInstance().getPlatformInterface().LP_Login("{}");

        JSONObject answer = answer("LP_LoginCallback");
        assertEquals(2, answer.getInt("result"));
        assertEquals("cancelled", answer.getString("desc"));
    }

    @Test
    public void logoutSendsTheSignedInUser() throws Exception {
        LayaPlatformInterface market = market();
        market.LP_Login("{}");
        market.LP_Logout("{}");

        // Logout sends the id that the login answered, so the market keeps the signed-in user
        // between calls.
        assertEquals(answer("LP_LoginCallback").getString("unionUserId"), lastSent().getString("userId"));
        assertEquals(0, answer("LP_onLogoutCallback").getInt("result"));
    }

    @Test
    public void forumAnswersThePlatformStatus() throws Exception {
        market().LP_enterBBS("{}");

        assertEquals(0, answer("LP_EnterBBSCallback").getInt("result"));
    }

    @Test
    public void shareSendsTheGameAndAnswersResult() throws Exception {
        market().LP_enterShareAndFeed("{\"link\":\"http://localhost/game\",\"title\":\"Game\",\"imgsrc\":\"icon.png\",\"desc\":\"play\"}");

        assertEquals("http://localhost/game", lastSent().getString("gameUrl"));
        assertEquals("Game", lastSent().getString("gameName"));
        assertEquals("icon.png", lastSent().getString("gameIcon"));
        assertEquals(0, answer("LP_ShareAndFeedCallback").getInt("result"));
    }

    @Test
    public void friendsOfTheSignedInUserComeAsAString() throws Exception {
        ((MarketRuntime) GameEngine.getInstance().getRuntimeProxy()).friends.put(new JSONObject("{\"name\":\"Ann\"}"));
        LayaPlatformInterface market = market();
        market.LP_Login("{}");
        market.LP_getGameFriends("{\"appid\":\"g1\"}");

        assertEquals(answer("LP_LoginCallback").getString("unionUserId"), lastSent().getString("userId"));
        JSONObject answer = answer("LP_onGetGameFriendsCallback");
        assertEquals(0, answer.getInt("result"));
        // friendslist comes as a JSON array written into a string, not as a nested array.
        assertEquals("[{\"name\":\"Ann\"}]", answer.getString("friendslist"));
    }

    @Test
    public void sendToDesktopDefaultsToLandscape() throws Exception {
        LayaPlatformInterface market = market();
        market.LP_sendToDesktop("{\"pageUrl\":\"http://localhost/game\",\"title\":\"Game\",\"imageUrl\":\"icon.png\"}");

        // The request gives no orientation, so the market fills in landscape.
        assertEquals("landscape", lastSent().getString("orientation"));
        assertEquals(0, answer("LP_onSendToDesktopCallback").getInt("result"));
        assertEquals(0, market.LP_canSendToDesktop("{}"));
    }

    @Test
    public void ratingDialogMessageShowsTheDialogAndAnswers() {
        market().LP_sendMessageToPlatform("{\"key\":\"showRatingDialog\"}");

        // Checked before lastJS idles the looper, so the dialog is shown during the call itself.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("{\"result\":0,\"data\":\"\",\"tag\":\"message\"}", lastJS("LP_SendMessageToPlatformCallback"));
    }

    @Test
    public void firstShowTimeAnswersOnlyWithATime() {
        LayaPlatformInterface market = market();
        market.LP_sendMessageToPlatform("{\"key\":\"setFirstShowTime\"}");
        // Without a time, no answer reaches the JS at all.
        assertNull(lastJS("LP_SendMessageToPlatformCallback"));

        market.LP_sendMessageToPlatform("{\"key\":\"setFirstShowTime\",\"time\":1}");
        assertEquals("{\"result\":0,\"data\":\"\",\"tag\":\"message\"}", lastJS("LP_SendMessageToPlatformCallback"));
    }

    @Test
    public void exitAdIsFilledOnceAndShownEachTime() {
        LayaPlatformInterface market = market();
        market.LP_sendMessageToPlatform("{\"key\":\"showExitAD\",\"adUnitId\":165632}");
        market.LP_sendMessageToPlatform("{\"key\":\"showExitAD\",\"adUnitId\":165632}");

        // The first showExitAD fills the exit ad for that unit; the second only shows it again.
        assertEquals(1, adCalls("exit fill 165632"));
        assertEquals(2, adCalls("exit show 165632"));
    }
}
