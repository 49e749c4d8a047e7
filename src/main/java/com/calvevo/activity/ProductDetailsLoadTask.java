/*
 * Loads one product, chosen by the product id saved in AppPrefs, and fills GoodsDetailsActivity.
 * onPreExecute hides the central layout. The background step stores the raw JSON in
 * activity.detailsResponse, adds carousel entries to activity.advList and joins the option names
 * into optionNames. The UI step wires the carousel and dots and shows the layout again whatever
 * the outcome; only when a response came back does it fill name, prices, discount, description
 * rows, series image and the options label. It then hides the progress view.
 */
package com.calvevo.activity;

import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevo.adapter.ProductPageAdapter;
import com.calvevo.entity.Adv;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载商品详情
 *
 */
class ProductDetailsLoadTask extends AsyncTask<String, Void, String> {
	final GoodsDetailsActivity activity;

	ProductDetailsLoadTask(GoodsDetailsActivity goodsDetailsActivity){
		activity = goodsDetailsActivity;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return fetchProductDetails(params);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//开始查询时隐藏主体布局
		activity.centerLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Option names joined with no separator, e.g. Color and Size give ColorSize; it stays empty
	 * when there are no options or no response.
	 */
	private String optionNames = "";
	/**
	 * Background step: fetches the product id stored in AppPrefs; the raw JSON is kept in
	 * activity.detailsResponse and returned. Media URLs become carousel entries; parse errors are
	 * swallowed, keeping entries already added.
	 */
	protected String fetchProductDetails(String... params){
		String currentUrl = ApiConfig.getInstance().productByIdUrl;
		
		List<NameValuePair> data = new ArrayList<NameValuePair>();
		data.add(new BasicNameValuePair("productId", AppPrefs.getProductId()));
		
		activity.detailsResponse = CommonUtil.requestData(activity, currentUrl, data);
		
		try {
			if(activity.detailsResponse != null){
				JSONObject jObject = new JSONObject(activity.detailsResponse);
				//轮播的广告图片
				JSONArray productMedias = jObject.getJSONArray("productMedias");
				for(int i=0; i<productMedias.length(); i++){
					JSONObject mediaObject = productMedias.getJSONObject(i);
					String url = mediaObject.getString("mediaUrl");
					Adv slideViewEntity = new Adv();
					slideViewEntity.setUrl(url);
					activity.advList.add(slideViewEntity);
				}
				//商品选项
				JSONArray optionValues = jObject.getJSONArray("skuOptionAndValues");
				for(int i=0; i<optionValues.length(); i++){
					JSONObject optionObject = optionValues.getJSONObject(i);
					optionNames += optionObject.getString("optionName");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return activity.detailsResponse;
	}
	
	@Override
	protected void onPostExecute(String result) {
		showProductDetails(result);
	}
	
	protected void showProductDetails(String result){
		super.onPostExecute(result);
		
		// The adapter and dots are set up only when at least one media URL was parsed.
		if(activity.advList.size() > 0){
			activity.pageAdapter = new ProductPageAdapter(activity, activity.advList);
			activity.viewPager.setAdapter(activity.pageAdapter);
			activity.initDots();
		}
		
		// Shown again even for a null response, undoing onPreExecute.
		activity.centerLayout.setVisibility(View.VISIBLE);
		
		if(result != null){
			try {
				// Enabled before parsing, so the buttons stay enabled even if a field below is
				// missing.
				activity.addCartButton.setEnabled(true);
				activity.checkoutButton.setEnabled(true);
				
				JSONObject jObject = new JSONObject(result);
				//商品名称
				String productName = jObject.getString("productName");
				//售价
				String price = jObject.getString("price");
				//市场价
				String listPrice = jObject.getString("listPrice");
				//描述点，用换行符分隔
				String metaDescription = jObject.getString("metaDescription");
				//标识
				String serialNo = jObject.getString("serialNo");
				String serialImage = jObject.getString("serialImage");
				
				//赋值
				activity.productNameView.setText(productName);
				activity.priceView.setText(ThumbnailUtil.formatPrice(price));
				activity.listPriceView.setText(ThumbnailUtil.formatPrice(listPrice));
				//市场价设置中划线
				activity.listPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				// formatPercent receives the list price first and the sale price second; a result
				// of 0% hides both the struck list price and the discount label.
				String percent = CommonUtil.formatPercent(Double.parseDouble(listPrice), Double.parseDouble(price));
				if(!percent.equals("0%")){
					activity.priceOffView.setText("-"+percent);
				}else{
					activity.listPriceView.setVisibility(View.GONE);
					activity.priceOffView.setVisibility(View.GONE);
				}
				
				// org.json's getString returns the text null for a JSON null, hence the string
				// comparison; the divider hides only when both description and series are absent.
				if(metaDescription.equals("") && serialNo.equals("null")){
					activity.divider.setVisibility(View.GONE);
				}else{
					activity.divider.setVisibility(View.VISIBLE);
				}
				//描述数据
				if(!metaDescription.equals("")){
					// Each newline-separated point becomes one row, e.g. two lines give two rows;
					// rows are appended to metaDescriptionLayout without clearing it.
					String[] points = metaDescription.split("\n");
					for(int i=0; i<points.length; i++){
						LinearLayout addPoints = new LinearLayout(activity);
						
						ImageView iView = new ImageView(activity);
						ViewGroup.LayoutParams imgLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						iView.setLayoutParams(imgLP);
						iView.setImageResource((R.drawable.dot_normal));
						LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(
								12, 12);
						lP.setMargins(0, 15, 10, 0);
						iView.setLayoutParams(lP);
						
						TextView text = new TextView(activity);
						text.setText(points[i]);
						text.setSingleLine();
						text.setEllipsize(TextUtils.TruncateAt.END);
						text.setTextSize(13);
						
						addPoints.addView(iView);
						addPoints.addView(text);
						activity.metaDescriptionLayout.addView(addPoints);
					}
				}else{
					activity.metaDescriptionLayout.setVisibility(View.GONE);
				}
				//所属系列数据
				if(serialNo.equals("null")){
					activity.serialImage.setVisibility(View.GONE);
				}else{
					activity.serialImage.setVisibility(View.VISIBLE);
					CommonUtil.loadGoodsImage(serialImage,activity.serialImage);
				}
				
				// With no option names the label falls back to the literal text options.
				if(optionNames.equals("")){
					activity.colorSizeView.setText("options");
				}else{
					activity.colorSizeView.setText(optionNames);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached in every path, including a parse failure, because the catch falls through.
		UiHelper.showLoading(activity.progressBarView, false);
	}
	
}
