/*
 * Checks the BaLe channel through QYMainActivity under SDK_BaLe_Application: init repeats and logs
 * the channel file, login waits for READ_PHONE_STATE, pay passes the amount in whole units, logout
 * succeeds once per login, and chooseServer reports the role. Results are read from what the game
 * received and from the CaKaManager and ToolActivity logs, cleared after setup so only the step
 * under test shows.
 */
package com.pridevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.chenx.cakasdk.CaKaManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = SDK_BaLe_Application.class)
public class BaLeTest {
    /**
     * Left open so each test appends its fields and the closing brace; PAY adds the item and order
     * to the role.
     */
    static final String ROLE = "{\"SID\":\"3\",\"ActorName\":\"Hero\",\"ActorID\":\"1001\",\"ActorLevel\":\"12\"";
    static final String PAY = ROLE + ",\"ItemID\":\"gem60\",\"CustomParam\":\"order-1\"";

    /** QYMainActivity on this channel with READ_PHONE_STATE granted and its DoInit read. */
    static QYMainActivity main() throws Exception {
        // Granted before the activity exists, so the adapter starts with phone state.
        Game.grant(Manifest.permission.READ_PHONE_STATE);
        QYMainActivity main = Game.main("platformSDK_BaLe");
        Game.clear();
        return main;
    }

    @Test
    public void initSendsDoInitAndRepeatsIt() throws Exception {
        Game.assertInitRepeats("platformSDK_BaLe");
        // The log line joins the text and the file's bytes with no space.
        assertTrue(Game.log(ToolActivity.TAG).contains(
                "Channel is" + new String(Files.readAllBytes(Paths.get("src/main/assets/channel.txt")))));
    }

    @Test
    public void loginNeedsPhoneState() throws Exception {
        QYMainActivity main = Game.main("platformSDK_BaLe");
        Game.clear();
        main.Login("{}");
        // Without the permission, login only asks for it, under request code 1101, and tells the
        // game nothing.
        assertEquals(1101, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(List.of(), Game.received());

        Game.grant(Manifest.permission.READ_PHONE_STATE);
        main.Login("{}");
        JSONObject data = Game.only("LoginCallback");
        assertEquals(CaKaManager.TEST_USER_NAME, data.getString("username"));
        assertEquals(CaKaManager.TEST_USER_ID, data.getString("uid"));
        assertTrue(data.getString("accesstoken").length() > 0);
        Game.clear();
        // The error stays set on CaKaManager until reset, so finally clears it for later tests.
        CaKaManager.setLoginError("offline");
        try {
            main.Login("{}");
            assertEquals(List.of("LoginCallback false offline"), Game.received());
        } finally {
            CaKaManager.setLoginError(null);
        }
    }

    @Test
    public void payPassesWholeUnits() throws Exception {
        QYMainActivity main = main();
        // Amount 1999 is logged as money:19, its whole units with the remainder dropped.
        main.Pay(PAY + ",\"Amount\":1999}");
        assertEquals(List.of("Pay true {}"), Game.received());
        assertTrue(Game.log(CaKaManager.TAG), Game.log(CaKaManager.TAG).contains(
                "pay sid:3 roleId:1001 roleName:Hero roleLevel:12 money:19 gameOther:order-1 apid:gem60"));
        Game.clear();
        main.Pay(PAY + "}");
        // Without Amount the JSON read fails and the game gets an Error false message naming the
        // JSONException.
        assertTrue(Game.received().get(0).startsWith("Error false org.json.JSONException"));
    }

    @Test
    public void logoutSucceedsOnlyAfterLogin() throws Exception {
        QYMainActivity main = main();
        main.Login("{}");
        Game.idle();
        Game.clear();
        main.Logout("{}");
        // The second logout, with no login since the first, fails.
        main.Logout("{}");
        assertEquals(List.of("LogoutCallBack true {}", "LogoutCallBack false {}"), Game.received());
    }

    @Test
    public void chooseServerReportsRole() throws Exception {
        QYMainActivity main = main();
        main.Login("{}");
        // chooseServer returns null and reports through the logs, not to the game.
        assertNull(main.ExecCmd("chooseServer", ROLE + "}"));
        assertTrue(Game.log(CaKaManager.TAG).contains("chooseServer sid:3 roleId:1001 roleName:Hero roleLevel:12"));
        assertTrue(Game.log(ToolActivity.TAG).contains("选服成功"));
        Game.clear();
        main.ExecCmd("chooseServer", "not json");
        assertTrue(Game.received().get(0).startsWith("Error false "));
        Game.clear();
        assertNull(main.ExecCmd("other", ROLE + "}"));
        // An unknown command logs only its name, returns null and sends nothing.
        assertEquals("找不到ExecCmd：other", Game.log(ToolActivity.TAG));
        assertEquals(List.of(), Game.received());
    }
}
