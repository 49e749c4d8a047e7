/*
 * Posts the address built by the activity as a single JSON parameter and acts on the reply. The
 * background step logs the raw reply and returns it. The UI step signals the activity's handler on
 * code "200" and shows the server message on other codes. On a null reply it shows a failure toast
 * and closes the loading dialog.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.LogUtil;
import com.calvevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressTask extends AsyncTask {

    final AddAddressActivity activity;

    SaveAddressTask(AddAddressActivity activity) {
        this.activity = activity;
    }

    protected String saveAddress(String... params) {
        String url = ApiConfig.getInstance().saveAddressUrl;

        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        // buildAddressJson runs on the background thread and reads the activity's fields there.
        postParams.add(new BasicNameValuePair("jsonAddress", activity.buildAddressJson()));

        String strResult = CommonUtil.requestData(activity, url, postParams);
        LogUtil.logError("AddAddressActivity", "strResult=" + strResult);
        return strResult;
    }

    protected void handleSaveResult(String strResult) {
        super.onPostExecute(strResult);

        try {
            if (strResult != null) {
                JSONObject jsonObject = new JSONObject(strResult);
                if (jsonObject.getString("code").equals("200")) {
                    // fromAddAddress picks the message: 1 when it is false, 2 when it is true; the
                    // handler decides what each one does.
                    if (!activity.fromAddAddress) {
                        activity.handler.sendEmptyMessage(1);
                    } else {
                        activity.handler.sendEmptyMessage(2);
                    }
                } else {
                    // Error codes reach the user only as the msg text, through the activity's
                    // showMessage.
                    activity.showMessage(jsonObject.getString("msg"));
                }
            } else {
                ToastUtil.showCenterToast("failed");
                activity.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because the array passed to execute is itself a String[], and AsyncTask
        // returns it unchanged here.
        return saveAddress((String[]) params);
    }

    @Override
    protected void onPostExecute(Object strResult) {
        handleSaveResult((String) strResult);
    }

}
