/*
 * Loads the first page of the user's wish list and shows it, or shows an empty view.
 * doInBackground posts the user id with page 1 and page size 10. It then replaces
 * activity.wishItems with Goods objects parsed from the reply's "list" array. onPostExecute sends
 * the user to sign-in on code "518", toasts any other code, or binds wishItems to a new
 * WishListAdapter. The progress bar starts in onPreExecute and stops at the end of onPostExecute.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import android.os.AsyncTask;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;
import com.calvevo.adapter.WishListAdapter;
import com.calvevo.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadWishListTask extends AsyncTask<String, Void, String> {

    final WishListActivity activity;

    LoadWishListTask(WishListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        String url = ApiConfig.getInstance().wishListUrl;

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("appUserId", AppPrefs.getUserId()));
        pairs.add(new BasicNameValuePair("pageSize", "10"));
        pairs.add(new BasicNameValuePair("currentPage", "1"));

        String strResult = CommonUtil.requestData(activity, url, pairs);
        // The list is replaced before the reply is parsed, so a null or failed reply leaves
        // wishItems empty rather than holding the previous items.
        activity.wishItems = new ArrayList<Goods>();
        if (strResult != null) {
            try {
                JSONObject jsonResult = new JSONObject(strResult);
                // An error reply has no "list" key, so getString throws and wishItems stays empty;
                // its code field is handled on the UI thread.
                JSONArray jsonArray = new JSONArray(jsonResult.getString("list"));
                for (int i = 0; i < jsonArray.length(); i++) {
                    String jsonKitStr = jsonArray.getJSONObject(i).toString();
                    Goods item = new Goods();
                    // Each array element is serialized back to a string and mapped by Gson onto
                    // Goods fields by name.
                    item = new Gson().fromJson(jsonKitStr, Goods.class);
                    activity.wishItems.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return strResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        UiHelper.toggleAnimation(activity.progressBar, true);
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);

        if (strResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(strResult);
                if (jsonObject.has("code")) {
                    // 518: the session is no longer valid, so the user has to sign in again
                    if (jsonObject.getString("code").equals("518")) {
                        ToastUtil.showBottomToast(jsonObject.getString("code") + ":" + jsonObject.getString("msg"));
                        Intent intent=new Intent(activity, SignInOrRegisterActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        ToastUtil.showCenterToast(jsonObject.getString("msg"));
                    }
                } else {
                    // A non-empty list gets a fresh adapter on each load, with the activity as
                    // both the add listener and the remove listener.
                    if (activity.wishItems != null && activity.wishItems.size() > 0) {
                        activity.wishAdapter = new WishListAdapter(activity, activity.wishItems);
                        activity.wishAdapter.setAddListener(activity);
                        activity.wishAdapter.setRemoveListener(activity);
                        activity.wishList.setAdapter(activity.wishAdapter);
                        activity.wishAdapter.notifyDataSetChanged();
                        activity.addAllButton.setVisibility(View.VISIBLE);
                    } else {
                        // An empty list hides the add-all button and the list and shows emptyView;
                        // a reply with "list": [] lands here.
                        activity.addAllButton.setVisibility(View.GONE);
                        activity.wishList.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reached after null, error and success replies alike, so the progress bar stops in each
        // case.
        UiHelper.toggleAnimation(activity.progressBar, false);
    }

}
