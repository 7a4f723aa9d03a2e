/*
 * The contract a market implementation fills. It has lifecycle hooks that take a Context or an
 * Intent, and requests that take a JSON string and answer later through LayaPlatformCallback. Only
 * LP_canSendToDesktop, LP_onExit and LP_getMarketValue return a value directly.
 */
package eldetia.game.PlatformInterface;

import android.content.Context;
import android.content.Intent;

/**
 * The market platform as the game's JS reaches it. Each LP_ call answers through
 * LayaPlatformCallback.
 */
public interface LayaPlatformInterface {

	/**
	 * MainActivity calls this once in onCreate, after registering the market with
	 * LayaPlatformGlue.
	 */
	void LP_Init(Context context);

	void LP_Recharge(String param);

	void LP_Login(String param);

	void LP_Logout(String param);

	void LP_OnDestroy();

	void LP_enterBBS(String jsonParam);

	void LP_enterShareAndFeed(String jsonParam);

	void LP_getGameFriends(String jsonParam);

	void LP_sendToDesktop(String jsonParam);

	void LP_sendMessageToPlatform(String jsonParam);

	/**
	 * MarketDSingleTest expects 0 here from MarketDSingle, even right after a send to the desktop.
	 */
	int LP_canSendToDesktop(String jsonParam);

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void LP_onCreate(Context context);

	void LP_onStop(Context context);

	void LP_EnterPlatform(String jsonParam);

	void LP_SwitchUser(String jsonParam);

	void LP_getAvailableLoginType(String jsonParam);

	void LP_LeavePlatform(String jsonParam);

	/**
	 * A boxed Boolean, so an implementation may return null as well as true or false.
	 */
	Boolean LP_onExit(String jsonParam);

	void LP_RefreshToken(String jsonParam);

	void LP_setRechargeInfo(String jsonParam);

	String LP_getMarketValue(String key);

	void LP_setMarketValue(String key, String value);

	void LP_openTopicCircle(String jsonParam);

	void LP_getUserInfo(String jsonParam);

	void LP_authorize(String jsonParam);

	void LP_enterAccountMgr(String jsonParam);

	void LP_enterFeedback(String jsonParam);

	void LP_enterInvite(String jsonParam);

	void LP_onRestart(Context context);

	void LP_buyProps(String jsonParam);

	void LP_onGameEvent(String jsonParam);

	void LP_onPause(String jsonParam);

	void LP_onResume(Context context);
}
