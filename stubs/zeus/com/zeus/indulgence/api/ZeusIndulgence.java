// Stand-in for the Zeus platform SDK: play-time control, logged only.
package com.zeus.indulgence.api;

import android.util.Log;

public class ZeusIndulgence {
    private static final String TAG = "Zeus";
    private static ZeusIndulgence instance = new ZeusIndulgence();

    private ZeusIndulgence() {

    }

    public static ZeusIndulgence getInstance() {
        return instance;
    }

    public void setPlayingGame(boolean isPlayingGame) {
        Log.i(TAG, "setPlayingGame: " + isPlayingGame);
    }
}
