/*
 * Runs one page of a product search in the background and shows the accumulated results in
 * SearchActivity. doInBackground sends the keyword and page size from its parameters along with
 * activity.page, advances the page, and appends the decoded Goods to a copy of
 * activity.searchResults. onPostExecute binds a new SearchGoodsAdapter; on a load-more run it also
 * scrolls down and stops the load-more footer.
 */
package com.calvevo.activity;

import android.view.View;

import com.google.gson.Gson;
import com.calvevo.adapter.SearchGoodsAdapter;
import com.calvevo.entity.Goods;
import android.os.AsyncTask;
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

class SearchTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {
		String apiUrl = ApiConfig.getInstance().productSearchUrl;
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("keyword", params[0]));
		pairs.add(new BasicNameValuePair("pageSize", params[1]));
		pairs.add(new BasicNameValuePair("currentPage", activity.page + ""));
		response = CommonUtil.requestData(activity, apiUrl, pairs);
		// The page advances even when the reply cannot be parsed, so the next load-more asks for
		// the following page.
		activity.page++;
		JSONObject object = null;
		try {
			object = new JSONObject(response);
			JSONArray array = object.getJSONArray("productList");
			// A page whose JSON text equals activity.resultArray adds nothing.
			if (!activity.resultArray.toString().equals(array.toString())) {
				Gson gson = new Gson();
				// Into a copy, as the list on screen may not change off the UI thread.
				activity.searchResults = new ArrayList<Goods>(activity.searchResults);
				for (int i = 0; i < array.length(); i++) {
					String productString = array.getJSONObject(i).toString();
					Goods resultGoods = new Goods();
					resultGoods = gson.fromJson(productString, Goods.class);
					activity.searchResults.add(resultGoods);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Always null; onPostExecute reads only the activity's fields.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		activity.searchAdapter = new SearchGoodsAdapter(activity, activity.searchResults);
		activity.searchList.setAdapter(activity.searchAdapter);
		if (activity.isLoading) {
			CommonUtil.scrollToBottom(activity.searchList, activity.searchAdapter);
			activity.searchList.stopLoadMore();
		}
		// With no results at all, the list is hidden and the empty view shown.
		if (activity.searchResults == null || activity.searchResults.size() == 0) {
			activity.searchList.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		UiHelper.showLoading(activity.progressBar, false);
		activity.searchAdapter.notifyDataSetChanged();
	}

	private String response;

	final SearchActivity activity;

	SearchTask(SearchActivity activity) {
		super();
		this.activity = activity;
	}
}
