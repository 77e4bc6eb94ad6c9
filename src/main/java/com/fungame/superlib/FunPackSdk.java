/*
 * Game-facing facade over a channel SDK, kept as one eagerly built singleton. Most methods forward
 * straight to the FunSdkUtil singleton. A few wrap their arguments first: init builds a
 * ChannelConfig from an app string, role events become GameData, and both user-center calls pass
 * two empty strings. The rest act on the given Activity directly. showSplash and toUrl lay
 * full-screen views over its content and take them away later, while toUrlDefault and joinQQGroup
 * start ACTION_VIEW intents. The lifecycle and result methods pass the Activity's own callbacks
 * on, and permission results also go to PmsHelper.
 */
package com.fungame.superlib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fungame.superlib.common.ChannelConfig;
import com.fungame.superlib.common.GameData;
import com.fungame.superlib.common.GameRoleInfo;
import com.fungame.superlib.common.PayParams;
import com.fungame.superlib.listener.IActivityCallback;
import com.fungame.superlib.listener.IPackSdkListener;
import com.fungame.superlib.listener.ISplashCallback;
import com.fungame.superlib.utils.PmsHelper;
import com.torsatix.ark.R;
import com.zalvivik.packimpl.offical.FunSdkUtil;

/**
 * The game's entry to the pack SDK. Channel calls go to FunSdkUtil; splash, web pages and the QQ
 * group are handled here.
 */
public class FunPackSdk {
    /**
     * Log tag used by init and joinQQGroup.
     */
    private static final String TAG = "FunPackSdk";
    /**
     * The group key is appended to the end of this URI exactly as given, with no escaping.
     */
    private static final String QQ_GROUP_URI = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";
    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static FunPackSdk instance = new FunPackSdk();

    /**
     * Private, so the static instance stays the only one.
     */
    private FunPackSdk() {

    }

    public static FunPackSdk getInstance() {
        return instance;
    }

    /**
     * The channel comes from the app's FUN_GAME_CHANNEL string and fills both the config channel
     * and its "channel" param.
     */
    public void init(Activity activity, IPackSdkListener listener) {
        // The app must define a string resource named FUN_GAME_CHANNEL: getIdentifier returns 0
        // when no such resource exists, and getString(0) then throws Resources.NotFoundException.
        int resId = activity.getResources().getIdentifier("FUN_GAME_CHANNEL", "string", activity.getPackageName());
        String channel = activity.getString(resId);
        Log.i(TAG, "init channel: " + channel);
        ChannelConfig config = new ChannelConfig();
        config.setChannel(channel);
        // The same value is stored as the channel and under the param key channel, so getChannel()
        // and getParam("channel") agree.
        config.setParam("channel", channel);
        FunSdkUtil.getInstance().init(activity, config, listener);
    }

    public void setOrientation(int orientation) {
        FunSdkUtil.getInstance().setOrientation(orientation);
    }

    public void setActivityCallback(IActivityCallback callback) {
        FunSdkUtil.getInstance().setActivityCallback(callback);
    }

    public void showUserAgreement(Activity activity, String privacyUrl, String userAgreementUrl, String permissionUrl) {
        FunSdkUtil.getInstance().showUserAgreement(activity);
    }

    public void userAgreed(Activity activity) {
        FunSdkUtil.getInstance().userAgreed(activity);
    }

    public void login(Activity activity) {
        FunSdkUtil.getInstance().login(activity);
    }

    public void logout(Activity activity) {
        FunSdkUtil.getInstance().logout(activity);
    }

    public void pay(Activity activity, PayParams params) {
        FunSdkUtil.getInstance().pay(activity, params);
    }

    public void gameReceivePaySuccess(PayParams params) {
        FunSdkUtil.getInstance().gameReceivePaySuccess(params);
    }

    public void queryPayOrderInfo(Activity activity) {
        FunSdkUtil.getInstance().queryPayOrderInfo(activity);
    }

    public void submitCreateNewRoleData(Activity activity, GameRoleInfo role) {
        // Create-role and enter-game reports share submitExtendData and differ only in the
        // GameData type, while a level-up goes through its own call with the bare role.
        FunSdkUtil.getInstance().submitExtendData(activity, new GameData(GameData.CREATE_ROLE, role));
    }

    public void submitEnterGameData(Activity activity, GameRoleInfo role) {
        FunSdkUtil.getInstance().submitExtendData(activity, new GameData(GameData.ENTER_GAME, role));
    }

    public void submitRoleLevelUpData(Activity activity, GameRoleInfo role) {
        FunSdkUtil.getInstance().roleLevelUpDataSubmit(activity, role);
    }

    public void showUserCenter(Activity activity) {
        // Both user-center methods make this same call with two empty strings.
        FunSdkUtil.getInstance().toUserCenter(activity, "", "");
    }

    public void intoUserCenter(Activity activity) {
        FunSdkUtil.getInstance().toUserCenter(activity, "", "");
    }

    public void customEvent(String eventId) {
        FunSdkUtil.getInstance().customEvent(eventId);
    }

    public void exit(Activity activity) {
        FunSdkUtil.getInstance().exit(activity);
    }

    public void getUserInfo() {
        FunSdkUtil.getInstance().getUserInfo();
    }

    /**
     * Covers the activity with the default splash image and fades it out over one second. The
     * image is removed when the fade ends, then the callback hears onAnimationEnd.
     */
    public void showSplash(Activity activity, final ISplashCallback callback) {
        final ImageView splash = new ImageView(activity);
        splash.setImageResource(R.drawable.splash_default);
        // CENTER_CROP scales the image to fill the whole view while keeping its aspect ratio, and
        // crops whichever edges overflow.
        splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // addContentView puts the image on top of the content already set, so it covers the game
        // until it is removed.
        activity.addContentView(splash, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(1000);
        // Keeps alpha at 0 after the last frame; without it the image would snap back to fully
        // opaque in the frames between the end and the posted removal.
        fade.setFillAfter(true);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Start and repeat events go to the callback unchanged.
                callback.onAnimationStart(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                callback.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removed on a later pass: the parent may still be drawing this view here.
                splash.post(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewGroup) splash.getParent()).removeView(splash);
                    }
                });
                // This runs in the same pass as the post above. The callback therefore hears the
                // end while the image is still attached, though fully transparent, and the removal
                // follows after it returns.
                callback.onAnimationEnd(animation);
            }
        });
        // The fade runs from opaque to transparent over 1000 ms, starting when the view is next
        // drawn.
        splash.startAnimation(fade);
    }

    /**
     * Shows the page over the game, with a close button that takes the page away again.
     */
    public void toUrl(Activity activity, String url) {
        final FrameLayout overlay = new FrameLayout(activity);
        // The white background keeps the game from showing through while the page is still blank.
        overlay.setBackgroundColor(Color.WHITE);

        final WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page follows load inside this WebView instead
        // of being handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        overlay.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Button close = new Button(activity);
        // The label reads "close".
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
                webView.destroy();
            }
        });
        // Added after the WebView, so the FrameLayout draws it on top, pinned at its natural size
        // to the top end corner.
        overlay.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));

        activity.addContentView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Loading starts only after the overlay is attached.
        webView.loadUrl(url);
    }

    /**
     * Opens the url in the device's browser; the title is not used.
     */
    public void toUrlDefault(Activity activity, String url, String title) {
        // The url is parsed as given and handed to whichever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void joinQQGroup(Activity activity, String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(QQ_GROUP_URI + key));
        try {
            // When no installed app handles this URI scheme, the failure is only logged and the
            // call returns normally.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "joinQQGroup: no app for " + key, e);
        }
    }

    /**
     * onCreate is the only lifecycle call that passes the Activity on; the others forward with no
     * arguments.
     */
    public void onCreate(Activity activity) {
        FunSdkUtil.getInstance().onCreate(activity);
    }

    public void onStart(Activity activity) {
        FunSdkUtil.getInstance().onStart();
    }

    public void onRestart(Activity activity) {
        FunSdkUtil.getInstance().onRestart();
    }

    public void onResume(Activity activity) {
        FunSdkUtil.getInstance().onResume();
    }

    public void onPause(Activity activity) {
        FunSdkUtil.getInstance().onPause();
    }

    public void onStop(Activity activity) {
        FunSdkUtil.getInstance().onStop();
    }

    public void onDestroy(Activity activity) {
        FunSdkUtil.getInstance().onDestroy();
    }

    public void onNewIntent(Intent intent) {
        FunSdkUtil.getInstance().onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        FunSdkUtil.getInstance().onConfigurationChanged(newConfig);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FunSdkUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        FunSdkUtil.getInstance().onBackPressed();
    }

    /**
     * The results reach both the channel and PmsHelper, which answers only its own request.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The channel sees the results first. PmsHelper then acts only when the code equals its
        // REQUEST_CODE of 1001 and a request is waiting, and it clears that request before
        // answering.
        FunSdkUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        PmsHelper.Instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
