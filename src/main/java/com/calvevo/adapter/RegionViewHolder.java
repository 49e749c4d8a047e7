/*
 * Holds a region row's text view and the adapter that created it.
 */
package com.calvevo.adapter;

import android.widget.TextView;

public class RegionViewHolder {
	public TextView textView;
	final RegionAdapter owner;
	
	public RegionViewHolder(RegionAdapter owner) {
		this.owner = owner;
	}
}
