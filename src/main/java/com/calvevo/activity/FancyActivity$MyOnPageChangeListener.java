package com.calvevo.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

public class FancyActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
	FancyActivity activity;

	@Override
	public void onPageScrollStateChanged(int state) {
		// 1 is SCROLL_STATE_DRAGGING and 2 is SCROLL_STATE_SETTLING. While settling, userScrolling
		// is true and onPageScrolled stops moving the indicator.
		if (state == 1) {
			activity.userScrolling = false;
			return;
		} else if (state == 2) {
			activity.userScrolling = true;
			activity.pendingOffsetX = activity.currentPage * activity.tabWidth;
			// When the pager settles back on the same page, the indicator jumps in 1 ms to that
			// page's tab, undoing the drag offset.
			if (activity.viewPager.getCurrentItem() == activity.currentPage) {
				activity.indicatorView.clearAnimation();
				TranslateAnimation animation = new TranslateAnimation(activity.currentOffsetX,
						activity.currentPage * activity.tabWidth, 0.0F, 0.0F);
				animation.setFillAfter(true);
				animation.setDuration(1L);
				activity.indicatorView.startAnimation(animation);
				activity.tabScroll.invalidate();
				activity.currentOffsetX = activity.currentPage * activity.tabWidth;
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (activity.userScrolling) {
			return;
		}
		// Follows the finger. For example, with tabWidth 270, page 1 and offset 0.5, the indicator
		// moves to 270 + 135 = 405.
		if (activity.currentPage == position) {
			activity.currentOffsetX = activity.tabWidth * activity.currentPage
					+ (int) (activity.tabWidth * positionOffset);
		}
		if (activity.currentPage == position + 1) {
			activity.currentOffsetX = activity.tabWidth * activity.currentPage
					- (int) (activity.tabWidth * (1.0F - positionOffset));
		}
		TranslateAnimation animation = new TranslateAnimation(activity.pendingOffsetX,
				activity.currentOffsetX, 0.0F, 0.0F);
		animation.setFillAfter(true);
		animation.setDuration(0L);
		activity.indicatorView.startAnimation(animation);
		activity.tabScroll.invalidate();
		activity.pendingOffsetX = activity.currentOffsetX;
	}

	@Override
	public void onPageSelected(int position) {

		TranslateAnimation animation = new TranslateAnimation(activity.currentOffsetX, position
				* activity.tabWidth, 0.0F, 0.0F);
		activity.pendingOffsetX = position * activity.tabWidth;
		activity.currentPage = position;
		if (animation != null) {
			animation.setFillAfter(true);
			animation.setDuration(0L);
			activity.indicatorView.startAnimation(animation);
			// Keeps the tab before the selected one at the left edge of the strip.
			activity.tabScroll.smoothScrollTo((activity.currentPage - 1) * activity.tabWidth, 0);
		}
	}

}
