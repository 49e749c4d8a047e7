/*
 * Loads the user's shopping cart in the background and then rebuilds the cart screen from it.
 * fetchCarts posts the user id, replaces cartFragment.cartItems with a fresh list and fills it
 * from the reply's JSON array through Gson. It always returns null, so showCarts reads only the
 * shared cartItems. showCarts then wires a filled list with every click listener or shows the
 * empty view, updates the total price and the stored cart count, calls activityCallback.onRefresh,
 * re-enables the list and hides the spinner.
 */
package com.calvevo.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.calvevo.adapter.ShoppingCartAdapter;
import com.calvevo.entity.ShoppingCart;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.LogUtil;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class CartLoadTask extends AsyncTask<String, Object, String> {
	final CartFragment cartFragment;

	CartLoadTask(CartFragment cartFragment) {
		this.cartFragment = cartFragment;
	}

	protected String fetchCarts(
			String... args) {
		String url = ApiConfig.getInstance().cartUrl;
		List<NameValuePair> post = new ArrayList<NameValuePair>();
		post.add(new BasicNameValuePair("userId", AppPrefs.getUserId()));
		String result = CommonUtil.requestData(cartFragment.getActivity(),
				url, post);
		// The list is replaced before the reply is checked, so a null or failed reply leaves an
		// empty cart rather than the old items.
		cartFragment.cartItems = new ArrayList<ShoppingCart>();
		try {
			if (result != null) {
				JSONArray jsonArray = new JSONArray(result);

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject b = jsonArray.getJSONObject(i);
					// After the loop, selectedCart holds the last parsed item.
					cartFragment.selectedCart = new ShoppingCart();
					Gson gson = new Gson();
					cartFragment.selectedCart = gson.fromJson(b.toString(),
							ShoppingCart.class);
					cartFragment.cartItems.add(cartFragment.selectedCart);
					
				}
				LogUtil.logError("SpotFragment", "jsonArray=" + jsonArray);
			
			}
		} catch (Exception e) {
			// Items parsed before a failure are kept; e.g. if the third element fails to parse,
			// the cart shows the first two.
			e.printStackTrace();
		}

		return null;
	}

	protected void showCarts(String result) {
		super.onPostExecute(result);
		if (cartFragment.cartItems.size()>0&&cartFragment.cartItems != null) {
			// The buy button is enabled only on this branch; the empty branch does not change it.
			cartFragment.buyButton.setEnabled(true);
			cartFragment.emptyView.setVisibility(View.GONE);
			cartFragment.cartAdapter = new ShoppingCartAdapter(
					cartFragment.getActivity(), cartFragment.cartItems);
			cartFragment.cartAdapter.setListView(cartFragment.cartListView);
			cartFragment.cartAdapter.setOnDesClickListener(cartFragment);
			cartFragment.cartAdapter.setOnAddClickListener(cartFragment);
			cartFragment.cartAdapter.setOnWishlistClickListener(cartFragment);
			cartFragment.cartAdapter.setOnDeleteClickListener(cartFragment);
			cartFragment.cartAdapter.setTextChangedListener(cartFragment);
			cartFragment.cartListView.setAdapter(cartFragment.cartAdapter);
			cartFragment.totalPriceView.setText(ThumbnailUtil
					.formatPrice(String.valueOf(cartFragment.getTotalPrice())));
			cartFragment.cartAdapter.notifyDataSetChanged();
		}
		
		else{
			// An empty cart still gets an adapter over the empty list, so the list view shows no
			// old rows and the total is computed over no items.
			cartFragment.emptyView.setVisibility(View.VISIBLE);
			cartFragment.cartAdapter = new ShoppingCartAdapter(
			cartFragment.getActivity(), cartFragment.cartItems);
			cartFragment.cartListView.setAdapter(cartFragment.cartAdapter);
			cartFragment.totalPriceView.setText(ThumbnailUtil
					.formatPrice(String.valueOf(cartFragment.getTotalPrice())));
			cartFragment.cartAdapter.notifyDataSetChanged();
	}
		// The stored cart count is recomputed on both branches from the items just loaded.
		AppPrefs.setCartNum(cartFragment.getTotalCount(cartFragment.cartItems));

		cartFragment.activityCallback.onRefresh();
		cartFragment.cartListView.setEnabled(true);
		UiHelper.toggleAnimation(cartFragment.progressBar, false);
	}

	@Override
	protected String doInBackground(
			String... args) {
		return fetchCarts( args);
	}

	@Override
	protected void onPostExecute(String result) {
		showCarts(result);
	}

}
