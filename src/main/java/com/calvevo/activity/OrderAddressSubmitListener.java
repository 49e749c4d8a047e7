/*
 * Confirm button for the order-address screen: submits the selected address through
 * SubmitAddressTask behind a loading indicator, or asks the user to choose one when the selection
 * has no address text.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

class OrderAddressSubmitListener implements View.OnClickListener {

	OrderAddressSubmitListener(OrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// selectedAddress itself must be set here, and SubmitAddressTask sets it to null once it
		// succeeds.
		if (activity.selectedAddress.getAddress() != null) {
			new SubmitAddressTask(activity).execute(new String[0]);
			UiHelper.showLoading(activity, true);
		} else {
			ToastUtil.showCenterToast("Please choose the address.");
		}
	}

	final OrderAddressActivity activity;
}
