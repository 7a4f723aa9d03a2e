/*
 * Robolectric base for the app tests. Before each test it clears the ad singletons by reflection
 * and builds MainActivity through setup. Its helpers read results back from the log: JSRuntime
 * writes each JS call under its tag as the name, a space and the value, and ad calls appear under
 * the ad tag.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import engine.JSRuntime;

import sdk.BannerAD;
import sdk.ExitSceneAd;
import sdk.InterstitialAd;
import sdk.VideoAD;

/**
 * Each test starts the app as a fresh process does: the ad singletons are new, and MainActivity
 * is created, started and resumed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Only these four are reset. The market singletons keep their instances, but onCreate
        // overwrites their state by setting the runtime proxy and calling init again.
        for (Class<?> ad : new Class<?>[] {BannerAD.class, InterstitialAd.class, VideoAD.class, ExitSceneAd.class}) {
            Field instance = ad.getDeclaredField("_instance");
            instance.setAccessible(true);
            // The fields are static, so the owner argument is null; a class without an _instance
            // field fails with NoSuchFieldException.
            instance.set(null, null);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The last value handed to the game's JS under name, or null; runs what the main looper holds first. */
    protected static String lastJS(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(JSRuntime.TAG)) {
            // Later entries overwrite last, so the newest call wins. The trailing space stops
            // "LP_Login" from matching "LP_LoginCallback".
            if (item.msg.startsWith(name + " ")) last = item.msg.substring(name.length() + 1);
        }
        return last;
    }

    /** How many times the ad stand-in logged message. */
    protected static int adCalls(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DuAd")) {
            if (item.msg.equals(message)) count++;
        }
        return count;
    }
}
