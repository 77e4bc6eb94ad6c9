/*
 * Covers engine request 202 (exit), 203 (restart) and the Back key, in the SDK build and in the
 * own-logo build. Each path ends by starting the home screen or finishing the activity, and in the
 * own-logo build exit asks first in a dialog.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;

import java.util.Collections;

public class ExitTest extends GameTestBase {
    @Test
    public void exitInSdkBuildGoesHome() {
        launched();
        openXUI(202, null);
        // In the SDK build exit needs no dialog; leaving shows as a started home-category intent.
        assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void backKeyTellsTheEngineThenThePlatformExits() {
        launched();
        // Back goes to the engine as message 2, then the platform's exit runs and the activity
        // finishes.
        game.onBackPressed();
        assertEquals(Collections.singletonList("nativeNotifyMessage 2 0 0 0"), engine());
        assertTrue(log("Zeus").contains("exitGame"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void exitInOwnLogoBuildAsksOnceAndCancelKeepsTheGame() {
        launch(LogoBuildGame.class);
        // Eight seconds covers the logo and health-notice phases (5.5 s plus 2.5 s in LaunchTest),
        // so the game is past its start screens.
        idle(8);
        openXUI(202, null);
        AlertDialog ask = dialog();
        assertEquals(game.getString(R.string.exit_game_content_tip), message(ask));
        // A second request while the dialog is up must not stack another one.
        openXUI(202, null);
        assertSame(ask, dialog());

        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
        // After cancelling, a new request builds a fresh dialog.
        openXUI(202, null);
        assertNotSame(ask, dialog());
    }

    @Test
    public void restartSchedulesTheLauncherThenExits() {
        launched();
        openXUI(203, null);
        AlarmManager alarms = game.getSystemService(AlarmManager.class);
        // Restart sets an RTC alarm and then leaves by the same home-screen exit.
        assertEquals(AlarmManager.RTC, shadowOf(alarms).getNextScheduledAlarm().getType());
        assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
