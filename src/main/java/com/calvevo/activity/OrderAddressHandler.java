/*
 * Main-thread handler for the order-address screen, driven by message codes. Code 0 moves on to
 * the order-placing screen and finishes this one. Code 1 binds the loaded addresses to the list
 * and swaps the progress bar for the add and save buttons. Other codes are ignored.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calvevo.adapter.AddressAdapter;
import com.calvevo.goods.R;

class OrderAddressHandler extends Handler {

	OrderAddressHandler(OrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {

		case 0:
			Intent intent = new Intent(activity, OrderPlaceActivity.class);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			break;
		case 1:
			// A new adapter is built over the activity's current addresses on each code 1, so that
			// list must be filled before the message is sent.
			activity.adapter = new AddressAdapter(activity, activity.addresses);
			activity.addressList.setAdapter(activity.adapter);
			activity.progressBar.setVisibility(View.GONE);
			activity.addAddressButton.setVisibility(View.VISIBLE);
			activity.saveButton.setVisibility(View.VISIBLE);
			activity.addAddressButton.setVisibility(View.VISIBLE);
			break;
		}
	}

	final OrderAddressActivity activity;
}
