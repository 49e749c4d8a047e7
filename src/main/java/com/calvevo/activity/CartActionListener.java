/*
 * Leaves the goods detail screen for the cart: it stores tab index 1 and a true refresh flag on
 * the shared AppContext first, then finishes with the enter-from-right, exit-to-left animation.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;

/**
 * 挑转到购物车页面的监听器
 *
 */
class CartActionListener implements View.OnClickListener {
	final GoodsDetailsActivity activity;

	CartActionListener(GoodsDetailsActivity goodsDetailsActivity){
		activity = goodsDetailsActivity;
	}
	
	@Override
	public void onClick(View v) {
		//点击购物车到达购物车页面
		AppContext.getInstance().setTabIndex(1);
		AppContext.getInstance().setRefreshFlag(true);
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
