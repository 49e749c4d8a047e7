/*
 * Load-more hook for search results. It runs another SearchTask with the keyword and page size of
 * the last search, and sets isLoading so that SearchTask scrolls down afterwards.
 */
package com.calvevo.activity;

import android.os.AsyncTask;
import com.calvevo.listener.Task;

class SearchLoadMoreListener implements Task {

	@Override
	public void execute() {
		// 加载更多
		SearchTask searchTask = new SearchTask(activity);
		searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity.searchParams);
		activity.isLoading = true;
	}

	final SearchActivity activity;

	SearchLoadMoreListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}
}
