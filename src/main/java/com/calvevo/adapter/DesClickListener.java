/*
 * Click listener for a cart row's decrease button: it passes the captured row position and that
 * row's quantity view to the owner's des callback.
 */
package com.calvevo.adapter;

import android.view.View;
import android.widget.TextView;

class DesClickListener implements View.OnClickListener {
	final ShoppingCartAdapter owner;
	private final int position;
	private final ShoppingCartViewHolder holder;

	DesClickListener(ShoppingCartAdapter owner, int position,
			ShoppingCartViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		owner.des.onDecreaseClick(position, holder.countView);
	}
}
