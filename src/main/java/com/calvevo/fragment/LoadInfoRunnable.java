/*
 * Queues MSG_LOAD_INFO on the settings handler. SettingFragment calls run() directly, so the
 * message is posted from the calling thread and handled later by the handler.
 */
package com.calvevo.fragment;

import android.os.Message;

class LoadInfoRunnable implements Runnable {
	final SettingFragment settingFragment;

	LoadInfoRunnable(SettingFragment fragment) {
		settingFragment = fragment;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = settingFragment.MSG_LOAD_INFO;
		settingFragment.messageHandler.sendMessage(msg);
	}
}
