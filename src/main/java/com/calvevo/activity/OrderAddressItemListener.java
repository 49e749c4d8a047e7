/*
 * Marks a tapped address row as selected, but only while the screen is in modify or add-address
 * mode.
 */
package com.calvevo.activity;

import android.view.View;
import android.widget.AdapterView;

class OrderAddressItemListener implements AdapterView.OnItemClickListener {

	OrderAddressItemListener(OrderAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The break makes the body run at most once, so the loop acts as a mode check, and taps
		// outside those modes do nothing.
		while (this.activity.modify || this.activity.addAddress) {

			this.activity.adapter.setSelectedPosition(position);
			// Invalidating the data makes the rows redraw with the new selected position.
			this.activity.adapter.notifyDataSetInvalidated();

			this.activity.selectedAddress = this.activity.addresses
					.get(position);
			break;
		}
	}

	final OrderAddressActivity activity;
}
