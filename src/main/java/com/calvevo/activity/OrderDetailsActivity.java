/*
 * Shows one order passed in as the "order" extra: its header, status and action buttons, the
 * delivery details and its line items. bindOrderViews fills the header and buttons from the
 * MyOrders object, starts OrderQueryTask, then finds the price and address views and starts the
 * loading animation. showOrderDetails parses a JSON response into OrdersSku items and price
 * fields, then fills the list and stops the animation. Button clicks map orderState to a cancel,
 * confirm or checkout URL, each run through OrderCancelTask.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvevo.adapter.OrdersSkuAdapter;
import com.calvevo.entity.MyOrders;
import com.calvevo.entity.OrdersSku;
import com.calvevo.goods.R;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailsActivity extends Activity implements OnClickListener{
	
	private ListView skuList;
	private TextView usernameView, phoneView, addressView, taxView,subtotalView,subPriceView,
	discountView, shippingPriceView,giftCardView,paymentView,totalPriceView,itemPriceView;
	private ImageView progressBar;
	private Button backButton,stateUpButton,stateDownButton;
	MyOrders order;
	/**
	 * Set only by bindOrderViews from the button-status string. It stays 0 for "2", so the up
	 * button then cancels.
	 */
	private int orderState = 0;
	private Dialog dialog = null;
	List<OrdersSku> skus;
	
	@SuppressLint("NewApi")
	private void bindOrderViews(){
		TextView orderIdTView = (TextView) findViewById(R.id.tv_orderid);
		orderIdTView.setText("OrderId:" + order.getOrderNo());
		
		TextView placeTimeTView = (TextView) findViewById(R.id.tv_placetime);
		placeTimeTView.setText("Place Time:" + order.getCreateTime());
		
		TextView stateTView = (TextView) findViewById(R.id.tv_state);
		stateTView.setText(order.getStatusValue());
		
		stateUpButton = (Button) findViewById(R.id.bt_state_up);
		stateUpButton.setOnClickListener(this);
		stateDownButton = (Button) findViewById(R.id.bt_state_down);
		stateDownButton.setOnClickListener(this);
		// 按钮状态处理
		if (!order.getStatusValue().equals("Uncollected/Cancelled")) {
			String sValue =  order.getStatusOfButtonValue();
			if (sValue == null) {
				stateUpButton.setVisibility(View.GONE);
				stateDownButton.setVisibility(View.GONE);
			} else {
				if (sValue.equals("1,2")) {
					orderState = 0;
					stateUpButton.setText("Cancel Order");
					stateDownButton.setText("Pay Now");
				} else if(sValue.equals("1,3")){
					orderState = 1;
					stateUpButton.setText("Confirm");
					stateDownButton.setText("Pay Now");
				} else if(sValue.equals("2,3")){
					orderState = 2;
					stateUpButton.setText("Cancel Order");
					stateDownButton.setText("Confirm");
				} else if(sValue.equals("2")){
					stateUpButton.setText("Cancel Order");
					stateDownButton.setVisibility(View.GONE);
				} else {
					stateUpButton.setVisibility(View.GONE);
					stateDownButton.setVisibility(View.GONE);
				}
			}
			
		}else{
			stateUpButton.setVisibility(View.GONE);
			stateDownButton.setVisibility(View.GONE);
		}
		 // 先显示load图显示订单list
		new OrderQueryTask(this)
		.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		
		
		// These lookups run after the query task starts, so the fields are set when its result is
		// handled on the UI thread.
		backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(this);
		
		subtotalView = (TextView) findViewById(R.id.tv_subtotal);
		subPriceView = (TextView) findViewById(R.id.tv_subprice);
		
		skuList = (ListView) findViewById(R.id.lv_orderlist);
		shippingPriceView = (TextView) findViewById(R.id.tv_shippingprice);
		giftCardView = (TextView) findViewById(R.id.tv_giftcard);
		paymentView = (TextView) findViewById(R.id.tv_payment);
		totalPriceView = (TextView) findViewById(R.id.tv_totalprice);
		itemPriceView = (TextView) findViewById(R.id.tv_itemprice);
		
		usernameView = (TextView) findViewById(R.id.tv_username);
		phoneView = (TextView) findViewById(R.id.tv_phonenumber);
		addressView = (TextView) findViewById(R.id.tv_adddress);
		
		taxView =(TextView) findViewById(R.id. tv_tax_value);
		discountView =(TextView) findViewById(R.id. tv_discount_value);
		
		progressBar = (ImageView) findViewById(R.id.progressBar);
		UiHelper.toggleAnimation(progressBar, true);
		
	}
	
	final void showOrderDetails(String responseBody) {
		try {
			 // 获取结果的JSONObject
			JSONObject orderJSON = new JSONObject(responseBody);
			// Each element of "orderSkus" is turned back into a string and parsed by Gson into an
			// OrdersSku, keeping the response order.
			JSONArray orderSkuJSONArray = new JSONObject(responseBody).getJSONArray("orderSkus");
			skus = new ArrayList<OrdersSku>();
			for (int i = 0; i < orderSkuJSONArray.length(); i++) {
				OrdersSku ordersSku = new OrdersSku();
				JSONObject item = orderSkuJSONArray.getJSONObject(i);
                ordersSku = new Gson().fromJson(item.toString(), OrdersSku.class);
                skus.add(ordersSku);
			}
			
			
			paymentView.setText("To be paid by " + orderJSON.getString("paymentTypeDesc"));
//			Item price
			itemPriceView.setText(ThumbnailUtil.formatPrice(orderJSON.getString("totalAmount")));
//			收货人信息
			usernameView.setText(orderJSON.getString("customerFirstname"));
			phoneView.setText(orderJSON.getString("phoneNumber"));
			addressView.setText(orderJSON.getString("orderAddress"));
			
			 // Three order SKUs give "SubTotal(3) items". The count comes from the JSON array, not
			 // the quantities.
			 subtotalView.setText("SubTotal("+orderSkuJSONArray.length()+") items");
			subPriceView.setText(ThumbnailUtil.formatPrice(orderJSON.getString("productCost")));
			 shippingPriceView.setText(ThumbnailUtil.formatPrice(orderJSON.getString("shippingCost")));
			 			   
			taxView.setText(ThumbnailUtil.formatPrice(orderJSON.getString("tax")));
			// The discount and gift-card amounts are shown with a leading "- ". The item price and
			// the total both show totalAmount.
			discountView.setText("- " +ThumbnailUtil.formatPrice(orderJSON.getString("discount")));
			
			giftCardView.setText( "- " + ThumbnailUtil.formatPrice(orderJSON.getString("giftCertificatePaid")));
			totalPriceView.setText(ThumbnailUtil.formatPrice(orderJSON.getString("totalAmount")));
			
			UiHelper.toggleAnimation(progressBar, false);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		skuList.setAdapter(new OrdersSkuAdapter(this, skus));		
		skuList.setOnItemClickListener(new OrderDetailsItemListener(this));
		
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_addressedit:
			Intent i = new Intent(this,OrderAddressActivity.class);
			i.putExtra("modify", true);
			startActivity(i);
			finish();
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.bt_state_up:
			UiHelper.showLoading(this, true);
			// Up button: states 0 and 2 cancel, state 1 confirms. All three requests run on the
			// thread pool through OrderCancelTask with the chosen URL.
			if (orderState == 0 || orderState == 2) {
				String url = ApiConfig.getInstance().cancelOrderUrl;
				new OrderCancelTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url });
			} else if(orderState == 1){
				String url = ApiConfig.getInstance().confirmOrderUrl;
				new OrderCancelTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url });
			}
			break;
		case R.id.bt_state_down:
			UiHelper.showLoading(this, true);
			// Down button: state 2 confirms, while states 0 and 1 post to the checkout-success
			// URL.
			if(orderState == 2){
				String url = ApiConfig.getInstance().confirmOrderUrl;
				new OrderCancelTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url });
			}else if(orderState == 1 || orderState == 0){
				String url = ApiConfig.getInstance().checkoutSuccUrl;
				new OrderCancelTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { url });
			}
			
			break;
		case R.id.bt_back:
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		order = (MyOrders) getIntent().getSerializableExtra("order");
		bindOrderViews();
	}

	
}
