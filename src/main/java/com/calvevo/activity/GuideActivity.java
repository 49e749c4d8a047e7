/*
 * Shows a swipeable introduction made of full-screen images, with a row of indicator dots and an
 * enter button that appears on the last page. onCreate builds one ImageView page per entry in
 * imageIds and hands them to a GuideAdapter on the ViewPager. initIndicators then wires the dots.
 * Tapping a dot and swiping a page both go through highlightIndicator, which keeps currentIndex
 * and the single disabled dot in step. Pressing back twice within two seconds ends the whole
 * process.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.calvevo.adapter.GuideAdapter;
import com.calvevo.goods.R;
import com.calvevo.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements OnPageChangeListener, OnClickListener{
	private ViewPager viewPager; // 层叠管理器
	private GuideAdapter adapter; // 页面适配器
	private List<View> pageViews; // 新手指引页面集合
	private ImageView[] indicators; // 界面索引
	private ImageView enterButton; // 进入购物按钮
	private int currentIndex; // 当前页面序号

	/**
	 * The length of this array sets both the page count and the number of indicator dots read from
	 * the layout, so adding an image also needs one more dot child in R.id.ll.
	 */
	public static final int[] imageIds = new int[] { R.drawable.whatsnew_00,
			R.drawable.whatsnew_01, R.drawable.whatsnew_02,
			R.drawable.whatsnew_03 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		pageViews = new ArrayList<View>();
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// Every page shares one MATCH_PARENT by WRAP_CONTENT params object, and FIT_XY stretches
		// each image to fill the page whatever its aspect ratio.
		for (int i = 0; i < imageIds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(layoutParams);
			imageView.setImageResource(imageIds[i]);
			imageView.setScaleType(ScaleType.FIT_XY);
			pageViews.add(imageView);
		}
		
		
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		Log.i("life", "" + viewPager);
		adapter = new GuideAdapter(this.pageViews);
		
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);

		initIndicators();
	}

	/**
	 * 初始化界面索引
	 */
	private void initIndicators() {
		// 初始化进入购物按钮
		enterButton = (ImageView) findViewById(R.id.button);
		enterButton.setOnClickListener(new GuideFinishClickListener(this));

		// 获取界面索引LinearLayout容器
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.ll);

		// 初始化界面索引ImageView数组
		indicators = new ImageView[imageIds.length];
		// The indicator layout must hold at least imageIds.length children, since getChildAt
		// returns null past the end. Each dot stores its page index as its tag, which onClick
		// reads back.
		for (int i = 0; i < imageIds.length; i++) {
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
			indicators[i].setOnClickListener(this);
			indicators[i].setTag(i);
		}

		// 默认当前页面序号为0
		currentIndex = 0;
		// 设置当前页面序号界面索引为不可用
		indicators[currentIndex].setEnabled(false);
	}

	/**
	 * 设置显示当前页面
	 * 
	 * @param position
	 *            页面序号
	 */
	private void goToPage(int position) {
		// Out-of-range positions are ignored, so a bad tag cannot move the pager.
		if ((position >= 0) && (position < imageIds.length)) {
			viewPager.setCurrentItem(position);
		}
	}

	/**
	 * 设置当前界面索引
	 * 
	 * @param position
	 *            页面序号
	 */
	private void highlightIndicator(int position) {
		// The disabled dot marks the current page. Going from 0 to 2 disables dot 2, re-enables
		// dot 0 and sets currentIndex to 2. When onClick and onPageSelected both report 2, the
		// currentIndex check makes the second call a no-op.
		if ((position >= 0) && (position <= imageIds.length - 1) && (currentIndex != position)) {
			indicators[position].setEnabled(false);
			indicators[currentIndex].setEnabled(true);
			currentIndex = position;
		}
	}

	/**
	 * 界面索引点击操作
	 */
	public void onClick(View view) {
		// The tag was set as an Integer in initIndicators, so the cast unboxes the page index.
		int position = (Integer) view.getTag();
		// 设置显示当前页面
		goToPage(position);
		// 设置当前界面索引
		highlightIndicator(position);
	}

	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * With four images only position 3 shows the enter button. Every other position hides it with
	 * GONE, so it takes no space.
	 */
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (position == imageIds.length - 1) {
			enterButton.setEnabled(true);
			enterButton.setVisibility(View.VISIBLE);
		}else{
			enterButton.setVisibility(View.GONE);
		}
	}


	public void onPageSelected(int position) {
		// 设置当前界面索引
		highlightIndicator(position);
	}
	
	private long exitInterval = 2000;
	private long lastBackPressTime = 0;
	
	/**
	 * The first back press shows a toast and records the time. A second press within exitInterval
	 * (2000 ms) finishes the activity and kills the process. A slower second press counts as a new
	 * first press.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastBackPressTime >= exitInterval) {
				UiHelper.showToastRes(getApplicationContext(), R.string.gd_exit_app);
				lastBackPressTime = currentTime;
			} else {
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
