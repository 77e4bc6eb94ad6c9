/*
 * Checks the values the Java side hands back to the engine: string resources looked up by name,
 * channel text, the device id, storage and memory strings, the game view, file-size formatting,
 * and the battery and network state that DeviceHelper keeps from system broadcasts. Each test
 * starts from a fully launched game through the shared setup, so only calls made after launch show
 * in the records.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** What the engine reads from the Java side. */
public class EngineQueryTest extends GameTestBase {
    @Before
    public void start() {
        launched();
    }

    @Test
    public void resourcesAndChannelByName() {
        assertEquals("1", game.getStringResourceByName("FUN_GAME_3RD_TYPE"));
        // A name with no resource gives an empty string rather than null or an exception.
        assertEquals("", game.getStringResourceByName("NO_SUCH_STRING"));
        assertEquals("AD_YUNBU_OFFICIAL", game.getStringResourceByName("FUN_GAME_SUB_CHANNEL"));
        // "MobileName" is not a resource, yet the lookup answers it with the device model.
        assertEquals(Build.MODEL, game.getStringResourceByName("MobileName"));
        // The channel info is the sub-channel value twice, joined by a comma.
        assertEquals("AD_YUNBU_OFFICIAL,AD_YUNBU_OFFICIAL", game.getChanelInfo());
    }

    @Test
    public void deviceAndStorage() {
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The id is read from the secure ANDROID_ID setting written just above, so the result
        // follows whatever the resolver holds.
        assertEquals("a1b2c3", game.getDeviceId_2());
        assertTrue(new File(game.getSDRoot()).isDirectory());
        // Memory figures are a number, a space, an optional K, M or G, then B, so "512 B" and "1.5
        // GB" both match.
        assertTrue(appGame.getAvailMemory(game).matches("[0-9.]+ [KMG]?B"));
        assertTrue(appGame.getTotalMemory(game).matches("[0-9.]+ [KMG]?B"));
        ViewGroup content = game.findViewById(android.R.id.content);
        // The view handed to the engine is the first child of the content frame, which LaunchTest
        // shows is the GL view.
        assertSame(content.getChildAt(0), game.GetView());
    }

    @Test
    public void fileSizesPickTheirUnit() {
        // 512 stays in bytes; 1536 / 1024 = 1.5 gives "1.5 KB"; 200 * 1024 gives "200 KB" with no
        // decimal, while 3 GB keeps "3.0", so the expected digits depend on both value and unit.
        assertEquals("512 B", game.convertFileSize(512));
        assertEquals("1.5 KB", game.convertFileSize(1536));
        assertEquals("200 KB", game.convertFileSize(200 * 1024));
        assertEquals("2.5 MB", game.convertFileSize(5 * 512 * 1024));
        assertEquals("3.0 GB", game.convertFileSize(3L * 1024 * 1024 * 1024));
    }

    @Test
    public void deviceHelperKeepsBatteryAndNetwork() {
        // Level 30 on a scale of 60 is expected back as 50, a percentage.
        game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 60));
        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receivers run on the main looper, so the broadcasts take effect only after idling.
        idle(0.1);
        assertEquals(50, DeviceHelper.getBatteryLevel());
        assertEquals(DeviceHelper.NETWORK_WIFI, DeviceHelper.getNetworkState());

        // With no active network the state falls back to NETWORK_NONE.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0.1);
        assertEquals(DeviceHelper.NETWORK_NONE, DeviceHelper.getNetworkState());
    }
}
