/*
 * Vertical scroll container that stops intercepting a touch gesture once its total sideways
 * movement exceeds its total vertical movement, leaving that gesture to child views; in every
 * other case the standard ScrollView decision applies.
 */
package com.calvevo.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{
	private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector(this));//手势识别
    View.OnTouchListener mGestureListener;
    
    private float xDistance, yDistance, xLast, yLast;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFadingEdgeLength(0);
	}
	
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		switch (ev.getAction()) {
	    case MotionEvent.ACTION_DOWN:
		    // Each press resets the totals, so every gesture is judged on its own.
		    xDistance = yDistance = 0f;
		    xLast = ev.getX();
		    yLast = ev.getY();
		    break;
	    case MotionEvent.ACTION_MOVE:
		    final float curX = ev.getX();
		    final float curY = ev.getY();
		    xDistance += Math.abs(curX - xLast);
		    yDistance += Math.abs(curY - yLast);
		    xLast = curX;
		    yLast = curY;
		    // Example: moves of (10,2) then (8,3) total 18 against 5, so this returns false and
		    // the child keeps the event.
		    if(xDistance>yDistance){
		    	return false;	//判断是否拦截事件
		    }
	    }
	    return super.onInterceptTouchEvent(ev);
	}

}
