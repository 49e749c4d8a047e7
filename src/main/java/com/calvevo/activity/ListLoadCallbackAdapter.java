/*
 * Task callback that starts another click-and-ship list load.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.listener.Task;

class ListLoadCallbackAdapter implements Task {

    final ClickAndShipListActivity activity;

    ListLoadCallbackAdapter(ClickAndShipListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.listView.setFocusable(false);
        // isLoading is set before the task starts so the activity can tell that a load is in
        // flight, and the list stays unfocusable meanwhile.
        activity.isLoading = true;
        ClickAndShipLoadTask task = new ClickAndShipLoadTask(activity);
        // Runs on the thread pool with the single argument "10".
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"10"});
    }

}
