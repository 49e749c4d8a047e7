/*
 * WebView client for the settings page: it shows the activity's loading indicator while a page
 * loads and hides it when the page finishes.
 */
package com.calvevo.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvevo.util.UiHelper;

class SettingWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
		UiHelper.showLoading(activity, false);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		UiHelper.showLoading(activity, true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling on any SSL error stops the page from loading; the handler is never told to
		// proceed.
		handler.cancel();
	}

	final SettingWebviewActivity activity;

	SettingWebViewClient(SettingWebviewActivity activity) {
		super();
		this.activity = activity;
	}
}
