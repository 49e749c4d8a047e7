package com.calvevo.adapter;

import android.content.Intent;
import android.view.View;

import com.calvevo.activity.GoodsDetailsActivity;
import com.calvevo.session.AppPrefs;
import com.calvevo.entity.ShoppingCart;

class ImageClickListener implements View.OnClickListener {
	final ShoppingCartAdapter owner;
	private final int position;

	ImageClickListener(ShoppingCartAdapter shoppingcartadapter, int i) {
		owner = shoppingcartadapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		// Uses the position captured at bind time and casts the adapter's element to ShoppingCart.
		String productId = ((ShoppingCart) owner.shoppingCart
				.get(position)).getProductId();
		Intent intent = new Intent(owner.mContext,
				GoodsDetailsActivity.class);
		intent.putExtra("productId", productId);
		// The id is passed both as the "productId" extra and through AppPrefs.
		AppPrefs.setProductId(productId);
		owner.mContext.startActivity(intent);
	}
}
