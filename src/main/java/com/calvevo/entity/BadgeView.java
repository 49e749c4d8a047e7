package com.calvevo.entity;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge pinned to a corner of a target view. The target is wrapped in a FrameLayout
 * that takes its place in the parent, and the badge sits in that frame above it. Hidden until
 * show() is called.
 */
public class BadgeView extends TextView {

	/** 1 pins the badge to the top left corner; any other value to the top right. */
	private int badgePosition;
	private int badgeMargin;

	public BadgeView(Context context, View target) {
		super(context);
		setGravity(Gravity.CENTER);
		int padding = dipToPixels(4);
		setPadding(padding, 0, padding, 0);
		setVisibility(View.GONE);
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout frame = new FrameLayout(context);
		parent.addView(frame, index, params);
		frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setBadgePosition(int position) {
		badgePosition = position;
	}

	public void setBadgeBackgroundColor(int color) {
		GradientDrawable background = new GradientDrawable();
		background.setColor(color);
		background.setCornerRadius(dipToPixels(8));
		setBackgroundDrawable(background);
	}

	/** The margin in dp between the badge and the target's edges. */
	public void setBadgeMargin(int margin) {
		badgeMargin = dipToPixels(margin);
	}

	public void show() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.gravity = Gravity.TOP | (badgePosition == 1 ? Gravity.LEFT : Gravity.RIGHT);
		params.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin);
		setLayoutParams(params);
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	private int dipToPixels(int dip) {
		return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
	}
}
