/*
 * Forwards an add-to-cart tap, with the bound row position, to the adapter's addListener, which is
 * read at tap time and must be set by then.
 */
package com.calvevo.adapter;

import android.view.View;

class WishAddClickListener implements android.view.View.OnClickListener {
    WishAddClickListener(WishListAdapter wishListAdapter, int position) {
        owner = wishListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.addListener.onAddToCart(position);
    }

    private final int position;
    final WishListAdapter owner;
}
