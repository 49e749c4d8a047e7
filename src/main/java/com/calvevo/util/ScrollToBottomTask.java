/*
 * Selects a list's last row, reading the adapter's count when run rather than when created.
 */
package com.calvevo.util;

import android.widget.BaseAdapter;
import android.widget.ListView;

class ScrollToBottomTask implements Runnable {
	private final ListView listView;
	private final BaseAdapter adapter;

	ScrollToBottomTask(ListView listView, BaseAdapter adapter) {
		this.listView = listView;
		this.adapter = adapter;
	}

	public void run() {
		listView.setSelection(adapter.getCount() - 1);
	}
}
