/*
 * Fetches the signed-in user's profile and fills the basic-information form. The background step
 * posts the user id from AppPrefs, parses the reply into basicInfo and returns the raw string. The
 * UI step parses that string again and picks the session-expired path, an error toast or filling
 * the fields. basicInfo is the only state the two steps share, and the progress icon's animation
 * is stopped at the end of the UI step.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calvevo.entity.BasicInformation;
import com.calvevo.goods.R;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;
import com.calvevo.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class LoadBasicInfoTask extends AsyncTask {

    /**
     * Written on the background thread and read in showBasicInfo; it stays null when the reply is
     * null or fails to parse.
     */
    private BasicInformation basicInfo;
    final BasicInformationActivity activity;

    LoadBasicInfoTask(BasicInformationActivity activity) {
        this.activity = activity;
    }

    protected String loadBasicInfo(String... params) {
        String url = ApiConfig.getInstance().userUrl;

        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("appUserId", AppPrefs.getUserId()));
        String strResult = CommonUtil.requestData(activity, url, pairs);
        if (strResult != null) {
            try {
                JSONObject jsonResult = new JSONObject(strResult);
                // The reply's appUserId overwrites the stored one. An error reply lacks this key,
                // so getString throws here and leaves basicInfo null, and the error is reported
                // later from its code field.
                AppPrefs.setUserId(jsonResult.getString("appUserId"));
                basicInfo = new BasicInformation();
                basicInfo.setEmail(jsonResult.getString("email"));
                basicInfo.setFirstName(jsonResult.getString("firstName"));
                basicInfo.setLastName(jsonResult.getString("lastName"));
                basicInfo.setTelePhone(jsonResult.getString("telePhone"));
                basicInfo.setGender(jsonResult.getString("gender"));
            } catch (Exception e) {
                // Catching Exception broadly means any parse failure still returns the raw string
                // to the UI step.
                e.printStackTrace();
            }
        }
        return strResult;
    }

    protected void showBasicInfo(String strResult) {
        super.onPostExecute(strResult);
        if (strResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(strResult);
                // The presence of "code" marks an error reply; a profile reply carries no code and
                // takes the else branch.
                if (jsonObject.has("code")) {
                    // 518: the session is no longer valid, so the user has to sign in again
                    if (jsonObject.getString("code").equals("518")) {
                        ToastUtil.showBottomToast(jsonObject.getString("code") + ":" + jsonObject.getString("msg"));
                        Intent intent=new Intent(activity, SignInOrRegisterActivity.class);
                        activity.startActivity(intent);
                        // finish() comes after startActivity, so this form leaves the back stack
                        // once the sign-in screen opens.
                        activity.finish();
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else {
                        ToastUtil.showBottomToast(jsonObject.getString("code") + ":" + jsonObject.getString("msg"));
                    }
                } else {
                    activity.emailText.setText(basicInfo.getEmail());
                    activity.firstNameEdit.setText(basicInfo.getFirstName());
                    activity.lastNameEdit.setText(basicInfo.getLastName());
                    activity.telephoneEdit.setText(basicInfo.getTelePhone());

                    // Gender text is set only when the reply has the key; "0" shows Male, and any
                    // other value, such as "1", shows Female.
                    if (jsonObject.has("gender")) {
                        if (basicInfo.getGender().equals("0")) {
                            activity.genderEdit.setText("Male");
                        } else {
                            activity.genderEdit.setText("Female");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after a null reply, an error reply and a profile reply alike, so the progress icon
        // stops in each of those cases.
        UiHelper.toggleAnimation(activity.progressIcon, false);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because BasicInformationActivity's caller passes a String[], which
        // AsyncTask returns unchanged as this varargs array.
        return loadBasicInfo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object strResult) {
        showBasicInfo((String) strResult);
    }

}
