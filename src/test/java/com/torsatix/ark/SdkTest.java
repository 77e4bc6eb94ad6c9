/*
 * Checks how engine requests and SdkHelper calls reach the pack SDK and the platform under it:
 * login, logout, payment, role reports, custom events, web pages, the group-join link, and the
 * user-agreement and splash calls. Results are read from the engine records and from the
 * "FunSdkUtil" and "Zeus" log tags, and the "zeus.account" system property decides whether a login
 * succeeds. Every test starts from a launched game with records cleared.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.ViewGroup;

import com.fungame.superlib.FunPackSdk;
import com.zeus.core.api.ZeusPlatform;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** The game's calls into the pack SDK and the platform beneath it. */
public class SdkTest extends GameTestBase {
    /**
     * An order as the engine sends it: price in yuan with decimals, names as escaped unicode, and
     * a roleId beyond int range.
     */
    private static final String ORDER = "{\"productId\":\"gem\",\"productName\":\"\\\\u94bb\\\\u77f3\",\"productDesc\":\"\\\\u94bb\\\\u77f3\","
            + "\"accountId\":\"123456\",\"serverId\":\"10001\",\"serverName\":\"s1\",\"roleId\":12345423232,"
            + "\"roleName\":\"r1\",\"roleLevel\":12,\"orderNo\":\"87134612341\",\"price\":19.99}";
    /**
     * Starts mid-object; each use prefixes "{\"statType\":N," so the JSON is complete.
     */
    private static final String ROLE = "\"roleId\":123123,\"roleName\":\"r1\",\"roleLevel\":5,\"serverName\":\"s1\","
            + "\"serverId\":1,\"gender\":0,\"fightPower\":658,\"roleCreateTime\":1607164800}";

    @Before
    public void start() {
        launched();
    }

    private static String last(List<String> list) {
        // Throws on an empty list, so callers rely on at least one entry.
        return list.get(list.size() - 1);
    }

    @Test
    public void loginHandsTheAccountToTheEngine() {
        // With an account set, login succeeds.
        System.setProperty("zeus.account", "player1");
        openXUI(0, null);
        String login = last(engine());
        // The engine receives the account twice, and the last field prefixes it with "official_".
        assertTrue(login, login.startsWith("nativeDo3rdLogin player1 player1 "));
        assertTrue(login, login.endsWith(" official_player1"));
    }

    @Test
    public void failedLoginOpensLoginAgainOnTheNextTouch() {
        // Without an account the login fails without an engine call and leaves a flag to retry.
        openXUI(0, null);
        assertTrue(engine().isEmpty());
        assertTrue(appGame.mOpenLoginUI);

        System.setProperty("zeus.account", "player2");
        // The next touch retries the login before the touch itself is passed on.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0));
        idle(0.1);
        assertFalse(appGame.mOpenLoginUI);
        // So the login call is first in the records and the touch last.
        assertTrue(engine().get(0).startsWith("nativeDo3rdLogin player2 "));
        assertEquals("touchPressed 1 2 0", last(engine()));
    }

    @Test
    public void logoutTellsTheEngine() {
        // Logout is message 1 to the engine.
        openXUI(1, null);
        assertEquals(Collections.singletonList("nativeNotifyMessage 1 0 0 0"), engine());
    }

    @Test
    public void payConvertsYuanToFenUnescapesNamesAndIsUnpaid() {
        // 19.99 becomes 1999, the order number is sent as orderId, and the escaped names arrive
        // unescaped.
        SdkHelper.pay(ORDER);
        String params = log("FunSdkUtil").get(0);
        assertTrue(params, params.contains("\"price\":1999"));
        assertTrue(params, params.contains("\"productName\":\"钻石\""));
        assertTrue(params, params.contains("\"orderId\":\"87134612341\""));
        // Paying is off by default in tests, so the order fails.
        assertTrue(last(log("FunSdkUtil")).startsWith("onPayFailed"));

        // A blank order logs nothing, leaving the count at two.
        SdkHelper.pay(" ");
        assertEquals(2, log("FunSdkUtil").size());
    }

    @Test
    public void paidOrderStaysPendingUntilDelivered() {
        // Switched back off after the test by the base class.
        ZeusPlatform.getInstance().setPayForTest(true);
        SdkHelper.pay(ORDER);
        assertTrue(last(log("FunSdkUtil")).startsWith("onPaySuccess"));
        FunPackSdk.getInstance().queryPayOrderInfo(game);
        // Success alone does not deliver; the order stays pending.
        assertEquals("queryPayOrderInfo: 1 undelivered", last(log("Zeus")));

        // Marking it delivered clears it from the query.
        SdkHelper.paySuccess(ORDER);
        FunPackSdk.getInstance().queryPayOrderInfo(game);
        assertEquals("queryPayOrderInfo: 0 undelivered", last(log("Zeus")));
    }

    @Test
    public void roleInfoReportsTheLevelOnlyOnLevelUp() {
        // statType 1, 3 and 9 and a null param all report nothing.
        openXUI(6, "{\"statType\":1," + ROLE);
        openXUI(6, "{\"statType\":3," + ROLE);
        openXUI(6, "{\"statType\":9," + ROLE);
        openXUI(6, null);
        assertTrue(log("Zeus").isEmpty());

        // Only statType 2 reports, with roleLevel 5.
        openXUI(6, "{\"statType\":2," + ROLE);
        assertEquals(Collections.singletonList("onUserLv: 5"), log("Zeus"));
    }

    @Test
    public void customEventReachesAnalytics() {
        openXUI(11, "{\"eventName\":\"level_5\"}");
        // Text that is not JSON is dropped without an entry.
        openXUI(11, "not json");
        assertEquals(Collections.singletonList("customEvent: level_5"), log("Zeus"));
    }

    @Test
    public void pagesOpenInGameOrInTheBrowser() {
        // 4 opens the page inside the game: a frame holding a WebView and a close button, added
        // last to the content.
        openXUI(4, "https://example.com/");
        ViewGroup content = game.findViewById(android.R.id.content);
        FrameLayout page = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals("https://example.com/", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        ((Button) page.getChildAt(1)).performClick();
        // The close button removed the frame from the view tree.
        assertNull(page.getParent());

        // 19 hands the link to an outside browser instead.
        openXUI(19, "https://example.com/news");
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
    }

    @Test
    public void joinQqGroupStartsQqWithTheKey() {
        // 7 builds a link with the scheme shown and the key URL-encoded at its end, "k%3D" being
        // "k=".
        openXUI(7, "abc123");
        Intent qq = shadowOf(game).getNextStartedActivity();
        assertEquals("mqqopensdkapi", qq.getData().getScheme());
        assertTrue(qq.getDataString().endsWith("k%3Dabc123"));
    }

    @Test
    public void userAgreedReachesTheChannelAndSplashRunsInitAgain() {
        openXUI(18, null);
        openXUI(15, null);
        SdkHelper.intoUcenter();
        SdkHelper.getUserInfo();
        // Of these five calls only one leaves an entry, "userAgreed".
        openXUI(17, null);
        assertEquals(Collections.singletonList("userAgreed"), log("FunSdkUtil"));

        // The splash adds an image on top; after two seconds init runs and the image is gone.
        SdkHelper.showSplash();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageView);
        idle(2);
        assertTrue(log("Zeus").contains("init"));
        assertFalse(content.getChildAt(content.getChildCount() - 1) instanceof ImageView);
    }
}
