/*
 * Handles a tap in the color grid. It highlights the tapped cell and copies that position's spec
 * string and product id onto the activity. It then starts a PriceQueryTask with the current count
 * and sends message 0 to the activity's handler with the image value, color name, option pair and
 * sku id. The handler works out selectedSkuId and updates the image and color label on the UI
 * thread.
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

class ColorOptionClickListener implements AdapterView.OnItemClickListener {
    final GoodsOptionsActivity activity;

    ColorOptionClickListener(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped cell gets the selected background, and every other child gets the normal one.
        for (int i = 0; i < parent.getCount(); i++) {
            View v = parent.getChildAt(i);
            if (position == i) {
                view.setBackgroundResource(R.drawable.color_selected);
            }
            else {
                v.setBackgroundResource(R.drawable.color_normal);
            }

        }
        // The same position indexes skuDetails and colorDetails, so the two lists are read as
        // being in matching order.
        activity.selectedSkuInfo = activity.skuDetails.get(position).getSkuOptionValueInfo();
        activity.productId = activity.skuDetails.get(position).getProductId();
        UiHelper.showLoading(activity, true);
        PriceQueryTask priceQueryTask = new PriceQueryTask(activity);
        // The count text and spec string arrive in PriceQueryTask as params[0] and params[1].
        priceQueryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                         activity.countEdit.getText().toString().trim(),
                                         activity.selectedSkuInfo);

        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString("value", activity.colorDetails.get(position).getSkuColorOptionValue());
        data.putString("color", activity.colorDetails.get(position).getSkuColorOptionValueName());
        String sku_id = activity.colorDetails.get(position).getSkuOptionId();
        String sku_value_id = activity.colorDetails.get(position).getSkuOptionValueId();
        // The option id and value id are joined as "id:valueId;", for example "1:5;". The handler
        // stores this as selectedColor and passes it to findSku.
        data.putString("sku_color", sku_id + ":" + sku_value_id + ";");
        // The handler uses this sku id only while no size has been recorded yet.
        data.putString("productSkuId1", activity.skuDetails.get(position).getProductSkuId());
        msg.setData(data);
        // A what of 0 selects the color branch in GoodsOptionsHandler.
        msg.what = 0;
        activity.handler.sendMessage(msg);
    }
}
