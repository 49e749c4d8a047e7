/*
 * Lists the size options of a product's SKU entries as text rows, one per GoodsDetail. A row is
 * inflated from item_goods_size with the parent's layout parameters but is not attached. Its
 * TextView is cached in a SizeViewHolder tag, and each bind writes the entry's size option value.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvevo.entity.GoodsDetail;
import com.calvevo.goods.R;

import java.util.List;

public class SizeAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDetail> details;
    private LayoutInflater inflater;

    public SizeAdapter(Context context, List<GoodsDetail> details) {
        super();
        this.context = context;
        this.details = details;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids follow list order rather than any SKU key.
		return position;
	}
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		SizeViewHolder holder;
		if (v == null) {
			v = this.inflater.inflate(R.layout.item_goods_size, parent,
					false);
			holder = new SizeViewHolder();
			holder.sizeText = (TextView) v
					.findViewById(R.id.tv_goods_size);
			v.setTag(holder);
		} else {
			holder = (SizeViewHolder) v.getTag();
		}
		holder.sizeText.setText(details.get(position).getSkuSizeOptionValue());
		return v;
	}
	

}
