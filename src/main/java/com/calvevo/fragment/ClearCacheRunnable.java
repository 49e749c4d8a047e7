/*
 * Waits two seconds on a worker thread, then posts MSG_CACHE_CLEARED to the settings handler,
 * which does the actual clearing on its own thread.
 */
package com.calvevo.fragment;

import android.os.Message;

class ClearCacheRunnable implements Runnable {
	final SettingFragment settingFragment;

	ClearCacheRunnable(SettingFragment fragment) {
		settingFragment = fragment;
	}

	@Override
	public void run() {
		try {
			// An interrupt during the sleep skips the message, so the loading indicator stays
			// shown.
			Thread.sleep(2000);
			Message msg = new Message();
			msg.what = settingFragment.MSG_CACHE_CLEARED;
			settingFragment.messageHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
