/*
 * Sends a checkout request for one cart and routes the user by the reply. A reply without a "code"
 * key is handled as success: the raw reply, its "model" and its payment methods go into
 * AppContext, and then either the add-address screen or the order screen opens. A reply with a
 * "code" key has its "msg" toasted and opens sign-in. Request and handling meet through the static
 * CartFragment.checkoutResponse. onPreExecute shows the progress bar, and handleCheckoutResult
 * hides it.
 */
package com.calvevo.fragment;

import android.content.Intent;
import android.os.AsyncTask;

import com.calvevo.activity.AddAddressActivity;
import com.calvevo.activity.OrderPlaceActivity;
import com.calvevo.activity.SignInOrRegisterActivity;
import com.calvevo.application.AppContext;
import com.calvevo.entity.Address;
import com.calvevo.entity.Payment;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Starts checkout for one cart; args[0] is the cart id. The raw response is kept in the static
 * CartFragment.checkoutResponse, and handleCheckoutResult reads that instead of its argument.
 */
class CheckoutTask extends AsyncTask<String, Object, String> {
	final CartFragment cartFragment;
	CheckoutTask(CartFragment cartFragment) {
		this.cartFragment = cartFragment;
	}

	/**
	 * One Gson instance is used for both the payment and the address parsing.
	 */
	com.google.gson.Gson gson = new com.google.gson.Gson();
	private JSONObject modelJson;
	private JSONArray paymentMethods;

	protected String requestCheckout(String... args) {

		String url = ApiConfig.getInstance().checkoutUrl;
		List<NameValuePair> post = new ArrayList<NameValuePair>();
		post.add(new BasicNameValuePair("userId", AppPrefs.getUserId()));
		post.add(new BasicNameValuePair("cartId", args[0]));
		post.add(new BasicNameValuePair("token", AppPrefs.getToken()));
		post.add(new BasicNameValuePair("appKey", CommonUtil
				.getDeviceId(cartFragment.getActivity())));
		// The reply is stored in the static field before it is returned, so the handling reads the
		// static field, not the value AsyncTask passes along.
		CartFragment.checkoutResponse = CommonUtil.requestData(
				cartFragment.getActivity(), url, post);
		return CartFragment.checkoutResponse;
	}

	protected void handleCheckoutResult(String result) {
		super.onPostExecute(result);
		try {
			// A null or empty reply skips all parsing and goes straight to hiding the spinner.
			if (CartFragment.checkoutResponse != null && !CartFragment.checkoutResponse.equals("")) {
				JSONObject jsonObject = new JSONObject(CartFragment.checkoutResponse);
				if (!jsonObject.has("code")) {
					// The whole raw reply is stored as the secret, and the "model" text below is
					// stored as the token.
					AppContext.getInstance().setSecret(CartFragment.checkoutResponse);
					JSONObject jsonObject1 = new JSONObject(CartFragment.checkoutResponse);
					// getString on an object value returns its JSON text, which is parsed again
					// below into an Address.
					String model = jsonObject1.getString("model");

					AppContext.getInstance().setToken(model);
					paymentMethods = new JSONObject(
							CartFragment.checkoutResponse)
							.getJSONArray("paymentMethodList");

					// The payments list is rebuilt on every checkout, in the order of
					// paymentMethodList.
					cartFragment.payments = new ArrayList<Payment>();
					for (int i = 0; i < paymentMethods.length(); i++) {
						JSONObject b = paymentMethods.getJSONObject(i);
						Payment payment = new Payment();
						payment = gson.fromJson(b.toString(), Payment.class);
						cartFragment.payments.add(payment);
					}
					AppContext.getInstance().setPayments(cartFragment.payments);
					JSONArray addressList;
					modelJson = new JSONObject(CartFragment.checkoutResponse)
							.getJSONObject("model");
					// no first name yet: the user must add an address first
					if (modelJson.getString("firstName").equals("")) {
						Intent intent = new Intent(
								cartFragment.getActivity(),
								AddAddressActivity.class);
						intent.putExtra("addAddress", true);
						cartFragment.startActivity(intent);
					} else {
						addressList = new JSONObject(CartFragment.checkoutResponse)
								.getJSONArray("addressList");

						// The model's address is added first, then each addressList entry in
						// order; e.g. with two saved addresses AppContext receives three.
						Address address = new Address();
						address = gson.fromJson(model, Address.class);
						JSONObject addressJson = new JSONObject(model);
						// After Gson parsing, the names are copied onto the Address from the
						// "firstName" and "lastName" keys.
						address.setFirstname(addressJson.getString("firstName"));
						address.setLastname(addressJson.getString("lastName"));
						
						AppContext.getInstance().addAddress(address);
						for (int i = 0; i < addressList.length(); i++) {
							JSONObject b = addressList.getJSONObject(i);
							address = new Address();
							address = gson.fromJson(b.toString(), Address.class);
							AppContext.getInstance().addAddress(address);
						}
						Intent intent = new Intent(
								cartFragment.getActivity(),
								OrderPlaceActivity.class);
						cartFragment.startActivity(intent);
						cartFragment.getActivity().overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					}

				} else {
					// Any reply that carries "code" takes this branch, whatever its value.
					ToastUtil.showCenterToast(jsonObject.getString("msg"));
					Intent intent = new Intent(cartFragment.getActivity(),
							SignInOrRegisterActivity.class);
					cartFragment.startActivity(intent);
					cartFragment.getActivity().overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
				}
			}
		} catch (Exception e) {
			// A missing key stops handling before any screen opens, but AppContext may already
			// hold the secret, token or payments set above.
			e.printStackTrace();
		}
		// Hides the spinner from onPreExecute on every path, a missing or unreadable reply too.
		UiHelper.toggleAnimation(cartFragment.progressBar, false);

	}

	@Override
	protected String doInBackground(String... args) {
		return requestCheckout(args);
	}

	@Override
	protected void onPostExecute(String result) {
		handleCheckoutResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Matches the hide call that runs at the end of handleCheckoutResult.
		UiHelper.toggleAnimation(cartFragment.progressBar, true);
	}

}
