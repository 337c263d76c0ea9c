/*
 * Runs PlatformSDK's public calls against a resumed, focused AppActivity. Each test checks only
 * what leaves the app: scripts logged by Cocos2dxJavascriptJavaBridge, the QuickSDK log lines,
 * toasts, the clipboard and dialogs. startGame idles the looper and then clears ShadowLog, so js
 * and lastLog see only what the test itself caused. payload finds the last call of a window
 * function and parses its escaped JSON argument for field checks.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.cocos2dx.javascript.AppFlowTest.exitStatus;
import static org.cocos2dx.javascript.AppFlowTest.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.st.stedl3.dy.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The game scripts' side: PlatformSDK's public calls on a running AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {

	private AppActivity activity;

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().windowFocusChanged(true).get();
		shadowOf(getMainLooper()).idle();
		// Cleared after idling, so scripts and log lines from initSDK and the lifecycle are not
		// counted by any test.
		ShadowLog.clear();
	}

	@Test
	public void initedGameEngineHandsTheResourceStringsToJs() throws Exception {
		PlatformSDK.initedGameEngine(activity);
		JSONObject platform = payload("window.onInitPlatform");
		// Five resource strings must reach onInitPlatform, each under its own key. Changing one of
		// those strings therefore changes what the scripts receive, with no Java change.
		assertEquals(activity.getString(R.string.platform_id), platform.getString("dist"));
		assertEquals(activity.getString(R.string.app_sku), platform.getString("sku"));
		assertEquals(activity.getString(R.string.channel_id), platform.getString("channelId"));
		assertEquals(activity.getString(R.string.GLOBAL_VERSION), platform.getString("GLOBAL_VERSION"));
		assertEquals(activity.getString(R.string.login_type), platform.getString("login_type"));
	}

	@Test
	public void loginSDKWaitsForTheScriptsThenHandsTheUserToJs() throws Exception {
		PlatformSDK.isluaend = false;
		PlatformSDK.loginSDK(activity);
		// With isluaend false, loginSDK sends no script at all, not even a partial one.
		assertTrue(js().isEmpty());

		PlatformSDK.isluaend = true;
		PlatformSDK.loginSDK(activity);
		JSONObject login = payload("window.enterGame");
		// The stub User logs the guest uid and token it made. The regex takes them from the last
		// QuickSDK line, and the enterGame payload must carry the same pair as accountId and
		// token.
		Matcher guest = Pattern.compile("uid=(\\S+) token=(\\S+)").matcher(lastLog());
		assertTrue(guest.find());
		assertEquals(guest.group(1), login.getString("accountId"));
		assertEquals(guest.group(2), login.getString("token"));
		assertFalse(login.getString("deviceId").isEmpty());
		// In this build, versionCode must be the number 1 and serverVersion the string "0".
		assertEquals(1, login.getInt("versionCode"));
		assertEquals("0", login.getString("serverVersion"));
	}

	@Test
	public void reloginSDKLogsOutAndClosesTheSocket() {
		PlatformSDK.reloginSDK(activity);
		// The list must equal exactly two closeSocket scripts, so any extra script, an enterGame
		// included, fails the test.
		assertEquals(List.of("window.closeSocket()", "window.closeSocket()"), js());
	}

	@Test
	public void switchingAccountClosesTheSocketThenEntersWithTheNewAccount() throws Exception {
		// QuickSDK here has no account screen, so the test fires the game's own switch-account
		// notifier as that screen would.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("player2", "token2"));
		// Index 0 checks order: the socket is closed before the new account's enterGame is sent.
		assertEquals("window.closeSocket()", js().get(0));
		JSONObject login = payload("window.enterGame");
		assertEquals("player2", login.getString("accountId"));
		assertEquals("token2", login.getString("token"));
	}

	@Test
	public void submittedRoleAndOrderReachPaymentWhichAnswersUnpaid() throws Exception {
		String order = "{\"code\":0,\"message\":\"\",\"data\":{\"amount\":\"6\",\"goodsName\":\"gems\","
				+ "\"goodsID\":\"g1\",\"goodsdesc\":\"60 gems\",\"cpOrderID\":\"cp42\",\"count\":\"2\",\"extrasParams\":\"x\"}}";
		// Before any submitExtendData, payForVcoin throws a NullPointerException, so a role has to
		// be submitted before paying.
		assertThrows(NullPointerException.class, () -> PlatformSDK.payForVcoin(activity, order));

		// A first argument of "2" logs isCreateRole=true, and "1" logs isCreateRole=false.
		PlatformSDK.submitExtendData(activity, "2", "r1", "Hero", "3", "z1", "Zone1", "", "", "0", "acc");
		assertTrue(lastLog().contains("isCreateRole=true"));
		PlatformSDK.submitExtendData(activity, "1", "r1", "Hero", "4", "z1", "Zone1", "", "", "0", "acc");
		assertTrue(lastLog().contains("isCreateRole=false"));

		// The stub Payment logs the order and role and answers unpaid. The JSON string "6" arrives
		// as the double 6.0, and "2" as the int count 2.
		PlatformSDK.payForVcoin(activity, order);
		String pay = lastLog();
		for (String part : new String[] {"cpOrderID=cp42", "goodsName=gems", "count=2", "amount=6.0", "gameRoleName=Hero", "unpaid"}) {
			assertTrue(pay, pay.contains(part));
		}
		// Without the cpOrderID key, the order fails with a JSONException.
		assertThrows(JSONException.class, () -> PlatformSDK.payForVcoin(activity, order.replace("cpOrderID", "orderID")));
		// Only count is "2" in this order, so it becomes "1.0". That is not an int string, so
		// parsing throws a NumberFormatException.
		assertThrows(NumberFormatException.class, () -> PlatformSDK.payForVcoin(activity, order.replace("\"2\"", "\"1.0\"")));
	}

	@Test
	public void showAlertAndCopyStringShowToasts() {
		PlatformSDK.showAlert(activity, "hello", Toast.LENGTH_SHORT);
		// idle runs anything posted before the toast is read back from the shadow.
		shadowOf(getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		PlatformSDK.copyString("invite-42", activity);
		shadowOf(getMainLooper()).idle();
		ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
		assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitDialogsKeepTheGameUnlessConfirmed() {
		// On the showExit dialog, the positive button keeps the game: the dialog closes and the
		// activity does not finish.
		PlatformSDK.showExit(activity, false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing() || activity.isFinishing());

		PlatformSDK.exit(activity);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		// On exit's own dialog, the negative button cancels and the activity is not finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		PlatformSDK.exit(activity);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Here the positive button ends the process with status 0 and finishes the activity.
		assertEquals(Integer.valueOf(0), exitStatus(() -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
		assertTrue(activity.isFinishing());

		PlatformSDK.showExit(activity, false);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// On the showExit dialog it is the negative button that exits with 0, the reverse of
		// exit's dialog.
		assertEquals(Integer.valueOf(0), exitStatus(() -> quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()));
	}

	/** The JSON in the last call of fn that the engine was handed; no whitespace, every quote escaped. */
	private static JSONObject payload(String fn) throws JSONException {
		// Only the last matching script is kept. If none matches, script stays null and substring
		// throws a NullPointerException.
		String script = null;
		for (String s : js()) {
			if (s.startsWith(fn + "(\"")) script = s;
		}
		// Cuts fn plus its opening paren and quote (2 characters) and the closing quote and paren
		// (2 characters). For example, window.enterGame("{\"a\":1}") keeps {\"a\":1}.
		String escaped = script.substring(fn.length() + 2, script.length() - 2);
		// Fails on any whitespace, or on any quote without a backslash before it, since such a
		// quote would end the JS string early.
		assertFalse(escaped, escaped.matches("(?s).*(\\s|[^\\\\]\").*"));
		// Only escaped quotes are turned back before parsing.
		return new JSONObject(escaped.replace("\\\"", "\""));
	}

	private static String lastLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("QuickSDK");
		// Reads the tag that the stub QuickSDK classes log under. With no such line, get(-1)
		// throws an IndexOutOfBoundsException.
		return logs.get(logs.size() - 1).msg;
	}
}
