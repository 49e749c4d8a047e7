/*
 * Fetches the category tree and shows it in the side menu. fetchLeftMenu takes the first element
 * of the reply array and walks its "children" three levels deep, building LeftMenuEntity objects
 * into menuEntities. Each top entry holds its children, and each child holds its own children.
 * showLeftMenu shows the expandable list when any entries were built, otherwise a white empty
 * view.
 */
package com.calvevo.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.calvevo.adapter.LeftMenuAdapter;
import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class LeftMenuLoadTask extends AsyncTask<String, Object, String> {
	final LeftMenuFragment leftMenuFragment;
	LeftMenuLoadTask(LeftMenuFragment leftMenuFargment) {
		this.leftMenuFragment = leftMenuFargment;
	}
	protected String fetchLeftMenu(String... args) {
		String url = ApiConfig.getInstance().categoryUrl;

		List<NameValuePair> post = new ArrayList<NameValuePair>();
		String result = CommonUtil.requestData(leftMenuFragment.getActivity(),
				url, post);

		try {
			// The list is replaced first, so any failure leaves it empty and showLeftMenu shows
			// the empty view.
			leftMenuFragment.menuEntities = new ArrayList<LeftMenuEntity>();
			if (result.equals("") || result == null)
				;
			else {

				JSONArray js = new JSONArray(result);

				// Only the first root element is used; e.g. in [{"children":[...]},{...}] the
				// second object is ignored.
				JSONObject allJson = js.getJSONObject(0);

				JSONArray jsonArray = allJson.getJSONArray("children");

				LeftMenuEntity entity;
				List<LeftMenuEntity> childrenEntities;
				Gson gson = new Gson();
				// three levels: category, its children, and their children
				for (int i = 0; i < jsonArray.length(); i++) {
					childrenEntities = new ArrayList<LeftMenuEntity>();
					entity = new LeftMenuEntity();

					JSONArray childrenJsonArray = jsonArray.getJSONObject(i)
							.getJSONArray("children");
					// Gson parses the entry, and its child list is attached afterwards through
					// setListchild.
					entity = gson.fromJson(jsonArray.getJSONObject(i).toString(),
							LeftMenuEntity.class);

					LeftMenuEntity childrenEntity;
					List<LeftMenuEntity> son;
					for (int j = 0; j < childrenJsonArray.length(); j++) {
						son = new ArrayList<LeftMenuEntity>();
						childrenEntity = new LeftMenuEntity();
						JSONArray sonJsonArray = childrenJsonArray
								.getJSONObject(j).getJSONArray("children");
						childrenEntity = gson.fromJson(childrenJsonArray
								.getJSONObject(j).toString(),
								LeftMenuEntity.class);
						// A child with no children of its own still gets an empty list, never
						// null.
						if (sonJsonArray.length() > 0) {

							for (int k = 0; k < sonJsonArray.length(); k++) {

								LeftMenuEntity sonEntity = new LeftMenuEntity();
								sonEntity = gson.fromJson(sonJsonArray.getJSONObject(k)
										.toString(), LeftMenuEntity.class);
								son.add(sonEntity);

							}

						}
						childrenEntity.setListchild(son);
						childrenEntities.add(childrenEntity);

					}
					entity.setListchild(childrenEntities);

					leftMenuFragment.menuEntities.add(entity);

				}
			}
		} catch (Exception e) {
			// Categories added before a failure stay; e.g. a failure inside the third top category
			// keeps the first two.
			e.printStackTrace();

		}
		return result;

	}

	protected void showLeftMenu(String result) {

		if (leftMenuFragment.menuEntities.size() > 0) {

			leftMenuFragment.menuAdapter = new LeftMenuAdapter(
					leftMenuFragment.getActivity(), leftMenuFragment.menuEntities,
					leftMenuFragment.menuIcons);
			leftMenuFragment.menuList.setAdapter(leftMenuFragment.menuAdapter);
			leftMenuFragment.menuList.setGroupIndicator(null);
			leftMenuFragment.emptyView.setVisibility(View.GONE);
			leftMenuFragment.menuList.setVisibility(View.VISIBLE);

		} else {
			// Opaque white background for the empty view.
			leftMenuFragment.emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			leftMenuFragment.emptyView.setVisibility(View.VISIBLE);
			leftMenuFragment.menuList.setVisibility(View.GONE);

		}

		super.onPostExecute(result);
	}

	@Override
	protected String doInBackground(
			String... params) {
		return fetchLeftMenu(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showLeftMenu(result);
	}

}
