/*
 * Background task that posts the chosen payment method id to the payment-method endpoint, then on
 * the UI thread stores the reply as the app token and moves on to the order-placing screen.
 * doInBackground and onPostExecute only cast and forward to changePayment and onPaymentChanged.
 * The reply travels between them in the response field rather than as the task result, which
 * changePayment returns as null. A parse exception is printed and leaves the screen as it is.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class ChangePaymentTask extends AsyncTask {

	ChangePaymentTask(OrderPaymentActivity activity) {
		this.activity = activity;
	}

	protected String changePayment(String... params) {
		String apiUrl = ApiConfig.getInstance().paymentMethodUrl;
		List<NameValuePair> params_collection = new ArrayList<NameValuePair>();
		params_collection.add(new BasicNameValuePair("paymentMethodId",
				activity.selectedPaymentId));
		// This runs on the background thread, and the reply is kept in a field because the
		// method's return value is null.
		response = CommonUtil.requestData(activity, apiUrl,
				params_collection);
		return null;
	}

	protected void onPaymentChanged(String result) {
		super.onPostExecute(result);
		try {
			if (response == "Failed" && response.equals("")) {
				ToastUtil.showCenterToast("Change Failed.");
				activity.finish();
				activity.overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);

			} else {
				// A reply with a code key has its msg shown as a toast, but the flow still goes on
				// to store the token and navigate.
				JSONObject object = new JSONObject(response);
				if (object.has("code")) {
					ToastUtil.showCenterToast(object.getString("msg"));
				}
				// The whole reply string becomes the app token, as SubmitAddressTask also does
				// with its own reply.
				AppContext.getInstance().setToken(response);
				Intent intent = new Intent(activity, OrderPlaceActivity.class);
				activity.startActivity(intent);
				UiHelper.showLoading(activity, false);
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
		return changePayment((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPaymentChanged((String) result);
	}

	final OrderPaymentActivity activity;
	private String response;
}
