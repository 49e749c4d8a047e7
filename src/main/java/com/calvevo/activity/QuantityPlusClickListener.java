/*
 * Raises the count in countEdit by one and re-queries the price for the new count with the chosen
 * spec string. It first shows a toast instead if colors exist and no option has been chosen.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

class QuantityPlusClickListener implements View.OnClickListener {
    final GoodsOptionsActivity activity;

    QuantityPlusClickListener(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // A chosen option is required whenever colors exist, because the price query sends
        // selectedSkuInfo as the spec.
        if (activity.colorDetails.size() > 0 && activity.selectedSkuInfo == null) {
            ToastUtil.showCenterToast("Please choose the options.");
        }
        else {
            // Parsed only after the option check, with no upper limit applied. For example, "3"
            // becomes "4", and the query sends "4".
            int nCount = Integer.valueOf(activity.countEdit.getText().toString().trim());
            nCount++;
            activity.countEdit.setText(nCount + "");
            UiHelper.showLoading(activity, true);
            PriceQueryTask priceQueryTask = new PriceQueryTask(activity);
            priceQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, nCount + "", activity.selectedSkuInfo);
        }
    }
}
