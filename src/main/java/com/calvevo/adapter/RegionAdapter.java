/*
 * List adapter that shows each string of a region list as a single-text row, caching the text view
 * in a RegionViewHolder kept as the view tag.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvevo.goods.R;

import java.util.List;

public class RegionAdapter extends BaseAdapter {

	private Context context;
	private List<String> strings;

	public RegionAdapter(Context context, List<String> strings) {
		this.context = context;
		this.strings = strings;
	}

	@Override
	public int getCount() {
		return strings.size();
	}

	@Override
	public Object getItem(int position) {
		return strings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegionViewHolder holder = null;
		// A row is inflated only when no view is passed in and the list is not empty; otherwise
		// the holder is read from the given view's tag.
		if (convertView == null && strings.size() != 0) {
			holder = new RegionViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.itemText);
			convertView.setTag(holder);
		} else {
			holder = (RegionViewHolder) convertView.getTag();
		}

		holder.textView.setText(strings.get(position));

		return convertView;
	}

}
