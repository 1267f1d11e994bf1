package com.pridevio.game;

/**
 * Channel splash: the same hand-off to QYMainActivity as SDK_ShengShi_GreenSageSplashActivity.
 */
public class SDK_ShouQu_SplashActivity extends SDK_ShengShi_GreenSageSplashActivity {
}
