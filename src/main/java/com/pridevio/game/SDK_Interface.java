/*
 * Declares everything QYMainActivity forwards to one channel: the game's calls, two of which
 * return text to the game, and the activity callbacks, each called after the Activity's own
 * handling except onBackPressed, which replaces it, and onKeyDown, whose true stops the key there.
 */
package com.pridevio.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * One channel adapter: the game's calls and the activity callbacks that QYMainActivity passes on.
 */
public interface SDK_Interface {
	void Login(String jsonStr);

	void DoInit();

	void Pay(String jsonStr);

	void Logout(String jsonStr);

	String UploadUserData(String jsonStr);

	void SetUserListener();

	String ExecCmd(String funcName, String jsonStr);

	void onCreate(Bundle savedInstanceState);

	void onResume();

	void onPause();

	void onStop();

	void onStart();

	void onRestart();

	void onDestroy();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onConfigurationChanged(Configuration newConfig);

	void onRestoreInstanceState(Bundle savedInstanceState);

	void onSaveInstanceState(Bundle outState);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onBackPressed();

	boolean onKeyDown(int keyCode, KeyEvent event);

	void onWindowFocusChanged(boolean hasFocus);
}
