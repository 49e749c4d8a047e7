/*
 * Refresh callback for the orders list: starts RefreshOrdersTask on the thread pool with argument
 * "5" and makes the list unfocusable.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.calvevo.listener.Task;

class OrdersRefreshListener implements Task {

	OrdersRefreshListener(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void execute() {
		new RefreshOrdersTask(activity).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[] { "5" });
		activity.orderList.setFocusable(false);
	}

	final OrdersActivity activity;
}
