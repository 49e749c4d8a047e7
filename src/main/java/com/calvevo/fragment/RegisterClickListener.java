/*
 * Runs the sign-up submit. When the fragment's input checks pass, it shows the loading dialog and
 * starts a RegisterTask on the thread pool. Otherwise validation has already shown a toast and
 * nothing is sent.
 */
package com.calvevo.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final RegisterFragment registerFragment;

	RegisterClickListener(RegisterFragment fragment) {
		registerFragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (registerFragment.validateInput()) {
			// The dialog is shown before the task starts because RegisterTask dismisses
			// loadingDialog in its finally block and needs it non-null.
			registerFragment.showLoading();
			RegisterTask task = new RegisterTask(registerFragment);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
}
