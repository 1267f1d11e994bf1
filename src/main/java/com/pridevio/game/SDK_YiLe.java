/*
 * Connects SDK_Interface to the SDKHelper API: game calls become SDKHelper requests, and results
 * return through the NewSDKCallBack registered in onCreate, which calls
 * QYMainActivity.mQYMainActivity.DoCallBack. onCreate must run first, because DoInit answers only
 * after initSuccess has set m_initFlag, and initSuccess sends the first DoInit callback itself.
 * Pay and UploadUserData convert game JSON into SDK parameter objects. Most activity lifecycle
 * hooks are forwarded to SDKHelper one to one, and exceptions thrown in the adapter methods are
 * reported to the game as Error callbacks.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ltyouxisdk.sdk.NewSDKCallBack;
import com.ltyouxisdk.sdk.SDKHelper;
import com.ltyouxisdk.sdk.bean.SDKGameAccountParam;
import com.ltyouxisdk.sdk.bean.SDKLoginUser;
import com.ltyouxisdk.sdk.bean.SDKPayParam;

import org.json.JSONObject;

public class SDK_YiLe implements SDK_Interface {
    /**
     * Only initSuccess sets this, so it stays false if init fails.
     */
    private boolean m_isSDKInitSuccess = false;
    private int m_initFlag = 0; // SDK初始化标志：0：初始化未完成；1：初始化已完成

    @Override
    public void Login(final String jsonStr) {
        ToolActivity.Logger("Login");
        try {
            // The outcome arrives later through loginSuccess or loginFailed; only an exception
            // thrown directly by this call reaches the catch.
            SDKHelper.login();
        } catch (Exception e) {
            ToolActivity.Logger(String.format("登录发生错误：%s", e.toString()));
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }
    }

    @Override
    public void DoInit() {
        ToolActivity.Logger("DoInit");
        // Before initSuccess this does nothing; after it, the game gets another DoInit, since
        // initSuccess already sent the first one. If init failed, neither path answers.
        if (m_initFlag != 0) {
            try {
                // 初始化成功
                QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
            } catch (Exception e) {
                ToolActivity.Logger(String.format("初始化发生错误：%s", e.toString()));
                QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
            }
        }
    }

    @Override
    public void Pay(final String jsonStr) {
        ToolActivity.Logger("支付Pay");
        try {
            JSONObject item = new JSONObject(jsonStr);
            SDKPayParam payParam = new SDKPayParam();
            // The current time in milliseconds, as a string, serves as the client order id.
            payParam.setCp_order_id(System.currentTimeMillis() + "");
            // Amount is divided by 100 as an integer before becoming a string: 650 gives "6" and
            // 99 gives "0".
            payParam.setAmount(String.valueOf(item.getInt("Amount")/100));
            payParam.setGoods_id(item.getString("ItemID"));
            // balance and ItemName are joined with no separator, so "60" and "Gems" give "60Gems".
            payParam.setGoods_desc(item.getString("balance") + item.getString("ItemName"));
            payParam.setExt(item.getString("CustomParam"));
            // Success comes back through paySuccess; payFailed only logs.
            SDKHelper.pay(payParam);
        } catch (Exception e) {
            ToolActivity.Logger(String.format("请求支付发生错误：%s", e.toString()));
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }
    }

    @Override
    public void Logout(String jsonStr) {
        ToolActivity.Logger("登出");
        try {
            SDKHelper.logout();
        } catch (Exception e) {
            ToolActivity.Logger(String.format("登出发生错误：%s", e.toString()));
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
        }
    }

    @Override
    public String UploadUserData(String jsonStr) {
        try {
            ToolActivity.Logger("上报角色信息");
            // Every key is required; a missing one, or a non-integer ActorLevel or DataType,
            // throws and skips the upload with an Error callback.
            JSONObject item = new JSONObject(jsonStr);
            SDKGameAccountParam gameYLAccount = new SDKGameAccountParam();
            gameYLAccount.setCreate_role_time(item.getString("RoleCreateTime"));
            gameYLAccount.setExperience(item.getString("Experience"));
            gameYLAccount.setMoney(item.getString("Balance"));
            gameYLAccount.setRole_id(item.getString("ActorID"));
            gameYLAccount.setRole_level(item.getInt("ActorLevel"));
            gameYLAccount.setRole_name(item.getString("ActorName"));
            gameYLAccount.setRole_type(item.getInt("DataType"));
            gameYLAccount.setServer_id(item.getString("SID"));
            gameYLAccount.setServer_name(item.getString("ServerName"));
            SDKHelper.gameAccount(gameYLAccount);
        } catch (Exception e) {
            QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
            ToolActivity.Logger(String.format("UploadUserData ERROR：%s", e.toString()));
        }
        // Returns an empty string whether or not the upload succeeded.
        return "";
    }

    @Override
    public void SetUserListener() {

    }

    @Override
    public String ExecCmd(String funcName, String jsonStr) {
        // Both known commands do nothing; jsonStr is ignored and the result is always null.
        switch (funcName) {
            case "Exit": // 退出
                break;
            case "Destory":
                break;
            default:
                ToolActivity.Logger("找不到ExecCmd：" + funcName);
                break;
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        SDKHelper.init(QYMainActivity.mQYMainActivity, new NewSDKCallBack() {
            /**
             * 初始化成功
             */
            @Override
            public void initSuccess() {
                // 初始化成功
                ToolActivity.Logger("初始化成功");
                // Set before the check, so both the callback below and any later DoInit report
                // true.
                m_isSDKInitSuccess = true;
                // Sends DoInit only on the first success; a repeated initSuccess just leaves the
                // flag at 1.
                if (m_initFlag == 0) {
                    QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
                }

                m_initFlag = 1;
            }


            /**
             * 初始化失败
             * @param state
             * @param msg
             */
            @Override
            public void initFailed(int state, String msg) {
                // Only logs: m_initFlag stays 0, so DoInit keeps sending nothing and the game gets
                // no callback from here.
                ToolActivity.Logger("初始化失败：code=" + state + "  msg=" + msg);
            }

            /**
             * 登录成功
             * @param user
             */
            @Override
            public void loginSuccess(SDKLoginUser user) {
                ToolActivity.Logger("登录成功");
                ToolActivity.Logger("sdk callback : onLoginResult");
                try {
                    JSONObject rj = new JSONObject();
                    // Success goes to the game as LoginCallback, not Login, with uid, userName
                    // taken from getReal_name, timestamp and token.
                    rj.put("uid", user.getUid());
                    rj.put("userName", user.getReal_name());
                    rj.put("timestamp", user.getLogin_time());
                    rj.put("token", user.getToken());
                    QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback", true, rj.toString());
                } catch (Exception e) {
                    // A JSON failure is sent as a failed LoginCallback whose payload is the
                    // exception text, not JSON.
                    QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback", false, e.toString());
                }
            }

            /**
             * 登录失败
             */
            @Override
            public void loginFailed(int state, String msg) {
                // Only logs; the game gets no callback.
                ToolActivity.Logger("登录失败：code=" + state + "  msg=" + msg);
            }

            /**
             * 上传角色成功
             */
            @Override
            public void gameAccountSuccess() {
                ToolActivity.Logger("上传角色成功");
            }

            /**
             * 上传角色失败
             */
            @Override
            public void gameAccountFailed(int state, String msg) {
                ToolActivity.Logger("上传角色失败：code=" + state + "  msg=" + msg);
            }

            /**
             * 上传聊天成功
             */
            @Override
            public void chatSuccess() {
                ToolActivity.Logger("上传聊天成功");
            }

            /**
             * 上传聊天失败
             */
            @Override
            public void chatFailed(int state, String msg) {
                ToolActivity.Logger("上传聊天失败：code=" + state + "  msg=" + msg);
            }

            /**
             * 退出登录成功
             */
            @Override
            public void logoutSuccess() {
                try{
                    ToolActivity.Logger("退出登录成功");
                // The callback name is LogoutCallBack, with this exact spelling and casing.
                QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack", true, "{}");
                }catch(Exception e){
                    QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack", false, "{}");
                }
            }

            /**
             * 退出登录失败
             */
            @Override
            public void logoutFailed(int state, String msg) {
                ToolActivity.Logger("退出登录失败：code=" + state + "  msg=" + msg);
            }

            /**
             * 支付成功
             */
            @Override
            public void paySuccess(String orderId) {
                ToolActivity.Logger("支付成功:" + orderId);
                // A null order id is reported as a failed Pay; in both cases the payload is an
                // empty JSON object.
                if (orderId != null) {
                    QYMainActivity.mQYMainActivity.DoCallBack("Pay", true, "{}");
                } else {
                    QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, "{}");
                }
            }

            /**
             * 支付失败
             */
            @Override
            public void payFailed(int state, String msg) {
                // Only logs; the game receives no Pay callback for a failed payment.
                ToolActivity.Logger("支付失败：code=" + state + "  msg=" + msg);

            }

            /**
             * 退出应用
             */
            @Override
            public void exit() {
                ToolActivity.Logger("退出应用");
            }
        });
    }

    @Override
    public void onResume() {

        // From here on, each lifecycle method with a body passes its call and arguments to
        // SDKHelper unchanged.
        SDKHelper.onResume();
    }

    @Override
    public void onPause() {

        SDKHelper.onPause();
    }

    @Override
    public void onStop() {

        SDKHelper.onStop();
    }

    @Override
    public void onStart() {

        SDKHelper.onStart();
    }

    @Override
    public void onRestart() {

        SDKHelper.onRestart();
    }

    @Override
    public void onDestroy() {

        SDKHelper.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {

        SDKHelper.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        SDKHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        SDKHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        SDKHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //过滤按键动作
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            ToolActivity.Logger("判断触摸UP事件才会进行返回事件处理");
            // Only the down action calls SDKHelper.exit, but both down and up return true, marking
            // the back key as consumed.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                SDKHelper.exit();
            }

            return true;
        }

        // Every other key returns false and is left to the caller.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
