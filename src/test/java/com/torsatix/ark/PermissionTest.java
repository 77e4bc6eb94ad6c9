/*
 * Checks the dialogs shown when the storage permission is refused: with no rationale the player is
 * sent to the app's settings page and asked again on each return until the permission is granted;
 * with a rationale the game explains and requests again. Refusals here use request code 321, and
 * the settings page is opened with request code 123.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The storage permission's refusal dialogs and the app settings round trip. */
public class PermissionTest extends GameTestBase {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    @Before
    public void start() {
        launched();
    }

    @Test
    public void refusalForGoodSendsToAppSettingsUntilGranted() {
        // No rationale is set, so the refusal counts as for good and the settings text is shown.
        game.onRequestPermissionsResult(321, STORAGE, DENIED);
        AlertDialog ask = dialog();
        assertEquals(game.getString(R.string.gma_permision_content_setting), message(ask));
        click(ask, AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(123, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:com.torsatix.ark", settings.intent.getDataString());

        // Coming back from settings re-checks the permission; still denied, so a new dialog
        // appears.
        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        AlertDialog again = dialog();
        assertNotSame(ask, again);
        assertTrue(again.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Now granted, the return closes the open dialog instead of asking.
        shadowOf(game).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertFalse(again.isShowing());
    }

    @Test
    public void refusalWithRationaleAsksAgain() {
        // With a rationale the plain explanation text is used.
        shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        game.onRequestPermissionsResult(321, STORAGE, DENIED);
        AlertDialog ask = dialog();
        assertEquals(game.getString(R.string.gma_permision_content), message(ask));
        // Cancelling does not end the matter; another dialog is shown.
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertNotSame(ask, dialog());

        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        // The fresh request reuses code 321.
        assertEquals(321, shadowOf(game).getLastRequestedPermission().requestCode);
        // Cleared first, so the next assertion shows that the granted result is what sets it.
        appGame.mHasPermission = false;
        game.onRequestPermissionsResult(321, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(appGame.mHasPermission);
    }
}
