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
	 * In this package, onIncreaseClick and onDecreaseClick are given the row's quantity view, not
	 * a price view.
	 */
	public abstract void onIncreaseClick(int position, TextView textView);

	public abstract void onQuantityEdit(int position, EditText editText);

	public abstract void onDecreaseClick(int position, TextView textView);

	public abstract void onItemDelete(int position);
}
