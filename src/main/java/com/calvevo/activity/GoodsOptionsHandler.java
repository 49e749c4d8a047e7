/*
 * Applies color and size selections for the options screen on the UI thread. Message 0 records a
 * color, message 1 records a size, and message 2 only sets selectedSkuId from "skuId2". Once both
 * a color and a size are recorded, the sku id comes from findSku with the two option strings.
 * Until then, the sku id is the one sent with the single tap.
 */
package com.calvevo.activity;

import android.os.Handler;
import android.os.Message;

import com.calvevo.entity.GoodsDetail;
import com.calvevo.util.CommonUtil;

class GoodsOptionsHandler extends Handler {
    final GoodsOptionsActivity activity;

    GoodsOptionsHandler(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.selectedColor = msg.getData().getString("sku_color");
            // selectedSize stays null until the first size message, so a color tap alone takes the
            // sku of its own position.
            if (activity.selectedSize != null) {
                GoodsDetail goodsDetail = activity.findSku(activity.selectedColor, activity.selectedSize);
                activity.selectedSkuId = goodsDetail.getProductSkuId();
            }
            else {
                activity.selectedSkuId = msg.getData().getString("productSkuId1");
            }

            // "-gallery" is removed from the image value before loading it into productImage. For
            // example, "a-gallery.jpg" becomes "a.jpg".
            CommonUtil.loadGoodsImage(msg.getData().getString("value").replace("-gallery", ""),
                                      activity.productImage);
            activity.selectedColorName = msg.getData().getString("color");
            activity.colorView.setText(activity.selectedColorName);
            break;
        case 1:
            // The size option string is stored first, so findSku pairs the new size with the last
            // recorded color.
            activity.selectedSize = msg.getData().getString("sku_size");
            if (activity.selectedColor != null) {
                GoodsDetail goodsDetail = activity.findSku(activity.selectedColor, activity.selectedSize);
                activity.selectedSkuId = goodsDetail.getProductSkuId();
            }
            else {
                activity.selectedSkuId = msg.getData().getString("productSkuId2");
            }
            activity.selectedSizeName = msg.getData().getString("size");
            activity.sizeView.setText(activity.selectedSizeName);
            break;
        // Falls through to default, so only selectedSkuId changes.
        case 2:
            activity.selectedSkuId = msg.getData().getString("skuId2");
        default:
            break;
        }

        super.handleMessage(msg);
    }
}
