/*
 * Builds the homepage as a vertical list of sections, each with a title, a horizontal strip of
 * goods, an optional countdown and a more button. goodsLists and sections are parallel lists
 * indexed by row position; the count comes from goodsLists, so sections needs at least as many
 * entries. Each bind gives the strip a new HomepageGoodsAdapter and new click listeners that
 * capture the position. Those listeners read context, goodsLists and sections back through
 * package-visible fields.
 */
package com.calvevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import com.calvevo.util.CommonUtil;
import com.calvevo.views.CountDownTimerView;
import com.calvevo.views.HorizontalListView;

import java.util.List;

public class HomepageGoodsListAdapter extends BaseAdapter {
	Context context;
	List<List<Goods>> goodsLists;
	List<Goods> sections;
	private LayoutInflater inflater;
	private int selectedPosition = -1;

	public HomepageGoodsListAdapter(Context context, List<List<Goods>> goodsLists, List<Goods> sections) {
		this.context = context;
		this.goodsLists = goodsLists;
		this.sections = sections;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return goodsLists.size();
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
	public View getView(final int position, View v, ViewGroup parent) {
		HomepageGoodsListViewHolder holder;
		if (v == null) {
			holder = new HomepageGoodsListViewHolder();
			v = inflater.inflate(R.layout.item_homepage_goodslist, null);

			holder.title = (TextView) v.findViewById(R.id.tv_producttype);
			holder.goodsList = (HorizontalListView) v.findViewById(R.id.hl_goods);
			holder.countDown = (CountDownTimerView) v.findViewById(R.id.cdt);
			holder.moreButton = (FrameLayout) v.findViewById(R.id.more);
			v.setTag(holder);
		} else {
			holder = (HomepageGoodsListViewHolder) v.getTag();
		}
		if (position == selectedPosition) {
			v.setSelected(true);
		} else {
			v.setSelected(false);
		}
		holder.title.setText(sections.get(position).getDefaultName());
		holder.goodsList.setAdapter(new HomepageGoodsAdapter(this.context, goodsLists.get(position)));
		// Both views are reset to their defaults before the name checks, so a recycled row that
		// last showed DALIY SELL or TOP SELLING does not keep its countdown or its hidden button.
		holder.countDown.setVisibility(View.GONE);
		holder.moreButton.setVisibility(View.VISIBLE);
		// 倒计时只用于每日特卖，不是所有活动都需要显示倒计时
		if (sections.get(position).getDefaultName().equals("DALIY SELL")) {
			holder.countDown.setVisibility(View.VISIBLE);
			// offPublishTime must be an integer string, or Integer.parseInt throws
			// NumberFormatException; the first three parts returned by CommonUtil.toTimeParts are
			// parsed again and passed to setTime in that order.
			List<String> timeParts = CommonUtil.toTimeParts(Integer.parseInt(sections.get(position).getOffPublishTime()));
			holder.countDown.setTime(Integer.parseInt(timeParts.get(0)), Integer.parseInt(timeParts.get(1)), Integer.parseInt(timeParts.get(2)));
			holder.countDown.start();
		} else if (sections.get(position).getDefaultName().equals("TOP SELLING")) {
			holder.moreButton.setVisibility(View.GONE);
		}
		holder.moreButton.setOnClickListener(new HomepageCategoryClickListener(this, position));
		holder.goodsList.setOnItemClickListener(new HomepageGoodsItemClickListener(this, position));
		return v;
	}
	
}
