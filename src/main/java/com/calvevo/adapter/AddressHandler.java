/*
 * Handler that turns address-delete results into bottom toasts: message 0 shows the text stored
 * under "errmsg" in its data bundle, message 1 shows a fixed success text, and any other code is
 * ignored.
 */
package com.calvevo.adapter;

import android.os.Handler;
import android.os.Message;

import com.calvevo.util.ToastUtil;

/**
 * Shows the result of deleting an address
 * 
 */
class AddressHandler extends Handler {

	final AddressListAdapter owner;

	AddressHandler(AddressListAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ToastUtil.showBottomToast(msg.getData().getString("errmsg"));
			break;

		case 1:
			ToastUtil.showBottomToast("delete success");
			break;
		default:
			break;
		}
	}
}
