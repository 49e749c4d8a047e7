/*
 * Adds one cart item's product SKU to the user's wishlist off the UI thread. On a "200" reply it
 * marks that item as a favourite in both cartFragment.cartItems and the adapter. doInBackground
 * posts the user id and the SKU of the cart item at the index in args[0], and keeps that index in
 * position for onPostExecute. Any other reply either sends a logged-out user to sign-in or shows
 * the server's "msg" in a toast. The index must still point at the same item when the reply
 * arrives, because the list is read again then.
 */
package com.calvevo.fragment;

import android.content.Intent;
import android.os.AsyncTask;

import com.calvevo.activity.SignInOrRegisterActivity;
import com.calvevo.goods.R;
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

class AddWishlistTask extends AsyncTask<String, Object, String> {
	final CartFragment cartFragment;
	/**
	 * Parsed from args[0] in the background step before the request is sent, then read again in
	 * handleWishlistResult to find the item to mark.
	 */
	private int position;

	AddWishlistTask(CartFragment cartFragment) {
		this.cartFragment = cartFragment;
	}

	protected String requestWishlistAdd(
			String... args) {
		String url = ApiConfig.getInstance().addWishUrl;
		position = Integer.parseInt(args[0]);
		List<NameValuePair> post = new ArrayList<NameValuePair>();
		post.add(new BasicNameValuePair("appUserId",
				AppPrefs.getUserId()));
		post.add(new BasicNameValuePair("productSkuId",
				cartFragment.cartItems
						.get(Integer.parseInt(args[0]))
						.getProductSkuId()));
		return CommonUtil.requestData(cartFragment.getActivity(),
				url, post);

	}

	/**
	 * On success, this marks the item at the index sent in args[0].
	 */
	protected void handleWishlistResult(String result) {
		super.onPostExecute(result);
		try {
			// A null reply does nothing: no item is marked, no toast is shown and sign-in is not
			// opened.
			if (result == null)
				; 
			else {
				JSONObject addToFavoriteResult = new JSONObject(
						result);
				String resultCode = addToFavoriteResult
						.getString("code");
				// The code is compared as a string, so only exactly "200" (e.g. {"code":"200"})
				// counts as success.
				if (resultCode.equals("200")) {

					cartFragment.cartItems
							.get(position)
							.setInFavorate(true);
					cartFragment.cartAdapter.updateItemWishData(position,
							true);
				} else {
					// On a failure while logged out, the sign-in screen slides in from the right
					// and the login flag is written as false again.
					if (!AppPrefs.isLogin()) {

						Intent intent = new Intent(cartFragment.getActivity(),
								SignInOrRegisterActivity.class);
						cartFragment.startActivity(intent);
						cartFragment.getActivity().overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
						AppPrefs.setLogin(false);
					} else {
						ToastUtil.showCenterToast(addToFavoriteResult
								.getString("msg"));
					}
				}
			}
		} catch (JSONException e) {
			// Malformed JSON, or a reply missing "code" or, on the toast path, "msg", ends up here
			// and the item stays unmarked.
			e.printStackTrace();
		}

	}

	@Override
	protected String doInBackground(
			String... args) {
		return requestWishlistAdd( args);
	}

	@Override
	protected void onPostExecute(String result) {
		handleWishlistResult(result);
	}

}
