/*
 * Retries the gift card load: a new GiftCardLoadTask is started and the list is shown again in
 * place of the empty view.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

/**
 * gift card加载重试按钮监听器
 *
 */
class GiftCardLoadListener implements View.OnClickListener {
	final GiftCardActivity activity;

	GiftCardLoadListener(GiftCardActivity giftCardActivity) {
		activity = giftCardActivity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
		// behind them.
		new GiftCardLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
	}
}
