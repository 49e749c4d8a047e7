/*
 * Opens the option picker of GoodsDetailsActivity when the SKU box is clicked.
 */
package com.calvevo.activity;

import android.view.View;

/**
 * sku选择框点击监听器
 *
 */
class GoodsDetailsTabListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;

	GoodsDetailsTabListener(GoodsDetailsActivity goodsDetailsActivity){
		activity = goodsDetailsActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openOptions();
	}
}
