/*
 * Opens SearchActivity with a slide-in transition on any editor action, whatever the action id or
 * the typed text.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.calvevo.goods.R;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MainActivity activity;

    SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
