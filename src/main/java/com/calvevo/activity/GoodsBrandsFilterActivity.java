/*
 * Shows a filter screen where the user picks a brand and a price range, then sends the choice back
 * to the caller. onCreate reads the category from the "child" extra and then finds the views and
 * wires their clicks to one onClick. Tapping the brand row opens GoodsBrandsActivity for a result;
 * a returned brandName is stored and shown on the row. Apply packs the brand and the trimmed price
 * texts into an Intent with result code 100 and closes; reset only clears what is on screen.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;

/** 品牌筛选界面 */
public class GoodsBrandsFilterActivity extends Activity implements
		View.OnClickListener {
	/** 品牌选择栏 activity_goods_brands_filter */
	private LinearLayout brandsLayout;
	/** 品牌名称 activity_goods_brands_filter */
	private TextView nameView;
	/** 返回 activity_goods_brands_filter */
	private Button backButton;
	/** 最低价格输入栏 activity_goods_brands_filter */
	private EditText minPriceEdit;
	/** 最高价格输入栏 activity_goods_brands_filter */
	private EditText maxPriceEdit;
	/** reset activity_goods_brands_filter */
	private Button resetButton;
	/** apply activity_goods_brands_filter */
	private Button applyButton;
	/**
	 * Brand from the picker; null until one comes back and again after reset, and apply sends it
	 * even when null.
	 */
	private String brandName;
	/**
	 * Category passed in under "child"; never read here except to forward it to the brand picker.
	 */
	private LeftMenuEntity category;

	/** 初始化控件 */
	private void initViews() {
		// Must run after setContentView, or findViewById finds nothing.
		backButton = (Button) findViewById(R.id.btn_back);
		resetButton = (Button) findViewById(R.id.btn_reset);
		applyButton = (Button) findViewById(R.id.btn_apply);
		brandsLayout = (LinearLayout) findViewById(R.id.ll_brands);
		minPriceEdit = (EditText) findViewById(R.id.et_min);
		maxPriceEdit = (EditText) findViewById(R.id.et_max);
		nameView = (TextView) findViewById(R.id.tv_brand_name);
	}

	/** 初始化监听器 */
	private void initListeners() {
		// All four clickable views share this activity's onClick, which tells them apart by view
		// id.
		backButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
		applyButton.setOnClickListener(this);
		brandsLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code, so any child that returns 100
		// with a brandName extra updates the label.
		if (resultCode == 100) {
			brandName = data.getExtras().getString("brandName");
			nameView.setText(brandName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			GoodsBrandsFilterActivity.this.overridePendingTransition(
					R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.btn_reset:
			// Clears local state only; no result is set, so the caller keeps its old filter until
			// apply is pressed.
			brandName = null;
			nameView.setText("");
			minPriceEdit.setText("");
			maxPriceEdit.setText("");
			break;
		case R.id.btn_apply:
			Intent toList = new Intent();
			// With nothing picked the extra is null; empty price fields give "".
			toList.putExtra("brandName", brandName);
			toList.putExtra("min_price", minPriceEdit.getText().toString()
					.trim());
			toList.putExtra("max_price", maxPriceEdit.getText().toString()
					.trim());
			// Code 100 is the value GoodsListActivity.onActivityResult checks before it reads
			// these three extras.
			setResult(100, toList);
			finish();
			GoodsBrandsFilterActivity.this.overridePendingTransition(
					R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.ll_brands:
			Intent intent = new Intent(GoodsBrandsFilterActivity.this, GoodsBrandsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("child", category);

			intent.putExtras(bundle);
			// Request code 100; onActivityResult ignores it and looks only at the result code.
			startActivityForResult(intent, 100);
			GoodsBrandsFilterActivity.this.overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_brands_filter);
		// Null when the caller sent no "child" extra; it is forwarded as is.
		category = (LeftMenuEntity) getIntent().getSerializableExtra("child");
		initViews();
		initListeners();
	}
}
