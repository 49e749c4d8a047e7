/*
 * Loads one page of the user's orders on a background thread and shows them in OrdersActivity.
 * fetchOrders requests the page after the orders already in activity.myOrders and appends the
 * decoded MyOrders objects. showOrders reads the same response on the UI thread, treats any reply
 * with a code field as an error, and then either binds the list to a new adapter or shows the
 * empty view. doInBackground and onPostExecute only cast their arguments and forward them.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.calvevo.adapter.MyOrdersAdapter;
import com.calvevo.entity.MyOrders;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.LogUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadOrdersTask extends AsyncTask {
	/**
	 * Stays 1 while no orders are held; otherwise it is recomputed from the list size.
	 */
	private int pageNumber = 1;

	protected String fetchOrders(String... pars) {
		String url = ApiConfig.getInstance().ordersUrl;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appUserId", AppPrefs.getUserId()));
		params.add(new BasicNameValuePair("pageSize", pars[0]));
		if (activity.myOrders.size() > 0) {
			// Integer division picks the next page. With page size "5" and 10 orders held this
			// gives 10 / 5 + 1 = 3; with 7 orders it gives 7 / 5 + 1 = 2.
			pageNumber = activity.myOrders.size() / (Integer.parseInt(pars[0])) + 1;
		}
		params.add(new BasicNameValuePair("currentPage", pageNumber + ""));
		String response = CommonUtil.requestData(activity, url, params);
		if (null != response) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				// getBoolean throws when isNextPage is absent, so an error reply adds no orders;
				// the catch below absorbs it.
				boolean isNextPage = jsonObject.getBoolean("isNextPage");
				JSONArray array = jsonObject.getJSONArray("orderList");
				Gson gson = new Gson();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					MyOrders orders = new MyOrders();
					orders = gson.fromJson(object.toString(), MyOrders.class);
					activity.myOrders.add(orders);
				}
				LogUtil.logError("OrdersActivity", "jsonObject=" + jsonObject + "isNextPage=" + isNextPage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return response;

	}


	protected void showOrders(String response) {
		super.onPostExecute(response);
		if (response != null) {
			try {
				JSONObject json = new JSONObject(response);
				if (json.has("code")) {
					// Code 518 opens SignInOrRegisterActivity and finishes this screen; any other
					// code is only shown as a toast.
					if (json.getString("code").equals("518")) {
						ToastUtil.showBottomToast(json.getString("code") + ":" + json.getString("msg"));
						Intent intent = new Intent(activity, SignInOrRegisterActivity.class);
						activity.startActivity(intent);
						activity.finish();
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					} else {
						ToastUtil.showBottomToast(json.getString("code") + ":" + json.getString("msg"));
					}
				} else {
					if (activity.myOrders != null && activity.myOrders.size() > 0) {
						activity.ordersAdapter = new MyOrdersAdapter(activity, activity.myOrders);
						activity.orderList.setAdapter(activity.ordersAdapter);
					} else {
						activity.orderList.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached on every path, including a null response, so the progress bar is always hidden.
		UiHelper.showLoading(activity.progressBar, false);

	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchOrders((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showOrders((String) result);
	}

	final OrdersActivity activity;

	LoadOrdersTask(OrdersActivity activity) {
		super();
		this.activity = activity;
	}
}
