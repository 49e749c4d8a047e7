package com.calvevo.adapter;

import android.view.View;

class AddClickListener2 implements android.view.View.OnClickListener {
    AddClickListener2(WishListAdapter wishListAdapter, int i) {
        owner = wishListAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // setAddListener must be called before any tap, or this call throws.
        owner.addListener.onAddToCart(position);
    }

    private final int position;
    final WishListAdapter owner;
}
