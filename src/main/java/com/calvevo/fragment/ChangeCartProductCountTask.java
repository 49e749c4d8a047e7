/*
 * Changes the quantity of one cart item on the server. execute takes two strings: the item's
 * position in the fragment's cart list and the new count. The background step posts the item's
 * cart product id and the count, then writes the returned price and count back into that list
 * entry. Afterwards the UI thread hides the progress bar, re-enables the list, fires the cart
 * callback when one is set and recomputes the total price text from the list.
 */
package com.calvevo.fragment;

import android.os.AsyncTask;
import android.util.Log;

import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class ChangeCartProductCountTask extends AsyncTask<String, Integer, String> {
	final CartFragment cartFragment;

	ChangeCartProductCountTask(CartFragment fragment) {
		cartFragment = fragment;
	}

	protected String changeProductCount(String... params) {
		String strUrl = ApiConfig.getInstance().changeCartCountUrl;
		List<NameValuePair> paramCart = new ArrayList<NameValuePair>();
		// params[0] is parsed as an index into cartItems, so it must be a decimal position inside
		// the list, e.g. "2" for the third row.
		paramCart.add(new BasicNameValuePair("cartProductId", cartFragment.cartItems
				.get(Integer.parseInt(params[0])).getCartProductId()));
		paramCart.add(new BasicNameValuePair("count", params[1]));
		// update item
		String strResult = CommonUtil.requestData(cartFragment.getActivity(), strUrl,
				paramCart);
		try {
			// A null or non-JSON reply, or one without "price" or "productCount", lands in the
			// catch; because the price is stored before the count, the entry may end up with the
			// new price but the old count.
			JSONObject json = new JSONObject(strResult);
			cartFragment.cartItems.get(Integer.parseInt(params[0])).setProductPrice(
					json.getDouble("price"));
			cartFragment.cartAdapter.setListView(cartFragment.cartListView);
			cartFragment.cartItems.get(Integer.parseInt(params[0])).setProductCount(
					json.getInt("productCount"));

			Log.d("ChangeCartProductCountAsyncTask",
					"pricr=" + json.getDouble("price"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The raw reply is returned whether or not parsing succeeded; the post-execute step does
		// not read it.
		return strResult;
	}


	protected void handleChangeResult(String result) {
		super.onPostExecute(result);
		UiHelper.showLoading(cartFragment.progressBar, false);
		cartFragment.cartListView.setEnabled(true);
		if (cartFragment.cartCallback != null) {
			cartFragment.cartCallback.onRefresh();
		}
		// The total is summed from the list rather than taken from the reply, so it matches
		// whatever values the background step managed to store.
		cartFragment.totalPriceView.setText(ThumbnailUtil.formatPrice(String.valueOf(cartFragment.getTotalPrice())));
	}

	@Override
	protected String doInBackground(String... params) {
		return changeProductCount(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleChangeResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiHelper.showLoading(cartFragment.progressBar, true);
	}
}
