/*
 * Reloads the side menu on click by running a new LeftMenuLoadTask on the thread pool, so it can
 * run alongside other AsyncTasks.
 */
package com.calvevo.fragment;

import android.os.AsyncTask;
import android.view.View;

class LeftMenuClickListener  implements View.OnClickListener{
	final LeftMenuFragment leftMenuFargment;

	LeftMenuClickListener(LeftMenuFragment leftMenuFargment) {
		this.leftMenuFargment = leftMenuFargment;
	}

	@Override
	public void onClick(View v) {
		new LeftMenuLoadTask(leftMenuFargment).
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
