/*
 * Lets the user choose a product's options (colour, size, quantity) before adding it to the cart
 * or checking out. onCreate reads the product JSON from the "result" extra, finds the views,
 * attaches the listeners and then runs initData. initData fills the name, prices and image, builds
 * the colour and size grids from skuOptionAndValues, and fills skuDetails from productSkus,
 * posting a message to the handler for each SKU. findSku turns a chosen size and colour into one
 * of those SKUs, and hasSelection blocks actions until both labels are filled. The back button and
 * the back key both run goBack, which opens a fresh details screen and closes this one.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevo.adapter.ColorAdapter;
import com.calvevo.adapter.SizeAdapter;
import com.calvevo.entity.GoodsDetail;
import com.calvevo.goods.R;
import com.calvevo.util.CommonUtil;
import com.calvevo.util.ThumbnailUtil;
import com.calvevo.util.ToastUtil;
import com.calvevo.views.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 商品属性选择界面 */
public class GoodsOptionsActivity extends Activity {
	/** 返回按钮 activity_product_options */
	private Button backButton;

	/**
	 * Set only when productSkus holds exactly one entry; otherwise it stays null.
	 */
	String productId;

	/** 用户选中的颜色 */
	String selectedColor;
	/** 用户选中的颜色名称 */
	String selectedColorName;
	/** 用户选中的尺寸 */
	String selectedSize;
	/** 用户选中的尺寸名称 */
	String selectedSizeName;

	/** 用户选中的商品编码 */
	String selectedSkuId;
	String selectedSkuInfo;
	/** 商品图片 */
	ImageView productImage;

	/**
	 * Keeps the raw option array exactly as it came from the JSON.
	 */
	JSONArray skuOptionAndValues;
	/** 商品名称 activity_product_options */
	private TextView nameView;
	/** 商品价格 activity_product_options */
	TextView priceView;
	/** 商品原价 activity_product_options */
	TextView listPriceView;
	/** 节约百分比 activity_product_options */
	TextView priceOffView;
	/** 选中商品的颜色名称 activity_product_options */
	TextView colorView;
	/** 选中商品的尺寸名称 activity_product_options */
	TextView sizeView;
	/** 可选属性颜色栏 activity_product_options */
	private LinearLayout colorLayout;
	/** 可选属性尺寸栏 activity_product_options */
	private LinearLayout sizeLayout;
	/** 可选属性颜色列表 activity_product_options */
	List<GoodsDetail> colorDetails = new ArrayList<GoodsDetail>();
	/** 可选属性尺寸列表 activity_product_options */
	List<GoodsDetail> sizeDetails = new ArrayList<GoodsDetail>();
	/** 商品的各个规格(skuId) */
	List<GoodsDetail> skuDetails = new ArrayList<GoodsDetail>();
	/** GridViews */
	private MyGridView colorGrid, sizeGrid;
	/** 可选商品颜色 GridViews */
	private ColorAdapter colorAdapter;
	/** 可选商品尺寸 GridViews */
	private SizeAdapter sizeAdapter;
	/** 界面json数据源 activity_product_options */
	private String productJson;
	/** 购买商品个数 activity_product_options */
	EditText countEdit;
	/** Add To Cart 按钮 activity_product_options */
	private Button addCartButton;
	/** Checkout按钮 activity_product_options */
	private Button checkoutButton;
	/** 数目减少 activity_product_options */
	private ImageView decreaseButton;
	/** 数目增加 activity_product_options */
	private ImageView increaseButton;
	private TextView sizeOptionLabel, colorOptionLabel;
	/** 根据所选属性查到的商品规格 */
	GoodsDetail selectedSku = new GoodsDetail();
	/** 处理界面更新消息 */
	Handler handler = new GoodsOptionsHandler(this);

	/** 根据颜色码和尺寸码查找商品规格码 */
	final GoodsDetail findSku(String size, String color) {
		// Joins the two codes with no separator and tries size+colour first, then colour+size. For
		// example, size "S1" and colour "C2" look for "S1C2", then "C2S1". The first exact match
		// on skuOptionValueInfo wins; no match, or an empty list, returns null.
		String searchString = size + color;
		String searchStringReverse = color + size;
		for (int i = 0; i < skuDetails.size(); i++) {
			if (searchString.equals(skuDetails.get(i).getSkuOptionValueInfo())) {
				// Copies only the option info and SKU id; price fields on selectedSku are left
				// untouched.
				selectedSku.setSkuOptionValueInfo(searchString);
				selectedSku.setProductSkuId(skuDetails.get(i).getProductSkuId());
				return selectedSku;
			}
		}
		for (int i = 0; i < skuDetails.size(); i++) {
			if (searchStringReverse.equals(skuDetails.get(i)
					.getSkuOptionValueInfo())) {
				selectedSku.setSkuOptionValueInfo(searchStringReverse);
				selectedSku.setProductSkuId(skuDetails.get(i).getProductSkuId());
				return selectedSku;
			}
		}
		return null;
	}

	/** 初始化控件 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		productImage = (ImageView) findViewById(R.id.iv_pic);
		nameView = (TextView) findViewById(R.id.tv_name);
		priceView = (TextView) findViewById(R.id.tv_price);
		listPriceView = (TextView) findViewById(R.id.tv_list_price);
		priceOffView = (TextView) findViewById(R.id.tv_price_off);
		colorView = (TextView) findViewById(R.id.tv_color);
		sizeView = (TextView) findViewById(R.id.tv_size);
		colorGrid = (MyGridView) findViewById(R.id.gv_color);
		sizeGrid = (MyGridView) findViewById(R.id.gv_size);

		countEdit = (EditText) findViewById(R.id.et_product_count);
		// The count field cannot be typed into, so only the minus and plus buttons change it.
		countEdit.setEnabled(false);
		decreaseButton = (ImageView) findViewById(R.id.iv_product_des);
		increaseButton = (ImageView) findViewById(R.id.iv_product_add);
		sizeOptionLabel = (TextView) findViewById(R.id.tv_option_size);
		colorOptionLabel = (TextView) findViewById(R.id.tv_option_color);
		addCartButton = (Button) findViewById(R.id.btn_add_cart);
		checkoutButton = (Button) findViewById(R.id.btn_checkout);
		colorLayout = (LinearLayout) findViewById(R.id.ll_property_color);
		sizeLayout = (LinearLayout) findViewById(R.id.ll_property_size);
	}

	/** 初始化数据 */
	private void initData() {
		try {
			// With no JSON nothing below runs, and the screen keeps its layout defaults.
			if (productJson != null) {
				JSONObject ResultJson = new JSONObject(productJson);
				nameView.setText(ResultJson.getString("productName"));
				String price = ResultJson.getString("price");
				String listPrice = ResultJson.getString("listPrice");
				priceView.setText(ThumbnailUtil.formatPrice(price));
				listPriceView.setText(ThumbnailUtil.formatPrice(listPrice));
				// Paint.setFlags replaces the whole flag set, so the list price is drawn with only
				// strike-through.
				listPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				// Computed from listPrice and price. A value that is not a number throws, is
				// caught below, and stops the rest of the filling.
				priceOffView.setText("-"
						+ CommonUtil.formatPercent(Double.parseDouble(ResultJson
								.getString("listPrice")), Double
								.parseDouble(ResultJson.getString("price"))));
				// Compares the text, not the numbers, so "10" and "10.0" count as different and
				// the discount stays visible.
				if (price.equals(listPrice)) {
					listPriceView.setVisibility(View.INVISIBLE);
					priceOffView.setVisibility(View.INVISIBLE);
				} else {
					listPriceView.setVisibility(View.VISIBLE);
					priceOffView.setVisibility(View.VISIBLE);
				}
				CommonUtil.loadGoodsImage(
						ResultJson.getString("defproductSkuImg"), productImage);
				// getJSONArray throws when the key is missing, and that skips the rest through the
				// catch.
				JSONArray data = ResultJson.getJSONArray("skuOptionAndValues");
				skuOptionAndValues = data;
				// Reached only after name, prices and image have been set without an exception.
				addCartButton.setEnabled(true);
				checkoutButton.setEnabled(true);
				new com.google.gson.Gson();
				if (data != null) {
					// Each entry is one option group. The type of each value inside it decides its
					// list: "1" goes to sizes, "2" and "3" go to colours.
					for (int i = 0; i < data.length(); i++) {
						JSONObject option = data.getJSONObject(i);
						GoodsDetail goodsDetail = new GoodsDetail();
						goodsDetail.setOptionName(option
								.getString("optionName"));
						JSONArray array = option.getJSONArray("optionValues");
						for (int j = 0; j < array.length(); j++) {
							JSONObject values = array.getJSONObject(j);
							GoodsDetail details = new GoodsDetail();
							details.setSkuOptionValueType(values
									.getString("skuOptionValueType"));
							String optionValueType = values
									.getString("skuOptionValueType");
							if ("1".equals(optionValueType)) {
								details.setSkuSizeOptionValue(values
										.getString("skuOptionValue"));
								details.setSkuSizeOptionValueName(values
										.getString("skuOptionValueName"));
								details.setSkuOptionValueId(values
										.getString("skuOptionValueId"));
								details.setSkuOptionId(values
										.getString("skuOptionId"));

								// The label takes the group's optionName; if several groups share
								// a type, the last one sets the label.
								sizeOptionLabel.setText(goodsDetail
										.getOptionName() + ":");
								sizeDetails.add(details);
								// The adapter is rebuilt for each value added. The visibility set
								// here follows the last value processed, and the check after the
								// loop may override it.
								sizeAdapter = new SizeAdapter(this, sizeDetails);
								sizeGrid.setAdapter(sizeAdapter);
								sizeLayout.setVisibility(View.VISIBLE);
								colorLayout.setVisibility(View.GONE);
								sizeAdapter.notifyDataSetChanged();
							} else if ("2".equals(optionValueType)) {
								details.setSkuColorOptionValue(values
										.getString("skuOptionValue"));
								details.setSkuColorOptionValueName(values
										.getString("skuOptionValueName"));
								details.setSkuOptionValueId(values
										.getString("skuOptionValueId"));
								details.setSkuOptionId(values
										.getString("skuOptionId"));

								colorOptionLabel.setText(goodsDetail
										.getOptionName() + ":");
								colorDetails.add(details);
								colorAdapter = new ColorAdapter(this,
										colorDetails);
								colorGrid.setAdapter(colorAdapter);
								sizeLayout.setVisibility(View.GONE);
								colorLayout.setVisibility(View.VISIBLE);
								colorAdapter.notifyDataSetChanged();
							} else if ("3".equals(optionValueType)) {
								details.setSkuColorOptionValue(values
										.getString("skuOptionValue"));
								details.setSkuColorOptionValueName(values
										.getString("skuOptionValueName"));
								details.setSkuOptionValueId(values
										.getString("skuOptionValueId"));
								details.setSkuOptionId(values
										.getString("skuOptionId"));

								colorOptionLabel.setText(goodsDetail
										.getOptionName() + ":");
								colorDetails.add(details);
								colorAdapter = new ColorAdapter(this,
										colorDetails);
								colorGrid.setAdapter(colorAdapter);
								sizeLayout.setVisibility(View.GONE);
								colorLayout.setVisibility(View.VISIBLE);
								colorAdapter.notifyDataSetChanged();
							}
						}
					}
				}
				// Two groups show both rows, zero hide both, and one group keeps whatever the last
				// value's type set.
				if (data.length() == 2) {
					colorLayout.setVisibility(View.VISIBLE);
					sizeLayout.setVisibility(View.VISIBLE);
				} else if (data.length() == 0) {
					colorLayout.setVisibility(View.GONE);
					sizeLayout.setVisibility(View.GONE);
				}
				JSONArray jsonSkuArray = ResultJson.getJSONArray("productSkus");
				for (int k = 0; k < jsonSkuArray.length(); k++) {
					GoodsDetail details = new GoodsDetail();
					JSONObject skuJson = jsonSkuArray.getJSONObject(k);
					details.setProductSkuId(skuJson.getString("productSkuId"));
					details.setPrice(skuJson.getString("price"));
					details.setListPrice(skuJson.getString("listPrice"));
					details.setSkuOptionValueInfo(skuJson
							.getString("skuOptionValueInfo"));
					details.setProductId(skuJson.getString("productId"));
					skuDetails.add(details);
					// Sent once per SKU, each time carrying the first SKU's id; three SKUs post
					// three identical what = 2 messages.
					Message msg = Message.obtain();
					Bundle bundle = new Bundle();
					bundle.putString("skuId2", skuDetails.get(0)
							.getProductSkuId());
					msg.setData(bundle);
					msg.what = 2;
					handler.sendMessage(msg);
				}
				// The product id is recorded only when there is a single SKU.
				if (jsonSkuArray.length() == 1) {
					productId = skuDetails.get(0).getProductId();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 初始化监听器 */
	private void initListeners() {
		backButton.setOnClickListener(new OptionsBackClickListener(this));
		// The transparent selector removes the default grid highlight on press.
		colorGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		colorGrid.setOnItemClickListener(new ColorOptionClickListener(this));
		sizeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		sizeGrid.setOnItemClickListener(new SizeOptionClickListener(this));
		addCartButton.setOnClickListener(new AddToCartClickListener(this));
		checkoutButton.setOnClickListener(new BuyNowClickListener(this));
		decreaseButton.setOnClickListener(new QuantityMinusClickListener(this));
		increaseButton.setOnClickListener(new QuantityPlusClickListener(this));
	}

	/** 检验是否已经选择完所有属性选项 */
	final boolean hasSelection() {
		// Colour is checked before size, and the toast names the first empty one. Text that is
		// only spaces counts as empty.
		if (colorView.getText().toString().trim().equals("")) {
			ToastUtil.showBottomToast("Please select all product options color");
			return false;
		} else if (sizeView.getText().toString().trim().equals("")) {
			ToastUtil.showBottomToast("Please select all product options size");
			return false;
		} else {
			return true;
		}
	}

	/** 返回商品详情界面 */
	final void goBack() {
		// Starts a new details screen with no extras instead of returning to an earlier one, then
		// closes this screen with the slide-back animation.
		startActivity(new Intent(GoodsOptionsActivity.this,
				GoodsDetailsActivity.class));
		finish();
		GoodsOptionsActivity.this.overridePendingTransition(R.anim.in_from_left,
				R.anim.out_to_right);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down triggers, and the event is consumed, so one press calls goBack once.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			goBack();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_options);
		// Set by GoodsDetailsActivity.openOptions under "result"; null when the extra is absent.
		productJson = getIntent().getStringExtra("result");
		initViews();
		initListeners();
		// Runs last because it writes into the views and adapters that the two calls before it set
		// up.
		initData();
	}
}
