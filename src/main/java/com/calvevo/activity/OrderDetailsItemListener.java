/*
 * Opens the product page for a tapped line of the order details. The row's product id goes both
 * into the intent and into AppPrefs, and the details screen stays open underneath.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

class OrderDetailsItemListener implements AdapterView.OnItemClickListener {

	OrderDetailsItemListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		// The list position indexes skus directly, so row order must match that list.
		intent.putExtra("productId", activity.skus.get(position).getProductId());
		AppPrefs.setProductId(activity.skus.get(position).getProductId());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	final OrderDetailsActivity activity;
}
