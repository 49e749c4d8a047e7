/*
 * Closes the goods detail screen when its back control is clicked, with the enter-from-left,
 * exit-to-right animation.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

/**
 * 返回键监听器
 *
 */
class GoodsDetailsBackListener implements View.OnClickListener {

	final GoodsDetailsActivity activity;

	GoodsDetailsBackListener(GoodsDetailsActivity goodsDetailsActivity){
		activity = goodsDetailsActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
