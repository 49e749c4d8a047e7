/*
 * Opens the product detail screen for the tapped click-and-ship item.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

class ClickAndShipItemClickListener implements AdapterView.OnItemClickListener {

    final ClickAndShipListActivity activity;

    ClickAndShipItemClickListener(ClickAndShipListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        // position indexes goodsList directly, so the list view must show exactly goodsList, in
        // order and without header rows.
        String productId = activity.goodsList.get(position).getProductId();
        intent.putExtra("productId", productId);
        // The id goes into both the intent extra and AppPrefs, so code reading either one sees the
        // same product.
        AppPrefs.setProductId(productId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
