/*
 * Lets the user pick a payment method from a grid and confirm it. onCreate takes the payment list
 * from AppContext before initViews, because the grid adapter is built from that list. Item taps,
 * confirm and back are handled by separate listeners given this activity. OrderPaymentHandler
 * handles messages posted to handler.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.calvevo.adapter.PaymentAdapter;
import com.calvevo.application.AppContext;
import com.calvevo.entity.Payment;
import com.calvevo.goods.R;

import java.util.List;

public class OrderPaymentActivity extends Activity {
	List<Payment> payments;
	TextView detailView;
	/**
	 * Defaults to the first entry until a grid item is chosen.
	 */
	int selectedIndex = 0;
	String selectedPaymentId;
	private Dialog dialog = null;
	Handler handler = new OrderPaymentHandler(this);
	private void initViews() {
		GridView paymentGridView = (GridView) findViewById(R.id.gv_payments);
		detailView = (TextView) findViewById(R.id.tv_paymentdetail);
		detailView.setText("Please choose the method of payment.");
		Button confirmButton = (Button) findViewById(R.id.btn_save);
		Button backButton = (Button) findViewById(R.id.bt_back);
		paymentGridView.setAdapter(new PaymentAdapter(this, payments));
		paymentGridView.setOnItemClickListener(new PaymentItemListener(this));
		confirmButton.setOnClickListener(new PaymentSubmitListener(this));
		backButton.setOnClickListener(new OrderPaymentBackListener(this));
		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_payment);
		// Must run before initViews, or the adapter is built with a null list.
		payments = AppContext.getInstance().getPayments();
		initViews();
	}



}
