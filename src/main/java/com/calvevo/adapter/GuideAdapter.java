/*
 * Pages through a fixed list of prebuilt views in a ViewPager, adding each view to the pager when
 * its page is created and removing it when the page is destroyed. The view itself serves as the
 * page key, which is why isViewFromObject checks identity.
 */
package com.calvevo.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuideAdapter extends PagerAdapter{
	
	private List<View> views;
	public GuideAdapter(List<View> views){
		this.views=views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return views!=null? views.size():0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position),0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

}
