/*
 * Keeps the carousel dots of GoodsDetailsActivity in step with the pager: each selected page is
 * recorded in activity.currentPosition, and its dot is highlighted while the previously
 * highlighted one is reset.
 */
package com.calvevo.activity;

import android.support.v4.view.ViewPager;

import com.calvevo.goods.R;

/**
 * 轮播图的点监听器
 *
 */
class DotIndicatorPageListener implements ViewPager.OnPageChangeListener {
	/**
	 * Index of the dot currently highlighted; it starts at 0, so dot 0 is taken as selected before
	 * any page change. For example, going from page 2 to page 3 resets dot 2 and highlights dot 3.
	 */
	private int selectedDot = 0;
	final GoodsDetailsActivity activity;

	DotIndicatorPageListener(GoodsDetailsActivity goodsDetailsActivity){
		activity = goodsDetailsActivity;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		activity.dotViews[selectedDot].setBackgroundResource(R.drawable.ic_dot_nor);
		activity.dotViews[position].setBackgroundResource(R.drawable.ic_dot_selected);
		selectedDot = position;
	}
}
