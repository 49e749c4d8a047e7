package com.calvevo.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The male/female choice dialog, without a title bar; its caller sets the content after show().
 */
public class GenderDialog extends Dialog {
	public GenderDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
