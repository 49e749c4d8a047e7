/*
 * Returns the brand picked in GoodsBrandsActivity: the row position indexes activity.goods, the
 * list behind the adapter, and its name goes back under extra brandName with result code 100
 * before the screen closes.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 品牌列表的选择监听器
 *
 */
class BrandSelectListener implements AdapterView.OnItemClickListener {
	final GoodsBrandsActivity activity;

	BrandSelectListener(GoodsBrandsActivity goodsBrandsActivity) {
		activity = goodsBrandsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String brandName = activity.goods.get(position).getBrandName();
		Intent intent = new Intent();
		intent.putExtra("brandName", brandName);
		activity.setResult(100, intent);
		activity.finish();
	}
}
