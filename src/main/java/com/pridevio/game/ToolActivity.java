/*
 * Logs every message under the QYGame tag and reads application meta-data from the manifest, which
 * is how QYMainActivity learns its platformSDK.
 */
package com.pridevio.game;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Shared helpers: the Android log under one tag, and the manifest's application meta-data.
 */
public class ToolActivity {
	public static final String TAG = "QYGame";

	public static void Logger(String msg) {
		Log.d(TAG, msg);
	}

	/**
	 * The value of the application's meta-data named key, as text, or defValue when it is absent.
	 */
	public static String GetAppConfig(Context context, String key, String defValue) {
		try {
			// Without GET_META_DATA the returned metaData would be null.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.containsKey(key)) {
				// aapt stores a number-like value as a number
				return String.valueOf(info.metaData.get(key));
			}
		} catch (Exception e) {
			// Any failure, such as an unknown package, is logged and the default returned.
			Logger(String.format("GetAppConfig %s：%s", key, e.toString()));
		}
		return defValue;
	}
}
