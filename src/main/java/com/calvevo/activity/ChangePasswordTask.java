/*
 * Sends the user's old and new passwords to the change-password endpoint off the UI thread, then
 * reports the reply. doInBackground builds the request from the activity's edit fields and the
 * user id in AppPrefs. onPostExecute parses the JSON reply: code "200" shows a success toast and
 * finishes the activity, and any other code is shown as "code:msg".
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.Sha1Util;
import com.calvevo.util.ToastUtil;
import com.calvevo.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ChangePasswordTask extends AsyncTask {

    final ChangePasswordActivity activity;

    ChangePasswordTask(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    protected String changePassword(String... params) {
        String url = ApiConfig.getInstance().changePasswordUrl;
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        postParams.add(new BasicNameValuePair("appUserId", AppPrefs.getUserId()));
        // Both passwords are trimmed before they go through Sha1Util.sha1Hex, so leading and
        // trailing spaces never affect the posted value.
        postParams.add(new BasicNameValuePair("oldPassword", Sha1Util.sha1Hex(activity.oldPasswordEdit.getText().toString().trim())));
        postParams.add(new BasicNameValuePair("newPassword", Sha1Util.sha1Hex(activity.newPasswordEdit.getText().toString().trim())));

        return CommonUtil.requestData(activity, url, postParams);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because the submit listener passes a String[] to executeOnExecutor, and
        // AsyncTask hands that same array back here as the varargs parameter.
        return changePassword((String[]) params);
    }

    @Override
    protected void onPostExecute(Object strResult) {
        handleChangePasswordResult((String) strResult);
    }

    protected void handleChangePasswordResult(String strResult) {
        super.onPostExecute(strResult);

        // A null reply shows nothing, and a body missing "code" or "msg" throws JSONException and
        // is only logged.
        if (strResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(strResult);
                if (jsonObject.getString("code").equals("200")) {
                    ToastUtil.showCenterToast("Change password success");
                    activity.finish();
                } else {
                    ToastUtil.showCenterToast(jsonObject.getString("code") + ":" + jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
