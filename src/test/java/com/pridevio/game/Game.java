/*
 * Gives the tests one way to set up and observe the app: config writes manifest meta-data read by
 * ToolActivity.GetAppConfig, main builds a live QYMainActivity for a channel, and the readers turn
 * the shadow log into the messages the game received or into lines under one tag. Robolectric's
 * main looper is paused, so posted work runs only when idle is called; received and log idle first
 * so nothing queued is missed. Logs accumulate until clear, which callers use to start a step
 * afresh.
 */
package com.pridevio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The tests' one helper: sets the manifest's meta-data, idles the main looper, reads the logs. */
public final class Game {
    /** Sets one application meta-data value, as the channel's manifest would. */
    public static void config(String key, String value) {
        Context app = RuntimeEnvironment.getApplication();
        // Written as a string, so GetAppConfig returns it unchanged.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    /** QYMainActivity of that channel, created, started and resumed, with its posts run. */
    public static QYMainActivity main(String platformSDK) {
        config("platformSDK", platformSDK);
        // setup takes the activity through create, start and resume to visible.
        QYMainActivity activity = Robolectric.buildActivity(QYMainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A back press as Android delivers it: down, then up, through dispatchKeyEvent. */
    public static void back(Activity activity) {
        // Dispatching both key events sends the press through QYMainActivity.onKeyDown first, as a
        // real back key would, rather than calling onBackPressed directly.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each message the game received since the last clear, as "funcName isSuccess data". */
    public static List<String> received() throws Exception {
        idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // Each log line under UnityPlayer.TAG carries the message JSON after its first space.
            JSONObject m = new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1));
            messages.add(m.getString("funcName") + " " + m.getBoolean("isSuccess") + " " + m.getString("data"));
        }
        return messages;
    }

    /** The data of the one message the game received since the last clear, a funcName true. */
    public static JSONObject only(String funcName) throws Exception {
        List<String> messages = received();
        assertEquals(1, messages.size());
        assertTrue(messages.get(0), messages.get(0).startsWith(funcName + " true "));
        // The limit of 3 keeps spaces inside the data part.
        return new JSONObject(messages.get(0).split(" ", 3)[2]);
    }

    /** The channel's onCreate sends the game DoInit true once, and the game's DoInit() repeats it. */
    public static void assertInitRepeats(String platformSDK) throws Exception {
        QYMainActivity main = main(platformSDK);
        assertEquals(List.of("DoInit true "), received());
        main.DoInit();
        // Logs are not cleared between the two reads, so the second list holds both messages.
        assertEquals(List.of("DoInit true ", "DoInit true "), received());
    }

    /** What was logged under tag since the last clear, one line each. */
    public static String log(String tag) {
        idle();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    public static void clear() {
        ShadowLog.clear();
    }
}
