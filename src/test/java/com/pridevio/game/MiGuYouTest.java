/*
 * Robolectric tests that run QYMainActivity on the platformSDK_MiGuYou channel. For each call they
 * check two things: the messages the game receives, and the lines logged under MCApiFactory.TAG.
 * Most tests start from main(), so no account is logged in and the logs are empty. The back-key
 * test builds the activity itself, because it needs the ActivityController to drive pause, resume,
 * stop and destroy.
 */
package com.pridevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.mchsdk.open.MCApiFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiGuYouTest {
    /**
     * Left without its closing brace so each test can append its own fields, such as Amount or
     * ActorCombat, and then the brace; PAY is ROLE plus the item, balance and custom order fields.
     */
    static final String ROLE = "{\"SID\":\"3\",\"ServerName\":\"S3\",\"ActorName\":\"Hero\",\"ActorID\":\"1001\",\"ActorLevel\":\"12\"";
    static final String PAY = ROLE + ",\"ItemName\":\"Gems\",\"balance\":\"60\",\"CustomParam\":\"order-1\"";

    /** QYMainActivity on this channel, its account logged out and the logs cleared. */
    static QYMainActivity main() {
        QYMainActivity main = Game.main("platformSDK_MiGuYou");
        main.Logout("{}");
        Game.idle();
        // Game.clear comes after Game.idle so that whatever the logout leads to is wiped too and
        // does not show up in the test's assertions.
        Game.clear();
        return main;
    }

    @Test
    public void initSendsDoInitAndRegistersCallbacks() throws Exception {
        Game.assertInitRepeats("platformSDK_MiGuYou");
        assertTrue(Game.log(MCApiFactory.TAG).startsWith("init true\ninitLogoutCallback\ninitRealNameAuthenticationCallback"));
    }

    @Test
    public void loginOnceAndRealNameBirthday() throws Exception {
        QYMainActivity main = main();
        main.Login("{}");
        JSONObject data = Game.only("LoginCallback");
        assertEquals(MCApiFactory.TEST_ACCOUNT, data.getString("uid"));
        assertTrue(data.getString("token").length() > 0);
        assertTrue(Game.log(ToolActivity.TAG).endsWith("该玩家生日为" + MCApiFactory.TEST_BIRTHDAY));

        Game.clear();
        main.Login("{}");
        // A second Login while already logged in must reach neither the game nor the SDK: no
        // message and an empty SDK log.
        assertEquals(List.of(), Game.received());
        assertEquals("", Game.log(MCApiFactory.TAG));
    }

    @Test
    public void payCarriesLoginExtraParam() throws Exception {
        QYMainActivity main = main();
        main.Login("{}");
        // The login answer is let through before paying, so the order is made with an account
        // logged in.
        Game.idle();
        main.Pay(PAY + ",\"Amount\":1999}");
        String log = Game.log(MCApiFactory.TAG);
        // Worked mapping: ItemName Gems gives productName=Gems, balance 60 plus ItemName gives
        // productDesc=60Gems, Amount 1999 stays amount=1999, and CustomParam order-1 becomes
        // extendInfo. extra_param must be 36 hex digits and dashes. (?s) lets .* run across the
        // newlines of earlier log lines.
        assertTrue(log, log.matches("(?s).*pay \\{productName=Gems, productDesc=60Gems, amount=1999, .*"
                + "extra_param=[0-9a-f-]{36}, extendInfo=order-1}"));
        assertEquals("⽀付失败", ShadowToast.getTextOfLatestToast());
        Game.clear();
        main.Pay(PAY + ",\"Amount\":\"many\"}");
        // A non-numeric Amount is reported to the game as an Error false message.
        assertTrue(Game.received().get(0).startsWith("Error false "));
    }

    @Test
    public void logoutStopsFloatingAndTellsGame() throws Exception {
        main().Logout("{}");
        assertEquals(List.of("LogoutCallBack true {}"), Game.received());
        // Logout answers success even from main()'s logged-out state, and the SDK log ends with
        // loginout and then stopFloating.
        assertTrue(Game.log(MCApiFactory.TAG).endsWith("loginout\nstopFloating"));
    }

    @Test
    public void uploadUserDataSendsRole() throws Exception {
        QYMainActivity main = main();
        assertEquals("", main.UploadUserData(ROLE + ",\"ActorCombat\":\"3500\"}"));
        // Each role field is renamed: SID to serverId, ServerName to serverName, ActorName to
        // roleName, ActorID to roleId, ActorLevel to roleLevel and ActorCombat to roleCombat; the
        // call returns an empty string.
        assertEquals("uploadRole {serverId=3, serverName=S3, roleName=Hero, roleId=1001, roleLevel=12, roleCombat=3500}",
                Game.log(MCApiFactory.TAG));
        assertEquals("", main.UploadUserData(ROLE + "}"));
        // Without ActorCombat the return value is still empty, and the failure shows only as an
        // Error false message.
        assertTrue(Game.received().get(0).startsWith("Error false "));
    }

    @Test
    public void backShowsExitDialogAndCallbacksReachSDK() {
        Game.config("platformSDK", "platformSDK_MiGuYou");
        ActivityController<QYMainActivity> controller = Robolectric.buildActivity(QYMainActivity.class).setup();
        QYMainActivity main = controller.get();
        Game.back(main);
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Game.idle();
        assertFalse(main.isFinishing());

        Game.clear();
        main.onActivityResult(5, 1, null);
        controller.pause().resume().pause().stop().destroy();
        // Trace of the expected log: onActivityResult gives ActivityResult 5 1, each pause gives
        // stopFloating, resume gives onResume, stop gives onStop and destroy gives onDestroy. The
        // clear above keeps the setup and dialog lines out.
        assertEquals("ActivityResult 5 1\nstopFloating\nonResume\nstopFloating\nonStop\nonDestroy", Game.log(MCApiFactory.TAG));
    }
}
