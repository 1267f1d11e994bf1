/*
 * Checks the launch path: QYFirstActivity asks for the Vietnam permissions under request code
 * 10000, starts QYMainActivity and finishes once they are granted, and routes channels with a
 * splash through their splash activity, which hands over to QYMainActivity. It also checks the
 * application classes, GameApplication's GambleSDK calls and the BaLe application's channel. Each
 * test gets a fresh Robolectric environment, so grants and meta-data set in one do not carry over.
 */
package com.pridevio.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.chenx.cakasdk.CaKaManager;
import com.gamble.proxy.GambleSDK;
import com.sqsdk.sdk.SqSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The three permissions PermissionUtil lists for platformSDK_Vietnam, in the same order, which
     * assertArrayEquals requires.
     */
    static final String[] VIETNAM = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /** The class (or action) of the next activity that activity started, or null. */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes what it returns, so a second call sees the next intent or
        // null; a permission request shows up as an action with no component.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Where QYFirstActivity, with its permissions granted, routes the channel. */
    static String route(String platformSDK) {
        Game.config("platformSDK", platformSDK);
        // Granting first sends QYFirstActivity straight on without a permission request.
        Game.grant(VIETNAM);
        return started(Robolectric.buildActivity(QYFirstActivity.class).setup().get());
    }

    @Test
    public void grantedPermissionsStartMain() {
        assertEquals(QYMainActivity.class.getName(), route("platformSDK_Vietnam"));
    }

    @Test
    public void missingPermissionsAreRequestedThenRoute() {
        QYFirstActivity first = Robolectric.buildActivity(QYFirstActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertArrayEquals(VIETNAM, request.requestedPermissions);
        assertEquals(10000, request.requestCode);
        // The permission request is recorded as a started activity and is the only one so far.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(first));
        assertNull(started(first));

        // Zero-filled results mean granted, yet another request code starts nothing.
        first.onRequestPermissionsResult(1, VIETNAM, new int[3]);
        assertNull(started(first));
        first.onRequestPermissionsResult(10000, VIETNAM, new int[3]);
        assertEquals(QYMainActivity.class.getName(), started(first));
        // After routing, QYFirstActivity finishes.
        assertTrue(first.isFinishing());
    }

    @Test
    public void permissionResultInstallsHostnameVerifier() {
        HostnameVerifier before = (hostname, session) -> hostname.equals("ok.example");
        HttpsURLConnection.setDefaultHostnameVerifier(before);
        Robolectric.buildActivity(QYFirstActivity.class).setup().get()
                .onRequestPermissionsResult(10000, VIETNAM, new int[3]);
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        // After the result, the default verifier rejects this host and answers the other two as
        // the earlier verifier did.
        assertFalse(verifier.verify("www.abcdefghijk.com", null));
        assertTrue(verifier.verify("ok.example", null));
        assertFalse(verifier.verify("other.example", null));
    }

    @Test
    public void routesByPlatform() throws Exception {
        for (String splash : new String[]{"ShengShi_GreenSage", "ShengShi_New", "ShouQu", "DuoKeMeng"}) {
            String name = route("platformSDK_" + splash);
            // Each such channel starts an activity whose class name begins with its SDK_ prefix.
            assertTrue(name, name.startsWith("com.pridevio.game.SDK_" + splash));
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
            assertEquals(QYMainActivity.class.getName(), started(activity));
            assertTrue(activity.isFinishing());
        }
        // Channels with no splash, including an unknown name, go straight to QYMainActivity.
        for (String other : new String[]{"platformSDK_AoFei", "platformSDK_HuLai", "platformSDK_Other"}) {
            assertEquals(QYMainActivity.class.getName(), route(other));
        }
        // QYMainActivity keeps running with no adapter for the channel.
        assertFalse(Game.main("platformSDK_AoFei").isFinishing());
    }

    @Test
    public void huAiSplashIsWhiteThenStartsMain() {
        SDK_HuAi_SplashActivity splash = Robolectric.buildActivity(SDK_HuAi_SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        // Nothing is started before SqSplashActivity.SPLASH_MILLIS of main-looper time has passed.
        assertNull(started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SqSplashActivity.SPLASH_MILLIS));
        assertEquals(QYMainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameApplicationTellsGambleSDK() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        // The application's hooks must reach GambleSDK in this order, and nothing else is logged
        // under its tag.
        assertEquals("onApplicationAttachBaseContext\nonApplicationCreate\nonConfigurationChanged 0\nonApplicationTerminate",
                Game.log(GambleSDK.TAG));
    }

    @Test
    @Config(application = SDK_BaLe_Application.class)
    public void baLeApplicationReadsChannel() throws Exception {
        // SDK_BaLe_Application must leave CaKaManager the exact contents of assets/channel.txt.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/channel.txt"))), CaKaManager.getChannel());
    }
}
