/*
 * Load-more path for OrdersActivity. fetchNewOrders requests the page after the orders already
 * held and appends them to activity.myOrders. showRefreshedOrders rebinds the list when
 * activity.orders is set, ends the load-more state and scrolls to the bottom. Unlike
 * LoadOrdersTask, it skips a page identical to the last one kept in activity.orderArray and shows
 * no error codes.
 */
package com.calvevo.activity;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.calvevo.adapter.MyOrdersAdapter;
import com.calvevo.entity.MyOrders;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.LogUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class RefreshOrdersTask extends AsyncTask {
	private int pageNumber = 1;

	protected String fetchNewOrders(String... pars) {
		String apiUrl = ApiConfig.getInstance().ordersUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appUserId", AppPrefs.getUserId()));
		params.add(new BasicNameValuePair("pageSize", pars[0]));
		if (activity.myOrders.size() > 0) {
			// Same page rule as LoadOrdersTask: 10 orders held with page size 5 gives page 3.
			pageNumber = activity.myOrders.size() / (Integer.parseInt(pars[0])) + 1;
		}
		params.add(new BasicNameValuePair("currentPage", pageNumber + ""));
		String response = CommonUtil.requestData(activity, apiUrl, params);
		try {
			if (null != response) {
				JSONObject jsonObject = new JSONObject(response);
				boolean isNextPage = jsonObject.getBoolean("isNextPage");
				JSONArray array = jsonObject.getJSONArray("orderList");
				Gson gson = new Gson();
				// Comparing the JSON text with the last page in orderArray keeps the same page
				// from being appended twice. orderArray is updated only when orders were added.
				if (!activity.orderArray.toString().equals(array.toString())) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						MyOrders orders = new MyOrders();
						orders = gson.fromJson(object.toString(), MyOrders.class);
						activity.myOrders.add(orders);
					}
					LogUtil.logError("OrdersActivity", "jsonObject=" + jsonObject + "isNextPage=" + isNextPage);
					activity.orderArray = array;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Always null, so showRefreshedOrders receives null.
		return null;
	}
	
	protected void showRefreshedOrders(String response) {
		super.onPostExecute(response);
		if (activity.orders != null) {
			activity.ordersAdapter = new MyOrdersAdapter(activity, activity.myOrders);
			activity.orderList.setAdapter(activity.ordersAdapter);
			activity.ordersAdapter.notifyDataSetChanged();
		}
		// Pauses the calling thread for one second before the load-more state is ended.
		SystemClock.sleep(1000);
		activity.orderList.stopLoadMore();
		UiHelper.showLoading(activity.progressBar, false);
		CommonUtil.scrollToBottom(activity.orderList, new MyOrdersAdapter(activity, activity.myOrders));
		activity.orderList.setFocusable(true);
	}


	@Override
	protected Object doInBackground(Object... params) {
		return fetchNewOrders((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showRefreshedOrders((String) result);
	}

	final OrdersActivity activity;

	RefreshOrdersTask(OrdersActivity activity) {
		super();
		this.activity = activity;
	}
}
