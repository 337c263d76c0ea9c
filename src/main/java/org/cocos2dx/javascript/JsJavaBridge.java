/*
 * Wraps each payload in a call to a fixed window function and hands the script to
 * Cocos2dxHelper.runOnGLThread. Callers on any thread therefore never evaluate JS themselves;
 * evaluation happens later, on the engine's thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Calls the game's JS functions on the engine's GL thread. Each payload arrives already escaped
 * for a double-quoted JS string.
 */
public class JsJavaBridge {

	public static void callJsFuncOnInitPlatform(String s) {
		evalOnGLThread("window.onInitPlatform(\"" + s + "\")");
	}

	public static void callJsFuncEnterGame(String s) {
		evalOnGLThread("window.enterGame(\"" + s + "\")");
	}

	private static void evalOnGLThread(final String script) {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}
}
