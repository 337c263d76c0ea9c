// Stand-in for the QuickSDK sign-in and payment SDK (not to be had here): signs in a local guest
// with an id and token made here.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

	private static final String TAG = "QuickSDK";
	private static final User INSTANCE = new User();

	public static User getInstance() {
		return INSTANCE;
	}

	public void login(Activity activity) {
		String uid = "guest_" + UUID.randomUUID().toString().substring(0, 8);
		String token = UUID.randomUUID().toString();
		Log.d(TAG, "guest login uid=" + uid + " token=" + token);
		QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(uid, token));
	}

	public void logout(Activity activity) {
		Log.d(TAG, "logout");
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		Log.d(TAG, "setGameRoleInfo isCreateRole=" + isCreateRole + " " + roleInfo);
	}
}
