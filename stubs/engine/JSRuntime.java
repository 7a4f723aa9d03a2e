package engine;

import android.util.Log;

/**
 * Stand-in for the game engine's native runtime, which runs the game's JavaScript and is not in
 * this repo. It runs no JS: it logs each value handed to the game's JS with its name.
 */
public final class JSRuntime {
    public static final String TAG = "JSRuntime";

    private JSRuntime() {
    }

    public static void callJS(String name, String value) {
        Log.i(TAG, name + " " + value);
    }
}
