// Stand-in for the Zeus platform SDK: platform entry point (init, channel, exit, billing, lifecycle).
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.policy.api.ZeusPrivacyPolicy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZeusPlatform {
    private static final String TAG = "Zeus";
    private static final String CHANNEL_PROPERTY = "zeus.channel";
    private static final String DEFAULT_CHANNEL = "official";
    private static final int PAY_NOT_PAID = -1;
    private static ZeusPlatform instance = new ZeusPlatform();
    private Activity activity;
    private boolean payForTest = false;
    /**
     * Paid orders not yet delivered, keyed by order id.
     */
    private final Map<String, PayOrderInfo> undeliveredOrders = new LinkedHashMap<>();

    private ZeusPlatform() {

    }

    public static ZeusPlatform getInstance() {
        return instance;
    }

    /**
     * Keeps the activity and reports the privacy policy accepted at once.
     */
    public void init(Activity activity, OnZeusInitListener listener) {
        Log.i(TAG, "init");
        this.activity = activity;
        ZeusPrivacyPolicy.getInstance().setAgreePolicy(true);
        listener.onPrivacyPolicyAccept();
    }

    public String getChannelName() {
        String channel = System.getProperty(CHANNEL_PROPERTY);
        if (channel == null || channel.trim().isEmpty()) {
            return DEFAULT_CHANNEL;
        }
        return channel;
    }

    /**
     * Finishes the kept activity and ends the process.
     */
    public void exitGame() {
        Log.i(TAG, "exitGame");
        if (activity != null) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public boolean getSwitchState(String cmd) {
        Log.i(TAG, "getSwitchState: " + cmd);
        return false;
    }

    public void addPermission(String permission) {
        Log.i(TAG, "addPermission: " + permission);
    }

    public void sensitiveWordsCheck(String content, ContentType type, OnSensitiveWordsCheckListener listener) {
        Log.i(TAG, "sensitiveWordsCheck: " + type);
        listener.onSuccess(content);
    }

    /**
     * For tests only: nothing in the program calls this. When set, pay succeeds; otherwise pay
     * answers unpaid.
     */
    public void setPayForTest(boolean pay) {
        this.payForTest = pay;
    }

    public void pay(Activity activity, PayParams params, OnPayListener listener) {
        if (!payForTest) {
            Log.i(TAG, "pay: not paid, order " + params.getOrderId());
            listener.onPayFailed(PAY_NOT_PAID, "not paid");
            return;
        }
        PayOrderInfo order = new PayOrderInfo();
        order.setOrderId(params.getOrderId());
        order.setProductId(params.getProductId());
        order.setProductName(params.getProductName());
        order.setDeveloperPayload(params.getDeveloperPayload());
        order.setPrice(params.getPrice());
        undeliveredOrders.put(order.getOrderId(), order);
        Log.i(TAG, "pay: paid " + order);
        listener.onPaySuccess(order);
    }

    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        List<PayOrderInfo> orders = new ArrayList<>(undeliveredOrders.values());
        Log.i(TAG, "queryPayOrderInfo: " + orders.size() + " undelivered");
        listener.onQuerySuccess(orders);
    }

    public void gameReceivePaySuccess(PayOrderInfo payOrderInfo) {
        markDelivered(payOrderInfo);
        Log.i(TAG, "gameReceivePaySuccess: " + payOrderInfo);
    }

    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean successful) {
        markDelivered(payOrderInfo);
        Log.i(TAG, "reportOrderComplete: " + payOrderInfo + ", successful=" + successful);
    }

    private void markDelivered(PayOrderInfo payOrderInfo) {
        undeliveredOrders.remove(payOrderInfo.getOrderId());
    }

    /**
     * Activity callbacks forwarded by the host; with no server there is nothing to do but log.
     */
    public static class Lifecycle {

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            Log.i(TAG, "Lifecycle.onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            Log.i(TAG, "Lifecycle.onConfigurationChanged");
        }

        public static void onStart() {
            Log.i(TAG, "Lifecycle.onStart");
        }

        public static void onRestart() {
            Log.i(TAG, "Lifecycle.onRestart");
        }

        public static void onResume() {
            Log.i(TAG, "Lifecycle.onResume");
        }

        public static void onPause() {
            Log.i(TAG, "Lifecycle.onPause");
        }

        public static void onStop() {
            Log.i(TAG, "Lifecycle.onStop");
        }

        public static void onDestroy() {
            Log.i(TAG, "Lifecycle.onDestroy");
        }

        public static void onNewIntent(Intent intent) {
            Log.i(TAG, "Lifecycle.onNewIntent");
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Log.i(TAG, "Lifecycle.onRequestPermissionsResult: requestCode=" + requestCode);
        }
    }
}
