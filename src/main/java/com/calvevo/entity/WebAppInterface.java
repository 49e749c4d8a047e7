package com.calvevo.entity;

import android.content.Context;
import android.widget.Toast;

public class WebAppInterface {
	Context mContext;
	/** Instantiate the interface and set the context */
	public WebAppInterface(Context c) {
		mContext = c;
	}
	/** Show a short toast with the given text */
	public void showToast(String toast) {
		// Toast needs a thread with a Looper, so call this from the main thread.
		Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
	}
}
