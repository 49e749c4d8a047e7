/*
 * Main tabbed screen: four fragments hosted in a FragmentTabHost and chosen through radio buttons,
 * with a left sliding menu, a search bar and a cart badge. onCreate reads the requested start tab
 * from the "type" extra, then calls initViews followed by initTabs, which needs the tab host and
 * radio buttons found by initViews. Tab clicks store the chosen index in AppContext, and onResume
 * reads that index back to reselect the tab and radio button. The same call also refreshes the
 * cart badge, which onRefresh updates as well.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost.TabSpec;

import com.slidingmenu.lib.SlidingMenu;
import com.calvevo.application.AppContext;
import com.calvevo.entity.BadgeView;
import com.calvevo.fragment.CartFragment;
import com.calvevo.fragment.HomeFragment;
import com.calvevo.fragment.LeftMenuFragment;
import com.calvevo.fragment.MyGoodsFragment;
import com.calvevo.fragment.OnRetryListener;
import com.calvevo.fragment.SettingFragment;
import com.calvevo.goods.R;
import com.calvevo.session.AppPrefs;
import com.calvevo.util.LogUtil;
import com.calvevo.util.UiHelper;
import com.calvevo.views.FragmentTabHost;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements OnClickListener,
		OnRetryListener {
	// 应用程序标签
	private String logTag = "MainActivity";

	private List<Fragment> fragments; // Fragment集合
	private LinearLayout titleLayout; // 标题布局
	private FragmentTabHost tabHost; // 标签主机
	private RadioButton homeRadio; // 主界面单选按钮
	private RadioButton spotRadio; // 闪购界面单选按钮
	private RadioButton myGoodsRadio; // 我的商品界面单选按钮
	private RadioButton settingRadio; // 设置界面单选按钮
	private Button remindButton; // 购物车/提醒按钮
	private BadgeView cartBadge; // Badge类
	// 侧边栏
	SlidingMenu slidingMenu;

	// 标签标识
	private String tabTagHome = "1";
	private String tabTagSpot = "2";
	private String tabTagMyGoods = "3";
	private String tabTagSetting = "4";

	/**
	 * The order here must match the order fragments are added in initTabs, since both are read by
	 * the same index i.
	 */
	private String[] tabTags = new String[] { tabTagHome, tabTagSpot,
			tabTagMyGoods, tabTagSetting };

	/**
	 * 初始化界面
	 */
	private void initViews() {
		titleLayout = (LinearLayout) findViewById(R.id.ll_title);
		tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
		homeRadio = (RadioButton) findViewById(R.id.rb_home);
		spotRadio = (RadioButton) findViewById(R.id.rb_spot);
		myGoodsRadio = (RadioButton) findViewById(R.id.rb_mygoods);
		settingRadio = (RadioButton) findViewById(R.id.rb_setting);
		remindButton = (Button) findViewById(R.id.bt_remind);

		// 设置标签点击监听器
		homeRadio.setOnClickListener(this);
		spotRadio.setOnClickListener(this);
		myGoodsRadio.setOnClickListener(this);
		settingRadio.setOnClickListener(this);

		EditText searchEditText = (EditText) findViewById(R.id.et_searchbar);
		
		searchEditText.setOnClickListener(new SearchClickListener(this));
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

		Button menuButton = (Button) findViewById(R.id.bt_menu);

		// The menu slides in from the left and is attached over the activity content. Its body is
		// the left_menu_main layout, whose fl_leftmenu container then receives a LeftMenuFragment.
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		slidingMenu.setMenu(R.layout.left_menu_main);

		// 设置侧边栏Fragment
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.replace(R.id.fl_leftmenu, new LeftMenuFragment())
				.commit();

		// 菜单按钮点击监听器
		menuButton.setOnClickListener(new MenuClickListener(this));

		// 购物车按钮
		cartBadge = new BadgeView(this, remindButton);
		cartBadge.setBadgePosition(1);
	}

	// 初始化显示界面
	int initialTab;

	/**
	 * 初始化标签界面
	 */
	private void initTabs() {
		// The second tab, tagged "2" and driven by spotRadio, hosts CartFragment.
		fragments = new ArrayList<Fragment>();
		Fragment homeFragment, spotFragment, myGoodsFragment, settingFragment;

		homeFragment = new HomeFragment();
		spotFragment = new CartFragment();
		myGoodsFragment = new MyGoodsFragment();
		settingFragment = new SettingFragment();

		fragments.add(homeFragment);
		fragments.add(spotFragment);
		fragments.add(myGoodsFragment);
		fragments.add(settingFragment);

		tabHost.setup(MainActivity.this, getSupportFragmentManager(),
				R.id.container);

		// Each tab is registered by fragment class with null arguments, so the tab host creates
		// its own instances. The fragment objects built above only supply their class.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]);
			tabSpec.setIndicator(tabTags[i]);
			tabHost.addTab(
					tabSpec,
					fragment.getClass(),
					null
					);
			LogUtil.logError(logTag, "Steven------>tabSpec==>" + tabSpec);
			// initialTab 0 to 3 selects the matching tab and radio button. The title bar shows
			// only for the home tab. Any other value, including the default 9, selects nothing
			// here.
			if (initialTab == 0) {
				tabHost.setCurrentTabByTag(tabTagHome);
				homeRadio.setChecked(true);
				titleLayout.setVisibility(View.VISIBLE);

			} else if (initialTab == 1) {
				tabHost.setCurrentTabByTag(tabTagSpot);
				spotRadio.setChecked(true);
				titleLayout.setVisibility(View.GONE);

			} else if (initialTab == 2) {
				tabHost.setCurrentTabByTag(tabTagMyGoods);
				myGoodsRadio.setChecked(true);
				titleLayout.setVisibility(View.GONE);

			} else if (initialTab == 3) {
				tabHost.setCurrentTabByTag(tabTagSetting);
				settingRadio.setChecked(true);
				titleLayout.setVisibility(View.GONE);

			}

		}
	}

	/**
	 * Called through OnRetryListener. It recomputes the cart count shown on the badge over the
	 * remind button.
	 */
	@Override
	public void onRefresh() {
		UiHelper.setBadgeCount(remindButton, cartBadge);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.logError("onActivityResult", "Steven--------->arg0==>" + requestCode);
		LogUtil.logError("onActivityResult", "Steven--------->arg1==>" + resultCode);
		// A result code of 2015 from any started activity switches to the setting tab. Other
		// results leave the current tab unchanged.
		if (resultCode == 2015) {
			tabHost.setCurrentTabByTag(tabTagSetting);

		}
	}

	// 标签点击操作
	@Override
	public void onClick(View v) {
		// Each case first stores the tab index in AppContext, so onResume restores the same tab
		// after another activity returns.
		switch (v.getId()) {
		case R.id.rb_home:
			AppContext.getInstance().setTabIndex(0);
			tabHost.setCurrentTabByTag(tabTagHome);
			titleLayout.setVisibility(View.VISIBLE);

			break;
		case R.id.rb_spot:
			AppContext.getInstance().setTabIndex(1);
			tabHost.setCurrentTabByTag(tabTagSpot);
			
			titleLayout.setVisibility(View.GONE);
				break;

		case R.id.rb_mygoods:
			AppContext.getInstance().setTabIndex(2);
			// The my-goods tab opens only when AppPrefs reports a login. Otherwise the sign-in
			// screen starts, while the stored index is already 2, so onResume selects that tab on
			// return.
			if (AppPrefs.isLogin()) {
				tabHost.setCurrentTabByTag(tabTagMyGoods);
				titleLayout.setVisibility(View.GONE);
			} else {
				startActivity(new Intent(this, SignInOrRegisterActivity.class));
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}

			break;
		case R.id.rb_setting:
			AppContext.getInstance().setTabIndex(3);
			tabHost.setCurrentTabByTag(tabTagSetting);
			titleLayout.setVisibility(View.GONE);
			break;
		}

	}

	/**
	 * Created in onCreate and registered with AppContext, so code holding the application context
	 * can reach this activity through the handler.
	 */
	public  MainStateHandler stateListener = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		UiHelper.activityList.add(this);
		UiHelper.runningActivities.add(this);
		
		// The default of 9 matches none of the tab cases, so without the extra the start tab is
		// chosen only later, by onResume.
		initialTab = getIntent().getIntExtra("type", 9);
		LogUtil.logError(logTag, "Steven----------->type=====>" + initialTab);
		
		initViews();
		initTabs();
		
		stateListener = new MainStateHandler(this);
		AppContext.getInstance().setMainStateHandler(stateListener);

	}

	private long exitInterval = 2000;
	private long lastBackPressTime = 0;
	/**
	 * The first back press closes the sliding menu, if open, and records the time. A second press
	 * within 2000 ms finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastBackPressTime >= exitInterval) {
				slidingMenu.showContent();
				lastBackPressTime = currentTime;
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Indices outside 0 to 3 leave the tab as it is. The badge is refreshed on every resume in
		// any case.
		int tabId = AppContext.getInstance().getTabIndex();
		if (tabId == 0) {
			tabHost.setCurrentTabByTag(tabTagHome);
			homeRadio.setChecked(true);
			titleLayout.setVisibility(View.VISIBLE);

		} else if(tabId == 1) {
			tabHost.setCurrentTabByTag(tabTagSpot);
			spotRadio.setChecked(true);
			titleLayout.setVisibility(View.GONE);

		}else if(tabId == 2){
			tabHost.setCurrentTabByTag(tabTagMyGoods);
			myGoodsRadio.setChecked(true);
			titleLayout.setVisibility(View.GONE);

		} else if (tabId == 3) {
			tabHost.setCurrentTabByTag(tabTagSetting);
			settingRadio.setChecked(true);
			titleLayout.setVisibility(View.GONE);

		}
	UiHelper.setBadgeCount(remindButton, cartBadge);
	}

}
