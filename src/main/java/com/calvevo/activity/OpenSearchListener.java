/*
 * Opens SearchActivity from the fancy screen when clicked, leaving the fancy screen in place
 * underneath and playing the enter-from-right, exit-to-left animation.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;

import com.calvevo.goods.R;

/**
 * 启动搜索监听器
 *
 */
class OpenSearchListener implements View.OnClickListener {
	final FancyActivity activity;

	OpenSearchListener(FancyActivity fancyActivity) {
		activity = fancyActivity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
