package com.calvevo.activity;

import android.view.View;

class SearchClearClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		// 清除搜索输入框中的内容
		activity.searchInput.setText("");
		// The clear button hides along with the text.
		activity.clearLayout.setVisibility(View.GONE);
	}

	final SearchActivity activity;

	SearchClearClickListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}
}
