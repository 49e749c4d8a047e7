/*
 * Holds a group row's text and icon views so recycled rows skip lookups.
 */
package com.calvevo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	
	final LeftMenuAdapter adapter;
	
	TextView textView;
	ImageView iconView;
	
	GroupViewHolder(LeftMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
