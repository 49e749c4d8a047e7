/*
 * Back button on the settings web page: finishes SettingWebviewActivity with the left-to-right
 * slide.
 */
package com.calvevo.activity;

import android.view.View;

import com.calvevo.goods.R;

class SettingBackClickListener implements
		View.OnClickListener {

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
	}

	final SettingWebviewActivity activity;

	SettingBackClickListener(SettingWebviewActivity settingWebviewActivity) {
		this.activity = settingWebviewActivity;
	}

}
