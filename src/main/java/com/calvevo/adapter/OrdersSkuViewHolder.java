package com.calvevo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder For the OrdersSkuAdapter
 * 
 */
class OrdersSkuViewHolder {
	/**
	 * 图像
	 */
	ImageView image;

	/**
	 * 名字
	 */
	TextView name;

	/**
	 * 价格数量
	 */
	TextView price;

	/**
	 * 颜色和大小
	 */
	TextView colorSize;

	/**
	 * Quantity view of the shared cart row layout; the orders adapter always hides it.
	 */
	TextView quantity;
}
