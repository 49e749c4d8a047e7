package com.calvevo.adapter;

import android.widget.EditText;
import android.widget.TextView;

/**
 * Callback interface from the buttons of a cart item to the cart adapter
 * 
 */
public interface CartActionListener {
	public abstract void onItemAction(int position);

	/**
	 * In this package, onTotalUpdate and onDescriptionClick are given the row's quantity view, not
	 * a price view.
	 */
	public abstract void onTotalUpdate(int position, TextView textView);

	public abstract void onQuantityEdit(int position, EditText editText);

	public abstract void onDescriptionClick(int position, TextView textView);

	public abstract void onItemDelete(int position);
}
