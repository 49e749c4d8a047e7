/*
 * Feeds a list of Goods to an AdapterView and shows each item's brand name as one text row.
 * getView inflates item_goods_brands only when no recycled view is passed in. It caches the row's
 * TextView in a BrandViewHolder stored as the view's tag, and later binds read that holder back,
 * so the tag must be set whenever a row is built.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvevo.entity.Goods;
import com.calvevo.goods.R;

import java.util.List;

public class BrandAdapter extends BaseAdapter {
    private Context context;
    private List<Goods> brands;
    private LayoutInflater inflater;

    public BrandAdapter(Context context, List<Goods> brands) {
        this.context = context;
        this.brands = brands;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.brands.size();
	}

	@Override
	public Object getItem(int position) {
		return this.brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so an id stays tied to an item only while the list is
		// not reordered.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		BrandViewHolder holder;

		if (v == null) {
			holder = new BrandViewHolder();
			v = inflater.inflate(R.layout.item_goods_brands, null);
			holder.brandName = (TextView) v
					.findViewById(R.id.tv_goods_brands);
			v.setTag(holder);
		} else {
			holder = (BrandViewHolder) v.getTag();
		}
		holder.brandName.setText(brands.get(position).getBrandName());
		return v;
	}

}
