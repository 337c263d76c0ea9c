// Stand-in for the Cocos2d-x engine's JS bridge (the engine is not to be had here).
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

	public static final String TAG = "Cocos2dxJavascriptJavaBridge";

	/** There is no JS VM here: the script is only logged. */
	public static void evalString(String script) {
		Log.d(TAG, script);
	}
}
