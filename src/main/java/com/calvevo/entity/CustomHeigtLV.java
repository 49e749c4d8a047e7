package com.calvevo.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义高度的ListView控件
 * 
 */
public class CustomHeigtLV extends ListView {
	public CustomHeigtLV(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with Integer.MAX_VALUE >> 2 lets every row be measured, so the list
		// takes its full content height instead of a bounded one.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
