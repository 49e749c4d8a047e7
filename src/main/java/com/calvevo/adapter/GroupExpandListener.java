/*
 * Grows a nested menu list, which has a fixed height, when its group expands so that the header
 * and every child row fit.
 */
package com.calvevo.adapter;

import android.content.res.Resources;
import android.widget.AbsListView;
import android.widget.AbsListView.LayoutParams;
import android.widget.ExpandableListView;

import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	
	final LeftMenuAdapter adapter;
	private final LeftMenuEntity menuEntity;
	private final ExpandableListView listView;

	GroupExpandListener(LeftMenuAdapter adapter, LeftMenuEntity menuEntity, ExpandableListView listView) {
		this.adapter = adapter;
		this.menuEntity = menuEntity;
		this.listView = listView;
	}
	
	@Override
	public void onGroupExpand(int groupPosition) {
		
		// The child count is read at expand time from the entity captured at construction, not
		// looked up by groupPosition.
		int count = menuEntity.getListchild().size();
		
		Resources res = adapter.context.getResources();
		// one row for the group header plus one per child
		LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (count + 1)
						* (int) res
								.getDimension(R.dimen.parent_expandable_list_height));
		listView.setLayoutParams(params);
	}
}
