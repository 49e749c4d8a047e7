/*
 * Posts the product id, quantity and spec string to the sku info URL in the background. On the UI
 * thread it hides the loading indicator, then reads the JSON reply. Only when the reply has no
 * "code" key does it show the formatted price, the list price and a percent off prefixed with "-".
 * Any parse failure is printed and leaves the views unchanged.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Queries the price for the selected SKU and quantity.
 */
class PriceQueryTask extends AsyncTask<String, Void, String> {
    final GoodsOptionsActivity activity;

    PriceQueryTask(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    /**
     * params[0] is the quantity and params[1] is the spec string taken from selectedSkuInfo.
     * productId comes from the activity.
     */
    protected String requestPrice(String... params) {
        String apiUrl = ApiConfig.getInstance().skuInfoUrl;
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();

        // The color and size listeners set productId on the activity just before they start this
        // task.
        postParams.add(new BasicNameValuePair("productId", activity.productId));
        postParams.add(new BasicNameValuePair("quantity", params[0]));
        postParams.add(new BasicNameValuePair("specString", params[1]));
        return CommonUtil.requestData(activity, apiUrl, postParams);
    }

    protected void showPrice(String result) {
        super.onPostExecute(result);
        // The loading indicator is hidden before parsing, so it is cleared even when parsing
        // throws.
        UiHelper.showLoading(activity, false);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            // A reply that carries "code" updates no price view.
            if (!jsonObject.has("code")) {
                activity.priceView.setText(ThumbnailUtil.formatPrice(jsonObject.getString("price")));
                // 划线后的价格
                activity.listPriceView.setText(ThumbnailUtil.formatPrice(jsonObject.getString("listPrice")));
                // formatPercent receives the list price first and the price second, both parsed as
                // doubles.
                activity.priceOffView.setText("-"
                        + CommonUtil.formatPercent(Double.valueOf(jsonObject.getString("listPrice")),
                                                   Double.valueOf(jsonObject.getString("price"))));
            }

        }
        catch (Exception ex) {
            // The broad catch also covers a null result and price text that Double.valueOf cannot
            // parse.
            ex.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return requestPrice(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showPrice(result);
    }
}
