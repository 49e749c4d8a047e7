/*
 * Click listener for a cart row's increase button: it passes the captured row position and that
 * row's quantity view to the owner's add callback.
 */
package com.calvevo.adapter;

import android.view.View;

class AddClickListener implements android.view.View.OnClickListener {
	final ShoppingCartAdapter owner;
	private final int position;
	private final ShoppingCartViewHolder holder;

	AddClickListener(ShoppingCartAdapter owner, int position,
			ShoppingCartViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		owner.add.onIncreaseClick(position, holder.countView);
	}
}
