package com.calvevo.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost whose tabs are support Fragments shown in one container view: the current tab's
 * fragment is added (or attached again) there, and the others are detached. support-v4 r7 has no
 * FragmentTabHost of its own.
 */
public class FragmentTabHost extends TabHost {
	private final List<TabInfo> tabs = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager fragmentManager;
	private int containerId;

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Needs the usual TabWidget (android:id/tabs) and FrameLayout (android:id/tabcontent). */
	public void setup(Context context, FragmentManager fragmentManager, int containerId) {
		setup();
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
		setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				showTab(tabId);
			}
		});
	}

	/** Adds a tab showing a new fragment of fragmentClass, or the one the manager kept under the tab's tag. */
	public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
		tabSpec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return new View(context);
			}
		});
		TabInfo tab = new TabInfo();
		tab.tag = tabSpec.getTag();
		tab.fragmentClass = fragmentClass;
		tab.args = args;
		tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
		tabs.add(tab);
		addTab(tabSpec);
	}

	private void showTab(String tabId) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (TabInfo tab : tabs) {
			if (!tab.tag.equals(tabId)) {
				if (tab.fragment != null && !tab.fragment.isDetached()) {
					transaction.detach(tab.fragment);
				}
			} else if (tab.fragment == null) {
				tab.fragment = Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
				transaction.add(containerId, tab.fragment, tab.tag);
			} else if (tab.fragment.isDetached()) {
				transaction.attach(tab.fragment);
			}
		}
		transaction.commit();
		fragmentManager.executePendingTransactions();
	}

	private static class TabInfo {
		String tag;
		Class<?> fragmentClass;
		Bundle args;
		Fragment fragment;
	}
}
