// Stand-in for the QuickSDK sign-in and payment SDK (not to be had here): init and exit report
// success at once; the lifecycle calls only log.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * init ignores the activity and product key, and init and exit call the stored notifier directly,
 * so the matching QuickSDK setter must have run first.
 */
public class Sdk {

	private static final String TAG = "QuickSDK";
	private static final Sdk INSTANCE = new Sdk();

	public static Sdk getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity, String productCode, String productKey) {
		Log.d(TAG, "init " + productCode);
		QuickSDK.getInstance().initNotifier.onSuccess();
	}

	public void exit(Activity activity) {
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { Log.d(TAG, "onCreate " + activity); }
	public void onStart(Activity activity) { Log.d(TAG, "onStart " + activity); }
	public void onRestart(Activity activity) { Log.d(TAG, "onRestart " + activity); }
	public void onResume(Activity activity) { Log.d(TAG, "onResume " + activity); }
	public void onPause(Activity activity) { Log.d(TAG, "onPause " + activity); }
	public void onStop(Activity activity) { Log.d(TAG, "onStop " + activity); }
	public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy " + activity); }
	public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent " + intent); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
