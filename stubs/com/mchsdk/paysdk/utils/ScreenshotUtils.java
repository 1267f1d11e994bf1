// Stand-in for the mchsdk screenshot helper: logs the activity results it is handed.
package com.mchsdk.paysdk.utils;

import android.content.Intent;
import android.util.Log;

public class ScreenshotUtils {
    private static final ScreenshotUtils INSTANCE = new ScreenshotUtils();

    public static ScreenshotUtils getInstance() {
        return INSTANCE;
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("MCSDK", "ActivityResult " + requestCode + " " + resultCode);
    }
}
