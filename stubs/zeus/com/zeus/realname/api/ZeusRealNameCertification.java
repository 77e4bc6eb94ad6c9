// Stand-in for the Zeus platform SDK: real-name certification; with no server it always refuses.
package com.zeus.realname.api;

import android.util.Log;

public class ZeusRealNameCertification {
    private static final String TAG = "Zeus";
    private static final int NOT_CERTIFIED = -1;
    private static ZeusRealNameCertification instance = new ZeusRealNameCertification();

    private ZeusRealNameCertification() {

    }

    public static ZeusRealNameCertification getInstance() {
        return instance;
    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
        Log.i(TAG, "realNameCertification: refused");
        listener.onCertificationFailed(NOT_CERTIFIED);
    }

    public int getAge() {
        return 0;
    }

    public boolean isRealNameCertification() {
        return false;
    }
}
