/*
 * Back button on the shipping address list: finishes ShippingAddressActivity with the
 * left-to-right slide.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

class ShippingBackClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
	}

	final ShippingAddressActivity activity;

	ShippingBackClickListener(ShippingAddressActivity shippingAddressActivity) {
		this.activity = shippingAddressActivity;
	}

}
