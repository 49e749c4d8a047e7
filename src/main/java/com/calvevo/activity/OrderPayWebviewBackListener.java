/*
 * Back button on the payment web view: closes that screen with the in-from-left, out-to-right
 * animation used for backward moves.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

class OrderPayWebviewBackListener implements View.OnClickListener {

	OrderPayWebviewBackListener(OrderPayWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
	}

	final OrderPayWebviewActivity activity;
}
