/*
 * Saves the chosen address for checkout. In the background it reads paymentMethodId from the app
 * token, parsed as JSON. It then posts that id with the selected address's names, email, address,
 * telephone and region to the consignee endpoint, and stores the reply as the new token. On the UI
 * thread it hides the loading indicator, opens the payment-method screen and clears
 * selectedAddress. Because it is declared with String types, it overrides the callbacks directly
 * instead of casting.
 */
package com.calvevo.activity;

import android.content.Intent;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import android.os.AsyncTask;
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

class SubmitAddressTask extends AsyncTask<String, Void, String> {
	
	 SubmitAddressTask(OrderAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		// The arguments are never read; the endpoint always comes from ApiConfig.
		apiUrl = ApiConfig.getInstance().saveConsigneeUrl;
		String token = AppContext.getInstance().getToken();
		try {
			paymentMethodId = (new JSONObject(token))
					.getString("paymentMethodId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<NameValuePair> params_collection = new ArrayList<NameValuePair>();

		params_collection.add(new BasicNameValuePair("firstname",
				activity.selectedAddress.getFirstname()));
		params_collection.add(new BasicNameValuePair("lastname",
				activity.selectedAddress.getLastname()));
		params_collection.add(new BasicNameValuePair("email",
				activity.selectedAddress.getEmail()));
		params_collection.add(new BasicNameValuePair("address",
				activity.selectedAddress.getAddress()));
		params_collection.add(new BasicNameValuePair("telephone",
				activity.selectedAddress.getTelephone()));
		params_collection.add(new BasicNameValuePair("regionId",
				activity.selectedAddress.getRegionId()));
		params_collection.add(new BasicNameValuePair("paymentMethodId",paymentMethodId));

		response = CommonUtil.requestData(activity, apiUrl, params_collection);
		// The reply overwrites the same token that paymentMethodId was read from above.
		AppContext.getInstance().setToken(response);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (response.equals("") && response == null) {
			ToastUtil.showCenterToast("Failed.");
		} else {
			UiHelper.showLoading(activity, false);
			Intent intent = new Intent(activity, OrderPaymentActivity.class);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			// The selection is cleared only after it has been submitted and the next screen
			// started.
			activity.selectedAddress = null;
		}

	}

	final OrderAddressActivity activity;
	private String response;
	private String paymentMethodId;
	private String apiUrl;
}
