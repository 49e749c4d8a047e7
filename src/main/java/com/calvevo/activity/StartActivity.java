package com.calvevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.calvevo.goods.R;
import com.calvevo.session.ZcfPrefs;

/**
 * The launcher's splash screen. After a short delay it opens the guide on first use, and the main
 * screen once the guide has been finished.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		new Handler().postDelayed(new StartRunnable(this), 2000);
	}

	/** "isfirstuse" is written false by GuideFinishClickListener when the guide is finished. */
	void goToNextPage() {
		boolean firstUse = ZcfPrefs.getInstance().getBoolean("isfirstuse", true);
		Intent intent = new Intent(this, firstUse ? GuideActivity.class : MainActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
