/*
 * Robolectric tests that call the FunSdkUtil channel directly after the game activity launches.
 * They check the lines it logs under the FunSdkUtil and Zeus tags, and what the activity does. The
 * storage tests show doInit going on to the pay-order query only when the permission is held, and
 * ending the game once a refusal is confirmed.
 */
package com.torsatix.ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.fungame.superlib.common.PayParams;
import com.zalvivik.packimpl.offical.FunSdkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

/** The official channel's own public calls. */
public class ChannelTest extends GameTestBase {
    private final FunSdkUtil channel = FunSdkUtil.getInstance();

    @Before
    public void start() {
        launched();
    }

    @After
    public void clearUrl() {
        // Clears the privacy url so it does not reach later tests.
        System.clearProperty("zeus.privacyUrl");
    }

    @Test
    public void doInitWithStoragePermissionReportsInit() {
        // Granting storage first lets doInit continue without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        channel.doInit();
        assertTrue(log("FunSdkUtil").contains("yunbu childChannel===>AD_YUNBU_OFFICIAL"));
        // The Zeus log holds only the pay-order query, which found no undelivered orders.
        assertEquals(Collections.singletonList("queryPayOrderInfo: 0 undelivered"), log("Zeus"));
    }

    @Test
    public void doInitRefusedShowsAlertThatEndsTheGame() {
        channel.doInit();
        // Without the grant, doInit asks for the permission, and the recorded request is answered
        // as refused.
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle(0.1);
        // A refusal stops before the pay-order query.
        assertFalse(log("Zeus").contains("queryPayOrderInfo: 0 undelivered"));
        // Confirming the alert finishes the activity.
        click(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void platformCallsReachThePlatform() {
        // Set before the calls so the privacy policy has a url to show.
        System.setProperty("zeus.privacyUrl", "https://example.com/privacy");
        PayParams order = new PayParams();
        // The order number reappears as orderId in the logged PayOrderInfo; the fields left unset
        // log as null and the price as 0.
        order.setCpOrderNo("42");
        channel.getGiftBagList("c1", "g1");
        channel.realNameCertification();
        channel.showPrivacyPolicyDetail(game);
        channel.showUserProtocolDetail(game);
        channel.setIsCustomPolicy(true);
        channel.share("invite");
        channel.showCdKeyCenter(game);
        channel.sensitiveWordsCheck("hello");
        channel.setPlayingGame(true);
        channel.reportOrderComplete(order, true);
        channel.gameForum(game);
        channel.getSwitchState("ad");
        // One Zeus line per call, in call order, except getGiftBagList, which logs its request and
        // then its zero results.
        assertEquals(Arrays.asList("getGiftBagList: channelId=c1, gameId=g1",
                "giftBagSuccess: 0 gift bags", "realNameCertification: refused",
                "show privacy policy: https://example.com/privacy", "no user protocol url", "setIsCustomPolicy: true",
                "share: invite", "showCdKeyCenter: no cd-key server", "sensitiveWordsCheck: CHAT", "setPlayingGame: true",
                "reportOrderComplete: PayOrderInfo{orderId=42, productId=null, productName=null, developerPayload=null, price=0}, successful=true",
                "gameForum", "getSwitchState: ad"), log("Zeus"));
        // The privacy detail is opened as a started activity that carries the url as its data.
        assertEquals("https://example.com/privacy", shadowOf(game).getNextStartedActivity().getDataString());
        assertEquals("https://example.com/privacy", channel.getPrivacyPolicyUrl());
        // No user-protocol url was set, so the getter gives null, matching the logged line that
        // says so.
        assertNull(channel.getUserProtocolUrl());
    }

    @Test
    public void bindAccountAnswersTheSignedInAccount() {
        System.setProperty("zeus.account", "p3");
        channel.login(game);
        channel.bindAccount(game);
        // Index 1 is the line after the first one written, and it must name the account set in
        // zeus.account.
        assertTrue(log("Zeus").get(1).startsWith("bindAccount: UserInfo{userId=p3,"));
    }
}
