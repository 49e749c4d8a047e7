/*
 * Boolean store over the "zcf.config" preferences file, shared through the instance InstanceHolder
 * creates. One editor is made with that instance and reused by every saveBoolean, each call
 * committing at once.
 */
package com.calvevo.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvevo.application.AppContext;

public class ZcfPrefs {


    private SharedPreferences prefs = AppContext.getInstance()
            .getSharedPreferences("zcf.config", Context.MODE_PRIVATE);
    private SharedPreferences.Editor editor = prefs.edit();

    public static ZcfPrefs getInstance() {
        return InstanceHolder.instance;
    }

    ZcfPrefs() {
    }

    public void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
