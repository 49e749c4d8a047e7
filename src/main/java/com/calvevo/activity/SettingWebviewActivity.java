/*
 * Shows a web page in a WebView, with the title and URL taken from the launching Intent's "title"
 * and "url" extras. JavaScript is enabled and a WebAppInterface is exposed to page scripts under
 * the name "Android", while SettingWebViewClient handles the page's navigation. The back key walks
 * the WebView history before it leaves the screen.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.calvevo.entity.WebAppInterface;
import com.calvevo.goods.R;

public class SettingWebviewActivity extends Activity {
	private String url;
	private WebView webView;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_payview);
		final TextView title = (TextView) (findViewById(R.id.title));
		title.setText(getIntent().getStringExtra("title"));
		url = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(R.id.webview);
		// This plain client is replaced by SettingWebViewClient right after loadUrl, so the later
		// one handles the page.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		SettingWebViewClient client = new SettingWebViewClient(this);
		webView.setWebViewClient(client);

		// 使WebView支持JavaScript脚本
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
		Button backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(new SettingBackClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back first steps through pages visited in the WebView, and only with no history left
		// does the key reach the normal activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
