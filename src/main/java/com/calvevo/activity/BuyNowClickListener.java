/*
 * Runs the same option checks as the add-to-cart button, but starts an AddToCartTask. On success
 * that task closes the options screen and either returns a logged-in user to tab 1 or opens
 * sign-in.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

class BuyNowClickListener implements View.OnClickListener {
    final GoodsOptionsActivity activity;

    BuyNowClickListener(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // With two option groups, nothing starts when hasSelection returns false.
        if (activity.skuOptionAndValues.length() == 2) {
            if (activity.hasSelection()) {
                UiHelper.showLoading(activity, true);
                AddToCartTask addToCartTask = new AddToCartTask(activity);
                addToCartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        else if (activity.skuOptionAndValues.length() == 1) {
            // With one group, the toast appears only when both the color and size labels are
            // blank.
            if (activity.colorView.getText().toString().trim().equals("")
                    && activity.sizeView.getText().toString().trim().equals("")) {
                ToastUtil.showCenterToast("Please select all product options");
            }
            else {
                UiHelper.showLoading(activity, true);
                AddToCartTask addToCartTask = new AddToCartTask(activity);
                addToCartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        else {
            // Any other group count, including zero, submits directly.
            UiHelper.showLoading(activity, true);
            AddToCartTask addToCartTask = new AddToCartTask(activity);
            addToCartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

}
