/*
 * Drives the player's screens under Robolectric, starting from the manifest's launcher intent.
 * follow takes the intent that a screen started, checks its class and builds that activity as the
 * device would. js reads the scripts back from the log of Cocos2dxJavascriptJavaBridge, so
 * counting calls to the engine means counting log lines. PlatformSDKTest imports js and
 * exitStatus, so their behaviour is shared by both test classes.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.st.stedl3.dy.R;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The player's side: launcher, consent, agreement pages and the game activity. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

	@Test
	public void launchShowsTheLogoThenConsentUntilAgreedThenTheGame() throws Exception {
		Activity logo = launch();
		assertEquals(1, ((ViewGroup) logo.findViewById(android.R.id.content)).getChildCount());
		// 1900 ms pass without the logo screen starting anything. follow then runs the looper to
		// the end of its tasks, so the consent screen is started by a post delayed past that time.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(logo).getNextStartedActivity());
		YinSiTipsActivity consent = follow(logo, YinSiTipsActivity.class);
		assertTrue(logo.isFinishing());

		consent.findViewById(R.id.btn_tongyi).performClick();
		// The btn_tongyi click stores 1 under KEY_PERAGREE in the default preferences. The second
		// launch below then goes straight to SplashActivity, which in turn starts AppActivity and
		// finishes.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(consent).getInt("KEY_PERAGREE", 0));
		assertTrue(consent.isFinishing());
		follow(consent, SplashActivity.class);

		SplashActivity splash = follow(launch(), SplashActivity.class);
		follow(splash, AppActivity.class);
		assertTrue(splash.isFinishing());

		WelComeActivity2.instance = null; // the process was restored on the consent screen
		// Built directly rather than from the launcher. With the static above cleared, btn_tongyi
		// must still lead to SplashActivity.
		consent = Robolectric.buildActivity(YinSiTipsActivity.class).setup().get();
		consent.findViewById(R.id.btn_tongyi).performClick();
		follow(consent, SplashActivity.class);
	}

	@Test
	public void refusingConsentEndsTheProcess() throws Exception {
		YinSiTipsActivity consent = follow(launch(), YinSiTipsActivity.class);
		// exitStatus turns the System.exit that btn_jujue triggers into a returned status, and
		// that status must be 0.
		assertEquals(Integer.valueOf(0), exitStatus(() -> consent.findViewById(R.id.btn_jujue).performClick()));
	}

	@Test
	public void agreementAndPrivacyLinksOpenTheirPagesAndGoBack() throws Exception {
		YinSiTipsActivity consent = follow(launch(), YinSiTipsActivity.class);
		consent.findViewById(R.id.id_xieyi).performClick();
		XieYiInfoActivity page = follow(consent, XieYiInfoActivity.class);
		assertEquals("用户协议", ((TextView) page.findViewById(R.id.lblTitle)).getText());
		// getLastLoadedUrl is the shadow's record of the WebView's last load. Only the file name
		// at the end of the URL is checked, not the host.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.id_webView)).getLastLoadedUrl().endsWith("/ycyhxy.html"));

		// lblTitle1 must start YinSiTipsActivity again, not merely finish the page, because follow
		// expects a started intent.
		page.findViewById(R.id.lblTitle1).performClick();
		consent = follow(page, YinSiTipsActivity.class);
		consent.findViewById(R.id.id_yinsi).performClick();
		page = follow(consent, XieYiInfoActivity.class);
		assertEquals("隐私政策", ((TextView) page.findViewById(R.id.lblTitle)).getText());
		assertTrue(shadowOf((WebView) page.findViewById(R.id.id_webView)).getLastLoadedUrl().endsWith("/yc.html"));
	}

	@Test
	public void gameActivityInitsTheSdkAndItsResumeAndFocusDeliverAParkedLogin() {
		// setup runs create, start, postCreate, resume and visible. windowFocusChanged(true) then
		// gives focus, so the game starts both resumed and focused.
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup().windowFocusChanged(true);
		AppActivity activity = game.get();
		assertSame(activity, AppActivity.instance);
		// isluaend is a static field shared by every test in the process. It is set here because,
		// as PlatformSDKTest shows, with false loginSDK sends nothing.
		PlatformSDK.isluaend = true;
		// enterGames counts every enterGame logged so far in this test, so sent is a baseline
		// rather than 0.
		int sent = enterGames();

		// While paused, the login is held back. Resuming delivers it once, because focus is still
		// true.
		game.pause();
		PlatformSDK.loginSDK(activity);
		assertEquals(sent, enterGames());
		game.resume();
		assertEquals(++sent, enterGames());

		// Focus is lost before the pause, so resume alone delivers nothing. Regaining focus
		// delivers the login, and a later pause and resume does not send it a second time.
		game.windowFocusChanged(false).pause();
		PlatformSDK.loginSDK(activity);
		game.resume();
		assertEquals(sent, enterGames());
		game.windowFocusChanged(true);
		assertEquals(++sent, enterGames());
		game.pause().resume();
		assertEquals(sent, enterGames());
	}

	/** Starts the activity that the manifest marks as launcher. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher class is loaded by name. asSubclass throws ClassCastException if
		// that class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the clock run, checks that from started the given activity, and starts it. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// runToEndOfTasks advances the looper's clock past every delayed post, so starts that were
		// scheduled for later have happened before the check.
		shadowOf(getMainLooper()).runToEndOfTasks();
		// getNextStartedActivity removes the intent it returns. If nothing was started, it is
		// null, and the next line fails with a NullPointerException instead of an assertion
		// message.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The scripts handed to the engine so far in this test. */
	static List<String> js() {
		// idle runs the posts already due, including the script posts from
		// Cocos2dxHelper.runOnGLThread, so scripts queued just before are logged.
		shadowOf(getMainLooper()).idle();
		List<String> scripts = new ArrayList<>();
		// ShadowLog keeps its entries for the whole test, so this returns every script since the
		// test began or since the last ShadowLog.clear.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
			scripts.add(item.msg);
		}
		return scripts;
	}

	private static int enterGames() {
		// Matches by prefix, so every call to window.enterGame counts once, whatever its payload.
		return (int) js().stream().filter(s -> s.startsWith("window.enterGame(")).count();
	}

	/** Runs the action with System.exit stopped, and answers the status it was called with. */
	static Integer exitStatus(Runnable action) {
		// A one-element array, so that the anonymous SecurityManager can write the status back
		// into this method.
		Integer[] status = {null};
		SecurityManager previous = System.getSecurityManager();
		// checkPermission allows everything, so that only exits are stopped. checkExit records the
		// code and throws, and System.exit then returns by that exception instead of ending the
		// JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			action.run();
			// Idling also runs exits that the click posted to the main looper, not only those
			// called directly.
			shadowOf(getMainLooper()).idle();
		} catch (RuntimeException e) {
			// A RuntimeException counts as the expected stop only after checkExit has recorded a
			// code. Any other failure is rethrown.
			if (status[0] == null) throw e;
		} finally {
			// The previous manager is restored even when the action fails, so later tests are not
			// left with exits blocked.
			System.setSecurityManager(previous);
		}
		// null when the action never called System.exit.
		return status[0];
	}
}
