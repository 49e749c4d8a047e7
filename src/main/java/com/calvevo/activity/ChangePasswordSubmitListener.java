/*
 * Starts the password change once the form validates.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ChangePasswordSubmitListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordSubmitListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * executeOnExecutor needs API 11, hence the lint suppression; the thread pool lets this task
     * run alongside other AsyncTasks instead of queueing behind them on the serial default.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            new ChangePasswordTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

}
