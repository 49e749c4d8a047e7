/*
 * Second step of checkout. It takes the place-order reply handed over by PlaceOrderTask, posts its
 * order number to the checkout-success endpoint, and on success opens the payment web view with
 * the reply. The raw reply is kept in the response field between doInBackground and onPostExecute,
 * and the task result itself is null. A reply with a code key is shown as code:msg in a bottom
 * toast, and the user stays on the order screen. Parse errors are printed and change nothing.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ConfirmOrderTask extends AsyncTask {

	ConfirmOrderTask(OrderPlaceActivity activity) {
		this.activity = activity;
	}

	protected String confirmOrder(String... params) {
		try {
			// params[0] is the place-order reply, and its "result" field is the order number. If it
			// is missing, orderNo stays null and is still posted.
			orderNo = new JSONObject(params[0]).getString("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<NameValuePair> params_collection = new ArrayList<NameValuePair>();
		String apiUrl = ApiConfig.getInstance().checkoutSuccUrl;
		params_collection.add(new BasicNameValuePair("orderNo", orderNo));
		response = CommonUtil.requestData(activity, apiUrl,
				params_collection);
		return null;
	}

	protected void onOrderConfirmed(String result) {
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("code")) {
				ToastUtil.showBottomToast(object.getString("code") + ":"
						+ object.getString("msg"));

			} else {
				if (response.equals("") || response == null) {
					ToastUtil.showBottomToast("servers error...");
					UiHelper.showLoading(activity, false);
				} else {
					UiHelper.showLoading(activity, false);
					// On success the shared state is reset before leaving: the cart count becomes
					// "0", cached addresses are cleared, and the login and refresh flags are
					// raised.
					AppPrefs.setCartNum("0");
					AppContext.getInstance().addresses.clear();
					AppContext.getInstance().setLoginFlag(true);
					AppContext.getInstance().setRefreshFlag(true);
					// Re-parsing and printing the reply gives the JSON text that
					// OrderPayWebviewActivity receives under webViewMsg.
					String webViewMsg = new JSONObject(response)
							.toString();
					Intent intent = new Intent(activity,
							OrderPayWebviewActivity.class);
					intent.putExtra("webViewMsg", webViewMsg);
					activity.startActivity(intent);
					// The order screen is finished, so going back from the web view does not
					// return to it.
					activity.finish();
					activity.overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return confirmOrder((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onOrderConfirmed((String) result);
	}

	final OrderPlaceActivity activity;
	private String orderNo;
	private String response;
}
