/*
 * Opens the goods details screen for the tapped row. It stores that goods' product id in AppPrefs
 * and starts GoodsDetailsActivity with an intent that carries no extras, then slides the new
 * screen in from the right. The row position indexes goodsList directly, so it must match the
 * adapter's positions.
 */
package com.calvevo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvevo.activity.GoodsDetailsActivity;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

class FancyItemClickListener implements AdapterView.OnItemClickListener{

	final FancyFragment fancyFragment;
	FancyItemClickListener(FancyFragment fancyFragment) {
		this.fancyFragment = fancyFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fancyFragment.goodsList.get(position)
		.getProductId();
AppPrefs.setProductId(fancyFragment.goodsList
		.get(position).getProductId());
 Intent intent = new Intent();
 intent.setClass(
		 fancyFragment.getActivity(),
		GoodsDetailsActivity.class);
 fancyFragment.startActivity(intent);
 fancyFragment.getActivity()
		.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
	
	
}
