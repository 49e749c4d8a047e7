/*
 * Saves the edited address on click: only when validateForm passes does it show the loading state
 * and start UpdateAddressTask.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class EditAddressSaveListener implements View.OnClickListener {
	final EditAddressActivity activity;

	EditAddressSaveListener(EditAddressActivity activity) {
		this.activity = activity;
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (activity.validateForm()) {
			activity.showLoading();
			// THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting
			// behind them on the default serial executor.
			new UpdateAddressTask(activity).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

}
