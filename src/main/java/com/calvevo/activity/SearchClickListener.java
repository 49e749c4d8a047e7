/*
 * Opens SearchActivity with a slide-in transition on each click, leaving the main screen beneath
 * it on the back stack.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;

import com.calvevo.goods.R;

class SearchClickListener implements View.OnClickListener {
    final MainActivity activity;

    SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
