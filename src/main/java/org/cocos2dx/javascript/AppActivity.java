/*
 * Every lifecycle, intent, activity-result and focus callback of the game's activity goes to
 * PlatformSDK as one static call, and always after the matching super call has run. onCreate is
 * the only method that does more. It publishes this activity in instance before
 * PlatformSDK.initSDK runs.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game's activity. Inits the SDK and hands every lifecycle event to PlatformSDK, which
 * parks a login payload until this activity is resumed and focused.
 */
public class AppActivity extends Activity {

	/** Read by PlatformSDK.onLogin; set in onCreate. */
	public static AppActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initSDK, so anything initSDK reaches at once can already read it. A later
		// onCreate of another AppActivity replaces it, and nothing here clears it on destroy.
		instance = this;
		PlatformSDK.initSDK(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlatformSDK.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformSDK.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlatformSDK.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This call and the focus forward below pass no activity. PlatformSDK receives only the
		// intent or the flag.
		PlatformSDK.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatformSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		PlatformSDK.onWindowFocusChanged(hasFocus);
	}
}
