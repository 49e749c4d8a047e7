/*
 * Opens the details screen for the tapped product with a slide-in transition. The product id is
 * passed both as the "productId" intent extra and through AppPrefs.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsListActivity activity;

    GoodsItemClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        // The tapped position indexes goodsList directly to find the product.
        String productId = activity.goodsList.get(position).getProductId();
        intent.putExtra("productId", productId);
        AppPrefs.setProductId(productId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
