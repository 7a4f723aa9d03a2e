/*
 * Lazily created singleton whose methods forward a market result to the game's JS through
 * JSRuntime.callJS. Each method uses its own name as the JS function name. The JSON strings pass
 * through unchanged, with no parsing or checking here. Only LP_InitCallback takes an int, which it
 * sends as its decimal string.
 */
package eldetia.game.PlatformInterface;

import engine.JSRuntime;

/**
 * Hands the market's answers to the game's JS, each under the name of its callback.
 */
public class LayaPlatformCallback {
	private static LayaPlatformCallback _instance;

	public static LayaPlatformCallback GetInstance() {
		if (_instance == null) {
			_instance = new LayaPlatformCallback();
		}
		return _instance;
	}

	public void LP_InitCallback(int result) {
		// MainActivityTest expects "0" under this name once start-up has finished.
		JSRuntime.callJS("LP_InitCallback", String.valueOf(result));
	}

	public void LP_onRechargeCallback(String jsonResult) {
		JSRuntime.callJS("LP_onRechargeCallback", jsonResult);
	}

	public void LP_LoginCallback(String jsonResult) {
		JSRuntime.callJS("LP_LoginCallback", jsonResult);
	}

	public void LP_onLogoutCallback(String jsonResult) {
		JSRuntime.callJS("LP_onLogoutCallback", jsonResult);
	}

	public void LP_EnterBBSCallback(String jsonResult) {
		JSRuntime.callJS("LP_EnterBBSCallback", jsonResult);
	}

	public void LP_ShareAndFeedCallback(String jsonResult) {
		JSRuntime.callJS("LP_ShareAndFeedCallback", jsonResult);
	}

	public void LP_onGetGameFriendsCallback(String jsonResult) {
		JSRuntime.callJS("LP_onGetGameFriendsCallback", jsonResult);
	}

	public void LP_onSendToDesktopCallback(String jsonResult) {
		JSRuntime.callJS("LP_onSendToDesktopCallback", jsonResult);
	}

	public void LP_SendMessageToPlatformCallback(String jsonResult) {
		JSRuntime.callJS("LP_SendMessageToPlatformCallback", jsonResult);
	}
}
