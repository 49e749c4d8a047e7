/*
 * Loads the home screen's banners and product sections in one request and shows them.
 * fetchHomeData refills advList from "ad_list". From "product_list" it builds two parallel lists:
 * goodsList holds one header Goods per section, with its name and a section-specific field, and
 * goodsGroups holds that section's items at the same index. showHomeData then sets up the banner
 * pager, dots and page listener when there are banners. It shows the section list or the empty
 * container depending on goodsGroups, and then hides the spinner.
 */
package com.calvevo.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.calvevo.adapter.HomepageGoodsListAdapter;
import com.calvevo.adapter.ViewPageAdapter;
import com.calvevo.entity.Adv;
import com.calvevo.entity.Goods;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.LogUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class HomeDataLoadTask extends AsyncTask<String, Object, String> {

	private String result;
	final HomeFragment homeFragment;

	HomeDataLoadTask(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	protected String fetchHomeData(String... args) {
		ApiConfig.getInstance();
		String url = ApiConfig.indexUrl;

		try {
			Gson gson = new Gson();

			// advList is replaced before the request, so a failed load leaves no banners.
			homeFragment.advList = new ArrayList<Adv>();

			List<NameValuePair> post = new ArrayList<NameValuePair>();

			result = CommonUtil.requestData(homeFragment.getActivity(), url,
					post);
			LogUtil.logError(homeFragment.logTag, result);
			// goodsList and goodsGroups are replaced only after "ad_list" has parsed, so a null or
			// unreadable reply leaves them as they were.
			JSONObject jsonObject = new JSONObject(result);
			JSONArray jsonArray = jsonObject.getJSONArray("ad_list");//轮播图数据

			for (int i = 0; i < jsonArray.length(); i++) {
				Adv adv = new Adv();
				JSONObject b = jsonArray.getJSONObject(i);
				adv = gson.fromJson(b.toString(), Adv.class);
				homeFragment.advList.add(adv);
			}

			jsonArray = jsonObject.getJSONArray("product_list");//首页列表详情

			homeFragment.goodsList = new ArrayList<Goods>();
			homeFragment.goodsGroups = new ArrayList<List<Goods>>();

			for (int i = 0; i < jsonArray.length(); i++) {
				// A new list for each section, so every entry in goodsGroups is its own list.
				homeFragment.recommendGoods = new ArrayList<Goods>();
				Goods goods = new Goods();
				JSONObject b = jsonArray.getJSONObject(i);
				goods.setDefaultName(b.getString("defaultName"));
				if (b.getString("defaultName").equals("GROCERIES SALE")) {//GROCERIES SALE 数据对应的goods对象  取出cateCodePath
					goods.setCategoryId(b.getString("cateCodePath"));
				}
				if (b.getString("defaultName").equals("DALIY SELL")) {//DALIY SELL 数据对应的goods对象  取出offPublishTime
					goods.setOffPublishTime(b.getString("offPublishTime"));
				}
				
				homeFragment.goodsList.add(goods);
				JSONArray groupArray = jsonArray.getJSONObject(i).getJSONArray(
						"list");//每个分类对应的list
				for (int j = 0; j < groupArray.length(); j++) {
					String model = groupArray.getJSONObject(j).toString();
					Goods groupItem = new Goods();
					groupItem = gson.fromJson(model, Goods.class);
					homeFragment.recommendGoods.add(groupItem);
				}
				homeFragment.goodsGroups.add(homeFragment.recommendGoods);//集合的集合 储存不同的product中的list
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showHomeData(String result) {
		super.onPostExecute(result);

		if (homeFragment.advList != null && homeFragment.advList.size() != 0) {
			homeFragment.viewPager.setAdapter(new ViewPageAdapter(
					homeFragment.getActivity(), homeFragment.advList,homeFragment.imageLoader));
			// One dot per banner; the array must exist before initDots fills it.
			homeFragment.dots = new ImageView[homeFragment.advList.size()];
			homeFragment.initDots();
			homeFragment.viewPager
					.setOnPageChangeListener(new BannerPageChangeListener(homeFragment));
			homeFragment.adContainer.setVisibility(View.VISIBLE);
		}


		if (homeFragment.goodsGroups != null && homeFragment.goodsGroups.size() > 0) {

			homeFragment.homeList.setAdapter(


					new HomepageGoodsListAdapter(homeFragment.getActivity(),
							homeFragment.goodsGroups,homeFragment.goodsList));

		} else {
			// With no sections the list is hidden and the empty container shown, which
			// HomeRefreshClickListener reverses on retry.
			homeFragment.homeList.setVisibility(View.GONE);
			homeFragment.emptyContainer.setVisibility(View.VISIBLE);
		}

		UiHelper.toggleAnimation(homeFragment.progressBar, false);
	}

	@Override
	protected String doInBackground(String... args) {
		return fetchHomeData(args);
	}

	@Override
	protected void onPostExecute(String result) {
		showHomeData(result);
	}

}
