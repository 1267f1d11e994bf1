/*
 * Robolectric tests for QYMainActivity on the platformSDK_YiLe channel, checking what the game
 * receives and what SDKHelper logs under its TAG. They cover init, login, pay with and without
 * payment, logout and role upload. They also check that the back key and the activity's lifecycle
 * and result callbacks are forwarded to the SDK. Here main() only clears the logs and does no
 * logout.
 */
package com.pridevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.ltyouxisdk.sdk.SDKHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YiLeTest {
    /**
     * Open JSON objects: tests append ItemID or DataType and the closing brace.
     */
    static final String PAY = "{\"Amount\":650,\"balance\":\"60\",\"ItemName\":\"Gems\",\"CustomParam\":\"order-1\"";
    static final String ROLE = "{\"RoleCreateTime\":\"1700000000\",\"Experience\":\"100\",\"Balance\":\"60\","
            + "\"ActorID\":\"1001\",\"ActorLevel\":12,\"ActorName\":\"Hero\",\"SID\":\"3\",\"ServerName\":\"S3\"";

    static QYMainActivity main() {
        QYMainActivity main = Game.main("platformSDK_YiLe");
        Game.clear();
        return main;
    }

    @Test
    public void initSuccessSendsDoInit() throws Exception {
        Game.assertInitRepeats("platformSDK_YiLe");
    }

    @Test
    public void loginSendsUser() throws Exception {
        main().Login("{}");
        JSONObject data = Game.only("LoginCallback");
        assertEquals(SDKHelper.TEST_UID, data.getString("uid"));
        assertEquals(SDKHelper.TEST_USER_NAME, data.getString("userName"));
        assertTrue(data.getLong("timestamp") > 0 && data.getString("token").length() > 0);
    }

    @Test
    public void payIsAnsweredOnlyWhenPaid() throws Exception {
        QYMainActivity main = main();
        main.Pay(PAY + ",\"ItemID\":\"gem60\"}");
        // While payment is not completed, the game receives no message at all.
        assertEquals(List.of(), Game.received());
        // Worked mapping: Amount 650 logs as amount=6, so the fraction is dropped. ItemID gem60
        // becomes goods_id, balance plus ItemName gives goods_desc=60Gems, and CustomParam becomes
        // ext. cp_order_id must be all digits.
        assertTrue(Game.log(SDKHelper.TAG).matches("pay \\{cp_order_id=\\d+, amount=6, goods_id=gem60, goods_desc=60Gems, ext=order-1}"));
        assertTrue(Game.log(ToolActivity.TAG).endsWith("支付失败：code=402  msg=payment not completed"));
        SDKHelper.setPaid(true);
        try {
            main.Pay(PAY + ",\"ItemID\":\"gem60\"}");
            assertEquals(List.of("Pay true {}"), Game.received());
        } finally {
            // setPaid is static, so it is reset in finally to keep later tests unpaid.
            SDKHelper.setPaid(false);
        }
        Game.clear();
        main.Pay(PAY + "}");
        // Without ItemID, Pay reports an Error false message.
        assertTrue(Game.received().get(0).startsWith("Error false "));
    }

    @Test
    public void logoutTellsGame() throws Exception {
        main().Logout("{}");
        assertEquals(List.of("LogoutCallBack true {}"), Game.received());
    }

    @Test
    public void uploadUserDataSendsAccount() throws Exception {
        QYMainActivity main = main();
        assertEquals("", main.UploadUserData(ROLE + ",\"DataType\":1}"));
        // Role fields renamed: RoleCreateTime to create_role_time, Experience to experience,
        // Balance to money, ActorID to role_id, the numeric ActorLevel to role_level, ActorName to
        // role_name, DataType 1 to role_type=1, SID to server_id and ServerName to server_name.
        assertEquals("gameAccount {create_role_time=1700000000, experience=100, money=60, role_id=1001, role_level=12, "
                + "role_name=Hero, role_type=1, server_id=3, server_name=S3}", Game.log(SDKHelper.TAG));
        assertEquals("", main.UploadUserData(ROLE + ",\"DataType\":\"first\"}"));
        // A non-numeric DataType still returns an empty string, and the failure shows only as an
        // Error false message.
        assertTrue(Game.received().get(0).startsWith("Error false "));
    }

    @Test
    public void backExitsAndCallbacksReachSDK() {
        Game.config("platformSDK", "platformSDK_YiLe");
        ActivityController<QYMainActivity> controller = Robolectric.buildActivity(QYMainActivity.class).setup();
        QYMainActivity main = controller.get();
        Game.clear();
        // Both the down and the up back-key events must be consumed, and the ToolActivity log ends
        // with the 退出应用 line.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertTrue(Game.log(ToolActivity.TAG).endsWith("退出应用"));
        main.onActivityResult(5, 1, null);
        main.onRequestPermissionsResult(7, new String[0], new int[0]);
        controller.newIntent(new Intent()).configurationChange(new Configuration())
                .pause().stop().restart().start().resume().pause().stop().destroy();
        String log = Game.log(SDKHelper.TAG);
        for (String call : new String[]{"onActivityResult 5 1", "onRequestPermissionsResult 7", "onNewIntent",
                "onConfigurationChanged", "onPause", "onStop", "onRestart", "onStart", "onResume", "onDestroy"}) {
            assertTrue(call, log.contains(call));
        }
        // Pieces after split, minus one, counts occurrences: "a exit b" splits into two pieces, so
        // one exit. The two back-key events together must call exit only once.
        assertEquals(1, log.split("exit").length - 1);
    }
}
