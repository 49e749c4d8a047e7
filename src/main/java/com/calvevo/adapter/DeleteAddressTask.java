/*
 * Background task that posts the adapter's current addressId to the delete-address endpoint and
 * reports the outcome through the adapter's handler.
 */
package com.calvevo.adapter;

import android.os.AsyncTask;

import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteAddressTask extends AsyncTask {
	final AddressListAdapter owner;

	DeleteAddressTask(AddressListAdapter owner) {
		super();
		this.owner = owner;
	}

	protected String postDeleteRequest(String... params) {
		String REQUEST_URL = ApiConfig.getInstance().deleteAddressUrl;
		List values = new ArrayList();
		// Reads the shared field at the moment the request runs, so it sends whichever id was last
		// written there.
		values.add(new BasicNameValuePair("addressId", owner.addressId));
		return CommonUtil.requestData(owner.context, REQUEST_URL, values);
	}

	protected void handleDeleteResult(String result) {
		super.onPostExecute(result);
		try {
			JSONObject jsonObj = new JSONObject(result);
			// A "code" of "200" triggers success message 1; any other code forwards the server's
			// "msg" text as an error message. A reply that fails to parse as JSON is only logged,
			// with no toast.
			if (jsonObj.getString("code").equals("200"))
				owner.handler
						.sendEmptyMessage(1);
			else
				owner.sendErrorMessage(jsonObj
						.getString("msg"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return postDeleteRequest((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleDeleteResult((String) result);
	}
}
