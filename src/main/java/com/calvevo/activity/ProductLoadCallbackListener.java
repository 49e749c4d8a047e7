package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.listener.Task;

/**
 * Starts loading the next page with the list's page size of "10" and locks list focus until the load
 * completes.
 */
class ProductLoadCallbackListener implements Task {
    final GoodsListActivity activity;

    ProductLoadCallbackListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {

        ProductListLoadTask task = new ProductListLoadTask(activity);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity.sortType, "10");
        activity.listView.setFocusable(false);
        // Makes the finished load scroll the list to the bottom.
        activity.loading = true;
    }
}
