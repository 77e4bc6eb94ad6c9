/*
 * Static helpers that log every message under the tag ark. Each maps to the android.util.Log
 * method of the same level, and the forms that take a Throwable also log its stack trace.
 */
package com.torsatix.util;

import android.util.Log;

/**
 * The game's log, written through android.util.Log under one tag.
 */
public class LogUtil {
    private static final String TAG = "ark";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
