package platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.ValueCallback;

import eldetia.game.Market.RuntimeProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the market platform's runtime (sign-in, billing, social), which is not in this
 * repo. Sign-in signs in a local guest, whose id is kept in SharedPreferences, with a new session
 * token each time; pay always answers unpaid; logout ends the session; forum, share and
 * send-to-desktop answer a status and msg; friends answers the list kept here, empty unless a
 * test adds some. Calls that name a user answer status 1 unless that user is signed in.
 */
public class MarketRuntime implements RuntimeProxy {
    public final JSONArray friends = new JSONArray();

    private final SharedPreferences prefs;
    private String sessionToken = null;

    public MarketRuntime(Context context) {
        prefs = context.getSharedPreferences("market_runtime", Context.MODE_PRIVATE);
    }

    private String guestId() {
        String id = prefs.getString("guest_id", null);
        if (id == null) {
            id = "guest-" + UUID.randomUUID();
            prefs.edit().putString("guest_id", id).apply();
        }
        return id;
    }

    private boolean isSignedIn(JSONObject param) {
        return sessionToken != null && guestId().equals(param.optString("userId"));
    }

    private static JSONObject reply(int status, String msg) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("status", status);
            reply.put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    @Override
    public void Pay(JSONObject order, ValueCallback<JSONObject> callback) {
        callback.onReceiveValue(reply(1, "unpaid: no billing here"));
    }

    @Override
    public void Login(JSONObject param, ValueCallback<JSONObject> callback) {
        sessionToken = UUID.randomUUID().toString();
        JSONObject reply = reply(0, "signed in as guest");
        try {
            reply.put("unionUserID", guestId());
            reply.put("nickName", "Guest");
            reply.put("photo", "");
            reply.put("sptoken", sessionToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onReceiveValue(reply);
    }

    @Override
    public void Logout(JSONObject param, ValueCallback<JSONObject> callback) {
        if (!isSignedIn(param)) {
            callback.onReceiveValue(reply(1, "not signed in"));
            return;
        }
        sessionToken = null;
        callback.onReceiveValue(reply(0, "signed out"));
    }

    @Override
    public void OpenBBS(JSONObject param, ValueCallback<JSONObject> callback) {
        callback.onReceiveValue(reply(0, "forum opened"));
    }

    @Override
    public void Share(JSONObject gameInfo, ValueCallback<JSONObject> callback) {
        callback.onReceiveValue(reply(0, "shared " + gameInfo.optString("gameUrl")));
    }

    @Override
    public void GetFriendsList(JSONObject param, ValueCallback<JSONObject> callback) {
        boolean signedIn = isSignedIn(param);
        JSONObject reply = signedIn ? reply(0, "friends") : reply(1, "not signed in");
        try {
            reply.put("friends", signedIn ? friends : new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onReceiveValue(reply);
    }

    @Override
    public void PushIcon(JSONObject gameInfo, ValueCallback<JSONObject> callback) {
        callback.onReceiveValue(reply(0, "icon sent to desktop, " + gameInfo.optString("orientation")));
    }
}
