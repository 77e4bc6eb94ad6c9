/*
 * Follows the start of the game: the SDK build shows a splash image over the GL view, then
 * initialises the SDK and swaps in the progress screen; the own-logo build shows its logo, then a
 * health notice, then the progress screen without SDK init. It also checks the crash handler set
 * on the main thread.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LaunchTest extends GameTestBase {
    @Test
    public void sdkBuildShowsProgressScreenAfterSplashAndInit() {
        // Stopping short of visible() shows the state right after resume, before the splash has
        // ended.
        controller = Robolectric.buildActivity(appGame.class).create().start().resume();
        game = controller.get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The engine is pre-initialised and started during creation.
        assertEquals(Arrays.asList("preinit", "start"), engine());
        assertTrue(content.getChildAt(0) instanceof GL2JNIView);
        assertTrue(content.getChildAt(1) instanceof ImageView);
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertFalse(appGame.mSDKInit);

        // Made visible and given two seconds, the splash ends, the SDK initialises and the
        // progress layout replaces the image.
        controller.visible();
        idle(2);
        assertTrue(appGame.mSDKInit);
        assertTrue(content.getChildAt(1) instanceof LinearLayout);
        assertEquals("AD_YUNBU_OFFICIAL,AD_YUNBU_OFFICIAL", game.getChanelInfo());
        // Init also queries undelivered orders, which start at zero here.
        assertTrue(log("Zeus").contains("queryPayOrderInfo: 0 undelivered"));
        assertTrue(game.findViewById(R.id.imageback).isShown());
    }

    @Test
    public void ownLogoBuildFadesLogoToHealthNoticeThenProgress() {
        launch(LogoBuildGame.class);
        View logo = game.findViewById(R.id.imagelogo);
        TextView notice = game.findViewById(R.id.text_health_notice);
        assertTrue(logo.isShown());
        assertFalse(notice.isShown());

        // After 5.5 seconds the logo is gone and the health notice has taken its place, while the
        // progress backdrop stays hidden.
        idle(5.5);
        assertFalse(logo.isShown());
        assertTrue(notice.isShown());
        assertEquals(game.getString(R.string.health_notice), notice.getText().toString());
        assertFalse(game.findViewById(R.id.imageback).isShown());
        // A request from the engine during the notice's delay does not replace the logo's end.
        game.OpenXUI(100, null);

        // 2.5 seconds later the notice is removed from the view tree and the progress screen
        // shows.
        idle(2.5);
        assertNull(game.findViewById(R.id.text_health_notice));
        assertTrue(game.findViewById(R.id.imageback).isShown());
        // This build never initialises the SDK, and the permission flag is set by the end.
        assertFalse(appGame.mSDKInit);
        assertTrue(appGame.mHasPermission);
    }

    @Test
    public void mainThreadCrashIsHandedOnAfterLogging() {
        launched();
        Thread main = Looper.getMainLooper().getThread();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A recording default handler stands in so the hand-off can be seen without ending the
        // test run.
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            RuntimeException crash = new RuntimeException("crash");
            // The main thread's own handler logs under "ark" and then passes the crash to the
            // default handler.
            main.getUncaughtExceptionHandler().uncaughtException(main, crash);
            assertEquals(Collections.singletonList(crash), crashes);
            assertTrue(log("ark").contains("MainActivity"));
        } finally {
            // The global handler is put back so later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
