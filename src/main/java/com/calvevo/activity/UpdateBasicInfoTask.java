/*
 * Sends the edited profile to the update endpoint and, on success, refreshes the locally stored
 * user state before closing the form. The activity's buildUserJson supplies the single jsonAppUser
 * parameter, and handleUpdateResult reads the reply on the UI thread. Success stores the display
 * name, sets the tab index to 2, sets the login flag and finishes with a forward slide. Every
 * non-throwing outcome, success or failure, dismisses the loading dialog.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateBasicInfoTask extends AsyncTask {

    final BasicInformationActivity activity;

    UpdateBasicInfoTask(BasicInformationActivity activity) {
        this.activity = activity;
    }

    protected String updateBasicInfo(String... params) {
        String url = ApiConfig.getInstance().updateUserUrl;

        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        postParams.add(new BasicNameValuePair("jsonAppUser", activity.buildUserJson()));

        return CommonUtil.requestData(activity, url, postParams);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because BasicInfoSaveListener passes a String[] to execute, and AsyncTask
        // returns that array unchanged here.
        return updateBasicInfo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object strResult) {
        handleUpdateResult((String) strResult);
    }

    protected void handleUpdateResult(String strResult) {
        super.onPostExecute(strResult);
        try {
            if (strResult != null) {
                JSONObject jsonObject = new JSONObject(strResult);
                // The name comes from the edit fields, not from the reply; " Ann " and "Lee" are
                // trimmed and stored as "Ann Lee".
                if (jsonObject.getString("code").equals("200")) {
                    String fname = activity.firstNameEdit.getText().toString().trim();
                    String laname = activity.lastNameEdit.getText().toString().trim();
                    AppPrefs.setName(fname + " " + laname);
                    AppContext.getInstance().setTabIndex(2);
                    // The login flag is set only after the server accepts the update.
                    AppPrefs.setLogin(true);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    ToastUtil.showCenterToast("Update Success");
                    activity.loadingDialog.dismiss();
                } else {
                    // Server errors are shown as "code:msg".
                    ToastUtil.showCenterToast(jsonObject.getString("code") + ":" + jsonObject.getString("msg"));
                    activity.loadingDialog.dismiss();
                }
            } else {
                ToastUtil.showCenterToast("update failed");
                activity.loadingDialog.dismiss();
            }
        } catch (JSONException e) {
            // A malformed reply is only logged.
            e.printStackTrace();
        }
    }

}
