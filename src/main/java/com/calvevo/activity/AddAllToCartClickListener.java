/*
 * Click handler for the wish list's add-all button: it shows the progress bar, disables the button
 * and starts AddAllToCartTask on the thread pool; that task's onPostExecute enables the button
 * again.
 */
package com.calvevo.activity;

import android.view.View;

import android.os.AsyncTask;
import com.calvevo.util.UiHelper;

class AddAllToCartClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {

		UiHelper.showLoading(activity.progressBar, true);
		activity.addAllButton.setEnabled(false);
		AddAllToCartTask addAllToCartTask = new AddAllToCartTask(activity);
		addAllToCartTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

	}

	final WishListActivity activity;

	AddAllToCartClickListener(WishListActivity wishListActivity) {
		this.activity = wishListActivity;
	}

}
