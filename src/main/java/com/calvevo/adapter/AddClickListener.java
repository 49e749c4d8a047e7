package com.calvevo.adapter;

import android.view.View;

class AddClickListener implements android.view.View.OnClickListener {
	final ShoppingCartAdapter owner;
	private final int position;
	private final ShoppingCartViewHolder holder;

	AddClickListener(ShoppingCartAdapter shoppingcartadapter, int i,
			ShoppingCartViewHolder shoppingcartviewholder) {
		owner = shoppingcartadapter;
		position = i;
		holder = shoppingcartviewholder;
	}

	@Override
	public void onClick(View view) {
		// Gives the callback the position captured at bind time and the holder's quantity view.
		owner.add.onTotalUpdate(position, holder.countView);
	}
}
