/*
 * Picks one channel adapter at creation from the platformSDK meta-data and forwards to it both the
 * game's calls (DoInit, Login, Pay and the rest) and every activity callback it overrides;
 * adapters report back through DoCallBack, which packs a result into JSON and sends it to the game
 * object. With no matching adapter every forwarded call does nothing and those that return a value
 * return null, while back and key presses fall to the Activity's own handling. The static
 * references are set on each creation so other code can reach the live instance.
 */
package com.pridevio.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * Hosts the channel adapter named by the platformSDK config, passes it every activity callback,
 * relays the game's calls to it and sends its results to the game.
 */
public class QYMainActivity extends Activity {
	// the game object and method that receive every callback
	public static final String GAME_OBJECT = "QYSDKManager";
	public static final String GAME_METHOD = "OnSDKCallBack";

	/**
	 * Assigned before super.onCreate, so they already point at this instance while the adapter's
	 * onCreate runs; StartGame reaches the game's calls through mQYMainActivity.
	 */
	public static QYMainActivity mQYMainActivity;
	public static Activity mActivity;
	public static Context mContext;

	// null for a channel with no adapter here
	private SDK_Interface mSDK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mQYMainActivity = this;
		mActivity = this;
		mContext = this;
		super.onCreate(savedInstanceState);

		// An absent key yields platformSDK_None, which no case matches.
		String platformSDK = ToolActivity.GetAppConfig(this, "platformSDK", "platformSDK_None");
		ToolActivity.Logger("QYMainActivity platformSDK:" + platformSDK);
		switch (platformSDK) {
			case "platformSDK_BaLe":
				mSDK = new SDK_BaLe();
				break;
			case "platformSDK_HuoWu":
				mSDK = new SDK_HuoWu();
				break;
			case "platformSDK_MiGuYou":
				mSDK = new SDK_MiGuYou();
				break;
			case "platformSDK_Vietnam":
				mSDK = new SDK_Vietnam();
				break;
			case "platformSDK_YiLe":
				mSDK = new SDK_YiLe();
				break;
			default:
				// Unknown keys, as platformSDK_AoFei in LaunchTest, leave no adapter; the activity
				// still runs, only without SDK calls.
				mSDK = null;
				break;
		}
		if (mSDK != null) {
			// The adapter sees the same bundle after the Activity's own onCreate; in the tests its
			// onCreate already sends the game DoInit true once.
			mSDK.onCreate(savedInstanceState);
		}
	}

	// The game's calls

	public void DoInit() {
		if (mSDK != null) {
			mSDK.DoInit();
		}
	}

	public void Login(String jsonStr) {
		if (mSDK != null) {
			mSDK.Login(jsonStr);
		}
	}

	public void Pay(String jsonStr) {
		if (mSDK != null) {
			mSDK.Pay(jsonStr);
		}
	}

	public void Logout(String jsonStr) {
		if (mSDK != null) {
			mSDK.Logout(jsonStr);
		}
	}

	public String UploadUserData(String jsonStr) {
		// With no adapter the game gets null here, as it does from ExecCmd.
		return mSDK != null ? mSDK.UploadUserData(jsonStr) : null;
	}

	public void SetUserListener() {
		if (mSDK != null) {
			mSDK.SetUserListener();
		}
	}

	public String ExecCmd(String funcName, String jsonStr) {
		return mSDK != null ? mSDK.ExecCmd(funcName, jsonStr) : null;
	}

	/**
	 * Sends the game one message: a JSON object of funcName, isSuccess and data.
	 */
	public void DoCallBack(String funcName, boolean isSuccess, String data) {
		ToolActivity.Logger("DoCallBack " + funcName + " " + isSuccess + " " + data);
		try {
			JSONObject json = new JSONObject();
			json.put("funcName", funcName);
			json.put("isSuccess", isSuccess);
			// data goes in as a string, so JSON in it arrives as text nested in the message; for
			// example Pay true with {} sends funcName Pay, isSuccess true and data {}, which
			// Game.received renders as Pay true {}. A null data removes the key, as JSONObject.put
			// does with null.
			json.put("data", data);
			UnityPlayer.UnitySendMessage(GAME_OBJECT, GAME_METHOD, json.toString());
		} catch (Exception e) {
			ToolActivity.Logger(String.format("DoCallBack发生错误：%s", e.toString()));
		}
	}

	// Activity callbacks, super first

	@Override
	protected void onResume() {
		super.onResume();
		if (mSDK != null) {
			mSDK.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mSDK != null) {
			mSDK.onPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mSDK != null) {
			mSDK.onStop();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mSDK != null) {
			mSDK.onStart();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (mSDK != null) {
			mSDK.onRestart();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mSDK != null) {
			mSDK.onDestroy();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (mSDK != null) {
			mSDK.onNewIntent(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mSDK != null) {
			mSDK.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mSDK != null) {
			mSDK.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (mSDK != null) {
			mSDK.onRestoreInstanceState(savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mSDK != null) {
			mSDK.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Results for every request code reach the adapter, REQUEST_CODE ones included, so the
		// adapter has to tell its own requests apart.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (mSDK != null) {
			mSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	// With an adapter, back is the adapter's alone: the SDK decides whether the game exits.
	@Override
	public void onBackPressed() {
		if (mSDK != null) {
			mSDK.onBackPressed();
		} else {
			// The Activity's default back handling, which finishes the activity.
			super.onBackPressed();
		}
	}

	// An adapter's true consumes the key; otherwise the Activity's own handling runs.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mSDK != null && mSDK.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (mSDK != null) {
			mSDK.onWindowFocusChanged(hasFocus);
		}
	}
}
