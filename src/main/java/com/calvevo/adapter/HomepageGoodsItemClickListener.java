/*
 * Opens the product detail screen for a tapped item in a homepage section strip. The captured
 * section position picks the inner list from the owner's goodsLists, and the tapped itemPosition
 * picks the product. Its id is passed as the "productId" extra and also saved through
 * AppPrefs.setProductId, and then the activity starts with a slide transition.
 */
package com.calvevo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvevo.activity.GoodsDetailsActivity;
import com.calvevo.session.AppPrefs;
import com.calvevo.goods.R;

class HomepageGoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	HomepageGoodsItemClickListener(HomepageGoodsListAdapter homepageGoodsListAdapter, int position) {
		owner = homepageGoodsListAdapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
		Intent intent = new Intent();
		intent.setClass(owner.context, GoodsDetailsActivity.class);
		String productId = owner.goodsLists.get(position).get(itemPosition).getProductId();
		intent.putExtra("productId", productId);
		AppPrefs.setProductId(productId);
		owner.context.startActivity(intent);
		((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private final int position;
	final HomepageGoodsListAdapter owner;
}
