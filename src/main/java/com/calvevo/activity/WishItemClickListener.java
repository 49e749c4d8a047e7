/*
 * Opens GoodsDetailsActivity for a tapped wish-list row, passing its product id both as the
 * productId extra and through AppPrefs; no transition animation is set.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvevo.session.AppPrefs;

class WishItemClickListener implements
		AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		// position indexes activity.wishItems, the list the wish adapter shows.
		intent.putExtra("productId",
				activity.wishItems.get(position).getProductId());
		AppPrefs.setProductId(activity.wishItems.get(position)
				.getProductId());
		activity.startActivity(intent);

	}

	final WishListActivity activity;

	WishItemClickListener(WishListActivity wishListActivity) {
		this.activity = wishListActivity;
	}

}
