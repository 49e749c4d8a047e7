package com.calvevo.adapter;

import android.view.View;

import com.calvevo.views.SwipeItemView;
import com.calvevo.views.SwipeListener;

/**
 * Keeps at most one row open. Sliding a row shrinks the previously tracked row unless it is the
 * same view.
 */
class WishSlideListener implements SwipeListener {
	final WishListAdapter owner;

	WishSlideListener(WishListAdapter wishListAdapter) {
		this.owner = wishListAdapter;
	}

	@Override
	public void onSlide(View view, int status) {
		if (owner.currentSwipeView != null && owner.currentSwipeView != view) {
			owner.currentSwipeView.shrink();
		}
		// track the item in slide state 2 so it can be closed later
		if (status == 2) {
			owner.currentSwipeView = (SwipeItemView) view;
		}
	}
}
