/*
 * Loads the daily sale on a background thread and shows it in DaliySellActivity. The background
 * step sends the request with no POST parameters, stores the countdown value offPublishTime, and
 * replaces activity.goodsList with the parsed Goods. The UI step then starts the countdown from
 * that value, binds a new adapter to the list and hides the loading indicator. The two steps pass
 * data to each other only through this task's fields and the activity's goodsList.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.calvevo.adapter.SearchGoodsAdapter;
import com.calvevo.entity.Goods;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日特卖
 */
class DaliySellLoadTask extends AsyncTask<String, String, String> {
	private String offPublishTime;
	final DaliySellActivity activity;
	private String responseBody;
	DaliySellLoadTask(DaliySellActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return loadSellData(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showSellData(result);
	}

	/**
	 * 显示数据
	 */
	protected void showSellData(String result) {
		super.onPostExecute(result);

		// offPublishTime is parsed as an int and split by CommonUtil.toTimeParts into three parts,
		// which are passed in order as the countdown's three time arguments. A missing or
		// non-numeric value makes parseInt throw here, on the UI thread.
		List<String> newTime = CommonUtil.toTimeParts(Integer.parseInt(offPublishTime));
    	activity.countdownView.setTime(Integer.parseInt(newTime.get(0)), Integer.parseInt(newTime.get(1)), Integer.parseInt(newTime.get(2)));
    	activity.countdownView.start();
		SearchGoodsAdapter adapter = new SearchGoodsAdapter(activity,
				activity.goodsList);
		activity.listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		UiHelper.showLoading(activity, false);
	}

	/**
	 * 加载数据
	 */
	protected String loadSellData(String... params) {
		String urlStr = ApiConfig.getInstance().dailySaleUrl;
		ArrayList<NameValuePair> postParam = new ArrayList<NameValuePair>(); // 准备POST参数
		responseBody=CommonUtil.requestData(activity, urlStr, postParam);
		try {
			JSONObject json=new JSONObject(responseBody);
			offPublishTime =json.getString("offPublishTime");
			JSONArray jsonArray=json.getJSONArray("list");
			// A fresh list replaces the old one, so each run shows only the latest response.
			activity.goodsList = new ArrayList<Goods>();
			for (int i = 0; i < jsonArray.length(); i++) {
				String jo = jsonArray.getJSONObject(i).toString();
				Goods gl = new Gson().fromJson(jo, Goods.class);
				activity.goodsList.add(gl);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
