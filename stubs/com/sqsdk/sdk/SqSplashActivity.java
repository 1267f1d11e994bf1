// Stand-in for the sqsdk splash screen: shows the subclass's colour for a while, then tells it.
package com.sqsdk.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class SqSplashActivity extends Activity {
    public static final long SPLASH_MILLIS = 2000;

    public abstract int getSqBackgroundColor();

    public abstract void onSqSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getSqBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(this::onSqSplashStop, SPLASH_MILLIS);
    }
}
