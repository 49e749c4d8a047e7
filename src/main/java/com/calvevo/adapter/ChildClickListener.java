/*
 * Click handler for one nested left-menu list. It reports the outer group, the outer child and the
 * tapped inner child to the adapter's callback.
 */
package com.calvevo.adapter;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final LeftMenuAdapter adapter;
	
	private final int groupPosition;
	private final int childPosition;

	ChildClickListener(LeftMenuAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, final int childGroupPosition, final int childChildPosition, long id) {
		if (adapter.childClickListener != null) {

			adapter.childClickListener.onChildSelected(groupPosition, childPosition, childChildPosition);
		}
		// Returning false leaves the click unconsumed.
		return false;
	}
}
