/*
 * Retry click handler: it shows the list again, hides the empty container, starts the spinner and
 * runs a new HomeDataLoadTask on the thread pool. That task hides the spinner and brings the empty
 * container back if the load again yields no sections.
 */
package com.calvevo.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import com.calvevo.util.UiHelper;

class HomeRefreshClickListener implements View.OnClickListener{

	final HomeFragment homeFragment;
	HomeRefreshClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		homeFragment.homeList.setVisibility(View.VISIBLE);
		homeFragment.emptyContainer.setVisibility(View.GONE);
		UiHelper.toggleAnimation(homeFragment.progressBar, true);
		
		new HomeDataLoadTask(homeFragment).
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
	}

	

}
