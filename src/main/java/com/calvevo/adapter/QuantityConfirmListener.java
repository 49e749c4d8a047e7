/*
 * Receives the quantity dialog's input: it first dismisses the owner's dialog, then hands the row
 * position and the dialog's EditText to the owner's textChange callback.
 */
package com.calvevo.adapter;

import android.widget.EditText;

import com.calvevo.views.ConfirmQuantityListener;

class QuantityConfirmListener implements ConfirmQuantityListener {
	final ShoppingCartAdapter owner;
	private final int position;

	QuantityConfirmListener(ShoppingCartAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onInput(EditText editText) {
		owner.mConfirmQuantityDialog.dismiss();
		owner.textChange
				.onQuantityEdit(position, editText);
	}
}
