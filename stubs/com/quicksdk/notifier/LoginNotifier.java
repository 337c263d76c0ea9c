// Stand-in for the QuickSDK sign-in and payment SDK (not to be had here): a callback the game sets.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo info);
	void onCancel();
	void onFailed(String code, String msg);
}
