/*
 * Carries out the settings screen's messages on the handler's thread. Message 0 fills the version
 * label and cache size, and message 1 clears the cache and shows the new size. Messages 2 and 3
 * open a web view activity with a page address and title as extras. Cases 0 and 1 hide the loading
 * indicator only when no exception is thrown first.
 */
package com.calvevo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calvevo.activity.SettingWebviewActivity;
import com.calvevo.goods.R;
import com.calvevo.session.CacheUtils;
import com.calvevo.util.UiHelper;

class SettingMessageHandler extends Handler {
	final SettingFragment settingFragment;

	SettingMessageHandler(SettingFragment fragment) {
		settingFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				// The label is "Ver" followed directly by the package version name, e.g. version
				// name "1.4" gives "Ver1.4".
				settingFragment.versionView.setText(new StringBuilder("Ver")
						.append(settingFragment.getVersionName()).toString());
				String size = CacheUtils.getTotalCacheSize(settingFragment.getActivity());
				settingFragment.cacheSizeView.setText(size);
				UiHelper.showLoading(settingFragment.getActivity(), false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case 1:
			try {
				// The cache is cleared first and measured afterwards, so the label shows the size
				// left after clearing.
				CacheUtils.clearCache(settingFragment.getActivity());
				String size = CacheUtils
						.getTotalCacheSize(settingFragment.getActivity());
				settingFragment.cacheSizeView.setText(size);
				UiHelper.showLoading(settingFragment.getActivity(), false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2: {
			Intent intent = new Intent(settingFragment.getActivity(),
					SettingWebviewActivity.class);
			// Cases 2 and 3 differ only in the "url" and "title" extras they pass.
			intent.putExtra("url",
					"https://shop.example/mobile/about-us.html");
			intent.putExtra("title", "About-us");
			settingFragment.startActivity(intent);
			settingFragment.getActivity().overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
		case 3: {
			Intent intent = new Intent(settingFragment.getActivity(),
					SettingWebviewActivity.class);
			intent.putExtra("url","https://shop.example/mobile/policies.html");
			intent.putExtra("title", "Policies");
			settingFragment.startActivity(intent);
			settingFragment.getActivity().overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
		}
	}
}
