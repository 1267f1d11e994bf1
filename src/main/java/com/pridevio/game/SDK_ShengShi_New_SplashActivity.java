package com.pridevio.game;

/**
 * Channel splash: the same hand-off to QYMainActivity as SDK_ShengShi_GreenSageSplashActivity.
 */
public class SDK_ShengShi_New_SplashActivity extends SDK_ShengShi_GreenSageSplashActivity {
}
