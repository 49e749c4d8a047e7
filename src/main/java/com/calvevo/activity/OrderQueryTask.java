/*
 * Fetches the details of the shown order by sending the stored user id and the order number to the
 * order-detail endpoint. On the UI thread, a non-empty reply is handed to showOrderDetails. The
 * reply lives in the response field, and the task result is null.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class OrderQueryTask extends AsyncTask {

	OrderQueryTask(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	protected String queryOrder(String... params) {
		List<NameValuePair> params_collection = new ArrayList<NameValuePair>();
		String apiUrl = ApiConfig.getInstance().orderDetailUrl;
		params_collection
				.add(new BasicNameValuePair("appUserId", AppPrefs.getUserId()));
		params_collection.add(new BasicNameValuePair("searchOrderNo",
				activity.order.getOrderNo()));
		response = CommonUtil.requestData(activity, apiUrl, params_collection);
		return null;
	}

	protected void onOrderQueried(String result) {
		// An empty reply leaves the screen untouched and shows no error.
		if (!response.equals(""))
			activity.showOrderDetails(response);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return queryOrder((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onOrderQueried((String) result);
	}

	private String response;
	final OrderDetailsActivity activity;
}
