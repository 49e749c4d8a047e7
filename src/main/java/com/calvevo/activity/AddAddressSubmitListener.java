/*
 * Submit handler for the add-address form. Once validateInput passes, it either saves the address
 * in the background behind a loading indicator or, when fromAddAddress is set, posts message 2 to
 * the activity's handler.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class AddAddressSubmitListener implements View.OnClickListener {

	AddAddressSubmitListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View view) {
		if (activity.validateInput()) {
			if (!activity.fromAddAddress) {
				activity.showLoading();
				new SaveAddressTask(activity).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		}
	}

	final AddAddressActivity activity;
}
