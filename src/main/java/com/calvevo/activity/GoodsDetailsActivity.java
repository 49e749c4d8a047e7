/*
 * Shows one product's details: an image pager with dot markers, name, prices, a cart badge and
 * buttons for options, cart and checkout. onCreate finds the views, starts the progress animation,
 * attaches a separate listener object to each button and to the pager, then runs
 * ProductDetailsLoadTask on the thread pool. The package-private fields and the final methods
 * initDots and openOptions can be reached from those listener, handler and task objects, which are
 * each built with this activity. openOptions passes detailsResponse on to GoodsOptionsActivity and
 * closes this screen.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvevo.adapter.ProductPageAdapter;
import com.calvevo.entity.Adv;
import com.calvevo.entity.BadgeView;
import com.calvevo.goods.R;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/** 商品详情界面 */
public class GoodsDetailsActivity extends Activity {
	/** 返回按钮 activity_goodsdetails */
	private Button backButton;
	/** 商品名称 activity_goodsdetails */
	TextView productNameView;
	/** 商品价格 activity_goodsdetails */
	TextView priceView;
	/** 商品原价 activity_goodsdetails */
	TextView listPriceView;
	/** 节约百分比 activity_goodsdetails */
	TextView priceOffView;
	/** 商品编号 activity_goodsdetails */
	ImageView serialImage;
	/** 商品属性选择区 activity_goodsdetails */
	private LinearLayout optionsLayout;
	/** 传给商品属性选择界面的数据 */
	String detailsResponse;
	/** 可选属性区 activity_goodsdetails */
	TextView colorSizeView;
	/** 添加到购物车按钮 activity_goodsdetails */
	Button addCartButton;
	/** 购物车按钮 */
	private Button cartButton;
	/** Checkout按钮 activity_goodsdetails */
	Button checkoutButton;
	/** 分割线 activity_goodsdetails */
	View divider;
	/** 信息提示区域 */
	LinearLayout metaDescriptionLayout;
	/** 进度条 */
	ImageView progressBarView;
	/** 购物车数量角标 */
	private BadgeView cartBadge;
	/** 界面中间部分 */
	LinearLayout centerLayout;
	/**
	 * Page changes go to the DotIndicatorPageListener set in onCreate.
	 */
	ViewPager viewPager;
	LinearLayout pagerDotsLayout;
	/**
	 * Holds one dot per entry of advList, built by initDots.
	 */
	ImageView[] dotViews;
	ProductPageAdapter pageAdapter;
	/**
	 * Starts empty; initDots sizes the dots from it, so it must be filled first.
	 */
	List<Adv> advList = new ArrayList<Adv>();
	int currentPosition = 0;
	/**
	 * Built during field initialisation with this activity, before onCreate runs.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new SlideHandler(this);

	/** 初始化控件 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		cartButton = (Button) findViewById(R.id.btn_cart);
		viewPager = (ViewPager) findViewById(R.id.vp);
		pagerDotsLayout = (LinearLayout) findViewById(R.id.ll_vp);
		optionsLayout = (LinearLayout) findViewById(R.id.ll_product_options);
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		priceView = (TextView) findViewById(R.id.tv_price);
		listPriceView = (TextView) findViewById(R.id.tv_list_price);
		priceOffView = (TextView) findViewById(R.id.tv_price_off);
		serialImage = (ImageView) findViewById(R.id.iv_serial);
		progressBarView = (ImageView) findViewById(R.id.progressBar_product);
		// Starts the loading animation as soon as the view is found, before any data is requested.
		UiHelper.toggleAnimation(progressBarView, true);
		addCartButton = (Button) findViewById(R.id.btn_add_cart);
		checkoutButton = (Button) findViewById(R.id.btn_checkout);
		colorSizeView = (TextView) findViewById(R.id.tv_color_size);
		metaDescriptionLayout = (LinearLayout) findViewById(R.id.group_metaDescription);
		divider = findViewById(R.id.line);
		centerLayout = (LinearLayout) findViewById(R.id.ll_center);
		Button cartNum_btn = (Button) findViewById(R.id.btn_cart_num);
		// The badge is attached to the cart-count button; UiHelper.setBadgeCount fills in the
		// number.
		cartBadge = new BadgeView(this, cartNum_btn);
		cartBadge.setBadgePosition(1);
		UiHelper.setBadgeCount(cartNum_btn, cartBadge);
	}

	/** 根据广告条数添加底部圆点标志 */
	final void initDots() {
		// Adds views without removing old ones, so each call appends another full set of dots.
		dotViews = new ImageView[advList.size()];
		for (int i = 0; i < dotViews.length; i++) {
			ImageView imageView = new ImageView(this);
			// Sizes are raw pixels: each dot is 15×15 with a 15 left margin and a 10 bottom
			// margin.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
			lp.setMargins(15, 0, 0, 10);
			imageView.setLayoutParams(lp);
			dotViews[i] = imageView;
			if (i == 0) {// 默认选中第一张图片
				dotViews[i].setBackgroundResource(R.drawable.ic_dot_selected);
			} else {
				dotViews[i].setBackgroundResource(R.drawable.ic_dot_nor);
			}
			pagerDotsLayout.addView(imageView);
		}
		// A single image hides the dot row; three images show three dots. An empty list adds no
		// dots, and the row stays visible.
		if (dotViews.length == 1) {
			pagerDotsLayout.setVisibility(View.GONE);
		} else {
			pagerDotsLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 初始化监听器 */
	private void initListeners() {
		// Each clickable view gets its own listener object built with this activity.
		backButton.setOnClickListener(new GoodsDetailsBackListener(this));
		cartButton.setOnClickListener(new CartActionListener(this));
		optionsLayout.setOnClickListener(new GoodsDetailsActionListener(this));
		addCartButton.setOnClickListener(new GoodsDetailsOptionListener(this));
		checkoutButton.setOnClickListener(new GoodsDetailsTabListener(this));
	}

	/** 打开商品属性选择界面 */
	final void openOptions() {
		Intent intent = new Intent(GoodsDetailsActivity.this,
				GoodsOptionsActivity.class);
		Bundle bundle = new Bundle();
		// Passed under "result", the key GoodsOptionsActivity.onCreate reads; if this is still
		// null there, that screen skips filling its data.
		bundle.putString("result", detailsResponse);
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);
		GoodsDetailsActivity.this.overridePendingTransition(
				R.anim.in_from_right, R.anim.out_to_left);
		// This screen closes right after the start, so no result ever returns here;
		// GoodsOptionsActivity.goBack opens a fresh details screen instead.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the base class behaviour runs; no result is read.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdetails);
		// Resets the pager position each time the activity is created.
		currentPosition = 0;
		initViews();
		initListeners();
		// Set after initViews, since viewPager is null before that.
		viewPager.setOnPageChangeListener(new DotIndicatorPageListener(this));
		// The thread pool lets this load run alongside other AsyncTasks instead of waiting in the
		// serial default queue; executeOnExecutor is also why NewApi is suppressed.
		new ProductDetailsLoadTask(this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
