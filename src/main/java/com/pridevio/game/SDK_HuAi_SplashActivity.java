/*
 * White-background splash that, once the splash stops, opens QYMainActivity without a transition
 * and finishes itself so back does not return here.
 */
package com.pridevio.game;

import android.content.Intent;
import android.graphics.Color;

import com.sqsdk.sdk.SqSplashActivity;

public class SDK_HuAi_SplashActivity extends SqSplashActivity {
	
	@Override
	public int getSqBackgroundColor() {
		return Color.WHITE;
	}
	
	@Override
	public void onSqSplashStop() {
		ToolActivity.Logger("闪屏结束");
		//切换Activity
		Intent intent = new Intent(this,QYMainActivity.class);
		startActivity(intent);
		overridePendingTransition(0, 0);
        finish();
	}
	
}
