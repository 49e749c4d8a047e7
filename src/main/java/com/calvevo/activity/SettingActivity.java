/*
 * Only runs the base onCreate; no layout is set, so the screen has no content of its own.
 */
package com.calvevo.activity;

import android.app.Activity;
import android.os.Bundle;

public class SettingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
