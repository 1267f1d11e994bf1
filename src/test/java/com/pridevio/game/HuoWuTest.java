/*
 * Checks the HuoWu channel, backed by GambleSDK, through QYMainActivity: init registers the logout
 * and exit listeners before init and reports its outcome twice, login logs the account, pay and
 * role upload pass the game's fields on, and every activity callback, including back, reaches the
 * SDK. Static switches on GambleSDK steer its answers and are reset in finally.
 */
package com.pridevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;

import com.gamble.proxy.GambleSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HuoWuTest {
    /**
     * SID and ActorLevel are numbers here; the adapter passes them on as serverId=3 and
     * roleLevel=12.
     */
    static final String ROLE = "{\"Balance\":60,\"ActorID\":\"1001\",\"ActorLevel\":12,\"ActorName\":\"Hero\",\"SID\":3,"
            + "\"ServerName\":\"S3\",\"GuildName\":\"Guild\"";
    static final String PAY = ROLE + ",\"CustomParam\":\"order-1\",\"Amount\":1999,\"ItemName\":\"Gems\","
            + "\"ItemID\":\"gem60\",\"ActorVip\":\"2\"";

    static QYMainActivity main() {
        QYMainActivity main = Game.main("platformSDK_HuoWu");
        Game.clear();
        return main;
    }

    @Test
    public void initRegistersListenersAndSendsDoInit() throws Exception {
        Game.assertInitRepeats("platformSDK_HuoWu");
        // The log lines must come in this order, with nothing between them.
        assertTrue(Game.log(GambleSDK.TAG).contains("addLogoutListener\naddExitListener\ninit"));
    }

    @Test
    public void initFailureSendsDoInitFalse() throws Exception {
        GambleSDK.setInitError("offline");
        try {
            Game.main("platformSDK_HuoWu").DoInit();
            // With init failing, both the onCreate report and the game's DoInit() say false.
            assertEquals(List.of("DoInit false ", "DoInit false "), Game.received());
        } finally {
            GambleSDK.setInitError(null);
        }
    }

    @Test
    public void loginLogsTheAccount() {
        main().Login("{}");
        String log = Game.log(ToolActivity.TAG);
        // (?s) lets the pattern span lines; the time is any digits and the gid any non-space text.
        assertTrue(log, log.matches("(?s)Login\nuser_id is" + GambleSDK.TEST_USER_ID + "\ntime is\\d+\ngid is\\S+"));
    }

    @Test
    public void payAnswersFromTheSDK() throws Exception {
        QYMainActivity main = main();
        main.Pay(PAY + ",\"balance\":\"60\"}");
        // Until setPaid(true) the SDK declines, and the game gets Pay false.
        assertEquals(List.of("Pay false {}"), Game.received());
        String log = Game.log(GambleSDK.TAG);
        // Amount 1999 becomes per_price and totalPrice 19, and productDesc joins 60 with the item
        // name.
        assertTrue(log, log.contains("per_price=19") && log.contains("totalPrice=19") && log.contains("productDesc=60Gems"));
        GambleSDK.setPaid(true);
        try {
            Game.clear();
            main.Pay(PAY + ",\"balance\":\"60\"}");
            assertEquals(List.of("Pay true {}"), Game.received());
        } finally {
            GambleSDK.setPaid(false);
        }
        Game.clear();
        main.Pay(PAY + "}");
        // Without the lowercase balance field the adapter sends an Error message instead of
        // paying.
        assertTrue(Game.received().get(0).startsWith("Error false "));
    }

    @Test
    public void logoutListenerTellsTheGame() throws Exception {
        main().Logout("{}");
        assertTrue(Game.received().contains("LogoutCallBack true {}"));
    }

    @Test
    public void uploadUserDataSubmitsRole() throws Exception {
        QYMainActivity main = main();
        String role = ROLE + ",\"GuildId\":7,\"RoleCreateTime\":1700000000";
        // UploadUserData returns an empty string whether or not the submit worked.
        assertEquals("", main.UploadUserData(role + ",\"vip\":2}"));
        assertTrue(Game.log(GambleSDK.TAG).startsWith("submitRoleInfo {submitType=3, balance=60, partyId=7, partyName=Guild, "
                + "roleCreateTime=1700000000, roleId=1001, roleName=Hero, roleLevel=12, roleLevelUpTime=1234567890, "
                + "serverId=3, serverName=S3, vip=2}"));
        assertEquals(List.of(), Game.received());
        // Without vip the submit fails with an Error message to the game.
        assertEquals("", main.UploadUserData(role + "}"));
        assertTrue(Game.received().get(0).startsWith("Error false "));
    }

    @Test
    public void activityCallbacksReachTheSDK() {
        Game.config("platformSDK", "platformSDK_HuoWu");
        ActivityController<QYMainActivity> controller = Robolectric.buildActivity(QYMainActivity.class).setup();
        // Drives each lifecycle step so the adapter's log shows the forwarded call.
        controller.pause().stop().restart().start().resume().newIntent(new Intent())
                .configurationChange(new Configuration()).windowFocusChanged(true);
        QYMainActivity main = controller.get();
        main.onActivityResult(5, 1, null);
        main.onRequestPermissionsResult(7, new String[0], new int[0]);
        String log = Game.log(GambleSDK.TAG);
        for (String call : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onConfigurationChanged", "onWindowFocusChanged true", "onActivityResult 5 1", "onRequestPermissionsResult 7"}) {
            assertTrue(call, log.contains(call));
        }

        Game.clear();
        Game.back(main);
        // Back reaches the adapter only as onBackPressed; onKeyDown logs nothing there.
        assertEquals("onBackPressed", Game.log(GambleSDK.TAG));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the adapter's dialog and the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Game.idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }
}
