/*
 * Add button on the shipping address list: opens AddAddressActivity with the addAddress extra set
 * to false, then closes the list screen.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;

class ShippingAddClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddAddressActivity.class);
		intent.putExtra("addAddress", false);
		activity.startActivity(intent);
		activity.finish();
	}

	final ShippingAddressActivity activity;

	ShippingAddClickListener(ShippingAddressActivity shippingAddressActivity) {
		this.activity = shippingAddressActivity;
	}

}
