package com.calvevo.activity;

import android.os.Handler;
import android.os.Message;

import com.calvevo.entity.GoodsDetail;
import com.calvevo.util.CommonUtil;

/**
 * Applies the option picks posted by the color and size listeners. what 0 carries a color row, 1 a
 * size row, and 2 only a sku id.
 */
class GoodsOptionsHandler extends Handler {
    final GoodsOptionsActivity activity;

    GoodsOptionsHandler(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.selectedSizeName = msg.getData().getString("sku_color");
            // If the other option is already chosen, the sku comes from findSku on both keys.
            // Otherwise the tapped row's own sku id is used. findSku's result is dereferenced
            // directly.
            if (activity.selectedColorName != null) {
                GoodsDetail goodsDetail = activity.findSku(activity.selectedSizeName, activity.selectedColorName);
                activity.selectedSize = goodsDetail.getProductSkuId();
            }
            else {
                activity.selectedSize = msg.getData().getString("productSkuId1");
            }

            // Removes "-gallery" from the value before loading it into productImage.
            CommonUtil.loadGoodsImage(msg.getData().getString("value").replace("-gallery", ""),
                                      activity.productImage);
            activity.selectedSkuId = msg.getData().getString("color");
            activity.colorView.setText(activity.selectedSkuId);
            break;
        case 1:
            activity.selectedColorName = msg.getData().getString("sku_size");
            if (activity.selectedSizeName != null) {
                GoodsDetail goodsDetail = activity.findSku(activity.selectedSizeName, activity.selectedColorName);
                activity.selectedSize = goodsDetail.getProductSkuId();
            }
            else {
                activity.selectedSize = msg.getData().getString("productSkuId2");
            }
            activity.selectedSkuInfo = msg.getData().getString("size");
            activity.sizeView.setText(activity.selectedSkuInfo);
            break;
        // Falls through to default, so only selectedSize changes.
        case 2:
            activity.selectedSize = msg.getData().getString("skuId2");
        default:
            break;
        }

        super.handleMessage(msg);
    }
}
