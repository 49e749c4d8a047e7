package com.calvevo.util;

import android.content.Context;

/**
 * Screen measurements.
 */
public class ScreenUtil {

	/** The screen width in pixels. */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
