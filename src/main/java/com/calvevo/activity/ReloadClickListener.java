/*
 * Retries the click-and-ship load after hiding the empty view.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final ClickAndShipListActivity activity;

    ReloadClickListener(ClickAndShipListActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // The empty view is hidden first so it does not stay on screen while the new load runs on
        // the thread pool with the argument "10".
        activity.emptyView.setVisibility(View.GONE);
        new ClickAndShipLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"10"});
    }

}
