/*
 * Callbacks the game hands to init. Each one receives a PackSdkCode and a message, and the init,
 * login, switch-account and pay callbacks also bring a result object. onEventListener carries any
 * other event as action and params strings.
 */
package com.fungame.superlib.listener;

import com.fungame.superlib.common.InitResult;
import com.fungame.superlib.common.LoginResult;
import com.fungame.superlib.common.OrderData;
import com.fungame.superlib.common.PackSdkCode;

public interface IPackSdkListener {
    void onAgreementResult(PackSdkCode code, String msg);

    void onInitResult(PackSdkCode code, String msg, InitResult result);

    void onRegisterResult(PackSdkCode code, String msg);

    void onLoginResult(PackSdkCode code, String msg, LoginResult result);

    void onSwitchAccountResult(PackSdkCode code, String msg, LoginResult result);

    void onLogoutResult(PackSdkCode code, String msg);

    void onPayResult(PackSdkCode code, String msg, OrderData data);

    void onExitResult(PackSdkCode code, String msg);

    void onEventListener(String action, String params);
}
