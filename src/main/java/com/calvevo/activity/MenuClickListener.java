/*
 * Opens the main screen's sliding menu on each click.
 */
package com.calvevo.activity;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingMenu.showMenu();
    }
}
