/*
 * Deletes one wish-list entry by its favorite id, then updates the add-all button. The id arrives
 * as the first execute argument, and the reply code "200" means the delete succeeded.
 */
package com.calvevo.activity;

import android.view.View;

import android.os.AsyncTask;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class RemoveFavoriteTask extends AsyncTask<String, Void, String> {

    final WishListActivity activity;

    RemoveFavoriteTask(WishListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String url = ApiConfig.getInstance().deleteWishUrl;

        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        // params[0] must hold the favorite id; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException.
        postParams.add(new BasicNameValuePair("favoriteId", params[0]));

        return CommonUtil.requestData(activity, url, postParams);
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);

        try {
            JSONObject jsonObject = new JSONObject(strResult);
            if (jsonObject.getString("code").equals("200")) {
                // This task does not change wishItems, so the visibility check sees the list
                // exactly as the caller left it.
                if (activity.wishItems != null && activity.wishItems.size() > 0) {
                    activity.addAllButton.setVisibility(View.VISIBLE);
                } else {
                    activity.addAllButton.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showBottomToast(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            // A malformed reply is logged and shown to the user as a failed delete.
            e.printStackTrace();
            ToastUtil.showBottomToast("delete failed");
        }
    }

}
