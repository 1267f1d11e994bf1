// Stand-in for the CaKa SDK's preferences helper: opens the SDK's shared preferences.
package com.chenx.cakasdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("cakasdk", Context.MODE_PRIVATE);
    }
}
