/*
 * Loads the next page of goods for FancyFragment's list and appends it. The URL depends on
 * FancyActivity.activityType (the wholesale or the new-arrival tag). The page number is derived
 * from how many goods are already loaded and the page size in args[0]. fetchGoodsPage returns null
 * and keeps the raw reply in the result field instead. handleGoodsPage parses that reply's "list"
 * array, appends the goods unless the array equals the last page loaded, and always ends the
 * load-more state.
 */
package com.calvevo.fragment;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.calvevo.activity.FancyActivity;
import com.calvevo.entity.Goods;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class FancyGoodsLoadTask extends AsyncTask<String, Object, String> {

	/**
	 * Stays null when activityType matches neither tag.
	 */
	private String requestUrl;
	private String result;
	private int currentPage = 1;
	final FancyFragment fancyFragment;

	FancyGoodsLoadTask(FancyFragment fancyFragment) {
		this.fancyFragment = fancyFragment;
	}

	protected String fetchGoodsPage(
			String... args) {

		if (FancyActivity.activityType
				.equals(ApiConfig.getInstance().wholesaleTag)) {
			requestUrl = ApiConfig.getInstance().wholesaleUrl;
		} else if (FancyActivity.activityType
				.equals(ApiConfig.getInstance().newArrivalTag)) {
			requestUrl = ApiConfig.getInstance().newArrivalsUrl;
		}

		List<NameValuePair> post = new ArrayList<NameValuePair>();
		post.add(new BasicNameValuePair("categoryId",
				fancyFragment.currentCategory));
		post.add(new BasicNameValuePair("pageSize",
				args[0]));
		// the next page follows from how many goods are already loaded
		if (fancyFragment.goodsList.size() > 0) {

			// Integer division, e.g. page size 10 with 20 goods loaded gives page 3, and with 25
			// goods also page 3.
			currentPage = fancyFragment.goodsList.size()
					/ Integer.parseInt(args[0]) + 1;
			post.add(new BasicNameValuePair("currentPage",
					currentPage + ""));

		} else {
			post.add(new BasicNameValuePair("currentPage", "1"));
		}
		result = CommonUtil.requestData(fancyFragment.getActivity(), requestUrl,
				post);
		return null;
	}

	protected void handleGoodsPage(String result) {
		super.onPostExecute(result);
		try {
			JSONArray jsonArray = new JSONObject(this.result)
					.getJSONArray("list");

			Gson gson = new Gson();
			// A page identical to the previous one (jsonItems) is not appended, and onComplete and
			// the loading-dialog hide are skipped with it.
			if (!fancyFragment.jsonItems.toString().equals(
					jsonArray.toString())) {
				Goods goods;
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject b = jsonArray.getJSONObject(i);
					goods = new Goods();
					goods = gson.fromJson(b.toString(),
							Goods.class);
					fancyFragment.goodsList
							.add(goods);
				}
				// Kept for the duplicate check on the next page.
				fancyFragment.jsonItems = jsonArray;
			
				fancyFragment.goodsAdapter.notifyDataSetChanged();

				fancyFragment.activityCallback.onComplete();
				UiHelper.showLoading(fancyFragment.getActivity(), false);
              
			}
		} catch (Exception e) {
			// No reply or no list: the loading dialog goes too.
			e.printStackTrace();
			UiHelper.showLoading(fancyFragment.getActivity(), false);
		} finally {
			// Ends the load and restores the focus that FancyLoadMoreListener turned off, whether
			// or not the page was appended or came at all.
			fancyFragment.listView.stopLoadMore();
			fancyFragment.listView.setFocusable(true);
		}

	}

	@Override
	protected String doInBackground(
			String... args) {
		return fetchGoodsPage( args);
	}

	@Override
	protected void onPostExecute(String result) {
		handleGoodsPage(result);
	}

}
