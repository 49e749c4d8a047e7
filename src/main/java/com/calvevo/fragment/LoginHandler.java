package com.calvevo.fragment;

import android.os.Handler;
import android.os.Message;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles message 0 from LoginThread, whose reply is kept in LoginFragment.username. A reply
 * without "code" holds "token" and "account", as registering does: the session is saved, the
 * main screen is set to open on My Goods and the sign-in screen closes. A reply with "code"
 * shows its "msg".
 */
class LoginHandler extends Handler {
	final LoginFragment loginFragment;

	LoginHandler(LoginFragment fragment) {
		loginFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what != 0) {
			return;
		}
		String strResult = loginFragment.username;
		try {
			if (strResult != null) {
				JSONObject json = new JSONObject(strResult);
				if (!json.has("code")) {
					AppPrefs.setToken(json.getString("token"));
					JSONObject data = new JSONObject(json.getString("account"));
					AppPrefs.setUserId(data.getString("appUserId"));
					AppPrefs.setUsername(data.getString("userName"));
					AppPrefs.setName(data.getString("firstName") + " " + data.getString("lastName"));
					AppPrefs.setEmail(data.getString("email"));
					AppPrefs.setLoginTime(data.getString("lastLoginTime"));
					AppContext.getInstance().setTabIndex(2);
					AppPrefs.setLogin(true);
					loginFragment.getActivity().finish();
					loginFragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				} else {
					ToastUtil.showCenterToast(json.getString("msg"));
				}
			} else {
				ToastUtil.showBottomToast("login failed");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
