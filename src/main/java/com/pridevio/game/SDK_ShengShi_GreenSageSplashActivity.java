/*
 * Hands straight over to QYMainActivity: starts it with no transition animation, then finishes so
 * a back press from the game never returns to this splash.
 */
package com.pridevio.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Channel splash: starts QYMainActivity without animation and finishes, as
 * SDK_HuAi_SplashActivity does when its splash stops.
 */
public class SDK_ShengShi_GreenSageSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToolActivity.Logger("闪屏结束");
		//切换Activity
		Intent intent = new Intent(this, QYMainActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}
}
