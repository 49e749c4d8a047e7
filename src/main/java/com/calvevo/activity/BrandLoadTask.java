/*
 * Loads the brands of one category in the background and shows them in GoodsBrandsActivity's brand
 * list. The request sends the category id from activity.menuEntity, and each brand is appended to
 * activity.goods as a Goods holding only its id and name. The UI-thread step builds a BrandAdapter
 * over that same list, so the shared list, not the task result, carries the data. The progress bar
 * is shown in onPreExecute and hidden at the end of showBrands.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.adapter.BrandAdapter;
import com.calvevo.entity.Goods;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BrandLoadTask extends AsyncTask<String, Void, String> {
	final GoodsBrandsActivity activity;

	BrandLoadTask(GoodsBrandsActivity goodsBrandsActivity) {
		activity = goodsBrandsActivity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return fetchBrands(params);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiHelper.showLoading(activity.progressBar, true);
	}
	
	protected String fetchBrands(String... params){
		String brandUrl = ApiConfig.getInstance().brandSearchUrl;
		List<NameValuePair> brandParms = new ArrayList<NameValuePair>();
		brandParms.add(new BasicNameValuePair("categoryId", activity.menuEntity.getCategoryId()));
		String brandResult = CommonUtil.requestData(activity, brandUrl, brandParms);
		try {
			// A null response skips parsing, so no brands are added.
			if(brandResult != null){
				// The body must be a top-level JSON array of objects with string fields brandId
				// and brandName.
				JSONArray brands = new JSONArray(brandResult);
				for(int i=0; i<brands.length(); i++){
					Goods goods = new Goods();
					goods.setBrandId(brands.getJSONObject(i).getString("brandId"));
					goods.setBrandName(brands.getJSONObject(i).getString("brandName"));
					activity.goods.add(goods);
				}
			}
		} catch (JSONException e) {
			// A parse error stops the loop but keeps the brands already added to activity.goods.
			e.printStackTrace();
		}
		
		// Always null; showBrands reads activity.goods instead of this value.
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		showBrands(result);
	}
	
	protected void showBrands(String result){
		super.onPostExecute(result);
		// With no brands no adapter is set, but the progress bar is still hidden below.
		if(activity.goods.size() > 0){
			BrandAdapter adapter = new BrandAdapter(activity, activity.goods);
			activity.brandList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		UiHelper.showLoading(activity.progressBar, false);
	}
	
}
