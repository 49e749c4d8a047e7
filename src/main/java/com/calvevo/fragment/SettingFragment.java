/*
 * Settings screen with clear-cache, about-us and policies entries, plus labels for the version and
 * cache size. All updates go through messageHandler as messages 0 to 3, which
 * SettingMessageHandler turns into label updates, cache clearing or opening a web page. On
 * creation a load message fills the labels. A tap on clear cache shows the loading indicator,
 * waits on a worker thread, then lets the handler clear and re-measure the cache.
 */
package com.calvevo.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevo.goods.R;
import com.calvevo.util.UiHelper;

/**
 * Shows setting items
 * 
 */
public class SettingFragment extends Fragment implements View.OnClickListener {
	private LinearLayout cleanCacheLayout;
	private LinearLayout aboutUsLayout;
	private LinearLayout policiesLayout;
	TextView versionView;
	TextView cacheSizeView;
	/**
	 * These codes must match the case labels in SettingMessageHandler, which switches on the
	 * literal values 0 to 3.
	 */
	int MSG_LOAD_INFO = 0;
	int MSG_CACHE_CLEARED = 1;
	private int MSG_ABOUT_US = 2;
	private int MSG_POLICIES = 3;

	/**
	 * Created with the fragment, so the handler posts to the looper of the thread that constructs
	 * the fragment.
	 */
	Handler messageHandler = new SettingMessageHandler(this);

	
	private void initViews() {
		cleanCacheLayout = (LinearLayout) getActivity().findViewById(
				R.id.ll_clean_cache);
		cleanCacheLayout.setOnClickListener(this);

		aboutUsLayout = (LinearLayout) getActivity()
				.findViewById(R.id.ll_about_us);
		aboutUsLayout.setOnClickListener(this);
		
		policiesLayout = (LinearLayout) getActivity().findViewById(R.id.ll_policies);
		policiesLayout.setOnClickListener(this);
		
		versionView = (TextView) getActivity().findViewById(R.id.ver);
		cacheSizeView = (TextView) getActivity().findViewById(R.id.tv_CacheSize);
		// show loading data
		new LoadInfoRunnable(this).run();
	}

	final String getVersionName() throws PackageManager.NameNotFoundException {
		return getActivity().getPackageManager().getPackageInfo(
				getActivity().getPackageName(), 0).versionName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with a null parent, so the XML root's layout parameters are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.fragment_setting, null);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		UiHelper.showLoading(getActivity(), true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_clean_cache:
			UiHelper.showLoading(getActivity(), true);
			// The worker only sleeps and posts; the clearing itself happens in the handler.
			new Thread(new ClearCacheRunnable(this)).start();
			break;
		case R.id.ll_about_us: {
			Message message = new Message();
			message.what = MSG_ABOUT_US;
			messageHandler.sendMessage(message);
			break;
		}
		case R.id.ll_policies: {
			Message message = new Message();
			message.what = MSG_POLICIES;
			messageHandler.sendMessage(message);
			break;
		}

		}
	}

}
