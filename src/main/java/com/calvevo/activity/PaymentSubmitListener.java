/*
 * Confirm button for the payment screen. Once a payment method id has been set, it shows the
 * loading indicator and starts ChangePaymentTask on the thread pool. Otherwise it asks the user to
 * choose one.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

class PaymentSubmitListener implements View.OnClickListener {

	PaymentSubmitListener(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View view) {
		if (activity.selectedPaymentId != null) {
			UiHelper.showLoading(activity, true);
			(new ChangePaymentTask(activity)).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		} else {
			ToastUtil.showCenterToast("Please choose the payment");
		}
	}

	final OrderPaymentActivity activity;
}
