/*
 * Routes a tap on a banner page to a screen chosen by that banner's fields. The link type is
 * checked first: "1" opens product details and "2" opens a category goods list. Only when it is
 * neither does the activity name pick one of four other screens, and a banner that matches nothing
 * does nothing. Each opened screen gets the same slide-in-from-right transition, which requires
 * the adapter's context to be an Activity.
 */
package com.calvevo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvevo.activity.ClickAndShipListActivity;
import com.calvevo.activity.DaliySellActivity;
import com.calvevo.activity.FancyActivity;
import com.calvevo.activity.GoodsDetailsActivity;
import com.calvevo.activity.GoodsListActivity;
import com.calvevo.session.AppPrefs;
import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;
import com.calvevo.util.ApiConfig;

class ViewPageClickListener implements View.OnClickListener {
    final ViewPageAdapter owner;
    private final int position;

    ViewPageClickListener(ViewPageAdapter viewPageAdapter, int position) {
        this.owner = viewPageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (owner.advList.get(position).getLinkType().equals("1")) {
            Intent intent = new Intent();
            // The product id travels only through AppPrefs; this intent carries no extra.
            AppPrefs.setProductId(owner.advList.get(position).getProductId());
            intent.setClass(owner.context, GoodsDetailsActivity.class);
            // overridePendingTransition is called right after startActivity, which is when Android
            // applies a custom transition to the screen being started.
            owner.context.startActivity(intent);
            ((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (owner.advList.get(position).getLinkType().equals("2")) {
            // The category id, path and name are copied into a LeftMenuEntity and sent as a
            // Serializable under the key "child".
            Intent intent = new Intent(owner.context, GoodsListActivity.class);
            LeftMenuEntity child = new LeftMenuEntity();
            child.setCategoryId(owner.advList.get(position).getCategoryId());
            child.setCategoryPath(owner.advList.get(position).getCategoryPath());
            child.setCategoryName(owner.advList.get(position).getCategoryName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("child", child);
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
            ((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (owner.advList.get(position).getActivityName().equals("daliy_sell")) {
            // The activity-name branches run only when the link type is neither "1" nor "2"; this
            // one opens the daily-sell screen with no extras.
            Intent intent = new Intent();
            intent.setClass(owner.context, DaliySellActivity.class);
            owner.context.startActivity(intent);
            ((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (owner.advList.get(position).getActivityName().equals("wholes_sale")) {
            Intent intent = new Intent();
            intent.setClass(owner.context, FancyActivity.class);
            // Both FancyActivity branches open the same screen and differ only in the "type"
            // extra, which comes from ApiConfig's wholesale or new-arrival tag.
            intent.putExtra("type", ApiConfig.getInstance().wholesaleTag);
            owner.context.startActivity(intent);
            ((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (owner.advList.get(position).getActivityName().equals("new_arrival")) {
            Intent intent = new Intent();
            intent.setClass(owner.context, FancyActivity.class);
            intent.putExtra("type", ApiConfig.getInstance().newArrivalTag);
            owner.context.startActivity(intent);
            ((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (owner.advList.get(position).getActivityName().equals("groceries_sale")) {
            Intent intent = new Intent();
            intent.setClass(owner.context, ClickAndShipListActivity.class);
            owner.context.startActivity(intent);
            ((Activity) owner.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
