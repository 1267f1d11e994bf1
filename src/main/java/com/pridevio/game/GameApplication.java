/*
 * Forwards each Application lifecycle event to the GambleSDK singleton, always after the
 * superclass handler has run.
 */
package com.pridevio.game;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.gamble.proxy.GambleSDK;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GambleSDK.getInstance().onApplicationCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the SDK gets the base context before
        // onApplicationCreate.
        GambleSDK.getInstance().onApplicationAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GambleSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        GambleSDK.getInstance().onApplicationTerminate(this);
    }
}
