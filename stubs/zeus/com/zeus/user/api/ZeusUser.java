// Stand-in for the Zeus platform SDK: sign-in, account binding, gift bags and forum.
package com.zeus.user.api;

import android.app.Activity;
import android.util.Log;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ZeusUser {
    private static final String TAG = "Zeus";
    private static final String ACCOUNT_PROPERTY = "zeus.account";
    private static final int NO_ACCOUNT = -1;
    private static ZeusUser instance = new ZeusUser();
    private UserInfo userInfo;

    private ZeusUser() {

    }

    public static ZeusUser getInstance() {
        return instance;
    }

    /**
     * Signs in the account named by the zeus.account system property.
     */
    public void login(Activity activity, OnLoginListener listener) {
        String account = System.getProperty(ACCOUNT_PROPERTY);
        if (account == null || account.trim().isEmpty()) {
            Log.i(TAG, "login: no account");
            listener.onLoginFailed(NO_ACCOUNT, "no account");
            return;
        }
        String channelUserId = ZeusPlatform.getInstance().getChannelName() + "_" + account;
        userInfo = new UserInfo(account, UUID.randomUUID().toString(), channelUserId);
        Log.i(TAG, "login: " + userInfo);
        listener.onLoginSuccess(userInfo);
    }

    public void bindAccount(Activity activity, OnLoginListener listener) {
        if (userInfo == null) {
            Log.i(TAG, "bindAccount: not signed in");
            listener.onLoginFailed(NO_ACCOUNT, "not signed in");
            return;
        }
        Log.i(TAG, "bindAccount: " + userInfo);
        listener.onLoginSuccess(userInfo);
    }

    public boolean isSupportBindAccount() {
        return false;
    }

    public void getGiftBagList(String channelId, String gameId, OnGiftBagListener listener) {
        Log.i(TAG, "getGiftBagList: channelId=" + channelId + ", gameId=" + gameId);
        listener.onSuccess(new ArrayList<GiftBagInfo>());
    }

    public void giftBagSuccess(List<GiftBagInfo> giftBagList) {
        Log.i(TAG, "giftBagSuccess: " + giftBagList.size() + " gift bags");
    }

    public void gameForum() {
        Log.i(TAG, "gameForum");
    }

    public void setIsCustomLogin(boolean isCustomLogin) {
        Log.i(TAG, "setIsCustomLogin: " + isCustomLogin);
    }
}
