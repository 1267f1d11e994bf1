/*
 * Connects the game's SDK_Interface calls to the static YueNanSDK API and reports results through
 * QYMainActivity.mQYMainActivity.DoCallBack as a name, a success flag and a JSON string. onCreate
 * must run first: it sets the SDK locale, reads the app id from config, registers a listener whose
 * login, logout, error and payment callbacks notify the game, and sets the flags that DoInit
 * reads. Pay and UploadUserData are queued as Messages and run later in the Handler. ExecCmd and
 * eventCount map game command and event names to SDK tracking calls. The uid stored at login is
 * shared state that the level and VIP tracking parse as an integer.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.yuenansdk.YueNanSDK;
import com.yuenansdk.YueNanSDK_Listener;

import org.json.JSONObject;

public class SDK_Vietnam implements SDK_Interface {
    /**
     * Set to 1 only at the end of onCreate; while it is 0, DoInit sends nothing.
     */
    private int m_initFlag = 0;
    /**
     * Used as the DoInit success flag; onCreate sets it true right after YueNanSDK.onCreate
     * returns, without reading any SDK result.
     */
    private boolean m_isSDKInitSuccess = false;
    boolean m_isGameQuitWindowHidden = true;

    private static String myRoleID;
    /**
     * Static and shared by all instances; filled from the login callback's uid and parsed with
     * Integer.parseInt by the levelUp and viplevelup tracking.
     */
    private static String myUid;
    private static String mySid;
    /**
     * Elapsed-realtime milliseconds of the last accepted Login; being static, the 600 ms debounce
     * holds across instances.
     */
    static long lastLoginClick = 0; // 最后一次点击的时间

    /**
     * True after a login success callback and false after a logout callback; Login uses it to send
     * the cached loginJsonStr to the game again.
     */
    private boolean hasLogin = false;

    /**
     * Last login success payload, holding accountID, accessToken and uid.
     */
    private String loginJsonStr = "";
    private static final int HANDLER_UPLOADUSERINFO = 2;
    private static final int HANDLER_PAY = 3;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so queued
     * Pay and upload work runs there in send order rather than on the caller's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_UPLOADUSERINFO:
                    // The Bundle keys read here must match the keys used by UploadUserData and
                    // Pay.
                    String uploadStr = msg.getData().getString("uploadStr");
                    _UploadUserData(uploadStr);
                    break;
                case HANDLER_PAY:
                    String jsonStr = msg.getData().getString("jsonStr");
                    _Pay(jsonStr);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void Login(final String jsonStr) {
        long now = SystemClock.elapsedRealtime(); // 当前毫秒
        // Example: a call at 1000 ms after an accepted one at 700 ms gives 300, which is under
        // 600, so it is dropped with no callback; at 1300 ms the gap is 600 and the call proceeds.
        if ((now - lastLoginClick) >= 600) { // 计算前后点击间隔,判断间隔是否不小于600毫秒
            // runOnUiThread runs the check at once when called on the UI thread and otherwise
            // posts it, so the check may read hasLogin after YueNanSDK.login below has been
            // called.
            QYMainActivity.mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToolActivity.Logger("hasLogin11++++" + hasLogin);
                    if (hasLogin) {
                        ToolActivity.Logger("sdk已经自动登陆了");
                        QYMainActivity.mQYMainActivity.DoCallBack("Login", true, loginJsonStr);

                    }
                }
            });
            ToolActivity.Logger("向sdk发起登陆");
            // A fresh login's result comes back through onLoginSuccessful in the listener
            // registered by onCreate, not through this call.
            YueNanSDK.login(QYMainActivity.mQYMainActivity);
            ToolActivity.Logger("登陆完成");
            // Only accepted calls move the timestamp, so rapid taps are always measured from the
            // last accepted one.
            lastLoginClick = now; // 赋值给最后一次点击

        }

    }

    @Override
    public void DoInit() {
        // Answers only after onCreate has finished; an earlier call gets no callback.
        if (m_initFlag != 0) {
            // 初始化成功
            QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
        }

    }

    @Override
    public void Pay(final String jsonStr) {

        // The JSON travels in the Bundle under the key jsonStr, and handleMessage passes it on to
        // _Pay.
        Message payMsg = Message.obtain();
        payMsg.what = HANDLER_PAY;
        Bundle b = new Bundle();
        b.putString("jsonStr", jsonStr);
        payMsg.setData(b);
        handler.sendMessage(payMsg);

    }

    /**
     * Runs on the Handler's thread. The JSON is parsed only so that malformed input ends in an
     * Error callback; none of its values reach YueNanSDK.payment, and the payment outcome arrives
     * through onPaySuccessful.
     */
    private void _Pay(final String jsonStr) {

        try {
            // 仅校验参数是否为合法JSON
            new JSONObject(jsonStr);
            YueNanSDK.payment();
        } catch (Exception e) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }

    }

    @Override
    public void Logout(String jsonStr) {
        // The outcome arrives through onLogoutSucessful, which sends Logout to the game and clears
        // hasLogin.
        QYMainActivity.mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                YueNanSDK.logout();

            }
        });
    }

    @Override
    public String UploadUserData(String jsonStr) {
        // Returns null at once, so bad data reaches the game only as a later Error callback from
        // _UploadUserData.
        Message uploadUserMsg = Message.obtain();
        uploadUserMsg.what = HANDLER_UPLOADUSERINFO;
        Bundle b = new Bundle();
        b.putString("uploadStr", jsonStr);
        uploadUserMsg.setData(b);
        handler.sendMessage(uploadUserMsg);

        return null;
    }

    public void _UploadUserData(String jsonStr) {
        try {
            // All seven keys are read with getString before the switch, so a missing key throws
            // into the Error callback even when the chosen event never uses that key.
            JSONObject item = new JSONObject(jsonStr);

            String _id = item.getString("_id"); // 命令
            String roleId = item.getString("ActorID"); // 角色ID
            String sid = item.getString("SID"); // 区服的ID
            String level = item.getString("ActorLevel"); // 等级
            String serverName = item.getString("ServerName"); // 服名
            String actorName = item.getString("ActorName"); // 角色名称
            String viplevel = item.getString("vip"); // vip等级

            // Only levelUp and viplevelup call the SDK; createRole, enterServer and unknown ids
            // are accepted and do nothing.
            switch (_id) {

                case "createRole":
                    break;
                case "levelUp":
                    // Integer.parseInt throws if no login has stored a numeric uid, and the catch
                    // below turns that into an Error callback.
                    YueNanSDK.trackReachALevel(QYMainActivity.mActivity, Integer.parseInt(myUid), roleId, sid, level);
                    break;
                case "enterServer": // 进入服务器
                    break;
                case "viplevelup":
                    YueNanSDK.trackVipLevel(Integer.parseInt(myUid), roleId, sid, viplevel);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }
    }

    @Override
    public void SetUserListener() {

    }

    @Override
    public String ExecCmd(String funcName, String jsonStr) {
        try {
            // The JSON is parsed before dispatch, so invalid JSON skips every command, even ones
            // that ignore it, and the game gets an Error.
            JSONObject item = new JSONObject(jsonStr);
            switch (funcName) {
                case "trackClickEnterGame": // 最后一次点击进入游戏按钮
                    // getInt accepts a number, or a numeric string, under SID; any other value
                    // throws into the Error branch.
                    YueNanSDK.trackClickBtnEnterGame(item.getInt("SID")); // 传入选择服的ID
                    break;
                case "dashboardNew":
                    YueNanSDK.dashboardNew();
                    break;
                case "saveCharactor":
                    ToolActivity.Logger("SDK调用saveCharactor");
                    ToolActivity.Logger("item.getString(\"ActorID\") is" + item.getString("ActorID"));
                    ToolActivity.Logger("item.getString(\"SID\") is" + item.getString("SID"));
                    YueNanSDK.saveCharactor(QYMainActivity.mActivity, item.getString("ActorID"), item.getString("SID"));
                    break;
                case "SetGameQuitWindowHidden":
                    m_isGameQuitWindowHidden = true;
                    break;
                case "CDNFinish":
                    ToolActivity.Logger("CDNFinish打点");
                    YueNanSDK.trackExtractCDNFinished(QYMainActivity.mQYMainActivity);
                    break;
                case "eventCount": // 跟随游戏打点
                    // Passes the raw string, so eventCount parses it again and reports its own
                    // errors.
                    eventCount(jsonStr);

                    break;
                case "Destory":
                    break;
                case "Exit":
                    break;
                case "reqestFacebookFriends": // 请求好友数据
                    reqestFacebookFriends();
                    break;
                default:
                    // Unknown names are only logged; the game gets no callback.
                    ToolActivity.Logger("找不到ExecCmd：" + funcName);
                    break;
            }
        } catch (Exception e) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }

        return null;
    }

    // 打点-获取权限时打点
    private void uploadPoint_Permission() {
        // Takes the denied-permission list kept by PermissionUtil; a null or empty list means
        // there is nothing to record.
        String[] deniedPermissions = PermissionUtil.m_deniedPermissions;
        if ((deniedPermissions == null) || (deniedPermissions.length == 0)) {
            return;
        }
        // 这里需要的默认是false
        boolean isPhoneState, isLocation, isStore;
        isPhoneState = isLocation = isStore = false;
        for (String qxStr : deniedPermissions) {
            if (qxStr == "android.permission.READ_PHONE_STATE") {
                isPhoneState = true;
            }
            if (qxStr == "android.permission.READ_EXTERNAL_STORAGE" || qxStr == "android.permission.WRITE_EXTERNAL_STORAGE") {
                isStore = true;

            }
            if (qxStr == "android.permission.ACCESS_FINE_LOCATION" || qxStr == "android.permission.ACCESS_COARSE_LOCATION") {
                isLocation = true;
            }
        }
        // Each permission group is logged at most once, however many of its permissions were
        // denied.
        if (isPhoneState) {
            _log("Call_rights");
        }
        if (isLocation) {
            _log("Location_permission");
        }
        if (isStore) {
            _log("Storage_permission");
        }
    }

    private void _log(String logName) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is set before the SDK is created.
        YueNanSDK.setLocate(QYMainActivity.mQYMainActivity, "vi");

        // The third argument is the value used when the config has no vietnam_appid entry.
        final String vietnam_appid = ToolActivity.GetAppConfig(QYMainActivity.mContext, "vietnam_appid", "");
        ToolActivity.Logger("vietnam_appid:" + vietnam_appid);

        YueNanSDK_Listener myYueNanSDK_Listener = new YueNanSDK_Listener() {

            /*
             * 用户登录成功
             */
            @Override
            public void onLoginSuccessful(String uid, String accountID, String accessToken) {
                ToolActivity.Logger("执行onLoginSuccessful");
                String logStr = "YueNanSDK_Listener onLoginSuccessful accountID:" + accountID;
                // Stored before the JSON is built, so the uid is kept even if building the JSON
                // fails.
                myUid = uid;
                ToolActivity.Logger(logStr);

                try {
                    JSONObject json = new JSONObject();
                    json.put("accountID", accountID);
                    json.put("accessToken", accessToken);
                    json.put("uid", uid);
                    // Cached so that Login can send it again while hasLogin is true.
                    loginJsonStr = json.toString();
                    QYMainActivity.mQYMainActivity.DoCallBack("Login", true, loginJsonStr);
                } catch (Exception e) {
                    ToolActivity.Logger(e.toString());
                    QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
                }

                // Set whether or not the JSON step succeeded.
                hasLogin = true;
                ToolActivity.Logger("hasLogin22++++" + hasLogin);
            }

            @Override
            public void onLoginFormClose() {
                ToolActivity.Logger("执行onLoginFormClose");

                String logStr = "YueNanSDK_Listener onLoginFormClose";
                ToolActivity.Logger(logStr);

            }

            /**
             * roleID 角色ID
             */
            @Override
            public void onLogoutSucessful(String roleID) {
                myRoleID = roleID;
                ToolActivity.Logger("执行onLogoutSucessful");
                String logStr = "YueNanSDK_Listener onLogoutSucessful roleID:" + roleID;
                ToolActivity.Logger(logStr);

                // A logout always sends the game an empty JSON object.
                QYMainActivity.mQYMainActivity.DoCallBack("Logout", true, "{}");

                hasLogin = false;
                ToolActivity.Logger("hasLogin33++++" + hasLogin);

            }

            /**
             * 如果有错误会执行Error返回错误信息 errorCode为失败错误码，message为失败错误内容
             */
            @Override
            public void onError(int errorCode, String message) {
                ToolActivity.Logger("执行onError");
                String logStr = "YueNanSDK_Listener onError errorCode:" + errorCode + "  message:" + message;
                ToolActivity.Logger(logStr);

                // The game receives the formatted log line, with code and message, as the Error
                // payload.
                QYMainActivity.mQYMainActivity.DoCallBack("Error", false, logStr);

            }

            /**
             * 支付成功, 记录支付参数并通知游戏
             */
            @Override
            public void onPaySuccessful(String order_no, int status, String created_at, int user_id,
                                        int item_value, String description, String character_id, long platform_price,
                                        String payload, boolean is_sandbox, String area_id) {
                ToolActivity.Logger("执行onPaySuccessful");
                try {
                    // This JSON is built only for the log line below; the game's Pay callback
                    // carries an empty object.
                    JSONObject j = new JSONObject();
                    j.put("status", status);
                    j.put("created_at", created_at);
                    j.put("user_id", user_id);
                    j.put("item_value", item_value);
                    j.put("description", description);
                    j.put("character_id", character_id);
                    j.put("platform_price", platform_price);
                    j.put("payload", payload);
                    j.put("is_sandbox", is_sandbox);
                    j.put("area_id", area_id);
                    String logStr = "YueNanSDK_Listener onPaySuccessful 参数:" + j.toString();
                    ToolActivity.Logger(logStr);
                    QYMainActivity.mQYMainActivity.DoCallBack("Pay", true, "{}");
                } catch (Exception e) {
                    ToolActivity.Logger(e.toString());
                    QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
                }
            }

        };

        ToolActivity.Logger("执行onCreate前");
        // Registers the listener above; every callback in it is triggered by the SDK from here on.
        YueNanSDK.onCreate(QYMainActivity.mActivity, vietnam_appid, myYueNanSDK_Listener);
        ToolActivity.Logger("执行onCreate后");
        // Both flags are set after YueNanSDK.onCreate returns, so DoInit reports success whenever
        // onCreate completed without throwing.
        m_isSDKInitSuccess = true;

        m_initFlag = 1;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {
        // 登出
        YueNanSDK.logout();

        // 销毁SDK
        YueNanSDK.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the SDK without filtering.
        YueNanSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Back presses are passed to the SDK; returning false tells the caller the key was not
        // consumed.
        if (keycode == KeyEvent.KEYCODE_BACK) {
            YueNanSDK.onBackPressed();
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Finishes the activity, then kills the process and exits the VM, so nothing after this call
     * runs.
     */
    private void exitGame() {
        QYMainActivity.mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void eventCount(String jsonStr) {

        try {
            JSONObject item = new JSONObject(jsonStr);
            // A missing eventName throws into the Error callback. A name with no case, or with an
            // empty case, only reaches the log line after the switch.
            String eventName = item.getString("eventName"); // 事件名称


            switch (eventName) {
                case "Update_loading": // 开始热更
                    ToolActivity.Logger("eventCount:开始热更");
                    YueNanSDK.trackDownloadResourceStarted(QYMainActivity.mActivity);
                    break;
                case "Finish_update": // 热更完成
                    ToolActivity.Logger("eventCount:热更完成");
                    YueNanSDK.trackDownloadResourceFinished(QYMainActivity.mActivity);
                    break;
                case "Complete_tutoriol": // 完成新手引导
                    break;
                case "firstByteDownloadResource": // 首包下载
                    break;
                case "downloadResourceByPercent": // 热更时候打点
                    break;
                case "showStartGameScreen":
                    break;
                case "startExtractData":
                    ToolActivity.Logger("eventCount:开始解压");
                    YueNanSDK.startExtractData(QYMainActivity.mActivity);
                    break;
                case "finishExtractData":
                    ToolActivity.Logger("eventCount:解压完成");
                    YueNanSDK.finishExtractData(QYMainActivity.mActivity);
                    break;
            }


            // Logged for every event that parsed, whether matched or not.
            ToolActivity.Logger("eventCount:" + jsonStr);
        } catch (Exception e) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }
    }

    public void reqestFacebookFriends() {
    }

}
