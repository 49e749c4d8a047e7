/*
 * Handler that forwards each message's arg1 and arg2 to the owning adapter's updata method,
 * ignoring the message code.
 */
package com.calvevo.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 购物车处理器
 * 
 */
class CartHandler extends Handler {
	final ShoppingCartAdapter owner;

	CartHandler(ShoppingCartAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.updata(msg.arg1, msg.arg2);
	}
}
