/*
 * Shows a list of goods with an empty-state view, a search button and load-more support. It
 * subscribes to the default EventBus in initViews and unsubscribes in onDestroy, finishing itself
 * when the string close is posted. Every onResume starts ClickAndShipLoadTask on the thread pool
 * with the argument 10, so coming back to the screen starts a new load.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import com.calvevo.views.LoadingMoreRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class ClickAndShipListActivity extends Activity implements View.OnClickListener
{
	LoadingMoreRefreshListView listView;
	private ImageView searchIcon;

	View emptyView;

	// Goods Items List
	List<Goods> goodsList = new ArrayList<Goods>();

	private ImageView progressIcon;
	int currentPage = 0;

	JSONArray pendingItems = new JSONArray();

	boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clickandshiplist);
		initViews();

	}

	private void initViews()
	{
		// Registration happens here, once per onCreate, and is balanced by the unregister in
		// onDestroy.
		EventBus.getDefault().register(this);

		listView = (LoadingMoreRefreshListView) findViewById(R.id.lv_clickship_gl);
		((Button) findViewById(R.id.btn_back)).setOnClickListener(new ClickAndShipBackListener(ClickAndShipListActivity.this));
		emptyView = this.findViewById(R.id.view_empty);
		emptyView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
		initEmptyViews();
		listView.setOnItemClickListener(new ClickAndShipItemClickListener(ClickAndShipListActivity.this));
		searchIcon = (ImageView) findViewById(R.id.iv_search);
		searchIcon.setOnClickListener(this);
		progressIcon = (ImageView) findViewById(R.id.progressBar);

		listView.setOnLoadingMoreListener(new ListLoadCallbackAdapter(this));
	}

	public void initEmptyViews()
	{
		// Of the empty-state children, only the second stays visible, and it carries the reload
		// listener.
		View iv1 = findViewById(R.id.enpty_iv1);
		View iv2 = findViewById(R.id.enpty_iv2);
		iv2.setOnClickListener(new ReloadClickListener(this));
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
	protected void onDestroy()
	{
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus delivers posted String events here on the main thread; any string other than close
	 * is ignored.
	 */
	public void onEventMainThread(String event)
	{
		if ("close".equals(event))
		{
			this.finish();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		new ClickAndShipLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "10");

	}

	@Override
	public void onClick(View v)
	{
		// The list is replaced with a new empty one on every click this activity handles, before
		// the view id is checked.
		goodsList = new ArrayList<Goods>();
		switch (v.getId())
		{
			case R.id.iv_search:
				this.startActivity(new Intent(this, SearchActivity.class));
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				break;
			default:
				break;
		}
	}
}
