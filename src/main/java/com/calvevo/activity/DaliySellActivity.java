package com.calvevo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.calvevo.entity.Goods;
import com.calvevo.goods.R;
import com.calvevo.util.UiHelper;
import com.calvevo.views.CountDownTimerView;

import java.util.List;

/**
 * 每日特卖: the daily sale list under a countdown to the sale's end. DaliySellLoadTask fills the
 * list and starts the countdown; a tapped item opens its details.
 */
public class DaliySellActivity extends Activity {
	List<Goods> goodsList;
	CountDownTimerView countdownView;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daliy_sell);
		countdownView = (CountDownTimerView) findViewById(R.id.cdt);
		listView = (ListView) findViewById(R.id.listView);
		UiHelper.showLoading(this, true);
		listView.setOnItemClickListener(new DaliySellItemClickListener(this));
		new DaliySellLoadTask(this).execute();
	}
}
