/*
 * Adapts the GambleSDK singleton to the game's SDK_Interface. Login, pay, logout and role-upload
 * requests are sent to the SDK with QYMainActivity.mQYMainActivity as the activity, and results go
 * back to the game through DoCallBack as an event name, a success flag and a string payload.
 * onCreate has to run first, because it registers the logout and exit listeners and starts init.
 * The two init fields are shared by the init listener and DoInit, so the game gets a DoInit result
 * whether the init answer or its own DoInit call comes first. Lifecycle, permission and
 * activity-result events are passed straight to the SDK.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.gamble.proxy.GambleSDK;
import com.gamble.proxy.beans.GamePayParams;
import com.gamble.proxy.beans.GameRoleInfo;
import com.gamble.proxy.callbacks.IExitListener;
import com.gamble.proxy.callbacks.IInitListener;
import com.gamble.proxy.callbacks.ILoginListener;
import com.gamble.proxy.callbacks.ILogoutListener;
import com.gamble.proxy.callbacks.IPayListener;
import com.gamble.proxy.callbacks.ISubmitRoleInfoListener;
import com.gamble.proxy.utils.LogUtil;

import org.json.JSONObject;

/**
 * Keeps no SDK handle of its own; every call fetches GambleSDK.getInstance().
 */
public class SDK_HuoWu implements SDK_Interface 
{
	//标记sdk初始化是否成功
	private boolean m_isSDKInitSuccess = false;
	/**
	 * Stays 0 until the first init result, then stays 1, and DoInit repeats m_isSDKInitSuccess.
	 */
	private int m_initFlag = 0;
	
	@Override
	public void Login(String type)
	{
		ToolActivity.Logger("Login");
		try
		{
			//登录接口
			GambleSDK.getInstance().login(QYMainActivity.mQYMainActivity, new ILoginListener() {

				@Override
				public void onSuccess(String result) {
					try {
						 
					    //解析登录回调
						JSONObject jobj = new JSONObject(result);
						 
						// getString throws JSONException when a key is missing. That is caught
						// just below and logged through LogUtil, not sent as an Error event,
						// because the outer catch only covers issuing the request.
						String user_id = jobj.getString("user_id");
						String time = jobj.getString("timestamp");
						String gid = jobj.getString("gid");
						    
						ToolActivity.Logger("user_id is" + user_id);
						ToolActivity.Logger("time is" + time);
						ToolActivity.Logger("gid is" + gid);
						
					} catch (Exception e) {
					    LogUtil.exception(e);   
					}
				}

				@Override
				public void onFail(String result) {
				}
				
			});
		}
		catch(Exception ex)
		{
			ToolActivity.Logger(String.format("登录发生错误：%s", ex.toString()));
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
		}
	}
	
	@Override
	public void DoInit() 
	{
		ToolActivity.Logger("DoInit");
		
		// Before init answers this sends nothing, and the init handlers in onCreate answer
		// instead.
		if(m_initFlag != 0)//防止多次接受init事件
		{
			try{
				// Sends the stored outcome, so each repeated DoInit after init repeats the same
				// result.
				QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess,"");
			}
			catch(Exception ex)
			{
				ToolActivity.Logger(String.format("初始化发生错误：%s", ex.toString()));
				QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
			}
		}
	}
	
	@Override
	public void Pay(String data) 
	{
		ToolActivity.Logger("支付Pay");

		try
		{
			// data must be a JSON object. A parse error or any missing key throws here or below
			// and ends in the Error callback before pay is called.
			JSONObject config = new JSONObject(data);
			
			GamePayParams payParms = new GamePayParams();
	        payParms.setBalance(config.getInt("Balance"));
	        payParms.setBuyNum(1);
	        payParms.setCallBackUrl("http://www.pay-callback.example");
	        payParms.setExtension(config.getString("CustomParam"));
	        // The game order ID is the current time in milliseconds, written as a decimal string.
	        payParms.setGameOrderID(String.valueOf(System.currentTimeMillis()));
	        payParms.setPartyName(config.getString("GuildName"));
	        // Amount is integer-divided by 100, so 650 gives 6 and the remainder is dropped. The
	        // total price below is computed the same way.
	        payParms.setPer_price(config.getInt("Amount") / 100);
	        // Reads the lowercase key balance, which is a different key from Balance above. Both
	        // must be present, or getString throws.
	        payParms.setProductDesc(config.getString("balance") + config.getString("ItemName"));
	        payParms.setProductId(config.getString("ItemID"));
	        payParms.setProductName(config.getString("ItemName"));
	        payParms.setRatio(10);
	        payParms.setRoleId(config.getString("ActorID"));
	        payParms.setRoleLevel(config.getInt("ActorLevel"));
	        payParms.setRoleName(config.getString("ActorName"));
	        payParms.setServerId(config.getInt("SID"));
	        payParms.setServerName(config.getString("ServerName"));
	        // The timestamp is in milliseconds and is read separately from the order ID, so the
	        // two values can differ.
	        payParms.setTimeStamp(System.currentTimeMillis());
	        payParms.setTotalPrice(config.getInt("Amount") / 100);
	        payParms.setVip(config.getString("ActorVip"));
	        
	        GambleSDK.getInstance().pay(QYMainActivity.mQYMainActivity, payParms, new IPayListener() {

				@Override
				public void onSuccess(String result) {
					ToolActivity.Logger("支付成功:" + result);
					// The payload is always the empty JSON object, and the SDK's result text is
					// only logged.
					QYMainActivity.mQYMainActivity.DoCallBack("Pay", true, "{}");
				}

				@Override
				public void onFail(String result) {
					ToolActivity.Logger("支付失败:" + result);
					QYMainActivity.mQYMainActivity.DoCallBack("Pay", false, "{}");
				}
	        	
	        });
		}
		catch(Exception ex)
		{
			ToolActivity.Logger(String.format("请求支付发生错误：%s", ex.toString()));
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
		}
	}
	
	@Override
	public void Logout(String data)//退出
	{
		ToolActivity.Logger("登出");
		//退出接口
		try
		{
			GambleSDK.getInstance().logout(QYMainActivity.mQYMainActivity);
		}
		catch(Exception ex)
		{
			ToolActivity.Logger(String.format("登出发生错误：%s", ex.toString()));
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
		}
	}
	
	@Override
	public String UploadUserData(String data) {
		try
		{
			ToolActivity.Logger("上报角色信息");
			JSONObject config = new JSONObject(data);
			
			GameRoleInfo submitData = new GameRoleInfo();
			// The submit type is fixed at 3 for every upload.
			submitData.setSubmitType(3);
			submitData.setBalance(config.getInt("Balance"));
			submitData.setPartyId(config.getInt("GuildId"));
			submitData.setPartyName(config.getString("GuildName"));
			submitData.setRoleCreateTime(config.getInt("RoleCreateTime"));
			submitData.setRoleId(config.getString("ActorID"));
			submitData.setRoleName(config.getString("ActorName"));
			submitData.setRoleLevel(config.getInt("ActorLevel"));
			submitData.setRoleLevelUpTime(1234567890);//固定占位值
			submitData.setServerId(config.getInt("SID"));
			submitData.setServerName(config.getString("ServerName"));
			submitData.setVip(config.getInt("vip"));
			
			// Both listener methods are empty, so the submit outcome never reaches the game.
			GambleSDK.getInstance().submitRoleInfo(QYMainActivity.mQYMainActivity, submitData, new ISubmitRoleInfoListener(){

				@Override
				public void onSuccess() {
				}

				@Override
				public void onFail(String error){
				}
			});
		}
		catch(Exception ex)
		{
			QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
			ToolActivity.Logger(String.format("UploadUserData ERROR：%s", ex.toString()));
		}
		
		// Returns the empty string after success and after an error alike.
		return "";
	}
	
	@Override
	public void SetUserListener()
	{

	}


	@Override
	public String ExecCmd(String eventName, String params) {
		

		// Returns null for every event and every set of params.
		return null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		//退出登录回调
		GambleSDK.getInstance().addLogoutListener(new ILogoutListener() {

			@Override
			public void onLogout(Boolean isReLogin) {
				
				// When isReLogin is true, the logout is reported and then a fresh login is
				// started, with its fields parsed and logged in the same way as in Login.
				if(isReLogin) {
					ToolActivity.Logger("退出登录成功");
					// LogoutCallBack is sent before the new login request, so the game sees the
					// logout first.
					QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack", true, "{}");

					// 重新调用登录
					try
					{
						//登录接口
						GambleSDK.getInstance().login(QYMainActivity.mQYMainActivity, new ILoginListener() {
							
							@Override
							public void onSuccess(String result) {

								try 
								{
									JSONObject jobj = new JSONObject(result);
									 
									String user_id = jobj.getString("user_id");
									String time = jobj.getString("timestamp");
									String gid = jobj.getString("gid");
									    
									ToolActivity.Logger("user_id11 is" + user_id);
									ToolActivity.Logger("time11 is" + time);
									ToolActivity.Logger("gid11 is" + gid);
									
								}
								catch (Exception e) 
								{
								    LogUtil.exception(e);
								}	
							}

							@Override
							public void onFail(String msg) {
							}
						});
					}
					catch(Exception ex)
					{
						ToolActivity.Logger(String.format("登录发生错误：%s", ex.toString()));
						QYMainActivity.mQYMainActivity.DoCallBack("Error", false, ex.toString());
					}
					
				} else {
					
					ToolActivity.Logger("退出登录成功");
					QYMainActivity.mQYMainActivity.DoCallBack("LogoutCallBack", true, "{}");
				}
			}
		});	
		
		//退出回调
		GambleSDK.getInstance().addExitListener(new IExitListener() {

			@Override
			public void onExit() {
				// Finishes the activity and then ends the whole process with status 0.
				QYMainActivity.mActivity.finish();
				System.exit(0);
			}
		});
		
		// Init is started only after both listeners are registered.
		GambleSDK.getInstance().init(QYMainActivity.mQYMainActivity, new IInitListener() {
			
			@Override
			public void onSuccess(String result) 
			{
				ToolActivity.Logger("初始化成功");
				m_isSDKInitSuccess = true;
				
				if(m_initFlag == 0)//防止多次接受init事件
				{
					// If init answers before the game calls DoInit, this is the only DoInit report
					// for that moment; later DoInit calls send the stored result again.
					QYMainActivity.mQYMainActivity.DoCallBack("DoInit", m_isSDKInitSuccess,"");
				}
				
				// Set after the callback, so only the first result reports DoInit.
				m_initFlag = 1;
			}
			
			@Override
			public void onFail(String result) 
			{
				ToolActivity.Logger("初始化失败" + result);
				if(m_initFlag == 0)
				{
					// Reports failure without touching m_isSDKInitSuccess, which stays false
					// unless an earlier success set it.
					QYMainActivity.mQYMainActivity.DoCallBack("DoInit", false,"");
				}
				m_initFlag = 1;
			}
			
		});
	}

	@Override
	public void onPause() 
	{
		// This method and the lifecycle methods below only forward the event to the SDK.
		GambleSDK.getInstance().onPause();
	}

	@Override
	public void onResume()
	{
		GambleSDK.getInstance().onResume();
	}

	@Override
	public void onStop() 
	{
		GambleSDK.getInstance().onStop();
	}

	@Override
	public void onStart() 
	{
		GambleSDK.getInstance().onStart();
	}

	@Override
	public void onRestart() 
	{
		GambleSDK.getInstance().onRestart();
	}

	@Override
	public void onDestroy() 
	{
		GambleSDK.getInstance().onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) 
	{
		GambleSDK.getInstance().onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// The SDK receives the main activity together with the untouched request and result codes.
		GambleSDK.getInstance().onActivityResult(QYMainActivity.mQYMainActivity, requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		GambleSDK.getInstance().onConfigurationChanged(newConfig);
	}

	/**
	 * State restore and save are not passed on to the SDK.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) 
	{

	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) 
	{
		// The permission results reach the SDK unchanged, together with the main activity.
		GambleSDK.getInstance().onRequestPermissionsResult(QYMainActivity.mQYMainActivity, requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed() 
	{
		GambleSDK.getInstance().onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		
		// Always returns false, so this class never reports a key as handled.
		return false;
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		// The focus change is forwarded to the SDK without any local handling.
		GambleSDK.getInstance().onWindowFocusChanged(hasFocus);
	}

}
