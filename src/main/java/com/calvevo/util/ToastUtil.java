/*
 * Shows toasts three ways: showToast reuses one static Toast, so a new text replaces the current
 * one rather than queuing; showBottomToast builds a long toast but shows it only when toastEnabled
 * is true; showCenterToast inflates a custom layout every call.
 */
package com.calvevo.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvevo.application.AppContext;
import com.calvevo.goods.R;

public class ToastUtil {
	private static Toast toast = null;
	private static View toastView;
	private static boolean toastEnabled = false;

	public static void showToast(Context context, String text) {
		// The Toast made here keeps the first caller's context for all later calls.
		if (toast == null)
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		else {
			toast.setText(text);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public static void showBottomToast(String text) {
		Toast toast = Toast.makeText(AppContext.instance, text,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		if (toastEnabled)
			toast.show();
	}

	public static void showCenterToast(String text) {
		LayoutInflater inflater = LayoutInflater.from(AppContext.instance);
		toastView = inflater.inflate(R.layout.toast_item, null);
		TextView textView = (TextView) toastView.findViewById(R.id.toast_text);
		textView.setText(text);
		Toast toast = new Toast(AppContext.instance);
		toast.setDuration(Toast.LENGTH_SHORT);
		// Shifted 17 pixels on each axis from the center.
		toast.setGravity(Gravity.CENTER, 17, 17);
		toast.setView(toastView);
		toast.show();
	}
}
