/*
 * Registers a new account. The background step posts the trimmed email, first and last name, and
 * the SHA-1 hex of the trimmed password, all read from the fragment's fields. The result step on
 * the UI thread treats a JSON reply with no "code" key as success: saveSession stores the token
 * and account, the activity closes and a toast confirms. A reply carrying "code" shows its "msg"
 * instead. On every path the loading dialog shown by the click listener is dismissed in finally.
 */
package com.calvevo.fragment;

import android.os.AsyncTask;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.LogUtil;
import com.calvevo.util.Sha1Util;
import com.calvevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask extends AsyncTask<String, Integer, String> {
	final RegisterFragment registerFragment;

	RegisterTask(RegisterFragment fragment) {
		registerFragment = fragment;
	}

	protected String requestRegister(String... params) {
		String strUrl = ApiConfig.getInstance().registerUrl;
		List<NameValuePair> paramRegister = new ArrayList<NameValuePair>();
		paramRegister.add(new BasicNameValuePair("email",registerFragment.emailEditText.getText().toString().trim()));
		paramRegister.add(new BasicNameValuePair("firstName",registerFragment.firstNameEditText.getText().toString().trim()));
		paramRegister.add(new BasicNameValuePair("lastName",registerFragment.lastNameEditText.getText().toString().trim()));
		paramRegister.add(new BasicNameValuePair("password", Sha1Util
				.sha1Hex(registerFragment.passwordEditText.getText().toString().trim())));
		return CommonUtil.requestData(registerFragment.getActivity(), strUrl, paramRegister);
	}

	/**
	 * Saves the signed-in session from a reply holding "token" and "account"; sign-in uses it too.
	 */
	static void saveSession(JSONObject json) throws JSONException {
		// get token
		String token = json.getString("token");
		AppPrefs.setToken(token);
		// get account
		String account = json.getString("account");
		// The "account" value is read as a string and then parsed again as its own JSON object.
		JSONObject data = new JSONObject(account);
		LogUtil.logError("RegisterFragment","account:" + account + "json=" + data);

		// save account information
		AppPrefs.setUserId(data.getString("appUserId"));
		String firstname = data.getString("firstName");
		String lastname = data.getString("lastName");
		AppPrefs.setUsername(data.getString("userName"));
		// The display name joins first and last name with one space, e.g. "Jane" and "Doe" give
		// "Jane Doe".
		AppPrefs.setName(new StringBuilder(String.valueOf(firstname)).append(" ").append(lastname).toString());
		AppPrefs.setEmail(data.getString("email"));
		AppPrefs.setLoginTime(data.getString("lastLoginTime"));
		// The tab index and login flag are set last. A missing account key therefore throws before
		// the user is marked signed in, though the token and any earlier fields may already be
		// saved.
		AppContext.getInstance().setTabIndex(2);
		AppPrefs.setLogin(true);
	}

	protected void handleRegisterResult(String strResult) {
		super.onPostExecute(strResult);
		try {
			if (strResult != null) {
				JSONObject json = new JSONObject(strResult);
				// Any reply carrying "code" is treated as an error and must also carry "msg";
				// otherwise the JSONException path shows the generic failure toast.
				if (!json.has("code")) {
					saveSession(json);
					registerFragment.getActivity().finish();
					registerFragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					ToastUtil.showBottomToast("Register Success");
				} else {
					ToastUtil.showCenterToast(json.getString("msg"));
				}
			} else {
				ToastUtil.showBottomToast("register failed");

			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showBottomToast("register failed");
		} finally {
			// Runs on every path, including a JSON error; loadingDialog must be non-null, which
			// showLoading ensures before the task starts.
			registerFragment.loadingDialog.dismiss();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return requestRegister(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleRegisterResult(result);
	}
}
