// Stand-in for the Zeus platform SDK: cd-key use callbacks.
package com.zeus.cdkey.api;

public interface OnUseCdKeyListener {
    void onSuccess(String rewardResult);

    void onFailed(int code, String msg);
}
