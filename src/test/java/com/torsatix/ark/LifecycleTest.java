/*
 * Drives the activity through pause, stop, restart, resume, a new intent, a configuration change,
 * a result, a permission result and destroy, and checks that each reaches the platform as one
 * "Lifecycle." entry under the "Zeus" log tag, in call order. The launch's own entries are absent
 * because launched() clears the log.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.res.Configuration;

import org.junit.Test;

import java.util.Arrays;

public class LifecycleTest extends GameTestBase {
    @Test
    public void activityEventsReachThePlatform() {
        launched();
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        game.onConfigurationChanged(new Configuration());
        game.onActivityResult(5, 0, null);
        game.onRequestPermissionsResult(7, new String[0], new int[0]);
        controller.pause().stop().destroy();
        // Request and result codes pass through unchanged, and the second pause and stop are
        // logged again.
        assertEquals(Arrays.asList("Lifecycle.onPause", "Lifecycle.onStop", "Lifecycle.onRestart", "Lifecycle.onStart",
                "Lifecycle.onResume", "Lifecycle.onNewIntent",
                "Lifecycle.onConfigurationChanged", "Lifecycle.onActivityResult: requestCode=5, resultCode=0",
                "Lifecycle.onRequestPermissionsResult: requestCode=7", "Lifecycle.onPause", "Lifecycle.onStop",
                "Lifecycle.onDestroy"), log("Zeus"));
    }
}
