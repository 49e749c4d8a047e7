package com.calvevo.adapter;

import android.content.Intent;
import android.view.View;

import com.calvevo.activity.EditAddressActivity;
import com.calvevo.entity.Address;

class AddressEditClickListener implements View.OnClickListener {
	final AddressListAdapter owner;

	private final Address address;

	AddressEditClickListener(AddressListAdapter addressListAdapter,
			Address shippingAddress) {
		owner = addressListAdapter;
		address = shippingAddress;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.context, EditAddressActivity.class);
		// The extra key "shippingAddr" must match the key the edit screen reads. Address
		// must be putExtra-compatible.
		intent.putExtra("shippingAddr", address);
		owner.context.startActivity(intent);
	}
}
