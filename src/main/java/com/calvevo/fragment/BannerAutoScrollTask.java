/*
 * Timer step that runs off the UI thread, so it only advances HomeFragment.currentPage by one
 * banner and posts message 1 for the fragment's handler to move the pager; with three banners the
 * pages go 0, 1, 2, 0, and with no banners it does nothing.
 */
package com.calvevo.fragment;

import java.util.TimerTask;

class BannerAutoScrollTask extends TimerTask {
	final HomeFragment homeFragment;

	BannerAutoScrollTask(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}
	@Override
	public void run() {
		if(homeFragment.advList != null && homeFragment.advList.size() > 0){
			// Wraps after the last banner: its page becomes 0.
			homeFragment.currentPage = (homeFragment.currentPage + 1) % homeFragment.advList.size();
			homeFragment.handler.sendEmptyMessage(1);
		}
	}
	
}
