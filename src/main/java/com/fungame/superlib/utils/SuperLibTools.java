/*
 * UI helpers: a blocking alert for a refused storage permission, whose only button runs the given
 * UICall.
 */
package com.fungame.superlib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class SuperLibTools {

    /**
     * The dialog cannot be dismissed without its button, which calls ok.
     */
    public static void showPmsRejectAlert(Activity activity, final UICall call) {
        // The title says the permission was refused, and the message says the game needs storage
        // permission to run.
        new AlertDialog.Builder(activity)
                .setTitle("权限被拒绝")
                .setMessage("游戏需要存储权限才能运行")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on the main thread from the click handler; in the
                        // refused-permission test this ends the game.
                        call.ok();
                    }
                })
                .show();
    }
}
