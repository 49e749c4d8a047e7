/*
 * Closes the gift card screen when its back control is clicked, with the enter-from-left,
 * exit-to-right animation.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

/**
 * gift的回退按钮监听器
 *
 */
class GiftCardBackListener implements View.OnClickListener {
	final GiftCardActivity activity;

	GiftCardBackListener(GiftCardActivity giftCardActivity) {
		activity = giftCardActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
}
