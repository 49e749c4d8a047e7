/*
 * Closes the goods list screen when its back control is clicked, with the enter-from-left,
 * exit-to-right animation.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

/**
 * 回退按钮监听器
 *
 */
class GoodsListBackListener implements View.OnClickListener {
	
	final GoodsListActivity activity;

	GoodsListBackListener(GoodsListActivity goodsListActivity){
		activity = goodsListActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
