package com.calvevo.fragment;

import android.widget.ScrollView;

/**
 * When run, scrolls the given ScrollView to its top with FOCUS_UP. It must run on the UI
 * thread.
 */
class ScrollToTopRunnable implements Runnable {
	private final ScrollView scrollView;
	final HomeFragment homeFragment;


	ScrollToTopRunnable(HomeFragment homeFragment, ScrollView homeScrollView) {
		this.homeFragment = homeFragment;
		this.scrollView = homeScrollView;
	}

	@Override
	public void run() {
		scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
