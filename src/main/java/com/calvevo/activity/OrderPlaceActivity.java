/*
 * Shows the order summary before checkout. onCreate takes a JSON string from
 * AppContext.getToken(), then initViews binds the views, and loadOrderData parses that JSON into
 * the price, payment, address and discount labels and a Goods list shown through CartListAdapter.
 * Clicks either leave for the address or payment editor and finish this screen, apply a gift card
 * through GiftCardTask, or submit through PlaceOrderTask. totalPrice, applyButton and
 * giftCardInput are package-visible, so other classes in the package can reach them.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvevo.adapter.CartListAdapter;
import com.calvevo.application.AppContext;
import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderPlaceActivity extends Activity implements
		View.OnClickListener {
	private TextView paymentMethod;
	TextView totalPrice;
	private TextView subTotal;
	private TextView subPrice;
	private TextView shippingCost;
	private TextView discountValue;
	private TextView giftCardValue;
	private TextView bankFeeValue;
	private Dialog loadingDialog = null;
	Button applyButton;
	EditText giftCardInput;

	private TextView address;
	private TextView addressEdit;
	private ListView orderList;
	private TextView paymentEdit;
	private Button submitButton;
	private Button backButton;
	private ImageView progressBar;
	private String orderJson;

	private List<Goods> goodsList;

	private void initViews() {
		backButton = (Button) findViewById(R.id.bt_back);
		backButton.setOnClickListener(this);

		subTotal = (TextView) findViewById(R.id.tv_subtotal);
		subPrice = (TextView) findViewById(R.id.tv_subprice);
		shippingCost = (TextView) findViewById(R.id.tv_shippingcost);
		applyButton = (Button) findViewById(R.id.bt_apply);
		giftCardInput = (EditText) findViewById(R.id.et_giftcard);
		applyButton.setOnClickListener(this);

		totalPrice = (TextView) findViewById(R.id.tv_totalprice);
		paymentEdit = (TextView) findViewById(R.id.tv_paymentedit);
		paymentEdit.setOnClickListener(this);
		address = (TextView) findViewById(R.id.tv_address);
		addressEdit = (TextView) findViewById(R.id.tv_addressedit);
		addressEdit.setOnClickListener(this);
		orderList = (ListView) findViewById(R.id.lv_orderlist);

		submitButton = (Button) findViewById(R.id.btn_submit0);
		submitButton.setOnClickListener(this);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		paymentMethod = (TextView) findViewById(R.id.tv_payment);
		discountValue = (TextView) findViewById(R.id.tv_discountvalue);
		giftCardValue = (TextView) findViewById(R.id.tv_giftcardvalue);
		bankFeeValue = (TextView) findViewById(R.id.tv_bankfeevalue);
		// loadOrderData runs last because it writes into labels found above.
		loadOrderData();
	}

	/**
	 * Expects an object with paymentMethodName, shippingCost, giftCertificatePaidTotal, tax,
	 * totalAmoutTest, address and a shoppingcart object that holds discount, totalAmount and an
	 * itemList array; each price string is passed through ThumbnailUtil.formatPrice before
	 * display.
	 */
	private void loadOrderData() {
		JSONObject response = null;
		try {
			response = new JSONObject(orderJson);
			paymentMethod.setText(response.getString("paymentMethodName"));
			shippingCost.setText(ThumbnailUtil.formatPrice(response.getString("shippingCost")));
			giftCardValue.setText("-" + ThumbnailUtil.formatPrice(response.getString("giftCertificatePaidTotal")));
			bankFeeValue.setText(ThumbnailUtil.formatPrice(response.getString("tax")));
			totalPrice.setText(ThumbnailUtil.formatPrice(response.getString("totalAmoutTest")));
			address.setText(response.getString("address"));
			JSONObject shoppingCart = new JSONObject(response.getString("shoppingcart"));
			discountValue.setText("- " + ThumbnailUtil.formatPrice(shoppingCart.getString("discount")));
			JSONObject responseObject = new JSONObject(response.toString());
			JSONObject shoppingCart1 = responseObject.getJSONObject("shoppingcart");
			JSONArray json = shoppingCart1.getJSONArray("itemList");
			goodsList = new ArrayList<Goods>();
			// Gson maps each itemList entry to a Goods, so the JSON field names must match Goods;
			// with two items the label reads "SubTotal(2) items".
			for (int i = 0; i < json.length(); i++) {
				Goods good = new Goods();
				JSONObject itemJson = json.getJSONObject(i);
				Gson gson = new Gson();
				good = gson.fromJson(itemJson.toString(), Goods.class);
				goodsList.add(good);
			}
			subTotal.setText("SubTotal(" + json.length() + ") items");
			subPrice.setText(ThumbnailUtil.formatPrice(shoppingCart1.getString("totalAmount")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after a failure too, so the adapter gets goodsList as it stands, which is
		// still null if the error came before the list was created.
		orderList.setAdapter(new CartListAdapter(this, goodsList));
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_back :
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
				break;
			case R.id.tv_addressedit :
				// The modify extra is set to true, and this screen is finished rather than kept
				// beneath the address editor.
				Intent intent = new Intent(this, OrderAddressActivity.class);
				intent.putExtra("modify", true);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				break;
			case R.id.bt_apply :
				String gift = giftCardInput.getText().toString();
				// Empty input only shows a toast; otherwise the entered code is GiftCardTask's
				// single argument while the loading indicator shows.
				if (gift.equals("")) {
					ToastUtil.showBottomToast("please input gift card");
				} else {
					UiHelper.showLoading(this, true);
					new GiftCardTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { gift });
				}
				break;
			case R.id.tv_paymentedit :
				startActivity(new Intent(this, OrderPaymentActivity.class));
				finish();
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				break;
			case R.id.btn_submit0 :
				// PlaceOrderTask receives no arguments, and the loading indicator is shown just
				// after the task starts.
				new PlaceOrderTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
				UiHelper.showLoading(this, true);
				break;
			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_placeorder);
		// initViews parses this value straight away, so it must already hold the order JSON when
		// the activity is created.
		orderJson = AppContext.getInstance().getToken();
		initViews();
	}
}
