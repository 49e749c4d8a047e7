/*
 * When a message arrives whose what code equals the activity's selectedIndex, as
 * PaymentItemListener sends, shows the picked payment name in the detail view.
 */
package com.calvevo.activity;

import android.os.Handler;
import android.os.Message;

class OrderPaymentHandler extends Handler {

	OrderPaymentHandler(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == activity.selectedIndex)
			activity.detailView.setText("PaymentMetohd:"
					+ message.getData().getString("PaymentName"));
		super.handleMessage(message);
	}

	final OrderPaymentActivity activity;
}
