/*
 * First step of checkout: posts an empty parameter list to the place-order endpoint. When the
 * reply has no code key, the whole reply is passed to ConfirmOrderTask as its params[0]. A reply
 * with code shows code:msg in a bottom toast and hides the loading indicator. The reply is kept in
 * the response field, and the task result is null.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class PlaceOrderTask extends AsyncTask {

	PlaceOrderTask(OrderPlaceActivity activity) {
		this.activity = activity;
	}

	protected String placeOrder(String... params) {
		ArrayList<NameValuePair> params_collection = new ArrayList<NameValuePair>();
		String apiUrl = ApiConfig.getInstance().placeOrderUrl;
		response = CommonUtil.requestData(activity, apiUrl,
				params_collection);
		return null;
	}

	@SuppressLint("NewApi")
	protected void onOrderPlaced(String result) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("code")) {
				ToastUtil.showBottomToast(jsonObject.getString("code") + ":"
						+ jsonObject.getString("msg"));
				UiHelper.showLoading(activity, false);
			} else if (!response.equals("") || response != null) {
				// The loading indicator stays on here and is left for ConfirmOrderTask to hide.
				new ConfirmOrderTask(activity).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR,
						new String[] { response });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return placeOrder((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onOrderPlaced((String) result);
	}

	final OrderPlaceActivity activity;
	private String response;
}
