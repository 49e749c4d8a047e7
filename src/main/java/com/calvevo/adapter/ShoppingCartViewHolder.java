package com.calvevo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a row of the ShoppingCartAdapter
 */
class ShoppingCartViewHolder {
	ImageView productImage;
	TextView priceOffView;
	TextView nameView;
	TextView priceView;
	TextView comparePriceView;
	TextView propertiesView;
	TextView stockView;
	/** 商品数量 */
	TextView countView;
	ImageView desView;
	ImageView addView;
	ImageView wishView;
	ImageView removeView;
}
