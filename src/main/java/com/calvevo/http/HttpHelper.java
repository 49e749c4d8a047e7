/*
 * postParams builds a URL-encoded form body, sends it as a POST with the configured timeouts and
 * returns the reply read as UTF-8. displayImage hands loading to the application's shared image
 * loader, choosing banner or default display options.
 */
package com.calvevo.http;

import android.content.Context;
import android.widget.ImageView;

import com.calvevo.application.AppContext;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.LogUtil;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Posts form parameters to the shop server and loads pictures. One cookie store serves every
 * call, so the server session lasts from login to logout.
 */
public class HttpHelper {
	static {
		// Runs once when the class loads. A null store gives CookieManager its in-memory default,
		// and ACCEPT_ALL keeps cookies from any host. As the default handler, it serves every
		// HttpURLConnection in the process.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
	}

	/**
	 * Returns the reply's body, or null when the server can't be reached or answers with an error.
	 */
	public static String postParams(Context context, String url, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			// Null params send an empty body.
			if (params != null) {
				for (NameValuePair pair : params) {
					if (form.length() > 0) {
						form.append('&');
					}
					// A null value is sent as empty. Name "a b" with value null becomes "a+b=".
					form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
				}
			}
			// The same value bounds both connecting and reading, in milliseconds.
			int timeout = ApiConfig.getInstance().timeout;
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status but 200, including other 2xx codes, gives null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// An empty body also gives null, so callers cannot tell it from a failure.
			return body.size() == 0 ? null : body.toString("UTF-8");
		} catch (Exception e) {
			LogUtil.logError("HttpHelper", url + ": " + e);
			return null;
		} finally {
			// Runs on every exit, including the early null returns.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Any kind other than "banner", null included, uses the default options.
	 */
	public static void displayImage(String url, ImageView imageView, String kind) {
		AppContext.imageLoader.displayImage(url, imageView,
				"banner".equals(kind) ? AppContext.bannerOptions : AppContext.defaultOptions);
	}
}
