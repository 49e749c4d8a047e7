/*
 * Web view client for the payment page. It shows the loading indicator only around the first page
 * load and cancels any page with an SSL error.
 */
package com.calvevo.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvevo.util.UiHelper;

class PayWebViewClient extends WebViewClient {

	PayWebViewClient(OrderPayWebviewActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.firstLoad)
			UiHelper.showLoading(activity, false);
		super.onPageFinished(view, url);
		// The flag is cleared after the first finished load, so later navigation inside the page
		// runs without the indicator.
		activity.firstLoad = false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// firstLoad is cleared only in onPageFinished, so a page started before that finish still
		// shows the indicator.
		if (activity.firstLoad)
			UiHelper.showLoading(activity, true);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// refuse pages whose certificate cannot be verified
		handler.cancel();
	}

	final OrderPayWebviewActivity activity;
}
