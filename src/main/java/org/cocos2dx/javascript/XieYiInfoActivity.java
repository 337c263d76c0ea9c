/*
 * Shows the user agreement or the privacy policy in a WebView. The page is chosen by the static
 * sIndex, which YinSiTipsActivity sets before starting this screen. Tapping the second title label
 * reopens the consent screen and finishes this one.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.st.stedl3.dy.R;

public class XieYiInfoActivity extends Activity {

	private TextView tTitle;
	private TextView lblTitle1;
	private TextView tText;
	private ScrollView scrollView;
	private WebView webView;
	private Button btnClose;

	public static String S_INDEX_XIEYI = "xy";
	public static String S_INDEX_YINSI = "ys";

	/**
	 * Static and shared across launches, so the last value written by YinSiTipsActivity picks the
	 * page. The default shows the agreement.
	 */
	public static String sIndex=S_INDEX_XIEYI;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xieyi_info_activity);

		tTitle = findViewById(R.id.lblTitle);
		lblTitle1 = findViewById(R.id.lblTitle1);

		tText = findViewById(R.id.lblText);
		webView = findViewById(R.id.id_webView);
		scrollView = findViewById(R.id.id_scrollView);

		// The WebView shows the page and the scroll view is hidden. If sIndex matches neither
		// constant, only the empty WebView remains.
		webView.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.INVISIBLE);

		if(sIndex.equals(S_INDEX_YINSI)){
			tTitle.setText("隐私政策");
			webView.loadUrl("http://static.game.example/yc.html");
		}else if(sIndex.equals(S_INDEX_XIEYI)){
			tTitle.setText("用户协议");
			webView.loadUrl("http://static.game.example/ycyhxy.html");
		}

		lblTitle1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The consent screen finished itself when it opened this page, so it is recreated
				// here rather than reached by going back.
				Intent intent =new Intent(XieYiInfoActivity.this,YinSiTipsActivity.class);
				XieYiInfoActivity.this.startActivity(intent);
				XieYiInfoActivity.this.finish();
			}
		});
	}
	
	public int getBackgroundColor() {
		return Color.WHITE;
	}

}
