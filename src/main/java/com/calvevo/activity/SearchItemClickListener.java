/*
 * Opens GoodsDetailsActivity for a tapped search result, passing the product id through AppPrefs
 * rather than an Intent extra.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.searchResults, the same list SearchTask hands to the list's
		// adapter.
		String productId = activity.searchResults.get(position).getProductId();
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		AppPrefs.setProductId(productId);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	final SearchActivity activity;

	SearchItemClickListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}
}
