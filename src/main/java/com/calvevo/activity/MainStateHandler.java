/*
 * Shows the sliding menu's content when a message with what 0 arrives; other codes only reach the
 * base Handler.
 */
package com.calvevo.activity;

import android.os.Handler;
import android.os.Message;

public final class MainStateHandler extends Handler {
    final MainActivity activity;

    public MainStateHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            activity.slidingMenu.showContent();
        }
    }
}
