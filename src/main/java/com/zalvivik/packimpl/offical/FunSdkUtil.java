/*
 * Adapts the game's pack SDK interface to the Zeus platform modules through one eagerly created
 * singleton. The host activity first calls init, which stores the activity, channel config and
 * listener; later callbacks from Zeus read these fields to report agreement, init, login, logout
 * and pay results back to the listener. Game-side data types are copied field by field into Zeus
 * types (and back for login and pay results), and activity lifecycle events are relayed unchanged
 * to ZeusPlatform.Lifecycle. Most other methods are thin pass-throughs to a single Zeus module.
 */
package com.zalvivik.packimpl.offical;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.fungame.superlib.common.ChannelConfig;
import com.fungame.superlib.common.GameData;
import com.fungame.superlib.common.GameRoleInfo;
import com.fungame.superlib.common.InitResult;
import com.fungame.superlib.common.LoginResult;
import com.fungame.superlib.common.OrderData;
import com.fungame.superlib.common.PackSdkCode;
import com.fungame.superlib.common.PayParams;
import com.fungame.superlib.listener.IActivityCallback;
import com.fungame.superlib.listener.IPackSdkListener;
import com.fungame.superlib.utils.PmsCall;
import com.fungame.superlib.utils.PmsHelper;
import com.fungame.superlib.utils.SuperLibTools;
import com.fungame.superlib.utils.UICall;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.cdkey.api.ZeusCdkey;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.indulgence.api.ZeusIndulgence;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.policy.api.ZeusPrivacyPolicy;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.realname.api.ZeusRealNameCertification;
import com.zeus.share.api.ZeusShare;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.ZeusUser;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FunSdkUtil {
    private static final String TAG = "FunSdkUtil";
    private static boolean isAgreement = false;
    /**
     * Created at class load and reached only through getInstance, since the constructor is
     * private, so every caller shares the fields below.
     */
    private static FunSdkUtil funSdk = new FunSdkUtil();
    /**
     * Set only by init; doInit, login, logout and the pay callbacks dereference these, so calling
     * them before init throws a NullPointerException.
     */
    private Activity context;
    private ChannelConfig config;
    private IPackSdkListener packSdkListener;
    private IActivityCallback actCallback;
    private CountDownLatch countDownLatch = new CountDownLatch(1);

    private FunSdkUtil() {

    }

    public static FunSdkUtil getInstance() {
        return funSdk;
    }

    public void bindAccount(Activity activity) {
        ZeusUser.getInstance().bindAccount(activity, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                // 绑定成功回调
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                // 绑定失败回调
            }
        });
    }

    /**
     * Logs the event id before forwarding it to Zeus analytics, so each custom event can be traced
     * in logcat.
     */
    public void customEvent(String eventId) {
        Log.i(TAG, "yunbu customEvent eventId ===>" + eventId);
        ZeusAnalytics.getInstance().customEvent(eventId);
    }

    /**
     * Reports agreement at once, then asks PmsHelper for permissions; only when every permission
     * is granted does the listener receive INIT_SUCCESS. On any denial an alert is shown whose OK
     * button finishes the activity, and no init result is sent.
     */
    public void doInit() {
        String channel = ZeusPlatform.getInstance().getChannelName();
        // The child channel is the platform channel name upper-cased behind a fixed prefix, e.g. a
        // channel name of "abc" gives "AD_YUNBU_ABC".
        String childChannel = "AD_YUNBU_" + channel.toUpperCase();
        Log.i(TAG, "yunbu childChannel===>" + childChannel);
        Log.i(TAG, "do init...");
        // Sent before the permission request, so the listener sees agreement even when the later
        // permission step ends the activity.
        packSdkListener.onAgreementResult(PackSdkCode.AGREEMENT_OK, "AGREEMENT_YES");
        PmsHelper.Instance().request(context, new PmsCall() {
            @Override
            public void result(Boolean allGranted, List<String> granted, List<String> denied) {
                Log.i(TAG, "get pms result call : " + allGranted);
                if (!allGranted) {
                    SuperLibTools.showPmsRejectAlert(context, new UICall() {
                        @Override
                        public void ok() {
                            context.finish();
                        }
                    });
                } else {
                    Log.i(TAG, "start execute init ...");
                    Log.i(TAG, "configs: " + config.getChannel());
                    // The init result's channel comes from the config's "channel" parameter, while
                    // the platform channel name travels only in the child channel id and
                    // description.
                    InitResult initResult = new InitResult(config.getParam("channel"), true);
                    initResult.setChildChannelId(childChannel);
                    initResult.setChildChannelDesc(childChannel);
                    packSdkListener.onInitResult(PackSdkCode.INIT_SUCCESS, "INIT_SUCCESS", initResult);
                }
            }
        });
    }

    /**
     * Starts the home screen first, then kills this process, so the user lands on the launcher and
     * no further activity callbacks run in this process.
     */
    public void exit(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void gameForum(Activity activity) {
        ZeusUser.getInstance().gameForum();
    }

    /**
     * Copies the game's order into a PayOrderInfo: the extension becomes the developer payload and
     * the CP order number becomes the order id, the same mapping reportOrderComplete uses.
     */
    public void gameReceivePaySuccess(PayParams data) {
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setProductId(data.getProductId());
        payOrderInfo.setProductName(data.getProductName());
        payOrderInfo.setDeveloperPayload(data.getExtension());
        payOrderInfo.setOrderId(data.getCpOrderNo());
        ZeusPlatform.getInstance().gameReceivePaySuccess(payOrderInfo);
    }

    public int getAge() {
        return ZeusRealNameCertification.getInstance().getAge();
    }

    /**
     * A non-null list from the gift bag query is handed straight back to giftBagSuccess; a null
     * list is skipped, and a failure is only logged.
     */
    public void getGiftBagList(String channelId, String gameId) {
        ZeusUser.getInstance().getGiftBagList(channelId, gameId, new OnGiftBagListener() {
            @Override
            public void onSuccess(List<GiftBagInfo> giftBagList) {
                Log.d(TAG, "onSuccess: " + giftBagList);
                if (giftBagList != null) {
                    ZeusUser.getInstance().giftBagSuccess(giftBagList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "onFailed: " + "code=" + code + ",msg=" + msg);
            }
        });
    }

    public String getPrivacyPolicyUrl() {
        return ZeusPrivacyPolicy.getInstance().getPrivacyPolicyUrl();
    }

    public boolean getSwitchState(String cmd) {
        return ZeusPlatform.getInstance().getSwitchState(cmd);
    }

    public void getUserInfo() {

    }

    public String getUserProtocolUrl() {
        return ZeusPrivacyPolicy.getInstance().getUserProtocolUrl();
    }

    /**
     * Stores the activity, config and listener, then starts Zeus platform init. Init success is
     * reported only from onPrivacyPolicyAccept, so the listener hears nothing until the user
     * accepts the privacy policy.
     */
    public void init(Activity context, final ChannelConfig params, final IPackSdkListener packSdkListener) {
        Log.i(TAG, "start init");
        this.context = context;
        this.packSdkListener = packSdkListener;
        this.config = params;

        // Custom login is set on the user module before the platform init call, so the setting is
        // already in place when Zeus initialises.
        ZeusUser.getInstance().setIsCustomLogin(true);
        ZeusPlatform.getInstance().init(this.context, new OnZeusInitListener() {

            // Builds the same agreement and init results as the granted branch of doInit, but
            // without any permission request.
            @Override
            public void onPrivacyPolicyAccept() {
                // 渠道用户同意隐私协议
                packSdkListener.onAgreementResult(PackSdkCode.AGREEMENT_OK, "AGREEMENT_YES");
                String channel = ZeusPlatform.getInstance().getChannelName();
                String childChannel = "AD_YUNBU_" + channel.toUpperCase();
                Log.i(TAG, "yunbu childChannel===>" + childChannel);
                // Uses the captured params rather than this.config; both refer to the same object
                // passed to init.
                InitResult result = new InitResult(params.getParam("channel"), true);
                result.setChildChannelId(childChannel);
                result.setChildChannelDesc(childChannel);
                packSdkListener.onInitResult(PackSdkCode.INIT_SUCCESS, "INIT_SUCCESS", result);
            }

            @Override
            public void onSwitchUserAccount(UserInfo userInfo) {
                // 切换用户账号回调
            }
        });
    }

    public boolean isAgreePolicy() {
        return ZeusPrivacyPolicy.getInstance().isAgreePolicy();
    }

    public boolean isRealNameCertification() {
        return ZeusRealNameCertification.getInstance().isRealNameCertification();
    }

    public boolean isSupportBindAccount() {
        return ZeusUser.getInstance().isSupportBindAccount();
    }

    /**
     * The platform user id fills uid, user name and nickname alike, the token becomes sid and the
     * channel user id becomes extUid. A failure reaches the listener as LOGIN_FAILUER.
     */
    public void login(Activity context) {
        Log.i(TAG, "impl login");
        ZeusUser.getInstance().login(context, new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                Log.d(TAG, "onLoginSuccess: " + userInfo);
                LoginResult loginResult = new LoginResult();
                loginResult.setUid(userInfo.getUserId());
                loginResult.setUname(userInfo.getUserId());
                loginResult.setuNickName(userInfo.getUserId());
                loginResult.setSid(userInfo.getToken());
                loginResult.setExtUid(userInfo.getChannelUserId());
                packSdkListener.onLoginResult(PackSdkCode.LOGIN_SUCCESS, "LOGIN_SUCCESS", loginResult);
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                Log.e(TAG, "onLoginFailed: " + "code=" + code + ",msg=" + msg);
                // The Zeus error code is logged but not forwarded; the listener gets the Zeus
                // message and a null result.
                packSdkListener.onLoginResult(PackSdkCode.LOGIN_FAILUER, msg, null);
            }
        });
    }

    /**
     * Reports logout success right away without calling the Zeus user module, so the result
     * depends only on the listener being set.
     */
    public void logout(Activity activity) {
        packSdkListener.onLogoutResult(PackSdkCode.LOGOUT_SUCCESS, "LOGOUT_SUCCESS");
    }

    /**
     * The host activity's callbacks from here on are relayed unchanged to ZeusPlatform.Lifecycle,
     * keeping Zeus in step with the activity's state.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back presses are handed to Zeus exitGame rather than to exit in this class.
     */
    public void onBackPressed() {
        ZeusPlatform.getInstance().exitGame();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    /**
     * Runtime permissions exist only from API 23 (M), so on older devices nothing is added; on
     * newer ones, storage write permission is added to Zeus's permission list only while it is not
     * yet granted.
     */
    public void onCreate(Activity context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ZeusPlatform.getInstance().addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    public void onDestroy() {
        ZeusPlatform.Lifecycle.onDestroy();
    }

    public void onKeyUp() {

    }

    public void onNewIntent(Intent intent) {
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    public void onPause() {
        ZeusPlatform.Lifecycle.onPause();
    }

    /**
     * Permission results are passed on so that Zeus receives the outcome of permission requests
     * made through this activity.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
        ZeusPlatform.Lifecycle.onRestart();
    }

    public void onResume() {
        ZeusPlatform.Lifecycle.onResume();
    }

    public void onStart() {
        ZeusPlatform.Lifecycle.onStart();
    }

    public void onStop() {
        ZeusPlatform.Lifecycle.onStop();
    }

    /**
     * Converts the game's order into Zeus pay parameters. The price is passed as RMB fen, so a
     * price of 600 is sent as 600 fen. The developer payload is the fixed string "YB", and the CP
     * order number becomes the order id.
     */
    public void pay(final Activity activity, final PayParams payData) {
        com.zeus.pay.api.entity.PayParams params = new com.zeus.pay.api.entity.PayParams();
        params.setPrice(payData.getPrice());
        params.setUnit(com.zeus.pay.api.entity.PayParams.UNIT.RMB_FEN);
        params.setProductId(payData.getProductId());
        params.setProductName(payData.getProductName());
        // The description is the product name behind a fixed prefix, e.g. a product named X gets
        // description 获得X.
        params.setProductDesc("获得" + payData.getProductName());
        params.setDeveloperPayload("YB");
        params.setOrderId(payData.getCpOrderNo());

        // Serialises the whole Zeus pay parameter object with fastjson so the exact request can be
        // checked in logcat.
        Log.i(TAG, "pay params: " + JSONObject.toJSONString(params));

        ZeusPlatform.getInstance().pay(activity, params, new OnPayListener() {
            @Override
            public void onPaySuccess(PayOrderInfo payOrderInfo) {
                Log.i(TAG, "onPaySuccess: " + payOrderInfo);
                OrderData orderData = new OrderData();
                orderData.setOrderId(payData.getCpOrderNo());
                orderData.setOrderAmount(String.valueOf(payData.getPrice()));
                orderData.setPayWay("");
                packSdkListener.onPayResult(PackSdkCode.PAY_SUCCESS, "PAY_SUCCESS", orderData);
            }

            @Override
            public void onPayFailed(int code, String msg) {
                // Only the log keeps the Zeus code and message; the listener gets a fixed message
                // and a null result.
                Log.e(TAG, "onPayFailed: " + "code=" + code + ",msg=" + msg);
                packSdkListener.onPayResult(PackSdkCode.PAY_FAILUER, "PAY_FAILUER", null);
            }

            @Override
            public void onPayCancel() {
                packSdkListener.onPayResult(PackSdkCode.PAY_CANCEL, "PAY_CANCEL", null);
            }
        });
    }

    /**
     * The context argument is not used; the Zeus query runs without an activity and its results
     * are written to the log.
     */
    public void queryPayOrderInfo(Activity context) {
        ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
            @Override
            public void onQuerySuccess(List<PayOrderInfo> payOrderInfo) {
                //查询成功回调
                Log.i(TAG, "onQuerySuccess" + payOrderInfo.toString());
                for (PayOrderInfo payOrder : payOrderInfo) {

                }
            }

            @Override
            public void onQueryFailed(int code, String msg) {
                //查询失败回调
                Log.e(TAG, "onQueryFailed", null);

            }
        });
    }

    /**
     * Certification outcomes are only logged; no result reaches the pack listener.
     */
    public void realNameCertification() {
        ZeusRealNameCertification.getInstance().realNameCertification(new OnRealNameCertificationListener() {

            @Override
            public void onCertificationSuccess(int i) {
                Log.d(TAG, "onCertificationSuccess: " + i);
            }

            @Override
            public void onCertificationFailed(int i) {
                Log.d(TAG, "onCertificationFailed: ");
            }
        });
    }

    /**
     * Uses the same field mapping as gameReceivePaySuccess and adds the caller's success flag.
     */
    public void reportOrderComplete(PayParams payData, boolean successful) {
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setProductId(payData.getProductId());
        payOrderInfo.setProductName(payData.getProductName());
        payOrderInfo.setDeveloperPayload(payData.getExtension());
        payOrderInfo.setOrderId(payData.getCpOrderNo());
        ZeusPlatform.getInstance().reportOrderComplete(payOrderInfo, successful);
    }

    /**
     * The role level string is parsed as an int, so a null or non-numeric level throws
     * NumberFormatException before anything reaches analytics.
     */
    public void roleLevelUpDataSubmit(Activity activity, GameRoleInfo roleData) {
        ZeusAnalytics.getInstance().onUserLv(Integer.parseInt(roleData.getRoleLevel()));
    }

    public void sensitiveWordsCheck(String content) {
        // The content is checked as chat text.
        ZeusPlatform.getInstance().sensitiveWordsCheck(content, ContentType.CHAT, new OnSensitiveWordsCheckListener() {
            @Override
            public void onSuccess(String cleanInfo) {
                //返回过滤后的文本
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public void setActivityCallback(IActivityCallback actCallback) {
        this.actCallback = actCallback;
    }

    public void setIsCustomPolicy(boolean isCustomPolicy) {
        ZeusPrivacyPolicy.getInstance().setIsCustomPolicy(isCustomPolicy);
    }

    public void setOrientation(int orientation) {

    }

    /**
     * Tells the Zeus indulgence module whether the user is currently in game.
     */
    public void setPlayingGame(boolean isPlayingGame) {
        ZeusIndulgence.getInstance().setPlayingGame(isPlayingGame);
    }

    public void share(String data) {
        ZeusShare.getInstance().share(data, new OnRewardCallback() {
            @Override
            public void onReward(String rewardResult) {
            }
        });
    }

    public void showCdKeyCenter(Activity activity) {
        ZeusCdkey.getInstance().showCdKeyCenter(activity, new OnUseCdKeyListener() {
            @Override
            public void onSuccess(String rewardResult) {
                //使用成功并回调奖励参数
            }

            @Override
            public void onFailed(int code, String msg) {
                //使用失败回调code msg
            }
        });
    }

    /**
     * Opens Zeus's privacy policy page on the given activity.
     */
    public void showPrivacyPolicyDetail(Activity activity) {
        ZeusPrivacyPolicy.getInstance().showPrivacyPolicyDetail(activity);
    }

    public void showUserAgreement(Activity activity) {

    }

    public void showUserProtocolDetail(Activity activity) {
        ZeusPrivacyPolicy.getInstance().showUserProtocolDetail(activity);
    }

    public void submitExtendData(Activity activity, GameData data) {

    }

    public void toUserCenter(Activity context, String vipLevel, String vipAccountNo) {

    }

    /**
     * Only logs the call; no Zeus module or listener is told of the agreement.
     */
    public void userAgreed(Activity activity) {
        Log.i(TAG, "userAgreed");
    }

}
