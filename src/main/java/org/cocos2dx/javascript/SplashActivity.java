/*
 * Forwards straight to AppActivity. Because it finishes inside onCreate, this screen is not kept
 * under the game, so Back from the game does not return here.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened after consent; opens the game's AppActivity and finishes itself.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, AppActivity.class));
		finish();
	}
}
