/*
 * Handles taps on a homepage section's more button by opening the screen that matches the
 * section's default name. The section is read from the owning HomepageGoodsListAdapter's sections
 * list at click time, using the position captured when the row was bound. Each branch starts its
 * activity from the adapter's context and then sets a right-to-left slide transition, so that
 * context must be an Activity or the cast throws ClassCastException. A name that matches none of
 * the five strings does nothing.
 */
package com.calvevo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvevo.activity.ClickAndShipListActivity;
import com.calvevo.activity.DaliySellActivity;
import com.calvevo.activity.FancyActivity;
import com.calvevo.activity.GoodsListActivity;
import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;
import com.calvevo.util.ApiConfig;

class HomepageCategoryClickListener implements android.view.View.OnClickListener {

	HomepageCategoryClickListener(HomepageGoodsListAdapter homepageGoodsListAdapter, int position) {
		owner = homepageGoodsListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Names are compared exactly and case-sensitively, so the section text from the data must
		// match these literals character for character.
		if (owner.sections.get(position).getDefaultName().equals("DALIY SELL")) {
			Intent intent = new Intent();
			intent.setClass(owner.context, DaliySellActivity.class);
			owner.context.startActivity(intent);
			((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (owner.sections.get(position).getDefaultName().equals("GOODS WOW")) {
			// GOODS WOW and NEW ARRIVALS both open FancyActivity and differ only in the type extra
			// taken from ApiConfig.
			Intent intent = new Intent();
			intent.setClass(owner.context, FancyActivity.class);
			intent.putExtra("type", ApiConfig.getInstance().wholesaleTag);
			owner.context.startActivity(intent);
			((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (owner.sections.get(position).getDefaultName().equals("NEW ARRIVALS")) {
			Intent intent = new Intent();
			intent.setClass(owner.context, FancyActivity.class);
			intent.putExtra("type", ApiConfig.getInstance().newArrivalTag);
			owner.context.startActivity(intent);
			((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (owner.sections.get(position).getDefaultName().equals("GROCERIES SALE")) {
			Intent intent = new Intent(owner.context, GoodsListActivity.class);
			Bundle bundle = new Bundle();
			// GoodsListActivity receives a LeftMenuEntity under the serializable extra "child",
			// with the section's category id placed in its category path field.
			LeftMenuEntity child = new LeftMenuEntity();
			child.setCategoryName("GROCERIES SALE");
			
			child.setCategoryPath(owner.sections.get(position).getCategoryId());
			bundle.putSerializable("child", child);
			
			intent.putExtras(bundle);
			owner.context.startActivity(intent);
			((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (owner.sections.get(position).getDefaultName().equals("CLICK AND SHIP")) {
			Intent intent = new Intent(owner.context, ClickAndShipListActivity.class);
			owner.context.startActivity(intent);
			((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}

	}

	final HomepageGoodsListAdapter owner;
	private final int position;
}
