/*
 * Fetches the user's shipping addresses on a background thread and shows them in
 * ShippingAddressActivity. onPreExecute shows the list and the progress bar. loadAddresses
 * replaces activity.addresses with the addresses decoded from a JSON array reply. showAddresses
 * then reads the reply again on the UI thread and ends in one of four states: an error toast, the
 * sign-in screen, the filled list or the empty view.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.calvevo.adapter.AddressListAdapter;
import com.calvevo.entity.Address;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.LogUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadShippingAddressTask extends AsyncTask {

	protected String loadAddresses(String... params) {

		String url = ApiConfig.getInstance().addressUrl;
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("appUserId", AppPrefs.getUserId()));
		String response = CommonUtil.requestData(activity,
				url, pairs);
		// A fresh list on each run, so a refresh replaces the old addresses instead of adding to
		// them. It stays empty when the reply is null or cannot be read as an array.
		activity.addresses = new ArrayList<Address>();
		if (response != null) {
			try {
				JSONArray array = new JSONArray(response);
				for (int i = 0; i < array.length(); i++) {
					String addrString = array.getJSONObject(i).toString();
					Address address = new Address();
					Gson gson = new Gson();
					address = gson.fromJson(addrString, Address.class);
					activity.addresses.add(address);
				}
				LogUtil.logError("ShippingAddressActivity", "jsonArray="
						+ array);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return response;

	}

	protected void showAddresses(String result) {
		super.onPostExecute(result);
		if (result != null) {
			try {
				JSONArray array = new JSONArray(result);
				// An error reply is expected as an array whose first element carries code and msg.
				// An empty array makes getJSONObject(0) throw, which lands in the catch below and
				// shows the empty view.
				JSONObject object = array.getJSONObject(0);

				if (object.has("code")) {
					// Code 518 opens SignInOrRegisterActivity and finishes this screen.
					if (object.getString("code").equals("518")) {
						ToastUtil.showBottomToast(object.getString("code") + ":"
								+ object.getString("msg"));
						Intent intent = new Intent(activity,
								SignInOrRegisterActivity.class);
						activity.startActivity(intent);
						activity.finish();
						activity.overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					} else {
						ToastUtil.showBottomToast(object.getString("code") + ":"
								+ object.getString("msg"));
					}
				} else {
					if (activity.addresses != null
							&& activity.addresses.size() > 0) {
						activity.addressAdapter = new AddressListAdapter(
								activity, activity.addresses);
						activity.addressList
								.setAdapter(activity.addressAdapter);
						activity.addressAdapter.notifyDataSetChanged();
					} else {
						activity.addressList.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					}
				}
			} catch (JSONException e) {
				// A reply that is not a JSON array, or is an empty one, ends here with the empty
				// view instead of the list.
				activity.addressList.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		}
		UiHelper.showLoading(activity.progressBar, false);

	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadAddresses((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAddresses((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.addressList.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		UiHelper.showLoading(activity.progressBar, true);
	}

	final ShippingAddressActivity activity;

	LoadShippingAddressTask(ShippingAddressActivity shippingAddressActivity) {
		this.activity = shippingAddressActivity;
	}

}
