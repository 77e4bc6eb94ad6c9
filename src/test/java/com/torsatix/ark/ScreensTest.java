/*
 * Checks the screens and dialogs the engine opens through OpenXUI: the progress screen driven by
 * requests 100, 103, 105 and 107, error dialog 101 with its types, resource-update dialog 204, and
 * APK update 102, which downloads, tracks and installs through the system DownloadManager. Button
 * presses send numbered messages back to the engine, seen as nativeNotifyMessage entries. Every
 * test starts from a launched game with cleared records.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.Arrays;
import java.util.Collections;

/** The progress screen and the dialogs that the engine opens. */
public class ScreensTest extends GameTestBase {
    @Before
    public void start() {
        launched();
    }

    /**
     * Reads a TextView's text by id; the id must name a TextView on screen or this throws.
     */
    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void progressScreenFollowsTheEngine() {
        // 100 starts the check-for-update phase.
        openXUI(100, null);
        assertEquals(game.getString(R.string.res_check_update), text(R.id.text_res_left_up));

        // Progress 2500 shows as 25% and sets the bar to 25, so the value is read in hundredths of
        // a percent; key, count and speed are not checked here.
        openXUI(103, "{\"key\":111, \"progress\":2500, \"count\":33481, \"speed\":4521860}");
        assertEquals("25%", text(R.id.text_res_right_up));
        assertEquals(game.getString(R.string.res_download_process), text(R.id.text_res_left_up));
        assertEquals(25, ((ProgressBar) game.findViewById(R.id.buildRes_progress)).getProgress());

        // 105 ends the update: the upper status text is emptied and the greeting shows.
        openXUI(105, null);
        assertEquals("", text(R.id.text_res_left_up));
        assertEquals(game.getString(R.string.app_game_hello), text(R.id.text_res_center_bottom));

        // 107 takes the progress screen away for good; a later 100 does not bring it back.
        openXUI(107, null);
        assertNull(game.findViewById(R.id.imageback));
        openXUI(100, null);
        assertNull(game.findViewById(R.id.imageback));
    }

    @Test
    public void errorDialogRetryTellsTheEngine() {
        // Type 1 is a download error with a retry button.
        openXUI(101, "{\"type\":1}");
        AlertDialog dialog = dialog();
        assertEquals(game.getString(R.string.game_error_title), shadowOf(dialog).getTitle().toString());
        assertEquals(game.getString(R.string.game_download_err_warning), message(dialog));
        assertEquals(game.getString(R.string.game_error_retry), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Retry goes to the engine as message 3.
        assertEquals(Collections.singletonList("nativeNotifyMessage 3 0 0 0"), engine());
    }

    @Test
    public void errorDialogTypesPickTheirTexts() {
        // Type 2 reports low storage space.
        openXUI(101, "{\"type\":2}");
        assertEquals(game.getString(R.string.invalid_space_size), message(dialog()));
        // Type 3 warns about mobile data and offers OK instead of retry.
        openXUI(101, "{\"type\":3}");
        assertEquals(game.getString(R.string.game_mobile_network_warning_title), shadowOf(dialog()).getTitle().toString());
        assertEquals(game.getString(R.string.game_mobile_network_warning), message(dialog()));
        assertEquals(game.getString(R.string.gma_ok), dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Unknown types and text that is not JSON both fall back to the type 1 download error.
        for (String unknown : new String[]{"{\"type\":9}", "not json"}) {
            openXUI(101, unknown);
            assertEquals(game.getString(R.string.game_download_err_warning), message(dialog()));
            assertEquals(game.getString(R.string.game_error_retry), dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        }
    }

    @Test
    public void permissionErrorAsksThroughPmsHelperAndTellsTheEngine() {
        // Type 4 asks for the storage permission first.
        openXUI(101, "{\"type\":4}");
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // Nothing reaches the engine until the answer comes back.
        assertTrue(engine().isEmpty());

        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Even a denial is reported as message 3, so the engine goes on either way.
        assertEquals(Collections.singletonList("nativeNotifyMessage 3 0 0 0"), engine());
    }

    @Test
    public void permissionErrorAnswersAtOnceWhenGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openXUI(101, "{\"type\":4}");
        // Already granted, so no request is made and message 3 is sent at once.
        assertNull(shadowOf(game).getLastRequestedPermission());
        assertEquals(Collections.singletonList("nativeNotifyMessage 3 0 0 0"), engine());
    }

    @Test
    public void resourceUpdateDialogDownloadsOrExits() {
        // 204 takes plain text, not JSON, and shows it as the message.
        openXUI(204, "有新的资源");
        AlertDialog dialog = dialog();
        assertEquals("有新的资源", message(dialog));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Download is message 4.
        assertEquals(Collections.singletonList("nativeNotifyMessage 4 0 0 0"), engine());

        // The same dialog's other button leaves the game for the home screen.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shadowOf(game).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void apkUpdateDownloadsShowsProgressAndInstalls() {
        // 102 takes JSON holding the APK url and a tip text.
        openXUI(102, "{\"url\":\"https://example.com/game.apk\",\"tip\":\"新版本\"}");
        ShadowDownloadManager downloads = shadowOf(game.getSystemService(DownloadManager.class));
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("https://example.com/game.apk", shadowOf(request).getUri().toString());
        // The file is saved as appGame.apk.
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/appGame.apk"));

        // The host's download cursor serves sizes through getLong only, so the bar stays empty here.
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
        // The screen catches up with the download status only as the main looper runs, hence a
        // second of idling.
        idle(1);
        assertEquals(game.getString(R.string.res_download_process), text(R.id.text_res_left_up));

        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        idle(1);
        // A failed download shows the failed text.
        assertEquals(game.getString(R.string.res_download_failed), text(R.id.text_res_left_up));
        game.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(1);
        // A completion broadcast for a failed download neither installs nor finishes.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.isFinishing());

        // A second update enqueues a new request, index 1 in the manager.
        openXUI(102, "{\"url\":\"https://example.com/game.apk\",\"tip\":\"新版本\"}");
        shadowOf(downloads.getRequest(1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        game.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(1);
        Intent install = shadowOf(game).getNextStartedActivity();
        // The APK is offered through a content URI, typed as a package archive, with read
        // permission granted on the intent.
        assertEquals("content", install.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Starting the installer also finishes the game.
        assertTrue(game.isFinishing());
    }
}
