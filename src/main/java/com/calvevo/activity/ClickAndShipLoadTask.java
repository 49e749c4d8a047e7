/*
 * Fetches one page of click-and-ship products on a background thread and shows them in the owning
 * ClickAndShipListActivity. Both steps read and write the activity's goodsList, currentPage,
 * pendingItems and isLoading fields, so those fields carry the state between the background step
 * and the UI step. Before the request, a full-screen loading indicator is shown unless isLoading
 * is set. In the background, the page number is worked out, the page is requested, and the parsed
 * Goods are appended. On the UI thread, a new adapter is attached or the empty view is shown, and
 * the loading state is cleared.
 */
package com.calvevo.activity;

import android.os.AsyncTask;
import android.view.View;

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

class ClickAndShipLoadTask extends AsyncTask<String,String,String> {
	final ClickAndShipListActivity activity;
	ClickAndShipLoadTask(ClickAndShipListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return loadProducts(params);
	}
	@Override
	protected void onPostExecute(String result) {
		showProducts(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

        // When isLoading is already set, the full-screen indicator is not shown; showProducts
        // checks the same flag to choose between scrolling to the bottom and hiding that
        // indicator.
        if (!activity.isLoading) {
            UiHelper.showLoading(activity, true);
        }
    }

	/**
	 * 加载商品
	 */
    protected String loadProducts(String... params) {
		String url =ApiConfig.getInstance().clickAndShipUrl;
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        //------准备参数------------
        paramList.add(new BasicNameValuePair("pageSize",params[0]));
        // The next page is derived from how many items are already held. With pageSize 10 and 25
        // goods, 25/10 is 2 by integer division, so page 3 is requested. params[0] must be a
        // numeric page size, or parseInt throws NumberFormatException.
        if(activity.goodsList.size()>0){
        	activity.currentPage=(activity.goodsList.size()/Integer.parseInt(params[0]))+1;
        }else{
        	// With nothing loaded, the list is reset and page 1 is requested.
        	activity.goodsList.clear();
        	activity.currentPage=1;
        }
        paramList.add(new BasicNameValuePair("currentPage",activity.currentPage+""));

        //--------获取数据--------
        String responseBody=CommonUtil.requestData(activity,url, paramList);
        //--------解析数据—----------
        if (responseBody != null) {
            try {
            	JSONObject json=new JSONObject(responseBody);
            	JSONArray jsonGoodsList=json.getJSONArray("productList");
            	// Items are appended only if this page's JSON array differs as text from the one
            	// stored in pendingItems, so a repeat of the same array adds nothing.
            	if (!activity.pendingItems.toString().equals(jsonGoodsList.toString())) {
                    // Into a copy, as the list on screen may not change off the UI thread.
                    activity.goodsList = new ArrayList<Goods>(activity.goodsList);
                    for (int i = 0; i < jsonGoodsList.length(); i++) {
                        Goods g = new Goods();
                        JSONObject jsonGood = jsonGoodsList.getJSONObject(i);
                        Gson gson = new Gson();

                        // Each element is mapped onto a Goods object by Gson from its JSON text.
                        g = gson.fromJson(jsonGood.toString(), Goods.class);

                        activity.goodsList.add(g);

                    }
                    // Kept so the next response can be compared against this one.
                    activity.pendingItems = jsonGoodsList;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result is always null; showProducts reads the activity fields instead.
        return null;
	}

    /**
     * 显示商品
     */
    protected void showProducts(String result){
    	super.onPostExecute(result);
       
        // An empty goodsList, as after a failed first page, shows the empty view instead of an
        // adapter.
        if (activity.goodsList.size()> 0) {
        	SearchGoodsAdapter adapter = new SearchGoodsAdapter(activity, activity.goodsList);
            activity.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
        	activity.emptyView.setVisibility(View.VISIBLE);
        }
        
        activity.listView.onLoadComplete();
        // For an incremental load, the list scrolls to the end and the flag is cleared; otherwise
        // the indicator shown in onPreExecute is hidden.
        if (activity.isLoading) {
            CommonUtil.scrollToBottom(activity.listView, new SearchGoodsAdapter(activity, activity.goodsList));
            activity.isLoading = false;
        } else {
            UiHelper.showLoading(activity, false);
        }
        
        activity.listView.setFocusable(true);
    }

}
