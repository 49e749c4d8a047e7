/*
 * Starts a new search when Enter is pressed in the search box, resetting paging and results before
 * running SearchTask.
 */
package com.calvevo.activity;

import android.view.KeyEvent;
import android.view.View;

import com.calvevo.entity.Goods;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;

class SearchKeyListener implements android.view.View.OnKeyListener {
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			UiHelper.showLoading(activity.progressBar, true);
			// false tells SearchTask this is a new search, so it neither scrolls down nor ends a
			// load-more.
			activity.isLoading = false;
			activity.searchResults = new ArrayList<Goods>();
			activity.page = 1;
			activity.searchList.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
			activity.searchParams[0] = activity.searchInput.getText().toString().trim();
			// searchParams holds the trimmed keyword and a page size of 5; SearchLoadMoreListener
			// reuses this array.
			activity.searchParams[1] = "5";
			SearchTask st = new SearchTask(activity);
			st.execute(activity.searchParams);// 刷新页面，显示搜索到的商品
			if (activity.searchInput.getText().length() > 0) {
				activity.clearLayout.setVisibility(View.VISIBLE);
			} else {
				activity.clearLayout.setVisibility(View.GONE);
			}
		}
		// Returning false leaves the key event unconsumed.
		return false;
	}

	final SearchActivity activity;

	SearchKeyListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}
}
