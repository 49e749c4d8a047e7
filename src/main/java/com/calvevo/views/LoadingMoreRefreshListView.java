package com.calvevo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvevo.listener.Task;

/**
 * A ListView that loads more: when the user scrolls it to its last item, it shows a "Loading..."
 * footer and runs its Task once, until onLoadComplete() or stopLoadMore() ends that load.
 */
public class LoadingMoreRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private Task loadingMoreListener;
	private boolean loadingMore;
	private int scrollState = SCROLL_STATE_IDLE;
	/** Lives inside a frame added as the footer, so hiding it collapses the footer. */
	private final LinearLayout footer;

	public LoadingMoreRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		int padding = Math.round(8 * getResources().getDisplayMetrics().density);
		footer.setPadding(padding, padding, padding, padding);
		footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView loadingText = new TextView(context);
		loadingText.setText("Loading...");
		loadingText.setPadding(padding, 0, 0, 0);
		footer.addView(loadingText);
		footer.setVisibility(GONE);
		FrameLayout footerFrame = new FrameLayout(context);
		footerFrame.addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addFooterView(footerFrame, null, false);
		setOnScrollListener(this);
	}

	public void setOnLoadingMoreListener(Task loadingMoreListener) {
		this.loadingMoreListener = loadingMoreListener;
	}

	/** Ends the current load: hides the footer and lets the next scroll to the end load again. */
	public void onLoadComplete() {
		loadingMore = false;
		footer.setVisibility(GONE);
	}

	/** The same as onLoadComplete(), under the name that the search, orders and sale lists use. */
	public void stopLoadMore() {
		onLoadComplete();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollState == SCROLL_STATE_IDLE) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a scroll by the user loads; a list laid out or moved by code does not.
		if (scrollState != SCROLL_STATE_IDLE) {
			loadMore();
		}
	}

	/** Runs the task if the last item (the footer aside) is on screen and no load is running. */
	private void loadMore() {
		int lastItem = getCount() - getFooterViewsCount() - 1;
		if (loadingMore || loadingMoreListener == null || lastItem < 0 || getLastVisiblePosition() < lastItem) {
			return;
		}
		loadingMore = true;
		footer.setVisibility(VISIBLE);
		loadingMoreListener.execute();
	}
}
