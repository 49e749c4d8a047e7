/*
 * Redeems a gift card for the order screen: the card number from params[0] is posted to the
 * gift-card endpoint in the background. If the reply holds a code key, its msg is shown. If it
 * holds a paid total instead, the apply button shows that formatted amount and is locked, the card
 * input is hidden, and the new total is shown. The reply is kept in the response field, and the
 * overridden callbacks only cast and forward.
 */
package com.calvevo.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class GiftCardTask extends AsyncTask {

	GiftCardTask(OrderPlaceActivity activity) {
		this.activity = activity;
	}

	/**
	 * params[0] carries the card number.
	 */
	protected String redeemGiftCard(String... params) {
		List<NameValuePair> params_collection = new ArrayList<NameValuePair>();
		params_collection.add(new BasicNameValuePair("cardNo", params[0]));
		String apiUrl = ApiConfig.getInstance().saveGiftCardUrl;
		response = CommonUtil.requestData(activity, apiUrl,
				params_collection);

		// The loading indicator is hidden here, from the background thread, before the reply is
		// parsed on the UI thread.
		UiHelper.showLoading(activity, false);
		
		return response;
	}

	protected void onGiftCardChecked(String result) {
		super.onPostExecute(result);
		try {
			JSONObject object = new JSONObject(response);
			if (object.has("code")) {
				ToastUtil.showCenterToast(object.getString("msg"));
			} else {
				// getString throws when giftCertificatePaidTotal is absent; the catch below
				// handles that and leaves the screen unchanged.
				String priceRes = object.getString("giftCertificatePaidTotal");
				if (priceRes.equals("") || priceRes == null) {
					ToastUtil.showCenterToast("please input right gift card");
				} else {
					activity.applyButton.setText(ThumbnailUtil
							.formatPrice(priceRes));
					// Disabling the button and hiding the input keep a second card from being
					// applied.
					activity.applyButton.setEnabled(false);
					activity.giftCardInput.setVisibility(View.GONE);
					activity.totalPrice.setText(ThumbnailUtil
							.formatPrice(object.getString("totalAmoutTest")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return redeemGiftCard((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onGiftCardChecked((String) result);
	}

	final OrderPlaceActivity activity;
	private String response;
}
