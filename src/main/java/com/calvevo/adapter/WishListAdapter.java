/*
 * Shows wish list goods as swipeable rows, each with an image, a name, the price, the list price
 * struck through, a stock text, an add button and a remove area. getView wraps the inflated
 * item_wish_list layout in a SwipeItemView, so any recycled view passed back must be one built
 * here. Add and remove taps go through WishAddClickListener and WishRemoveClickListener to the
 * addListener and removeListener set from outside. A WishSlideListener records the open row in
 * currentSwipeView.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.views.CustomSwipeListView;
import com.calvevo.views.SwipeItemView;

import java.util.List;

public class WishListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<Goods> items;
	WishListActionListener addListener;
	WishListActionListener removeListener;
	SwipeItemView currentSwipeView;
	private int selectedPosition = -1;

	public WishListAdapter(Context context, List<Goods> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	public void setAddListener(WishListActionListener addListener) {
		this.addListener = addListener;
	}

	public void setRemoveListener(WishListActionListener removeListener) {
		this.removeListener = removeListener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		SwipeItemView sv = (SwipeItemView) v;
		WishViewHolder holder;
		if (sv == null) {
			View view = inflater.inflate(R.layout.item_wish_list, null);
			sv = new SwipeItemView(context);
			sv.setContentView(view);
			// Every row shares this adapter's currentSwipeView through its slide listener, so
			// sliding one row shrinks the row recorded before it.
			sv.setOnSlideListener(new WishSlideListener(this));
			holder = new WishViewHolder(sv);
			sv.setTag(holder);
		} else {
			holder = (WishViewHolder) sv.getTag();
		}
		if (position == selectedPosition) {
			sv.setSelected(true);
		} else {
			sv.setSelected(false);
		}
		// Any item that CustomSwipeListView holds as focused is shrunk on every bind, before the
		// row's data is written.
		if (CustomSwipeListView.focusedItem != null) {
			CustomSwipeListView.focusedItem.shrink();
		}
		holder.name.setText(items.get(position).getName());
		holder.price.setText(ThumbnailUtil.formatPrice(items.get(position).getPrice()));
		holder.listPrice.setText(ThumbnailUtil.formatPrice(items.get(position).getListPrice()));
		holder.listPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The stock text is fixed and does not depend on the item's data.
		holder.stock.setText("In Stock");
		holder.addButton.setOnClickListener(new WishAddClickListener(this, position));
		holder.holder.setOnClickListener(new WishRemoveClickListener(this, position));
		CommonUtil.loadGoodsImage(items.get(position).getImageUrl(), holder.image);
		return sv;
	}

}
