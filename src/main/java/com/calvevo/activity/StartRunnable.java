/*
 * Runnable whose only work is calling goToNextPage on the StartActivity it was given.
 */
package com.calvevo.activity;

class StartRunnable implements Runnable {
	@Override
	public void run() {
		activity.goToNextPage();
	}

	final StartActivity activity;

	StartRunnable(StartActivity startActivity) {
		super();
		this.activity = startActivity;
	}
}
