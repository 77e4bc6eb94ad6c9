// Stand-in for the Zeus platform SDK: analytics events, logged only.
package com.zeus.analytics.api;

import android.util.Log;

public class ZeusAnalytics {
    private static final String TAG = "Zeus";
    private static ZeusAnalytics instance = new ZeusAnalytics();

    private ZeusAnalytics() {

    }

    public static ZeusAnalytics getInstance() {
        return instance;
    }

    public void customEvent(String eventId) {
        Log.i(TAG, "customEvent: " + eventId);
    }

    public void onUserLv(int level) {
        Log.i(TAG, "onUserLv: " + level);
    }
}
