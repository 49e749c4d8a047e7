package com.calvevo.adapter;

import android.view.View;

class QuantityClickListener implements View.OnClickListener {
	final ShoppingCartAdapter owner;
	private final int position;

	QuantityClickListener(ShoppingCartAdapter shoppingcartadapter, int i) {
		owner = shoppingcartadapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		// Opens the quantity dialog for the position captured when the row was bound.
		owner.alertDialog(position);
	}
}
