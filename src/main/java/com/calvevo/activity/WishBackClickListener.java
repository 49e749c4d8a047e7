/*
 * Back button on the wish list: finishes WishListActivity with the left-to-right slide.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

class WishBackClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
	}

	final WishListActivity activity;

	WishBackClickListener(WishListActivity wishListActivity) {
		this.activity = wishListActivity;
	}

}
