// Stand-in for the QuickSDK sign-in and payment SDK (not to be had here): a callback the game sets.
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
	void onCancel(String cpOrderID);
	void onFailed(String cpOrderID, String msg, String trace);
}
