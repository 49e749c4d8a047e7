/*
 * Handles a row's remove icon: records that address's id in the adapter, drops the row from the
 * list and refreshes the view, and starts a DeleteAddressTask that sends the recorded id to the
 * server.
 */
package com.calvevo.adapter;

import android.util.Log;
import android.view.View;

class AddressRemoveClickListener implements View.OnClickListener {
	final AddressListAdapter owner;
	private final int position;

	AddressRemoveClickListener(AddressListAdapter addressListAdapter, int position) {
		owner = addressListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.addressId = owner.addresses.get(position)
				.getAddressId();
		Log.i("ShippingAddressListAdapter", (new StringBuilder(
				"addressId=")).append(owner.addressId).toString());
		owner.addresses.remove(position);
		(new DeleteAddressTask(owner)).execute(new String[0]);
		owner.notifyDataSetChanged();
	}
}
