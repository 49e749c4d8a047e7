/*
 * Shows a row of category tabs above a swipeable pager, with one FancyFragment per category in
 * goods and an image indicator under the tabs that tracks the current page. Tabs are RadioButtons
 * built in loadFragments, each tagged with its position. Tapping a tab moves the pager through
 * onCheckedChanged, and paging moves the indicator through MyOnPageChangeListener, which updates
 * the shared currentOffsetX, pendingOffsetX and currentPage on the activity. loadFragments must
 * run after goods is filled and before setupAdapter, which hands the fragment list to the pager.
 * The activity also finishes when a "close" string arrives on the EventBus.
 */
package com.calvevo.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calvevo.listener.Callback;
import com.calvevo.entity.Goods;
import com.calvevo.fragment.FancyFragment;
import com.calvevo.goods.R;
import com.calvevo.util.ApiConfig;
import com.calvevo.util.UiHelper;
import com.calvevo.views.MyViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 批发页面
 * 
 */
public class FancyActivity extends FragmentActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, Callback {
	private TextView titleText;

	private int screenWidth;
	private Button backButton;

	private LinearLayout titleLayout;
	/**
	 * Static value read from the intent's "type" extra and compared with ApiConfig tags to choose
	 * the title.
	 */
	public static String activityType;
	List<Goods> goods = new ArrayList<Goods>();
	ImageView indicatorView;
	RadioGroup tabGroup;
	HorizontalScrollView tabScroll;
	private String categoryId;
	MyViewPager viewPager;
	MyFragmentAdapter pagerAdapter;
	List<Fragment> fragments;
	/**
	 * tabWidth is a quarter of the screen width, so four tabs fit across. The other three hold the
	 * indicator's pixel offsets and the page index as the pager moves.
	 */
	int tabWidth, currentOffsetX, pendingOffsetX, currentPage;
	/**
	 * Set while the pager settles; onPageScrolled ignores scroll updates then.
	 */
	boolean userScrolling;
	private ImageView searchButton, progressBar;
	private int lastClickedPosition = 0;
	private List<String> selectedCategoryIds;
	String catalogResponse;
	/**
	 * Left offset where the next tap animation starts, updated after each tab change.
	 */
	private float indicatorStartX;

	/**
	 * 获取RadioButton的偏移量
	 */
	private float tabOffset(RadioButton radiobBtn) {
		// Pixel offset of a tab from its position tag: tag 2 with tabWidth 270 gives 540.
		return 0.0F + (Integer) radiobBtn.getTag() * tabWidth;
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		// Registered here and unregistered in onDestroy, so onEventMainThread only receives events
		// while the activity exists.
		EventBus.getDefault().register(this);
		titleText = (TextView) findViewById(R.id.tv_sale_name);
		backButton = (Button) findViewById(R.id.btn_back);
		searchButton = (ImageView) findViewById(R.id.iv_search);
		tabScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		titleLayout = (LinearLayout) findViewById(R.id.ll_wholesale_name);
		indicatorView = (ImageView) findViewById(R.id.iv_wholesale);
		viewPager = (MyViewPager) findViewById(R.id.viewPager);
		progressBar = (ImageView) findViewById(R.id.progressBar);

		// Rounded to the nearest pixel: a 1080-pixel screen gives 270, and a 1082-pixel screen
		// gives 271.
		tabWidth = (int) (screenWidth / 4.0 + 0.5);
		indicatorView.getLayoutParams().width = tabWidth;

		tabGroup = (RadioGroup) findViewById(R.id.radio);
	}

	/**
	 * 绑定事件监听
	 */
	private void setupListeners() {
		// activityType must be non-null here, so the intent needs a "type" extra. Any other tag
		// leaves the title as laid out.
		if (activityType.equals(ApiConfig.getInstance().wholesaleTag)) {
			titleText.setText(R.string.ty_wholesale);
		} else if (activityType.equals(ApiConfig.getInstance().newArrivalTag)) {
			titleText.setText(R.string.ty_new_arrival);
		}
		backButton.setOnClickListener(new FancyBackListener(this));
		searchButton.setOnClickListener(new OpenSearchListener(this));

		viewPager.setCurrentItem(0);
		// ViewPager raises a limit below 1 to 1, so neighbouring pages are still kept.
		viewPager.setOffscreenPageLimit(0);
		tabGroup.setOnCheckedChangeListener(this);
		viewPager.setOnPageChangeListener(new RadioPageListener(this));
	}

	/**
	 * 加载Fragment
	 */
	public void loadFragments() {
		// Fragment i and tab i are built together from goods entry i, so a tab's tag is its page
		// index and its goods index at once.
		fragments = new ArrayList<Fragment>();
		for (int i = 0; i < goods.size(); i++) {
			Fragment fragment = new FancyFragment();
			Bundle args = new Bundle();
			args.putString("categoryId", goods.get(i).getCategoryId());
			fragment.setArguments(args);

			fragments.add(fragment);
			// 单选按钮
			RadioButton radiobBtn = new RadioButton(FancyActivity.this);
			radiobBtn.setPadding(10, 0, 0, 0);
			radiobBtn.setText(goods.get(i).getCategoryName());
			radiobBtn.setTextSize(11);
			radiobBtn.setTextColor(Color.parseColor("#3e3e4a"));
			// The tag is the position later read by tabOffset, onCheckedChanged and onClick.
			radiobBtn.setTag(i);
			// The radio circle is hidden, so the button shows only its text.
			radiobBtn.setButtonDrawable(android.R.color.transparent);
			radiobBtn.setGravity(Gravity.CENTER);
			// screenWidth / 4 is integer division, so the tab width is the quarter rounded down,
			// e.g. 270 for 1080 pixels.
			tabGroup.addView(radiobBtn,
					(int) (screenWidth / 4 + 0.5f),
					LinearLayout.LayoutParams.MATCH_PARENT);
		}
	}

	public void animateIndicator(float offset) {
		// Moves the indicator from indicatorStartX to offset in 100 ms. fillAfter keeps it drawn
		// at the end position, because the animation does not move the view itself.
		AnimationSet animSet = new AnimationSet(true);
		TranslateAnimation trans = new TranslateAnimation(indicatorStartX,
				offset, 0, 0);
		animSet.addAnimation(trans);
		animSet.setFillBefore(false);
		animSet.setFillAfter(true);
		animSet.setDuration(100);
		indicatorView.startAnimation(animSet);
	}

	public void setupAdapter() {
		pagerAdapter = new MyFragmentAdapter(this,
				this.getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onComplete() {
		UiHelper.showLoading(this, false);
	}

	@Override
	public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
		// The tag, not the view id, gives the page index.
		RadioButton rb = (RadioButton) findViewById(checkedId);
		animateIndicator((Integer) rb.getTag() * tabWidth);
		viewPager.setCurrentItem((Integer) rb.getTag());
		// Stored after the animation starts, so the next tap animates from this tab.
		indicatorStartX = tabOffset(rb);
		// Scrolls so the tab to the left of the chosen one sits at the left edge: tag 3 with width
		// 270 scrolls to 540.
		tabScroll.smoothScrollTo((int) indicatorStartX - tabWidth, 0);
		FancyFragment fragment = (FancyFragment) fragments.get((Integer) rb
				.getTag());
		fragment.currentCategory = goods.get((Integer) rb.getTag())
				.getCategoryId();
	}

	@Override
	public void onClick(View v) {
		// A repeated click on the current position does nothing. A new category id is recorded
		// only once in selectedCategoryIds.
		int currentPosition = (Integer) v.getTag();
		categoryId = goods.get(currentPosition).getCategoryId();
		if (currentPosition != lastClickedPosition) {
			if (!selectedCategoryIds.contains(categoryId)) {
				Bundle bundle = new Bundle();
				bundle.putString("categoryId", categoryId);
				selectedCategoryIds.add(categoryId);
			}
			viewPager.setCurrentItem(currentPosition);
			lastClickedPosition = currentPosition;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sale);
		activityType = getIntent().getStringExtra("type");
		// screenWidth must be known before initViews, which derives tabWidth from it.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		this.initViews();
		this.setupListeners();
		// The shared category list on FancyFragment is reset before loading starts.
		FancyFragment.categories = new ArrayList<String>();

		// Uses the thread pool executor so the task does not wait in the serial AsyncTask queue.
		new CatalogLoadTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Called by EventBus on the main thread for String events; only "close" has an effect.
	 */
	public void onEventMainThread(String event) {
		if ("close".equals(event)) {
			finish();
		}

	}

	public static class MyFragmentAdapter extends FragmentPagerAdapter {

		final FancyActivity activity;
		private List<Fragment> fragments;

		public MyFragmentAdapter(FancyActivity activity,
				FragmentManager fm, List fragments) {
			super(fm);
			this.activity = activity;
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			// Gives the same count as fragments.size(); the list must be non-null.
			return fragments.isEmpty() ? 0 : fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		FancyActivity activity;

		@Override
		public void onPageScrollStateChanged(int state) {
			// While settling, userScrolling is true and onPageScrolled stops moving the indicator.
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				// Dragging hands indicator movement back to onPageScrolled.
				activity.userScrolling = false;
				return;
			} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
				activity.userScrolling = true;
				activity.pendingOffsetX = activity.currentPage * activity.tabWidth;
				// If the page did not change, the indicator snaps back to currentPage * tabWidth
				// in 1 ms and currentOffsetX is reset to match.
				if (activity.viewPager.getCurrentItem() == activity.currentPage) {
					activity.indicatorView.clearAnimation();
					TranslateAnimation animation = new TranslateAnimation(activity.currentOffsetX,
							activity.currentPage * activity.tabWidth, 0.0F, 0.0F);
					animation.setFillAfter(true);
					animation.setDuration(1L);
					activity.indicatorView.startAnimation(animation);
					activity.tabScroll.invalidate();
					activity.currentOffsetX = activity.currentPage * activity.tabWidth;
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (activity.userScrolling) {
				return;
			}
			// Dragging right from page 1 with tabWidth 270 and positionOffset 0.5 gives 270 + 135
			// = 405.
			if (activity.currentPage == position) {
				activity.currentOffsetX = activity.tabWidth * activity.currentPage
						+ (int) (activity.tabWidth * positionOffset);
			}
			// Dragging left from page 1 reports position 0, which gives 270 - 135 = 135 at offset
			// 0.5.
			if (activity.currentPage == position + 1) {
				activity.currentOffsetX = activity.tabWidth * activity.currentPage
						- (int) (activity.tabWidth * (1.0F - positionOffset));
			}
			// Each frame animates from the last drawn offset with zero duration. pendingOffsetX
			// then takes the new value, so the next frame starts there.
			TranslateAnimation animation = new TranslateAnimation(activity.pendingOffsetX,
					activity.currentOffsetX, 0.0F, 0.0F);
			animation.setFillAfter(true);
			animation.setDuration(0L);
			activity.indicatorView.startAnimation(animation);
			activity.tabScroll.invalidate();
			activity.pendingOffsetX = activity.currentOffsetX;
		}

		@Override
		public void onPageSelected(int position) {

			// Jumps the indicator to the new page's tab and records the page. pendingOffsetX is
			// set so later scroll frames start from that tab.
			TranslateAnimation animation = new TranslateAnimation(activity.currentOffsetX, position
					* activity.tabWidth, 0.0F, 0.0F);
			activity.pendingOffsetX = position * activity.tabWidth;
			activity.currentPage = position;
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(0L);
				activity.indicatorView.startAnimation(animation);
				// Keeps the previous tab at the left edge: page 2 with width 270 scrolls to 270.
				activity.tabScroll.smoothScrollTo((activity.currentPage - 1) * activity.tabWidth, 0);
			}
		}

	}
}
