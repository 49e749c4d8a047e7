/*
 * Lowers the count in countEdit by one and never below 1, then re-queries the price with the new
 * count and the chosen spec string. When colors exist but no option is chosen, it only shows a
 * toast.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

class QuantityMinusClickListener implements View.OnClickListener {
    final GoodsOptionsActivity activity;

    QuantityMinusClickListener(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Parsed before any check, so countEdit must hold integer text whenever this button is
        // tapped.
        int nCount = Integer.valueOf(activity.countEdit.getText().toString().trim());
        if (activity.colorDetails.size() > 0 && activity.selectedSkuInfo == null) {
            ToastUtil.showCenterToast("Please choose the options.");
        }
        else {
            // At 1 the tap changes nothing. For example, 2 becomes 1 and starts a query, while 1
            // stays 1 with no query.
            if (nCount > 1) {
                nCount--;
                activity.countEdit.setText(nCount + "");
                UiHelper.showLoading(activity, true);
                PriceQueryTask priceQueryTask = new PriceQueryTask(activity);
                priceQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, nCount + "", activity.selectedSkuInfo);
            }
        }
    }
}
