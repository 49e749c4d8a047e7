/*
 * Keeps the banner dots and HomeFragment.currentPage in step with the pager. For each selected
 * page it records the page, resets the previously lit dot and lights the new one, so the
 * auto-scroll timer continues from the page the user swiped to.
 */
package com.calvevo.fragment;

import android.support.v4.view.ViewPager;

import com.calvevo.goods.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener{


	final HomeFragment homeFragment;
	BannerPageChangeListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	/**
	 * Index of the dot lit last; it starts at 0 and must stay below dots.length.
	 */
	private int currentPosition = 0;
	@Override
	public void onPageScrollStateChanged(int position) {}
	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {}
	@Override
	public void onPageSelected(int position) {
		homeFragment.currentPage = position;
		homeFragment.dots[currentPosition].setBackgroundResource(R.drawable.ic_dot_nor);
		homeFragment.dots[position].setBackgroundResource(R.drawable.ic_dot_selected);
		currentPosition = position;
	}
	
}
