/*
 * Deletes one item from the cart on the server; execute takes the item's cart product id. The
 * result step first shows or hides the empty view by the list size, saves the summed item count
 * and calls the activity callback. It then toasts the server's "msg", at the bottom for code "200"
 * and centred for any other code.
 */
package com.calvevo.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class RemoveCartProductTask extends AsyncTask<String, Integer, String> {
	final CartFragment cartFragment;

	RemoveCartProductTask(CartFragment fragment) {
		cartFragment = fragment;
	}

	protected String removeProduct(String... params) {
		String strUrl = ApiConfig.getInstance().deleteCartUrl;
		List<NameValuePair> post = new ArrayList<NameValuePair>();
		post.add(new BasicNameValuePair("cartProductId", params[0]));
		return CommonUtil.requestData(cartFragment.getActivity(), strUrl, post);
	}

	protected void handleRemoveResult(String strResult) {
		super.onPostExecute(strResult);
		// This task does not change cartItems; the empty view and saved count follow the list
		// exactly as the fragment left it.
		if (cartFragment.cartItems.size() > 0 && cartFragment.cartItems != null) {
			cartFragment.emptyView.setVisibility(View.GONE);
		} else {
			cartFragment.emptyView.setVisibility(View.VISIBLE);
		}
		AppPrefs.setCartNum(cartFragment.getTotalCount(cartFragment.cartItems));
		cartFragment.activityCallback.onRefresh();
		// no response when the request failed
		if (strResult == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(strResult);
			if (json.getString("code").equals("200")) {
				ToastUtil.showBottomToast(json.getString("msg"));
			} else {
				ToastUtil.showCenterToast(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return removeProduct(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleRemoveResult(result);
	}
}
