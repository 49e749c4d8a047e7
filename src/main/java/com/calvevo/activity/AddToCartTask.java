/*
 * Posts the selected sku, the typed count and the user id to the add-cart URL in the background,
 * then parses the JSON reply on the UI thread. On a "200" code it closes the options screen with a
 * slide transition, sets the tab index and refresh flag in AppContext, and posts a "close" event
 * on EventBus. A logged-in user gets a success toast and tab 1; otherwise tab 0 is set and the
 * sign-in or register screen opens. Any other code, a null reply or a JSON error shows a toast and
 * hides the loading indicator.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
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

/**
 * 商品加入购物车异步访问
 */
class AddToCartTask extends AsyncTask<String, Void, String> {
    final GoodsOptionsActivity activity;

    AddToCartTask(GoodsOptionsActivity activity) {
        this.activity = activity;
    }

    protected String sendAddToCart(String... params) {
        String apiUrl = ApiConfig.getInstance().addCartUrl;
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();

        // productId carries the sku id held in selectedSkuId, not activity.productId.
        postParams.add(new BasicNameValuePair("productId", activity.selectedSkuId));
        // The count is sent as typed after trimming, and unlike AddToCartWithCountTask a blank
        // field is not replaced with "1".
        postParams.add(new BasicNameValuePair("productCount", activity.countEdit.getText().toString().trim()));
        postParams.add(new BasicNameValuePair("userId", AppPrefs.getUserId()));
        // A null result is treated as a failure in handleAddToCartResult.
        return CommonUtil.requestData(activity, apiUrl, postParams);
    }

    protected void handleAddToCartResult(String result) {
        super.onPostExecute(result);
        JSONObject jsonObject;
        try {
            if (result != null) {
                jsonObject = new JSONObject(result);

                // getString throws JSONException when "code" is absent, which lands in the catch
                // below and shows the failure toast.
                if (jsonObject.getString("code").equals("200")) {

                    // Login state is read only after the request has returned, and it picks which
                    // tab index and which next screen apply.
                    if (AppPrefs.isLogin()) {
                        ToastUtil.showBottomToast("add to cart success");
                        AppContext.getInstance().setTabIndex(1);

                        AppContext.getInstance().setRefreshFlag(true);

                        activity.finish();
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        UiHelper.showLoading(activity, false);
                        de.greenrobot.event.EventBus.getDefault().post("close");
                    }
                    else {

                        AppContext.getInstance().setTabIndex(0);
                        AppContext.getInstance().setRefreshFlag(true);

                        // The sign-in screen is started before this activity finishes, so it
                        // replaces the options screen on top of the back stack.
                        Intent intent = new Intent(activity, SignInOrRegisterActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        UiHelper.showLoading(activity, false);
                        de.greenrobot.event.EventBus.getDefault().post("close");

                    }

                }
                else {
                    // If "msg" is missing, getString throws, and the catch shows the generic
                    // failure toast instead.
                    ToastUtil.showCenterToast(jsonObject.getString("msg"));
                    UiHelper.showLoading(activity, false);
                }
            }
            else {
                ToastUtil.showCenterToast("Add product to Cart failed");
                UiHelper.showLoading(activity, false);
            }
        }
        catch (JSONException e) {
            ToastUtil.showCenterToast("Add product to Cart failed");
            UiHelper.showLoading(activity, false);
            e.printStackTrace();
        }

    }

    @Override
    protected String doInBackground(String... params) {
        // sendAddToCart reads every value from the activity fields, so the listeners start this
        // task with no arguments.
        return sendAddToCart(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleAddToCartResult(result);
    }
}
