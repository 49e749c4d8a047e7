/*
 * Tab click on the orders screen: shows the progress bar and the list, hides the empty view, and
 * then loads orders through LoadOrdersTask on the thread pool with argument "10".
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.calvevo.util.UiHelper;

class OrdersTabListener implements View.OnClickListener {

	OrdersTabListener(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View view) {
		UiHelper.showLoading(activity.progressBar, true);
		activity.orderList.setVisibility(View.VISIBLE);
		// The empty view from an earlier empty result is hidden before loading starts.
		activity.emptyView.setVisibility(View.GONE);
		new LoadOrdersTask(activity).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[] { "10" });

	}

	final OrdersActivity activity;
}
