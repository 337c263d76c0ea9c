/*
 * The consent screen shown until the user agrees. Refusing ends the process. Agreeing stores
 * KEY_PERAGREE as 1, which makes WelComeActivity2 skip this screen on later launches, and opens
 * SplashActivity. The two underlined links set XieYiInfoActivity.sIndex and open that screen. This
 * screen finishes on every path, so XieYiInfoActivity starts it again to return.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.st.stedl3.dy.R;

public class YinSiTipsActivity extends Activity {

	private Button btnJuJue;
	private Button btnTongYi;
	private TextView tXieYi;
	private TextView tYinSi;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinsi_tips_activity);

		btnJuJue = findViewById(R.id.btn_jujue);
		btnTongYi = findViewById(R.id.btn_tongyi);
		tXieYi = findViewById(R.id.id_xieyi);
		// setFlags replaces all paint flags with the underline flag alone, so anti-aliasing is
		// turned back on in the next call.
		tXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tXieYi.getPaint().setAntiAlias(true);

		tYinSi = findViewById(R.id.id_yinsi);
		tYinSi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tYinSi.getPaint().setAntiAlias(true);



		btnJuJue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Refusing consent terminates the whole process without saving anything, so the
				// next launch shows this screen again.
				System.exit(0);
				YinSiTipsActivity.this.finish();
			}
		});

		btnTongYi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Writes to the same default preferences WelComeActivity2 reads. commit() is
				// synchronous, so the flag is stored before SplashActivity starts.
				PreferenceManager.getDefaultSharedPreferences(YinSiTipsActivity.this).edit().putInt("KEY_PERAGREE", 1).commit();

				Intent intent = new Intent(YinSiTipsActivity.this, SplashActivity.class);
				YinSiTipsActivity.this.startActivity(intent);
				YinSiTipsActivity.this.finish();
			}
		});

		tXieYi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// sIndex must be set before the start, because XieYiInfoActivity reads it once in
				// onCreate.
				XieYiInfoActivity.sIndex = XieYiInfoActivity.S_INDEX_XIEYI;
				Intent intent = new Intent(YinSiTipsActivity.this, XieYiInfoActivity.class);
				YinSiTipsActivity.this.startActivity(intent);
				YinSiTipsActivity.this.finish();

			}
		});


		tYinSi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XieYiInfoActivity.sIndex = XieYiInfoActivity.S_INDEX_YINSI;
				
				Intent intent = new Intent(YinSiTipsActivity.this, XieYiInfoActivity.class);
				YinSiTipsActivity.this.startActivity(intent);
				YinSiTipsActivity.this.finish();
			}
		});



	}
	
	/**
	 * Returns a fixed white; nothing in this screen calls it.
	 */
	public int getBackgroundColor() {
		return Color.WHITE;
	}

}
