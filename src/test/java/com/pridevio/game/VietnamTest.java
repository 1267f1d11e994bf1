/*
 * Robolectric tests for QYMainActivity on the platformSDK_Vietnam channel, checking what the game
 * receives and what YueNanSDK logs under its TAG. main() logs out and sets
 * SDK_Vietnam.lastLoginClick 600 ms into the past, because the tests show that a Login within 600
 * ms of the previous one is dropped. They also show that, until a logout, a later Login resends
 * the earlier login message. Pay, level tracking and the ExecCmd commands are each traced to the
 * SDK calls they produce.
 */
package com.pridevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.yuenansdk.YueNanSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VietnamTest {
    static final String ROLE = "{\"ActorID\":\"1001\",\"SID\":\"3\",\"ActorLevel\":\"12\",\"ServerName\":\"S3\","
            + "\"ActorName\":\"Hero\",\"vip\":\"2\"";

    /** QYMainActivity on this channel, logged out, its login gap passed and the logs cleared. */
    static QYMainActivity main() {
        QYMainActivity main = Game.main("platformSDK_Vietnam");
        main.Logout("{}");
        // 600 ms back is enough for the first Login of a test to pass the repeat check.
        SDK_Vietnam.lastLoginClick = SystemClock.elapsedRealtime() - 600;
        Game.idle();
        Game.clear();
        return main;
    }

    @Test
    public void initSetsLocaleAndAppId() throws Exception {
        // Set before the activity is created, because the app id is logged from onCreate.
        Game.config("vietnam_appid", "vn-app");
        QYMainActivity main = Game.main("platformSDK_Vietnam");
        assertEquals("vi", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(Game.log(YueNanSDK.TAG).contains("onCreate appId:vn-app"));
        // Creating the activity sends nothing to the game; only the explicit DoInit call answers
        // with "DoInit true ".
        assertEquals(List.of(), Game.received());
        main.DoInit();
        assertEquals(List.of("DoInit true "), Game.received());
    }

    @Test
    public void loginDropsQuickRepeatsAndReplays() throws Exception {
        QYMainActivity main = main();
        main.Login("{}");
        JSONObject data = Game.only("Login");
        List<String> received = Game.received();
        assertEquals(YueNanSDK.TEST_ACCOUNT, data.getString("accountID"));
        assertEquals(YueNanSDK.TEST_UID, data.getString("uid"));
        assertTrue(data.getString("accessToken").length() > 0);
        main.Login("{}");
        // An immediate second Login is dropped: the received list is unchanged.
        assertEquals(received, Game.received());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        Game.clear();
        main.Login("{}");
        // After the 600 ms gap the game must get the first login message twice, identical down to
        // its accessToken, so the earlier result is resent rather than a fresh login being made.
        assertEquals(List.of(received.get(0), received.get(0)), Game.received());
    }

    @Test
    public void payAnswersFromTheSDK() throws Exception {
        QYMainActivity main = main();
        main.Pay("{\"Amount\":1999}");
        assertEquals(List.of("Error false YueNanSDK_Listener onError errorCode:402  message:payment not completed"),
                Game.received());
        // Logged out and unpaid, the SDK's onError with code 402 reaches the game as an Error
        // false message, and the SDK log holds only payment.
        assertEquals("payment", Game.log(YueNanSDK.TAG));
        YueNanSDK.setPaid(true);
        try {
            main.Login("{}");
            Game.idle();
            Game.clear();
            main.Pay("{}");
            assertEquals(List.of("Pay true {}"), Game.received());
            assertTrue(Game.log(ToolActivity.TAG).matches("(?s).*onPaySuccessful 参数:\\{.*\"user_id\":30001.*"));
        } finally {
            // setPaid is static, so it is reset in finally to keep later tests unpaid even if an
            // assertion fails.
            YueNanSDK.setPaid(false);
        }
        Game.clear();
        main.Pay("not json");
        assertTrue(Game.received().get(0).startsWith("Error false org.json.JSONException"));
    }

    @Test
    public void logoutEndsReplay() throws Exception {
        QYMainActivity main = main();
        main.Login("{}");
        String login = Game.received().get(0);
        Game.clear();
        main.Logout("{}");
        assertEquals(List.of("Logout true {}"), Game.received());
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        Game.clear();
        main.Login("{}");
        List<String> received = Game.received();
        assertEquals(1, received.size());
        // After Logout, the next Login yields a single message that differs from the earlier one,
        // so logging out ends the resending.
        assertNotEquals(login, received.get(0));
    }

    @Test
    public void uploadUserDataTracksLevels() throws Exception {
        QYMainActivity main = main();
        main.Login("{}");
        Game.idle();
        main.UploadUserData(ROLE + ",\"_id\":\"levelUp\"}");
        main.UploadUserData(ROLE + ",\"_id\":\"viplevelup\"}");
        String uid = YueNanSDK.TEST_UID;
        assertTrue(Game.log(YueNanSDK.TAG).endsWith("trackReachALevel uid:" + uid + " roleId:1001 serverId:3 level:12\n"
                + "trackVipLevel uid:" + uid + " roleId:1001 serverId:3 vipLevel:2"));
        Game.clear();
        main.UploadUserData("{\"_id\":\"levelUp\"}");
        // Without ActorID, SID and the level fields, UploadUserData reports an Error false
        // message.
        assertTrue(Game.received().get(0).startsWith("Error false "));
    }

    @Test
    public void execCmdReachesTracking() {
        QYMainActivity main = main();
        main.ExecCmd("trackClickEnterGame", "{\"SID\":3}");
        main.ExecCmd("dashboardNew", "{}");
        main.ExecCmd("saveCharactor", "{\"ActorID\":\"1001\",\"SID\":\"3\"}");
        main.ExecCmd("CDNFinish", "{}");
        for (String event : new String[]{"Update_loading", "Finish_update", "startExtractData", "finishExtractData"}) {
            main.ExecCmd("eventCount", "{\"eventName\":\"" + event + "\"}");
        }
        assertEquals("trackClickBtnEnterGame serverId:3\ndashboardNew\nsaveCharactor roleId:1001 serverId:3\n"
                + "trackExtractCDNFinished\ntrackDownloadResourceStarted\ntrackDownloadResourceFinished\n"
                + "startExtractData\nfinishExtractData", Game.log(YueNanSDK.TAG));
        Game.clear();
        main.ExecCmd("other", "{}");
        // An unknown command only writes the not-found line to the ToolActivity log.
        assertEquals("找不到ExecCmd：other", Game.log(ToolActivity.TAG));
        main.ExecCmd("dashboardNew", "not json");
        // Input that is not JSON logs nothing to the SDK and throws nothing out of ExecCmd.
        assertEquals("", Game.log(YueNanSDK.TAG));
    }

    @Test
    public void backDestroyAndResultReachSDK() {
        Game.config("platformSDK", "platformSDK_Vietnam");
        ActivityController<QYMainActivity> controller = Robolectric.buildActivity(QYMainActivity.class).setup();
        Game.clear();
        Game.back(controller.get());
        assertFalse(controller.get().isFinishing());
        controller.get().onActivityResult(5, 1, null);
        controller.pause().stop().destroy();
        // The back key is forwarded without finishing the activity. Pause, stop and destroy
        // together add only logout and then onDestroy.
        assertEquals("onBackPressed\nonActivityResult 5 1\nlogout\nonDestroy", Game.log(YueNanSDK.TAG));
    }
}
