/*
 * Lazily created singleton that seeds the stored server host and port from ApiConfig's static
 * defaults on the first run, then reads them back from AppPrefs for ApiConfig.refreshUrls.
 */
package com.calvevo.session;

import android.util.Log;

import com.calvevo.util.ApiConfig;

public class SysConfigManager {

	public static SysConfigManager instance = null;

	public static SysConfigManager getInstance() {
		if (instance == null) {
			instance = new SysConfigManager();
		}
		return instance;
	}

	public SysConfigManager() {
		boolean isFirstRun = AppPrefs.isFirstRun();
		if (isFirstRun) {
			// The flag is cleared before seeding, so the defaults are written once per install and
			// later constructions keep whatever host and port are stored.
			AppPrefs.setFirstRun(false);
			init();
		}
		Log.d("SysConfigManager", "isFirstRun=" + isFirstRun + "," + this.toString());
	}

	private void init() {
		AppPrefs.setIp(ApiConfig.middleIp);
		AppPrefs.setPort(ApiConfig.middlePort);
	}

	public String getMiddleIp(){
		return AppPrefs.getIp();
	}
	public String getMiddlePort(){
		return AppPrefs.getPort();
	}
}
