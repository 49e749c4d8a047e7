package com.calvevo.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.calvevo.listener.Task;

class FancyLoadMoreListener implements  Task{
	
	final FancyFragment fancyFragment;


	FancyLoadMoreListener(FancyFragment fancyFragment) {
		this.fancyFragment = fancyFragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void execute() {
		// Requests the next page with the list's page size of 10 on the thread pool. The list stays
		// unfocusable until that page is handled.
		new FancyGoodsLoadTask(fancyFragment).
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 10+"");
		fancyFragment.listView.setFocusable(false);
		
	
		
	}
}
