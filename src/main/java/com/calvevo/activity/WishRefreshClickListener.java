/*
 * Refresh button on the wish list: reloads it with LoadWishListTask on the thread pool and shows
 * the list view in place of the empty view.
 */
package com.calvevo.activity;

import android.view.View;

import android.os.AsyncTask;

class WishRefreshClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// 刷新当前WishList
		LoadWishListTask loadWishListTask = new LoadWishListTask(activity);
		loadWishListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		activity.wishList.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);

	}

	final WishListActivity activity;

	WishRefreshClickListener(WishListActivity wishListActivity) {
		this.activity = wishListActivity;
	}

}
