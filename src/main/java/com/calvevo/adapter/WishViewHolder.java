/*
 * Looks up and keeps the views of one wish list row, found once from the SwipeItemView that
 * WishListAdapter builds. The holder field is the ViewGroup that WishListAdapter uses as the
 * remove tap target.
 */
package com.calvevo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevo.goods.R;

class WishViewHolder  {
	TextView name;
	TextView listPrice;
	TextView price;
	TextView stock;
	ImageView image;
	Button addButton;
	ViewGroup holder;

	WishViewHolder(View item) {
		image = (ImageView)item.findViewById(R.id.iv_pic);
		name = (TextView)item.findViewById(R.id.tv_name);
		listPrice = (TextView)item.findViewById(R.id.tv_list_price);
		price = (TextView)item.findViewById(R.id.tv_price);
		stock = (TextView)item.findViewById(R.id.tv_stock);
		addButton = (Button)item.findViewById(R.id.btn_add);
		holder = (ViewGroup)item.findViewById(R.id.holder);
	}
}
