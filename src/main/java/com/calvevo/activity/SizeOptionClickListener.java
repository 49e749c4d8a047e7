/*
 * Handles a tap in the size grid. It highlights the tapped cell and copies that position's spec
 * string and product id onto the activity. It then starts a PriceQueryTask with the current count
 * and sends message 1 to the activity's handler with the size name, option pair and sku id. The
 * handler records the size, works out selectedSkuId and updates the size label.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.calvevo.goods.R;
import com.calvevo.util.UiHelper;

class SizeOptionClickListener implements AdapterView.OnItemClickListener {
    final GoodsOptionsActivity activity;

    SizeOptionClickListener(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped cell gets the selected background, and every other child gets the normal one.
        for (int i = 0; i < parent.getCount(); i++) {
            View v = parent.getChildAt(i);
            if (position == i) {
                view.setBackgroundResource(R.drawable.size_selected);
            }
            else {
                v.setBackgroundResource(R.drawable.size_normal);
            }

        }
        // As with color taps, selectedSkuInfo comes from skuDetails at this position, so either tap
        // sets the spec string used for pricing.
        activity.selectedSkuInfo = activity.skuDetails.get(position).getSkuOptionValueInfo();
        // productId comes from the same skuDetails position and is what PriceQueryTask posts.
        activity.productId = activity.skuDetails.get(position).getProductId();
        UiHelper.showLoading(activity, true);
        PriceQueryTask priceQueryTask = new PriceQueryTask(activity);
        priceQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                         activity.countEdit.getText().toString().trim(),
                                         activity.selectedSkuInfo);

        parent.getItemAtPosition(position);
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        // sizeDetails and skuDetails are read at the same position, so the two lists are taken to
        // be in matching order.
        data.putString("size", activity.sizeDetails.get(position).getSkuSizeOptionValueName());
        String sku_id = activity.sizeDetails.get(position).getSkuOptionId();
        String sku_value_id = activity.sizeDetails.get(position).getSkuOptionValueId();
        // The size option pair has the same "id:valueId;" shape as the color one, and the handler
        // pairs the two in findSku.
        data.putString("sku_size", sku_id + ":" + sku_value_id + ";");
        // The handler uses this sku id only while no color has been recorded yet.
        data.putString("productSkuId2", activity.skuDetails.get(position).getProductSkuId());
        msg.setData(data);
        // A what of 1 selects the size branch in GoodsOptionsHandler.
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
