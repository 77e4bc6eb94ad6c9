// Stand-in for the Zeus platform SDK: privacy policy and user protocol.
package com.zeus.policy.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class ZeusPrivacyPolicy {
    private static final String TAG = "Zeus";
    private static final String PRIVACY_URL_PROPERTY = "zeus.privacyUrl";
    private static final String USER_PROTOCOL_URL_PROPERTY = "zeus.userProtocolUrl";
    private static ZeusPrivacyPolicy instance = new ZeusPrivacyPolicy();
    private boolean agreePolicy = false;

    private ZeusPrivacyPolicy() {

    }

    public static ZeusPrivacyPolicy getInstance() {
        return instance;
    }

    public boolean isAgreePolicy() {
        return agreePolicy;
    }

    /**
     * Set by ZeusPlatform.init once the policy is accepted.
     */
    public void setAgreePolicy(boolean agreePolicy) {
        this.agreePolicy = agreePolicy;
    }

    public String getPrivacyPolicyUrl() {
        return readUrl(PRIVACY_URL_PROPERTY);
    }

    public String getUserProtocolUrl() {
        return readUrl(USER_PROTOCOL_URL_PROPERTY);
    }

    public void showPrivacyPolicyDetail(Activity activity) {
        showUrl(activity, getPrivacyPolicyUrl(), "privacy policy");
    }

    public void showUserProtocolDetail(Activity activity) {
        showUrl(activity, getUserProtocolUrl(), "user protocol");
    }

    public void setIsCustomPolicy(boolean isCustomPolicy) {
        Log.i(TAG, "setIsCustomPolicy: " + isCustomPolicy);
    }

    private String readUrl(String property) {
        String url = System.getProperty(property);
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        return url;
    }

    private void showUrl(Activity activity, String url, String what) {
        if (url == null) {
            Log.i(TAG, "no " + what + " url");
            return;
        }
        Log.i(TAG, "show " + what + ": " + url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
