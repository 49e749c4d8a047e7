/*
 * Lists the user's orders. initViews binds the list with item clicks and a load-more listener and
 * prepares the empty-state view. Each onResume clears myOrders, and if AppPrefs reports a login it
 * starts LoadOrdersTask with the progress animation; otherwise it sends the user to
 * SignInOrRegisterActivity and finishes. Tapping a row opens OrderDetailsActivity with the
 * matching MyOrders entry, so myOrders must hold the loaded rows by then.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.calvevo.adapter.MyOrdersAdapter;
import com.calvevo.entity.MyOrders;
import com.calvevo.entity.Orders;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.UiHelper;
import com.calvevo.views.LoadingMoreRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OrdersActivity extends Activity implements AdapterView.OnItemClickListener {
	View emptyView;
	private Button backButton;
	LoadingMoreRefreshListView orderList;
	MyOrdersAdapter ordersAdapter;
	List<MyOrders> myOrders;
	List<Orders> orders = new ArrayList<Orders>();
	JSONArray orderArray = new JSONArray();
	ImageView progressBar;

	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		orderList = (LoadingMoreRefreshListView) findViewById(R.id.lv_orderlist);
		emptyView = findViewById(R.id.view_empty);
		showEmptyState();
		progressBar = (ImageView) findViewById(R.id.progressBar_order);
		orderList.setOnItemClickListener(this);
		orderList.setOnLoadingMoreListener(new OrdersRefreshListener(this));
	}

	private void initListeners() {
		backButton.setOnClickListener(new OrdersBackListener(this));
	}

	/**
	 * Of the four empty-state images only enpty_iv3 is shown, and only it gets the
	 * OrdersTabListener; the empty view itself is hidden.
	 */
	public void showEmptyState() {
		View iv1 = findViewById(R.id.enpty_iv1);
		View iv2 = findViewById(R.id.enpty_iv2);
		View iv3 = findViewById(R.id.enpty_iv3);
		View iv4 = findViewById(R.id.enpty_iv4);
		View empty = findViewById(R.id.empty);
		iv3.setOnClickListener(new OrdersTabListener(this));
		iv1.setVisibility(View.GONE);
		iv2.setVisibility(View.GONE);
		iv3.setVisibility(View.VISIBLE);
		iv4.setVisibility(View.GONE);
		empty.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders);
		initViews();
		initListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent orderDetailsIntent = new Intent(OrdersActivity.this,
				OrderDetailsActivity.class);
		// position indexes myOrders directly, so that list must be in the same order as the rows
		// on screen.
		orderDetailsIntent.putExtra("order", myOrders.get(position));
		startActivity(orderDetailsIntent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();
		// A fresh list on every resume drops rows from an earlier visit before they are loaded
		// again.
		myOrders = new ArrayList<MyOrders>();
		if (AppPrefs.isLogin()) {
			UiHelper.toggleAnimation(progressBar, true);
			new LoadOrdersTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new String[] { "10" });
		} else {
			progressBar.setVisibility(View.GONE);
			// Without a login this screen finishes, so back from sign-in does not return to an
			// empty order list.
			startActivity(new Intent(OrdersActivity.this,
					SignInOrRegisterActivity.class));
			finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
