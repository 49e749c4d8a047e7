/*
 * Handler that reads the boolean stored under "InFavorate" (false if it is missing) and passes it
 * with arg1 to the owner's updataWish.
 */
package com.calvevo.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Wish handler
 * 
 */
class WishHandler extends Handler {
	final ShoppingCartAdapter owner;

	WishHandler(ShoppingCartAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		Boolean inFavorite = msg.getData().getBoolean("InFavorate");
		owner.updataWish(msg.arg1, inFavorite);
	}
}
