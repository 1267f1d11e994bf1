// Stand-in for the GambleSDK sign-in and billing SDK: one local test account, no UI but the exit
// dialog, and no payment unless a test calls setPaid. Logs what it receives under TAG and answers
// through the caller's listener on the main thread.
package com.gamble.proxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gamble.proxy.beans.GamePayParams;
import com.gamble.proxy.beans.GameRoleInfo;
import com.gamble.proxy.callbacks.IExitListener;
import com.gamble.proxy.callbacks.IInitListener;
import com.gamble.proxy.callbacks.ILoginListener;
import com.gamble.proxy.callbacks.ILogoutListener;
import com.gamble.proxy.callbacks.IPayListener;
import com.gamble.proxy.callbacks.ISubmitRoleInfoListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GambleSDK {
    public static final String TAG = "GambleSDK";
    public static final String TEST_USER_ID = "10001";
    private static final GambleSDK INSTANCE = new GambleSDK();
    private static boolean paid = false;
    private static String initError;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ILogoutListener> logoutListeners = new ArrayList<>();
    private final List<IExitListener> exitListeners = new ArrayList<>();
    private Activity activity;
    private String gid;

    public static GambleSDK getInstance() {
        return INSTANCE;
    }

    /** Only a test's own call makes the billing answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Only a test's own call makes init fail, with this error; null lets it succeed. */
    public static void setInitError(String error) {
        initError = error;
    }

    private void log(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * This hook and the other lifecycle hooks in this stub only log, and they ignore their other
     * arguments.
     */
    public void onApplicationAttachBaseContext(Application application, Context base) {
        log("onApplicationAttachBaseContext");
    }

    public void onApplicationCreate(Application application) {
        log("onApplicationCreate");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged " + newConfig.orientation);
    }

    public void onApplicationTerminate(Application application) {
        log("onApplicationTerminate");
    }

    public void addLogoutListener(ILogoutListener listener) {
        log("addLogoutListener");
        logoutListeners.add(listener);
    }

    public void addExitListener(IExitListener listener) {
        log("addExitListener");
        exitListeners.add(listener);
    }

    /**
     * Here init only keeps the activity, for the exit dialog, and the package name, which login
     * reports as gid. Call init before login or onBackPressed; otherwise login carries no gid and
     * the dialog has no activity to show in.
     */
    public void init(Activity activity, IInitListener listener) {
        log("init");
        this.activity = activity;
        gid = activity.getPackageName();
        final String error = initError;
        mainHandler.post(() -> {
            if (error != null) {
                listener.onFail(error);
            } else {
                listener.onSuccess("init");
            }
        });
    }

    public void login(Activity activity, ILoginListener listener) {
        log("login");
        mainHandler.post(() -> {
            try {
                JSONObject result = new JSONObject();
                result.put("user_id", TEST_USER_ID);
                result.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                result.put("gid", gid);
                listener.onSuccess(result.toString());
            } catch (Exception e) {
                listener.onFail(e.toString());
            }
        });
    }

    /**
     * Logout here always passes false, meaning not a re-login, to every registered listener.
     */
    public void logout(Activity activity) {
        log("logout");
        mainHandler.post(() -> {
            for (ILogoutListener listener : logoutListeners) {
                listener.onLogout(false);
            }
        });
    }

    public void pay(Activity activity, GamePayParams params, IPayListener listener) {
        log("pay " + params);
        final boolean isPaid = paid;
        mainHandler.post(() -> {
            if (isPaid) {
                listener.onSuccess("paid");
            } else {
                listener.onFail("unpaid");
            }
        });
    }

    public void submitRoleInfo(Activity activity, GameRoleInfo roleInfo, ISubmitRoleInfoListener listener) {
        log("submitRoleInfo " + roleInfo);
        mainHandler.post(listener::onSuccess);
    }

    /** Asks the player whether to exit; "exit" tells each exit listener. */
    public void onBackPressed() {
        log("onBackPressed");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("exit", (dialog, which) -> {
                    for (IExitListener listener : exitListeners) {
                        listener.onExit();
                    }
                })
                .setNegativeButton("cancel", null)
                .show();
    }

    public void onPause() {
        log("onPause");
    }

    public void onResume() {
        log("onResume");
    }

    public void onStop() {
        log("onStop");
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged " + hasFocus);
    }
}
