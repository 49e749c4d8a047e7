/*
 * Lists the colour options of a product's SKU entries, one image per GoodsDetail. Each row's
 * ImageView is cached in a ColorViewHolder held as the row's tag. Every bind hands the entry's
 * colour option value to CommonUtil.loadGoodsImage as the image to show.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calvevo.entity.GoodsDetail;
import com.calvevo.goods.R;
import com.calvevo.util.CommonUtil;

import java.util.List;

public class ColorAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDetail> details;
    private LayoutInflater inflater;

    public ColorAdapter(Context context, List<GoodsDetail> details) {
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
		return position;
	}
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ColorViewHolder holder;
		if (v == null) {
			 // Passing parent with attachToRoot false applies the item layout's own layout
			 // parameters, while leaving attachment of the row to the AdapterView.
			 v = inflater.inflate(R.layout.item_goods_color, parent, false);
			 holder = new ColorViewHolder();
			 holder.colorImage = (ImageView) v
					.findViewById(R.id.iv_goods_color);
			v.setTag(holder);
		} else {
			holder = (ColorViewHolder) v.getTag();
		}

		CommonUtil.loadGoodsImage(
				details.get(position).getSkuColorOptionValue(),
				holder.colorImage);
		return v;
	}
}
