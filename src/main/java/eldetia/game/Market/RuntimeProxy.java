/*
 * Seven platform operations. Each takes a JSON request as its first argument and answers
 * asynchronously through a ValueCallback rather than a return value.
 */
package eldetia.game.Market;

import android.webkit.ValueCallback;

import org.json.JSONObject;

/**
 * The market platform's runtime: each call answers its callback with a JSON reply that carries a
 * status and a msg.
 */
public interface RuntimeProxy {

	void Pay(JSONObject order, ValueCallback<JSONObject> callback);

	/**
	 * MarketDSingleTest records every call by reading args[0], which relies on the request always
	 * coming first.
	 */
	void Login(JSONObject param, ValueCallback<JSONObject> callback);

	void Logout(JSONObject param, ValueCallback<JSONObject> callback);

	void OpenBBS(JSONObject param, ValueCallback<JSONObject> callback);

	void Share(JSONObject gameInfo, ValueCallback<JSONObject> callback);

	void GetFriendsList(JSONObject param, ValueCallback<JSONObject> callback);

	void PushIcon(JSONObject gameInfo, ValueCallback<JSONObject> callback);
}
