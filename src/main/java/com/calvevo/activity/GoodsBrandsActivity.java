/*
 * Lists brands in a ListView. onCreate reads the LeftMenuEntity passed under "child", finds the
 * views, binds the back and item-click listeners, then starts BrandLoadTask on the thread pool
 * executor. The task and listeners each receive this activity, whose package-visible fields
 * brandList, progressBar, menuEntity and goods they can reach.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvevo.entity.Goods;
import com.calvevo.entity.LeftMenuEntity;
import com.calvevo.goods.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsBrandsActivity extends Activity {
	private Button backButton;
	ListView brandList;
	ImageView progressBar;
	LeftMenuEntity menuEntity;
	List<Goods> goods = new ArrayList<Goods>();
 
	/**
	 * 初始化View
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.btn_back);
		brandList = (ListView) findViewById(R.id.lv_goods_brands);
		progressBar = (ImageView) findViewById(R.id.progressBar);
	}

	/**
	 * 绑定监听事件
	 */
	private void bindListeners() {
		backButton.setOnClickListener(new GoodsBrandsBackListener(this));
		brandList.setOnItemClickListener(new BrandSelectListener(this));
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_brands);
		// Read before the task starts, so menuEntity is already set when BrandLoadTask runs. It is
		// null if the intent has no "child" extra.
		menuEntity = (LeftMenuEntity) this.getIntent().getSerializableExtra(
				"child");
	 
		this.initViews();
		this.bindListeners();
 
		new BrandLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

}
