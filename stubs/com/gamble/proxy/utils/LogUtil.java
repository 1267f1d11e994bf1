// Stand-in for the GambleSDK's LogUtil: logs an exception.
package com.gamble.proxy.utils;

import android.util.Log;

public class LogUtil {
    public static void exception(Exception e) {
        Log.e("GambleSDK", "exception", e);
    }
}
