/*
 * Adds every wish-list item to the cart on a background thread, one request per item. Each
 * accepted item is removed from activity.wishItems, and a RemoveFavoriteTask is started with its
 * favorite id. Items whose request fails stay in the list. onPostExecute redraws the list only
 * when items remain and otherwise reports that the wish list is empty.
 */
package com.calvevo.activity;

import android.os.AsyncTask;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AddAllToCartTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {
		String response = "";
		if (activity.wishItems != null) {
			int length = activity.wishItems.size();
			for (int i = 0; i < length; i++) {
				String apiUrl = ApiConfig.getInstance().addCartUrl;
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				// Each item is added with a count of 1, using its default SKU id.
				pairs.add(new BasicNameValuePair("userId", AppPrefs.getUserId()));
				pairs.add(new BasicNameValuePair("productId", activity.wishItems
						.get(i).getDefaultProductSkuId()));
				pairs.add(new BasicNameValuePair("productCount", "1"));
				response = CommonUtil.requestData(activity, apiUrl, pairs);
				JSONObject object;
				try {
					object = new JSONObject(response);
					if (object.getString("code").equals("200")) {
						activity.handler.sendEmptyMessage(2);
						// The favorite id is read before the removal below shifts the list.
						String favoriteId = activity.wishItems.get(i)
								.getFavoriteId();
						activity.wishItems.remove(i);
						--length;
						// Removing index i moves the next item into slot i, so i and length both
						// drop by one. With three items and the first accepted, the loop goes on
						// at i = 0 with length 2.
						i--;
						RemoveFavoriteTask favoriteTask = new RemoveFavoriteTask(
								activity);
						favoriteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { favoriteId });
					} else {
						activity.showError(object.getString("code")
								+ ":" + object.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showBottomToast("Add the" + i + "goodsfail");
				}
			}
		}

		// Always null; onPostExecute works only from the activity's fields.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (activity.wishItems != null && activity.wishItems.size() > 0) {
			activity.wishAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showBottomToast("Wish List is empty");
		}

		UiHelper.showLoading(activity.progressBar, false);
		activity.addAllButton.setEnabled(true);
	}

	final WishListActivity activity;

	AddAllToCartTask(WishListActivity wishListActivity) {
		this.activity = wishListActivity;
	}

}
