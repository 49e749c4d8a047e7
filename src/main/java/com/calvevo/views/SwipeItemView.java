package com.calvevo.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.calvevo.goods.R;

/**
 * A list row that slides open: its content's R.id.holder part (the row's hidden buttons) stays
 * hidden until a drag to the left in a CustomSwipeListView opens the row, and shrink() closes it.
 * The listener hears status 2 when the row opens and 0 when it closes.
 */
public class SwipeItemView extends FrameLayout {
	private View hiddenButtons;
	private SwipeListener slideListener;
	private boolean open;

	public SwipeItemView(Context context) {
		super(context);
	}

	public void setContentView(View content) {
		addView(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		hiddenButtons = content.findViewById(R.id.holder);
		hiddenButtons.setVisibility(GONE);
	}

	public void setOnSlideListener(SwipeListener slideListener) {
		this.slideListener = slideListener;
	}

	/** Opens the row on a drag to the left, closes it on a drag to the right. */
	void slide(boolean toLeft) {
		if (!toLeft) {
			shrink();
		} else if (!open) {
			open = true;
			hiddenButtons.setVisibility(VISIBLE);
			CustomSwipeListView.focusedItem = this;
			if (slideListener != null) {
				slideListener.onSlide(this, 2);
			}
		}
	}

	/** Closes the row, hiding its buttons again. */
	public void shrink() {
		if (!open) {
			return;
		}
		open = false;
		hiddenButtons.setVisibility(GONE);
		if (CustomSwipeListView.focusedItem == this) {
			CustomSwipeListView.focusedItem = null;
		}
		if (slideListener != null) {
			slideListener.onSlide(this, 0);
		}
	}
}
