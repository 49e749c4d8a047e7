/*
 * Updates the cart screen on the handler's thread from messages whose what code is 0 to 3. Each
 * case shows a formatted price string read from the message bundle under its own key. Each case
 * also saves the summed item count to preferences and calls the activity callback. Only case 2
 * also notifies the list adapter.
 */
package com.calvevo.fragment;

import android.os.Handler;
import android.os.Message;

import com.calvevo.session.AppPrefs;
import com.calvevo.util.ThumbnailUtil;

class CartMessageHandler extends Handler {
	final CartFragment cartFragment;

	CartMessageHandler(CartFragment fragment) {
		cartFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Cases 0, 1, 2 and 3 read the bundle keys "des_price", "add_price", "remove_price" and
		// "change_count" in that order; a message with any other what value is ignored.
		case 0:
			cartFragment.totalPriceView.setText(ThumbnailUtil
					.formatPrice(msg.getData().getString("des_price")));
			AppPrefs.setCartNum(cartFragment.getTotalCount(cartFragment.cartItems));
			cartFragment.activityCallback.onRefresh();
			break;
		case 1:
			cartFragment.totalPriceView.setText(ThumbnailUtil
					.formatPrice(msg.getData().getString("add_price")));
			AppPrefs.setCartNum(cartFragment.getTotalCount(cartFragment.cartItems));
			cartFragment.activityCallback.onRefresh();
			break;
		case 2:
			cartFragment.totalPriceView.setText(ThumbnailUtil
					.formatPrice(msg.getData().getString("remove_price")));
			cartFragment.cartAdapter.notifyDataSetChanged();
			AppPrefs.setCartNum(cartFragment.getTotalCount(cartFragment.cartItems));
			cartFragment.activityCallback.onRefresh();
			break;
		case 3:
			cartFragment.totalPriceView.setText(ThumbnailUtil
					.formatPrice(msg.getData().getString("change_count")));
			AppPrefs.setCartNum(cartFragment.getTotalCount(cartFragment.cartItems));
			cartFragment.activityCallback.onRefresh();
			break;
		}
	}
}
