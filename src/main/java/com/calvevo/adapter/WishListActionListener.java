/*
 * Callbacks for wish list rows: WishListAdapter calls onAddToCart on its addListener and onRemove
 * on its removeListener.
 */
package com.calvevo.adapter;

public interface WishListActionListener {

	public abstract void onRemove(int position);

	public abstract void onAddToCart(int position);

}
