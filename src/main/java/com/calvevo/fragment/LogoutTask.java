/*
 * Logs the user out through the server. The background step posts the device id as appKey, and the
 * result step on the UI thread reads the JSON reply. Code "200" opens the sign-in screen and
 * clears the stored user id, the login flag and the shared address list. Any other code, a null
 * reply or unparsable JSON shows a toast instead. Every path dismisses the fragment's loading
 * dialog, so that dialog must be set before the task runs.
 */
package com.calvevo.fragment;

import android.content.Intent;
import android.os.AsyncTask;

import com.calvevo.activity.SignInOrRegisterActivity;
import com.calvevo.application.AppContext;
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

class LogoutTask extends AsyncTask<String, Integer, String> {
	final MyGoodsFragment myGoodsFragment;

	LogoutTask(MyGoodsFragment fragment) {
		myGoodsFragment = fragment;
	}

	protected String requestLogout(String... params) {
		String strUrl = ApiConfig.getInstance().logoutUrl;
		List<NameValuePair> post = new ArrayList<NameValuePair>();
		post.add(new BasicNameValuePair("appKey",CommonUtil.getDeviceId(myGoodsFragment.getActivity())));
		return CommonUtil.requestData(myGoodsFragment.getActivity(), strUrl, post);
	}

	protected void handleLogoutResult(String strResult) {
		super.onPostExecute(strResult);
		try {
			if (strResult != null) {
				JSONObject json = new JSONObject(strResult);
				// A reply missing "code", or an error reply missing "msg", throws JSONException
				// and falls to the catch, which still dismisses the dialog.
				if (json.getString("code").equals("200")) {
				    Intent intent = new Intent();
					intent.setClass(myGoodsFragment.getActivity(), SignInOrRegisterActivity.class);
					myGoodsFragment.startActivity(intent);
					myGoodsFragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					AppPrefs.setUserId("");
					AppPrefs.setLogin(false);
					AppContext.getInstance().addresses.clear();
					myGoodsFragment.loadingDialog.dismiss();
				} else {
					// The toast joins code and message with a colon, e.g. code "500" and msg
					// "error" show "500:error".
					ToastUtil.showBottomToast(json.getString("code")+":"+json.getString("msg"));
					myGoodsFragment.loadingDialog.dismiss();
				}
			} else {
				ToastUtil.showCenterToast(myGoodsFragment.getActivity().getResources().getString(R.string.login_out_failed));
				myGoodsFragment.loadingDialog.dismiss();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showCenterToast("loginout failed");
			myGoodsFragment.loadingDialog.dismiss();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return requestLogout(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleLogoutResult(result);
	}
}
