/*
 * Handles message 1 on the looper this handler was created on by moving the home banner pager to
 * HomeFragment.currentPage; any other message code is ignored.
 */
package com.calvevo.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final HomeFragment homeFragment;
	BannerHandler(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			homeFragment.viewPager.setCurrentItem(homeFragment.currentPage);
			break;
		}
	}
}
