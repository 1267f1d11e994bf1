/*
 * Decides whether a platform key has runtime permissions to request, finds which of its listed
 * permissions the activity still lacks, and asks Android for them under REQUEST_CODE;
 * GetNoPermission also leaves its result in m_deniedPermissions.
 */
package com.pridevio.game;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permissions per platform key. QYFirstActivity waits for the result with
 * REQUEST_CODE.
 */
public class PermissionUtil {
	public static final int REQUEST_CODE = 10000;
	// the permissions found missing by the last GetNoPermission
	public static String[] m_deniedPermissions;

	private static final Map<String, String[]> PERMISSIONS = new HashMap<>();

	static {
		PERMISSIONS.put("platformSDK_Vietnam", new String[]{
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION});
	}

	public static boolean CheckNeedPermission(Activity activity, String platformKey) {
		// Runtime permissions exist from API 23; an unlisted key, such as platformSDK_AoFei, needs
		// nothing.
		return Build.VERSION.SDK_INT >= 23 && PERMISSIONS.containsKey(platformKey);
	}

	public static String[] GetNoPermission(Activity activity, String platformKey) {
		List<String> denied = new ArrayList<>();
		String[] permissions = PERMISSIONS.get(platformKey);
		if (permissions != null) {
			for (String permission : permissions) {
				if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					denied.add(permission);
				}
			}
		}
		// An unknown key gives an empty array, never null.
		m_deniedPermissions = denied.toArray(new String[0]);
		return m_deniedPermissions;
	}

	public static void HandleAndroidPermission(Activity activity, String platformKey) {
		String[] denied = GetNoPermission(activity, platformKey);
		// When nothing is missing no request is made, so no onRequestPermissionsResult with
		// REQUEST_CODE follows.
		if (denied.length > 0) {
			activity.requestPermissions(denied, REQUEST_CODE);
		}
	}
}
