package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library (com.slidingmenu.lib), which no package registry serves,
 * written from this app's calls to it (MainActivity, MenuClickListener, MainStateHandler).
 * attachToActivity moves the activity's content into this frame; the menu layout lies over the
 * content's side, hidden until showMenu(), with the content dimmed beside it. showContent(), or a
 * tap on the dimmed content, hides it again. There is no sliding animation and no swipe to open.
 */
public class SlidingMenu extends FrameLayout {
	/** The menu lies along the left edge. */
	public static final int LEFT = 0;
	/** Slides the activity's content view (under the title bar), not its whole window. */
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout menu;
	private final View fade;
	private int mode = LEFT;
	private int behindOffset;

	public SlidingMenu(Context context) {
		super(context);
		fade = new View(context);
		fade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent();
			}
		});
		menu = new FrameLayout(context);
		addView(fade, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(menu, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setFadeDegree(0);
		showContent();
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/** The shadow that the menu casts on the content, as a dimension resource. */
	public void setShadowWidthRes(int resId) {
		menu.setOutlineProvider(ViewOutlineProvider.BOUNDS);
		menu.setElevation(getResources().getDimensionPixelSize(resId));
	}

	/** How much of the content stays in sight beside the open menu, as a dimension resource. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	/** How dark the content turns while the menu is open, from 0 to 1. */
	public void setFadeDegree(float degree) {
		fade.setBackgroundColor(Color.argb(Math.round(degree * 255), 0, 0, 0));
	}

	/** Puts the activity's content views under this menu, and this frame in their place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			addView(child, indexOfChild(fade));
		}
		content.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setMenu(int layoutResId) {
		menu.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, menu);
	}

	public void showMenu() {
		LayoutParams params = (LayoutParams) menu.getLayoutParams();
		params.gravity = mode == LEFT ? Gravity.LEFT : Gravity.RIGHT;
		params.setMargins(mode == LEFT ? 0 : behindOffset, 0, mode == LEFT ? behindOffset : 0, 0);
		menu.setLayoutParams(params);
		fade.setVisibility(VISIBLE);
		menu.setVisibility(VISIBLE);
	}

	public void showContent() {
		fade.setVisibility(GONE);
		menu.setVisibility(GONE);
	}
}
