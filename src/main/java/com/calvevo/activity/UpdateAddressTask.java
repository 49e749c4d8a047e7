/*
 * Saves an edited shipping address in the background and reports the outcome on the UI thread. The
 * address goes as one JSON form field built by the activity, and the raw response is logged. Code
 * 200 shows a success toast and closes the screen; any other code shows the server message, and a
 * null or unparsable response shows a failure toast. Each path dismisses activity.loadingDialog.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.goods.R;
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

/**
 * 更新收货地址数据
 *
 */
class UpdateAddressTask extends AsyncTask<String, Void, String>{
	final EditAddressActivity activity;

	UpdateAddressTask(EditAddressActivity addrActivity){
		activity = addrActivity;
	}
	
	protected String submitAddress(String... params){
		String currentUrl = ApiConfig.getInstance().saveAddressUrl;

		//构建POST请求的名值数据
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// The whole address travels as a single form value named jsonAddress, built by
		// EditAddressActivity.
		data.add(new BasicNameValuePair("jsonAddress", activity.buildAddressJson()));
		
		String strResult = CommonUtil.requestData(activity, currentUrl, data);
		LogUtil.logError("EditAddressActivity", "strResult="+strResult);
		return strResult;
	}
	
	protected void handleResult(String result){
		super.onPostExecute(result);
		try {
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				// A response without a code field throws here and is reported through the failure
				// path below.
				if(jsonObject.getString("code").equals("200")){
					ToastUtil.showBottomToast("Update address success");
					activity.finish();
					activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					activity.loadingDialog.dismiss();
				}else{
					ToastUtil.showCenterToast(jsonObject.getString("msg"));
					activity.loadingDialog.dismiss();
				}
			} else {
				ToastUtil.showCenterToast("Update address failed");
				activity.loadingDialog.dismiss();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The same toast as a null response, so a malformed body and a failed request look
			// alike to the user.
			ToastUtil.showCenterToast("Update address failed");
			activity.loadingDialog.dismiss();
		}
	}
	
	@Override
	protected String doInBackground(String... params) {
		return submitAddress(params);
	}
	
	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}
	
}
