/*
 * Adapter that carries the game's SDK_Interface calls to CaKaManager and reports outcomes through
 * QYMainActivity.mQYMainActivity.DoCallBack(name, success, payload), so that static activity must
 * be set before any method here runs. Pay and chooseServer read their fields from a JSON string
 * with org.json; a missing key throws and becomes an "Error" callback. On API 23 and above, Login,
 * Pay, Logout and chooseServer each go ahead only when READ_PHONE_STATE is granted; otherwise they
 * request it with code 1101 and stop. Init is reported first from onCreate, and DoInit repeats
 * that result on later calls.
 */
package com.pridevio.game;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.chenx.cakasdk.CaKaManager;
import com.chenx.cakasdk.listener.OnLogOutListener;
import com.chenx.cakasdk.listener.OnLoginListener;
import com.chenx.cakasdk.listener.OnRoleChoosedListener;
import com.chenx.cakasdk.utils.SpUtil;

import org.json.JSONObject;

public class SDK_BaLe  implements SDK_Interface {
	/**
	 * Set true by onCreate and never reset; DoInit passes it as the success flag.
	 */
	private boolean m_isSDKInitSuccess = false;
	// 0 until onCreate has run; DoInit only reports the result once it is set
	private int  m_initFlag = 0;


	/**
	 * Starts CaKaManager's normal login; success sends "LoginCallback" with a JSON object of
	 * accesstoken, username and uid, failure sends it with the SDK's error text. Both branches
	 * register the same listener and differ only in the permission gate.
	 */
	@Override
	public void Login(String jsonStr) {
		ToolActivity.Logger("登录Login");

		try{
			if (Build.VERSION.SDK_INT >= 23) {
				SpUtil.init(QYMainActivity.mQYMainActivity);
				if (ActivityCompat.checkSelfPermission(QYMainActivity.mQYMainActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					CaKaManager.getInstance().normalLogin(QYMainActivity.mQYMainActivity, new OnLoginListener() {
						@Override
						public void onLoginSuccess(String accesstoken, String username, String uid) {
							ToolActivity.Logger("登录成功");
							ToolActivity.Logger("登录成功" + "accesstoken received");
							ToolActivity.Logger("登录成功" + " username:"+username);
							ToolActivity.Logger("登录成功" + " uid:"+uid);
							JSONObject json = new JSONObject();
							try {
								json.put("accesstoken",accesstoken);
								json.put("username",username);
								json.put("uid",uid);

								ToolActivity.Logger("LoginCallback");
								QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback",true,json.toString());
							} catch (Exception e) {
								ToolActivity.Logger(e.toString());
								QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback",false,e.toString());
							}
						}

						@Override
						public void onLoginFailed(String errorStr) {
							QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback",false,errorStr);
						}
					});
				}
				else {
					// No login starts and no LoginCallback is sent on this path; this class's
					// onRequestPermissionsResult is empty, so nothing here retries the login after
					// the grant.
					ActivityCompat.requestPermissions(QYMainActivity.mQYMainActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1101);
				}
			}else {
				CaKaManager.getInstance().normalLogin(QYMainActivity.mQYMainActivity, new OnLoginListener() {
					@Override
					public void onLoginSuccess(String accesstoken, String username, String uid) {
						ToolActivity.Logger("登录成功");
						ToolActivity.Logger("登录成功" + "accesstoken received");
						ToolActivity.Logger("登录成功" + " username:"+username);
						ToolActivity.Logger("登录成功" + " uid:"+uid);
						JSONObject json = new JSONObject();
						try {
							json.put("accesstoken",accesstoken);
							json.put("username",username);
							json.put("uid",uid);

							ToolActivity.Logger("LoginCallback");
							QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback",true,json.toString());
						} catch (Exception e) {
							ToolActivity.Logger(e.toString());
							QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback",false,e.toString());
						}
					}

					@Override
					public void onLoginFailed(String errorStr) {
						QYMainActivity.mQYMainActivity.DoCallBack("LoginCallback",false,errorStr);
					}
				});
			}

		}catch (Exception e){
			// Failures caught here are reported under "Error" rather than "LoginCallback".
			ToolActivity.Logger( String.format("登录发生错误：%s", e.toString()));
			QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
		}
	}

	@Override
	public void DoInit() {
		ToolActivity.Logger("DoInit");
		// Before onCreate has run this stays silent, since onCreate sends the first DoInit itself;
		// after that each call resends the stored result with an empty payload.
		if (m_initFlag != 0 ) {
			try {
				QYMainActivity.mQYMainActivity.DoCallBack("DoInit",m_isSDKInitSuccess,"");
			} catch (Exception e) {
				ToolActivity.Logger(String.format("初始化发生错误：%s", e.toString()));
				QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
			}
		}
	}

	@Override
	public void Pay(String jsonStr) {
		ToolActivity.Logger("支付Pay");

		try{
			// Reads ItemID, SID, ActorName, ActorID, ActorLevel, Amount and CustomParam; a missing
			// key or a non-numeric Amount throws and is reported as "Error" before the SDK is
			// called.
			final JSONObject json = new JSONObject(jsonStr);
			final String apid = json.getString("ItemID");
			final String sid = json.getString("SID");
			final String roleName = json.getString("ActorName");
			final String roleId = json.getString("ActorID");
			final String roleLevel = json.getString("ActorLevel");
			// Integer division drops the remainder: Amount 650 becomes "6" and 99 becomes "0".
			final String money = String.valueOf(json.getInt("Amount")/100);
			final String gameOther = json.getString("CustomParam");
			if (Build.VERSION.SDK_INT >= 23) {
				SpUtil.init(QYMainActivity.mQYMainActivity);
				if (ActivityCompat.checkSelfPermission(QYMainActivity.mQYMainActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					CaKaManager.getInstance().pay(sid,roleId,roleName,roleLevel,money,gameOther,apid);
				}
				else {
					ActivityCompat.requestPermissions(QYMainActivity.mQYMainActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1101);
				}
			}else {
				CaKaManager.getInstance().pay(sid,roleId,roleName,roleLevel,money,gameOther,apid);
			}

			ToolActivity.Logger( "DoCallBack Pay");
			// Sent after either branch, so a "Pay" success means the request was handed to the SDK
			// or only the permission was requested, not that payment completed.
			QYMainActivity.mQYMainActivity.DoCallBack("Pay",true,"{}");
		}catch (Exception e){
			ToolActivity.Logger( String.format("请求支付发生错误：%s", e.toString()));
			QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
		}
	}

	/**
	 * Reports "LogoutCallBack" with an empty JSON object in both outcomes; only the success flag
	 * tells them apart, and the SDK's error text is only logged.
	 */
	@Override
	public void Logout(String jsonStr) {
		ToolActivity.Logger("登出");
		try{
			if (Build.VERSION.SDK_INT >= 23) {
				SpUtil.init(QYMainActivity.mQYMainActivity);
				if (ActivityCompat.checkSelfPermission(QYMainActivity.mQYMainActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					CaKaManager.getInstance().logout(QYMainActivity.mQYMainActivity, new OnLogOutListener() {
						@Override
						public void onLogoutSuccess() {
							ToolActivity.Logger("登出成功:");
							QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack",true,"{}");
						}

						@Override
						public void onLogoutFailed(String errorStr) {
							ToolActivity.Logger("登出失败:"+errorStr);
							QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack",false,"{}");
						}
					});
				}
				else {
					ActivityCompat.requestPermissions(QYMainActivity.mQYMainActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1101);
				}
			}else {
				CaKaManager.getInstance().logout(QYMainActivity.mQYMainActivity, new OnLogOutListener() {
					@Override
					public void onLogoutSuccess() {
						ToolActivity.Logger("登出成功:");
						QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack",true,"{}");
					}

					@Override
					public void onLogoutFailed(String errorStr) {
						ToolActivity.Logger("登出失败:"+errorStr);
						QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack",false,"{}");
					}
				});
			}

		}catch (Exception e){
			ToolActivity.Logger( String.format("登出发生错误：%s", e.toString()));
			QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
		}
	}

	@Override
	public String UploadUserData(String jsonStr) {
		return null;
	}


	@Override
	public void SetUserListener() {

	}

	@Override
	public String ExecCmd(String funcName, String jsonStr) {
		// Unknown names are only logged; "Destory" and "Exit" are accepted but do nothing, and
		// every case returns null.
		switch (funcName) {
			case "Destory":
				break;
			case "chooseServer":
				ToolActivity.Logger("chooseServer()");
				chooseServer(jsonStr);
				ToolActivity.Logger("chooseServer() okk");
				break;
			case "Exit":
				break;
			default:
				ToolActivity.Logger("找不到ExecCmd：" + funcName);
				break;
		}

		return null;
	}

	/**
	 * Sets success unconditionally after reading CaKaManager's channel, sends the first "DoInit"
	 * callback, then sets m_initFlag so later DoInit calls answer instead.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ToolActivity.Logger("调用一次初始化");
		QYMainActivity.mQYMainActivity.getApplication();

		String channel = CaKaManager.getChannel();
		ToolActivity.Logger("Channel is" + channel);
		ToolActivity.Logger("调用一次初始化完");
		m_isSDKInitSuccess = true;

		// m_initFlag is 0 only on the first onCreate, so a repeated onCreate sends no second
		// DoInit callback.
		if (m_initFlag == 0 ) {
			QYMainActivity.mQYMainActivity.DoCallBack("DoInit",m_isSDKInitSuccess,"");
		}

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

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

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

	/**
	 * Empty: results of the 1101 READ_PHONE_STATE requests made above are not handled here.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {

	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	/**
	 * Reports the chosen server and role to CaKaManager from SID, ActorName, ActorID and
	 * ActorLevel; the SDK's success or failure is only logged, and the game gets a callback only
	 * when something throws, as "Error".
	 */
	public void chooseServer(String jsonStr) {

		try {
			ToolActivity.Logger("上报角色信息");
			final JSONObject json = new JSONObject(jsonStr);
			final String sid = json.getString("SID");
			final String roleName = json.getString("ActorName");
			final String roleId = json.getString("ActorID");
			final String roleLevel = json.getString("ActorLevel");
			if (Build.VERSION.SDK_INT >= 23) {
				SpUtil.init(QYMainActivity.mQYMainActivity);
				if (ActivityCompat.checkSelfPermission(QYMainActivity.mQYMainActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					CaKaManager.getInstance().chooseServer(sid, roleId, roleName, roleLevel, new OnRoleChoosedListener() {
						@Override
						public void roleChooseSuccess(String message) {
							ToolActivity.Logger("选服成功"+message);
						}
						@Override
						public void roleChooseFailed(String message) {
							ToolActivity.Logger("选服失败"+message);
						}
					});
				} else {
					// As in the other calls, the server choice is dropped when the permission is
					// missing, and nothing here resends it after the grant.
					ActivityCompat.requestPermissions(QYMainActivity.mQYMainActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1101);
				}
			} else {
					CaKaManager.getInstance().chooseServer(sid, roleId, roleName, roleLevel, new OnRoleChoosedListener() {
						@Override
						public void roleChooseSuccess(String message) {
							ToolActivity.Logger("选服成功"+message);
						}

						@Override
						public void roleChooseFailed(String message) {
							ToolActivity.Logger("选服失败"+message);
						}
					});
			}
		} catch (Exception e) {
			QYMainActivity.mQYMainActivity.DoCallBack("Error",false,e.toString());
			ToolActivity.Logger(String.format("UploadUserData ERROR：%s", e.toString()));
		}

	}
}
