/*
 * Closes the brand list screen when its back control is clicked, with the enter-from-left,
 * exit-to-right animation.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

class GoodsBrandsBackListener implements View.OnClickListener {

	final GoodsBrandsActivity activity;

	GoodsBrandsBackListener(GoodsBrandsActivity goodsBrandsActivity) {
		activity = goodsBrandsActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
