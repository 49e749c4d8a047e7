package com.calvevo.fragment;

/**
 * Single-method callback that asks a listener to refresh; it takes no arguments and returns
 * nothing.
 */
interface DataRefreshListener {
	void onRefresh();
}
