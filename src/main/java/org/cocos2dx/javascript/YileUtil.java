/*
 * Static helpers that each take the caller's Context. The install id and getStringForKey both read
 * the default SharedPreferences, so they share one file with any other code that uses the default
 * preferences.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.UUID;

/**
 * Helpers for PlatformSDK: toasts, this install's id, stored strings and the app's version.
 */
public class YileUtil {

	public static void showToast(final Activity activity, final String msg, final int showTime) {
		// Posted to the UI thread, where Toast must be shown.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// showTime is passed on as the Toast duration, so callers give Toast.LENGTH_SHORT
				// or Toast.LENGTH_LONG.
				Toast.makeText(activity, msg, showTime).show();
			}
		});
	}

	/** An id of this install: made on first use and kept in the default preferences. */
	public static String getUUID(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String uuid = prefs.getString("UUID", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			// commit writes to disk before it returns, so the id is stored before the first caller
			// gets it. Every later call finds the same value until the app's data is cleared.
			prefs.edit().putString("UUID", uuid).commit();
		}
		return uuid;
	}

	public static String getStringForKey(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A package name that the package manager cannot find gives 0 rather than an
			// exception.
			return 0;
		}
	}
}
