/*
 * Connects the game's SDK_Interface calls to the SDK obtained from MCApiFactory.getMCApi(), always
 * passing the static QYMainActivity.mQYMainActivity as the activity. Game requests (login, pay,
 * logout, role upload) become SDK calls. The SDK answers through the callback fields, which report
 * to the game through DoCallBack under names such as "LoginCallback", "LogoutCallBack" and
 * "DoInit". onCreate must run first: it initializes the SDK and registers the logout and real-name
 * listeners. Pay relies on a finished login, because the order's extra parameter is whatever the
 * login callback last stored. Lifecycle events are forwarded to the SDK where a matching call
 * exists.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mchsdk.open.AuthenticationResult;
import com.mchsdk.open.GPExitResult;
import com.mchsdk.open.GPUserResult;
import com.mchsdk.open.IGPExitObsv;
import com.mchsdk.open.IGPUserObsv;
import com.mchsdk.open.LogoutCallback;
import com.mchsdk.open.MCApiFactory;
import com.mchsdk.open.OrderInfo;
import com.mchsdk.open.PayCallback;
import com.mchsdk.open.RealNameAuthenticationCallback;
import com.mchsdk.open.RoleInfo;
import com.mchsdk.open.ToastUtil;
import com.mchsdk.open.UploadRoleCallBack;
import com.mchsdk.paysdk.utils.ScreenshotUtils;

import org.json.JSONObject;

public class SDK_MiGuYou implements SDK_Interface {
	private boolean m_isSDKInitSuccess = false;
	/**
	 * Stays 0 until onCreate has run, so DoInit and onCreate can decide which one sends "DoInit".
	 * If the game calls DoInit first, nothing is sent and onCreate sends it; once onCreate has
	 * run, each DoInit call resends it.
	 */
	private int m_initFlag = 0;
	/**
	 * Filled from the login result and attached to every order built in Pay; before any login it
	 * keeps its initial value.
	 */
	private String extra_param = "";
    /**
     * 注册登录回调接口
     */
    private IGPUserObsv loginCallback = new IGPUserObsv() {

        @Override
        public void onFinish(GPUserResult result) {
            // Only codes -1 and 1 are handled. Code -1 is only logged, and any other code except 1
            // is ignored, so the game gets no LoginCallback for those.
            switch (result.getmErrCode()) {
                case -1:
                    ToolActivity.Logger("sdk登录回调：登录失败");
                    break;
                case 1:
                    ToolActivity.Logger("sdk登录回调：登录成功");
                    String uid = result.getAccountNo();
                    String token = result.getToken();
                    result.getAgeStatus();
                    result.getBirthday();
                    // Kept in the field so that a later Pay can pass it back to the SDK.
                    extra_param = result.getExtra_param();
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("token", token);
                        jsonObject.put("uid", uid);
                        ToolActivity.Logger("LoginCallback");
                        // Sends a JSON object holding the "token" and "uid" keys. If building it
                        // throws, the exception text is sent instead with a false flag.
                        QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback", true, jsonObject.toString());
                    } catch (Exception e) {
                        ToolActivity.Logger(e.toString());
                        QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback", false, e.toString());
                    }
                    break;
            }
        }
    };
    /**
     * 返回游戏里的注销用户回调
     */
    private LogoutCallback logoutCallback = new LogoutCallback() {

        @Override
        public void logoutResult(String result) {
            ToolActivity.Logger("帐号注销回调");
            // Only the result "1" stops the floating window and notifies the game. Empty, null or
            // other values produce just the log line above.
            if (!TextUtils.isEmpty(result)) {
                if ("1".equals(result)) {
                    MCApiFactory.getMCApi().stopFloating(QYMainActivity.mQYMainActivity);
                    QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack", true, "{}");
                }
            }
        }
    };

    /**
     * 退出接口
     */
    private IGPExitObsv mExitObsv = new IGPExitObsv() {

        @Override
        public void onExitFinish(GPExitResult exitResult) {
            ToolActivity.Logger("退出程序回调接⼝");
            // Only result code -2 is acted on: the floating window is stopped before the process
            // is killed, and every other code leaves the game running.
            switch (exitResult.mResultCode) {
                case -2:
                    //cp在这里退出游戏
                    MCApiFactory.getMCApi().stopFloating(QYMainActivity.mQYMainActivity);
                    System.exit(0);
                    break;
            }
        }
    };
    /**
     * 注册支付回调接口
     */
    private PayCallback payCallback = new PayCallback() {

        @Override
        public void callback(String errorcode) {
            // A null or empty code does nothing. "0" shows the success toast and any other value
            // the failure toast; the game itself receives no DoCallBack here.
            if (!TextUtils.isEmpty(errorcode)) {
                if ("0".equals(errorcode)) {
                    ToastUtil.show(QYMainActivity.mQYMainActivity, "⽀付成功");
                    ToolActivity.Logger("⽀付成功");
                } else {
                    ToastUtil.show(QYMainActivity.mQYMainActivity, "⽀付失败");
                    ToolActivity.Logger("⽀付失败");
                }
            }
        }

    };
    /**
     * 注册角色回调接口
     */
    private UploadRoleCallBack uploadRoleCallBack = new UploadRoleCallBack() {

        @Override
        public void onUploadComplete(String result) {
            // Any result other than "1", null included, is logged as a failure; success is silent.
            if (!"1".equals(result)) {
                ToolActivity.Logger("上传⻆⾊失败");
            }
        }
    };
    /**
     * 注册实名认证回调接口
     */
    private RealNameAuthenticationCallback authenticationCallback = new RealNameAuthenticationCallback() {

        @Override
        public void authenticationResult(AuthenticationResult result) {
            ToolActivity.Logger("游戏过程中，玩家在sdk内成功进行了实名认证 通知回调");
            // Both values are read from static fields of AuthenticationResult. Only an age status
            // of 2 adds the second log line with the birthday.
            int ageStatus = AuthenticationResult.AgeStatus;
            String birthday = AuthenticationResult.UserBirthday;
            if (ageStatus == 2) {
                ToolActivity.Logger("sdk实名认证回调：成功在sdk内进行了实名认证，且已满18周岁，现在游戏可以对该玩家解除相关防沉迷限制,该玩家生日为" + birthday);
            }
        }
    };

	@Override
	public void Login(String jsonStr) {
		ToolActivity.Logger("sdk调用登录");
		// When the SDK already reports a login, no login is started and no LoginCallback is sent.
		if (!MCApiFactory.getMCApi().isLogin()) {
			ToolActivity.Logger("账号还没登录 来登录");
			MCApiFactory.getMCApi().startlogin(QYMainActivity.mQYMainActivity, loginCallback);
		}
	}

	@Override
	public void DoInit() {
		ToolActivity.Logger("DoInit");
		// Before onCreate has set the flag, this call sends nothing, because onCreate will send
		// the "DoInit" result itself.
		if (m_initFlag != 0) {
			try {
				QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
			} catch (Exception e) {
				ToolActivity.Logger(String.format("初始化发生错误：%s", e.toString()));
				QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
			}
		}
	}

	@Override
	public void SetUserListener() {

	}

	/**
	 * Every key read below must be present: a missing one makes getString or getInt throw, and the
	 * game is told through an "Error" callback. The description concatenates two values, so a
	 * balance of "60" and an ItemName of "Gems" give "60Gems".
	 */
	@Override
	public void Pay(String jsonStr) {
		ToolActivity.Logger("支付Pay");
		try {
			JSONObject data = new JSONObject(jsonStr);
			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setProductName(data.getString("ItemName"));
			orderInfo.setProductDesc(data.getString("balance") + data.getString("ItemName"));
			orderInfo.setAmount(data.getInt("Amount"));
			orderInfo.setServerName(data.getString("ServerName"));
			orderInfo.setGameServerId(data.getString("SID"));
			orderInfo.setRoleName(data.getString("ActorName"));
			orderInfo.setRoleId(data.getString("ActorID"));
			orderInfo.setRoleLevel(data.getString("ActorLevel"));
			orderInfo.setExtra_param(extra_param);
			orderInfo.setExtendInfo(data.getString("CustomParam"));
			MCApiFactory.getMCApi().pay(QYMainActivity.mQYMainActivity, orderInfo, payCallback);
		}catch (Exception e){
			ToolActivity.Logger(String.format("请求支付发生错误：%s",e.toString()));
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
		}
	}

	@Override
	public void Logout(String jsonStr) {
		ToolActivity.Logger("登出");
		// The outcome reaches the game through logoutCallback, which onCreate registered.
		MCApiFactory.getMCApi().loginout(QYMainActivity.mQYMainActivity);
	}

	@Override
	public String UploadUserData(String jsonStr) {
		try{
			ToolActivity.Logger("上报角色信息");
			JSONObject data = new JSONObject(jsonStr);
			RoleInfo role = new RoleInfo();
			role.setServerId(data.getString("SID"));
			role.setServerName(data.getString("ServerName"));
			role.setRoleName(data.getString("ActorName"));
			role.setRoleId(data.getString("ActorID"));
			role.setRoleLevel(data.getString("ActorLevel"));
			role.setRoleCombat(data.getString("ActorCombat"));
			MCApiFactory.getMCApi().uploadRole(role, uploadRoleCallBack);
		}catch (Exception e){
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, e.toString());
			ToolActivity.Logger(String.format("UploadUserData ERROR：%s",e.toString()));
		}
		return "";
	}

	@Override
	public String ExecCmd(String funcName,String jsonStr) {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ToolActivity.Logger("调用Oncreate");
		MCApiFactory.getMCApi().init(QYMainActivity.mQYMainActivity, true);
		ToolActivity.Logger("调用一次初始化完");
		m_isSDKInitSuccess = true;
		// The flag is checked before it is set to 1, so onCreate sends "DoInit" only on its first
		// run. Later runs leave the reporting to DoInit.
		if (m_initFlag == 0) {
			QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess, "");
		}
		m_initFlag = 1;
		// Listeners are registered only after init has returned.
		MCApiFactory.getMCApi().initLogoutCallback(logoutCallback);
		//注册实名认证监听，在sdk内实名认证通过后回调
		MCApiFactory.getMCApi().initRealNameAuthenticationCallback(authenticationCallback);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {
		MCApiFactory.getMCApi().onResume(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onPause() {
		// The floating window is stopped on pause, while onResume hands the activity back to the
		// SDK's onResume.
		MCApiFactory.getMCApi().stopFloating(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onStop() {
		MCApiFactory.getMCApi().onStop(QYMainActivity.mQYMainActivity);
	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onDestroy() {
		MCApiFactory.getMCApi().onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results are forwarded to ScreenshotUtils so its pending request can finish.
		ScreenshotUtils.getInstance().ActivityResult(requestCode, resultCode, data);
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
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back-key press opens the SDK exit dialog, and mExitObsv decides whether the process
		// ends. Both paths return false, so the key is not reported as consumed here.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			MCApiFactory.getMCApi().exitDialog(QYMainActivity.mQYMainActivity, mExitObsv);
			return false;
		}
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

}
