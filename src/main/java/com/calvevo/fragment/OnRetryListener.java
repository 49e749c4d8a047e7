/*
 * Public single-method callback for triggering a refresh; it takes no arguments and returns
 * nothing.
 */
package com.calvevo.fragment;

public interface OnRetryListener {
	public void onRefresh();
}
