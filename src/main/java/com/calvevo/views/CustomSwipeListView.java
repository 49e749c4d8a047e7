package com.calvevo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose SwipeItemView rows slide open on a drag to the left and close on a drag to
 * the right. Vertical drags scroll the list and taps click items as usual.
 */
public class CustomSwipeListView extends ListView {
	/** The row that is open now, or null. */
	public static SwipeItemView focusedItem;
	private final int touchSlop;
	private float downX;
	private float downY;
	private SwipeItemView touchedRow;
	private boolean swiping;

	public CustomSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			swiping = false;
			int position = pointToPosition((int) downX, (int) downY);
			View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			touchedRow = row instanceof SwipeItemView ? (SwipeItemView) row : null;
		} else if (startsSwipe(event)) {
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (swiping || startsSwipe(event)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				touchedRow.slide(event.getX() < downX);
				swiping = false;
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				swiping = false;
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** A move that is more sideways than up or down, past the touch slop, on a row, starts a swipe. */
	private boolean startsSwipe(MotionEvent event) {
		float dx = Math.abs(event.getX() - downX);
		if (swiping || touchedRow == null || event.getAction() != MotionEvent.ACTION_MOVE
				|| dx <= touchSlop || dx <= Math.abs(event.getY() - downY)) {
			return false;
		}
		swiping = true;
		// The list drops its own tap or scroll for this gesture.
		MotionEvent cancel = MotionEvent.obtain(event);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
		return true;
	}
}
