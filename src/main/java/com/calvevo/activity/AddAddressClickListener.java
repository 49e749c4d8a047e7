/*
 * Click handler that replaces the order-address screen with the add-address screen, passes an
 * addAddress extra of true, and slides the new screen in from the right.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;

import com.calvevo.goods.R;

class AddAddressClickListener implements View.OnClickListener {

	AddAddressClickListener(OrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AddAddressActivity.class);
		intent.putExtra("addAddress", true);

		activity.startActivity(intent);
		// The address list is finished, so backing out of the add screen does not return to it.
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	final OrderAddressActivity activity;
}
