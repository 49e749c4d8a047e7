/*
 * Posts the selected sku, the count and the user id to the add-cart URL. On a "200" reply it adds
 * the sent count to the cart number stored in AppPrefs and leaves the screen through goBack.
 * Failures show a bottom toast, and every path hides the loading indicator.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AddToCartWithCountTask extends AsyncTask<String, Void, String> {
    final GoodsOptionsActivity activity;
    /**
     * Set in the background step and read again in onPostExecute, so the amount added to the
     * stored cart number is the one actually sent.
     */
    private String quantity;

    AddToCartWithCountTask(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    protected String sendAddToCartWithCount(String... params) {
        String apiUrl = ApiConfig.getInstance().addCartUrl;
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();

        postParams.add(new BasicNameValuePair("productId", activity.selectedSkuId));
        quantity = activity.countEdit.getText().toString().trim();
        // A blank count field becomes "1". For example, an empty field sends productCount=1 and
        // later adds 1 to the cart number.
        if (quantity.equals("")) {
            quantity = "1";
        }
        postParams.add(new BasicNameValuePair("productCount", quantity));
        postParams.add(new BasicNameValuePair("userId", AppPrefs.getUserId()));
        return CommonUtil.requestData(activity, apiUrl, postParams);
    }

    protected void handleAddToCartWithCountResult(String result) {
        super.onPostExecute(result);

        JSONObject jsonObject;
        try {
            if (result != null) {
                jsonObject = new JSONObject(result);
                if (jsonObject.getString("code").equals("200")) {
                    // Both the stored cart number and quantity are parsed as integers. For
                    // example, a stored "3" plus a quantity of "2" is saved as "5".
                    AppPrefs.setCartNum(Integer.parseInt(AppPrefs.getCartNum()) + Integer.parseInt(quantity) + "");
                    activity.goBack();
                }
                else {
                    // The code and message are joined by a colon. For example, code "400" with msg
                    // "x" shows "400:x".
                    ToastUtil.showBottomToast(jsonObject.getString("code") + ":" + jsonObject.getString("msg"));
                }
            }
            else {
                ToastUtil.showBottomToast("add to cart failed");
            }
            // Reached after success, a non-200 code and a null reply alike; the catch hides the
            // indicator on its own.
            UiHelper.showLoading(activity, false);
        }
        catch (JSONException e) {
            ToastUtil.showBottomToast("add to cart failed");
            UiHelper.showLoading(activity, false);
            e.printStackTrace();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return sendAddToCartWithCount(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleAddToCartWithCountResult(result);
    }
}
