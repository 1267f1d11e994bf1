/*
 * Drives the real launch chain under Robolectric: resolves the launcher intent, builds each
 * activity it leads to, grants whatever that activity requests and follows the activity it starts,
 * until QYMainActivity is up. Then it plays one game session, init, login, role upload, payment,
 * two commands and logout, all from one shared JSON. The platformSDK system property, when given,
 * overrides the manifest's meta-data.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pridevio.game.Game;
import com.pridevio.game.QYMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as Android would, from the launcher, and plays the game's part on QYMainActivity.
 * mvn test -Dtest=StartGame [-DplatformSDK=platformSDK_HuoWu]; the Android log goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    static final String JSON = "{\"ItemID\":\"gem60\",\"ItemName\":\"Gems\",\"SID\":\"1\",\"ServerName\":\"S1\","
            + "\"ActorName\":\"Hero\",\"ActorID\":\"1001\",\"ActorLevel\":\"12\",\"ActorVip\":\"1\",\"vip\":\"1\","
            + "\"ActorCombat\":\"3500\",\"Amount\":1999,\"Balance\":60,\"balance\":\"60\",\"CustomParam\":\"order-1\","
            + "\"GuildId\":7,\"GuildName\":\"Guild\",\"RoleCreateTime\":1700000000,\"Experience\":\"100\","
            + "\"DataType\":1,\"_id\":\"levelUp\",\"eventName\":\"Update_loading\"}";

    @Test
    public void start() throws Exception {
        // Sends the Android log to the console so the run can be read there.
        ShadowLog.stream = System.out;
        if (System.getProperty("platformSDK") != null) {
            Game.config("platformSDK", System.getProperty("platformSDK"));
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (!(activity instanceof QYMainActivity)) {
            // Class name from the manifest entry the current intent resolves to.
            String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // A zero-filled results array means all granted, since PERMISSION_GRANTED is 0.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            }
            // Five seconds of main-looper time lets timed splashes post their hand-off.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // With nothing started the same intent is built again.
            intent = next != null ? next : intent;
        }
        QYMainActivity game = QYMainActivity.mQYMainActivity;
        game.DoInit();
        game.Login(JSON);
        // Runs what the calls posted before the next step.
        Game.idle();
        game.UploadUserData(JSON);
        game.Pay(JSON);
        game.ExecCmd("chooseServer", JSON);
        game.ExecCmd("eventCount", JSON);
        Game.idle();
        game.Logout(JSON);
        Game.idle();
    }
}
