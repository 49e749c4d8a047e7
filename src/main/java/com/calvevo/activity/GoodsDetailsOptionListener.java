/*
 * Opens the option picker of GoodsDetailsActivity when the options view is clicked.
 */
package com.calvevo.activity;

import android.view.View;

/**
 * 选项监听器
 *
 */
class GoodsDetailsOptionListener implements View.OnClickListener {

	final GoodsDetailsActivity activity;

	GoodsDetailsOptionListener(GoodsDetailsActivity goodsDetailsActivity){
		activity = goodsDetailsActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.openOptions();
	}
}
