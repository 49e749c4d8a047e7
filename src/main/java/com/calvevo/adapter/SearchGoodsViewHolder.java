/*
 * Caches the five views of a search result row for SearchGoodsAdapter.
 */
package com.calvevo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchGoodsViewHolder {
	ImageView image;
	TextView name;
	TextView price;
	TextView realPrice;
	TextView priceOff;
}
