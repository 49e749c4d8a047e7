/*
 * Static helpers: a device identifier, a discount label, an hour/minute/second split of a
 * millisecond count, a deferred scroll to a list's last row, and thin wrappers that hand POST
 * requests and image loads to HttpHelper.
 */
package com.calvevo.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvevo.http.HttpHelper;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;

public class CommonUtil {
	public static String cachedDeviceId = null;
	public static String emptyString = "";

	private final static Pattern alphanumericPattern = Pattern
			.compile("^[0-9a-zA-Z]{6,20}$");

	/**
	 * Needs the READ_PHONE_STATE permission, and the result can be null on devices without
	 * telephony. From Android 10 only privileged apps may read it, so ANDROID_ID stands in.
	 */
	public static String getDeviceId(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String requestData(Context context, String url,
			List<NameValuePair> params) {
		return HttpHelper.postParams(context, url, params);
	}

	public static String formatPercent(Double listPrice, Double price) {
		NumberFormat formatter = NumberFormat.getInstance();
		// Discount as a percentage of listPrice, e.g. listPrice 200 and price 150 give (1 - 0.75)
		// * 100 = 25; a listPrice of 0 gives an infinite or NaN value that new BigDecimal rejects
		// with NumberFormatException.
		double result = (1 - price / listPrice) * 100;
		BigDecimal bigDecimaldip = new BigDecimal(result);
		BigDecimal bigDecimalOne = new BigDecimal(1);
		int resultDip = bigDecimaldip.compareTo(bigDecimalOne);
		// No decimals, rounded half-even by NumberFormat's default, so 24.5 prints as 24.
		formatter.setMaximumFractionDigits(0);

		BigDecimal bigDecimalListPrice = new BigDecimal(listPrice);
		BigDecimal bigDecimalPrice = new BigDecimal(price);
		int resultPrice = bigDecimalListPrice.compareTo(bigDecimalPrice);

		// Discounts under 1 percent, and any price above listPrice, return "0%"; e.g. 100 and 99.5
		// give about 0.5, so "0%".
		if (resultDip >= 0 && resultPrice >= 0) {
			String percent = formatter.format(result);
			return percent + "%";
		} else {
			return "0%";
		}
	}

	/**
	 * E.g. 3,725,000 ms gives 1 h, 2 min, 5 s, returned as ["01", "02", "05"]; leftover
	 * milliseconds are dropped.
	 */
	public static List<String> toTimeParts(int ms) {
		int hour = ms / (60 * 60 * 1000);
		int minute = (ms - hour * 60 * 60 * 1000) / (60 * 1000);
		int second = (ms - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
		List<String> parts = new ArrayList<String>();
		if (second >= 60) {
			int temp = second / 60;
			second = second % 60;
			minute += temp;
		}
		if (minute >= 60) {
			int temp = minute / 60;
			minute = minute % 60;
			hour += temp;
		}
		String hourString;
		String minuteString;
		String secondString;
		// Only values under 10 get a leading zero, so 100 hours stays "100".
		if (hour < 10) {
			hourString = "0" + String.valueOf(hour);
		} else {
			hourString = String.valueOf(hour);
		}
		if (minute < 10) {
			minuteString = "0" + String.valueOf(minute);
		} else {
			minuteString = String.valueOf(minute);
		}
		if (second < 10) {
			secondString = "0" + String.valueOf(second);
		} else {
			secondString = String.valueOf(second);
		}
		parts.add(hourString);
		parts.add(minuteString);
		parts.add(secondString);
		return parts;
	}

	public static void scrollToBottom(final ListView listView,
			final BaseAdapter adapter) {
		// post queues the task on the UI thread, so it runs after work already queued there; the
		// task reads the adapter count at that point, and an empty adapter passes -1.
		listView.post(new ScrollToBottomTask(listView, adapter));
	}

	public static void loadGoodsImage(String url, ImageView imageView) {
		HttpHelper.displayImage(url, imageView, "goods");
	}

	public static void loadBannerImage(String url, ImageView imageView) {
		HttpHelper.displayImage(url, imageView, "banner");
	}
}
