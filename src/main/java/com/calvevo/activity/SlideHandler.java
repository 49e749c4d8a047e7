/*
 * Handles message 1 by moving the product carousel to activity.currentPosition, the page that
 * DotIndicatorPageListener last recorded; any other message is ignored.
 */
package com.calvevo.activity;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {
	final GoodsDetailsActivity activity;

	SlideHandler(GoodsDetailsActivity goodsDetailsActivity){
		activity = goodsDetailsActivity;
	}
	@Override  
    public void handleMessage(Message msg) {  
        switch (msg.what) {  
        case 1: 
        	activity.viewPager.setCurrentItem(activity.currentPosition);
        	break;  
        }  
  
    }  
}
