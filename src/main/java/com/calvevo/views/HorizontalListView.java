/*
 * Shows every adapter item as a child view in one row and scrolls the row sideways with the
 * finger. A data change only sets a flag and requests layout, and the next onMeasure turns that
 * flag into a full rebuild with one child per item, so child index i always holds item i. onLayout
 * places the children edge to edge and clamps the scroll. Touch handling tells a drag, which
 * scrolls, from a tap, which becomes an item click.
 */
package com.calvevo.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row that scrolls sideways by dragging. It holds a view for every item
 * of its adapter, side by side, and a tap on one reaches the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Set by the observer and cleared by onMeasure, so several changes before one layout cause a
	 * single rebuild.
	 */
	private boolean dataChanged;
	private int selectedPosition = INVALID_POSITION;
	/**
	 * Pixels a finger must move away from downX before the gesture counts as a drag.
	 */
	private final int touchSlop;
	private float downX;
	/**
	 * downX stays fixed for the slop test, while lastX follows each move, so scrolling goes by the
	 * step since the previous event.
	 */
	private float lastX;
	private boolean dragging;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		selectedPosition = INVALID_POSITION;
		scrollTo(0, 0);
		// Marking the data changed makes the next measure build views for the new adapter; with a
		// null adapter the row ends up empty.
		observer.onChanged();
	}

	@Override
	public View getSelectedView() {
		return selectedPosition == INVALID_POSITION ? null : getChildAt(selectedPosition);
	}

	/** Selects an item and scrolls it to the left edge, as far as the row allows. */
	@Override
	public void setSelection(int position) {
		selectedPosition = position;
		View child = getChildAt(position);
		if (child != null) {
			// With left padding 10 and a child whose left is 310, this asks for scroll 300, which
			// scrollToX then clamps.
			scrollToX(child.getLeft() - getPaddingLeft());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (dataChanged) {
			dataChanged = false;
			removeAllViewsInLayout();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				// No convertView is passed, so each rebuild creates new views.
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// Children with a fixed width are measured at exactly that width and the others at
			// their natural width; the height follows the parent's spec less the vertical padding.
			child.measure(params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
			width += child.getMeasuredWidth();
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x = child.getRight();
		}
		scrollToX(getScrollX());
	}

	/** Scrolls to x, kept between the row's start and the point where its last item ends at the right edge. */
	private void scrollToX(int x) {
		int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + getPaddingRight();
		// Content 500 wide in a view 300 wide allows 0 to 200, so 250 becomes 200; content
		// narrower than the view makes the upper bound negative, and max pins the scroll at 0.
		scrollTo(Math.max(0, Math.min(x, contentWidth - getWidth())), 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			lastX = downX;
			dragging = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
			startDrag();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onInterceptTouchEvent(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
				startDrag();
			}
			if (dragging) {
				// A finger moving from x 200 to x 180 scrolls the row 20 pixels further to the
				// right.
				scrollToX(getScrollX() + Math.round(lastX - event.getX()));
				lastX = event.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				// Adding the scroll turns the x within the view into the content x that the child
				// bounds use.
				clickAt(event.getX() + getScrollX());
			}
			dragging = false;
			return true;
		default:
			dragging = false;
			return true;
		}
	}

	private void startDrag() {
		dragging = true;
		// The list or scroll view around this row leaves a sideways drag to it.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	private void clickAt(float x) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight()) {
				performItemClick(child, i, adapter.getItemId(i));
				return;
			}
		}
	}
}
