/*
 * A logo screen that waits two seconds, then routes the app by the stored consent flag. An absent
 * or 0 flag opens YinSiTipsActivity; any other value opens SplashActivity. This screen finishes
 * itself either way, so back navigation does not return to it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.st.stedl3.dy.R;

public class WelComeActivity2 extends Activity {

	/**
	 * Holds the consent flag; YinSiTipsActivity writes it to the same default preferences.
	 */
	static SharedPreferences mPrefs;
	/**
	 * Set to the latest created instance in onCreate.
	 */
	static WelComeActivity2 instance;
	private final Handler mHandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_welcome2);
		instance = this;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Read once before the delay, so a flag written during the two seconds does not change the
		// route.
		int keyPer = mPrefs.getInt("KEY_PERAGREE", 0);
		Log.i("KEY_PERAGREE", "----"+keyPer);

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(keyPer==0){
						Intent intent =new Intent(WelComeActivity2.this,YinSiTipsActivity.class);
						WelComeActivity2.this.startActivity(intent);
						WelComeActivity2.this.finish();
					}else{
						Intent intent =new Intent(WelComeActivity2.this,SplashActivity.class);
						WelComeActivity2.this.startActivity(intent);
						WelComeActivity2.this.finish();
					}
				} catch (Exception e) {
				}
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// Leaving during the logo drops the pending launch of the next screen.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
