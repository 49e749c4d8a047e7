/*
 * Lists saved shipping addresses. onCreate binds the views and hooks the back and add buttons to
 * listener classes from this package. Every onResume starts LoadShippingAddressTask, so coming
 * back from another screen reloads the list. addressList, addresses, addressAdapter, progressBar
 * and emptyView are package-visible, so the task, which receives this activity, can reach them.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvevo.adapter.AddressListAdapter;
import com.calvevo.entity.Address;
import com.calvevo.goods.R;

import java.util.List;

public class ShippingAddressActivity extends Activity {
	View emptyView;
	private Button backButton;
	ListView addressList;
	List<Address> addresses;
	AddressListAdapter addressAdapter;
	ImageView progressBar;

	private Button addButton;

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		addressList = (ListView) findViewById(R.id.lv_shipping_address);
		progressBar = (ImageView) findViewById(R.id.progressBar_shipping_address);
		addButton = (Button) findViewById(R.id.btn_add);
		emptyView = findViewById(R.id.view_empty);
		showEmptyState();
	}

	private void initListeners() {
		backButton.setOnClickListener(new ShippingBackClickListener(this));
		addButton.setOnClickListener(new ShippingAddClickListener(this));
	}

	public void showEmptyState() {
		View iv1 = findViewById(R.id.enpty_iv1);
		View iv2 = findViewById(R.id.enpty_iv2);
		// Only enpty_iv2 is shown in the empty state, and tapping it runs
		// ShippingRefreshClickListener.
		iv2.setOnClickListener(new ShippingRefreshClickListener(this));
		View iv3 = findViewById(R.id.enpty_iv3);
		View iv4 = findViewById(R.id.enpty_iv4);
		View empty = findViewById(R.id.empty);
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.VISIBLE);
		iv3.setVisibility(View.GONE);
		iv4.setVisibility(View.GONE);
		empty.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipping_address);
		initViews();
		initListeners();

	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// The task takes no arguments and starts on each resume, including the first one after
		// onCreate.
		new LoadShippingAddressTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
}
