/*
 * Read-only list adapter that shows goods as rows of image, name, a price-and-count line and
 * properties text. Each row's child views are found once at inflation and kept in a
 * CartGoodsViewHolder tag, then every bind rewrites all four from the Goods at that position.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ThumbnailUtil;

import java.util.List;

/**
 * 购物车列表适配器
 */
public class CartListAdapter extends BaseAdapter {
	/** 上下文对象 **/
	private Context context;
	/** 布局渲染对象 **/
	private LayoutInflater inflater;
	/** 购物车数据 **/
	private List<Goods> goods;

	public CartListAdapter(Context context, List<Goods> goods) {
		super();
		this.context = context;
		this.goods = goods;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartGoodsViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cart_item, null);
			viewHolder = new CartGoodsViewHolder();
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.iv_pic);
			viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.tv_price);
			viewHolder.colorSize = (TextView) convertView
					.findViewById(R.id.tv_color_size);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CartGoodsViewHolder) convertView.getTag();
		}
		Goods shoppingCart = goods.get(position);
		viewHolder.name.setText(shoppingCart.getName());
		// Price and count share one line: the formatted price, then " x ", then the count, so a
		// count of 3 ends the text in " x 3".
		viewHolder.price.setText(ThumbnailUtil.formatPrice(shoppingCart
				.getProductPrice()) + " x " + shoppingCart.getProductCount());
		viewHolder.colorSize.setText(shoppingCart.getProductProperties());
		// The image is loaded again on every bind, because a recycled view still shows the
		// previous row's picture until it is replaced.
		CommonUtil.loadGoodsImage(goods.get(position).getProductImg(),
				viewHolder.image);
		return convertView;
	}
}
