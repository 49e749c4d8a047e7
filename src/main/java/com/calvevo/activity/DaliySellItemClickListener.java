/*
 * Opens the product details screen for the tapped daily-sale item, passing its productId both as
 * an intent extra and through AppPrefs, then closes the list activity with a slide-left
 * transition.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

class DaliySellItemClickListener implements AdapterView.OnItemClickListener {
	final DaliySellActivity activity;
	DaliySellItemClickListener(DaliySellActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, GoodsDetailsActivity.class);
		// position indexes activity.goodsList directly, so that list must match the adapter's
		// rows.
		String pId = activity.goodsList.get(position).getProductId();
		intent.putExtra("productId",pId);
		
		 AppPrefs.setProductId(pId);

		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
	}

}
