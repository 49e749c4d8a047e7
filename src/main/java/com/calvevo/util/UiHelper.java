/*
 * Static UI helpers: one shared loading dialog, toasts passed to ToastUtil, a cart badge read from
 * AppPrefs, and start or stop of a frame animation on an ImageView. It also holds public static
 * activity lists and a table of error messages keyed by status code.
 */
package com.calvevo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.calvevo.entity.BadgeView;
import com.calvevo.session.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UiHelper {
	public static List<Activity> activityList = new ArrayList<Activity>();
	public static List<Activity> finishedActivities = new ArrayList<Activity>();
	public static List<Activity> runningActivities = new ArrayList<Activity>();
	public static List<Activity> pendingActivities = new ArrayList<Activity>();
	public static List<Activity> resumedActivities = new ArrayList<Activity>();
	public static boolean active = false;
	public static List<Activity> visibleActivities = new ArrayList<Activity>();

	static Map<String, String> errorMessages;
	static {
		// Filled once when the class loads; keys are codes as strings: -1 a server timeout, 0 no
		// network, 404 a client data error, 500 a busy server with a retry hint.
		errorMessages = new HashMap<String, String>();
		errorMessages.put("-1", "访问服务器超时");
		errorMessages.put("0", "网络不通，请检查您的网络设置");
		errorMessages.put("404", "客户端数据错误");
		errorMessages.put("500", "服务器开小差了，请稍后再试");
	}
	private static Dialog loadingDialog;

	public static void showToastRes(Context context, int resChars) {
		showToast(context, context.getString(resChars));
	}

	/**
	 * true creates and shows a new dialog, dismissing one still shown. false dismisses and clears
	 * it, so a repeated false is a no-op.
	 */
	public static void showLoading(Context context, Boolean showLoading) {
		// A null Boolean throws NullPointerException here on unboxing.
		if (showLoading) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// The static field keeps this dialog, and the context it was built with, until a later
			// call replaces or clears it.
			loadingDialog = LoadingDialog
					.createDialog(context, "Loading...");
			loadingDialog.show();
		} else {
			if (loadingDialog != null){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}

	public static void showToast(Context context, String text) {
		ToastUtil.showToast(context, text);
	}

	public static void setBadgeCount(View view, BadgeView badgeView) {
		String cartNum = AppPrefs.getCartNum();
		badgeView.setTextColor(Color.WHITE);
		badgeView.setBadgeBackgroundColor(Color.RED);
		badgeView.setTextSize(10);
		badgeView.setBadgeMargin(5);
		// Only the exact text "0" hides the badge; any other count string is shown as is.
		if (AppPrefs.getCartNum().equals("0")) {
			badgeView.hide();
		} else {
			badgeView.setText(cartNum);
			badgeView.show();
		}
	}

	public static void showLoading(ImageView view, Boolean showLoading) {
		toggleAnimation(view, showLoading);
	}

	public static void toggleAnimation(ImageView view , Boolean animationStart) {
		// The ImageView's drawable must be an AnimationDrawable, else this cast throws
		// ClassCastException; GONE below also frees its layout space.
		AnimationDrawable aniDrawable = (AnimationDrawable) view.getDrawable();
		if (animationStart) {
			aniDrawable.start();
			view.setVisibility(View.VISIBLE);
		} else {
			aniDrawable.stop();
			view.setVisibility(View.GONE);
		}
	}



}
