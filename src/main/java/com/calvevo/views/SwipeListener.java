package com.calvevo.views;

import android.view.View;

/**
 * Told when a SwipeItemView row opens (status 2) or closes (status 0).
 */
public interface SwipeListener {
	void onSlide(View view, int status);
}
