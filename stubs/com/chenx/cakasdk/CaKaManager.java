// Stand-in for the CaKa sign-in and billing SDK: one local test account without UI; pay only logs
// the order and never charges. Logs what it receives under TAG and answers through the caller's
// listener on the main thread.
package com.chenx.cakasdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chenx.cakasdk.listener.OnLogOutListener;
import com.chenx.cakasdk.listener.OnLoginListener;
import com.chenx.cakasdk.listener.OnRoleChoosedListener;

import java.util.UUID;

public class CaKaManager {
    public static final String TAG = "CaKaSDK";
    public static final String TEST_USER_ID = "20001";
    public static final String TEST_USER_NAME = "cakatest";
    private static final CaKaManager INSTANCE = new CaKaManager();
    private static Application application;
    private static String channel;
    private static String loginError;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loggedIn = false;

    public static void init(Application app) {
        Log.i(TAG, "init");
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setChannel(String value) {
        Log.i(TAG, "setChannel " + value);
        channel = value;
    }

    public static String getChannel() {
        return channel;
    }

    /** Only a test's own call makes normalLogin fail, with this error; null lets it succeed. */
    public static void setLoginError(String error) {
        loginError = error;
    }

    public static CaKaManager getInstance() {
        return INSTANCE;
    }

    /**
     * In this stub the activity is ignored and no sign-in screen opens. A success always returns
     * the fixed test user, with a fresh random UUID as the token. The error is read before
     * posting, so a later setLoginError call does not change an answer that is already queued.
     */
    public void normalLogin(Activity activity, OnLoginListener listener) {
        Log.i(TAG, "normalLogin");
        final String error = loginError;
        mainHandler.post(() -> {
            if (error != null) {
                listener.onLoginFailed(error);
                return;
            }
            loggedIn = true;
            listener.onLoginSuccess(UUID.randomUUID().toString(), TEST_USER_NAME, TEST_USER_ID);
        });
    }

    public void pay(String sid, String roleId, String roleName, String roleLevel, String money, String gameOther, String apid) {
        Log.i(TAG, "pay sid:" + sid + " roleId:" + roleId + " roleName:" + roleName + " roleLevel:" + roleLevel
                + " money:" + money + " gameOther:" + gameOther + " apid:" + apid + " unpaid");
    }

    public void logout(Activity activity, OnLogOutListener listener) {
        Log.i(TAG, "logout");
        mainHandler.post(() -> {
            if (loggedIn) {
                loggedIn = false;
                listener.onLogoutSuccess();
            } else {
                listener.onLogoutFailed("not logged in");
            }
        });
    }

    /**
     * The success message here is only the server id and the role id joined by a space.
     */
    public void chooseServer(String sid, String roleId, String roleName, String roleLevel, OnRoleChoosedListener listener) {
        Log.i(TAG, "chooseServer sid:" + sid + " roleId:" + roleId + " roleName:" + roleName + " roleLevel:" + roleLevel);
        mainHandler.post(() -> {
            if (loggedIn) {
                listener.roleChooseSuccess(sid + " " + roleId);
            } else {
                listener.roleChooseFailed("not logged in");
            }
        });
    }
}
