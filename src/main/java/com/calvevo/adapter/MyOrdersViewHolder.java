/*
 * Caches the order number, status and placement time views of one MyOrdersAdapter row.
 */
package com.calvevo.adapter;

import android.widget.TextView;

class MyOrdersViewHolder {
	final MyOrdersAdapter adapter;
	TextView orderIdView;
	TextView stateView;
	TextView placeTimeView;
	MyOrdersViewHolder(MyOrdersAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	
}
