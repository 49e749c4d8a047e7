/*
 * Checks the option choices on the goods options screen. When enough options are chosen, it shows
 * the loading indicator and starts an AddToCartWithCountTask on the thread pool executor. The
 * number of option groups in skuOptionAndValues decides which check applies.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

class AddToCartClickListener implements View.OnClickListener {
    final GoodsOptionsActivity activity;

    AddToCartClickListener(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // With two option groups, hasSelection decides, and when it returns false this tap starts
        // nothing.
        if (activity.skuOptionAndValues.length() == 2) {
            if (activity.hasSelection()) {
                UiHelper.showLoading(activity, true);
                AddToCartWithCountTask addTask = new AddToCartWithCountTask(activity);
                addTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        }
        else if (activity.skuOptionAndValues.length() == 1) {
            // With one option group, non-blank text in either the color label or the size label is
            // enough to go on, and the toast shows only when both are blank.
            if (activity.colorView.getText().toString().trim().equals("")
                    && activity.sizeView.getText().toString().trim().equals("")) {
                ToastUtil.showCenterToast("Please select all product options");
            }
            else {
                UiHelper.showLoading(activity, true);
                AddToCartWithCountTask addTask = new AddToCartWithCountTask(activity);
                addTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        else {
            // Any other group count, such as zero, submits without a check.
            UiHelper.showLoading(activity, true);
            AddToCartWithCountTask addTask = new AddToCartWithCountTask(activity);
            addTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
