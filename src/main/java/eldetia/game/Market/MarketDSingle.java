/*
 * Bridges a game's platform calls to the runtime proxy from GameEngine: the implemented LP_
 * methods parse the game's JSON string, rename its fields into the request the proxy expects, and
 * pass a ValueCallback that turns the proxy's status and msg into a {result, desc} JSON string
 * sent back through LayaPlatformCallback. LP_Init must run first, because it stores the Context
 * that LP_sendMessageToPlatform later uses. LP_Login's callback saves the signed-in id in mUserId,
 * which LP_Logout and LP_getGameFriends send on. Many interface methods have empty bodies and
 * never answer.
 */
package eldetia.game.Market;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.webkit.ValueCallback;

import com.rating.RatingHelper;

import eldetia.game.PlatformInterface.LayaPlatformCallback;
import eldetia.game.PlatformInterface.LayaPlatformGlue;
import eldetia.game.PlatformInterface.LayaPlatformInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.DSDKWrapper;
import sdk.ExitSceneAd;

public class MarketDSingle implements LayaPlatformInterface {

	public Handler m_Handler = new Handler();

	private final String TAG = "MarketDSingle";

	/**
	 * Id of the signed-in user, set only by a successful LP_Login reply; until then LP_Logout and
	 * LP_getGameFriends send the empty string.
	 */
	public String mUserId = "";

	/**
	 * Set by LP_Init; LP_sendMessageToPlatform passes it to the exit ad and the rating dialog, so
	 * LP_Init has to be called before that method.
	 */
	private Context context;

	public MarketDSingle() {
	}

	@Override
	public void LP_Init(Context context) {
		Log.d(TAG, ">>>>>>>>>>>>>>>>MarketLaya init ok");
		this.context  = context;
		// Init is reported as 0 at once, on the calling thread, without waiting on any SDK.
		LayaPlatformCallback.GetInstance().LP_InitCallback(0);
	}

	@Override
	public void LP_Recharge(String param) {
		Log.d(TAG, ">>>>>>>>>>>>> plugin LP_Recharge param = " + param);
		JSONObject sendObj = new JSONObject();
		try{
			// A missing key throws and skips the remaining puts; the order is then answered -1
			// and Pay is not called.
			JSONObject jsCustomObj = new JSONObject(param);
			// Keys are renamed for the proxy: orderId stays, amount becomes payAmount, goodName
			// becomes goodsName, customer_name becomes userId and appid becomes gameId.
			sendObj.put("orderId", jsCustomObj.get("orderId"));
			// Concatenating with the empty string sends the amount as text whatever its JSON type,
			// so 6 becomes "6".
			sendObj.put("payAmount", "" + jsCustomObj.get("amount"));
			sendObj.put("goodsName", jsCustomObj.get("goodName"));
			sendObj.put("userId", jsCustomObj.get("customer_name"));
			sendObj.put("gameId", jsCustomObj.get("appid"));

			//other 参数： {"goodsId":"道具唯一标识", "notifyUrl":"支付完成后需要回调的地址"}
			String other = jsCustomObj.getString("other");
			JSONObject payOtherInfo =  new JSONObject(other);
			String goodsId = payOtherInfo.getString("goodsId");
			String callbackUrl = payOtherInfo.getString("notifyUrl");

			sendObj.put("callbackUrl", callbackUrl);
			sendObj.put("goodId", goodsId);
		}catch (JSONException e){
			e.printStackTrace();
			// quote escapes the exception text so the desc value stays valid JSON even if the
			// message holds quotes.
			LayaPlatformCallback.GetInstance().LP_onRechargeCallback("{\"result\":-1,\"desc\":" + JSONObject.quote(e.toString()) + "}");
			return;
		}
		Log.d(TAG, ">>>>>>>>>>>>> plugin LP_Recharge param = " + sendObj.toString());
		// The game's answer comes only from the callback below, never from this method's return.
		GameEngine.getInstance().getRuntimeProxy().Pay(sendObj, new ValueCallback<JSONObject>() {
			@Override
			public void onReceiveValue(JSONObject reply) {
				Log.d(TAG, ">>>>>>>>>>>>> plugin LP_Recharge onReceiveValue = " + reply.toString());
				int result = 0;
				try {
					// The reply needs a status readable as an int and a msg; if either is missing
					// the exception is only printed and the game gets no recharge callback.
					result = reply.getInt("status");

					JSONObject result_json = new JSONObject();
					result_json.put("result", result);
					result_json.put("desc", reply.getString("msg"));
					LayaPlatformCallback.GetInstance().LP_onRechargeCallback(result_json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void LP_Login(String param) {
		Log.d(TAG, ">>>>>>>>>>>>> plugin LP_Login param = " + param);
		// Login sends an empty request; the game's param is only logged.
		JSONObject jsonObject = new JSONObject();
		GameEngine.getInstance().getRuntimeProxy().Login(jsonObject, new ValueCallback<JSONObject>() {
			@Override
			public void onReceiveValue(JSONObject reply) {
				Log.d(TAG, ">>>>>>>>>>>>>>> plugin LP_Login onReceiveValue = " + reply.toString());
				int result = 0;
				String unionUserId = "";//用户id
				String sNickName = "";//用户昵称
				String sAvatarUrl = "";//用户头像地址
				String sSessionKey = "";//用户会话秘钥
				String sMarketName = "";//渠道名称
				String sDesc = "";//描述
				JSONObject resJson = new JSONObject();
				// A reply carrying unionUserID is a sign-in; any other reply is answered with its
				// status (-1 if none) and msg. A sign-in missing status, nickName, photo, sptoken
				// or msg gets no callback to the game.
				if (reply.has("unionUserID")) {
					try {
						result = reply.getInt("status");
						unionUserId = reply.getString("unionUserID");
						sNickName = reply.getString("nickName");
						sAvatarUrl = reply.getString("photo");
						sSessionKey = reply.getString("sptoken");
						sDesc = reply.getString("msg");
						sMarketName = LayaPlatformGlue.GetInstance().getMarketName();

						resJson.put("nickName" , sNickName);
						// sptoken is handed to the game twice, as refreshToken and as sessionKey.
						resJson.put("refreshToken" , sSessionKey);
						resJson.put("unionUserId" , unionUserId);
						resJson.put("sessionKey" , sSessionKey);
						resJson.put("avtorUrl" , sAvatarUrl);
						resJson.put("marketName", sMarketName);
						resJson.put("result" ,result);
						resJson.put("desc" ,sDesc);

						// Stored only after every field was read and put, so a failed parse leaves
						// the previous mUserId in place.
						mUserId = unionUserId;
						LayaPlatformCallback.GetInstance().LP_LoginCallback(resJson.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					try {
						// optInt and optString never throw on a missing key: a reply
						// {"status":1,"msg":"cancel"} yields {"result":1,"desc":"cancel"}, and a
						// reply with neither key yields result -1 with an empty desc.
						resJson.put("result", reply.optInt("status", -1));
						resJson.put("desc", reply.optString("msg"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					LayaPlatformCallback.GetInstance().LP_LoginCallback(resJson.toString());
				}

			}
		});
	}

	@Override
	public void LP_Logout(String param) {
		try {
			Log.d(TAG, ">>>>>LP_Logout jsonParam= " + param);
			JSONObject jsonObj = new JSONObject();
			// The id saved by the last successful login, or the empty string if none happened.
			jsonObj.put("userId" , mUserId);
			Log.d(TAG, ">>>>>>>>>LP_Logout obj=" + jsonObj.toString());
			GameEngine.getInstance().getRuntimeProxy().Logout(jsonObj,new ValueCallback<JSONObject>() {
				@Override
				public void onReceiveValue(JSONObject reply) {
					try {
						String msg = reply.getString("msg");
						// status is read as text and then parsed into an int for the result field.
						int result = Integer.parseInt(reply.getString("status"));
						JSONObject resultobj = new JSONObject();
						resultobj.put("result", result);
						resultobj.put("desc", msg);
						Log.d(TAG, ">>>>>>>>>LP_Logout callback"+resultobj.toString());
						LayaPlatformCallback.GetInstance().LP_onLogoutCallback(resultobj.toString());

					} catch (JSONException e) {
						// A missing msg or status is answered with result -1 and an empty desc, so
						// the game still gets a logout callback.
						Log.d(TAG, ">>>>>>LP_Logout callback error"+e);
						JSONObject obj=new JSONObject();
						try {
							obj.put("result", -1);
							obj.put("desc", "");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						LayaPlatformCallback.GetInstance().LP_onLogoutCallback(obj.toString());
					}
				}
			});
		} catch (JSONException e) {
			// Reached only if building the request throws; the game gets the same -1 answer as a
			// failed reply.
			Log.d(TAG, ">>>>>+++LP_Logout: " + e.toString());
			JSONObject obj=new JSONObject();
			try {
				obj.put("result", -1);
				obj.put("desc", "");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			LayaPlatformCallback.GetInstance().LP_onLogoutCallback(obj.toString());
		}

	}

	@Override
	public void LP_OnDestroy(){
		// Destroy is delegated entirely to the DSDKWrapper singleton.
		DSDKWrapper.getInstance().destroy() ;
	}

	/**
	 * 进入论坛.
	 * jsonParam : 进入论坛的参数(json):  {}
	 */
	@Override
	public void LP_enterBBS(String jsonParam) {
		Log.d(TAG, ">>>>>>>LP_enterBBS param =" + jsonParam);
		try {
			// The game's param is forwarded unchanged; a param that isn't JSON is only printed and
			// no BBS callback follows.
			JSONObject jsonObjParam = new JSONObject(jsonParam);
			GameEngine.getInstance().getRuntimeProxy().OpenBBS(jsonObjParam,new ValueCallback<JSONObject>() {
				@Override
				public void onReceiveValue(JSONObject reply) {
					Log.d(TAG, ">>>>>>>LP_enterBBS onReceiveValue value=" + reply.toString());
					try {
						int result = Integer.parseInt(reply.getString("status"));
						String msg = reply.getString("msg");
						JSONObject resultobj = new JSONObject();
						resultobj.put("result", result);
						resultobj.put("desc", msg);

						LayaPlatformCallback.GetInstance().LP_EnterBBSCallback(resultobj.toString());

					} catch (JSONException e) {
						// Unlike LP_Logout, failures here put the exception text into desc.
						Log.d(TAG, ">>>>>>>LP_enterBBS error="+e);
						JSONObject obj = new JSONObject();
						try {
							obj.put("result", -1);
							obj.put("desc", e.toString());
						}catch (JSONException e1){
							e1.printStackTrace();
						}
						LayaPlatformCallback.GetInstance().LP_EnterBBSCallback(obj.toString());
					}
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用平台分享接口	{gameUrl: ”游戏链接”，gameName: ”游戏名称”，gameIcon: ”游戏图标”，desc:"分享描述"}
	 */
	@Override
	public void LP_enterShareAndFeed(String jsonParam) {
		Log.d(TAG, "LP_enterShareAndFeed jsonParam = " + jsonParam);
		try {
			JSONObject jsonObjParam = new JSONObject(jsonParam);
			JSONObject gameInfo = new JSONObject();
			// Keys are renamed: link to gameUrl, title to gameName, imgsrc to gameIcon; desc keeps
			// its name and isFullScreen is always true.
			gameInfo.put("gameUrl", jsonObjParam.getString("link"));
			gameInfo.put("gameName", jsonObjParam.getString("title"));
			gameInfo.put("gameIcon", jsonObjParam.getString("imgsrc"));
			gameInfo.put("isFullScreen", true);
			gameInfo.put("desc", jsonObjParam.getString("desc"));

			GameEngine.getInstance().getRuntimeProxy().Share(gameInfo,new ValueCallback<JSONObject>() {

				@Override
				public void onReceiveValue(JSONObject reply) {
					Log.d(TAG, "LP_enterShareAndFeed receiveValue = " + reply);
					try {
						//平台回调
						int result = Integer.parseInt(reply.getString("status"));
						String msg = reply.getString("msg");
						JSONObject resultobj = new JSONObject();
						resultobj.put("result", result);
						resultobj.put("desc", msg);
						LayaPlatformCallback.GetInstance().LP_ShareAndFeedCallback(resultobj.toString());

					} catch (JSONException e) {
						Log.d(TAG, ">>>>>>>LP_enterShareAndFeed error="+e);
						JSONObject obj = new JSONObject();
						try {
							obj.put("result", -1);
							obj.put("desc", e.toString());
						}catch (JSONException e1){
							e1.printStackTrace();
						}
						LayaPlatformCallback.GetInstance().LP_ShareAndFeedCallback(obj.toString());
					}
				}
			});
		} catch (JSONException e) {
			// Any missing key in the param stops the share before the proxy is called, with no
			// callback to the game.
			e.printStackTrace();
		}
	}

	/**
	 * 获取朋友列表(LP_onGetGameFriendsCallback)	{gameId: ”游戏id”，userId: ”用户id”，accessToken: ”授权token”}
	 */
	@Override
	public void LP_getGameFriends(String jsonParam) {
		Log.d(TAG, ">>>>>>>>LP_getGameFriends = " + jsonParam);
		try {
			JSONObject jsonParamObj = new JSONObject(jsonParam);
			JSONObject sendObj = new JSONObject();
			// Only appid is read from the param; userId comes from mUserId and accessToken is
			// always empty.
			sendObj.put("gameId", jsonParamObj.getString("appid"));
			sendObj.put("userId", mUserId);
			sendObj.put("accessToken", "");
			 GameEngine.getInstance().getRuntimeProxy().GetFriendsList(sendObj,new ValueCallback<JSONObject>() {
				@Override
				public void onReceiveValue(JSONObject reply) {
					try {
						int result = Integer.parseInt(reply.getString("status"));
						String msg = reply.getString("msg");
						JSONArray array = reply.getJSONArray("friends");
						// The friends array is serialized to text, so the game receives
						// friendslist as one quoted string holding JSON rather than a nested
						// array.
						String sFriendsList =array.toString();
						Log.d(TAG, ">>>>>>>>LP_getGameFriends callback"+" msg="+msg + ",result="+result+",sFriendsList="+sFriendsList);
						JSONObject resultObj = new JSONObject();
						resultObj.put("result", result);
						resultObj.put("desc", msg);
						resultObj.put("friendslist", sFriendsList);
						LayaPlatformCallback.GetInstance().LP_onGetGameFriendsCallback(resultObj.toString());

					} catch (JSONException e) {
						Log.d(TAG, ">>>>LP_getGameFriends error ="+e);

						 JSONObject obj = new JSONObject();
						try {
							obj.put("result", -1);
							obj.put("desc", e.toString());
							// On failure friendslist is an empty string, keeping the same three
							// keys as a success.
							obj.put("friendslist", "");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						LayaPlatformCallback.GetInstance().LP_onGetGameFriendsCallback(obj.toString());
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 发送到到桌面(LP_onSendToDesktopCallback)  {pageUrl:"页面地址",title:"标题",imageUrl:"图标url地址", orientation:"landscape or Portrait"}
	 */
	@Override
	public void LP_sendToDesktop(String jsonParam) {
		Log.d(TAG, "LP_sendToDesktop jsonParam = " + jsonParam);
		try{
			JSONObject jsobj = new JSONObject(jsonParam);
			JSONObject sendObj = new JSONObject();
			// pageUrl, title and imageUrl are required and renamed to gameUrl, gameName and
			// gameIcon; isFullScreen is always true.
			sendObj.put("gameUrl", jsobj.getString("pageUrl"));
			sendObj.put("gameName", jsobj.getString("title"));
			sendObj.put("gameIcon", jsobj.getString("imageUrl"));
			sendObj.put("isFullScreen", true);
			// orientation defaults to landscape only when the key is absent; a present value is
			// passed on as given, unchecked.
			String orientation = "landscape";
			if(jsobj.has("orientation")) orientation = jsobj.getString("orientation");
			sendObj.put("orientation", orientation);
			GameEngine.getInstance().getRuntimeProxy().PushIcon(sendObj,new ValueCallback<JSONObject>() {
				@Override
				public void onReceiveValue(JSONObject reply) {
					Log.d(TAG, "LP_sendToDesktop receiveValue = " + reply);
					try {

						int result = Integer.parseInt(reply.getString("status"));
						String msg = reply.getString("msg");
						Log.d(TAG, ">>>>>>>LP_sendToDesktop callback"+" msg"+msg + ",result="+result);
						JSONObject resultObj=new JSONObject();
						resultObj.put("result", result);
						resultObj.put("desc", msg);
						LayaPlatformCallback.GetInstance().LP_onSendToDesktopCallback(resultObj.toString());
					} catch (JSONException e) {
						Log.d(TAG, ">>>>LP_sendToDesktop error ="+e);
						JSONObject obj = new JSONObject();
						try {
							obj.put("result", -1);
							obj.put("desc", e.toString());
						}catch (JSONException e1){
							e1.printStackTrace();
						}
						LayaPlatformCallback.GetInstance().LP_onSendToDesktopCallback(obj.toString());
					}
				}
			});
		}catch (JSONException e){
			e.printStackTrace();
		}
	}

	/**
	 * 发送游戏设置自定义数据到平台
	 */
	@Override
	public void LP_sendMessageToPlatform(String jsonParam) {
		try {
			Log.d(TAG, "LP_sendMessageToPlatform jsonParam = " + jsonParam);
			JSONObject jsonParamObj = new JSONObject(jsonParam);
			String key = jsonParamObj.getString("key");
			// Keys other than the three below are ignored and get no callback; showExitAD gets
			// none from here either, while the two rating keys answer through getResult.
			switch (key) {
				case "showExitAD":
					ExitSceneAd.getInstance().showExit(this.context,jsonParamObj);
					break;
				case "showRatingDialog":
					RatingHelper.showRatingDialog(this.context);
					LayaPlatformCallback.GetInstance().LP_SendMessageToPlatformCallback(getResult("message", 0, "").toString());
					break;
				case "setFirstShowTime":
					// A missing or non-integer time throws before setFirstShowTime, so no callback
					// is sent.
					int time = jsonParamObj.getInt("time");
					RatingHelper.setFirstShowTime(time);
					LayaPlatformCallback.GetInstance().LP_SendMessageToPlatformCallback(getResult("message", 0, "").toString());
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the {result, data, tag} answer used by LP_sendMessageToPlatform; getResult("message",
	 * 0, "") gives result 0, empty data and tag message.
	 */
	JSONObject getResult(String tag, int result, String data) {
		JSONObject ret = new JSONObject();
		try {
			ret.put("result", result);
			ret.put("data", data);
			ret.put("tag", tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 返回判断渠道是否支持发送到桌面接口
	 */
	@Override
	public int LP_canSendToDesktop(String jsonParam) {
		// Returns 0 for any param without parsing it.
		return 0;
	}

	/**
	 * Intent and activity-result events are ignored.
	 */
	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	/**
	 * The lifecycle hooks here and below have empty bodies; of the lifecycle-style calls only
	 * LP_Init and LP_OnDestroy act.
	 */
	@Override
	public void LP_onCreate(Context context) {

	}

	@Override
	public void LP_onStop(Context context) {

	}

	/**
	 * Platform calls with empty bodies send no callback, so a game waiting on their answer
	 * receives none.
	 */
	@Override
	public void LP_EnterPlatform(String jsonParam) {

	}

	@Override
	public void LP_SwitchUser(String jsonParam) {

	}

	@Override
	public void LP_getAvailableLoginType(String jsonParam) {

	}

	@Override
	public void LP_LeavePlatform(String jsonParam) {

	}

	@Override
	public Boolean LP_onExit(String jsonParam) {

		return null;
	}

	@Override
	public void LP_RefreshToken(String jsonParam) {

	}

	@Override
	public void LP_setRechargeInfo(String jsonParam) {


	}

	/**
	 * Returns null for every key; LP_setMarketValue stores nothing, so set values cannot be read
	 * back.
	 */
	@Override
	public String LP_getMarketValue(String key) {

		return null;
	}

	@Override
	public void LP_setMarketValue(String key, String value) {

	}

	@Override
	public void LP_openTopicCircle(String jsonParam) {

	}

	@Override
	public void LP_getUserInfo(String jsonParam) {

	}

	@Override
	public void LP_authorize(String jsonParam) {

	}

	@Override
	public void LP_enterAccountMgr(String jsonParam) {

	}

	@Override
	public void LP_enterFeedback(String jsonParam) {

	}

	@Override
	public void LP_enterInvite(String jsonParam) {

	}

	@Override
	public void LP_onRestart(Context context) {
		
	}

	/**
	 * Does nothing; only LP_Recharge reaches the proxy's Pay.
	 */
	@Override
	public void LP_buyProps(String jsonParam) {

	}

	@Override
	public void LP_onGameEvent(String jsonParam) {
		
	}

	@Override
	public void LP_onPause(String jsonParam) {

	}

	@Override
	public void LP_onResume(Context context) {
		
	}
}
