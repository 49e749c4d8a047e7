/*
 * List adapter for the items of an order, reusing the cart item row layout. Child views are found
 * once and cached in an OrdersSkuViewHolder tag; each bind sets the name, a price-and-quantity
 * line and the image from the OrdersSku at that position, and hides the colour/size and quantity
 * fields.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevo.entity.OrdersSku;
import com.calvevo.goods.R;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ThumbnailUtil;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrdersSkuAdapter extends BaseAdapter {
	/** 上下文对象 **/
	private Context context;
	/** 布局渲染对象 **/
	private LayoutInflater inflater;
	/** 订单商品数据 **/
	private List<OrdersSku> skus;

	public OrdersSkuAdapter(Context context, List<OrdersSku> skus) {
		super();
		this.context = context;
		this.skus = skus;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return skus.size();
	}

	@Override
	public Object getItem(int position) {
		return skus.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrdersSkuViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cart_item, null);
			viewHolder = new OrdersSkuViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.iv_pic);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.tv_price);
			viewHolder.colorSize = (TextView) convertView
					.findViewById(R.id.tv_color_size);
			viewHolder.quantity = (TextView) convertView
					.findViewById(R.id.tv_qty);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrdersSkuViewHolder) convertView.getTag();
		}
		OrdersSku ordersSku = skus.get(position);
		viewHolder.name.setText(ordersSku.getProductName());
		// Quantity is folded into the price line, so a quantity of 2 ends the text in " x 2"; this
		// is why the separate quantity view is hidden.
		viewHolder.price.setText(ThumbnailUtil.formatPrice(ordersSku.getPrice())
				+ " x " + ordersSku.getQuantity());
		// Both views are hidden again on every bind rather than only at inflation; either works,
		// since nothing in this adapter makes them visible again.
		viewHolder.colorSize.setVisibility(View.GONE);
		viewHolder.quantity.setVisibility(View.GONE);
		CommonUtil.loadGoodsImage(skus.get(position).getProductImg(),
				viewHolder.image);
		return convertView;
	}
}
