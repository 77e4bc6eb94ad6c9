/*
 * Connects the game to FunPackSdk through static methods. setContext has to store the activity
 * first, because most methods pass This to the SDK, and init registers mSdkCallback and
 * mActivityCallback. Outgoing calls such as pay and the role reports turn JSON strings from the
 * game into SDK objects. SDK results come back through the callbacks and go either to the activity
 * (agreement, init, splash end) or to GL2JNILib calls for login, logout, account switch and exit.
 * Most failures are caught and logged rather than passed on.
 */
package com.torsatix.ark;

import android.content.res.Configuration;
import android.view.animation.Animation;

import com.fungame.superlib.FunPackSdk;
import com.fungame.superlib.common.ActivityAction;
import com.fungame.superlib.common.GameRoleInfo;
import com.fungame.superlib.common.InitResult;
import com.fungame.superlib.common.LoginResult;
import com.fungame.superlib.common.OrderData;
import com.fungame.superlib.common.PackSdkCode;
import com.fungame.superlib.common.PayParams;
import com.fungame.superlib.listener.IActivityCallback;
import com.fungame.superlib.listener.IPackSdkListener;
import com.fungame.superlib.listener.ISplashCallback;
import com.torsatix.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkHelper {
	/**
	 * Refusing the agreement or any code other than AGREEMENT_OK ends the process through
	 * System.exit(0).
	 */
	private static IPackSdkListener mSdkCallback = new IPackSdkListener() {
		
		@Override
		public void onAgreementResult(PackSdkCode code, String msg) {
			switch (code) {
				case AGREEMENT_OK:
					// The SDK records consent before the activity is told, so the activity's
					// follow-up runs after the SDK knows.
					FunPackSdk.getInstance().userAgreed(This);
					This.SetShowUserAgreementState();
					break;
				case AGREEMENT_NO:
					System.exit(0);
					break;
				default:
					System.exit(0);
					break;
			}
		}
		
		@Override
		public void onRegisterResult(PackSdkCode code, String msg) {
			
		}
		
		@Override
		public void onPayResult(PackSdkCode code, String msg, OrderData data) {
			switch (code) {
				default:
					break;
			}
		}
		
		@Override
		public void onLogoutResult(PackSdkCode code, String msg) {
			switch (code) {
				case LOGOUT_SUCCESS:
					// Logout, exit and account switch all send the same nativeNotifyMessage(1, 0,
					// 0, 0).
					GL2JNILib.nativeNotifyMessage(1, 0, 0, 0);
					break;
				default:
					break;
			}
		}
	
		@Override
		public void onLoginResult(PackSdkCode code, String msg, LoginResult result) {
			switch (code) {
				case LOGIN_SUCCESS:
					// Null result fields become "" so that getBytes, which uses the platform
					// charset, never sees null; the native login call is posted to the UI thread.
					final String sid = result.getSid() == null ? "" : result.getSid();
					final String userId = result.getUid() == null ? "" : result.getUid();
					final String userName = result.getUname() == null ? "" : result.getUname();
					final String extUid = result.getExtUid() == null ? "" : result.getExtUid();
					This.runOnUiThread(new Runnable(){
							@Override
							public void run()
							{
								GL2JNILib.nativeDo3rdLogin(userName.getBytes(), userId.getBytes(), sid.getBytes(), extUid.getBytes());
							}			
					});
					break;
				// Cancelling opens the SDK login again right away.
				case LOGIN_CANCEL:
					This.runOnUiThread(new Runnable() 
					{
						@Override
						public void run()
						{
							FunPackSdk.getInstance().login(This);
						}
					});
					break;
				// A failure only sets the activity's mOpenLoginUI flag; nothing is retried here.
				case LOGIN_FAILUER:
					This.mOpenLoginUI = true;
					break;
				default:
					break;
			}
		}
		
		@Override
		public void onInitResult(PackSdkCode code, String msg, InitResult result) {
			// Only INIT_SUCCESS is handled, and other init codes are ignored; pending pay orders
			// are queried before the activity receives the channel data.
			if (code == PackSdkCode.INIT_SUCCESS) {
				String channel = result.getChannel();
				boolean isShowUserCenter = result.isShowUserCenter();
				boolean isShowBbs = result.isShowBbs();
				String childChannelId = result.getChildChannelId();
				LogUtil.d("sdk onInitResult (初始化成功)");
				FunPackSdk.getInstance().queryPayOrderInfo(SdkHelper.This); 	//补单
				
				SdkHelper.This.onInitResult(channel, childChannelId, isShowUserCenter, isShowBbs);
			}
		}
		
		@Override
		public void onExitResult(PackSdkCode code, String msg) {
			switch (code) {
				// The native notice is sent before System.exit(0) ends the process.
				case EXIT_SUCCESS:
					GL2JNILib.nativeNotifyMessage(1, 0, 0, 0);
					System.exit(0);
					break;
				default:
					break;
			}
		}
		
		@Override
		public void onEventListener(String action, String params) {
		}

		@Override
		public void onSwitchAccountResult(PackSdkCode code, String msg, final LoginResult result) {
			switch (code) {
				case SWITCH_ACCOUNT_SUCCESS:
					// Both branches send the logout notice first; with a result, the new account
					// is then logged in natively, the same way as LOGIN_SUCCESS.
					if(result == null)
					{
						GL2JNILib.nativeNotifyMessage(1, 0, 0, 0);
						return;
					}
					else
					{
						GL2JNILib.nativeNotifyMessage(1, 0, 0, 0);
						final String sid = result.getSid() == null ? "" : result.getSid();
						final String userId = result.getUid() == null ? "" : result.getUid();
						final String userName = result.getUname() == null ? "" : result.getUname();
						final String extUid = result.getExtUid() == null ? "" : result.getExtUid();
						This.runOnUiThread(new Runnable(){
								@Override
								public void run()
								{
									GL2JNILib.nativeDo3rdLogin(userName.getBytes(), userId.getBytes(), sid.getBytes(), extUid.getBytes());
								}			
						});
						return;
					}
				default:
					break;
			}
		}
	};

	private static IActivityCallback mActivityCallback = new IActivityCallback() {
		@Override
		public void onAction(ActivityAction action, String params) {
			// PAUSE and DESTORY pause the activity's mView, and every other listed action resumes
			// it.
			switch (action) {
				case CONFIG_CHANGED:
					SdkHelper.This.mView.onResume();
					break;
				case ACTIVITY_RESULT:
					SdkHelper.This.mView.onResume();
					break;
				case RESTART:
					SdkHelper.This.mView.onResume();
					break;
				case RESUME:
					SdkHelper.This.mView.onResume();
					break;
				case PAUSE:
					SdkHelper.This.mView.onPause();
					break;
				case NEWINTENT:
					SdkHelper.This.mView.onResume();
					break;
				case DESTORY:
					SdkHelper.This.mView.onPause();
					break;
				case KEYUP:
					SdkHelper.This.mView.onResume();
					break;
				case BACK_PRESSED:
					SdkHelper.This.mView.onResume();
					break;
				default:
					break;
			}
		}
	};
	
	
	//过度开屏动画回调
	private static ISplashCallback mSplashCallback = new ISplashCallback() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// The activity is told when the splash animation ends; start and repeat are ignored.
			SdkHelper.This.OnLogoImageViewAnimEnd();
		}
	};	
	// 初始化
	public static void init(appGame activity) {
		// The orientation is set before init; if init throws, setActivityCallback is skipped and
		// the exception is only logged.
		try {
			FunPackSdk.getInstance().setOrientation(Configuration.ORIENTATION_PORTRAIT);	//设置独立屏幕方向
			FunPackSdk.getInstance().init(activity, mSdkCallback);	//初始化
			FunPackSdk.getInstance().setActivityCallback(mActivityCallback);
		} catch (Exception e) {
			LogUtil.w("sdk init", e);
		}
	}
		
	public static void checkUpdate() {
	}

	// 检查用户协议
	public static void showUserAgreement() {
		try {
			// The three link addresses are read from string resources by name.
			FunPackSdk.getInstance().showUserAgreement(This, This.getStringResourceByName("privacyUrl"), This.getStringResourceByName("userAgreementUrl"), This.getStringResourceByName("permissionUrl"));
		} catch (Exception e) {
			LogUtil.w("showUserAgreement", e);
		}
	}
	
	public static void userAgreed() {
		try {
			FunPackSdk.getInstance().userAgreed(This);
		} catch (Exception e) {
			LogUtil.w("userAgreed", e);
		}
	}

	/**
	 * 
	 * 功能描述：显示SDK用户中心
	 */
	public static void showUserCenter() {
		try {
			FunPackSdk.getInstance().showUserCenter(This);
		} catch (Exception e) {
			LogUtil.w("showUserCenter", e);
		}
	}

	// 打开游戏内网页
	public static void showWebView(String url) {
		try {
			FunPackSdk.getInstance().toUrl(This, url);
		} catch (Exception e) {
			LogUtil.w("showWebView", e);
		}
	}
	
	public static void showWebViewDefault(String url) {
		try {
			FunPackSdk.getInstance().toUrlDefault(This, url, "");
		} catch (Exception e) {
			LogUtil.w("showWebView", e);
		}
	}
	/*
	 * {"statType":1,"roleId":123123,"roleName":"测试出发点","roleLevel":1,"serverName":"测试服","serverId":1,"gender":0,"fightPower":658,"roleCreateTime":1607164800}
	 * */
	public static void submitRoleInfo(final String param) {
		// A null string is ignored, a statType other than 1, 2 or 3 does nothing, and a parse
		// failure here is dropped without logging.
		if(param == null)
		{
			return;
		}
		try {
			JSONObject data = new JSONObject(param);
			int type = data.getInt("statType"); // 1 创建角色  2 升级角色 3 进入游戏
			switch(type)
			{
			case 1:
				submitCreateNewRoleData(data);
				break;
			case 2:
				submitRoleLevelUpData(data);
				break;
			case 3:
				submitEnterGameData(data);
				break;
			}
		} catch (JSONException e) {
		}
	}
	
	/**
	 * A missing or mistyped key throws at that field, and then nothing is submitted and only the
	 * error is logged; the profession is fixed as "0".
	 */
	public static void submitCreateNewRoleData(JSONObject params) {
		try {  
			GameRoleInfo roleEntity = new GameRoleInfo(); 
			roleEntity.setRoleId(String.valueOf(params.getLong("roleId")));
			roleEntity.setRoleName(params.getString("roleName")); 						
			roleEntity.setRoleLevel(String.valueOf(params.getLong("roleLevel")));
			roleEntity.setServerName(params.getString("serverName"));
			roleEntity.setServerId(params.getInt("serverId"));			
			roleEntity.setRoleGender(params.getInt("gender"));					
			// The creation time is read as an int; a seconds value such as 1607164800 fits below
			// 2147483647.
			roleEntity.setRoleCreateTime(params.getInt("roleCreateTime"));			
			roleEntity.setRoleProfessionId("0");				
			roleEntity.setRoleProfessionName("无");
			
			FunPackSdk.getInstance().submitCreateNewRoleData(This,roleEntity);
		} catch (JSONException e) {
			LogUtil.e("JSONObject",e);
		}		
	}    
		
	
	public static void submitEnterGameData(JSONObject params) {
		try {  
			GameRoleInfo roleEntity = new GameRoleInfo(); 
			roleEntity.setRoleId(String.valueOf(params.getLong("roleId")));
			roleEntity.setRoleName(params.getString("roleName")); 						
			roleEntity.setRoleLevel(String.valueOf(params.getLong("roleLevel")));
			roleEntity.setServerName(params.getString("serverName"));
			roleEntity.setServerId(params.getInt("serverId"));			
			roleEntity.setRoleGender(params.getInt("gender"));		
			roleEntity.setPower(String.valueOf(params.getLong("fightPower"))); 						
									
			FunPackSdk.getInstance().submitEnterGameData(This,roleEntity);
		} catch (JSONException e) {
			LogUtil.e("JSONObject",e);
		}		
	}
	
	public static void submitRoleLevelUpData(JSONObject params) {
		try {  
			GameRoleInfo item = new GameRoleInfo(); 
			// The level-up time is the current time in whole seconds, cast to int.
			int time = (int) (System.currentTimeMillis()/1000);
			item.setRoleLevelUpTime(time);		
			item.setRoleId(String.valueOf(params.getLong("roleId")));
			item.setRoleName(params.getString("roleName")); 						
			item.setRoleLevel(String.valueOf(params.getLong("roleLevel")));
			item.setServerName(params.getString("serverName"));
			item.setServerId(params.getInt("serverId"));
			item.setPower(String.valueOf(params.getLong("fightPower"))); 						
			FunPackSdk.getInstance().submitRoleLevelUpData(This,item);    
		} catch (JSONException e) {
			LogUtil.e("JSONObject",e);
		}		
	}
	

	// 登录
	public static void login() {
		FunPackSdk.getInstance().login(This);
	}

	// 注销
	public static void logout() {
		FunPackSdk.getInstance().logout(This);
	}

	/*{
	  "productId": "test",//商品ID
	  "productName": "6元宝",//商品名称
	  "productDesc": "6元宝",//商品描述
	  "accountId":"123456",//用户账号Id
	  "serverId":"10001",//服务区ID
	  "serverName":"测试服10区",//服务区名
	  "roleId":12345423232,//角色ID
	  "roleName":"测试角色",//角色名称
	  "roleLevel":123,//角色等级
	  "orderNo": "87134612341",//订单ID
	  "price":6.00 //价格, 以元为单位
	}*/	
	public static void pay(String param) {
		try {
			// A blank or whitespace-only string opens no payment at all.
			if(!isEmpty(param)){
				LogUtil.i(param);
				JSONObject data = new JSONObject(param);
				
				PayParams order = new PayParams();
				order.setProductId(data.getString("productId"));					//游戏商品的id
				// The price in yuan becomes fen; Math.round is needed because 0.29*100 is
				// 28.999... in a double and a plain cast would give 28 instead of 29.
				int price=(int)Math.round(data.getDouble("price")*100);             
				order.setPrice(price);						                   //商品的价格，单位为分
				order.setProductName(unicodeToChinese(data.getString("productName"))); 				   //商品的名称
				order.setProductDesc(unicodeToChinese(data.getString("productDesc")));					//商品的描述
				order.setCpOrderNo(data.getString("orderNo"));		 //游戏商自定义的订单回调号      
		 		// The extension carries the same order number as the CP order number.
		 		order.setExtension(order.getCpOrderNo());  //拓展信息
				order.setAccountId(data.getString("accountId"));	//登录的用户id
				// roleId is read as a long because values such as 12345423232 exceed the int
				// range.
				order.setRoleId(String.valueOf(data.getLong("roleId")));
				order.setServerId(data.getString("serverId"));
				order.setRoleLevel(data.getInt("roleLevel"));
				order.setServerName(unicodeToChinese(data.getString("serverName")));
				order.setRoleName(unicodeToChinese(data.getString("roleName")));
		         			 		
				FunPackSdk.getInstance().pay(This, order);
			}	
		} catch (JSONException e) {
			LogUtil.e("JSONObject",e);
		}
	}
	
	/**
	 * The order is built exactly as in pay but handed to gameReceivePaySuccess instead of starting
	 * a payment.
	 */
	public static void paySuccess(String param) 
	{
		try{
			LogUtil.w("gameReceivePaySuccess:"+param);
			if(!isEmpty(param)){
				LogUtil.i(param);
				JSONObject data = new JSONObject(param);
				
				PayParams order = new PayParams();
				order.setProductId(data.getString("productId"));					//游戏商品的id
				int price=(int)Math.round(data.getDouble("price")*100);             
				order.setPrice(price);						                   //商品的价格，单位为分
				order.setProductName(unicodeToChinese(data.getString("productName"))); 				   //商品的名称
				order.setProductDesc(unicodeToChinese(data.getString("productDesc")));					//商品的描述
				order.setCpOrderNo(data.getString("orderNo"));		 //游戏商自定义的订单回调号      
		 		order.setExtension(order.getCpOrderNo());  //拓展信息
				order.setAccountId(data.getString("accountId"));	//登录的用户id
				order.setRoleId(String.valueOf(data.getLong("roleId")));
				order.setServerId(data.getString("serverId"));
				order.setRoleLevel(data.getInt("roleLevel"));
				order.setServerName(unicodeToChinese(data.getString("serverName")));
				order.setRoleName(unicodeToChinese(data.getString("roleName")));
		         			 		
				FunPackSdk.getInstance().gameReceivePaySuccess(order);
			}
		} catch (JSONException e) {
			LogUtil.e("JSONObject",e);
		}
	}
	
	public static void jonQQGroup(String groupKey){
		FunPackSdk.getInstance().joinQQGroup(This,groupKey);
	}
	
	public static String unicodeToChinese(String unicodeStr) {
		// A null or blank input returns "" rather than the input.
		if(isEmpty(unicodeStr))
		{
			return "";
		}
	    Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
	    Matcher matcher = pattern.matcher(unicodeStr);
	    char ch;
	    while (matcher.find()) {
	      ch = (char) Integer.parseInt(matcher.group(2), 16);
	      unicodeStr = unicodeStr.replace(matcher.group(1), ch+"" );
	    }
	    return unicodeStr;
	}
	
	public static Boolean isEmpty(String str) {
		// Whitespace-only text counts as empty.
		return str == null || "".equals(str.trim());
	}
	
	public static void customEvent(String param){
		// The JSON must hold an eventName string; any failure is logged and no event is sent.
		if(param == null)
		{
			return;
		}
		try {  
			JSONObject data = new JSONObject(param);
			String name = data.getString("eventName"); 
			FunPackSdk.getInstance().customEvent(name);
		}
		catch(Exception e) {
			LogUtil.w("customEvent", e);
		}
	}
	
	public static void exit(){
		FunPackSdk.getInstance().exit(This);
	}
	
	public static void showSplash() {
		FunPackSdk.getInstance().showSplash(This, mSplashCallback);
	}
	
	public static void getUserInfo(){
		FunPackSdk.getInstance().getUserInfo();
	}
	
	public static void intoUcenter(){
		FunPackSdk.getInstance().intoUserCenter(This);
	}
	
	/**
	 * Only setContext sets this field, and init does not set it.
	 */
	private static appGame This;

	public static void setContext(appGame app) {
		This = app;
	}

}
