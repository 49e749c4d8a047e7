/*
 * Refresh button on the shipping address list: reloads every address with LoadShippingAddressTask
 * on the thread pool and shows the list instead of the empty view.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ShippingRefreshClickListener implements View.OnClickListener {

	/**
	 * executeOnExecutor needs API level 11, which the NewApi lint check would otherwise flag.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// 刷新页面，显示所有的地址
		LoadShippingAddressTask loadShippingAddressTask = new LoadShippingAddressTask(
				activity);
		loadShippingAddressTask.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

		activity.addressList.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
	}

	final ShippingAddressActivity activity;

	ShippingRefreshClickListener(
			ShippingAddressActivity shippingAddressActivity) {
		this.activity = shippingAddressActivity;
	}

}
