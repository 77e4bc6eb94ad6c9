/*
 * Two receivers write the latest battery percent and network kind into instance fields, and the
 * static getters read them from the instance made by the latest createInstance. createInstance
 * must run before any getter. registerReceivers must run before the values move off their starting
 * -1 and NETWORK_NONE. unregisterReceivers must be called only while both receivers are
 * registered, because unregistering one that is not registered throws.
 */
package com.torsatix.ark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

/**
 * Keeps the device's battery level and network state from their broadcasts, for the engine.
 */
public class DeviceHelper {
    /**
     * Codes that getNetworkState returns.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private static DeviceHelper sInstance;

    private int mBatteryLevel = -1;
    private int mNetworkState = NETWORK_NONE;

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so this receiver gets the last value as soon
     * as it is registered.
     */
    private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Converts to a percent: level 45 on scale 50 gives 90. A scale of 0 or less keeps the
            // raw level, and a missing level stays -1, since -1*100/100 is -1.
            mBatteryLevel = scale > 0 ? level * 100 / scale : level;
        }
    };

    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                mNetworkState = NETWORK_NONE;
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                mNetworkState = NETWORK_WIFI;
            } else {
                // Any connected network that is not Wi-Fi, such as Ethernet, counts as mobile.
                mNetworkState = NETWORK_MOBILE;
            }
        }
    };

    /**
     * Each call replaces the instance that the static getters read.
     */
    public static DeviceHelper createInstance() {
        sInstance = new DeviceHelper();
        return sInstance;
    }

    public static int getBatteryLevel() {
        return sInstance.mBatteryLevel;
    }

    public static int getNetworkState() {
        return sInstance.mNetworkState;
    }

    public void registerReceivers() {
        appGame.This.registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        appGame.This.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregisterReceivers() {
        appGame.This.unregisterReceiver(mBatteryReceiver);
        appGame.This.unregisterReceiver(mNetworkReceiver);
    }
}
