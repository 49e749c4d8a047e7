/*
 * Binds one homepage section's goods into a horizontal strip, showing each product's image, name
 * and formatted price. HomepageGoodsListAdapter creates a fresh instance for every section row it
 * binds, and HomepageGoodsItemClickListener resolves taps against the same list by index. Rows are
 * inflated from item_homepage_goods once, and their views are cached in a ProductViewHolder tag.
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

public class HomepageGoodsAdapter extends BaseAdapter {
	private Context context;
	private List<Goods> goods;
	private LayoutInflater inflater;
	private int selectedPosition = -1;

	public HomepageGoodsAdapter(Context context, List<Goods> goods) {
		this.context = context;
		this.goods = goods;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return goods.size();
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

		ProductViewHolder holder;
		if (v == null) {
			holder = new ProductViewHolder();
			v = inflater.inflate(R.layout.item_homepage_goods, null);
			holder.image = (ImageView) v.findViewById(R.id.iv_pic);
			holder.name = (TextView) v.findViewById(R.id.tv_name);
			holder.price = (TextView) v.findViewById(R.id.tv_price);
			v.setTag(holder);
		} else {
			holder = (ProductViewHolder) v.getTag();
		}
		if (position == selectedPosition) {
			v.setSelected(true);
		} else {
			v.setSelected(false);
		}
		holder.name.setText(goods.get(position).getName());
		// Price formatting is left to ThumbnailUtil.formatPrice and image loading to
		// CommonUtil.loadGoodsImage, so changes to how these look belong in those helpers.
		holder.price.setText(ThumbnailUtil.formatPrice(goods.get(position).getPrice()));
		CommonUtil.loadGoodsImage(goods.get(position).getImageUrl(), holder.image);
		return v;
	}
}
