/*
 * Loads one page of products for the activity's category and filters in the background and appends
 * the items to goodsList. On the UI thread it rebuilds the list adapter. The page number comes
 * from how many items are already loaded. jsonItems keeps the last array received, so an identical
 * array is not appended again. sortType, brandFilter, minPrice and maxPrice become optional post
 * params when non-empty. goodsList, jsonItems and pageIndex are written on the activity from the
 * background thread and read later by showProducts.
 */
package com.calvevo.activity;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvevo.adapter.SearchGoodsAdapter;
import com.calvevo.entity.Goods;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop分类商品获取
 */
class ProductListLoadTask extends AsyncTask<String, Void, String> {
    final GoodsListActivity activity;

    ProductListLoadTask(GoodsListActivity activity) {
        this.activity = activity;
    }

    protected String requestProducts(String... params) {
        String apiUrl = ApiConfig.getInstance().productSearchUrl;
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();

        if (!TextUtils.isEmpty(activity.sortType)) {
            postParams.add(new BasicNameValuePair("sort", activity.sortType));
        }

        // params[1] is the page size, for example "10"; params[0] is not read, since sort comes
        // from the activity field.
        if (!TextUtils.isEmpty(params[1])) {
            postParams.add(new BasicNameValuePair("pageSize", params[1]));
        }

        if (activity.goodsList.size() > 0) {
            // The next page comes from integer division. For example, 20 loaded items with page
            // size 10 give page 3, and 25 items also give page 3.
            activity.pageIndex = (activity.goodsList.size() / Integer.parseInt(params[1])) + 1;
        } else {
            // With nothing loaded, jsonItems is reset to an empty array and paging restarts at 1.
            activity.goodsList.clear();
            activity.jsonItems = new JSONArray();
            activity.pageIndex = 1;
        }

        postParams.add(new BasicNameValuePair("currentPage", activity.pageIndex + ""));
        postParams.add(new BasicNameValuePair("cateCodePath", activity.category.getCategoryPath()));
        postParams.add(new BasicNameValuePair("cateLevel", activity.category.getCateLevel()));

        if (!TextUtils.isEmpty(activity.brandFilter)) {
            postParams.add(new BasicNameValuePair("brand", activity.brandFilter));
        }

        if (!TextUtils.isEmpty(activity.minPrice)) {
            postParams.add(new BasicNameValuePair("startPrice", activity.minPrice));
        }
        if (!TextUtils.isEmpty(activity.maxPrice)) {
            postParams.add(new BasicNameValuePair("endPrice", activity.maxPrice));
        }
        String result = CommonUtil.requestData(activity, apiUrl, postParams);

        if (result != null) {
            JSONObject jsonObject;
            Goods item;
            try {
                jsonObject = new JSONObject(result);
                JSONArray jsonItemArray = jsonObject.getJSONArray("productList");
                // The arrays are compared as text, so a page identical to the last one received
                // adds nothing and leaves jsonItems as it was.
                if (activity.jsonItems.toString().equals(jsonItemArray.toString())) {
                    return null;
                }
                // Into a copy, as the list on screen may not change off the UI thread.
                activity.goodsList = new ArrayList<Goods>(activity.goodsList);
                // 获取商品列表
                for (int i = 0; i < jsonItemArray.length(); i++) {
                    item = new Goods();

                    JSONObject itemObject = jsonItemArray.getJSONObject(i);

                    Gson gson = new Gson();
                    // Each item is mapped by Gson from its own JSON text into a Goods, replacing
                    // the empty one made above.
                    item = gson.fromJson(itemObject.toString(), Goods.class);

                    activity.goodsList.add(item);
                }

                // This is stored after appending, so the next load compares against this page.
                activity.jsonItems = jsonItemArray;
            } catch (JSONException e) {
                // On a parse error, any items appended before the failure stay in the copied list.
                e.printStackTrace();
            }
        }
        // Always returns null; the data reaches showProducts through the activity fields.
        return null;
    }

    /**
     * Runs on the UI thread and does not use the result. Rebuilds the adapter from goodsList, with
     * no rows when none came, ends the list's loading state, restores focus and hides the loading
     * indicator.
     */
    protected void showProducts(String result) {
        super.onPostExecute(result);

        SearchGoodsAdapter adapter = new SearchGoodsAdapter(activity, activity.goodsList);
        activity.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        activity.listView.onLoadComplete();
        // loading is set by the load-more callback, and while it is set the list scrolls to its
        // bottom after each rebuild.
        if (activity.loading) {
            // 自动滑至底部
            CommonUtil.scrollToBottom(activity.listView, new SearchGoodsAdapter(activity, activity.goodsList));
        }
        // Focus comes back here after the load callback turned it off when the load started.
        activity.listView.setFocusable(true);
        UiHelper.showLoading(activity, false);
    }

    @Override
    protected String doInBackground(String... params) {
        return requestProducts(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showProducts(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
