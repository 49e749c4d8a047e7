/*
 * Drives the two-level left menu. Each top-level entity is a group row with a name and a
 * thumbnail, and each of its children is drawn as a whole nested ExpandableListView backed by
 * ChildExpandableAdapter. The nested list starts one row high and is resized by
 * GroupExpandListener and GroupCollapseListener as it opens and closes. ChildClickListener
 * forwards taps inside it to childClickListener together with the outer positions.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuAdapter extends BaseExpandableListAdapter {

	
	/**
	 * Receives taps inside nested lists. When it is null, ChildClickListener drops those taps.
	 */
	ChildSelectCallback childClickListener;

	Context context;

	private List<LeftMenuEntity> menuEntities;

	/**
	 * Indexed by group position, so it needs at least as many entries as menuEntities.
	 */
	private int[] groupIcons;

	private LayoutInflater inflater;

	/**
	 * Holds the thumbnail from the most recent getGroupView call.
	 */
	Bitmap bitmap;

	public LeftMenuAdapter(Context context, List<LeftMenuEntity> menuEntities, int[] groupIcons) {
		this.context = context;
		this.menuEntities = menuEntities;
		this.groupIcons = groupIcons;
		inflater = LayoutInflater.from(context);
	}

	public ExpandableListView createListView() {
		ExpandableListView listView = new ExpandableListView(context);
		// Passing null removes the default expand/collapse indicator.
		listView.setGroupIndicator(null);
		return listView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return menuEntities.get(groupPosition).getListchild().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// A new nested list is built on every call and convertView is ignored, so each bind starts
		// collapsed at one row's height.
		ExpandableListView listView = createListView();
		Resources res = context.getResources();
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				(int) res.getDimension(R.dimen.parent_expandable_list_height));
		listView.setLayoutParams(params);
		// The inner adapter gets a one-element list, so the nested list has a single group, which
		// is this child entity.
		List<LeftMenuEntity> groups = new ArrayList<LeftMenuEntity>();
		final LeftMenuEntity menuEntity = menuEntities.get(groupPosition).getListchild().get(childPosition);
		groups.add(menuEntity);
		listView.setAdapter(new ChildExpandableAdapter(context, groups));
		
		listView.setOnGroupCollapseListener(new GroupCollapseListener(this, listView));
		// The outer positions are stored in the listener because the nested list only knows its
		// own positions.
		listView.setOnChildClickListener(new ChildClickListener(this, groupPosition, childPosition));
		listView.setOnGroupExpandListener(new GroupExpandListener(this, menuEntity, listView));
		
		return listView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return menuEntities.get(groupPosition).getListchild().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return menuEntities.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return menuEntities.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.leftmenu_item, null);
			holder = new GroupViewHolder(this);
			holder.textView = (TextView) convertView.findViewById(R.id.textView);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		holder.textView.setText(menuEntities.get(groupPosition).getCategoryName());
		// Padding is in pixels: 20 left, 10 top, 5 right, 10 bottom.
		holder.textView.setPadding(20, 10, 5, 10);

		bitmap = com.calvevo.util.ThumbnailUtil.getThumbnail(context, groupIcons[groupPosition]);
		// The icon is only set when a thumbnail is returned.
		if (null != bitmap) {
			holder.iconView.setImageBitmap(bitmap);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
