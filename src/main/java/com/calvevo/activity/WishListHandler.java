/*
 * Handler for WishListActivity messages: a message with what equal to 0 shows the errmsg string
 * from its data as a centred toast, and any other code is ignored.
 */
package com.calvevo.activity;

import android.os.Handler;
import android.os.Message;

import com.calvevo.util.ToastUtil;

class WishListHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ToastUtil.showCenterToast(msg.getData().getString("errmsg"));
			break;

		default:
			break;
		}
	}

	final WishListActivity activity;

	WishListHandler(WishListActivity wishListActivity) {
		this.activity = wishListActivity;
	}
}
