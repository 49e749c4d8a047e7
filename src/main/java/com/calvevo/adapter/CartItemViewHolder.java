package com.calvevo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a cart item
 * 
 */
class CartItemViewHolder {
	/**
	 * 图像
	 */
	ImageView imageView;

	/**
	 * 商品名字
	 */
	TextView nameView;

	/**
	 * 商品价格
	 */
	TextView priceView;

	/**
	 * 商品颜色
	 */
	TextView colorView;

	/**
	 * 商品数量
	 */
	TextView quantityView;

}
