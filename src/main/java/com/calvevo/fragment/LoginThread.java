/*
 * Sends the login request off the UI thread. It posts the trimmed user name and the SHA-1 hex of
 * the trimmed password, and stores the raw reply in the fragment's loginResponse field. It then
 * logs the reply and sends an empty message 0 to the fragment's handler.
 */
package com.calvevo.fragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.LogUtil;
import com.calvevo.util.Sha1Util;

class LoginThread extends Thread {
	final LoginFragment loginFragment;

	LoginThread(LoginFragment fragment) {
		loginFragment = fragment;
	}

	@Override
	public void run() {
		super.run();
		String strUrl = ApiConfig.getInstance().loginUrl;
		List<NameValuePair> paramLogin = new ArrayList<NameValuePair>();
		paramLogin.add(new BasicNameValuePair("userName", loginFragment.usernameInput
				.getText().toString().trim()));
		paramLogin.add(new BasicNameValuePair("password", Sha1Util
				.sha1Hex(loginFragment.passwordInput.getText().toString().trim())));
		// The reply is stored before the message is sent, so the field already holds it, possibly
		// null, when message 0 is delivered.
		loginFragment.loginResponse = CommonUtil.requestData(loginFragment.getActivity(), strUrl, paramLogin);
		LogUtil.logError("LoginFragment", "strResult=" + loginFragment.loginResponse);
		loginFragment.handler.sendEmptyMessage(0);
	}
}
