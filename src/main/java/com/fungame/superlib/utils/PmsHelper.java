package com.fungame.superlib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the storage permission the game needs. The answer reaches the PmsCall at once when the
 * permission is already held, otherwise once the result is passed to onRequestPermissionsResult.
 */
public class PmsHelper {
    private static final String TAG = "PmsHelper";
    public static final int REQUEST_CODE = 1001;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static PmsHelper instance = new PmsHelper();
    private PmsCall call;
    private List<String> requested;

    private PmsHelper() {

    }

    public static PmsHelper Instance() {
        return instance;
    }

    /**
     * Below API 23 permissions are granted at install, so nothing is missing there.
     */
    public void request(Activity activity, PmsCall call) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            } else {
                granted.add(permission);
            }
        }
        if (missing.isEmpty()) {
            call.result(true, granted, new ArrayList<String>());
            return;
        }
        Log.i(TAG, "request " + missing);
        this.call = call;
        this.requested = missing;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * Results come in the order of the request. A cancelled request comes back with empty arrays;
     * its permissions count as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || call == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < requested.size(); i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(requested.get(i));
            } else {
                denied.add(requested.get(i));
            }
        }
        PmsCall done = call;
        call = null;
        done.result(denied.isEmpty(), granted, denied);
    }
}
