/*
 * Shrinks a nested menu list back to one row's height when its group collapses, undoing the growth
 * set by GroupExpandListener.
 */
package com.calvevo.adapter;

import android.content.res.Resources;
import android.widget.AbsListView;
import android.widget.AbsListView.LayoutParams;
import android.widget.ExpandableListView;

import com.calvevo.goods.R;

class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	
	final LeftMenuAdapter adapter;
	private final ExpandableListView listView;
	
	GroupCollapseListener(LeftMenuAdapter adapter, ExpandableListView listView) {
		this.adapter = adapter;
		this.listView = listView;
	}
	
	@Override
	public void onGroupCollapse(int groupPosition) {
		
		Resources res = adapter.context.getResources();
		// The height comes from the same one-row dimension, truncated to whole pixels, and the
		// width fills the parent.
		LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				(int)res.getDimension(R.dimen.parent_expandable_list_height));
		
		listView.setLayoutParams(params);
	}
	
}
