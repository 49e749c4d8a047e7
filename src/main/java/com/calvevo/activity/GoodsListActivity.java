/*
 * Lists the goods of one category, with a sort bar, a filter screen and search. The category
 * arrives as the "child" extra and must be set before initViews, which shows its name and
 * registers with EventBus. Each sort tap updates the arrows and text colours, stores sortType and
 * starts ProductListLoadTask with a sort code and "10". onResume also reloads, with a sort code of
 * "". The filter screen's answer is stored in brandFilter, minPrice and maxPrice, and an EventBus
 * "close" string finishes the screen. The package-private fields (list data, sortType, pageIndex,
 * jsonItems, loading, mainStateHandler) are open to the tasks, listeners and thread built with
 * this activity.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvevo.entity.Goods;
import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;
import com.calvevo.util.UiHelper;
import com.calvevo.views.LoadingMoreRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/** 商品列表界面（商品分类列表） */
@SuppressLint("NewApi")
public class GoodsListActivity extends Activity implements View.OnClickListener {
	/** 商品分类 */
	LeftMenuEntity category;
	/** 商品筛选栏 activity_goodslist */
	private RelativeLayout filterLayout;
	/** 商品默认排序栏 activity_goodslist */
	private RelativeLayout defaultLayout;
	/** 商品按价格排序栏(先升序后降序) activity_goodslist */
	private RelativeLayout priceLayout;
	/** 商品成交量排序栏 activity_goodslist */
	private RelativeLayout orderLayout;
	/** 进度条 activity_goodslist */
	private ImageView progressBar;
	/** 商品按价格排序升降序标志 activity_goodslist */
	private ImageView priceArrow;
	/** 商品按成交量排序标志 activity_goodslist */
	private ImageView orderArrow;
	/** 默认排序 activity_goodslist */
	private TextView defaultText;
	/** 商品按价格排序 activity_goodslist */
	private TextView priceText;
	/** 商品按成交量排序 activity_goodslist */
	private TextView orderText;
	/** 商品列表栏 activity_goodslist */
	LoadingMoreRefreshListView listView;
	/** 搜索图标 activity_goodslist */
	private ImageView searchIcon;
	/** 商品列表数据 */
	List<Goods> goodsList;
	/** 价格升序或降序标记 */
	private boolean priceAscending;
	/**
	 * Filled only when the filter screen returns code 100; before that all three are null.
	 */
	String brandFilter, minPrice, maxPrice;
	/**
	 * Starts as "0", but the sort taps set "" (default), "2" (price, up arrow), "1" (price, down
	 * arrow) or "3" (order).
	 */
	String sortType = "0";
	int pageIndex = 0;
	JSONArray jsonItems = new JSONArray();
	MainStateHandler mainStateHandler = null;
	/**
	 * Reset to false on every click and on every onResume.
	 */
	boolean loading = false;

	/** 初始化控件 */
	private void initViews() {
		// Paired with unregister in onDestroy. It has to happen before any "close" event is
		// posted, or that event is missed.
		EventBus.getDefault().register(this);
		((TextView) findViewById(R.id.tv_listname)).setText(category
				.getCategoryName());
		listView = (LoadingMoreRefreshListView) findViewById(R.id.lv_gl);
		Button backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new GoodsListBackListener(this));

		listView.setOnItemClickListener(new GoodsItemClickListener(this));
		searchIcon = (ImageView) findViewById(R.id.iv_search);
		filterLayout = (RelativeLayout) findViewById(R.id.rl_filter);
		defaultLayout = (RelativeLayout) findViewById(R.id.rl_default);
		priceLayout = (RelativeLayout) findViewById(R.id.rl_price);
		orderLayout = (RelativeLayout) findViewById(R.id.rl_order);
		progressBar = (ImageView) findViewById(R.id.progressBar);
		priceArrow = (ImageView) findViewById(R.id.iv_price);
		orderArrow = (ImageView) findViewById(R.id.iv_order);
		defaultText = (TextView) findViewById(R.id.tv_default);
		priceText = (TextView) findViewById(R.id.tv_price);
		orderText = (TextView) findViewById(R.id.tv_order);
		// Load-more requests from the list go to a ProductLoadCallbackListener built with this
		// activity.
		listView.setOnLoadingMoreListener(new ProductLoadCallbackListener(this));
	}

	/** 初始化监听器 */
	private void initListeners() {
		searchIcon.setOnClickListener(this);
		filterLayout.setOnClickListener(this);
		defaultLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only stores the filter. Android calls onActivityResult before onResume, so the reload in
		// onResume follows right after.
		if (resultCode == 100) {
			brandFilter = data.getExtras().getString("brandName");
			minPrice = data.getExtras().getString("min_price");
			maxPrice = data.getExtras().getString("max_price");
		}
	}

	@Override
	public void onClick(View v) {
		// Every click, including search and filter, resets the loading flag and swaps goodsList
		// for a new empty list.
		loading = false;
		goodsList = new ArrayList<Goods>();
		int colorSelect = getResources().getColor(R.color.ty_textview_pressed);
		int colorUnSelect = getResources().getColor(R.color.ty_textview_normal);
		switch (v.getId()) {
		case R.id.iv_search:
			startActivity(new Intent(GoodsListActivity.this,
					SearchActivity.class));
			break;
		case R.id.rl_filter:
			Intent intent = new Intent(GoodsListActivity.this,
					GoodsBrandsFilterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("child", category);
			intent.putExtras(bundle);
			startActivityForResult(intent, 100);
			break;
		case R.id.rl_default:
			priceArrow.setImageResource(R.drawable.ico_sort);
			orderArrow.setImageResource(R.drawable.ico_down);
			defaultText.setTextColor(colorSelect);
			priceText.setTextColor(colorUnSelect);
			orderText.setTextColor(colorUnSelect);
			// Default sort passes "" both here and as the task's first argument, the same value
			// onResume uses.
			sortType = "";
			UiHelper.showLoading(this, true);
			new ProductListLoadTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, "", "10");
			break;
		case R.id.rl_price:
			orderArrow.setImageResource(R.drawable.ico_down);
			defaultText.setTextColor(colorUnSelect);
			priceText.setTextColor(colorSelect);
			orderText.setTextColor(colorUnSelect);
			// priceAscending starts false, so the first tap gives "2" with the up arrow and the
			// second gives "1" with the down arrow, alternating after that.
			priceAscending = !priceAscending;
			if (priceAscending) {
				sortType = "2";
				UiHelper.showLoading(this, true);
				new ProductListLoadTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, sortType, "10");
				priceArrow.setImageResource(R.drawable.ico_sort_up);
			} else {
				sortType = "1";
				UiHelper.showLoading(this, true);
				new ProductListLoadTask(this).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR, sortType, "10");
				priceArrow.setImageResource(R.drawable.ico_sort_down);
			}
			break;
		case R.id.rl_order:
			sortType = "3";
			// Order sort resets the price arrow but not priceAscending, so the next price tap
			// keeps toggling from its last state.
			priceArrow.setImageResource(R.drawable.ico_sort);
			orderArrow.setImageResource(R.drawable.ico_down_selected);
			defaultText.setTextColor(colorUnSelect);
			orderText.setTextColor(colorSelect);
			priceText.setTextColor(colorUnSelect);
			UiHelper.showLoading(this, true);
			new ProductListLoadTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, sortType, "10");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodslist);
		goodsList = new ArrayList<Goods>();
		category = (LeftMenuEntity) getIntent().getSerializableExtra("child");
		initViews();
		initListeners();
		// A background thread built with this activity starts once per creation, alongside the
		// first load from onResume.
		new Thread(new DelayedHandlerStarter(this)).start();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so no event reaches a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers posted Strings here on the main thread; any text other than "close" is
	 * ignored.
	 */
	public void onEventMainThread(String message) {
		if ("close".equals(message)) {
			/* 关闭本页面 */
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return, for example from filter, search or details,
		// and always loads with "" and "10" whatever sortType and the arrows show.
		loading = false;
		UiHelper.showLoading(GoodsListActivity.this, true);
		new ProductListLoadTask(GoodsListActivity.this).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR, "", "10");
	}

}
