/*
 * Opens the option picker of GoodsDetailsActivity when the attached view is clicked.
 */
package com.calvevo.activity;

import android.view.View;

class GoodsDetailsActionListener implements View.OnClickListener {

	final GoodsDetailsActivity activity;

	GoodsDetailsActionListener(GoodsDetailsActivity goodsDetailsActivity){
		activity = goodsDetailsActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openOptions();
	}
}
