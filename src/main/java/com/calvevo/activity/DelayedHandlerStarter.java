package com.calvevo.activity;

import com.calvevo.application.AppContext;

/**
 * 延时后通知处理程序
 *
 */
class DelayedHandlerStarter implements Runnable {

	final GoodsListActivity activity;

	DelayedHandlerStarter(GoodsListActivity goodsListActivity){
		activity = goodsListActivity;
	}
	
	/**
	 * Blocks the calling thread for 1000 ms, then sends empty message 0 to the handler returned by
	 * getMainStateHandler.
	 */
	@Override
	public void run() {
		try {
			Thread.sleep(1000);
			//获取处理程序并发送消息
			activity.mainStateHandler = AppContext.getInstance().getMainStateHandler();
			activity.mainStateHandler.sendEmptyMessage(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
