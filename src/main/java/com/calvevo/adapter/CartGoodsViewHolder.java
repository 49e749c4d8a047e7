package com.calvevo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View Holder For the CartListAdapter
 */
class CartGoodsViewHolder {
	/**
	 * 图像
	 */
	ImageView image;

	/**
	 * 名字
	 */
	TextView name;

	/**
	 * 价格
	 */
	TextView price;

	/**
	 * 颜色和大小
	 */
	TextView colorSize;
}
