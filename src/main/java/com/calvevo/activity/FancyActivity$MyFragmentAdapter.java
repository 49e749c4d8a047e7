package com.calvevo.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Holds the caller's fragment list itself, not a copy, so changes made to that list show up in
 * getCount and getItem.
 */
public class FancyActivity$MyFragmentAdapter extends FragmentPagerAdapter {

	final FancyActivity activity;
	private List<Fragment> fragments;

	public FancyActivity$MyFragmentAdapter(FancyActivity activity,
			FragmentManager fm, List fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.isEmpty() ? 0 : fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
