// Stand-in for the Zeus platform SDK: cd-key center; with no cd-key server it always fails.
package com.zeus.cdkey.api;

import android.app.Activity;
import android.util.Log;

public class ZeusCdkey {
    private static final String TAG = "Zeus";
    private static final int NO_SERVER = -1;
    private static ZeusCdkey instance = new ZeusCdkey();

    private ZeusCdkey() {

    }

    public static ZeusCdkey getInstance() {
        return instance;
    }

    public void showCdKeyCenter(Activity activity, OnUseCdKeyListener listener) {
        Log.i(TAG, "showCdKeyCenter: no cd-key server");
        listener.onFailed(NO_SERVER, "no cd-key server");
    }
}
