// Stand-in for the YueNan sign-in, billing and analytics SDK: one local test account without UI,
// whose session lasts until logout; no payment unless a test calls setPaid; each tracked event is
// logged with its values under TAG. Answers go through the listener on the main thread.
package com.yuenansdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;
import java.util.UUID;

public class YueNanSDK {
    public static final String TAG = "YueNanSDK";
    public static final String TEST_UID = "30001";
    public static final String TEST_ACCOUNT = "vntest";
    public static final int ERROR_UNPAID = 402;
    public static final int STATUS_PAID = 1;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static YueNanSDK_Listener listener;
    private static String accessToken;
    private static String characterId = "";
    private static boolean paid = false;

    /** Only a test's own call makes the billing answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void setLocate(Activity activity, String language) {
        log("setLocate " + language);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void onCreate(Activity activity, String appId, YueNanSDK_Listener sdkListener) {
        log("onCreate appId:" + appId);
        listener = sdkListener;
    }

    public static void login(Activity activity) {
        log("login");
        if (accessToken == null) {
            accessToken = UUID.randomUUID().toString();
        }
        final String token = accessToken;
        mainHandler.post(() -> listener.onLoginSuccessful(TEST_UID, TEST_ACCOUNT, token));
    }

    public static void logout() {
        log("logout");
        if (accessToken != null) {
            accessToken = null;
            final String roleId = characterId;
            mainHandler.post(() -> listener.onLogoutSucessful(roleId));
        }
    }

    public static void payment() {
        log("payment");
        if (!paid) {
            mainHandler.post(() -> listener.onError(ERROR_UNPAID, "payment not completed"));
            return;
        }
        // the order from what this SDK knows; item value, price, description, payload and area it does not
        final String orderNo = UUID.randomUUID().toString();
        final String createdAt = String.valueOf(System.currentTimeMillis() / 1000);
        final int userId = accessToken != null ? Integer.parseInt(TEST_UID) : 0;
        final String roleId = characterId;
        mainHandler.post(() -> listener.onPaySuccessful(orderNo, STATUS_PAID, createdAt, userId, 0, "", roleId, 0,
                "", true, ""));
    }

    public static void trackReachALevel(Activity activity, int uid, String roleId, String serverId, String level) {
        log("trackReachALevel uid:" + uid + " roleId:" + roleId + " serverId:" + serverId + " level:" + level);
    }

    public static void trackVipLevel(int uid, String roleId, String serverId, String vipLevel) {
        log("trackVipLevel uid:" + uid + " roleId:" + roleId + " serverId:" + serverId + " vipLevel:" + vipLevel);
    }

    public static void trackClickBtnEnterGame(int serverId) {
        log("trackClickBtnEnterGame serverId:" + serverId);
    }

    public static void dashboardNew() {
        log("dashboardNew");
    }

    public static void saveCharactor(Activity activity, String roleId, String serverId) {
        log("saveCharactor roleId:" + roleId + " serverId:" + serverId);
        characterId = roleId;
    }

    public static void trackExtractCDNFinished(Activity activity) {
        log("trackExtractCDNFinished");
    }

    public static void trackDownloadResourceStarted(Activity activity) {
        log("trackDownloadResourceStarted");
    }

    public static void trackDownloadResourceFinished(Activity activity) {
        log("trackDownloadResourceFinished");
    }

    public static void startExtractData(Activity activity) {
        log("startExtractData");
    }

    public static void finishExtractData(Activity activity) {
        log("finishExtractData");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onBackPressed() {
        log("onBackPressed");
    }

    public static void onDestroy() {
        log("onDestroy");
    }
}
