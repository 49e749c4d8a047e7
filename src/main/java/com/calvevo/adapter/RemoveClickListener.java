/*
 * Click listener for a cart row's remove button that passes the captured position to the owner's
 * delete callback.
 */
package com.calvevo.adapter;

import android.view.View;

class RemoveClickListener implements android.view.View.OnClickListener {
	final ShoppingCartAdapter owner;
	private final int position;

	RemoveClickListener(ShoppingCartAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.delete.onItemDelete(position);
	}
}
