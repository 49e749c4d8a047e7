/*
 * Click listener that passes the captured row position to the owner's wishlist callback through
 * onItemAction.
 */
package com.calvevo.adapter;

import android.view.View;

class WishlistClickListener implements View.OnClickListener {
	final ShoppingCartAdapter owner;
	private final int position;

	WishlistClickListener(ShoppingCartAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.wishlist.onItemAction(position);
	}
}
