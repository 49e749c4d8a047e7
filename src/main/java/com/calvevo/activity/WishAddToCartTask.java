/*
 * Moves a wish-list item into the cart. In the background it posts the item's default SKU with a
 * count of one. On a "200" code it removes the favourite on the server, drops the item from the
 * shared wishItems list and signals the activity's handler. On the main thread it then refreshes
 * the adapter and shows the add-all button only while items remain.
 */
package com.calvevo.activity;

import android.view.View;

import android.os.AsyncTask;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class WishAddToCartTask extends AsyncTask<String, Void, String> {

    final WishListActivity activity;

    WishAddToCartTask(WishListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String url = ApiConfig.getInstance().addCartUrl;
        // params[0] must be the item's list position as a decimal string.
        String skuId = activity.wishItems.get(Integer.parseInt(params[0])).getDefaultProductSkuId();
        activity.wishItems.get(Integer.parseInt(params[1])).getProductCount();

        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        postParams.add(new BasicNameValuePair("userId", AppPrefs.getUserId()));
        postParams.add(new BasicNameValuePair("productId", skuId));
        // Each call adds exactly one unit, whatever count the item holds.
        postParams.add(new BasicNameValuePair("productCount", "1"));

        String strResult = CommonUtil.requestData(activity, url, postParams);
        try {
            JSONObject jsonObject=new JSONObject(strResult);
            if (jsonObject.getString("code").equals("200")) {
                // once added to the cart, the item is removed from the wish list
                String wishId = activity.wishItems.get(Integer.parseInt(params[0])).getFavoriteId();
                // The favourite id is read before the item is removed, since afterwards the same
                // index names the next item.
                RemoveFavoriteTask task = new RemoveFavoriteTask(activity);
                // Running on the thread pool rather than the default serial executor lets the
                // removal start while this task is still running.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wishId);

                // parseInt yields an int, so remove(int) drops by position. With params[0] "2",
                // the third item goes and later items shift down one.
                activity.wishItems.remove(Integer.parseInt(params[0]));
                activity.handler.sendEmptyMessage(1);
            } else {
                // Any other code leaves the list unchanged and shows code and msg joined by a
                // colon.
                activity.showError(jsonObject.getString("code")+":"+jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showCenterToast("add failed");
        }
        // The result is always null; onPostExecute reads wishItems instead.
        return null;
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);

        // A null or empty list hides the add-all button without notifying the adapter.
        if (activity.wishItems != null && activity.wishItems.size() > 0) {
            activity.wishAdapter.notifyDataSetChanged();
            activity.addAllButton.setVisibility(View.VISIBLE);
        } else {
            activity.addAllButton.setVisibility(View.GONE);
        }
    }

}
