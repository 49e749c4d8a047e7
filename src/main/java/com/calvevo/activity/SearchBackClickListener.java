/*
 * Back button on the search screen: closes SearchActivity with the left-to-right slide, the
 * reverse of the forward transitions.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

class SearchBackClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		// 搜索界面返回
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	final SearchActivity activity;

	SearchBackClickListener(SearchActivity activity) {
		super();
		this.activity = activity;
	}
}
