/*
 * Opens the product details screen for the tapped cart row, using the adapter's mContext; the
 * row's product id is sent as the "productId" intent extra and also stored through AppPrefs before
 * the activity starts.
 */
package com.calvevo.adapter;

import android.content.Intent;
import android.view.View;

import com.calvevo.activity.GoodsDetailsActivity;
import com.calvevo.session.AppPrefs;

class ImageClickListener implements View.OnClickListener {
	final ShoppingCartAdapter owner;
	private final int position;

	ImageClickListener(ShoppingCartAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Uses the position captured at bind time.
		String productId = owner.shoppingCart
				.get(position).getProductId();
		Intent intent = new Intent(owner.mContext,
				GoodsDetailsActivity.class);
		intent.putExtra("productId", productId);
		AppPrefs.setProductId(productId);
		owner.mContext.startActivity(intent);
	}
}
