/*
 * Lays a horizontal progress bar over the top edge of the WebView and drives it from the page-load
 * progress reported to its WebChromeClient, hiding the bar at 100.
 */
package com.calvevo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge while a page loads.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {
	private final ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Three dp in pixels; at density 2 this is 6.
		int height = Math.round(3 * getResources().getDisplayMetrics().density);
		// AbsoluteLayout params at x 0, y 0 pin the bar to the top left.
		addView(progressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
				super.onProgressChanged(view, newProgress);
			}
		});
	}
}
