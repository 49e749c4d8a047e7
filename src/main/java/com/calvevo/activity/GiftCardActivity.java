/*
 * Shows the user's gift cards in a list, which GiftCardLoadTask loads on the thread pool after
 * onCreate has set up the views. initViews finds the views and then calls showEmptyView, which
 * shows only the first empty-state image and passes taps on it to GiftCardLoadListener.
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

import com.calvevo.adapter.GiftCardAdapter;
import com.calvevo.entity.GiftCard;
import com.calvevo.goods.R;

import java.util.ArrayList;
import java.util.List;

public class GiftCardActivity extends Activity {
	View emptyView;
	private Button backButton;
	ImageView progressBar;
	ListView listView; 
	List<GiftCard> giftCards = new ArrayList<GiftCard>();
	GiftCardAdapter giftCardAdapter;


	/**
	 * 初始化View
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		progressBar = (ImageView) findViewById(R.id.progressBar_gift_card);
		listView = (ListView) findViewById(R.id.lv_gift_card);
		emptyView =findViewById(R.id.view_empty);
		showEmptyView();
	}

	/**
	 * 绑定监听事件
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new GiftCardBackListener(this));
	}
	
	/**
	 * 当列表为空时，显示的视图
	 */
	public void showEmptyView() {
		View iv1 = findViewById(R.id.enpty_iv1);
		View iv2 = findViewById(R.id.enpty_iv2);
		iv1.setOnClickListener(new GiftCardLoadListener(this));
		View iv3 = findViewById(R.id.enpty_iv3);
		View iv4 = findViewById(R.id.enpty_iv4);
		// This local view, found by R.id.empty, hides the emptyView field inside this method; the
		// field holds R.id.view_empty.
		View emptyView = findViewById(R.id.empty);

		// Of the four images only the first is shown, and the empty container is hidden.
		iv1.setVisibility(View.VISIBLE);
		iv2.setVisibility(View.GONE);
		iv3.setVisibility(View.GONE);
		iv4.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card);
		// Views are looked up before listeners are bound, because bindListeners uses backButton.
		this.initViews();
		this.bindListeners(); 
		 
		//启动异步任务加载礼品卡
		new GiftCardLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		 

	}
	 
}
