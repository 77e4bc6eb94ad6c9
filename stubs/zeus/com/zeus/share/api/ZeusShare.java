// Stand-in for the Zeus platform SDK: sharing, logged only.
package com.zeus.share.api;

import android.util.Log;

import com.zeus.core.api.base.OnRewardCallback;

public class ZeusShare {
    private static final String TAG = "Zeus";
    private static ZeusShare instance = new ZeusShare();

    private ZeusShare() {

    }

    public static ZeusShare getInstance() {
        return instance;
    }

    /**
     * Nothing is shared, so there is no reward and the callback is not called.
     */
    public void share(String data, OnRewardCallback callback) {
        Log.i(TAG, "share: " + data);
    }
}
