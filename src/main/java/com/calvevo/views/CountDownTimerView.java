package com.calvevo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as HH:MM:SS and, once started, counts down a second at a time to 00:00:00.
 */
public class CountDownTimerView extends TextView {
	private int secondsLeft;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			secondsLeft--;
			showTime();
			start();
		}
	};

	public CountDownTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTime(int hours, int minutes, int seconds) {
		secondsLeft = hours * 3600 + minutes * 60 + seconds;
		showTime();
	}

	/** Starts or restarts the countdown; it stops by itself at zero. */
	public void start() {
		removeCallbacks(tick);
		if (secondsLeft > 0) {
			postDelayed(tick, 1000);
		}
	}

	private void showTime() {
		setText(String.format(Locale.US, "%02d:%02d:%02d", secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60));
	}
}
