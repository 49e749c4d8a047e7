/*
 * Click listener that asks the owning cart adapter to show its quantity dialog for the captured
 * row position.
 */
package com.calvevo.adapter;

import android.view.View;

class QuantityClickListener implements View.OnClickListener {
	final ShoppingCartAdapter owner;
	private final int position;

	QuantityClickListener(ShoppingCartAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.alertDialog(position);
	}
}
