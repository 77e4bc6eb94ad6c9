/*
 * Shared Robolectric harness: each test launches appGame or LogoBuildGame through an
 * ActivityController, advances the main looper by simulated seconds, and reads what reached the
 * engine from ShadowGL2JNILib.calls and what reached the platform from ShadowLog. Static flags on
 * appGame and the recorded calls outlive a single test, so they are reset before every test, and
 * the pay switch is turned off after each.
 */
package com.torsatix.ark;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.torsatix.ark.engine.ShadowGL2JNILib;
import com.zeus.core.api.ZeusPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the game as the host does and reads what the engine and the platform received. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<? extends appGame> controller;
    protected appGame game;

    /** The own-logo build: FUN_GAME_3RD_TYPE is not 1. */
    public static class LogoBuildGame extends appGame {
        @Override
        public String getStringResourceByName(String name) {
            // Only this one key changes; every other name still goes through the real lookup.
            return "FUN_GAME_3RD_TYPE".equals(name) ? "0" : super.getStringResourceByName(name);
        }
    }

    @Before
    public void resetStatics() {
        // appGame keeps these as statics, so one test's login, exit-dialog, SDK-init or logo state
        // would otherwise leak into the next.
        ShadowGL2JNILib.calls.clear();
        System.clearProperty("zeus.account");
        appGame.mOpenLoginUI = false;
        appGame.mHasExitAlert = false;
        appGame.mSDKInit = false;
        appGame.v3rdLogoScreen = null;
    }

    @After
    public void unsetPaid() {
        ZeusPlatform.getInstance().setPayForTest(false);
    }

    protected appGame launch(Class<? extends appGame> type) {
        // setup() runs create, start, postCreate, resume and visible, so the activity is on screen
        // when this returns.
        controller = Robolectric.buildActivity(type).setup();
        game = controller.get();
        return game;
    }

    protected appGame launched() {
        launch(appGame.class);
        // Three seconds lets the SDK build's splash and init finish (LaunchTest sees init done
        // after 2 s); the records are then cleared so a test sees only its own calls.
        idle(3);
        ShadowGL2JNILib.calls.clear();
        ShadowLog.clear();
        return game;
    }

    protected static void idle(double seconds) {
        // Seconds become milliseconds, so 0.1 gives 100 ms, and everything posted on the main
        // looper for that span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected void openXUI(int type, String param) {
        game.OpenXUI(type, param);
        // The request may post work, so a full second passes before the test looks.
        idle(1);
    }

    protected static List<String> engine() {
        // A copy, so later engine calls do not change a list already taken.
        return new ArrayList<>(ShadowGL2JNILib.calls);
    }

    protected static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(0.1);
    }

    protected static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
