package com.calvevo.fragment;

import android.os.Handler;
import android.os.Message;

import com.calvevo.goods.R;
import com.calvevo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles message 0 from LoginThread, whose reply is kept in LoginFragment.loginResponse. A reply
 * without "code" holds "token" and "account", as registering does: RegisterTask.saveSession
 * saves the session and sets the main screen to open on My Goods, and the sign-in screen closes.
 * A reply with "code" shows its "msg".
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
		String strResult = loginFragment.loginResponse;
		try {
			if (strResult != null) {
				JSONObject json = new JSONObject(strResult);
				if (!json.has("code")) {
					RegisterTask.saveSession(json);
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
			ToastUtil.showBottomToast("login failed");
		}
	}
}
