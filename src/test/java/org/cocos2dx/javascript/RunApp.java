/*
 * The loop ends only when no activity is pending and no tap is left. A pending start is always
 * handled before the next tap. After each step the main looper runs to the end of its tasks, so
 * delayed starts are seen. Each new screen is fully set up and focused, and the screen before it
 * is torn down only if it was finishing.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Starts the app with Robolectric as its host, playing the device's part: it starts the launcher,
 * follows each activity that one starts, prints each screen and taps the views named in
 * -Dtaps=id1,id2,... Then it plays the game scripts' start: PlatformSDK.initedGameEngine and
 * loginSDK. Not a test; run it with mvn -q test -Dtest=RunApp -Dtaps=btn_tongyi.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		// Sends every Log call to the console, the scripts logged by Cocos2dxJavascriptJavaBridge
		// included.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Deque<String> taps = new ArrayDeque<>();
		// An unset property splits into one empty entry, which is skipped, as are the empty
		// entries left by doubled commas.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (!tap.isEmpty()) taps.add(tap);
		}
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<?> controller = null;
		while (next != null || !taps.isEmpty()) {
			if (next != null) {
				// Only a finishing screen is paused, stopped and destroyed. A screen it started on
				// top of stays resumed in the controller.
				if (controller != null && controller.get().isFinishing()) {
					controller.pause().stop().destroy();
				}
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				controller = Robolectric.buildActivity(type, next).setup().windowFocusChanged(true);
				System.out.println("== screen: " + type.getSimpleName());
				print(controller.get().getWindow().getDecorView());
			} else {
				String tap = taps.poll();
				System.out.println("== tap: " + tap);
				// getIdentifier turns the tap name into an id in the app package. An unknown name
				// gives 0.
				controller.get().findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName())).performClick();
			}
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
			// Reads started intents through the application, so the next screen is found whichever
			// activity started it.
			next = shadowOf(app).getNextStartedActivity();
		}
		// Runs only when the loop ended on the game screen.
		if (AppActivity.instance != null && controller.get() == AppActivity.instance) {
			System.out.println("== the game's scripts start");
			// Set first because, as PlatformSDKTest shows, with isluaend false loginSDK sends
			// nothing.
			PlatformSDK.isluaend = true;
			PlatformSDK.initedGameEngine(AppActivity.instance);
			PlatformSDK.loginSDK(AppActivity.instance);
			shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		}
	}

	private static void print(View view) {
		// A WebView prints its last loaded URL instead of its children. TextViews, buttons
		// included, print only when they are shown and not empty. Other groups are walked depth
		// first.
		if (view instanceof WebView) {
			System.out.println("   page: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("   text: " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
