// Stand-in for the QuickSDK sign-in and payment SDK (not to be had here): a callback the game sets.
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String code, String msg);
}
