/*
 * Keeps FancyActivity's tab row in step with its pager: the page index selects the radio button at
 * the same child index of tabGroup, so each child there must be a RadioButton, one per page.
 */
package com.calvevo.activity;

import android.widget.RadioButton;

import android.support.v4.view.ViewPager;

/**
 * 监听其它页面滑动导致的radio button变化
 *
 */
class RadioPageListener implements ViewPager.OnPageChangeListener {
	final FancyActivity activity;

	RadioPageListener(FancyActivity fancyActivity) {
		activity = fancyActivity;
	}
	
	@Override
	public void onPageSelected(int position) {
		RadioButton radioButton = (RadioButton)activity.tabGroup.getChildAt(position);
		radioButton.setChecked(true);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
