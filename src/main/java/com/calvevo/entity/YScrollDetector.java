/*
 * Gesture listener that reports a scroll as handled only when its vertical step is larger than its
 * horizontal one.
 */
package com.calvevo.entity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
	final MyScrollView scrollView;

	YScrollDetector(MyScrollView scrollView) {
		super();
		this.scrollView = scrollView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, final float distanceY) {
		// Example: distanceX 3 and distanceY -7 give 7 > 3, so true; equal steps give false.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
