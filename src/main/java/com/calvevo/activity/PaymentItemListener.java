/*
 * Stores the tapped payment method's id on the activity and posts its name to the activity's
 * handler. The message is tagged with selectedIndex, so OrderPaymentHandler writes the name into
 * the detail view.
 */
package com.calvevo.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class PaymentItemListener implements AdapterView.OnItemClickListener {

	PaymentItemListener(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String payMethod = activity.payments.get(position)
				.getPaymentMethodName();
		activity.selectedPaymentId = activity.payments
				.get(position).getPaymentMethodId();
		// The id is stored directly rather than through the message, so PaymentSubmitListener can
		// read it without waiting for the handler.
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("PaymentName", payMethod);
		message.setData(bundle);
		message.what = activity.selectedIndex;
		activity.handler.sendMessage(message);
	}

	final OrderPaymentActivity activity;
}
