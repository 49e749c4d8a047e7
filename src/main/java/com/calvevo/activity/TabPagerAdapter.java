/*
 * Supplies one FancyFragment per category title to the fancy screen's pager. getItem creates a
 * fragment the first time a title is asked for, caches it in fragments and records the title in
 * createdTitles, then returns the cached one on later calls. Every getItem call also shows the
 * loading view of the activity.
 */
package com.calvevo.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.calvevo.fragment.FancyFragment;
import com.calvevo.util.UiHelper;

import java.util.List;
import java.util.Map;

/**
 * 分类列表适配器
 *
 */
class TabPagerAdapter extends FragmentPagerAdapter {
    
	/**
	 * Cache keyed by title; createdTitles lists the titles that already have an entry.
	 */
	private Map<String, FancyFragment> fragments;
    private List<String> createdTitles;
    private List<String> titles;
    FancyActivity activity;

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
    	FancyFragment fancyFragment = null;
    	// Both branches create on first sight of a title and reuse afterwards; two positions with
    	// the same title share one fragment.
    	if(createdTitles == null || createdTitles.size() == 0){
    		fancyFragment =  FancyFragment.newInstance(titles.get(position));
    		fragments.put(titles.get(position), fancyFragment);
    		createdTitles.add(titles.get(position));
    	}else{
    		if(!createdTitles.contains(titles.get(position))){
    			fancyFragment =  FancyFragment.newInstance(titles.get(position));
    			fragments.put(titles.get(position), fancyFragment);
        		createdTitles.add(titles.get(position));
    		}else{
    			fancyFragment = fragments.get(titles.get(position));
    		}
    	}
    	// Shown on every getItem call; nothing in this adapter hides it again.
    	UiHelper.showLoading(activity, true);
        return fancyFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged, so
        // each page is removed and instantiated again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    protected TabPagerAdapter() {
        super(null);
    }
}
