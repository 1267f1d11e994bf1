// Stand-in for the mchsdk sign-in and billing SDK: one local test account (an adult) without UI but
// the exit dialog, and no payment unless a test calls setPaid. Logs what it receives under TAG and
// answers through the caller's callback on the main thread.
package com.mchsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class MCApiFactory {
    public static final String TAG = "MCSDK";
    public static final String TEST_ACCOUNT = "mctest";
    public static final String TEST_BIRTHDAY = "2000-01-01";
    private static final MCApiFactory INSTANCE = new MCApiFactory();
    private static boolean paid = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loggedIn = false;
    private LogoutCallback logoutCallback;
    private RealNameAuthenticationCallback authenticationCallback;

    public static MCApiFactory getMCApi() {
        return INSTANCE;
    }

    /** Only a test's own call makes the billing answer paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Init in this stub only logs; it ignores the activity and the orientation flag.
     */
    public void init(Activity activity, boolean isLandscape) {
        Log.i(TAG, "init " + isLandscape);
    }

    public void initLogoutCallback(LogoutCallback callback) {
        Log.i(TAG, "initLogoutCallback");
        logoutCallback = callback;
    }

    public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
        Log.i(TAG, "initRealNameAuthenticationCallback");
        authenticationCallback = callback;
    }

    public boolean isLogin() {
        return loggedIn;
    }

    /**
     * This stub logs in at once with the fixed test account. It then sets the AuthenticationResult
     * statics before it calls the real-name callback, if one was set.
     */
    public void startlogin(Activity activity, IGPUserObsv observer) {
        Log.i(TAG, "startlogin");
        mainHandler.post(() -> {
            loggedIn = true;
            observer.onFinish(new GPUserResult(1, TEST_ACCOUNT, UUID.randomUUID().toString(), 2, TEST_BIRTHDAY,
                    UUID.randomUUID().toString()));
            if (authenticationCallback != null) {
                AuthenticationResult.AgeStatus = 2;
                AuthenticationResult.UserBirthday = TEST_BIRTHDAY;
                authenticationCallback.authenticationResult(new AuthenticationResult());
            }
        });
    }

    public void pay(Activity activity, OrderInfo orderInfo, PayCallback callback) {
        Log.i(TAG, "pay " + orderInfo);
        // Paid gives code "0" and unpaid gives "-1". The flag is read now, not when the callback
        // runs.
        final String code = paid ? "0" : "-1";
        mainHandler.post(() -> callback.callback(code));
    }

    public void loginout(Activity activity) {
        Log.i(TAG, "loginout");
        loggedIn = false;
        if (logoutCallback != null) {
            mainHandler.post(() -> logoutCallback.logoutResult("1"));
        }
    }

    public void uploadRole(RoleInfo roleInfo, UploadRoleCallBack callback) {
        Log.i(TAG, "uploadRole " + roleInfo);
        mainHandler.post(() -> callback.onUploadComplete("1"));
    }

    /** Asks the player whether to exit; the observer gets -2 for exit, -1 for cancel. */
    public void exitDialog(Activity activity, IGPExitObsv observer) {
        Log.i(TAG, "exitDialog");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("exit", (dialog, which) -> observer.onExitFinish(new GPExitResult(GPExitResult.EXIT)))
                .setNegativeButton("cancel", (dialog, which) -> observer.onExitFinish(new GPExitResult(GPExitResult.CANCEL)))
                .show();
    }

    public void stopFloating(Activity activity) {
        Log.i(TAG, "stopFloating");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
