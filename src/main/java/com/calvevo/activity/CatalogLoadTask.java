/*
 * Loads the first page of categories for FancyActivity in the background and builds its pages from
 * them. The endpoint is picked by comparing the static FancyActivity.activityType with the
 * wholesale and new-arrival tags. The raw response is stored in activity.catalogResponse and each
 * category is appended to activity.goods as a Goods with name and id. On the UI thread the loading
 * view is hidden, then fragments and adapter are set up only if the catalog array was read;
 * otherwise an error toast is shown.
 */
package com.calvevo.activity;

import android.os.AsyncTask;

import com.calvevo.entity.Goods;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取分类数据
 *
 */
class CatalogLoadTask extends AsyncTask<String, Void, String> {
	
	final FancyActivity activity;

	/**
	 * Written in the background and read on the UI thread; it stays null when the request fails or
	 * the response has no catalogList array.
	 */
	private JSONArray catalogList;
	private String categoryUrl;
	
	CatalogLoadTask(FancyActivity fancyActivity) {
		activity = fancyActivity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return fetchCatalogs(params);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		UiHelper.showLoading(activity, true);
	}
	
	protected String fetchCatalogs(String... params){
		
		// Only the wholesale and new-arrival tags set categoryUrl; any other type leaves it as it
		// was.
		if(FancyActivity.activityType.equals(ApiConfig.getInstance().wholesaleTag)){
			categoryUrl = ApiConfig.getInstance().wholesaleUrl;
		
		}else if(FancyActivity.activityType.equals(ApiConfig.getInstance().newArrivalTag)){
			categoryUrl = ApiConfig.getInstance().newArrivalsUrl;
		}
		
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		// The request asks for page 1 with 10 items per page.
		data.add(new BasicNameValuePair("pageSize", "10"));
		data.add(new BasicNameValuePair("currentPage", "1"));
		
		//请求商品分类列表
		activity.catalogResponse = CommonUtil.requestData(activity, categoryUrl, 
				data);
		
		try {
			if(activity.catalogResponse != null){
				JSONObject categoryEntity = new JSONObject(activity.catalogResponse);
				//大分类
				catalogList = categoryEntity.getJSONArray("catalogList");
				for(int i=0; i<catalogList.length(); i++){
					Goods goods = new Goods();
					JSONObject catalog = catalogList.getJSONObject(i);
					// The keys are read exactly as CategoryName and categoryId; a missing key
					// throws and stops the loop, keeping the categories already added.
					String categoryName = catalog.getString("CategoryName");
					goods.setCategoryName(categoryName);
					String categoryId = catalog.getString("categoryId");
					goods.setCategoryId(categoryId);
					activity.goods.add(goods);
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected void handleCatalogs(String result){
		super.onPostExecute(result);
		UiHelper.showLoading(activity, false);
		// A non-null catalogList means the array was read, even if an element later failed, so
		// pages are built from whatever was appended.
		if(catalogList != null) {
			//加载进入到页面的Fmgs
			activity.loadFragments();
			activity.setupAdapter();
		} else {
			ToastUtil.showBottomToast("errer.");
		}
	}
	
	@Override
	protected void onPostExecute(String result) {
		handleCatalogs(result);
	}
}
