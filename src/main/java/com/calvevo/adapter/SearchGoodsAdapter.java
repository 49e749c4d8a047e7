/*
 * Shows search results with an image, a name, the list price struck through, the current price and
 * a discount badge. Rows are reused through a SearchGoodsViewHolder tag. On each bind the list and
 * current prices are parsed as doubles and given to CommonUtil.formatPercent, whose text decides
 * whether the discount views appear. Both price fields must be numeric strings, or
 * Double.parseDouble throws NumberFormatException.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class SearchGoodsAdapter extends BaseAdapter {

	private Context context;
	private List<Goods> items;
	private LayoutInflater inflater;
	private int selectedPosition = -1;

	public SearchGoodsAdapter(Context context, List<Goods> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		SearchGoodsViewHolder holder;
		if (v == null) {
			holder = new SearchGoodsViewHolder();
			v = inflater.inflate(R.layout.item_search_goods, null);
			holder.image = (ImageView) v.findViewById(R.id.iv_pic);
			holder.name = (TextView) v.findViewById(R.id.tv_name);
			holder.price = (TextView) v.findViewById(R.id.tv_price);
			holder.realPrice = (TextView) v.findViewById(R.id.tv_realprice);
			holder.priceOff = (TextView) v.findViewById(R.id.tv_priceoff);
			
			v.setTag(holder);
		} else {
			holder = (SearchGoodsViewHolder) v.getTag();
		}
		if (position == selectedPosition) {
			v.setSelected(true);
		} else {
			v.setSelected(false);
		}

		holder.name.setText(items.get(position).getName());
		
		// The price view shows the list price; the selling price goes to realPrice below.
		holder.price.setText(ThumbnailUtil.formatPrice(items.get(position).getListPrice()));
		holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		holder.realPrice.setText(ThumbnailUtil.formatPrice(items.get(position).getPrice()));
		
		String percent = CommonUtil.formatPercent(Double.parseDouble(items.get(position).getListPrice()), Double.parseDouble(items.get(position).getPrice()));
		// Only an exact "0%" result hides the struck list price and the badge; any other text,
		// such as "25%", is shown as "-25%".
		if(!percent.equals("0%")) {
			holder.priceOff.setText("-"+percent);
			// Shown again, as a recycled row may have hidden them.
			holder.price.setVisibility(View.VISIBLE);
			holder.priceOff.setVisibility(View.VISIBLE);
		} else {
			holder.price.setVisibility(View.GONE);
			holder.priceOff.setVisibility(View.GONE);
		}
		
		CommonUtil.loadGoodsImage(items.get(position).getImageUrl(), holder.image);
		return v;
	}

}
