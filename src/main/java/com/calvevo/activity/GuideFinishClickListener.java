/*
 * Ends the guide by saving "isfirstuse" as false in ZcfPrefs, then opens MainActivity and finishes
 * the guide with a slide transition.
 */
package com.calvevo.activity;

import android.content.Intent;
import android.view.View;

import com.calvevo.goods.R;
import com.calvevo.session.ZcfPrefs;

class GuideFinishClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideFinishClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZcfPrefs.getInstance().saveBoolean("isfirstuse", false);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // finish removes the guide from the back stack, so Back on the main screen does not return
        // to it.
        activity.finish();
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
