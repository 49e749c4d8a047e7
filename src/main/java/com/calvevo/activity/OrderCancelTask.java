/*
 * Posts the current order's number to a URL the caller passes in params[0], then reacts to the
 * reply on the UI thread. The URL is kept in requestUrl so the result step can tell the
 * checkout-success endpoint apart from any other. For other URLs, a code of "200" hides the
 * loading indicator and closes the details screen. A checkout-success reply opens the payment web
 * view instead. Parse errors, including a reply without code, are printed and leave the screen as
 * is.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class OrderCancelTask extends AsyncTask {

	OrderCancelTask(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	protected String cancelOrder(String... url) {
		List<NameValuePair> params_collection = new ArrayList<NameValuePair>();
		params_collection.add(new BasicNameValuePair("orderNo",
				activity.order.getOrderNo()));

		requestUrl = url[0];
		response = CommonUtil.requestData(activity, requestUrl,
				params_collection);

		return null;
	}

	protected void onOrderCancelled(String result) {
		super.onPostExecute(result);
		try {
			JSONObject jsRoot = new JSONObject(response);
			if (!requestUrl
					.equals(ApiConfig.getInstance().checkoutSuccUrl)) {
				if (jsRoot.getString("code").equals("200")) {
					UiHelper.showLoading(activity, false);
					activity.finish();
				}
			} else {
				UiHelper.showLoading(activity, false);
				AppContext.getInstance().setLoginFlag(true);
				AppContext.getInstance().setRefreshFlag(true);
				// The reply is passed on as JSON text under webViewMsg, the same form that
				// ConfirmOrderTask sends.
				String webViewMsg = new JSONObject(response)
						.toString();
				Intent intent = new Intent(activity,
						OrderPayWebviewActivity.class);
				intent.putExtra("webViewMsg", webViewMsg);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return cancelOrder((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onOrderCancelled((String) result);
	}

	final OrderDetailsActivity activity;
	private String response;
	private String requestUrl;
}
