/*
 * Loads the signed-in user's gift cards and shows them in GiftCardActivity. The background step
 * posts the user id from AppPrefs, appends each card to activity.giftCards and returns the raw
 * response text. The UI step parses that text again: a code field means an error, and code 518
 * also sends the user to sign in; otherwise the cards fill the list, or the empty view appears
 * when there are none. The progress bar shown in onPreExecute is hidden at the end.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.calvevo.adapter.GiftCardAdapter;
import com.calvevo.entity.GiftCard;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取gift cards
 *
 */
class GiftCardLoadTask extends AsyncTask<String, Void, String> {
	final GiftCardActivity activity;

	GiftCardLoadTask(GiftCardActivity giftCardActivity) {
		activity = giftCardActivity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return fetchGiftCards(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiHelper.showLoading(activity.progressBar, true);
	}

	protected String fetchGiftCards(String... params){
		String currentUrl = ApiConfig.getInstance().giftCardUrl;
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("appUserId", AppPrefs.getUserId()));
		// searchGiftNo is sent empty and paging is fixed to the first page of 10.
		data.add(new BasicNameValuePair("searchGiftNo", ""));
		data.add(new BasicNameValuePair("pageSize", "10"));
		data.add(new BasicNameValuePair("currentPage", "1"));
		
		String strResult = CommonUtil.requestData(activity, currentUrl, data);		
		try {
			if(strResult != null){
				JSONObject jObject = new JSONObject(strResult);
				// An error body without giftCartificate throws here; the catch leaves giftCards
				// unchanged so handleGiftCards can report the code.
				JSONArray giftCards = jObject.getJSONArray("giftCartificate");
				for(int i=0; i<giftCards.length(); i++){
					JSONObject jsonObject = giftCards.getJSONObject(i);
					
					String giftCertificateId = jsonObject.getString("giftCertificateId");
					String giftCertificateNo = jsonObject.getString("giftCertificateNo");
					String expireTime = jsonObject.getString("expireTime");
					String giftCertAmt = jsonObject.getString("giftCertAmt");
					String remainedAmt = jsonObject.getString("remainedAmt");
					// optString gives an empty string when orderNoInUse is missing, while a
					// missing key in the getString calls above throws and stops the loop.
					String orderNoInUse = jsonObject.optString("orderNoInUse");
					
					GiftCard giftCard = new GiftCard();
					giftCard.setGiftCertificateId(giftCertificateId);
					giftCard.setGiftCertificateNo(giftCertificateNo);
					giftCard.setExpireTime(expireTime);
					giftCard.setGiftCertAmt(giftCertAmt);
					giftCard.setRemainedAmt(remainedAmt);
					giftCard.orderNoInUse = orderNoInUse;
					activity.giftCards.add(giftCard);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The raw text is returned, not null, so the UI step can look for an error code.
		return strResult;
	}
	
	@Override
	protected void onPostExecute(String result) {
		handleGiftCards(result);
	}
	
	protected void handleGiftCards(String result){
		super.onPostExecute(result);
		try {
			// A null result skips every branch, leaving the list as it was and only hiding the
			// progress bar.
			if(result != null){
				JSONObject jsonObject = new JSONObject(result);
				// Any code field marks an error response; for example code 500 with msg x shows
				// 500:x.
				if(jsonObject.has("code")){
					// Code 518 additionally opens SignInOrRegisterActivity and closes this screen.
					if(jsonObject.getString("code").equals("518")){
						ToastUtil.showBottomToast(jsonObject.getString("code")+":"+jsonObject.getString("msg"));
						Intent intent = new Intent(activity, SignInOrRegisterActivity.class);
						activity.startActivity(intent);
						activity.finish();
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}else{
						ToastUtil.showBottomToast(jsonObject.getString("code")+":"+jsonObject.getString("msg"));
					}
				}else{					
					// Cards appended by earlier loads remain in giftCards and are shown together
					// with new ones.
					if(activity.giftCards.size() > 0){
						activity.giftCardAdapter = new GiftCardAdapter(activity, activity.giftCards);
						activity.listView.setAdapter(activity.giftCardAdapter);
						activity.giftCardAdapter.notifyDataSetChanged();
					}else{
						// The empty view replaces the list; GiftCardLoadListener reverses this on
						// retry.
						activity.listView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}				
		// Reached after a JSONException too, since the catch falls through.
		UiHelper.showLoading(activity.progressBar, false);		
	}
}
