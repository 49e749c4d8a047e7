/*
 * Forwards a tap on a wish row's remove area, with the bound row position, to the adapter's
 * removeListener, which must be set before the tap.
 */
package com.calvevo.adapter;

import android.view.View;

class WishRemoveClickListener implements android.view.View.OnClickListener {
    WishRemoveClickListener(WishListAdapter wishListAdapter, int position) {
        owner = wishListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.removeListener.onRemove(position);
    }

    final WishListAdapter owner;
    private final int position;
}
