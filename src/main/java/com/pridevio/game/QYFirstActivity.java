/*
 * Launch gate: on start it checks the runtime permissions PermissionUtil tracks for the
 * "platformSDK_Vietnam" key, asks for any still missing, then reads the "platformSDK" app config
 * to pick the next activity. Control reaches Init either straight from onStart, when nothing is
 * missing, or from onRequestPermissionsResult once PermissionUtil's request returns. Init starts
 * the chosen activity and finishes this one.
 */
package com.pridevio.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class QYFirstActivity extends Activity {


	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
		ToolActivity.Logger("requestCode:" + requestCode);
		for (int i = 0;i < permissions.length;i++) {
			ToolActivity.Logger(permissions[i] + " : " + grantResults[i]);
		}

		// Only PermissionUtil.REQUEST_CODE leads on; the grant results are only logged, so Init
		// runs whether or not the user granted them.
		switch (requestCode) {
			case PermissionUtil.REQUEST_CODE:
				ToolActivity.Logger("添加Https认证");
				//添加Https认证
				final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
				HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
					public boolean verify(String hostname, SSLSession ssls)
					{
						if (hostname.equalsIgnoreCase("www.abcdefghijk.com"))
						{
							return false;
						}
						return defaultVerifier.verify(hostname, ssls);
					}
				});

				Init();
				break;
			default:
				ToolActivity.Logger("requestCode != 10000");
				break;
		}
	}

	//初始化Activity
	private void Init() {
		// A missing setting yields "platformSDK_None", which matches no case and takes the default
		// QYMainActivity route, as AoFei and HuLai do.
		String platformSDK = ToolActivity.GetAppConfig(this, "platformSDK", "platformSDK_None");
		ToolActivity.Logger( "platformSDK:" + platformSDK);
		Intent intent = null;
		switch (platformSDK) {
			case "platformSDK_AoFei":
				intent = new Intent(QYFirstActivity.this,QYMainActivity.class);
				break;

			case "platformSDK_HuLai":
				intent = new Intent(QYFirstActivity.this,QYMainActivity.class);
				break;

			case "platformSDK_ShengShi_GreenSage":
				intent = new Intent(QYFirstActivity.this,SDK_ShengShi_GreenSageSplashActivity.class);
				break;

			case "platformSDK_ShengShi_New":
				intent = new Intent(QYFirstActivity.this,SDK_ShengShi_New_SplashActivity.class);
				break;

			case "platformSDK_ShouQu":
				intent = new Intent(QYFirstActivity.this,SDK_ShouQu_SplashActivity.class);
				break;

			case "platformSDK_DuoKeMeng":
				intent = new Intent(QYFirstActivity.this,SDK_DuoKeMeng_SplashActivity.class);
				break;

			default:
				intent = new Intent(QYFirstActivity.this,QYMainActivity.class);
				break;
		}

		//切换Activity
		startActivity(intent);
		// Passing 0, 0 removes the switch animation; finish() drops this activity so back does not
		// return to it.
		overridePendingTransition(0, 0);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();

		String platformKey = "platformSDK_Vietnam";

		if (!PermissionUtil.CheckNeedPermission(QYFirstActivity.this,platformKey)) {
			//无需检查权限
			Init();
		} else {
			String[] noPermission = PermissionUtil.GetNoPermission(QYFirstActivity.this,platformKey);
			// Null or empty means everything is already granted, so Init runs now; otherwise the
			// answer comes back through onRequestPermissionsResult.
			if (noPermission == null || noPermission.length == 0) {
				ToolActivity.Logger("已经全部授权");
				Init();
				return;
			}

			PermissionUtil.HandleAndroidPermission(QYFirstActivity.this,platformKey);
		}
	}

	private void AlertExit() {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setTitle("權限授予失敗")
				.setMessage("")
				.setPositiveButton("", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						android.os.Process.killProcess(android.os.Process.myPid());

					}
				})
				.create();
		alertDialog.show();
	}
}
