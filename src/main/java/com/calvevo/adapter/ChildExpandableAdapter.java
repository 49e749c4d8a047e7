/*
 * Adapter for the inner list drawn inside one left-menu child row. LeftMenuAdapter gives it a list
 * holding one entity, which becomes the inner group, and that entity's own children become the
 * inner rows. Row views are inflated once and then reused through the holders kept in their tags.
 * Each child row's text gets a click listener that carries its inner group and child position.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;

import java.util.List;

public class ChildExpandableAdapter extends BaseExpandableListAdapter {

	Context context;
	List<LeftMenuEntity> groups;

	public ChildExpandableAdapter(Context context, List<LeftMenuEntity> groups) {
		this.context = context;
		this.groups = groups;
	}

	/**
	 * Returns null when the group has no category name or no children. Otherwise it indexes the
	 * child list directly, so an out-of-range childChildPosition throws.
	 */
	public String getChildName(int groupChildPosition, int childChildPosition) {
		String name = null;
		if (groups.get(groupChildPosition).getCategoryName() != null
				&& groups.get(groupChildPosition).getListchild().size() > 0) {
			LeftMenuEntity childChild = groups.get(groupChildPosition).getListchild()
					.get(childChildPosition);
			name = childChild.getCategoryName();
		}
		return name;
	}

	@Override
	public Object getChild(int groupChildPosition, int childChildPosition) {
		return getChildName(groupChildPosition, childChildPosition);
	}

	@Override
	public long getChildId(int groupChildPosition, int childChildPosition) {
		return childChildPosition;
	}

	@Override
	public View getChildView(final int groupChildPosition,
			final int childChildPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildChildViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.child_child_item, null);
			holder = new ChildChildViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildChildViewHolder) convertView.getTag();
		}
		holder.bind(getChildName(groupChildPosition, childChildPosition));
		
		TextView textView = (TextView)convertView.findViewById(R.id.childChildTV);
		
		// A new listener is set on every bind and replaces the one from the view's previous
		// position, so a recycled row reports the position it now shows.
		textView.setOnClickListener(new ChildItemClickListener(this, groupChildPosition, childChildPosition));
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupChildPosition) {
		// A group with a null category name reports zero children even if its list is not empty,
		// which matches getChildName.
		int count = 0;
		if (groups.get(groupChildPosition).getCategoryName() != null) {
			count = groups.get(groupChildPosition).getListchild().size();
		}
		return count;
	}

	@Override
	public Object getGroup(int groupChildPosition) {
		// Returns null for a null or empty list instead of throwing.
		if (groups != null && groups.size() > 0) {
			return groups.get(groupChildPosition);
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		return groups != null ? groups.size() : 0;
	}

	@Override
	public long getGroupId(int groupChildPosition) {
		// Ids are plain positions, so they are not stable, as hasStableIds states.
		return groupChildPosition;
	}

	@Override
	public View getGroupView(int groupChildPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ChildGroupViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.child_group_item, null);
			holder = new ChildGroupViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildGroupViewHolder) convertView.getTag();
		}
		holder.bind(groups.get(groupChildPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupChildPosition,
			int childChildPosition) {
		return true;
	}
}
