/*
 * Opens a payment page in a WebView by POSTing form fields taken from the "webViewMsg" JSON extra.
 * onCreate builds a key=value body joined by "&" from fourteen fixed fields and posts it to
 * requestUrl. It also enables JavaScript, exposes a WebAppInterface to page scripts as "Android",
 * and installs PayWebViewClient to watch navigation. The back key steps through the WebView
 * history before leaving the activity.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.calvevo.entity.WebAppInterface;
import com.calvevo.goods.R;
import com.calvevo.views.ProgressWebView;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayWebviewActivity extends Activity{
	private ProgressWebView webView;
	boolean firstLoad = true;
	private String postData,requestUrl;
	
	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_payview);
		firstLoad = true;
		String webViewJsonstring = getIntent().getStringExtra("webViewMsg");
		try {
			JSONObject webViewJSONObject = new JSONObject(webViewJsonstring);
				requestUrl = webViewJSONObject.getString("requestUrl");
				// Field order and names follow the JSON keys one for one, and requestUrl is sent
				// both as the target and as a form field. Any missing key throws and skips the
				// whole body.
				postData = 
						"mpsMode="+webViewJSONObject.getString("mpsMode")+"&"+
						"secure="+webViewJSONObject.getString("secure")+"&"+
						"failUrl="+webViewJSONObject.getString("failUrl")+"&"+
						"currCode="+webViewJSONObject.getString("currCode")+"&"+
						"lang="+webViewJSONObject.getString("lang")+"&"+
						"requestUrl="+webViewJSONObject.getString("requestUrl")+"&"+
						"successUrl="+webViewJSONObject.getString("successUrl")+"&"+
						"amount="+webViewJSONObject.getString("amount")+"&"+
						"secureHash="+webViewJSONObject.getString("secureHash")+"&"+
						"payType="+webViewJSONObject.getString("payType")+"&"+
						"orderRef="+webViewJSONObject.getString("orderRef")+"&"+
						"cancelUrl="+webViewJSONObject.getString("cancelUrl")+"&"+
						"merchantId="+webViewJSONObject.getString("merchantId")+"&"+
						"payMethod="+webViewJSONObject.getString("payMethod");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
				
		webView = (ProgressWebView)findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.postUrl(requestUrl, EncodingUtils.getBytes(postData, "base64"));
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        Button backButton = (Button) findViewById(R.id.bt_back);
        backButton.setOnClickListener(new OrderPayWebviewBackListener(this));
		PayWebViewClient client = new PayWebViewClient(this);
		webView.setWebViewClient(client);
		
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back steps to the previous page. Only with no history
		// left does the default handling close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {   
			webView.goBack();   //goBack()表示返回WebView的上一页面   
            return true;
        }
		
		return super.onKeyDown(keyCode, event);
	}
	
}
