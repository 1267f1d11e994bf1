// Stand-in for the ltyouxi sign-in and billing SDK: one local test account without UI, and no
// payment unless a test calls setPaid. Logs what it receives under TAG and answers through the
// callback given to init, on the main thread.
package com.ltyouxisdk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ltyouxisdk.sdk.bean.SDKGameAccountParam;
import com.ltyouxisdk.sdk.bean.SDKLoginUser;
import com.ltyouxisdk.sdk.bean.SDKPayParam;

import java.util.UUID;

public class SDKHelper {
    public static final String TAG = "LTSDK";
    public static final String TEST_UID = "40001";
    public static final String TEST_USER_NAME = "lttest";
    public static final int STATE_UNPAID = 402;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static NewSDKCallBack callBack;
    private static boolean paid = false;

    /** Only a test's own call makes the billing answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * This stub stores the callback and always reports init success. Login, pay, logout,
     * gameAccount and exit all answer through this callback, so init must come first.
     */
    public static void init(Activity activity, NewSDKCallBack sdkCallBack) {
        log("init");
        callBack = sdkCallBack;
        mainHandler.post(callBack::initSuccess);
    }

    /**
     * The user is the fixed test account, with the login time in seconds and a random UUID as the
     * token.
     */
    public static void login() {
        log("login");
        final SDKLoginUser user = new SDKLoginUser(TEST_UID, TEST_USER_NAME, System.currentTimeMillis() / 1000,
                UUID.randomUUID().toString());
        mainHandler.post(() -> callBack.loginSuccess(user));
    }

    public static void pay(SDKPayParam payParam) {
        log("pay " + payParam);
        final boolean isPaid = paid;
        mainHandler.post(() -> {
            if (isPaid) {
                callBack.paySuccess(payParam.getCp_order_id());
            } else {
                callBack.payFailed(STATE_UNPAID, "payment not completed");
            }
        });
    }

    public static void logout() {
        log("logout");
        mainHandler.post(callBack::logoutSuccess);
    }

    public static void gameAccount(SDKGameAccountParam accountParam) {
        log("gameAccount " + accountParam);
        mainHandler.post(callBack::gameAccountSuccess);
    }

    public static void exit() {
        log("exit");
        mainHandler.post(callBack::exit);
    }

    public static void onResume() {
        log("onResume");
    }

    public static void onPause() {
        log("onPause");
    }

    public static void onStop() {
        log("onStop");
    }

    public static void onStart() {
        log("onStart");
    }

    public static void onRestart() {
        log("onRestart");
    }

    public static void onDestroy() {
        log("onDestroy");
    }

    public static void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged " + newConfig.orientation);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
    }
}
